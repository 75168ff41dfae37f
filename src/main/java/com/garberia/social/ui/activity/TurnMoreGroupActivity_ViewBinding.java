/*
 * Binds TurnMoreGroupActivity's annotated view fields to views found by id, and routes clicks on
 * eight of them to onViewClicked. The constructor searches the given root, or by default the
 * window's decor view, assigning each field with a type check. Every clickable view also gets a
 * DebouncingOnClickListener and is kept in its own field. unbind reverses this by clearing the
 * target, nulling every field and detaching the listeners, and it throws if called a second time.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;

public class TurnMoreGroupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that bindings
   * were already cleared.
   */
  private TurnMoreGroupActivity target;

  /**
   * References to clickable views are kept only so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View tvBackView;

  private View tvAddFriendView;

  private View tvDelFriendView;

  private View tvName4View;

  private View tvAddGroupView;

  private View tvDelGroupView;

  private View tvName44View;

  private View tvCommitView;

  @UiThread
  public TurnMoreGroupActivity_ViewBinding(TurnMoreGroupActivity target) {
    // Using the decor view as the root lets ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnMoreGroupActivity_ViewBinding(final TurnMoreGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws on a type mismatch. The
    // description string names the field and method in either error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Every clickable view forwards to the same onViewClicked, which tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use the combined lookup-and-cast call and keep no extra
    // reference.
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    tvAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_friend, "field 'tvDelFriend' and method 'onViewClicked'");
    target.tvDelFriend = Utils.castView(view, R.id.tv_del_friend, "field 'tvDelFriend'", TextView.class);
    tvDelFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    // tv_name_4 is both a bound field and a click target; onViewClicked treats a click on it like
    // the add-friend button.
    view = Utils.findRequiredView(source, R.id.tv_name_4, "field 'tvName4' and method 'onViewClicked'");
    target.tvName4 = Utils.castView(view, R.id.tv_name_4, "field 'tvName4'", TextView.class);
    tvName4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup' and method 'onViewClicked'");
    target.tvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
    tvAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_group, "field 'tvDelGroup' and method 'onViewClicked'");
    target.tvDelGroup = Utils.castView(view, R.id.tv_del_group, "field 'tvDelGroup'", TextView.class);
    tvDelGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName11 = Utils.findRequiredViewAsType(source, R.id.tv_name_11, "field 'tvName11'", TextView.class);
    target.tvName22 = Utils.findRequiredViewAsType(source, R.id.tv_name_22, "field 'tvName22'", TextView.class);
    target.tvName33 = Utils.findRequiredViewAsType(source, R.id.tv_name_33, "field 'tvName33'", TextView.class);
    // tv_name_44 is the group-side overflow slot and, like tv_name_4, opens the add picker when
    // clicked.
    view = Utils.findRequiredView(source, R.id.tv_name_44, "field 'tvName44' and method 'onViewClicked'");
    target.tvName44 = Utils.castView(view, R.id.tv_name_44, "field 'tvName44'", TextView.class);
    tvName44View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The commit button is bound here. The activity's handler also enables it and changes its
    // background from poll results.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
  }

  /**
   * Clearing this.target first makes any second call throw. Nulling the fields is what the
   * activity's callbacks detect through their tvAddFriend null checks.
   */
  @Override
  @CallSuper
  public void unbind() {
    TurnMoreGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.rlTitleBar = null;
    target.tvAddFriend = null;
    target.tvDelFriend = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.llFriend = null;
    target.tvAddGroup = null;
    target.tvDelGroup = null;
    target.tvName11 = null;
    target.tvName22 = null;
    target.tvName33 = null;
    target.tvName44 = null;
    target.llGroup = null;
    target.etContent = null;
    target.tvCommit = null;
    target.tvFriendNum = null;
    target.tvGroupNum = null;

    // Listeners are detached through the kept references because the target's fields are already
    // null at this point.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvAddFriendView.setOnClickListener(null);
    tvAddFriendView = null;
    tvDelFriendView.setOnClickListener(null);
    tvDelFriendView = null;
    tvName4View.setOnClickListener(null);
    tvName4View = null;
    tvAddGroupView.setOnClickListener(null);
    tvAddGroupView = null;
    tvDelGroupView.setOnClickListener(null);
    tvDelGroupView = null;
    tvName44View.setOnClickListener(null);
    tvName44View = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
