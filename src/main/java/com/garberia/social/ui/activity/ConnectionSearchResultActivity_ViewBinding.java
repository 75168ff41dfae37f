/*
 * Connects the views of a ConnectionSearchResultActivity layout to the activity's fields and
 * routes clicks on the back view to the activity's onViewClicked. The constructor must run before
 * the fields are used, and unbind reverses it by clearing each field and detaching the listener.
 */
package com.garberia.social.ui.activity;

import android.view.View;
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

public class ConnectionSearchResultActivity_ViewBinding implements Unbinder {
  private ConnectionSearchResultActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the target's own fields have
   * been nulled.
   */
  private View tvBackView;

  @UiThread
  public ConnectionSearchResultActivity_ViewBinding(ConnectionSearchResultActivity target) {
    // The window's decor view is the root, so every lookup searches the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionSearchResultActivity_ViewBinding(final ConnectionSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws when the id is absent, naming the field and method in
    // the message, so a layout without tv_back fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener filters repeated clicks before they are forwarded to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.llExist = Utils.findRequiredViewAsType(source, R.id.ll_not_exist, "field 'llExist'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionSearchResultActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitleBar = null;
    target.llExist = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
