/*
 * Looks up the fragment's views by id inside a root view, stores them in the fragment's fields,
 * and routes clicks on the ll_all row and the tv_bath_save text to the fragment's single
 * onViewClicked handler. The constructor does every lookup at once and throws if a required view
 * is absent. unbind must follow exactly once: it nulls each field and detaches both listeners, and
 * a second call throws because target is already null.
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

public class QQUerGroupItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private QQUerGroupItemFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the view to remove its listener
   * after nulling that field.
   */
  private View llAllView;

  private View tvBathSaveView;

  @UiThread
  public QQUerGroupItemFragment_ViewBinding(final QQUerGroupItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    View view;
    // Found as a plain View first so the same reference can be cast into the typed field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call this same handler, and the view passed in is what lets the
        // handler tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bath_save, "field 'tvBathSave' and method 'onViewClicked'");
    target.tvBathSave = Utils.castView(view, R.id.tv_bath_save, "field 'tvBathSave'", TextView.class);
    tvBathSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QQUerGroupItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails fast instead of touching released views.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivCheck = null;
    target.tvCheck = null;
    target.llAll = null;
    target.tvBathSave = null;

    // Listeners are removed so the views no longer hold a reference to the unbound fragment
    // through the anonymous listener.
    llAllView.setOnClickListener(null);
    llAllView = null;
    tvBathSaveView.setOnClickListener(null);
    tvBathSaveView = null;
  }
}
