/*
 * ButterKnife view binding for ActivityApplyActivity: the constructor finds each required view in
 * the source view, stores it in the matching field of the activity, and routes clicks on the
 * cancel, OK and check-row views to onViewClicked through debouncing listeners. unbind, which may
 * run only once, clears those fields and listeners so that late callbacks see null views.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;

public class ActivityApplyActivity_ViewBinding implements Unbinder {
    private ActivityApplyActivity target;

    /**
     * These three clickable views are kept so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View tvCancelView;
    private View tvOkView;
    private View llCheckView;

    @UiThread
    public ActivityApplyActivity_ViewBinding(ActivityApplyActivity target) {
        // Using the window's decor view as the source lets all the IDs be looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityApplyActivity_ViewBinding(final ActivityApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the ID is missing from the layout, and the description names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on OK does not start a
        // second commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.cvInfo = Utils.findRequiredViewAsType(source, R.id.cv_info, "field 'cvInfo'", CardView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
        target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        llCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityApplyActivity target = this.target;
        // A second unbind call throws because target was cleared by the first. Nulling target
        // before the fields are cleared marks the binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvOk = null;
        target.rlTitle = null;
        target.ivImg = null;
        target.tvTitle = null;
        target.tvNum = null;
        target.cvInfo = null;
        target.etName = null;
        target.etPhone = null;
        target.ivCheck = null;
        target.llCheck = null;

        // Removing the listeners stops clicks from calling onViewClicked on an activity whose
        // fields are now null.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        llCheckView.setOnClickListener(null);
        llCheckView = null;
    }
}
