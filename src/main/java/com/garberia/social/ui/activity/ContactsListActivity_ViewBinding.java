/*
 * Looks up ContactsListActivity's views by id in the source view and stores them in the activity's
 * fields. It routes the back button and the right-hand title button to onViewClicked. The two
 * clickable views are also kept in this object, so unbind can detach their listeners after the
 * activity's references are cleared.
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
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.garberia.social.R;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Binds ContactsListActivity's views and click handlers, the same as the other checked-in bindings; all ids are
 * required in the layout.
 */
public class ContactsListActivity_ViewBinding implements Unbinder {
  private ContactsListActivity target;

  private View view_tv_back;
  private View view_tv_right;

  @UiThread
  public ContactsListActivity_ViewBinding(final ContactsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a renamed id fails
    // at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view_tv_right = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished on
    // the main thread, counting clicks across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups without a listener use findRequiredViewAsType, which finds the view and checks its
    // type in one call.
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tvFind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view_tv_back = view;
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
    ContactsListActivity target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.indexableLayout = null;
    target.etKeyword = null;
    target.llEmpty = null;
    target.refreshLayout = null;
    target.tvFind = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listeners.
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
    view_tv_right.setOnClickListener(null);
    view_tv_right = null;
  }
}
