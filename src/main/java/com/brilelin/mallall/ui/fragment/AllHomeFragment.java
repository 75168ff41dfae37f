/*
 * Drives a home screen that shows a two-column grid of hot products under a header made of
 * banners, a horizontal nav strip and optional bargain and group-buy cards. Loading is chained:
 * getHead fetches the header data into the bean field and, whether that succeeds or fails, its
 * onFinished calls getList, which fetches one page of products. A page-1 load clears the grid and
 * rebuilds the header from bean, while later pages come from the adapter's load-more hook and are
 * appended. Pull-to-refresh, login events, refresh events and a successful add-to-shop all reset
 * page to 1 and restart the chain through onRefresh.
 */
package com.brilelin.mallall.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallall.R;
import com.brilelin.mallall.R2;
import com.brilelin.mallall.base.BaseBean;
import com.brilelin.mallall.base.BaseFragment;
import com.brilelin.mallall.data.bean.HomeBean;
import com.brilelin.mallall.data.bean.HomeHeadBean;
import com.brilelin.mallall.data.event.RefreshEshopEvent;
import com.brilelin.mallall.helps.SignMarkJumpHelper;
import com.brilelin.mallall.ui.activity.MainActivity;
import com.brilelin.mallall.ui.activity.SearchActivity;
import com.brilelin.mallall.ui.adapter.AllHomeAdapter;
import com.brilelin.mallall.ui.adapter.HomeBannerAdapter;
import com.brilelin.mallall.ui.adapter.HomeSortAdapter;
import com.brilelin.mallall.utils.HttpClient;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;
import com.brilelin.mallchild.activity.GroupListActivity;
import com.brilelin.mallchild.activity.MyBargainListActivity;
import com.brilelin.mallchild.adapter.MainBargainAdapter;
import com.brilelin.mallchild.adapter.MainGroupAdapter;
import com.brilelin.mallchild.entity.BargainBean;
import com.brilelin.mallchild.entity.GroupBean;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh, child-click and load-more listener, so those three callbacks share the
 * page, totalPage and bean state below.
 */
public class AllHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R2.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R2.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R2.id.iv_top)
    ImageView iv_top;

    private AllHomeAdapter adapter;
    /**
     * page is the 1-based index of the last requested product page and totalPage the count the
     * server reported; both start at 1, so a load-more before the first response ends at once.
     */
    private int page = 1, totalPage = page;
    /**
     * Holds the last header response whose result was non-null; a failed or empty header fetch
     * keeps the previous value, and while it is null the grid is shown without a header.
     */
    private HomeHeadBean bean;

    @Override
    protected int getLayoutID() {
        return R.layout.all_fragment_home;
    }

    @Override
    protected void init() {

        adapter = new AllHomeAdapter();
        // Two columns; the spacing decoration is flagged as having a header so the header row is
        // handled apart from the product cells.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvGoods.setLayoutManager(layoutManager);

        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 10);
        map.put("right_decoration", 10);
        RecyclerViewSpacesItem itemDecoration = new RecyclerViewSpacesItem(map);
        itemDecoration.setHaveHeader(true);
        rvGoods.addItemDecoration(itemDecoration);

        rvGoods.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Tying load-more to rvGoods makes scrolling near the end call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvGoods);
        refresh.setOnRefreshListener(this);

        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        // Starts the header-then-list chain on first show.
        getHead();
    }

    /**
     * Derives the scroll offset from the first visible row as position times that row's height
     * minus its top; for example, row 4 of height 200 with top -50 gives 4*200+50 = 850. The cast
     * holds for the GridLayoutManager set in init, which extends LinearLayoutManager.
     */
    public int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    /**
     * 获取数据
     */
    private void getHead() {

        // Shows the dialog only when the swipe spinner isn't already visible, so a pull-to-refresh
        // doesn't get two indicators.
        if (refresh != null && !refresh.isRefreshing())
            showLodingDialog();

        HttpClient.getHomeHead(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(final String json) {

                // A response without a result leaves the previous bean in place rather than
                // clearing it.
                HomeHeadBean headBean = GsonUtil.jsonToBean(json, HomeHeadBean.class);
                if (headBean != null && headBean.getResult() != null)
                    bean = headBean;


            }

            @Override
            public void onFail(int code, String msg) {
                // After this failure the product list is still requested from onFinished.
                dissmissDialog();
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();

                //联系上面的头部信息请求
                getList();
            }
        });
    }

    private void getList() {

        if (refresh != null && !refresh.isRefreshing())
            showLodingDialog();

        HttpClient.getHomeGoodsList(getActivity(), page, new HttpCallback() {
            @Override
            public void onSuccess(String json) {

                HomeBean bean = GsonUtil.jsonToBean(json, HomeBean.class);

                // Only a response code of 10000 updates totalPage and the grid; with any other
                // code only the load-more state below is ended.
                if (bean.code == 10000) {

                    totalPage = bean.getResult().getTotal_page();

                    // Page 1 replaces everything: items are cleared, the old header is removed,
                    // the first page is added, and load-more is disabled if those items don't fill
                    // the screen.
                    if (page == 1) {

                        adapter.clear();
                        // head
                        adapter.removeAllHeaderView();
                        adapter.addData(bean.getResult().getHot_products());
                        adapter.disableLoadMoreIfNotFullPage(rvGoods);

                        // The header is rebuilt after the data, so each first page gets a freshly
                        // inflated one.
                        if (AllHomeFragment.this.bean != null) {
                            initHead(AllHomeFragment.this.bean.getResult().getBanners(), AllHomeFragment.this.bean.getResult().getNavs());
                        }

                    } else {
                        adapter.addData(bean.getResult().getHot_products());
                    }
                }

                // Runs for every code so the load-more footer is always released.
                adapter.loadMoreComplete();

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShort(msg);
                // Rolls the page back so the next load-more retries it: failing on page 3 sets
                // page to 2, and the next request increments it back to 3. A failed page 1 leaves
                // the list unchanged.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Dismisses the dialog and stops the spinner on every outcome, success or failure.
                dissmissDialog();
                if (refresh != null)
                    refresh.setRefreshing(false);
            }
        });

    }

    /**
     * 首页列表的头部数据
     */
    private void initHead(List<HomeHeadBean.ResultBean.BannersBean> banners, List<HomeHeadBean.ResultBean.NavsBean> sorts) {

        // Inflates a new header on every call; it replaces the old one through removeAllHeaderView
        // and addHeaderView at the end.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.all_view_home_head, null);
        ConvenientBanner convenientBanner = headView.findViewById(R.id.all_home_banner);
        RecyclerView rvSorts = headView.findViewById(R.id.all_rv_sorts);

        //初始化Banner、子频道
        initBanner(convenientBanner, banners);
        initSorts(rvSorts, sorts);

        //bargain
        CardView cvBargain = headView.findViewById(com.brilelin.mallchild.R.id.cv_bargain);
        // Reads the bargain section from the bean field rather than from the parameters, so bean
        // must be set; the card shows only when its list has at least one item and is hidden
        // otherwise.
        if (bean.getResult().getBargain() != null) {

            if (bean.getResult().getBargain().getList() != null && bean.getResult().getBargain().getList().size() > 0) {

                cvBargain.setVisibility(View.VISIBLE);

                RecyclerView rvGoods = headView.findViewById(com.brilelin.mallchild.R.id.rv_goods);
                ImageView iv = headView.findViewById(com.brilelin.mallchild.R.id.iv_bg);
                if (!TextUtils.isEmpty(bean.getResult().getBargain().getDeploy().getBargain_image())) {
                    ImageDisplayUtil.display(getActivity(), bean.getResult().getBargain().getDeploy().getBargain_image(), iv);
                }

                // Tapping the card background opens the bargain list with extra type 1.
                headView.findViewById(com.brilelin.mallchild.R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyBargainListActivity.class);
                        intent.putExtra("type", 1);
                        start(intent);
                    }
                });

                initBargainGoods(rvGoods, bean.getResult().getBargain());
            } else
                cvBargain.setVisibility(View.GONE);
        } else
            cvBargain.setVisibility(View.GONE);

        // pinTuan
        CardView cvGroup = headView.findViewById(com.brilelin.mallchild.R.id.cv_group);
        // The group-buy card follows the same rule as the bargain card: it is visible only when
        // its list is non-empty and hidden otherwise.
        GroupBean groupBean = bean.getResult().getGroupBean();
        if (groupBean != null) {

            if (groupBean.getList() != null && groupBean.getList().size() > 0) {

                cvGroup.setVisibility(View.VISIBLE);

                RecyclerView rvGoods = headView.findViewById(com.brilelin.mallchild.R.id.rv_group_goods);
                ImageView iv = headView.findViewById(com.brilelin.mallchild.R.id.iv_group_bg);
                if (!TextUtils.isEmpty(groupBean.getDeploy().getPintuan_image())) {
                    ImageDisplayUtil.display(getActivity(), groupBean.getDeploy().getPintuan_image(), iv);
                }

                headView.findViewById(com.brilelin.mallchild.R.id.rl_group_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), GroupListActivity.class);
                        intent.putExtra("type", 1);
                        start(intent);
                    }
                });

                initGroupGoods(rvGoods, groupBean);
            } else
                cvGroup.setVisibility(View.GONE);
        } else
            cvGroup.setVisibility(View.GONE);

        // Removing before adding keeps exactly one header even when this runs again.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(headView);
    }

    /**
     * Fills the horizontal bargain strip, returning early with no list and leaving the strip
     * unset.
     */
    private void initBargainGoods(RecyclerView recyclerView, BargainBean bargainBean) {

        if (bargainBean == null || bargainBean.getList() == null)
            return;

        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 0);
        map.put("bottom_decoration", 0);
        map.put("left_decoration", 10);
        map.put("right_decoration", 10);
        com.brilelin.frame.widget.RecyclerViewSpacesItem itemDecoration = new com.brilelin.frame.widget.RecyclerViewSpacesItem(map);
        // Adds the spacing only once, so repeated calls on the same view don't stack gaps.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        MainBargainAdapter adapter = new MainBargainAdapter();
        // Colors come from the deploy settings of the same bean.
        adapter.setColor(bargainBean.getDeploy().getBargain_color(), bargainBean.getDeploy().getTag_color());

        recyclerView.setAdapter(adapter);

        adapter.replaceData(bargainBean.getList());

        // More than three items get a blank entry of type 1 appended after them; for example, five
        // products give six adapter entries, while three products give three.
        if (bargainBean.getList() != null && bargainBean.getList().size() > 3) {

            BargainBean.ListBean listBean = new BargainBean.ListBean();
            listBean.setType(1);
            adapter.addData(listBean);
        }
    }

    /**
     * Works the same way as initBargainGoods, using the group-buy list, colors and adapter
     * instead.
     */
    private void initGroupGoods(RecyclerView recyclerView, GroupBean groupBean) {

        if (groupBean == null || groupBean.getList() == null)
            return;

        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 0);
        map.put("bottom_decoration", 0);
        map.put("left_decoration", 10);
        map.put("right_decoration", 10);
        com.brilelin.frame.widget.RecyclerViewSpacesItem itemDecoration = new com.brilelin.frame.widget.RecyclerViewSpacesItem(map);
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        MainGroupAdapter adapter = new MainGroupAdapter();
        adapter.setColor(groupBean.getDeploy().getPintuan_color(), groupBean.getDeploy().getTag_color());

        recyclerView.setAdapter(adapter);

        adapter.replaceData(groupBean.getList());

        if (groupBean.getList() != null && groupBean.getList().size() > 3) {

            GroupBean.ListBean listBean = new GroupBean.ListBean();
            listBean.setType(1);
            adapter.addData(listBean);
        }
    }

    /**
     * Returns without setup when there are no banners. Page indicators are set only for two or
     * more banners, and looping is turned off in both cases.
     */
    private void initBanner(ConvenientBanner<HomeHeadBean.ResultBean.BannersBean> convenientBanner, List<HomeHeadBean.ResultBean.BannersBean> banners) {

        if (banners == null || banners.size() == 0)
            return;

        if (banners.size() > 1) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.all_banner_default, R.drawable.all_banner_select});
            convenientBanner.setCanLoop(false);
        } else {
            convenientBanner.setCanLoop(false);
        }

        // Each page is drawn by a new HomeBannerAdapter holder.
        convenientBanner.setPages(new CBViewHolderCreator<HomeBannerAdapter>() {
            @Override
            public HomeBannerAdapter createHolder() {
                return new HomeBannerAdapter();
            }
        }, banners);

    }

    /**
     * Unlike initBanner, this has no empty check and passes sorts straight to HomeSortAdapter.
     */
    private void initSorts(RecyclerView recyclerView, List<HomeHeadBean.ResultBean.NavsBean> sorts) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        HomeSortAdapter sortAdapter = new HomeSortAdapter(sorts);
        recyclerView.setAdapter(sortAdapter);

        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 20);
        map.put("right_decoration", 20);
        RecyclerViewSpacesItem itemDecoration = new RecyclerViewSpacesItem(map);
        // Added once for the same reason as in initBargainGoods.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * A login reloads the screen from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEshopEvent event) {

        // Reloads unless MainActivity is on top and this fragment is shown; so a fragment that is
        // off-front or hidden refreshes, while a visible one keeps its list.
        boolean isFront = ActivityUtils.getTopActivity() instanceof MainActivity;

        LogUtils.d("event.isSuccess==" + event.isRefresh + "\t hidden = " + isHidden() + "\t isFront = " + isFront);

        if (!isFront) {
            onRefresh();
        } else {
            if (isHidden())
                onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page before getHead sends getList down the page-1 path that clears the grid
        // and rebuilds the header.
        page = 1;
        getHead();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Looks the item up in the grid adapter field, not the adapter parameter; a null item ends
        // the click.
        HomeBean.ResultBean.HotProductsBean bean = this.adapter.getItem(position);

        if (bean == null)
            return;

        int id = view.getId();

        if (id == R.id.all_cv_goods) {

            // 子站
            Bundle bundle = new Bundle();
            bundle.putString("link", bean.getDomain());
            // Opens the child-site route with the product's domain as link, then hands the goods
            // URL and name to SignMarkJumpHelper.
            ARouter.getInstance().build("/child/child_main").with(bundle).navigation();

            SignMarkJumpHelper.goSignMark(0, 0, bean.getGoods_url(), bean.getGoods_name());

        } else if (id == R.id.all_tv_e_shop) {

            showLodingDialog();
            // Sends the goods id as a string; only a response code of 10000 shows the success
            // toast and reloads from page 1.
            HttpClient.addEShop(getActivity(), String.valueOf(bean.getGoods_id()), new HttpCallback() {
                @Override
                public void onSuccess(String json) {

                    BaseBean baseBean = GsonUtil.jsonToBean(json, BaseBean.class);
                    if (baseBean.code == 10000) {
                        ToastUtil.showShort(R.string.all_str_add_eshop_success);
                        onRefresh();
                    }

                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShort(msg);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    dissmissDialog();
                }
            });
        }
    }

    @OnClick({R2.id.rl_search, R2.id.tv_go_back, R2.id.iv_top, R2.id.iv_back})
    public void onViewClicked(View view) {

        int id = view.getId();

        if (id == R.id.rl_search) {

            start(SearchActivity.class);

        } else if (id == R.id.tv_go_back) {

            // Go-back and back fire the same VIEW intent with a custom-scheme URI, so whichever
            // app handles that scheme takes over.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("tookeen://sold_main"));
            ActivityUtils.startActivity(intent);
        } else if (id == R.id.iv_back) {

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("tookeen://sold_main"));
            ActivityUtils.startActivity(intent);

        } else if (id == R.id.iv_top) {

            rvGoods.smoothScrollToPosition(0);

        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Requests the next page while below totalPage; for example, with totalPage 3 and page 3,
        // the footer shows its end state instead.
        if (page < totalPage) {
            page++;
            getList();
        } else
            adapter.loadMoreEnd();
    }


}
