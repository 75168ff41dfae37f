/*
 * Shows a two-column grid of goods for one category, whose id comes from the "sort_id" argument,
 * and pages through it from a server list request. firstFromPage posts a delayed message to a
 * handler that holds the fragment weakly; the handler then calls getHttpGoodsList. In the debug
 * configuration that call fills placeholder entries and passes them to setData. Otherwise it posts
 * a page request whose callback stops the loading indicators. onLoadMoreRequested moves currPage
 * forward until it reaches totalPage, and isLoading guards it. The recycler is also handed to an
 * outer scroll container, and a scroll listener shows or hides a back-to-top label.
 */
package com.brilelin.mallchild.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.base.LibBaseFragment;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.view.ScrollableHelper;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.adapter.HomeRecommendGoodsAdapter;
import com.brilelin.mallchild.base.AppConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Desc: 热门商城 商品列表
 */
public class HomeRecommendGoodsFragment extends LibBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, ScrollableHelper.ScrollableContainer {

    private static final String TAG = "HomeRecommendGoodsFragment";
    @BindView(R.id.child_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_top)
    TextView tvTop;

    private HomeRecommendGoodsAdapter goodsAdapter;
    private View notDataView;
    /**
     * One-based page index: page 1 replaces the adapter contents, and any later page is appended.
     */
    private int currPage = 1;
    /**
     * Set from setData's maxSize; once currPage reaches it, onLoadMoreRequested stops requesting.
     */
    private int totalPage = 1;
    /**
     * Set in onLoadMoreRequested and cleared in onFinished, so a second load-more callback cannot
     * advance currPage twice for one request.
     */
    private boolean isLoading = false;
    /**
     * The handler keeps only a weak reference, so a queued message does not keep the fragment
     * alive; onDestroy clears its queue.
     */
    private final Handler handler = new MyHandler(this);
    private String sortId;

    private RecyclerViewSpacesItem itemDecoration;
    /**
     * Passes 10 for each of the four spacing keys that RecyclerViewSpacesItem receives.
     */
    private HashMap<String, Integer> stringIntegerHashMap;

    /**
     * Items received so far; firstFromPage treats size 0 as "nothing loaded yet".
     */
    private ArrayList<String> goodsInfos;

    @Override
    protected int getLayoutID() {
        return R.layout.child_fragment_home_recommend_goods;
    }

    @Override
    protected void init() {
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    /**
     * Order matters: initView inflates notDataView and initData creates goodsAdapter, and
     * setListener uses both. The log runs before initData reads sortId, so on first creation it
     * prints null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.i(TAG, "====onActivityCreated===" + sortId);
        initView();
        initData();
        setListener();
    }

    protected void initView() {
        // 为SwipeRefreshLayout设置颜色
        refreshLayout.setColorSchemeResources(AppConfig.colors);
        // Inflated against the recycler's parent for layout params but not attached; the adapter
        // shows it as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) recyclerView.getParent(), false);
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // sortId stays null without arguments and is sent as-is in the request.
            sortId = arguments.getString("sort_id");
        }
        goodsInfos = new ArrayList<>();
        goodsAdapter = new HomeRecommendGoodsAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("top_decoration", 10);
        stringIntegerHashMap.put("bottom_decoration", 10);
        stringIntegerHashMap.put("left_decoration", 10);
        stringIntegerHashMap.put("right_decoration", 10);
        itemDecoration = new RecyclerViewSpacesItem(stringIntegerHashMap);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void loadData() {
    }

    public void setListener() {
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        goodsAdapter.setOnItemClickListener(this);
        // Load-more is tied to this recycler and is registered before the adapter is attached.
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(goodsAdapter);
    }

    //第一次进入页面（加载数据）
    public void firstFromPage() {
        // Guards against a call before initData. A load starts only while the list is empty, so
        // repeat calls do not refetch.
        if (goodsInfos == null) {
            goodsInfos = new ArrayList<>();
        }
        if (goodsInfos.size() == 0) {
            currPage = 1;
            // After 50 ms, message 10000 reaches MyHandler, which calls getHttpGoodsList.
            handler.sendEmptyMessageDelayed(10000, 50);
        }
    }

    /**
     * Appends twelve empty placeholder entries, then hands the list to setData with the current
     * totalPage.
     */
    public void onStoreGoodsListSuccess() {
        if (goodsInfos == null) {
            goodsInfos = new ArrayList<>();
        }
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");
        goodsInfos.add("");

        if (goodsInfos != null && goodsInfos.size() > 0) { // 空判断
            setData(goodsInfos, totalPage);
        } else if (1 == currPage) {
            goodsAdapter.setEmptyView(notDataView);
        }
    }


    static class MyHandler extends Handler {
        WeakReference<HomeRecommendGoodsFragment> lifeItemFragment;

        MyHandler(HomeRecommendGoodsFragment lifeItemFragment) {
            this.lifeItemFragment = new WeakReference<>(lifeItemFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeRecommendGoodsFragment fragment = lifeItemFragment.get();
            switch (msg.what) {
                case 10000:
                    if (fragment != null) {
                        fragment.getHttpGoodsList();
                    }
                    break;
            }
        }
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<String> data, int maxSize) {
        // totalPage is updated even when an empty first page returns early and leaves goodsInfos
        // untouched.
        totalPage = maxSize;
        if (1 == currPage) {//第一页
            if (data == null|| data.size() == 0) {
                goodsAdapter.setEmptyView(notDataView);
                return;
            }
            goodsAdapter.replaceData(data);
            // Turns load-more off when the first page does not fill the recycler, so a short list
            // never triggers onLoadMoreRequested.
            goodsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        } else {
            // Pages after the first are appended to the adapter and are not replaced.
            goodsAdapter.addData(data);
        }
        goodsInfos.addAll(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * 获取商品列表的信息
     */
    public void getHttpGoodsList() {
        // The debug configuration skips the network and feeds placeholders straight in.
        if (AppConfig.IS_DEBUG) {
            onStoreGoodsListSuccess();
            return;
        }

        // The spinner shows only for page 1; later pages use the adapter's load-more footer.
        if (refreshLayout != null && currPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        String url = "";
        // Sends the member token, the category id, a fixed type "5", the current page as a string
        // and 20 items per page.
        HashMap<String, String> parameterMap = new HashMap<>(16);
        parameterMap.put("loginToken", MemberUtils.getToken());
        parameterMap.put("sortId", sortId);
        parameterMap.put("type", "5");
        parameterMap.put("currPage", String.valueOf(currPage));
        parameterMap.put("pageSize", "20");  //每页20条
        HttpUtil.sendHttpPost(getActivity(), url, parameterMap, true, callbackRecom);
    }

    private HttpCallback callbackRecom = new HttpCallback() {
        @Override
        public void onError(Throwable ex) {
            ToastUtils.showShort(ex.getMessage());
        }

        @Override
        public void onSuccess(String result) {
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            if (!StringUtils.isEmpty(errorMsg)) {
                ToastUtils.showShort(errorMsg);
            }
        }

        @Override
        public void onFinished() {
            // Stops the spinner and disables pull-to-refresh, then completes the load-more footer.
            // Clearing isLoading lets onLoadMoreRequested fetch the next page.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);
            }
            if (goodsAdapter != null) {
                goodsAdapter.loadMoreComplete();
            }

            isLoading = false;
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Example: with totalPage 3, when currPage is 3 the footer shows the end. When currPage is
        // 1 it becomes 2 and a request goes out, and any further call waits until isLoading is
        // cleared.
        if (currPage >= totalPage) {
            goodsAdapter.loadMoreEnd();
        } else {
            if (!isLoading) {
                isLoading = true;
                currPage += 1;
                getHttpGoodsList();
            }
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Running sum of vertical scroll in pixels; it goes down when scrolling up and is reset by
     * onViewClicked.
     */
    int mDistance = 0;

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mDistance += dy;
            LogUtils.d("mDistance==" + mDistance + ";;;dy==" + dy);
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // tvTop is null once the binding has been cleared.
            if (tvTop == null) {
                return;
            }
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // When scrolling stops more than 10 px below where counting began, the
                    // back-to-top label appears.
                    if (mDistance > 10) {
                        tvTop.setVisibility(View.VISIBLE);
                    }
                    LogUtils.d("recyclerview已经停止滚动");

                    break;
                // DRAGGING falls through into SETTLING, so both states hide the label.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    LogUtils.d("recyclerview正在被拖拽");
                case RecyclerView.SCROLL_STATE_SETTLING:
                    LogUtils.d("recyclerview正在依靠惯性滚动");
                    tvTop.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @OnClick({})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_top) {
            mDistance = 0;
            // Jumps to the first item without animation. mDistance is reset so the next idle state
            // does not show the label again.
            recyclerView.scrollToPosition(0);
            tvTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending message 10000 so getHttpGoodsList is not called after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
