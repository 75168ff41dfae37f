/*
 * Shows the shop's home screen: a two-column goods grid under one header view that holds banners,
 * category shortcuts, bargain and group-buy strips and store info. Each load runs as a chain:
 * getHead fetches the header data into bean, and its onFinished starts getList, which on page 1
 * rebuilds the grid and header from that bean and on later pages appends goods. The page counters
 * page and pageTotal are shared by getList, the load-more callback and onRefresh. Pull-to-refresh,
 * a login event, a shop refresh event and a successful add-to-shop action all restart the chain
 * through onRefresh.
 */
package com.brilelin.mallchild.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.activity.GroupListActivity;
import com.brilelin.mallchild.activity.MainActivity;
import com.brilelin.mallchild.activity.MyBargainListActivity;
import com.brilelin.mallchild.activity.SearchActivity;
import com.brilelin.mallchild.adapter.HomeAdapter;
import com.brilelin.mallchild.adapter.HomeBannerAdapter;
import com.brilelin.mallchild.adapter.HomeTabSortAdapter;
import com.brilelin.mallchild.adapter.MainBargainAdapter;
import com.brilelin.mallchild.adapter.MainGroupAdapter;
import com.brilelin.mallchild.base.BaseBean;
import com.brilelin.mallchild.base.BaseFragment;
import com.brilelin.mallchild.base.H5;
import com.brilelin.mallchild.data.event.RefreshEshopEvent;
import com.brilelin.mallchild.entity.BargainBean;
import com.brilelin.mallchild.entity.GroupBean;
import com.brilelin.mallchild.entity.HomeBean;
import com.brilelin.mallchild.entity.HomeHeadBean;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.mallchild.utils.HttpClient;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R.id.rl_search)
    LinearLayout rl_search;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @BindView(R.id.tv_storeName)
    TextView storeName;
    @BindView(R.id.iv_storeImage)
    ImageView storeImage;
    private HomeAdapter adapter;
    /**
     * One-based page number sent with the list request. Load-more raises it, a failed load-more
     * lowers it again and onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * Page count from the latest list response. It starts at 1, so load-more stops at once until a
     * response reports more pages.
     */
    private int pageTotal = 1;
    /**
     * Header data from the last successful head request. A failed request leaves the previous
     * value in place, and getList and initHead read the header sections from it.
     */
    private HomeHeadBean bean;
    private List<HomeBean.ResultBean.GoodsListBean> list;

    @Override
    protected int getLayoutID() {
        return R.layout.child_fragment_child_home;
    }

    @Override
    protected void init() {
        adapter = new HomeAdapter();
        // Two-column goods grid with spacing 10 on every side. The decoration is flagged as having
        // a header because initHead puts one header view above the goods.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        HashMap<String, Integer> spaceMaps = new HashMap<>(16);
        spaceMaps.put("top_decoration", 10);
        spaceMaps.put("bottom_decoration", 10);
        spaceMaps.put("left_decoration", 10);
        spaceMaps.put("right_decoration", 10);
        RecyclerViewSpacesItem spaceItem = new RecyclerViewSpacesItem(spaceMaps);
        spaceItem.setHaveHeader(true);
        rvGoods.addItemDecoration(spaceItem);
        rvGoods.setLayoutManager(manager);
        rvGoods.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, rvGoods);
        refresh.setOnRefreshListener(this);
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Starts the first load; the goods list follows from getHead's onFinished.
        getHead();
    }


    /**
     * Estimates the vertical scroll offset as position × first visible item height − that item's
     * top. For example, position 4 with 200-pixel items and a top of −50 gives 4 × 200 + 50 = 850.
     * The estimate is exact only when every item above has the same height as the first visible
     * one, and it requires a LinearLayoutManager (GridLayoutManager is one).
     */
    public int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void getHead() {
        // During a pull-to-refresh the swipe spinner already shows progress, so the loading dialog
        // appears only for other loads.
        if (refresh != null && !refresh.isRefreshing()) {
            showLodingDialog();
        }
        HttpClient.getHomeHead(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(String objStr) {
                // bean is replaced only when a response parses; the list request reads it later.
                bean = GsonUtil.jsonToBean(objStr, HomeHeadBean.class);
            }

            @Override
            public void onFail(int code, String desc) {
                ToastUtil.showShort(desc);
                dissmissDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The list request starts from onFinished, not onSuccess. If no header was ever
                // loaded, getList's page-1 branch clears the grid and stops before showing any
                // goods.
                getList();
            }
        });
    }

    private void getList() {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", MemberUtils.getToken());
        map.put("page", page + "");
        HttpClient.getHomeGoodsList(getActivity(), map, new HttpCallback() {
            // Each getList call creates its own callback, so this flag marks only the request that
            // failed.
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String objStr) {
                // unbind sets the bound views to null. A response that arrives after that returns
                // here without touching the adapter or views.
                if (llStoreInfo == null) return;
                HomeBean bean = GsonUtil.jsonToBean(objStr, HomeBean.class);
                HomeBean.ResultBean result = bean.getResult();
                // pageTotal updates on every page, so onLoadMoreRequested always compares against
                // the latest count.
                pageTotal = result.getPage_total();
                List<HomeBean.ResultBean.GoodsListBean> goodsList = bean.getResult().getGoods_list();
                // Page 1 replaces the goods and rebuilds the header; later pages only append to
                // the existing goods.
                if (page == 1) {
                    adapter.clear();
                    adapter.removeAllHeaderView();
                    // With no header result the grid stays empty after the clear. The dialog and
                    // spinner are still reset in onFinished.
                    if (ChildHomeFragment.this.bean == null || ChildHomeFragment.this.bean.getResult() == null) {
                        return;
                    }
                    adapter.setNewData(ChildHomeFragment.this.list = goodsList);
                    // The header is rebuilt on every page-1 load, so banners, shortcuts and
                    // promotion strips follow the newest head response.
                    initHead(ChildHomeFragment.this.bean.getResult().getBanners(), ChildHomeFragment.this.bean.getResult().getNavs());
                    HomeHeadBean.ResultBean.StoreInfo storeInfo = ChildHomeFragment.this.bean.getResult().getStore_info();
                    // The store row is shown only when the head response carries store info;
                    // otherwise it is hidden.
                    if (storeInfo != null) {
                        storeName.setText(storeInfo.getStore_name());
                        ImageDisplayUtil.display(getActivity(), storeInfo.getStore_logo(), storeImage);
                        llStoreInfo.setVisibility(View.VISIBLE);
                    } else {
                        llStoreInfo.setVisibility(View.GONE);
                    }
                } else {
                    adapter.addData(goodsList);
                }
            }

            @Override
            public void onFail(int code, String desc) {
                //网络错误和后台返回的错误统一提示
                ToastUtil.showShort(desc);
                // A failed load-more steps back; the footer then shows its failed state and a
                // tap asks for the same page again.
                if (page > 1) {
                    page--;
                    loadMoreFailed = true;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The dialog and spinner are reset after every list request, whether it was page 1
                // or a load-more.
                dissmissDialog();
                if (refresh != null) refresh.setRefreshing(false);
                // A failed flag puts the footer into its failed state; otherwise the footer
                // returns to idle so the next scroll to the end can ask again.
                if (loadMoreFailed) adapter.loadMoreFail();
                else adapter.loadMoreComplete();
            }
        });
    }

    /**
     * Asks for the next page while any remain. For example, with pageTotal 3 and page 2, page
     * becomes 3 and is fetched; at page 3 the footer is switched to its end state instead.
     */
    @Override
    public void onLoadMoreRequested() {
        if (page < pageTotal) {
            page++;
            getList();
        } else {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        }
    }

    /**
     * 初始化头部
     */

    private void initHead(List<HomeHeadBean.ResultBean.BannersBean> banners, List<HomeHeadBean.ResultBean.NavsBean> sorts) {
        // A new header view is inflated for each call. The adapter attaches it later, so no parent
        // is given here.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.child_view_home_head, null);
        ConvenientBanner banner = headView.findViewById(R.id.all_home_banner);
        RecyclerView rvSort = headView.findViewById(R.id.all_rv_sorts);
        initBanner(banner, banners);
        initSorts(rvSort, sorts);
        CardView cvBargain = headView.findViewById(R.id.cv_bargain);
        // The bargain card shows only when bargain data exists and its list has at least one
        // entry; otherwise it is hidden.
        if (bean.getResult().getBargain() != null) {
            if (bean.getResult().getBargain().getList()==null ||
                    bean.getResult().getBargain().getList().size()<=0){
                cvBargain.setVisibility(View.GONE);
            }else {
                cvBargain.setVisibility(View.VISIBLE);
                // This is the horizontal list inside the header, not the fragment's goods grid
                // field of the same name.
                RecyclerView rvGoods=headView.findViewById(R.id.rv_goods);
                ImageView ivGoods=headView.findViewById(R.id.iv_bg);
                // The background image loads only when the deploy section gives a non-empty URL;
                // otherwise the layout's own image stays.
                if (!TextUtils.isEmpty(bean.getResult().getBargain().getDeploy().getBargain_image())){
                    ImageDisplayUtil.display(getActivity(),bean.getResult().getBargain().getDeploy().getBargain_image(),ivGoods);
                }
                headView.findViewById(R.id.rl_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start(MyBargainListActivity.class);
                    }
                });
                initBargainGoods(rvGoods,bean.getResult().getBargain());
            }
        }else {
            cvBargain.setVisibility(View.GONE);
        }
        CardView cvGroup = headView.findViewById(R.id.cv_group);
        // The group-buy card follows the same rule as the bargain card: it is hidden when the data
        // is missing or its list is empty.
        GroupBean pintuan=bean.getResult().getPintuan();
        if (pintuan != null) {
            if (pintuan.getList()==null ||
                    pintuan.getList().size()<=0){
                cvGroup.setVisibility(View.GONE);
            }else {
                cvGroup.setVisibility(View.VISIBLE);
                RecyclerView rvGoods=headView.findViewById(R.id.rv_group_goods);
                ImageView ivGoods=headView.findViewById(R.id.iv_group_bg);
                if (!TextUtils.isEmpty(pintuan.getDeploy().getPintuan_image())){
                    ImageDisplayUtil.display(getActivity(),pintuan.getDeploy().getPintuan_image(),ivGoods);
                }
                headView.findViewById(R.id.rl_group_bg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start(GroupListActivity.class);
                    }
                });
                initGroupGoods(rvGoods,pintuan);
            }
        }else {
            cvGroup.setVisibility(View.GONE);
        }
        // Removing old headers first keeps the adapter at exactly one header.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(headView);
    }
    /**
     * Fills a header strip with bargain goods in a horizontal row. Nothing is set up when the data
     * or its list is null.
     */
    private void initBargainGoods(RecyclerView rvGoods,BargainBean bargain){
        if (bargain==null || bargain.getList()==null){
            return;
        }
        HashMap<String, Integer> spaceMaps = new HashMap<>(16);
        spaceMaps.put("top_decoration", 0);
        spaceMaps.put("bottom_decoration", 0);
        spaceMaps.put("left_decoration", 10);
        spaceMaps.put("right_decoration", 10);
        RecyclerViewSpacesItem spaceItem = new RecyclerViewSpacesItem(spaceMaps);
        // This guard keeps the side spacing from stacking if the same RecyclerView is set up
        // again.
        if (rvGoods.getItemDecorationCount()==0)
            rvGoods.addItemDecoration(spaceItem);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setLayoutManager(manager);
        MainBargainAdapter adapter=new MainBargainAdapter();
        rvGoods.setAdapter(adapter);
        adapter.replaceData(bargain.getList());
        // With more than three entries, a blank item of type 1 is added at the end. For example, 4
        // goods give 5 adapter items, while 3 goods give 3.
        if (bargain.getList()!=null && bargain.getList().size()>3){
            BargainBean.ListBean item=new BargainBean.ListBean();
            item.setType(1);
            adapter.addData(item);
        }
    }
    /**
     * Same setup as initBargainGoods, but for group-buy goods with MainGroupAdapter and GroupBean
     * items.
     */
    private void initGroupGoods(RecyclerView rvGoods,GroupBean pintuan){
        if (pintuan==null || pintuan.getList()==null){
            return;
        }
        HashMap<String, Integer> spaceMaps = new HashMap<>(16);
        spaceMaps.put("top_decoration", 0);
        spaceMaps.put("bottom_decoration", 0);
        spaceMaps.put("left_decoration", 10);
        spaceMaps.put("right_decoration", 10);
        RecyclerViewSpacesItem spaceItem = new RecyclerViewSpacesItem(spaceMaps);
        if (rvGoods.getItemDecorationCount()==0)
        rvGoods.addItemDecoration(spaceItem);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setLayoutManager(manager);
        MainGroupAdapter adapter=new MainGroupAdapter();
        rvGoods.setAdapter(adapter);
        adapter.replaceData(pintuan.getList());
        // Same rule as the bargain strip: more than three entries adds a trailing type-1 item.
        if (pintuan.getList()!=null && pintuan.getList().size()>3){
            GroupBean.ListBean item=new GroupBean.ListBean();
            item.setType(1);
            adapter.addData(item);
        }
    }

    /**
     * Hides the banner when the list is null or empty.
     */
    private void initBanner(ConvenientBanner<HomeHeadBean.ResultBean.BannersBean> banner, List<HomeHeadBean.ResultBean.BannersBean> banners) {
        if (banners != null && banners.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            // With two or more pages, the page indicator is set and, unless it is already turning,
            // auto-turning starts every 4000 ms. A single page gets no indicator and has looping
            // turned off.
            if (banners.size() > 1) {
                banner.setPageIndicator(new int[]{R.drawable.child_banner_default, R.drawable.child_banner_select});
                if (!banner.isTurning())
                    banner.startTurning(4000);
            } else {
                banner.setCanLoop(false);
            }
            banner.setPages(new CBViewHolderCreator<HomeBannerAdapter>() {
                @Override
                public HomeBannerAdapter createHolder() {
                    return new HomeBannerAdapter();
                }
            }, banners);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the category shortcut grid. A null or empty list leaves the RecyclerView untouched,
     * with no adapter set.
     */
    private void initSorts(RecyclerView rvSort, List<HomeHeadBean.ResultBean.NavsBean> sorts) {
        if (sorts != null && sorts.size() > 0) {
            HomeTabSortAdapter adapter = new HomeTabSortAdapter(mActivity, 0, "");
            rvSort.setAdapter(adapter);
            // Five shortcuts per row. Vertical scrolling is switched off so the grid inside the
            // header never scrolls on its own.
            rvSort.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            HashMap<String, Integer> spaceMaps = new HashMap<>(16);
            spaceMaps.put("top_decoration", 15);
            spaceMaps.put("bottom_decoration", 15);
            spaceMaps.put("left_decoration", 0);
            spaceMaps.put("right_decoration", 0);
            RecyclerViewSpacesItem spaceItem = new RecyclerViewSpacesItem(spaceMaps);
            // Only the first call adds the 15-unit top and bottom spacing, so repeat setups do not
            // stack it.
            if (rvSort.getItemDecorationCount() == 0) {
                rvSort.addItemDecoration(spaceItem);
            }
            adapter.replaceData(sorts);
        }
    }

    /**
     * Reloads from the first page. The header is fetched again, then page 1 of the goods.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getHead();
    }

    /**
     * Loads only if no header data has been stored yet; otherwise it does nothing.
     */
    public void getData() {
        if (bean == null) {
            getHead();
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Only a successful login reloads the page.
        if (event.isSuccess) {
            onRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from this fragment's goods adapter; the adapter argument is not used. A
        // null item ends the handler.
        HomeBean.ResultBean.GoodsListBean bean1 = this.adapter.getItem(position);
        if (bean1 == null) return;
        int viewId = view.getId();
        if (viewId == R.id.child_cv_goods) {
            // The goods card opens the detail page, whose address is the goods-detail base URL
            // with the goods id appended.
            SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().GOODS_DETAIL + bean1.getGoods_id(), getString(R.string.child_str_goods_info));
        } else if (viewId == R.id.all_tv_e_shop) {
            showLodingDialog();
            HttpClient.addEShop(getActivity(), String.valueOf(bean1.getGoods_id()), new HttpCallback() {
                @Override
                public void onSuccess(String objStr) {
                    BaseBean bean = GsonUtil.jsonToBean(objStr, BaseBean.class);
                    // Only response code 10000 counts as added. It shows a toast and reloads the
                    // whole page, while any other code passes silently.
                    if (bean.code == 10000) {
                        ToastUtil.showShort(R.string.child_str_add_eshop_success);
                        onRefresh();
                    }
                }

                @Override
                public void onFail(int code, String desc) {
                    ToastUtil.showShort(desc);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    dissmissDialog();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEshopEvent event) {
        boolean isFront = false;
        // The fragment counts as in front only when the top activity is MainActivity.
        if (ActivityUtils.getTopActivity() instanceof MainActivity) {
            isFront = true;
        }
        LogUtils.d("event.isSuccess==" + event.isRefresh + "\t hidden = " + isHidden() + "\t isFront = " + isFront);
        // Reloads in every case except when MainActivity is on top and this fragment is visible;
        // then the event is ignored.
        if (!isFront) {
            onRefresh();
        } else {
            if (isHidden()) {
                onRefresh();
            }
        }

    }

    @OnClick({R.id.rl_search,R.id.tv_new,R.id.iv_top})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_search) {
            start(SearchActivity.class);
        }else if (view.getId()==R.id.tv_new){
            // Opens a custom-scheme URI through ACTION_VIEW, so whichever activity handles that
            // scheme receives it.
            Intent openUrl = new Intent(Intent.ACTION_VIEW);
            openUrl.setData(Uri.parse("tookeen://sold_main"));
            ActivityUtils.startActivity(openUrl);
        }else if (view.getId()==R.id.iv_top){
            // Scrolls the goods grid back to its first position, which is the header.
            rvGoods.smoothScrollToPosition(0);
        }
    }
}
