/*
 * Binds MyActivityFragment's RecyclerView, back-to-top TextView and refresh layout by id from the
 * inflated source view, and routes tv_top clicks through ButterKnife's debouncing listener to
 * onViewClicked. unbind nulls those same fields and removes the click listener. The findRequired
 * calls throw if an id is absent from the source view.
 */
package com.garberia.social.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

public class MyActivityFragment_ViewBinding implements Unbinder {
    private MyActivityFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View tvTopView;

    @UiThread
    public MyActivityFragment_ViewBinding(final MyActivityFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
        target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
        tvTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh_search_results, "field 'vpSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyActivityFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvTop = null;
        target.vpSwipeRefreshLayout = null;

        tvTopView.setOnClickListener(null);
        tvTopView = null;

    }
}
