package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brilelin.frame.widget.CircleImageView;
import com.garberia.social.R;

/**
 * Binds ActivityDetailsActivity's views and click handlers, the same as the other checked-in bindings; all ids are
 * required in the layout.
 */
public class ActivityDetailsActivity_ViewBinding implements Unbinder {
  private ActivityDetailsActivity target;

  private View view_tv_share;
  private View view_tv_apply;
  private View view_iv_back;
  private View view_iv_cover;
  private View view_tv_state;
  private View view_tv_address;
  private View view_tv_follow;
  private View view_tv_connect;
  private View view_tv_update;
  private View view_iv_close;
  private View view_rv_author_info;
  private View view_tv_apply_info;
  private View view_iv_share;

  @UiThread
  public ActivityDetailsActivity_ViewBinding(final ActivityDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view_tv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view_tv_apply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view_iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpperLimit = Utils.findRequiredViewAsType(source, R.id.ll_upper_limit, "field 'llUpperLimit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view_tv_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpperLimit = Utils.findRequiredViewAsType(source, R.id.tv_upper_limit, "field 'tvUpperLimit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view_iv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view_tv_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view_iv_cover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    view_tv_state = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view_tv_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tvApplyNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorJob = Utils.findRequiredViewAsType(source, R.id.tv_author_job, "field 'tvAuthorJob'", TextView.class);
    target.tvAuthorCompany = Utils.findRequiredViewAsType(source, R.id.tv_author_company, "field 'tvAuthorCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_author_info, "field 'rvAuthorInfo' and method 'onViewClicked'");
    target.rvAuthorInfo = Utils.castView(view, R.id.rv_author_info, "field 'rvAuthorInfo'", RelativeLayout.class);
    view_rv_author_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_info, "field 'tvApplyInfo' and method 'onViewClicked'");
    target.tvApplyInfo = Utils.castView(view, R.id.tv_apply_info, "field 'tvApplyInfo'", TextView.class);
    view_tv_apply_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect' and method 'onViewClicked'");
    target.tvConnect = Utils.castView(view, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    view_tv_connect = view;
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
    ActivityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootView = null;
    target.tvShare = null;
    target.tvApply = null;
    target.ivClose = null;
    target.llUpperLimit = null;
    target.tvUpdate = null;
    target.tvUpperLimit = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rlToolbar = null;
    target.ivVip = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.ivCover = null;
    target.tvState = null;
    target.tvActivityName = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvApplyNum = null;
    target.tvDesc = null;
    target.rvImgs = null;
    target.civAvatar = null;
    target.tvAuthorName = null;
    target.tvAuthorJob = null;
    target.tvAuthorCompany = null;
    target.rvAuthorInfo = null;
    target.scrollView = null;
    target.tvApplyInfo = null;
    target.tvConnect = null;

    view_tv_share.setOnClickListener(null);
    view_tv_share = null;
    view_tv_apply.setOnClickListener(null);
    view_tv_apply = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_cover.setOnClickListener(null);
    view_iv_cover = null;
    view_tv_state.setOnClickListener(null);
    view_tv_state = null;
    view_tv_address.setOnClickListener(null);
    view_tv_address = null;
    view_tv_follow.setOnClickListener(null);
    view_tv_follow = null;
    view_tv_connect.setOnClickListener(null);
    view_tv_connect = null;
    view_tv_update.setOnClickListener(null);
    view_tv_update = null;
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_rv_author_info.setOnClickListener(null);
    view_rv_author_info = null;
    view_tv_apply_info.setOnClickListener(null);
    view_tv_apply_info = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
  }
}
