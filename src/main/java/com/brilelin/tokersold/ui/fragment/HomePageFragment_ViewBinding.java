/*
 * Binds views from a fragment's inflated layout root into the HomePageFragment's fields, and sends
 * clicks on twenty of them to the fragment's single onViewClicked(View) handler. The constructor
 * looks each view up by resource id under the given root, checks its type, and stores it. For the
 * clickable views it also keeps the view here, so that unbind can later remove the listener. The
 * constructor must run once on the UI thread before the fragment reads any bound field. unbind
 * must run at most once afterwards: it nulls every field and detaches every listener, and a second
 * call throws.
 */
package com.brilelin.tokersold.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.widget.CircleImageView;
import com.brilelin.tokersold.widget.VerticalTextview;

/**
 * 首页
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null, which both marks the binding
   * as cleared and drops the reference to the fragment.
   */
  private HomePageFragment target;

  /**
   * One field per view that received a click listener. They are kept apart from the fragment's
   * fields because unbind nulls those fields first. These references are the only way left to
   * reach each view and call setOnClickListener(null).
   */
  private View civAvatarClickView;
  private View tvHlClickView;
  private View tvNcClickView;
  private View tvDjClickView;
  private View ivLevelClickView;
  private View ivCloseClickView;
  private View tvTjrClickView;
  private View tvLlClickView;
  private View tvIdClickView;
  private View tvXyfClickView;
  private View tvJdrClickView;
  private View tvGxClickView;
  private View tvGzhClickView;
  private View tvMoreNoticeClickView;
  private View llMenu1ClickView;
  private View llMenu2ClickView;
  private View llMenu3ClickView;
  private View llMenu4ClickView;
  private View llMenu5ClickView;
  private View llMenu6ClickView;

  /**
   * Must be called on the main thread, as the annotation marks. Every lookup is required: if any
   * id is missing under source, or a view has the wrong class, Utils throws IllegalStateException.
   * The message includes the quoted description, such as "field 'ivBack'". In that case the
   * constructor stops partway, so the fields before the failing one are already set and the ones
   * after it stay null.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step. It is used for the views
    // that only need a field and no listener.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // vLine keeps the plain View type, so no cast is checked for it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cvBanner'", CardView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    // Scratch variable reused for each clickable view. The view is looked up once, then cast into
    // the fragment field, then stored in its ...ClickView field, then given a listener.
    View view;
    // The description names both the field and the method. A missing view's error therefore shows
    // that the click handler depends on it as well.
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onViewClicked'");
    // castView checks the type after the lookup. A view with id civ_avatar that is not a
    // CircleImageView throws here, even though the lookup succeeded.
    target.civAvatar = Utils.castView(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    // Stored so that unbind can clear this view's listener after target.civAvatar has been nulled.
    civAvatarClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the library re-enables
    // clicks on the main thread. Its enabled flag is shared by all such listeners. A quick double
    // tap, or taps on two of these views in the same moment, therefore reach the fragment only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same fragment method with the clicked View. The
        // fragment must tell them apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hl, "field 'tvHl' and method 'onViewClicked'");
    target.tvHl = Utils.castView(view, R.id.tv_hl, "field 'tvHl'", TextView.class);
    tvHlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nc, "field 'tvNc' and method 'onViewClicked'");
    target.tvNc = Utils.castView(view, R.id.tv_nc, "field 'tvNc'", TextView.class);
    tvNcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dj, "field 'tvDj' and method 'onViewClicked'");
    target.tvDj = Utils.castView(view, R.id.tv_dj, "field 'tvDj'", TextView.class);
    tvDjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClicked'");
    target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    ivLevelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id is iv_close_level, but the field and the error text say ivClose. A missing
    // view therefore reports 'ivClose'.
    view = Utils.findRequiredView(source, R.id.iv_close_level, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close_level, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjr, "field 'tvTjr' and method 'onViewClicked'");
    target.tvTjr = Utils.castView(view, R.id.tv_tjr, "field 'tvTjr'", TextView.class);
    tvTjrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvWgx is only bound and gets no listener, so it has no ...ClickView field and nothing to
    // detach in unbind.
    target.tvWgx = Utils.findRequiredViewAsType(source, R.id.tv_wgx, "field 'tvWgx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ll, "field 'tvLl' and method 'onViewClicked'");
    target.tvLl = Utils.castView(view, R.id.tv_ll, "field 'tvLl'", TextView.class);
    tvLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onViewClicked'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
    tvIdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xyf, "field 'tvXyf' and method 'onViewClicked'");
    target.tvXyf = Utils.castView(view, R.id.tv_xyf, "field 'tvXyf'", TextView.class);
    tvXyfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jdr, "field 'tvJdr' and method 'onViewClicked'");
    target.tvJdr = Utils.castView(view, R.id.tv_jdr, "field 'tvJdr'", TextView.class);
    tvJdrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gx, "field 'tvGx' and method 'onViewClicked'");
    target.tvGx = Utils.castView(view, R.id.tv_gx, "field 'tvGx'", TextView.class);
    tvGxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gzh, "field 'tvGzh' and method 'onViewClicked'");
    target.tvGzh = Utils.castView(view, R.id.tv_gzh, "field 'tvGzh'", TextView.class);
    tvGzhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The notice icon and the VerticalTextview are bound without listeners. Among the notice
    // views, only tvMoreNotice is wired to the fragment's click method.
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.vTvNotice = Utils.findRequiredViewAsType(source, R.id.vtv_notice, "field 'vTvNotice'", VerticalTextview.class);
    view = Utils.findRequiredView(source, R.id.tv_more_notice, "field 'tvMoreNotice' and method 'onViewClicked'");
    target.tvMoreNotice = Utils.castView(view, R.id.tv_more_notice, "field 'tvMoreNotice'", TextView.class);
    tvMoreNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llNotice is bound as a plain LinearLayout. Clicks on it are not passed on here.
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    // The six menu rows ll_menu_1 to ll_menu_6 all go to onViewClicked. Like the other clickable
    // views, each is stored in its own field so that its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ll_menu_1, "field 'llMenu1' and method 'onViewClicked'");
    target.llMenu1 = Utils.castView(view, R.id.ll_menu_1, "field 'llMenu1'", LinearLayout.class);
    llMenu1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_2, "field 'llMenu2' and method 'onViewClicked'");
    target.llMenu2 = Utils.castView(view, R.id.ll_menu_2, "field 'llMenu2'", LinearLayout.class);
    llMenu2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_3, "field 'llMenu3' and method 'onViewClicked'");
    target.llMenu3 = Utils.castView(view, R.id.ll_menu_3, "field 'llMenu3'", LinearLayout.class);
    llMenu3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_4, "field 'llMenu4' and method 'onViewClicked'");
    target.llMenu4 = Utils.castView(view, R.id.ll_menu_4, "field 'llMenu4'", LinearLayout.class);
    llMenu4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_5, "field 'llMenu5' and method 'onViewClicked'");
    target.llMenu5 = Utils.castView(view, R.id.ll_menu_5, "field 'llMenu5'", LinearLayout.class);
    llMenu5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_6, "field 'llMenu6' and method 'onViewClicked'");
    target.llMenu6 = Utils.castView(view, R.id.ll_menu_6, "field 'llMenu6'", LinearLayout.class);
    llMenu6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last two fields keep their underscore names as the fragment declares them. Neither
    // gets a listener.
    target.tv_menu_1 = Utils.findRequiredViewAsType(source, R.id.tv_menu_1, "field 'tv_menu_1'", TextView.class);
    target.rl_rootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rl_rootview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied into a local before the field is nulled. The rest of the method can
    // still reach its fields after this binding is marked cleared.
    HomePageFragment target = this.target;
    // Null means unbind already ran, so a second call fails instead of quietly doing nothing. The
    // same happens if the constructor never finished assigning target, though it sets target
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work. Even if a later step throws, this binding counts as unbound
    // and will not release the fields twice.
    this.target = null;

    // All 36 bound fields are set back to null, so the fragment stops holding the views. Code in
    // the fragment that reads these fields after unbind will find null.
    target.ivBack = null;
    target.tvTitleBar = null;
    target.tvRight = null;
    target.tvRight1 = null;
    target.rlTitleBar = null;
    target.vLine = null;
    target.refreshLayout = null;
    target.cbBanner = null;
    target.cvBanner = null;
    target.llUser = null;
    target.civAvatar = null;
    target.tvHl = null;
    target.tvNc = null;
    target.tvDj = null;
    target.ivLevel = null;
    target.ivClose = null;
    target.tvTjr = null;
    target.tvWgx = null;
    target.tvLl = null;
    target.tvId = null;
    target.tvXyf = null;
    target.tvJdr = null;
    target.tvGx = null;
    target.tvGzh = null;
    target.ivNotice = null;
    target.vTvNotice = null;
    target.tvMoreNotice = null;
    target.llNotice = null;
    target.llMenu1 = null;
    target.llMenu2 = null;
    target.llMenu3 = null;
    target.llMenu4 = null;
    target.llMenu5 = null;
    target.llMenu6 = null;
    target.tv_menu_1 = null;
    target.rl_rootview = null;

    // Each listener is removed through the stored view, because the fragment field for it was
    // nulled above. Detaching also drops the anonymous listener, which holds the fragment. If this
    // is skipped, a surviving view keeps the fragment reachable and could call onViewClicked on a
    // fragment that has no views.
    civAvatarClickView.setOnClickListener(null);
    civAvatarClickView = null;
    tvHlClickView.setOnClickListener(null);
    tvHlClickView = null;
    tvNcClickView.setOnClickListener(null);
    tvNcClickView = null;
    tvDjClickView.setOnClickListener(null);
    tvDjClickView = null;
    ivLevelClickView.setOnClickListener(null);
    ivLevelClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvTjrClickView.setOnClickListener(null);
    tvTjrClickView = null;
    tvLlClickView.setOnClickListener(null);
    tvLlClickView = null;
    tvIdClickView.setOnClickListener(null);
    tvIdClickView = null;
    tvXyfClickView.setOnClickListener(null);
    tvXyfClickView = null;
    tvJdrClickView.setOnClickListener(null);
    tvJdrClickView = null;
    tvGxClickView.setOnClickListener(null);
    tvGxClickView = null;
    tvGzhClickView.setOnClickListener(null);
    tvGzhClickView = null;
    tvMoreNoticeClickView.setOnClickListener(null);
    tvMoreNoticeClickView = null;
    llMenu1ClickView.setOnClickListener(null);
    llMenu1ClickView = null;
    llMenu2ClickView.setOnClickListener(null);
    llMenu2ClickView = null;
    llMenu3ClickView.setOnClickListener(null);
    llMenu3ClickView = null;
    llMenu4ClickView.setOnClickListener(null);
    llMenu4ClickView = null;
    llMenu5ClickView.setOnClickListener(null);
    llMenu5ClickView = null;
    // The last of the twenty detach-and-null pairs. Any new clickable view added to the
    // constructor needs a matching pair here, or its listener stays attached after unbind.
    llMenu6ClickView.setOnClickListener(null);
    llMenu6ClickView = null;
  }
}
