/*
 * Looks up the title bar views, list and refresh layout of GroupChatListActivity by id and assigns
 * them to its fields. Clicks on the back and right buttons are sent to onViewClicked, matching
 * that method's @OnClick ids. Those two views are kept so unbind can remove their listeners, and
 * unbind clears everything once and throws on a second call.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

public class GroupChatListActivity_ViewBinding implements Unbinder {
    private GroupChatListActivity target;

    /**
     * The back and right buttons that received listeners, kept so unbind can detach them.
     */
    private View view_1df4, view_1d84;

    @UiThread
    public GroupChatListActivity_ViewBinding(GroupChatListActivity target) {
        // Binds under the decor view, so the layout must be set first or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupChatListActivity_ViewBinding(final GroupChatListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view_1df4 = view;
        // The debouncing listener drops a repeated click before the first is handled, on top of
        // the activity's own fast double click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view_1d84 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupChatListActivity target = this.target;
        // A null target means the bindings were already cleared; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tlTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Detaching the listeners breaks their link to the activity before the view references are
        // dropped.
        view_1df4.setOnClickListener(null);
        view_1df4 = null;
        view_1d84.setOnClickListener(null);
        view_1d84 = null;
    }
}
