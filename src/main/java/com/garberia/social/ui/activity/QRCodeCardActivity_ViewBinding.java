/*
 * Connects QRCodeCardActivity's fields to views found under the given root. Clicks on back,
 * add-hint and share all go to the activity's single onViewClicked, which must tell them apart by
 * view id. The constructor does every lookup at once and fails at once if an id is missing or has
 * another type. unbind reverses the binding and may run only once. The clickable views are kept in
 * their own fields so unbind can detach their listeners after it has nulled the target's
 * references.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brilelin.frame.widget.CircleImageView;
import com.garberia.social.R;

/**
 * Binds QRCodeCardActivity's views and click handlers, the same as the other checked-in bindings; all ids are
 * required in the layout.
 */
public class QRCodeCardActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private QRCodeCardActivity target;

    private View view_tv_back;
    private View view_tv_add_hint;
    private View view_tv_share;

    @UiThread
    public QRCodeCardActivity_ViewBinding(final QRCodeCardActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the id is absent from the layout or the
        // view has a different type.
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        // Clickable views are first found untyped, so the same View can be cast into the target
        // field and also kept for unbind. The description string is used only in the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view_tv_back = view;
        // DebouncingOnClickListener drops further clicks until the main looper re-enables it, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        // The layout must hold a CircleImageView under this id, or binding fails.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        // The add-hint text is both a bound field and a click source that goes to the same
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_add_hint, "field 'tvAddHint' and method 'onViewClicked'");
        target.tvAddHint = Utils.castView(view, R.id.tv_add_hint, "field 'tvAddHint'", TextView.class);
        view_tv_add_hint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        view_tv_share = view;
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
        QRCodeCardActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.tvTitleBar = null;
        target.tvBack = null;
        target.tvClose = null;
        target.tvRight = null;
        target.tvRight1 = null;
        target.rlTitleBar = null;
        target.llInfo = null;
        target.llPersonal = null;
        target.tvName = null;
        target.tvJob = null;
        target.tvCompany = null;
        target.ivAvatar = null;
        target.ivGroup = null;
        target.tvGroupName = null;
        target.ivQrCode = null;
        target.tvAddHint = null;
        target.tvShare = null;

        // Removing the listeners drops the views' references, held through the anonymous classes,
        // back to the old target.
        view_tv_back.setOnClickListener(null);
        view_tv_back = null;
        view_tv_add_hint.setOnClickListener(null);
        view_tv_add_hint = null;
        view_tv_share.setOnClickListener(null);
        view_tv_share = null;
    }
}
