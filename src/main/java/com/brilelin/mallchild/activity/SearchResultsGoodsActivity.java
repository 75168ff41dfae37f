/*
 * Shows a paged list of goods matching a search word, category or shop, and lets the user re-sort
 * it, refresh it, page through it and switch between list and grid. Sort taps go through
 * changFiltTextColor, which sets the sort_key and sort_order values and restarts at page 1 through
 * onPostHttpSearch. Replies arrive in the shared callbackRecom, which passes the goods to
 * onSearchResultsSuccess. That method replaces page 1 or appends later pages, both in the adapter
 * and in searchInfos. searchInfos is kept so that a list/grid switch can refill a newly built
 * adapter. currPage, totalPage and isLoading are shared by refresh, load-more and the callback,
 * and decide which page is asked for and whether a new request may start.
 */
package com.brilelin.mallchild.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.base.LibBaseActivity;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.callback.RecyclerViewOnScrollListener;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.adapter.SearchResultsGoodsAdapter;
import com.brilelin.mallchild.base.Api;
import com.brilelin.mallchild.base.AppConfig;
import com.brilelin.mallchild.base.H5;
import com.brilelin.mallchild.entity.SearchResultsGoodsBean;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.mallchild.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its adapter's item-click and load-more listener and as the refresh layout's
 * pull-to-refresh listener, so all three paths end in onPostHttpSearch.
 */
public class SearchResultsGoodsActivity extends LibBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "SearchResultsGoodsActivity";
    /**
     * Each tab is turned into a sort_key (type) and sort_order (sort) pair by changFiltTextColor;
     * the tab value itself is never sent to the server.
     */
    private static final int TAB_ALL = 1;//综合排序
    private static final int TAB_NEW = 2;//新品上市
    private static final int TAB_SALES_ASC = 3;//销量正序
    private static final int TAB_SALES_DESC = 4;//销量倒序
    private static final int TAB_PRICE_ASC = 5;//价格正序
    private static final int TAB_PRICE_DESC = 6;//价格倒序

    @BindView(2131427491)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(2131427591)
    RecyclerView recyclerView;

    @BindView(2131427514)
    LinearLayout llParentView;//父布局
    @BindView(2131427517)
    LinearLayout llPullView;//下拉列表
    @BindView(2131427525)
    LinearLayout llSortSynthesise;//综合排序布局
    @BindView(2131427743)
    TextView tvSortSynthesise;//综合排序
    @BindView(2131427740)
    TextView tvSortNew;//新品上市
    @BindView(2131427523)
    LinearLayout llSortPrice;
    @BindView(2131427741)
    TextView tvSortPrice;//按价格排序
    @BindView(2131427470)
    ImageView ivSortPrice;//按价格正、倒序icon
    @BindView(2131427524)
    LinearLayout llSortSalesVolume;
    @BindView(2131427742)
    TextView tvSortSalesVolume;//按销量排序
    @BindView(2131427471)
    ImageView ivSortSales;//按销量正倒序icon
    @BindView(2131427727)
    TextView tvPullSynthesise;//下拉-综合排序
    @BindView(2131427726)
    TextView tvPullNew;//下拉-新品上市
    @BindView(2131427725)
    TextView tvPullHot;
    @BindView(2131427486)
    ImageView ivView;//切换列表、网格
    @BindView(2131427675)
    LinearLayout toolbar;//顶部标题
    @BindView(2131427688)
    TextView tvBack;//返回键
    @BindView(2131427754)
    TextView tvTop;

    private SearchResultsGoodsAdapter adapterResult;
    /**
     * Mirrors the rows shown by adapterResult, so onItemClick can look up a position and
     * changerAdapterView can refill a new adapter without a request.
     */
    private ArrayList<SearchResultsGoodsBean.ResultBean.GoodsListBean> searchInfos;
    private GridLayoutManager gridManager;
    private LinearLayoutManager listManager;
    /**
     * Spacing maps for the two layouts: 10 on every side for the grid and 0 for the list, each
     * wrapped in its own decoration object.
     */
    private HashMap<String, Integer> stringIntegerHashMapGrid;
    private HashMap<String, Integer> stringIntegerHashMapList;
    private RecyclerViewSpacesItem itemDecorationGrid, itemDecorationList;
    private View notDataView;//暂无数据页
    private RecyclerViewOnScrollListener recyclerViewOnScrollListener;

    /**
     * currPage is the page to request next or the one in flight; totalPage comes from the last
     * successful reply and limits load-more.
     */
    private int currPage = 1, totalPage = 1;
    /**
     * isLoading blocks a second refresh or load-more until callbackRecom.onFinished clears it;
     * isRecyclerList is true while the linear layout is shown.
     */
    private boolean isLoading = false, isRecyclerList = true;
    private int tabIndex = TAB_ALL;
    @BindView(2131427709)
    TextView tv_keyword;
    @Override
    protected int getLayoutID() {
        return R.layout.child_activity_search_results_goods;
    }

    private String keyword = "";
    /**
     * Sent as sort_order: 1 for ascending and 2 for descending in the sales and price tabs, and 2
     * for the new-goods tab.
     */
    private int sort;
    private int sortId = 0;//类目ID
    /**
     * Sent as sort_key: 1 for the overall tab, 2 for price, 3 for sales and 6 for new goods, as
     * set in changFiltTextColor.
     */
    private int type = 1;        //排序类型
    private String price = "0";
    private String news = "0";
    private int shopType = 0;
    private String shopId = "";

    @Override
    protected void init() {
        refreshLayout.setColorSchemeResources(AppConfig.colors);
        // Inflated against the RecyclerView's parent without attaching it, so its layout params
        // fit that parent; the adapter shows it only when setEmptyView is called.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) recyclerView.getParent(), false);
        ImageView ivCover = notDataView.findViewById(R.id.iv_cover);
        TextView tvHintText = notDataView.findViewById(R.id.tv_hintText);
        ivCover.setImageResource(R.drawable.child_search_empty);
        ivCover.setVisibility(View.VISIBLE);
        tvHintText.setText(R.string.child_str_search_not_data);
        searchInfos = new ArrayList<>();
        // Each extra has a default except search_word and shop_id, which stay null when absent.
        sortId = getIntent().getIntExtra("category_id", 0);
        type = getIntent().getIntExtra("type_sort", type);
        shopType = getIntent().getIntExtra("scene_type", 0);
        keyword = getIntent().getStringExtra("search_word");
        // A null keyword shows as empty text in the label.
        tv_keyword.setText(keyword == null ? "" : keyword);
        shopId = getIntent().getStringExtra("shop_id");

        listManager = new LinearLayoutManager(this);
        gridManager = new GridLayoutManager(this, 2);
        // Starts in list mode, which matches isRecyclerList being true and the list decoration
        // added below.
        recyclerView.setLayoutManager(listManager);
        //grid
        stringIntegerHashMapGrid = new HashMap<>(16);
        // Grid items get 10 on every side, so two columns keep a gap between and around them.
        stringIntegerHashMapGrid.put("top_decoration", 10);
        stringIntegerHashMapGrid.put("bottom_decoration", 10);
        stringIntegerHashMapGrid.put("left_decoration", 10);
        stringIntegerHashMapGrid.put("right_decoration", 10);
        itemDecorationGrid = new RecyclerViewSpacesItem(stringIntegerHashMapGrid);

        //list
        stringIntegerHashMapList = new HashMap<>(16);
        stringIntegerHashMapList.put("top_decoration", 0);
        stringIntegerHashMapList.put("bottom_decoration", 0);
        stringIntegerHashMapList.put("left_decoration", 0);
        stringIntegerHashMapList.put("right_decoration", 0);
        itemDecorationList = new RecyclerViewSpacesItem(stringIntegerHashMapList);

        // Only one of the two decorations is attached at a time; changerAdapterView removes one
        // before adding the other so the spacing does not stack.
        recyclerView.addItemDecoration(itemDecorationList);
        adapterResult = new SearchResultsGoodsAdapter(R.layout.child_item_search_results_list);
        recyclerView.setAdapter(adapterResult);
        // Shows the spinner at once, before the first request is sent.
        refreshLayout.setRefreshing(true);
        currPage = 1;
        // Highlights the default overall tab and sends the first page-1 request, so the first
        // search starts from here rather than from setListeners.
        changFiltTextColor(tabIndex);
        adapterResult.setOnItemClickListener(this);
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void setListeners() {
        addOnAdapterListeners();
        // Tapping the empty view repeats the search with the current page and sort settings.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPostHttpSearch();
            }
        });
        refreshLayout.setOnRefreshListener(this);

        // The scroll listener is kept in a field so the back-to-top tap can reset its distance.
        recyclerViewOnScrollListener = new RecyclerViewOnScrollListener(tvTop, recyclerView);
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }

    /**
     * Listeners are attached to the adapter object, so every adapter built in changerAdapterView
     * must call this again or clicks and load-more stop working.
     */
    private void addOnAdapterListeners() {
        adapterResult.setOnItemClickListener(this);
        adapterResult.setOnLoadMoreListener(this, recyclerView);
    }

    private HttpCallback callbackRecom = new HttpCallback() {
        // Set by a failed load-more; this callback is shared, so onFinished clears it again.
        private boolean loadMoreFailed;

        @Override
        public void onSuccess(String response) {
            // The reply is parsed into a SearchResultsGoodsBean; a missing result on page 1 shows
            // the empty view, while on later pages the server message is shown instead.
            SearchResultsGoodsBean searchHotBean = GsonUtil.jsonToBean(response, SearchResultsGoodsBean.class);
            SearchResultsGoodsBean.ResultBean result = searchHotBean.getResult();
            if (result != null) {
                List<SearchResultsGoodsBean.ResultBean.GoodsListBean> dataList = result.getGoods_list();
                onSearchResultsSuccess(dataList, result.getPage_total());
            } else {
                if (1 == currPage) {
                    adapterResult.setEmptyView(notDataView);
                } else {
                    ToastUtils.showShort(searchHotBean.getMsg());
                }
            }
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            // A failure on page 1 shows a fixed "no goods" message, while later pages step
            // currPage back and show the server's message only when it is not empty.
            if (1 == currPage) {
                ToastUtils.showShort(R.string.child_str_goods_not_data);
            } else {
                currPage--;
                loadMoreFailed = true;
                if (!StringUtils.isEmpty(errMsg)) {
                    ToastUtils.showShort(errMsg);
                }
            }
        }

        @Override
        public void onError(Throwable ex) {
            // A network error shows a fixed message; unlike onFail, this path leaves currPage
            // unchanged.
            ToastUtils.showShort(R.string.lib_net_fail);
        }

        @Override
        public void onFinished() {
            // Runs after success, failure or error, so the spinner, the load-more footer and
            // isLoading are reset in one place.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (adapterResult != null) {
                // A failed load-more leaves the footer in its retry state; otherwise the footer is
                // marked complete so the next scroll can ask for more.
                if (loadMoreFailed) adapterResult.loadMoreFail();
                else adapterResult.loadMoreComplete();
            }
            loadMoreFailed = false;
            isLoading = false;
        }
    };

    /**
     * Builds the request from the current fields, so callers set type, sort and currPage before
     * calling; page 1 also shows the spinner and jumps to the top.
     */
    private void onPostHttpSearch() {
        if (1 == currPage) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
                recyclerView.scrollToPosition(0);
            }
        }
        // For example, the price tab in descending order on page 3 sends sort_key "2", sort_order
        // "2", page "3" and per_page "20".
        HashMap<String, String> parameters = new HashMap<>(16);
        parameters.put("loginToken", MemberUtils.getToken());
        parameters.put("sort_key", String.valueOf(type));
        parameters.put("sort_order", String.valueOf(sort));
        parameters.put("keyword", keyword);
        parameters.put("sortId", String.valueOf(sortId));
        parameters.put("shopType", String.valueOf(shopType));
        parameters.put("shopId", shopId);//店铺id
        parameters.put("cat_id", 0 + "");
        parameters.put("price", price);
        parameters.put("news", news);
        parameters.put("page", String.valueOf(currPage));
        parameters.put("per_page", "20");
        // Every request reports back to callbackRecom, whatever started it.
        HttpUtil.sendHttpPost(mContext, UserUtil.getBaseUrl() + Api.STORE_GOODS, parameters, true, callbackRecom);
    }


    /**
     * 处理搜索结果：第一页替换数据，其余页追加
     */
    public void onSearchResultsSuccess(List<SearchResultsGoodsBean.ResultBean.GoodsListBean> dataList, int totalPage) {
        // The total from every reply replaces the stored one, so load-more bounds follow the
        // latest answer.
        this.totalPage = totalPage;
        if (1 == this.currPage) {
            // An empty first page shows the empty view and returns before searchInfos is touched.
            if (dataList == null || dataList.size() == 0) {
                adapterResult.setEmptyView(notDataView);
                return;
            }
            searchInfos.clear();
            // With totalPage 3 on page 1, load-more is enabled; with totalPage 1 it is disabled,
            // because 1 < 1 is false.
            adapterResult.setEnableLoadMore(this.currPage < this.totalPage);
            adapterResult.replaceData(dataList);
            // Also turns load-more off when the first page does not fill the screen, so no footer
            // waits for a scroll that cannot happen.
            adapterResult.disableLoadMoreIfNotFullPage(recyclerView);
        } else {
            // Later pages are appended, so rows from earlier pages stay in place.
            adapterResult.addData(dataList);
        }
        // Runs for both branches, so searchInfos holds the same rows as the adapter.
        searchInfos.addAll(dataList);
    }

    /**
     * 点击右上角view切换list、grid
     */
    private void changerAdapterView() {
        // Each switch builds a new adapter with the other item layout and reuses the stored rows
        // instead of asking the server again.
        if (isRecyclerList) {//切换到grid
            recyclerView.setLayoutManager(gridManager);
            recyclerView.removeItemDecoration(itemDecorationList);
            recyclerView.addItemDecoration(itemDecorationGrid);
            adapterResult = new SearchResultsGoodsAdapter(R.layout.child_item_search_results_grid);
            // Must run before setAdapter so the load-more listener is bound to this RecyclerView.
            addOnAdapterListeners();
            recyclerView.setAdapter(adapterResult);
            // In grid mode, load-more is enabled again only while currPage is below totalPage.
            adapterResult.setEnableLoadMore(currPage < totalPage);
            adapterResult.replaceData(searchInfos);
            // The icon shows the layout that the next tap will switch to, so grid mode shows the
            // list icon.
            ivView.setImageResource(R.drawable.child_icon_recycler_list);
        } else {//切换到list
            recyclerView.setLayoutManager(listManager);
            recyclerView.removeItemDecoration(itemDecorationGrid);
            recyclerView.addItemDecoration(itemDecorationList);
            adapterResult = new SearchResultsGoodsAdapter(R.layout.child_item_search_results_list);
            addOnAdapterListeners();
            recyclerView.setAdapter(adapterResult);
            adapterResult.replaceData(searchInfos);
            ivView.setImageResource(R.drawable.child_icon_recycler_grid);
        }
        // Flipped last, so both branches test the mode that was showing when the tap came.
        isRecyclerList = !isRecyclerList;
    }

    @OnClick({2131427688, 2131427627,
            2131427743, 2131427486,
            2131427525, 2131427740, 2131427742, 2131427741,
            2131427524, 2131427523,
            2131427727, 2131427726, 2131427725,
            2131427514, 2131427517, 2131427754})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.tv_back) {//退出
            finish();
        } else if (id == R.id.search_layout) {
            start(SearchActivity.class);
        } else if (id == R.id.ll_sort_sales_volume || id == R.id.tv_sort_sales_volume) {//销量
            // The first tap on sales sorts ascending, and a second tap flips it to descending;
            // changFiltTextColor sets sort again from the chosen tab.
            if (tabIndex == TAB_SALES_ASC) {
                sort = 2;
                changFiltTextColor(TAB_SALES_DESC);
            } else {
                sort = 1;
                changFiltTextColor(TAB_SALES_ASC);
            }
        } else if (id == R.id.ll_sort_price || id == R.id.tv_sort_price) {//价格
            // Price works like sales: any tab other than ascending price goes to ascending, and
            // ascending goes to descending.
            if (tabIndex == TAB_PRICE_ASC) {
                sort = 2;
                changFiltTextColor(TAB_PRICE_DESC);
            } else {
                sort = 1;
                changFiltTextColor(TAB_PRICE_ASC);
            }
        } else if (id == R.id.tv_pull_synthesise || id == R.id.ll_sort_synthesise || id == R.id.tv_sort_synthesise) {//综合排序
            // Tapping the tab that is already chosen sends no new request; it only closes the
            // pull-down list.
            if (tabIndex != TAB_ALL) {
                changFiltTextColor(TAB_ALL);
            }
            // Closing the pull-down here also covers taps that come from the pull-down list
            // itself.
            llPullView.setVisibility(View.GONE);
        } else if (id == R.id.tv_pull_new || id == R.id.tv_sort_new) {//新品上市
            if (tabIndex != TAB_NEW) {
                changFiltTextColor(TAB_NEW);
            }
            llPullView.setVisibility(View.GONE);
        } else if (id == R.id.ll_parent_view || id == R.id.ll_pull_view) {//父布局、下拉页面
            llPullView.setVisibility(View.GONE);
        } else if (id == R.id.iv_view) {//切换列表形式
            changerAdapterView();
        } else if (id == R.id.tv_top) {
            // Resetting the listener's stored distance keeps it in step with the jump back to
            // position 0.
            recyclerViewOnScrollListener.setmDistance(0);
            recyclerView.scrollToPosition(0);
            tvTop.setVisibility(View.GONE);
        }

    }

    /**
     * 切换排序标签的选中样式并重新搜索
     */
    private void changFiltTextColor(int tabIndex) {
        // All labels and both arrows are reset first, so only the chosen tab stays highlighted
        // afterwards.
        tvSortSynthesise.setTextColor(ContextCompat.getColor(mContext, R.color.lib_text_color_gray_3));
        tvSortNew.setTextColor(ContextCompat.getColor(mContext, R.color.lib_text_color_gray_3));
        tvSortPrice.setTextColor(ContextCompat.getColor(mContext, R.color.lib_text_color_gray_3));
        tvSortSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.lib_text_color_gray_3));
        ivSortPrice.setImageResource(R.drawable.child_icon_asc_desc);
        ivSortSales.setImageResource(R.drawable.child_icon_asc_desc);
        // The overall tab changes only type; sort keeps whatever value it had before.
        if (tabIndex == TAB_ALL) {
            type = 1;
            tvSortSynthesise.setTextColor(ContextCompat.getColor(mContext, R.color.lib_violet));
        } else if (tabIndex == TAB_NEW) {
            type = 6;
            sort = 2;
            tvSortNew.setTextColor(ContextCompat.getColor(mContext, R.color.lib_violet));
        } else if (tabIndex == TAB_PRICE_ASC) {
            type = 2;
            sort = 1;
            tvSortPrice.setTextColor(ContextCompat.getColor(mContext, R.color.lib_violet));
            ivSortPrice.setImageResource(R.drawable.child_icon_asc);
        } else if (tabIndex == TAB_PRICE_DESC) {
            type = 2;
            sort = 2;
            tvSortPrice.setTextColor(ContextCompat.getColor(mContext, R.color.lib_violet));
            ivSortPrice.setImageResource(R.drawable.child_icon_desc);
        } else if (tabIndex == TAB_SALES_ASC) {
            type = 3;
            sort = 1;
            tvSortSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.lib_violet));
            ivSortSales.setImageResource(R.drawable.child_icon_asc);
        } else if (tabIndex == TAB_SALES_DESC) {
            type = 3;
            sort = 2;
            tvSortSalesVolume.setTextColor(ContextCompat.getColor(mContext, R.color.lib_violet));
            ivSortSales.setImageResource(R.drawable.child_icon_desc);
        }
        // Stored after the branch so onViewClicked can compare against it to choose between
        // ascending and descending on the next tap.
        this.tabIndex = tabIndex;
        // Every tab change restarts from page 1, which makes onSearchResultsSuccess replace the
        // rows instead of appending them.
        currPage = 1;
        onPostHttpSearch();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes searchInfos, which is filled alongside the adapter, and the goods
        // id is added to the end of the detail page address.
        SearchResultsGoodsBean.ResultBean.GoodsListBean searchInfo = searchInfos.get(position);
        if (searchInfo != null) {
            SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().GOODS_DETAIL + searchInfo.getGoods_id(), getString(R.string.child_str_goods_info));
        }
    }

    public void doJumph5(int typeId) {
    }

    @Override
    public void onLoadMoreRequested() {
        // With currPage 2 and totalPage 2 the footer is ended and no request is sent; with
        // currPage 1 and totalPage 2, page 2 is requested.
        if (currPage >= totalPage) {
            adapterResult.loadMoreEnd();
        } else {
            // Skips the request while a refresh or another page is still loading, so currPage is
            // not raised twice.
            if (isLoading) {
                return;
            }
            isLoading = true;
            // The page number is raised before the request; onFail steps it back if the request
            // fails.
            currPage++;
            onPostHttpSearch();
        }
    }

    @Override
    public void onRefresh() {
        // A pull while a request is still loading is ignored; otherwise the search restarts at
        // page 1 with the current sort settings.
        if (!isLoading) {
            isLoading = true;
            currPage = 1;
            onPostHttpSearch();
        }
    }
}
