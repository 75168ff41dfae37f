/*
 * Connects the four @BindView fields of AllGoodsListActivity to their views and later clears them.
 * The one-argument constructor searches the activity's decor view, and each lookup requires both
 * the id and the view type to match. unbind sets every field back to null and forgets the target,
 * so a second call throws.
 */
package com.brilelin.mallchild.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;

public class AllGoodsListActivity_ViewBinding implements Unbinder {
    private AllGoodsListActivity target;

    @UiThread
    public AllGoodsListActivity_ViewBinding(AllGoodsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllGoodsListActivity_ViewBinding(AllGoodsListActivity target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes the lookup fail with the field's name in
        // the error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh_search_results, "field 'mRefresh'", VpSwipeRefreshLayout.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AllGoodsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's callbacks must check mRefresh for null, as they do.
        target.mRecyclerView = null;
        target.mRefresh = null;
        target.tv_back = null;
        target.tv_title_bar = null;
    }
}
