/*
 * Shows one sorted category of college items as a paged list, fetched by POST from Api.NEW_LIST at
 * 20 rows per request and tapped open in BrowserActivity by detail URL. A first load starts when
 * firstFromPage is called while nothing is loaded. Pull-to-refresh restarts at page 1, and
 * load-more asks for the next page until totalPage is reached. The currPage, totalPage and
 * isLoading fields are shared by these paths and settled in the request callback. A scroll
 * listener sums the vertical distance to show or hide a back-to-top label, which scrolls the list
 * to the start when tapped.
 */
package com.brilelin.tokersold.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseFragment;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.bean.CollegeItemBean;
import com.brilelin.tokersold.data.entity.CollegeItemEntity;
import com.brilelin.tokersold.ui.activity.BrowserActivity;
import com.brilelin.tokersold.ui.adapter.TookeenCollegeItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollegeItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    /**
     * Page 1 replaces the rows or shows the empty view, and any higher page appends: a refresh
     * sets 1, and each load-more adds one.
     */
    private int currPage = 1;
    /**
     * Comes from the server on every successful response; until the first response, 1 makes
     * load-more end at once.
     */
    private int totalPage = 1;
    private String sortId = "0";
    /**
     * Set before a refresh or next-page request and cleared in onFinished, so overlapping requests
     * are refused.
     */
    private boolean isLoading = false;
    private TookeenCollegeItemAdapter collegeAdapter;
    /**
     * Kept in the same order as the adapter's rows so onItemClick can turn a position into a
     * detail URL.
     */
    private List<CollegeItemBean> collegeList = new ArrayList<>();
    private View notDataView;

    /**
     * The id is stored under "sort_id", the key init reads back.
     */
    public static CollegeItemFragment newInstance(String sortId) {
        CollegeItemFragment fragment = new CollegeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sort_id", sortId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sold_fragment_refresh;
    }

    @Override
    protected void init() {
        refreshLayout.setBackgroundColor(ColorUtils.getColor(R.color.line_bg_gray));
        // The parent is passed only for layout params and attachToRoot is false, because the
        // adapter attaches this view itself when it is set as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves the default "0".
            sortId = bundle.getString("sort_id", "0");
        }
        notDataView.setOnClickListener(v -> onRefresh());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no rows; data arrives only through setNewData or addData in the request
        // callback.
        collegeAdapter = new TookeenCollegeItemAdapter(null);
        recyclerView.setAdapter(collegeAdapter);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // 10000: delayed first load of the list
            if (msg.what == 10000) {
                newsList();
            }
        }
    };

    /**
     * Only schedules a load while no rows are held, so repeat calls after data has arrived do
     * nothing; the load runs 80 ms later through the handler.
     */
    public void firstFromPage() {
        if (collegeList == null) {
            collegeList = new ArrayList<>();
        }

        if (collegeList.size() == 0) {
            handler.sendEmptyMessageDelayed(10000, 80);
        }
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(mOnScrollListener);
        collegeAdapter.setOnLoadMoreListener(this, recyclerView);
        collegeAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_top})
    public void onViewClicked() {
        // Resetting the sum keeps the two-screen threshold measured from the top again after the
        // jump.
        mDistance = 0;
        recyclerView.scrollToPosition(0);
        tvTop.setVisibility(View.GONE);
    }

    /**
     * Requests the page in currPage for sortId; callers set currPage first.
     */
    private void newsList() {
        // Only a first-page load shows the spinner; the null check covers views already unbound.
        if (1 == currPage && null != refreshLayout) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> map = new HashMap<>(16);
        map.put("currPage", String.valueOf(currPage));
        map.put("sortId", sortId);
        map.put("pageSize", "20");

        HttpUtil.sendHttpPost(getActivity(), Api.NEW_LIST, map, new HttpCallback() {
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String result) {
                // A null view means the bindings were cleared, so a late response is dropped.
                if (refreshLayout == null) {
                    return;
                }
                CollegeItemEntity entity = GsonUtil.jsonToBean(result, CollegeItemEntity.class);
                if (entity.getData() != null) {
                    CollegeItemEntity.DataBean data = entity.getData();
                    // Read again on each success, so onLoadMoreRequested compares against the
                    // latest count.
                    totalPage = data.getTotalPage();
                    List<CollegeItemBean> list = data.getList();
                    if (currPage == 1) {
                        if (list != null && list.size() > 0) {
                            collegeAdapter.setNewData(list);
                            // If the first page does not fill the screen, the adapter turns
                            // load-more off.
                            collegeAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                            // keep in step with the adapter, which was just replaced
                            collegeList.clear();
                            collegeList.addAll(list);
                        } else {
                            collegeAdapter.setEmptyView(notDataView);
                        }
                    } else {
                        if (list != null) {
                            // For example page 2 appends rows 20 to 39 after the first 20, in the
                            // adapter and in collegeList alike.
                            collegeAdapter.addData(list);
                            collegeList.addAll(list);
                        }
                    }
                } else {
                    // A response without data shows the empty view only for page 1; a later page
                    // just finishes.
                    if (currPage == 1) {
                        collegeAdapter.setEmptyView(notDataView);
                    }
                }
            }

            @Override
            public void onFail(int error, String msg) {
                if (refreshLayout == null) {
                    return;
                }
                if (currPage == 1) {
                    collegeAdapter.setEmptyView(notDataView);
                } else {
                    // A failed later page keeps the rows already shown, reports the message and
                    // steps currPage back; the footer then shows its failed state and a tap asks
                    // for the same page again. A failed first page shows the empty view, which
                    // retries when tapped.
                    currPage--;
                    loadMoreFailed = true;
                    ToastUtil.showShort(msg);
                }
            }

            @Override
            public void onFinished() {
                if (refreshLayout == null) {
                    return;
                }

                // This runs after both success and failure. It clears the refresh spinner, the
                // load-more footer (or marks it failed after a failed later page) and the
                // isLoading guard, so the next refresh or page can start.
                refreshLayout.setRefreshing(false);
                if (loadMoreFailed) collegeAdapter.loadMoreFail();
                else collegeAdapter.loadMoreComplete();
                isLoading = false;
            }
        });

    }

    @Override
    public void onRefresh() {
        // Ignored while a request is running; otherwise restarts from page 1.
        if (!isLoading) {
            isLoading = true;
            currPage = 1;
            newsList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3 and page 3 loaded, 3 >= 3 shows the end footer; with page 2 loaded,
        // page 3 is requested.
        if (currPage >= totalPage) {
            collegeAdapter.loadMoreEnd();
        } else {
            if (!isLoading) {
                isLoading = true;
                currPage++;
                newsList();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A second tap in quick succession is ignored, so the browser does not open twice.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", collegeList.get(position).getDetailUrl());
        start(BrowserActivity.class, bundle);
    }

    /**
     * Running sum of dy in pixels, growing on downward scrolls and shrinking on upward ones.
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
            if (tvTop == null) {
                return;
            }
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // With a 1920-pixel screen the label appears when scrolling stops more than
                    // 3840 pixels down.
                    if (mDistance > ScreenUtils.getScreenHeight() * 2) {
                        tvTop.setVisibility(View.VISIBLE);
                    }
                    LogUtils.d("recyclerview已经停止滚动");
                    break;
                // No break here, so dragging also reaches the SETTLING case and hides the label.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    LogUtils.d("recyclerview正在被拖拽");
                case RecyclerView.SCROLL_STATE_SETTLING:
                    LogUtils.d("recyclerview正在依靠惯性滚动");
                    tvTop.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    };
}
