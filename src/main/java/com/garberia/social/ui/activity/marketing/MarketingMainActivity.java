/*
 * Shows the marketing home screen: a banner carousel on top and a list of tool entries below, both
 * filled from one POST to the marketing home endpoint. init sets up the list and the banner
 * height, then calls getData. Pull-to-refresh calls getData again through onRefresh. On success
 * the response replaces the list data and, when banners are present, configures and fills the
 * carousel. The list's own vertical scrolling is turned off, so the whole page scrolls inside the
 * NestedScrollView while the swipe layout drives refreshes.
 */
package com.garberia.social.ui.activity.marketing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.marketing.MarketingMainBean;
import com.garberia.social.ui.adapter.marketing.BannerAdapter;
import com.garberia.social.ui.adapter.marketing.MarketingMainAdapter;
import com.garberia.social.ui.widget.CoverModeTransformer;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered on the swipe layout as its own refresh listener in init, so pull-to-refresh reaches
 * onRefresh.
 */
public class MarketingMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.tv_close)
    TextView tvClose;
    @BindView(R2.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_right_1)
    TextView tvRight1;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.rv_main)
    RecyclerView rvMain;
    @BindView(R2.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R2.id.cb_banner)
    ConvenientBanner cvBanner;


    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Created once in init and reused for every load; replaceData swaps its whole data set each
     * time.
     */
    private MarketingMainAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_marketing_main;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        tvTitleBar.setText(R.string.lib_marketing_title);
        // Starts the adapter on an empty list so the screen can render before the request returns.
        List<MarketingMainBean.DataBean.UtilsBean> list = new ArrayList<>();
        adapter = new MarketingMainAdapter();
        // Rows are laid out at full height and scrolling is left to the enclosing
        // NestedScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //这里是将竖向滚动禁掉
                return false;
            }
        };
        rvMain.setLayoutManager(layoutManager);
        // Stops the RecyclerView from taking part in nested scrolling with the outer scroll view;
        // setFocusable(false) keeps it from taking focus.
        rvMain.setNestedScrollingEnabled(false);
        rvMain.setHasFixedSize(true);
        rvMain.setFocusable(false);
        rvMain.setAdapter(adapter);
        adapter.replaceData(list);
        refresh.setOnRefreshListener(this);
        initViewBanner();
        getData();
    }

    private void getData() {
        // A swipe-triggered load already shows the swipe spinner, so the modal loading dialog is
        // shown only when no refresh is in progress, such as the first load from init.
        if (!refresh.isRefreshing()) {
            showLodingDialog();
        }
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_MARKETING_HOME, map, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                MarketingMainBean entity = GsonUtil.jsonToBean(body, MarketingMainBean.class);
                // The tool list replaces whatever the previous load showed, and the banner is set
                // up again from the same response.
                List<MarketingMainBean.DataBean.UtilsBean> dataList = entity.getData().getUtils();
                adapter.replaceData(dataList);
                initBanner(entity.getData().getBanner());
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showShort(message);
            }

            @Override
            public void onFinished() {
                // Clears both loading indicators here, so a failed refresh does not leave the
                // swipe spinner running.
                super.onFinished();
                dissmissDialog();
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }


    private void initViewBanner() {
        //设置banner高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cvBanner.getLayoutParams();
        // Height is 48% of the screen width; for example, a 1080 px wide screen gives (int)(1080 ×
        // 0.48) = 518 px. The cast requires the banner's parent to be a LinearLayout.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.48f);
        cvBanner.setLayoutParams(layoutParams);
    }


    private void initBanner(List<MarketingMainBean.DataBean.BannerBean> list) {
        // With no banners, the carousel keeps whatever an earlier load set up.
        if (list == null || list.size() == 0) {
            return;
        }
        // A 10 dp padding on every side plus a 10 dp page margin, with clipping off, lets
        // neighbouring pages show at the edges of the pager.
        int padding = ConvertUtils.dp2px(10);
        final CBLoopViewPager viewPager = cvBanner.getViewPager();
        viewPager.setPadding(padding, padding, padding, padding);
        viewPager.setPageMargin(padding);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        // Indicator dots and auto-paging every 4000 ms are used only with two or more pages. The
        // isTurning check avoids restarting the timer when a refresh runs this again. A single
        // page has looping turned off.
        if (list.size() > 1) {
            cvBanner.setPageIndicator(new int[]{R.drawable.im_banner_default, R.drawable.im_banner_select});
            if (!cvBanner.isTurning()) {
                cvBanner.startTurning(4000);
            }
        } else {
            cvBanner.setCanLoop(false);
        }
        // Each page gets a new BannerAdapter holder, and the transformer is given the same view
        // pager configured above.
        cvBanner.setPages(new CBViewHolderCreator<BannerAdapter>() {
            @Override
            public BannerAdapter createHolder() {
                return new BannerAdapter();
            }
        }, list).setPageTransformer(false, new CoverModeTransformer(viewPager));
    }


    /**
     * Clicks arrive through the view binding's debounced listeners; back closes the screen.
     */
    @OnClick({R2.id.tv_back, R2.id.tv_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_right) {
        }
    }

    /**
     * Reloads the list and banner; getData skips the loading dialog because the swipe spinner is
     * already showing.
     */
    @Override
    public void onRefresh() {
        getData();
    }
}
