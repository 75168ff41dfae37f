/*
 * Binds AddGroupFriendActivity's views into its fields and sends the clicks of twelve views to its
 * single onViewClicked. The constructor looks up each id under source and casts the view to the
 * field's type. For clickable views it stores the view in a view_ field and then attaches a
 * debouncing listener. unbind may run once; it nulls the fields and then detaches those listeners.
 * AddConnectionFriendActivity only hides ll_choice_group and ll_group, and both are still required
 * here.
 */
package com.garberia.social.ui.activity.marketing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brilelin.frame.widget.CircleImageView;
import com.garberia.social.R;

/**
 * Binds AddGroupFriendActivity's views and click handlers, the same as the other checked-in bindings; all ids are
 * required in the layout.
 */
public class AddGroupFriendActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null value marks the binding as already released.
     */
    private AddGroupFriendActivity target;

    /**
     * Clickable views kept apart from the target's fields so unbind can still reach them to remove
     * listeners after those fields are nulled.
     */
    private View view_tv_back;
    private View view_iv_choice_group;
    private View view_tv_choice_sort;
    private View view_tv_choice_location;
    private View view_btn_add;
    private View view_ll_group;
    private View view_tv_sort;
    private View view_tv_location_city;
    private View view_tv_location_pro;
    private View view_ll_choice_group;
    private View view_ll_choice_sort;
    private View view_ll_choice_location;

    /**
     * Must run on the UI thread after the layout has been inflated into source. Lookups run in
     * order, and the first missing or mistyped id throws and stops the rest.
     */
    @UiThread
    public AddGroupFriendActivity_ViewBinding(final AddGroupFriendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view_tv_back = view;
        // Every listener passes the clicked view, so onViewClicked has to tell all twelve sources
        // apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title bar's other views are bound without listeners; tv_back is its only clickable
        // view.
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        // The group picker icon sends its taps to the same handler as the ll_choice_group row
        // below.
        view = Utils.findRequiredView(source, R.id.iv_choice_group, "field 'ivChoiceGroup' and method 'onViewClicked'");
        target.ivChoiceGroup = Utils.castView(view, R.id.iv_choice_group, "field 'ivChoiceGroup'", ImageView.class);
        view_iv_choice_group = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Avatar, name and close views are bound for display only.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        // ll_group is both stored in a field and clickable, so it has a field entry and a view_
        // entry.
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
        target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        view_ll_group = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_choice_sort and tv_sort both report to the same handler, and onViewClicked tells them
        // apart by the view's id.
        view = Utils.findRequiredView(source, R.id.tv_choice_sort, "field 'tvChoiceSort' and method 'onViewClicked'");
        target.tvChoiceSort = Utils.castView(view, R.id.tv_choice_sort, "field 'tvChoiceSort'", TextView.class);
        view_tv_choice_sort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        view_tv_sort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The province and city views are separate click sources that share one handler.
        view = Utils.findRequiredView(source, R.id.tv_location_pro, "field 'tvLocationPro' and method 'onViewClicked'");
        target.tvLocationPro = Utils.castView(view, R.id.tv_location_pro, "field 'tvLocationPro'", TextView.class);
        view_tv_location_pro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity' and method 'onViewClicked'");
        target.tvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
        view_tv_location_city = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_location is stored in a field only; taps on it are not forwarded.
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        // tv_choice_location is clickable in addition to the ll_choice_location row bound below.
        view = Utils.findRequiredView(source, R.id.tv_choice_location, "field 'tvChoiceLocation' and method 'onViewClicked'");
        target.tvChoiceLocation = Utils.castView(view, R.id.tv_choice_location, "field 'tvChoiceLocation'", TextView.class);
        view_tv_choice_location = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The count and greeting inputs are bound for the activity to read; no listener is
        // attached here.
        target.tvCanAddCount = Utils.findRequiredViewAsType(source, R.id.tv_can_add_count, "field 'tvCanAddCount'", TextView.class);
        target.etInputCount = Utils.findRequiredViewAsType(source, R.id.et_input_count, "field 'etInputCount'", EditText.class);
        target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
        // btn_add sends its taps through the same onViewClicked as every other clickable view.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        view_btn_add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three ll_choice_* rows have a click handler but no field, so the view_ entry is
        // their only reference and unbind depends on it.
        view = Utils.findRequiredView(source, R.id.ll_choice_group, "method 'onViewClicked'");
        view_ll_choice_group = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choice_sort, "method 'onViewClicked'");
        view_ll_choice_sort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choice_location, "method 'onViewClicked'");
        view_ll_choice_location = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called exactly once, after which the activity's bound fields are all null.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddGroupFriendActivity target = this.target;
        // A second call fails here instead of running into the nulls left by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first; the view_ copies keep the clickable views reachable for the
        // listener removal below.
        target.tvBack = null;
        target.tvTitleBar = null;
        target.tvRight = null;
        target.tvRight1 = null;
        target.rlTitleBar = null;
        target.ivChoiceGroup = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvClose = null;
        target.llGroup = null;
        target.tvChoiceSort = null;
        target.tvSort = null;
        target.tvLocationPro = null;
        target.tvLocationCity = null;
        target.llLocation = null;
        target.tvChoiceLocation = null;
        target.tvCanAddCount = null;
        target.etInputCount = null;
        target.etInputContent = null;
        target.btnAdd = null;

        // Removing the listeners drops each anonymous class's reference to target.
        view_tv_back.setOnClickListener(null);
        view_tv_back = null;
        view_iv_choice_group.setOnClickListener(null);
        view_iv_choice_group = null;
        view_tv_choice_sort.setOnClickListener(null);
        view_tv_choice_sort = null;
        view_tv_choice_location.setOnClickListener(null);
        view_tv_choice_location = null;
        view_btn_add.setOnClickListener(null);
        view_btn_add = null;
        view_ll_group.setOnClickListener(null);
        view_ll_group = null;
        view_tv_sort.setOnClickListener(null);
        view_tv_sort = null;
        view_tv_location_city.setOnClickListener(null);
        view_tv_location_city = null;
        view_tv_location_pro.setOnClickListener(null);
        view_tv_location_pro = null;
        view_ll_choice_group.setOnClickListener(null);
        view_ll_choice_group = null;
        view_ll_choice_sort.setOnClickListener(null);
        view_ll_choice_sort = null;
        view_ll_choice_location.setOnClickListener(null);
        view_ll_choice_location = null;
    }
}
