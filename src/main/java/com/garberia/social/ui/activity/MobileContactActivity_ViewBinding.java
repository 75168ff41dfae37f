/*
 * Binds the activity's views by id and routes the clicks of six of them to onViewClicked; unbind
 * later clears every bound field and click listener. Each Utils.findRequired call throws when the
 * id is missing from the layout, and the quoted text names the field or method in that error. The
 * six click targets are kept in their own fields so that unbind can detach their listeners.
 * tv_check has no field on the activity and is bound only for its click.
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

import com.garberia.social.R;
import com.brilelin.frame.widget.ClearEditText;

import me.yokeyword.indexablerv.IndexableLayout;

public class MobileContactActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private MobileContactActivity target;
    /**
     * These click-target views are held only so that unbind can remove their listeners.
     */
    private View tvBackView;
    private View tvSettingView;
    private View tvNumView;
    private View tvInviteView;
    private View ivCheckView;
    private View tvCheckView;

    @UiThread
    public MobileContactActivity_ViewBinding(MobileContactActivity target) {
        // The one-argument form binds against the window's decor view, so any view in the
        // activity's content can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileContactActivity_ViewBinding(final MobileContactActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been handled; onViewClicked also applies WidgetHelp's own fast-double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click binding are looked up and cast to their type in one step.
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
        target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        tvSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
        target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        tvNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
        target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        tvInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
        target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        ivCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        // tv_check has no matching field on the activity. Only its click is wired, and it goes to
        // the same select-all branch as iv_check.
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
        tvCheckView = view;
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
        MobileContactActivity target = this.target;
        // A second unbind throws here instead of running against fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the guard above trips on any later call.
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.tvBack = null;
        target.tvClose = null;
        target.tvTitleBar = null;
        target.tvRight = null;
        target.tvRight1 = null;
        target.rlTitleBar = null;
        target.etKeyword = null;
        target.indexableLayout = null;
        target.llEmpty = null;
        target.llContent = null;
        target.ivCover = null;
        target.tvSetting = null;
        target.llSetting = null;
        target.tvNum = null;
        target.tvInvite = null;
        target.llNum = null;
        target.ivCheck = null;
        target.rlBottom = null;

        // Each listener is removed before the view reference is dropped. The listeners capture
        // target, so removing them ends their hold on the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;
        tvNumView.setOnClickListener(null);
        tvNumView = null;
        tvInviteView.setOnClickListener(null);
        tvInviteView = null;
        ivCheckView.setOnClickListener(null);
        ivCheckView = null;
        tvCheckView.setOnClickListener(null);
        tvCheckView = null;
    }
}
