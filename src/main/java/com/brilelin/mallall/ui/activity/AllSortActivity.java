/*
 * Shows a shop's goods as a horizontal row of categories above a two-column, paged,
 * pull-to-refresh grid. init sets up both lists, then getSorts loads the categories. It checks the
 * one matching the sort_id extra, or the first, and calls onRefresh to request page 1. Category
 * taps, tab taps, pull-to-refresh and load-more share sortId, pageNum, page_now, total_page and
 * isMore. Each of them resets or advances pageNum before calling getGoodsList. Its callbacks
 * replace the grid on page 1, append on later pages, and clear whichever loading indicator was
 * shown.
 */
package com.brilelin.mallall.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseActivity;
import com.brilelin.mallall.base.BaseBean;
import com.brilelin.mallall.data.bean.GoodsList;
import com.brilelin.mallall.data.bean.SortBean;
import com.brilelin.mallall.data.event.RefreshEshopEvent;
import com.brilelin.mallall.ui.adapter.GoodsSortAdapter;
import com.brilelin.mallall.ui.adapter.SearchResultGoodsAdapter;
import com.brilelin.mallall.utils.HttpClient;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺商品-所有商品
 */
public class AllSortActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_sorts)
    RecyclerView rvSorts;            // 商品分类列表
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_new_product)
    TextView tvNewProduct;
    @BindView(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;            // 商品列表
    private GoodsSortAdapter sortAdapter;
    private SearchResultGoodsAdapter goodsAdapter;
    private View emptyView;
    /**
     * Category id sent with every goods request. getGoodsList parses it with Integer.valueOf, so
     * it must hold a numeric id before the first request, which getSorts ensures.
     */
    private String sortId;                  // 分类id
    /**
     * Adapter index of the currently checked category, kept so the next selection can uncheck it.
     */
    private int sortLastPosition = 0;   // 上次点击分类的索引
    private final int TAB_ALL = 0;
    private final int TAB_PRICE = 1;
    private final int TAB_NEW_GOODS = 2;
    /**
     * Currently highlighted tab, one of TAB_ALL, TAB_PRICE or TAB_NEW_GOODS. A tab click reloads
     * only when the tapped tab differs from this value.
     */
    private int TEMP_TAB = TAB_ALL;
    /**
     * Page number for the next request. Refresh, category changes and tab changes reset it to 1;
     * load-more increments it.
     */
    private int pageNum = 1;        //默认第一页
    private boolean hasMore = false;
    private int price = 0;
    private int news = 0;
    /**
     * total_page and page_now are copied from each goods response and compared in
     * onLoadMoreRequested. isMore marks a request started by load-more, so no dialog is shown for
     * it.
     */
    private int total_page = 1;
    private int page_now = 1;
    private boolean isMore = false;

    @Override
    protected int getLayoutID() {
        return R.layout.all_activity_sort;
    }

    @Override
    protected void init() {
        tvTitle.setText(R.string.all_str_all_goods);
        Bundle bundle = getIntent().getExtras();
        // Without extras, sortId stays null and getSorts falls back to the first category. With
        // extras but no sort_id, it becomes "0" and is matched against category ids like any other
        // value.
        if (null != bundle) {
            sortId = bundle.getString("sort_id", "0");
        }
        // Highlights the All tab before any data has loaded.
        changeTab(TAB_ALL);

        // 商品分类列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSorts.setLayoutManager(linearLayoutManager);
        sortAdapter = new GoodsSortAdapter();
        sortAdapter.setOnItemChildClickListener(this);
        rvSorts.setAdapter(sortAdapter);

        refresh.setOnRefreshListener(this);

        // The empty view is inflated once and reused whenever the first page comes back empty or a
        // request fails.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        emptyView.findViewById(R.id.iv_cover).setVisibility(View.VISIBLE);
        TextView noDataTextView = emptyView.findViewById(R.id.tv_hintText);
        noDataTextView.setText(R.string.all_str_no_data);

        // 商品列表、商品分类
        initList();
        getSorts();
    }

    /**
     * 商品列表处理
     */
    private void initList() {
        // Adding the spacing decoration only when none exists keeps repeated initList calls from
        // stacking the 10-unit gaps on each side.
        if (rvGoods.getItemDecorationCount() == 0) {
            HashMap<String, Integer> itemDecoration = new HashMap<>(16);
            itemDecoration.put("top_decoration", 10);
            itemDecoration.put("bottom_decoration", 10);
            itemDecoration.put("left_decoration", 10);
            itemDecoration.put("right_decoration", 10);
            RecyclerViewSpacesItem decoration = new RecyclerViewSpacesItem(itemDecoration);
            rvGoods.addItemDecoration(decoration);
        }

        goodsAdapter = new SearchResultGoodsAdapter(R.layout.all_view_grid_goods_size_small);
        rvGoods.setAdapter(goodsAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last adapter position spans both columns, and every other position takes
                // one. For example, with getItemCount() of 10, position 9 spans 2 columns and
                // positions 0 to 8 take 1 each.
                return goodsAdapter.getItemCount() - 1 == position ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        rvGoods.setLayoutManager(gridLayoutManager);
        goodsAdapter.setOnItemChildClickListener(this);
        // Registers onLoadMoreRequested, which the adapter calls as rvGoods scrolls to its end.
        goodsAdapter.setOnLoadMoreListener(this, rvGoods);
    }

    /**
     * 获取商品分类
     */
    private void getSorts() {
        showLodingDialog();
        HttpClient.getGoodsSorts(mContext, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Returns early when rvSorts is null, so a late response touches no views.
                if (rvSorts == null) {
                    return;
                }
                SortBean sortBean = GsonUtil.jsonToBean(data, SortBean.class);
                SortBean.ResultBean cateBean = sortBean.getResult();
                if (cateBean != null) {
                    List<SortBean.ResultBean.ListBean> listCate = cateBean.getList();
                    if (listCate != null && listCate.size() > 0) {
                        // The first category is checked by default, and the loop moves the check
                        // to the category whose gc_id equals sortId. For example, sortId "5" with
                        // ids 1, 5 and 9 checks index 1 and sets sortLastPosition to 1. sortId "7"
                        // leaves index 0 checked.
                        listCate.get(0).setCheck(true);
                        sortLastPosition = 0;
                        int position = 0;
                        for (SortBean.ResultBean.ListBean data1 : listCate) {
                            if (TextUtils.equals(sortId, String.valueOf(data1.getGc_id()))) {
                                data1.setCheck(true);
                                listCate.get(0).setCheck(false);
                                sortId = String.valueOf(data1.getGc_id());
                                sortLastPosition = position;
                                break;
                            }
                            position++;
                        }
                        sortAdapter.replaceData(listCate);
                        // sortId is rewritten to the checked category's id. This way a missing or
                        // unmatched extra still gives a numeric id before onRefresh loads page 1.
                        sortId = String.valueOf(listCate.get(sortLastPosition).getGc_id());
                        onRefresh();
                    }
                }
            }

            @Override
            public void onFail(int msgCode, String msg) {
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closes the dialog opened at the start of getSorts.
                dissmissDialog();
            }
        });
    }

    @Override
    public boolean isUserEventBus() {
        // Answers false to BaseActivity's event-bus query; this screen posts RefreshEshopEvent but
        // has no subscriber methods.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_price, R.id.tv_new_product})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {      // 返回上级
            finish();
        } else if (viewId == R.id.tv_all) {       // 所有商品
            // Each tab click reloads page 1 only when switching to a different tab, then records
            // and highlights that tab. The request is sent before TEMP_TAB changes.
            if (TEMP_TAB != TAB_ALL) {
                pageNum = 1;
                getGoodsList();
            }
            TEMP_TAB = TAB_ALL;
            changeTab(TEMP_TAB);
        } else if (viewId == R.id.tv_price) {     // 价格
            if (TEMP_TAB != TAB_PRICE) {
                pageNum = 1;
                getGoodsList();
            }
            TEMP_TAB = TAB_PRICE;
            changeTab(TEMP_TAB);
        } else if (viewId == R.id.tv_new_product) {   // 新品
            if (TEMP_TAB != TAB_NEW_GOODS) {
                pageNum = 1;
                getGoodsList();
            }
            TEMP_TAB = TAB_NEW_GOODS;
            changeTab(TEMP_TAB);
        }
    }

    /**
     * 切换Tab
     */
    private void changeTab(int type) {
        // Resets all three tabs to a white background with gray text, then gives only the selected
        // tab the filled background and white text. An unknown type leaves all three tabs
        // unselected.
        tvAll.setBackgroundResource(R.drawable.shape_circular_white_radius_13);
        tvPrice.setBackgroundResource(R.drawable.shape_circular_white_radius_13);
        tvNewProduct.setBackgroundResource(R.drawable.shape_circular_white_radius_13);
        tvAll.setTextColor(getResources().getColor(R.color.lib_text_color_gray_9));
        tvPrice.setTextColor(getResources().getColor(R.color.lib_text_color_gray_9));
        tvNewProduct.setTextColor(getResources().getColor(R.color.lib_text_color_gray_9));
        switch (type) {
            case TAB_ALL:
                tvAll.setBackgroundResource(R.drawable.shape_circular_5430b4_radius_13);
                tvAll.setTextColor(getResources().getColor(R.color.lib_white));
                break;
            case TAB_PRICE:
                tvPrice.setBackgroundResource(R.drawable.shape_circular_5430b4_radius_13);
                tvPrice.setTextColor(getResources().getColor(R.color.lib_white));
                break;
            case TAB_NEW_GOODS:
                tvNewProduct.setBackgroundResource(R.drawable.shape_circular_5430b4_radius_13);
                tvNewProduct.setTextColor(getResources().getColor(R.color.lib_white));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.ll_parent) {    // 选择分类
            // Moves the check from sortLastPosition to the tapped category and redraws both rows.
            // It then records the new index and loads page 1 of that category.
            sortId = String.valueOf(sortAdapter.getItem(position).getGc_id());
            sortAdapter.getItem(position).setCheck(true);
            sortAdapter.getItem(sortLastPosition).setCheck(false);
            sortAdapter.notifyItemChanged(position);
            sortAdapter.notifyItemChanged(sortLastPosition);
            sortLastPosition = position;
            pageNum = 1;
            getGoodsList();
        } else if (viewId == R.id.all_tv_e_shop) {    // 加商家e店
            showLodingDialog();
            // Adds the tapped goods item to the e-shop. Only a response code of 10000 sets
            // is_facourit to 1, redraws that row and posts RefreshEshopEvent(true).
            HttpClient.addEShop(mContext, String.valueOf(goodsAdapter.getItem(position).getGoods_id()), new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    BaseBean baseBean = GsonUtil.jsonToBean(data, BaseBean.class);
                    if (baseBean.code == 10000) {
                        ToastUtil.showShort(R.string.all_str_add_eshop_success);
                        goodsAdapter.getItem(position).setIs_facourit(1);
                        goodsAdapter.notifyItemChanged(position);
                        EventBusUtil.post(new RefreshEshopEvent(true));
                    }
                }

                @Override
                public void onFail(int msgCode, String msg) {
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

    @Override
    public void onLoadMoreRequested() {
        // Ends load-more once the last response's page_now has reached total_page. For example,
        // page 3 of 3 stops, while page 2 of 3 requests page 3 with isMore set.
        if (page_now >= total_page) {
            goodsAdapter.loadMoreEnd();
            goodsAdapter.loadMoreEnd();
            dissmissDialog();
        } else {
            pageNum++;
            isMore = true;
            getGoodsList();
        }
    }

    @Override
    public void onRefresh() {
        // Resets all paging state so the request fetches page 1 and the next load-more check uses
        // fresh totals.
        pageNum = 1;
        total_page = 1;
        page_now = 1;
        isMore = false;
        getGoodsList();
    }

    /**
     * 查询商品
     */
    private void getGoodsList() {
        // Shows the loading dialog only for requests that have no other indicator, meaning neither
        // a pull-to-refresh nor a load-more.
        if (null != refresh && !refresh.isRefreshing() && !isMore) {
            showLodingDialog();
        }
        // Requests 20 goods per page for sortId, passing the current price and news values.
        // Integer.valueOf throws if sortId is null or not numeric.
        HttpClient.getGoodsList(mContext, Integer.valueOf(sortId), "", price, news, pageNum, "20", new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (rvGoods == null) {
                    return;
                }
                GoodsList goodsList = GsonUtil.jsonToBean(data, GoodsList.class);
                // Stores the paging totals that onLoadMoreRequested reads.
                total_page = goodsList.getResult().getTotal_page();
                page_now = goodsList.getResult().getPage_now();
                List<GoodsList.ResultBean.HotProductsBean> list = goodsList.getResult().getHot_products();
                // Page 1 replaces the grid, or clears it and shows the empty view when no goods
                // come back. Later pages are appended.
                if (pageNum == 1) {
                    if (null == list || list.size() == 0) {
                        goodsAdapter.setNewData(new ArrayList<GoodsList.ResultBean.HotProductsBean>());
                        goodsAdapter.setEmptyView(emptyView);
                    } else {
                        goodsAdapter.replaceData(list);
                    }
                } else {
                    goodsAdapter.addData(list);
                }
            }

            @Override
            public void onFail(int msgCode, String msg) {
                ToastUtil.showShort(msg);
                if (goodsAdapter == null) {
                    return;
                }
                // On failure the empty view is set; the adapter displays it only while it holds no
                // data.
                goodsAdapter.setEmptyView(emptyView);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull-to-refresh spinner if this request came from a pull, and
                // otherwise closes the dialog. It then clears isMore and marks the load-more round
                // complete, so the adapter can trigger load-more again.
                if (null == refresh) {
                    dissmissDialog();
                } else if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                } else {
                    dissmissDialog();
                }
                if (goodsAdapter == null) {
                    return;
                }
                isMore = false;
                goodsAdapter.loadMoreComplete();
            }
        });
    }
}
