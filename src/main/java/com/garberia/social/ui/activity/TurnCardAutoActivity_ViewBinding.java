/*
 * Binds TurnCardAutoActivity's views. Each id is looked up under a root view, type-checked and
 * stored in the activity's field. The eight clickable views are wired to onViewClicked through
 * DebouncingOnClickListener. unbind nulls the activity's fields and detaches those listeners; it
 * may run only once.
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

public class TurnCardAutoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call detect that bindings are already
     * cleared.
     */
    private TurnCardAutoActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View tvBackView;
    private View tvAddFriendView;
    private View tvDelFriendView;
    private View tvName4View;
    private View tvAddGroupView;
    private View tvDelGroupView;
    private View tvName44View;
    private View tvCommitView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public TurnCardAutoActivity_ViewBinding(TurnCardAutoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing, using the description string to name the
     * field and method. castView throws when the view is not the expected class.
     */
    @UiThread
    public TurnCardAutoActivity_ViewBinding(final TurnCardAutoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling only get a type-checked lookup and field assignment.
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
        // The friend overflow slot is clickable and routes to the same handler as the add button.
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
        // The group overflow slot is wired like tv_name_4, reopening the group picker through
        // onViewClicked.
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
        // The commit view is bound and clickable here; the activity's Handler enables it and
        // changes its background.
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
     * Throws on a second call. Nulling tvAddFriend here makes the activity's pending HTTP
     * callbacks return early.
     */
    @Override
    @CallSuper
    public void unbind() {
        TurnCardAutoActivity target = this.target;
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

        // Removing the listeners stops clicks from reaching the target after unbinding, and the
        // view references are then dropped.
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
