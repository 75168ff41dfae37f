/*
 * Connects the personal chat fragment's fields to the views of an inflated layout and sends eleven
 * clickable views to target.onViewClicked. The constructor finds each required view by id and
 * casts it to the field's type. It keeps each clickable view in a holder field and installs a
 * debouncing listener that forwards the clicked view. Unbind nulls the target field first, so a
 * repeated call throws, then clears the fragment's view fields, then removes every listener and
 * drops its holder.
 */
package com.garberia.social.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garberia.social.chatui.widget.IndicatorView;
import com.garberia.social.chatui.widget.RecordButton;
import com.garberia.social.chatui.widget.StateButton;
import com.garberia.social.chatui.widget.WrapContentHeightViewPager;

/**
 * Binds the views of ChatPersonalFragment and routes the title-bar, input-bar and add-panel clicks
 * to onViewClicked; unbind must run at most once.
 */
public class ChatPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check on it is what rejects a second
   * call.
   */
  private ChatPersonalFragment target;

  /**
   * Held only for clickable views, so unbind can detach their listeners after the fragment's own
   * fields are cleared. tvRight's holder is declared last but is set and cleared like the rest.
   */
  private View tvBackView;

  private View ivAudioView;

  private View ivEmoView;

  private View ivAddView;

  private View btnSendView;

  private View rlRedPkgView;

  private View rlPicView;

  private View rlCardView;

  private View rlShopView;

  private View rlSuCaiView;

  private View tvRightView;

  /**
   * Must run on the UI thread with the fragment's root view as source. A missing id or a view of
   * the wrong type throws at once and names the field, so every id used here must exist in this
   * fragment's layout.
   */
  @UiThread
  public ChatPersonalFragment_ViewBinding(final ChatPersonalFragment target, View source) {
    this.target = target;

    // One local serves every clickable view: it is looked up, cast into the target's field,
    // remembered in its holder and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Each listener captures the final target and forwards the clicked view, so onViewClicked must
    // branch on the view it receives. The debouncing base ignores a click that follows too closely
    // on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling, such as tvClose and tvRight1, are bound in a single typed
    // lookup and get no listener.
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    ivAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_emo, "field 'ivEmo' and method 'onViewClicked'");
    target.ivEmo = Utils.castView(view, R.id.iv_emo, "field 'ivEmo'", ImageView.class);
    ivEmoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The record button is bound as a plain field; its press handling is not wired here.
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btn_audio, "field 'btnAudio'", RecordButton.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    // The send button must be a StateButton in the layout, or the cast throws while the fragment's
    // view is being bound.
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", StateButton.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.homeEmoji = Utils.findRequiredViewAsType(source, R.id.home_emoji, "field 'homeEmoji'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", LinearLayout.class);
    target.vpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'vpEmoji'", WrapContentHeightViewPager.class);
    // The indicator here is found under ind_emoji, whereas the group chat binding uses
    // indicator_emoji, so the two layouts are not interchangeable.
    target.indEmoji = Utils.findRequiredViewAsType(source, R.id.ind_emoji, "field 'indEmoji'", IndicatorView.class);
    view = Utils.findRequiredView(source, R.id.rl_red_pkg, "field 'rlRedPkg' and method 'onViewClicked'");
    target.rlRedPkg = Utils.castView(view, R.id.rl_red_pkg, "field 'rlRedPkg'", RelativeLayout.class);
    rlRedPkgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onViewClicked'");
    target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    rlPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_su_cai, "field 'rlSuCai' and method 'onViewClicked'");
    target.rlSuCai = Utils.castView(view, R.id.rl_su_cai, "field 'rlSuCai'", RelativeLayout.class);
    rlSuCaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Moves the target into a local and nulls the field before clearing, so a second call throws
   * "Bindings already cleared." and does not reach the holder fields, which are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references, including views that have no listener; the views stay in
    // their hierarchy.
    target.tvBack = null;
    target.tvClose = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.rlTitleBar = null;
    target.refresh = null;
    target.recyclerView = null;
    target.llContent = null;
    target.ivAudio = null;
    target.etContent = null;
    target.ivEmo = null;
    target.ivAdd = null;
    target.btnAudio = null;
    target.btnSend = null;
    target.bottomLayout = null;
    target.homeEmoji = null;
    target.llAdd = null;
    target.llEmoji = null;
    target.vpEmoji = null;
    target.indEmoji = null;
    target.rlRedPkg = null;
    target.rlPic = null;
    target.rlCard = null;
    target.rlShop = null;
    target.rlSuCai = null;

    // Detaching each listener ends the reference from the view back to the fragment that the
    // listener holds through its captured target. The holder is then nulled, covering the eleven
    // views that got a listener in the constructor.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    ivEmoView.setOnClickListener(null);
    ivEmoView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    rlRedPkgView.setOnClickListener(null);
    rlRedPkgView = null;
    rlPicView.setOnClickListener(null);
    rlPicView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlSuCaiView.setOnClickListener(null);
    rlSuCaiView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
