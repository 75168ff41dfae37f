/*
 * Home screen fragment that requests a sales index from the server and fills in its banner
 * carousel, scrolling notice strip, user stats block and page background, hiding a section when
 * its data is null or empty. A load runs on pull-to-refresh, on a successful login event, and
 * after a 50 ms delay through the handler when firstFromPage finds a cached list empty. saleIndex
 * turns the refresh spinner on before the request and onFinished turns it off. Menu clicks open
 * browser pages or activities and may also open a guide overlay, chosen by comparing a stored code
 * for that guide with the current app version code.
 */
package com.brilelin.tokersold.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.ui.activity.ChannelLoginActivity;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.callback.ImageDisplayCallback;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.garberia.social.utils.StringUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.R2;
import com.brilelin.tokersold.base.BaseFragment;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.constants.H5;
import com.brilelin.tokersold.data.bean.BackGroundBean;
import com.brilelin.tokersold.data.bean.SoldIndexBannerBean;
import com.brilelin.tokersold.data.bean.SoldIndexNoticeBean;
import com.brilelin.tokersold.data.bean.SoldIndexUserBean;
import com.brilelin.tokersold.data.entity.SoldIndexEntity;
import com.brilelin.tokersold.ui.activity.BrowserActivity;
import com.brilelin.tokersold.ui.activity.LevelPictureActivity;
import com.brilelin.tokersold.ui.activity.LoginActivity;
import com.brilelin.tokersold.ui.activity.TookeenCollegeActivity;
import com.brilelin.tokersold.ui.adapter.IndexBannerAdapterView;
import com.brilelin.tokersold.utils.MemberUtil;
import com.brilelin.tokersold.widget.CircleImageView;
import com.brilelin.tokersold.widget.VerticalTextview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the refresh listener itself so that setListeners can register this fragment directly
 * on refreshLayout.
 */
public class HomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R2.id.vtv_notice)
    VerticalTextview vTvNotice;
    @BindView(R2.id.ll_user)
    LinearLayout llUser;
    @BindView(R2.id.v_line)
    View vLine;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_right_1)
    TextView tvRight1;
    @BindView(R2.id.cv_banner)
    CardView cvBanner;
    @BindView(R2.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R2.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R2.id.iv_notice)
    ImageView ivNotice;
    @BindView(R2.id.tv_hl)
    TextView tvHl;
    @BindView(R2.id.tv_nc)
    TextView tvNc;
    @BindView(R2.id.iv_level)
    ImageView ivLevel;
    @BindView(R2.id.iv_close_level)
    ImageView ivClose;
    @BindView(R2.id.tv_tjr)
    TextView tvTjr;
    @BindView(R2.id.tv_id)
    TextView tvId;
    @BindView(R2.id.tv_dj)
    TextView tvDj;
    @BindView(R2.id.tv_gzh)
    TextView tvGzh;
    @BindView(R2.id.tv_more_notice)
    TextView tvMoreNotice;
    @BindView(R2.id.tv_ll)
    TextView tvLl;
    @BindView(R2.id.tv_jdr)
    TextView tvJdr;
    @BindView(R2.id.tv_xyf)
    TextView tvXyf;
    @BindView(R2.id.tv_gx)
    TextView tvGx;
    @BindView(R2.id.tv_wgx)
    TextView tvWgx;
    @BindView(R2.id.rl_rootview)
    RelativeLayout rl_rootview;
    @BindView(R2.id.tv_menu_1)
    TextView tv_menu_1;
    @BindView(R2.id.ll_menu_1)
    LinearLayout llMenu1;
    @BindView(R2.id.ll_menu_2)
    LinearLayout llMenu2;
    @BindView(R2.id.ll_menu_3)
    LinearLayout llMenu3;
    @BindView(R2.id.ll_menu_4)
    LinearLayout llMenu4;
    @BindView(R2.id.ll_menu_5)
    LinearLayout llMenu5;
    @BindView(R2.id.ll_menu_6)
    LinearLayout llMenu6;

    /**
     * banner数据集合
     */
    private ArrayList<String> banners;
    /**
     * Checked together with banners by firstFromPage; an empty list in either one queues a home
     * data load.
     */
    private ArrayList<String> notices;

    public HomePageFragment() {
    }

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * Creates the two lists on first use, then queues a load if either is empty. Example: on the
     * first call both are null, both become empty lists, size 0 matches, and message 10000 is
     * posted, which handleMessage turns into saleIndex.
     */
    public void firstFromPage() {
        if (banners == null) {
            banners = new ArrayList<>();
        }
        if (notices == null) {
            notices = new ArrayList<>();
        }

        if (banners.size() == 0 || notices.size() == 0) {
            // Posting through the handler runs the request on a later loop pass, and onDestroy can
            // still drop it if the fragment goes away within the 50 ms.
            handler.sendEmptyMessageDelayed(10000, 50);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sold_fragment_home;
    }

    /**
     * Runs once the views are bound; the back arrow is hidden on this screen and the banner
     * container is sized before any data arrives.
     */
    @Override
    protected void init() {
        ivBack.setVisibility(View.GONE);

        tvTitleBar.setText(R.string.app_name);

        initData();
    }

    /**
     * Delivered on the main thread because saleIndex updates the refresh view; a failed login
     * triggers nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        if (loginEvent.isSuccess) {
            saleIndex();
        }
    }

    private void initData() {
        initViewBanner();
    }
    
    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Left empty, since loading here goes through onRefresh, onLoginEvent and firstFromPage
     * instead.
     */
    @Override
    protected void loadData() {
    }
    
    @OnClick({R2.id.civ_avatar, R2.id.tv_hl, R2.id.tv_nc, R2.id.tv_dj, R2.id.tv_tjr, R2.id.tv_ll, R2.id.tv_id,
            R2.id.tv_xyf, R2.id.tv_jdr, R2.id.tv_gx, R2.id.tv_gzh, R2.id.tv_more_notice, R2.id.ll_menu_1,
            R2.id.ll_menu_2, R2.id.ll_menu_3, R2.id.ll_menu_4, R2.id.ll_menu_5, R2.id.ll_menu_6, R2.id.iv_level, R2.id.iv_close_level})
    public void onViewClicked(View view) {

        // The double-click guard runs before any branch, so a fast repeat tap on any bound id is
        // ignored.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        // Shared by every branch but filled only by the ones that open BrowserActivity or
        // ChannelLoginActivity.
        Bundle bundle = new Bundle();

        int viewId = view.getId();

        // These ids are bound for clicks but take no action.
        if (viewId == R.id.civ_avatar || viewId == R.id.tv_hl || viewId == R.id.tv_nc) {
            // no action

        } else if (viewId == R.id.tv_dj) {

            ActivityUtils.startActivity(LevelPictureActivity.class);
            // Applied right after the start call, so it replaces the default transition for the
            // level picture screen with the bottom slide in and out.
            getActivity().overridePendingTransition(com.brilelin.frame.R.anim.push_botton_in, com.brilelin.frame.R.anim.push_botton_out);

        } else if (viewId == R.id.iv_level || viewId == R.id.iv_close_level) {
            // no action

        } else if (viewId == R.id.tv_tjr || viewId == R.id.tv_ll || viewId == R.id.tv_id) {
            // no action

        } else if (viewId == R.id.tv_xyf) {

            bundle.putString("url", H5.XYF_PAGE);
            start(BrowserActivity.class, bundle);

        } else if (viewId == R.id.tv_jdr || viewId == R.id.tv_gx) {
            // no action

        } else if (viewId == R.id.tv_gzh) {

            bundle.putString("url", H5.GZH_PAGE);
            start(BrowserActivity.class, bundle);

        } else if (viewId == R.id.tv_more_notice) {

            bundle.putString("url", H5.NOTICE_PAGE);
            start(BrowserActivity.class, bundle);

        } else if (viewId == R.id.ll_menu_1) {
            // 升级/换级
            bundle.putString("url", H5.UPDATE_LEVEL);
            start(BrowserActivity.class, bundle);
            // Each menu entry has its own guide id (8, 9, 10, 6, 5, 4) and key
            // "app_mask_code_<id>". The overlay route opens whenever the stored int differs from
            // the version code. Example: a stored 0 against version code 12 opens the overlay; a
            // stored 12 skips it.
            if (SPUtil.getInt(String.format("app_mask_code_%1$d", 8)) != AppUtils.getAppVersionCode()) {
                ARouter.getInstance().build("/tookeen/sold_mask").withInt("guide_id", 8).navigation();
            }

        } else if (viewId == R.id.ll_menu_2) {
            // 参股申损
            bundle.putString("url", H5.CGSH_PAGE);
            start(BrowserActivity.class, bundle);
            if (SPUtil.getInt(String.format("app_mask_code_%1$d", 9)) != AppUtils.getAppVersionCode()) {
                ARouter.getInstance().build("/tookeen/sold_mask").withInt("guide_id", 9).navigation();
            }

        } else if (viewId == R.id.ll_menu_3) {
            bundle.putString("url", H5.HOME_TAB_1);
            start(BrowserActivity.class, bundle);
            if (SPUtil.getInt(String.format("app_mask_code_%1$d", 10)) != AppUtils.getAppVersionCode()) {
                ARouter.getInstance().build("/tookeen/sold_mask").withInt("guide_id", 10).navigation();
            }

        } else if (viewId == R.id.ll_menu_4) {
            // 营销学院
            start(TookeenCollegeActivity.class);
            if (SPUtil.getInt(String.format("app_mask_code_%1$d", 6)) != AppUtils.getAppVersionCode()) {
                ARouter.getInstance().build("/tookeen/sold_mask").withInt("guide_id", 6).navigation();
            }
        } else if (viewId == R.id.ll_menu_5) {
            // 营销直播
            bundle.putString("url", H5.TOOKEEN_LIVE);
            start(BrowserActivity.class, bundle);
            if (SPUtil.getInt(String.format("app_mask_code_%1$d", 5)) != AppUtils.getAppVersionCode()) {
                ARouter.getInstance().build("/tookeen/sold_mask").withInt("guide_id", 5).navigation();
            }
        } else if (viewId == R.id.ll_menu_6) {
            // 招商登录
            if (!MemberUtil.isLogin()) {
                start(LoginActivity.class);
                return;
            }
            // The channel login screen gets the mobile, nickname, avatar and inviter mobile, each
            // read from the stored user info.
            bundle.putString("key_phone", MemberUtil.getUserInfo().getResult().getMobile());
            bundle.putString("key_nick_name", MemberUtil.getUserInfo().getResult().getNickname());
            bundle.putString("key_avatar", MemberUtil.getUserInfo().getResult().getHeadPic());
            bundle.putString("key_invite", MemberUtil.getUserInfo().getResult().getFirstLeaderMobile());
            ActivityUtils.startActivity(bundle, ChannelLoginActivity.class);
            if (SPUtil.getInt(String.format("app_mask_code_%1$d", 4)) != AppUtils.getAppVersionCode()) {
                ARouter.getInstance().build("/tookeen/sold_mask").withInt("guide_id", 4).navigation();
            }
        }

    }

    /**
     * 初始化轮播区域高度（高度和轮播图一致）
     */
    private void initViewBanner() {
        // The cast requires the card's parent to be a LinearLayout. The height keeps a 0.39 ratio
        // to the width left after 20 dp. Example: a 1080 px screen at density 3 loses 60 px, and
        // 1020 × 0.39 = 397.8 truncates to 397 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cvBanner.getLayoutParams();
        float scale = 0.39f;
        lp.height = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) * scale);
        lp.setMargins(0, ConvertUtils.dp2px(10), 0, 0);
        cvBanner.setLayoutParams(lp);
    }

    /**
     * 初始化轮播图数据
     */
    private void initBannerData(List<SoldIndexBannerBean> bannerBeans) {
        // No banners hides the whole card instead of showing an empty carousel.
        if (null == bannerBeans || bannerBeans.size() == 0) {
            cvBanner.setVisibility(View.GONE);
            return;
        }

        int bannerSize = bannerBeans.size();
        if (bannerSize > 0) {

            // Only a multi-page carousel gets dot indicators and turns itself every 4000 ms; a
            // single page has looping turned off.
            if (bannerBeans.size() > 1) {
                // 设置轮播
                cbBanner.setPageIndicator(new int[]{R.drawable.img_page_indicator_focused,
                        R.drawable.img_page_indicator});
                cbBanner.startTurning(4000);
            } else {
                cbBanner.setCanLoop(false);
            }

            // The creator makes one IndexBannerAdapterView holder for each page built from
            // bannerBeans.
            cbBanner.setPages(new CBViewHolderCreator<IndexBannerAdapterView>() {
                @Override
                public IndexBannerAdapterView createHolder() {
                    return new IndexBannerAdapterView();
                }
            }, bannerBeans);
        }

        cvBanner.setVisibility(View.VISIBLE);
    }

    /**
     * A null user hides the whole user block; otherwise each text view is filled straight from the
     * bean's getters.
     */
    private void initUserData(SoldIndexUserBean userBean) {
        if (userBean == null) {
            llUser.setVisibility(View.GONE);
            return;
        }

        ImageDisplayUtil.display(getActivity(), userBean.getHeadPic(), civAvatar, R.drawable.img_heard_default);

        tvNc.setText(userBean.getNickName());

        // The description row is shown only when the text is non-empty, so no blank line appears.
        if (StringUtils.isEmpty(userBean.getDes())) {
            tvHl.setVisibility(View.GONE);
        } else {
            tvHl.setText(userBean.getDes());
            tvHl.setVisibility(View.VISIBLE);
        }

        //ID
        tvId.setText(userBean.getUserId());
        tvDj.setText(userBean.getLevelName());
        // The credit point value is formatted through the s_points string resource instead of
        // being shown raw.
        tvXyf.setText(getString(R.string.s_points, userBean.getCreditPoint()));
        tvTjr.setText(userBean.getDirectUserMobile());
        tvJdr.setText(userBean.getConnecterMobile());
        tvWgx.setText(userBean.getUserContribution());
        tvGx.setText(userBean.getTeamContribution());
        tvLl.setText(userBean.getCompensateNum());


        llUser.setVisibility(View.VISIBLE);
    }

    private void initNoticeData(final List<SoldIndexNoticeBean> notices) {
        if (null == notices || notices.size() == 0) {
            llNotice.setVisibility(View.GONE);
            return;
        }

        // The listener captures the parameter list, which shadows the notices field, so position
        // indexes the same list whose titles are shown. The item's link opens in BrowserActivity,
        // with the same fast-click guard as onViewClicked.
        vTvNotice.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (WidgetHelp.isFastDoubleClick()) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("url", notices.get(position).getLink());
                ActivityUtils.startActivity(bundle, BrowserActivity.class);

            }
        });
        // Titles are copied in list order so that a scroll position maps back to the matching
        // notice's link.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0, size = notices.size(); i < size; i++) {
            list.add(notices.get(i).getTitle());
        }
        vTvNotice.setTextList(list);
        vTvNotice.setText(12, 5, ColorUtils.getColor(R.color.white));//设置属性
        vTvNotice.setTextStillTime(3000);//设置停留时长间隔

        vTvNotice.setAnimTime(350);//设置进入和退出的时间间隔
        // Scrolling starts only after the list and timings are set; onRefresh stops it before the
        // next load.
        vTvNotice.startAutoScroll();
        llNotice.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the carousel and notice scrolling before reloading. New data restarts them through
     * initBannerData and initNoticeData, for more than one banner or a non-empty notice list. When
     * cbBanner is null, no request is made.
     */
    @Override
    public void onRefresh() {
        if (cbBanner != null) {
            cbBanner.stopTurning();
            vTvNotice.stopAutoScroll();
            saleIndex();
        }
    }


    /**
     * 首页数据
     */
    private void saleIndex() {
        // The spinner is set here, not only by the pull gesture, so loads from login and from the
        // handler also show it.
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> parameterMap = new HashMap<String, String>(16);
        // The login token is the only request parameter.
        parameterMap.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(getActivity(), Api.SALE_INDEX, parameterMap, new HttpCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // Each callback returns early when refreshLayout is null, so no view is touched
                // then.
                if (null == refreshLayout) {
                    return;
                }

                // A null result leaves every section as it was; the spinner is still cleared in
                // onFinished.
                SoldIndexEntity soldIndexEntity = GsonUtil.jsonToBean(responseStr, SoldIndexEntity.class);
                SoldIndexEntity.ResultBean resultBean = soldIndexEntity.getResult();
                if (resultBean == null) {
                    return;
                }

                // Sections are filled in a fixed order: banners, notices, user data, then
                // background.
                initBannerData(resultBean.getBannerList());
                initNoticeData(resultBean.getNoticesList());
                initUserData(resultBean.getUserData());
                BackGroundBean backGroundBean = resultBean.getBgList();
                if (backGroundBean != null) {
                    // A background image URL takes priority over a color. A color is applied only
                    // when it begins with "#" and is passed to Color.parseColor, as in "#FF3366".
                    if (!StringUtil.isEmpty(backGroundBean.getBackgroundImg())) {
                        ImageDisplayUtil.downloadImgBitmap(getActivity(), backGroundBean.getBackgroundImg(), new ImageDisplayCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                // The downloaded bitmap becomes the root layout's background only
                                // when the download reports success.
                                rl_rootview.setBackground(new BitmapDrawable(getResources(), bitmap));
                            }
                        });
                    } else if (!StringUtil.isEmpty(backGroundBean.getBgColor()) && backGroundBean.getBgColor().startsWith("#")) {
                        rl_rootview.setBackgroundColor(Color.parseColor(backGroundBean.getBgColor()));
                    }
                }


            }

            @Override
            public void onFail(int retCode, String errorMessage) {
                if (null == refreshLayout) {
                    return;
                }

                // The server's error message is shown as a short toast; the spinner is cleared in
                // onFinished.
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onFinished() {
                if (null == refreshLayout) {
                    return;
                }

                // The spinner turned on at the start of saleIndex is cleared here.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Of
     * all message codes, only 10000 leads to a home data load.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                saleIndex();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any load still queued by firstFromPage so it does not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Exposes the level badge view to callers outside the fragment.
     */
    public ImageView getIvLevel() {
        return ivLevel;
    }

    /**
     * Exposes the level close button to callers outside the fragment.
     */
    public ImageView getIvClose() {
        return ivClose;
    }
}
