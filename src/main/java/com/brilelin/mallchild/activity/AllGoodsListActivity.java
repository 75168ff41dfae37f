/*
 * Shows a two-column grid of goods fetched page by page, with pull-to-refresh, paging on reaching
 * the list's end, and per-card actions for opening a detail page or adding the goods to the
 * e-shop. onRefresh resets currPage to 1 and calls requestData; the adapter's load-more listener
 * raises currPage and calls requestData again until currPage reaches totalPage, which each
 * successful reply updates. requestData picks one of two list requests by the intent's "type"
 * extra, and both share the same reply handling: page 1 replaces the adapter's data or shows the
 * empty view, and later pages are appended. currPage, totalPage and goodsList are shared by both
 * listeners and all callbacks.
 */
package com.brilelin.mallchild.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibAppConfig;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.adapter.AllGoodsAdapter;
import com.brilelin.mallchild.base.AppConfig;
import com.brilelin.mallchild.base.BaseActivity;
import com.brilelin.mallchild.base.BaseBean;
import com.brilelin.mallchild.base.H5;
import com.brilelin.mallchild.data.event.RefreshEshopEvent;
import com.brilelin.mallchild.entity.ChildAllGoodsListBean;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.mallchild.utils.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnRefreshListener so the swipe gesture, the empty view and init all start a reload
 * through the same onRefresh.
 */
public class AllGoodsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_refresh_search_results)
    VpSwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    /**
     * One adapter for the whole life of the screen; its data list is replaced on page 1 and grown
     * on later pages.
     */
    private AllGoodsAdapter adapter = new AllGoodsAdapter();
    /**
     * Inflated once in init against the list's parent without attaching it; the adapter shows it
     * when page 1 has no goods, and tapping it reloads.
     */
    private View notDataView;
    /**
     * 1-based page last asked for; stepped back by one when a later page fails.
     */
    private int currPage = 1;
    /**
     * Page count from the latest successful reply; it starts at 1, so loading more stays blocked
     * until a reply arrives.
     */
    private int totalPage = 1;
    /**
     * Holds the list from the latest non-empty page-1 reply, which is then handed to the adapter
     * as its data.
     */
    private List<ChildAllGoodsListBean.ResultBean.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Latest parsed reply from either list request, overwritten on each success; the callbacks
     * check it for null before use.
     */
    ChildAllGoodsListBean listBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_goods_list;
    }

    @Override
    protected void init() {
        tv_title_bar.setText(getString(R.string.child_title_all_goods));
        tv_back.setOnClickListener($view -> finish());
        mRefresh.setColorSchemeResources(LibAppConfig.colors);
        mRefresh.setOnRefreshListener(this);

        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener($view -> onRefresh());

        // Two columns, with the spacing decoration given 10 on every side through the four keys
        // that RecyclerViewSpacesItem reads.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        HashMap<String, Integer> map = new HashMap<>(16);
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 10);
        map.put("right_decoration", 10);
        RecyclerViewSpacesItem item = new RecyclerViewSpacesItem(map);
        mRecyclerView.addItemDecoration(item);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Called by the adapter when its load-more footer is reached; it first stops the
        // pull-to-refresh spinner so both indicators are not shown at once.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                // Example: with totalPage 3 and currPage 3, no request is made and the footer
                // switches to its end state; with currPage 2, the next call asks for page 3.
                if (currPage >= totalPage) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                } else {
                    // The page number is raised before the reply arrives; a failed request
                    // steps currPage back in onFail.
                    currPage += 1;
                    requestData(currPage);
                }
            }
        }, mRecyclerView);

        // Handles taps on two child views of a goods card; the goods item is taken from the
        // adapter by position, so it is the same object the card shows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                ChildAllGoodsListBean.ResultBean.GoodsListBean goods = (ChildAllGoodsListBean.ResultBean.GoodsListBean) AllGoodsListActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    // Opens the goods detail page at the GOODS_DETAIL address with the goods id
                    // appended.
                    case R.id.child_cv_goods:
                        //跳转商品详情
                        SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().GOODS_DETAIL + goods.getGoods_id(), getString(R.string.child_str_goods_info));
                        break;
                    case R.id.all_tv_e_shop:
                        //加入e店
                        showLodingDialog();
                        // dissmissDialog in onFinished closes the loading dialog that is opened
                        // just before this request.
                        HttpClient.addEShop(mActivity, String.valueOf(goods.getGoods_id()), new HttpCallback() {
                            @Override
                            public void onSuccess(String json) {
                                BaseBean bean = GsonUtil.jsonToBean(json, BaseBean.class);
                                // Only a reply whose code equals 10000 marks the item and posts
                                // the event; any other code changes nothing here beyond what
                                // onFinished does.
                                if (bean.code == 10000) {
                                    ToastUtil.showShort(R.string.child_str_add_eshop_success);
                                    // Marks the tapped item with is_facourit 1 and redraws from
                                    // position onward; if the lookup or the range notify throws, a
                                    // full redraw is done instead.
                                    try {
                                        ((ChildAllGoodsListBean.ResultBean.GoodsListBean) AllGoodsListActivity.this.adapter.getItem(position)).setIs_facourit(1);
                                        AllGoodsListActivity.this.adapter.notifyItemRangeChanged(position, AllGoodsListActivity.this.adapter.getItemCount() - 1);
                                    } catch (Exception e) {
                                        AllGoodsListActivity.this.adapter.notifyDataSetChanged();
                                    }
                                    // Posted only after a code-10000 reply, never on failure.
                                    EventBusUtil.post(new RefreshEshopEvent(true));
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
                        break;
                }
            }
        });
        // Loads page 1 as soon as the screen is set up.
        onRefresh();
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on itself because onRefresh is also called from init and from the
        // empty view, not only from a swipe.
        mRefresh.setRefreshing(true);
        // Reset before the request so that the reply is handled as page 1 and replaces the list.
        currPage = 1;
        requestData(currPage);
    }

    /**
     * 请求数据
     *
     * @param page
     */
    public void requestData(int page) {
        //0：童装，1：全品类
        int type = getIntent().getIntExtra("type", 0);
        // A missing extra defaults to 0, so this branch also runs when the caller passes no type.
        if (type == 0) {
            HttpClient.getChildGoodsList(this, page, new HttpCallback() {
                // Set only by onFail for a later page, then read in onFinished; each request gets
                // its own callback, so the flag never carries over to another request.
                private boolean loadMoreFailed;

                @Override
                public void onSuccess(String json) {
                    listBean = GsonUtil.jsonToBean(json, ChildAllGoodsListBean.class);
                    if (listBean != null) {
                        ChildAllGoodsListBean.ResultBean result = listBean.getResult();
                        if (result != null) {
                            // totalPage is refreshed on every success, so the reply to any page
                            // can move the page limit.
                            totalPage = result.getPage_total();
                            List<ChildAllGoodsListBean.ResultBean.GoodsListBean> goods_list = result.getGoods_list();
                            // Decided by the shared currPage rather than by the page argument.
                            if (currPage == 1) {
                                if (goods_list == null || goods_list.size() <= 0) {
                                    // An empty first page only sets the empty view; the adapter's
                                    // current data is left as it is.
                                    adapter.setEmptyView(notDataView);
                                } else {
                                    goodsList = goods_list;
                                    adapter.setNewData(goodsList);
                                }
                            } else {
                                // goodsList is the adapter's own data list, so addData updates it too
                                adapter.addData(goods_list);
                            }
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShort(msg);
                    // A failed load-more steps back so the same page is asked for next time.
                    if (page > 1 && currPage == page) {
                        // Example: currPage 2 is raised to 3 and page 3 is asked for; a failure
                        // sets it back to 2, so the next load-more asks for page 3 again. A failed
                        // page 1, or a request overtaken by a refresh, leaves currPage alone.
                        currPage -= 1;
                        loadMoreFailed = true;
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // mRefresh is set to null when the bindings are cleared, and a reply can
                    // arrive after that.
                    if (mRefresh != null) {
                        mRefresh.setRefreshing(false);
                    }
                    // A failed load-more leaves the footer in its failed state (tap to retry);
                    // otherwise the footer can trigger the next page.
                    if (loadMoreFailed) adapter.loadMoreFail();
                    else adapter.loadMoreComplete();
                    dissmissDialog();
                }
            });
        } else {
            // Same reply handling as the type-0 branch; this request also takes a base address
            // chosen by AppConfig.IS_DEBUG.
            HttpClient.getAllGoodsList(this, AppConfig.IS_DEBUG ? "http://debug-shop.example/" : "https://shop.example/", page, new HttpCallback() {
                private boolean loadMoreFailed;

                @Override
                public void onSuccess(String json) {
                    listBean = GsonUtil.jsonToBean(json, ChildAllGoodsListBean.class);
                    if (listBean != null) {
                        ChildAllGoodsListBean.ResultBean result = listBean.getResult();
                        if (result != null) {
                            totalPage = result.getPage_total();
                            List<ChildAllGoodsListBean.ResultBean.GoodsListBean> goods_list = result.getGoods_list();
                            if (currPage == 1) {
                                if (goods_list == null || goods_list.size() <= 0) {
                                    adapter.setEmptyView(notDataView);
                                } else {
                                    goodsList = goods_list;
                                    adapter.setNewData(goodsList);
                                }
                            } else {
                                // goodsList is the adapter's own data list, so addData updates it too
                                adapter.addData(goods_list);
                            }
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.showShort(msg);
                    // A failed load-more steps back so the same page is asked for next time.
                    if (page > 1 && currPage == page) {
                        currPage -= 1;
                        loadMoreFailed = true;
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    if (mRefresh != null) {
                        mRefresh.setRefreshing(false);
                    }
                    if (loadMoreFailed) adapter.loadMoreFail();
                    else adapter.loadMoreComplete();
                    dissmissDialog();
                }
            });
        }
    }
}
