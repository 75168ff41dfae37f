/*
 * Butter Knife binding for ReleaseActivitySettingActivity: the constructor looks up each required
 * view by ID in the source view, assigns it to the activity's field, and gives five clickable
 * views debouncing listeners that forward to onViewClicked. The clickable views are also kept in
 * this object's own fields so unbind can detach their listeners after clearing every activity
 * field. A binding can be unbound once; a second call throws.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;

public class ReleaseActivitySettingActivity_ViewBinding implements Unbinder {
  private ReleaseActivitySettingActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity fields are cleared
   * separately.
   */
  private View tvBackView;

  private View tvShowSelectView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvSelectTwoView;

  @UiThread
  public ReleaseActivitySettingActivity_ViewBinding(ReleaseActivitySettingActivity target) {
    // Binds against the window's decor view, so every ID is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivitySettingActivity_ViewBinding(ReleaseActivitySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout has no view with this ID; the description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Butter Knife's debouncing wrapper filters rapid repeat clicks before they reach
    // onViewClicked, on top of the activity's own double-click guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are looked up and cast in one step and get no listener.
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    target.etEntranceTicketAll = Utils.findRequiredViewAsType(source, R.id.et_entrance_ticket_all, "field 'etEntranceTicketAll'", EditText.class);
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    target.llTimeDef = Utils.findRequiredViewAsType(source, R.id.ll_time_def, "field 'llTimeDef'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_select, "field 'tvShowSelect' and method 'onViewClicked'");
    target.tvShowSelect = Utils.castView(view, R.id.tv_show_select, "field 'tvShowSelect'", TextView.class);
    tvShowSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTimeSelect = Utils.findRequiredViewAsType(source, R.id.ll_time_select, "field 'llTimeSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view has a click handler but no field in the activity, so it is only kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_select_two, "method 'onViewClicked'");
    tvSelectTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivitySettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.etEntranceTicketAll = null;
    target.etMin = null;
    target.etMax = null;
    target.llTimeDef = null;
    target.tvShowSelect = null;
    target.llTimeSelect = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Listeners are removed so the views no longer refer back to the activity after unbinding.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvShowSelectView.setOnClickListener(null);
    tvShowSelectView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvSelectTwoView.setOnClickListener(null);
    tvSelectTwoView = null;
  }
}
