/*
 * Connects WechatGroupItemFragment to its layout by assigning six views, looked up by id, to its
 * fields; a missing view or one of the wrong type fails during construction. The select-all row
 * and the batch-save button route clicks to onViewClicked through DebouncingOnClickListener.
 * unbind nulls every bound field and click listener and clears the target, so calling it a second
 * time throws IllegalStateException. The fragment's response callbacks check recyclerView for null
 * to detect this cleared state.
 */
package com.garberia.social.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

public class WechatGroupItemFragment_ViewBinding implements Unbinder {
    private WechatGroupItemFragment target;

    private View llAllView;
    private View tvBathSaveView;

    @UiThread
    public WechatGroupItemFragment_ViewBinding(final WechatGroupItemFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        View view;
        // Both clickable views are kept in their own fields so unbind can remove their listeners
        // later.
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
        target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        llAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bath_save, "field 'tvBathSave' and method 'onViewClicked'");
        target.tvBathSave = Utils.castView(view, R.id.tv_bath_save, "field 'tvBathSave'", TextView.class);
        tvBathSaveView = view;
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
        WechatGroupItemFragment target = this.target;
        // Guards against a double unbind; target is cleared before the fields so that any later
        // unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivCheck = null;
        target.tvCheck = null;
        target.llAll = null;
        target.tvBathSave = null;

        llAllView.setOnClickListener(null);
        llAllView = null;
        tvBathSaveView.setOnClickListener(null);
        tvBathSaveView = null;
    }
}
