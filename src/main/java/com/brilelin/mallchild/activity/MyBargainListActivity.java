/*
 * Shows the signed-in member's bargain list as a paged RecyclerView with swipe-to-refresh and
 * load-more. A refresh resets the page to 1 and requests it; load-more moves to the next page
 * until the page count from the last response is reached. The response for page 1 replaces the
 * list, and later pages are appended. An empty response shows an empty view that refreshes when
 * tapped. The intent extra "type" picks which of two HttpClient endpoints serves the list, and
 * both branches handle the response the same way.
 */
package com.brilelin.mallchild.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibAppConfig;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.adapter.MyBargainsListAdapter;
import com.brilelin.mallchild.base.AppConfig;
import com.brilelin.mallchild.base.BaseActivity;
import com.brilelin.mallchild.entity.BargainListBean;
import com.brilelin.mallchild.utils.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBargainListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Bound by ButterKnife from the layout returned by getLayoutID, so it can be used only from
     * init onward.
     */
    @BindView(R.id.rv_)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    VpSwipeRefreshLayout mRefresh;
    /**
     * Created when the activity object is created, before any view exists; init attaches it to the
     * RecyclerView.
     */
    private MyBargainsListAdapter adapter = new MyBargainsListAdapter(this);


    /**
     * currPage is the last page requested and totalPage is the page count from the most recent
     * successful response; both start at 1, so load-more ends at once until a response raises
     * totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * After a first-page response this is the same list object given to the adapter, which is why
     * appending through the adapter also grows it.
     */
    private List<BargainListBean.ResultBean.ListBean> bargainList = new ArrayList<>();
    /**
     * Empty-state view, inflated once in init and reused each time a response has no items.
     */
    private View notDataView;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    private RecyclerViewSpacesItem itemDecoration;
    /**
     * Keeps the bean parsed from the most recent successful response, from either endpoint.
     */
    BargainListBean bargainListBean;
    private HashMap<String, Integer> stringIntegerHashMap;


    @Override
    protected int getLayoutID() {
        return R.layout.child_activity_my_bargain_list;
    }

    @Override
    protected void init() {
        tv_title_bar.setText(getString(R.string.child_title_bargain_activity));
        tv_back.setOnClickListener(view -> finish());

        mRefresh.setColorSchemeResources(LibAppConfig.colors);
        mRefresh.setOnRefreshListener(this);
        // The parent is passed only so the layout params resolve; false keeps the view from being
        // attached there, since the adapter shows it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> onRefresh());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // The listener is tied to mRecyclerView, and it asks for the next page once the list
        // scrolls to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops the pull-to-refresh spinner so it is not shown at the same time as the
                // load-more footer.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                // For example, with totalPage 3, currPage 3 ends loading, while currPage 2 becomes
                // 3 and page 3 is requested.
                if (currPage >= totalPage) {
                    adapter.loadMoreEnd();
                } else {
                    currPage++;
                    requestData(currPage);
                }
            }
        }, mRecyclerView);

        // The first load goes through onRefresh, so it shows the spinner and starts at page 1 like
        // a manual pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mRefresh.setRefreshing(true);
        currPage = 1;
        requestData(currPage);
    }

    /**
     * The parameter shadows the field: inside the callbacks currPage is the page this call
     * requested, while MyBargainListActivity.this.currPage is the page the screen is on now.
     */
    public void requestData(int currPage) {
        // Sends the page number as a string along with the member token from MemberUtils.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("currPage", String.valueOf(currPage));
        params.put("loginToken", MemberUtils.getToken());
        // If the intent has no "type" extra the default 0 applies, so this endpoint is used.
        if (getIntent().getIntExtra("type", 0) == 0) {
            HttpClient.getBargain(this, params, new HttpCallback() {
                @Override
                public void onSuccess(String responseInfo) {
                    // If parsing returns null, or the result or list is missing, nothing changes
                    // except what onFinished does.
                    bargainListBean = GsonUtil.jsonToBean(responseInfo, BargainListBean.class);
                    if (bargainListBean != null) {
                        BargainListBean.ResultBean resultBean = bargainListBean.getResult();
                        if (resultBean != null) {
                            // totalPage is taken from every successful response, so later
                            // load-more checks use the server's latest page count.
                            totalPage = resultBean.getTotalPages();
                            List<BargainListBean.ResultBean.ListBean> bargainBeans = resultBean.getList();
                            if (bargainBeans != null && bargainBeans.size() > 0) {
                                // Whether the items replace or extend the list depends on the
                                // field currPage at the time the response arrives.
                                if (MyBargainListActivity.this.currPage == 1) {
                                    MyBargainListActivity.this.bargainList = bargainBeans;
                                    adapter.setNewData(bargainList);
                                    // Turns load-more off when the first page does not fill the
                                    // RecyclerView, so a short list does not ask for page 2 at
                                    // once.
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    // bargainList is the adapter's own list, so addData alone
                                    // appends the new items to both.
                                    adapter.addData(bargainBeans);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty or missing list on any page shows notDataView, which
                                // refreshes from page 1 when tapped.
                                adapter.setEmptyView(notDataView);
                            }
                        }
                    }
                }

                @Override
                public void onFail(int statusCode, String rspMsg) {
                    // A failure shows the server message. A failed load-more steps currPage back
                    // so the same page is requested again on the next load-more.
                    ToastUtil.showShort(rspMsg);
                    // The page is stepped back only if no refresh has reset the field meanwhile;
                    // for example, if the page-3 request fails while the field is still 3, the
                    // field goes back to 2 and the next load-more asks for page 3 again.
                    if (currPage > 1 && MyBargainListActivity.this.currPage == currPage) {
                        MyBargainListActivity.this.currPage--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    //结束刷新
                    if (mRefresh != null) {
                        mRefresh.setRefreshing(false);
                    }
                    dissmissDialog();
                }
            });
        } else {
            // Any nonzero "type" uses this endpoint, with a base address chosen by
            // AppConfig.IS_DEBUG.
            HttpClient.getMallBargain(this, AppConfig.IS_DEBUG?"http://dev-server.example/":"https://prod-server.example/", params, new HttpCallback() {
                @Override
                public void onSuccess(String responseInfo) {
                    // This callback handles the response exactly as the first branch does: page 1
                    // replaces the list, later pages append, and a failed load-more steps the page
                    // back.
                    bargainListBean = GsonUtil.jsonToBean(responseInfo, BargainListBean.class);
                    if (bargainListBean != null) {
                        BargainListBean.ResultBean resultBean = bargainListBean.getResult();
                        if (resultBean != null) {
                            totalPage = resultBean.getTotalPages();
                            List<BargainListBean.ResultBean.ListBean> bargainBeans = resultBean.getList();
                            if (bargainBeans != null && bargainBeans.size() > 0) {
                                if (MyBargainListActivity.this.currPage == 1) {
                                    MyBargainListActivity.this.bargainList = bargainBeans;
                                    adapter.setNewData(bargainList);
                                    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    adapter.addData(bargainBeans);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                adapter.setEmptyView(notDataView);
                            }
                        }
                    }
                }

                @Override
                public void onFail(int statusCode, String rspMsg) {
                    ToastUtil.showShort(rspMsg);
                    if (currPage > 1 && MyBargainListActivity.this.currPage == currPage) {
                        MyBargainListActivity.this.currPage--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    //结束刷新
                    if (mRefresh != null) {
                        mRefresh.setRefreshing(false);
                    }
                    dissmissDialog();
                }
            });
        }

    }


    @Override
    public boolean isUserEventBus() {
        return false;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
