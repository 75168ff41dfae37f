/*
 * Connects OrderPayCompleteActivity to its layout: three views go into fields and four clickable
 * views get listeners that all forward to onViewClicked. Each clickable view is also kept in a
 * private field of this binding, because unbind must reach it to remove the listener even when the
 * activity has no field for it, as for tv_right, tv_to_main and tv_order_detail. Binding happens
 * once in the constructor; unbind reverses it and throws if called a second time.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;

public class OrderPayCompleteActivity_ViewBinding implements Unbinder {
    private OrderPayCompleteActivity target;

    /**
     * These four fields hold, in order, tv_back, tv_right, tv_to_main and tv_order_detail, only so
     * unbind can detach their listeners.
     */
    private View view2131427981;
    private View view2131428131;
    private View view2131428170;
    private View view2131428117;

    @UiThread
    public OrderPayCompleteActivity_ViewBinding(OrderPayCompleteActivity target) {
        // The single-argument form searches the activity's decor view, so the content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayCompleteActivity_ViewBinding(final OrderPayCompleteActivity target, View source) {
        this.target = target;

        View view;
        // tv_back is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131427981 = view;
        // ButterKnife's DebouncingOnClickListener suppresses a click that arrives before the
        // previous one has been handled, on top of the fast-click check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.ll_rootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'll_rootview'", LinearLayout.class);
        // tv_right, tv_to_main and tv_order_detail have no field in the activity; they are found
        // only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view2131428131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_main, "method 'onViewClicked'");
        view2131428170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onViewClicked'");
        view2131428117 = view;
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
        OrderPayCompleteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitleBar = null;
        target.ll_rootview = null;

        // Removing the listeners stops the views from referring to the activity captured by the
        // anonymous listener classes.
        view2131427981.setOnClickListener(null);
        view2131427981 = null;
        view2131428131.setOnClickListener(null);
        view2131428131 = null;
        view2131428170.setOnClickListener(null);
        view2131428170 = null;
        view2131428117.setOnClickListener(null);
        view2131428117 = null;
    }
}
