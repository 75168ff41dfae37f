/*
 * Connects a SearchActivity to its layout. The constructor finds each view by id, casts it and
 * stores it in the activity's field, and gives the back, search and delete views a debounced click
 * listener that calls onViewClicked with the clicked view. unbind may run only once; it nulls
 * those fields and detaches the three listeners.
 */
package com.brilelin.mallall.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.mallall.R;
import com.brilelin.mallall.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private SearchActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131427733;

  private View view2131427798;

  private View view2131427742;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // If tv_back is missing or not a TextView, the thrown error names the field and method given
    // in this string.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131427733 = view;
    // Repeated clicks arriving before the first is processed are dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling, such as the search box and the two flow layouts, are found and
    // cast in one call.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131427798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchHot = Utils.findRequiredViewAsType(source, R.id.tv_search_hot, "field 'tvSearchHot'", TextView.class);
    target.flowLayoutHot = Utils.findRequiredViewAsType(source, R.id.all_flow_layout_hot, "field 'flowLayoutHot'", TagFlowLayout.class);
    target.llSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'llSearchHot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131427742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.all_flow_layout_history, "field 'flowLayoutHistory'", TagFlowLayout.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvSearchHot = null;
    target.flowLayoutHot = null;
    target.llSearchHot = null;
    target.tvDelete = null;
    target.flowLayoutHistory = null;
    target.llSearchHistory = null;

    // Each listener captured the activity, so detaching it drops the view's reference to the
    // activity.
    view2131427733.setOnClickListener(null);
    view2131427733 = null;
    view2131427798.setOnClickListener(null);
    view2131427798 = null;
    view2131427742.setOnClickListener(null);
    view2131427742 = null;
  }
}
