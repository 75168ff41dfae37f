/*
 * Binds WechatUserActivity's views into its fields and sends the clicks of four of them to its
 * onViewClicked. The constructor looks up each id under source and casts the view to the field's
 * type. For clickable views it also keeps the view in a view_ field and attaches a debouncing
 * listener. unbind may run once; it nulls the fields and then detaches those listeners.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.garberia.social.R;

/**
 * Binds WechatUserActivity's views and click handlers, the same as the other checked-in bindings; all ids are
 * required in the layout.
 */
public class WechatUserActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null value marks the binding as already released.
     */
    private WechatUserActivity target;

    /**
     * Kept apart from the target's fields so unbind can still remove the listeners after it has
     * nulled those fields.
     */
    private View view_tv_back;
    private View view_tv_right_1;
    private View view_ll_all;
    private View view_tv_bath_save;

    @UiThread
    public WechatUserActivity_ViewBinding(final WechatUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView.
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view_tv_back = view;
        // Every listener passes the clicked view along, so onViewClicked has to tell the sources
        // apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display content are bound without a listener.
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_1, "field 'tvRight1' and method 'onViewClicked'");
        target.tvRight1 = Utils.castView(view, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        view_tv_right_1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        // Taps on the whole ll_all row reach the handler; the check icon and label inside it are
        // bound without listeners of their own.
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
        target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        view_ll_all = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_bath_save is the fourth and last view that sends clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_bath_save, "field 'tvBathSave' and method 'onViewClicked'");
        target.tvBathSave = Utils.castView(view, R.id.tv_bath_save, "field 'tvBathSave'", TextView.class);
        view_tv_bath_save = view;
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
        WechatUserActivity target = this.target;
        // A second call fails here instead of running into the nulls left by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first; the view_ copies keep the clickable views reachable for
        // removing their listeners below.
        target.tvBack = null;
        target.tvTitleBar = null;
        target.tvRight1 = null;
        target.tvRight = null;
        target.rlTitleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvClose = null;
        target.rlContent = null;
        target.ivCheck = null;
        target.tvCheck = null;
        target.llAll = null;
        target.tvBathSave = null;

        // Removing the listeners drops the anonymous classes' references to target.
        view_tv_back.setOnClickListener(null);
        view_tv_back = null;
        view_tv_right_1.setOnClickListener(null);
        view_tv_right_1 = null;
        view_ll_all.setOnClickListener(null);
        view_ll_all = null;
        view_tv_bath_save.setOnClickListener(null);
        view_tv_bath_save = null;
    }
}
