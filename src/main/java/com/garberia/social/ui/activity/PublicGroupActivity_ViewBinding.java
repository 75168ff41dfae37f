/*
 * Looks up the list, the refresh layout and the three title-bar text views of a
 * PublicGroupActivity by their resource ids, assigns them into its fields, and clears those fields
 * again on unbind. The one-argument constructor searches the activity window's decor view, so it
 * must run after the activity's content view is set. Utils.findRequiredViewAsType throws if a view
 * is missing or is not of the expected type.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

public class PublicGroupActivity_ViewBinding implements Unbinder {
    private PublicGroupActivity target;

    @UiThread
    public PublicGroupActivity_ViewBinding(PublicGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublicGroupActivity_ViewBinding(PublicGroupActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.vpSwipeRefreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicGroupActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may be called only once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvBack = null;
        target.tvClose = null;
        target.tvTitleBar = null;
    }
}
