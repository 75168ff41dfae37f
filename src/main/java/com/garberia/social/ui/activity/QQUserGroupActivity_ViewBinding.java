/*
 * Binds the title bar, tab strip and pager views of a QQUserGroupActivity into its fields and
 * routes clicks on the back and second right buttons to its onViewClicked. Each clickable view is
 * also kept in its own field so unbind can detach its listener later. DebouncingOnClickListener
 * forwards clicks through doClick while dropping rapid repeats. Unbind clears every field and both
 * listeners, and may run only once.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.garberia.social.R;

public class QQUserGroupActivity_ViewBinding implements Unbinder {
    private QQUserGroupActivity target;

    private View view2131427981;
    private View view2131428132;

    @UiThread
    public QQUserGroupActivity_ViewBinding(QQUserGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QQUserGroupActivity_ViewBinding(final QQUserGroupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used here instead of findRequiredViewAsType because the plain View
        // is also needed for the listener; castView then checks that it is a TextView before it is
        // stored.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131427981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_1, "field 'tvRight1' and method 'onViewClicked'");
        target.tvRight1 = Utils.castView(view, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        view2131428132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QQUserGroupActivity target = this.target;
        // Reusing a cleared binding throws here rather than failing later on a null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvClose = null;
        target.tvTitleBar = null;
        target.tvRight = null;
        target.tvRight1 = null;
        target.rlTitleBar = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The listeners are removed so the views no longer hold the anonymous listeners, which
        // reach the activity through target.
        view2131427981.setOnClickListener(null);
        view2131427981 = null;
        view2131428132.setOnClickListener(null);
        view2131428132 = null;
    }
}
