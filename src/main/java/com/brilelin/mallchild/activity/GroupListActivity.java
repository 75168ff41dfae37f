/*
 * Shows a paged list of group-buy items from the server in a RecyclerView, with pull-to-refresh,
 * load-more paging and an empty view. init wires up the views, registers the load-more listener
 * and starts the first load through onRefresh. Both onRefresh and the load-more listener go
 * through requestData, which picks one of two HttpClient endpoints by the intent's "type" extra.
 * The callbacks parse the JSON, store the server's page count and replace or append the adapter
 * data. currPage, totalPage and the adapter are shared by the listener and the callbacks, so the
 * page counter must be set before each request is sent.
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
import com.brilelin.mallchild.R2;
import com.brilelin.mallchild.adapter.GroupListAdapter;
import com.brilelin.mallchild.base.AppConfig;
import com.brilelin.mallchild.base.BaseActivity;
import com.brilelin.mallchild.entity.GroupListBean;
import com.brilelin.mallchild.utils.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 拼团商品列表
 */

public class GroupListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layout_refresh_search_results)
    VpSwipeRefreshLayout mRefresh;
    @BindView(R2.id.tv_back)
    TextView tv_back;
    @BindView(R2.id.tv_title_bar)
    TextView tv_title_bar;

    /**
     * Built at field initialisation with this Activity, before init runs, so it already exists
     * when init attaches it to the RecyclerView.
     */
    private GroupListAdapter adapter = new GroupListAdapter(this);
    private RecyclerViewSpacesItem itemDecoration;
    private View notDataView;
    /**
     * The page most recently requested; the success callbacks read it to choose between replacing
     * and appending data.
     */
    private int currPage = 1;
    /**
     * Starts at 1, so load-more reports the end until a response sets the server's real page
     * count.
     */
    private int totalPage =1;
    private List<GroupListBean.ResultBean.ListBean> groupList = new ArrayList<>();
    GroupListBean groupListBean;
    private HashMap<String,Integer> stringIntegerHashMap;

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.child_activity_group_list;
    }

    @Override
    protected void init() {
        tv_title_bar.setText(getString(R.string.child_title_group_activity));
        tv_back.setOnClickListener(v -> finish());

        mRefresh.setColorSchemeResources(LibAppConfig.colors);
        mRefresh.setOnRefreshListener(this);
        // Inflated against the RecyclerView's parent only to get layout params; passing false
        // keeps it unattached so the adapter can show it later.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty view reloads from page 1.
        notDataView.setOnClickListener(v -> onRefresh());

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops the pull-to-refresh spinner so it does not show at the same time as the
                // load-more footer.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                // When the last known page has been loaded, the footer shows its end state instead
                // of sending a request. For example, currPage 3 with totalPage 3 ends here.
                if (currPage >= totalPage) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                    return;
                }
                // The counter is raised before the request so the callback sees a value above 1
                // and appends. onFail lowers it again if this page fails.
                currPage++;
                requestData(currPage);
            }
        }, mRecyclerView);
        // Starts the first load as soon as the views are ready.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mRefresh.setRefreshing(true);
        // Resetting to 1 before sending makes the success callback replace the list rather than
        // append to it.
        currPage = 1;
        requestData(1);
    }

    public void requestData(int page){
                // With no "type" extra this is 0, which selects the endpoint that also sends the
                // login token. Any other value selects the endpoint whose base URL depends on the
                // debug flag.
                int type = getIntent().getIntExtra("type",0);
       if(type == 0) {
           HashMap<String, String> map = new HashMap<>(16);
           map.put("currPage", String.valueOf(page));
           map.put("loginToken", MemberUtils.getToken());
           HttpClient.getGroup(this, map, new HttpCallback() {
               // Each request gets its own callback object, so this flag only tracks the outcome
               // of this request.
               private boolean loadMoreFailed;

               @Override
               public void onSuccess(String result) {
                   groupListBean = GsonUtil.jsonToBean(result, GroupListBean.class);

                   if (null != groupListBean) {
                       GroupListBean.ResultBean resultBeans = groupListBean.getResult();
                       if (resultBeans != null) {
                           // The page count is stored even when the returned list is empty, so the
                           // next load-more check uses the newest value.
                           totalPage = resultBeans.getTotalPages();
                           List<GroupListBean.ResultBean.ListBean> footprintListBeans = resultBeans.getList();

                           if (footprintListBeans != null && footprintListBeans.size() > 0) {
                               // refresh
                               if (currPage == 1) {
                                   groupList = footprintListBeans;
                                   adapter.setNewData(groupList);
                               } else {
                                   adapter.addData(footprintListBeans);
                               }
                           } else {
                               // Used when the list is missing or empty. Data already in the
                               // adapter is not cleared here.
                               adapter.setEmptyView(notDataView);
                           }
                       }
                   }
               }

               @Override
               public void onFail(int resultCode, String resultMsg) {
                   // Only a failed load-more rolls the counter back. For example, if page 2 fails
                   // while currPage is 2, it returns to 1 and the next scroll asks for page 2
                   // again. A failed refresh of page 1 changes nothing.
                   if (page > 1 && currPage == page) {
                       currPage--;
                       loadMoreFailed = true;
                   }
                   ToastUtil.showShort(resultMsg);
               }

               @Override
               public void onFinished() {
                   super.onFinished();
                   if (mRefresh != null) {
                       mRefresh.setRefreshing(false);
                   }
                   // loadMoreFail puts the footer in its retry state. Every other outcome marks
                   // the page load as finished.
                   if (loadMoreFailed) adapter.loadMoreFail();
                   else adapter.loadMoreComplete();
                   dissmissDialog();
               }
           });
       }else {

           String url = "";
           // The debug flag chooses which base URL this request uses.
           boolean debug = AppConfig.IS_DEBUG;
           if (debug){
               url = "http://dev.example/";

           }else {
               url = "https://prod.example/";
           }

           HashMap<String, String> map = new HashMap<>(16);
           // Unlike the first branch, this request sends no login token.
           map.put("currPage", String.valueOf(page));

           HttpClient.getMallGroup(this,url,map, new HttpCallback() {
               private boolean loadMoreFailed;

               @Override
               public void onSuccess(String result) {
                   // Parsing and list handling here match the first branch.
                   groupListBean = GsonUtil.jsonToBean(result, GroupListBean.class);

                   if (null != groupListBean) {
                       GroupListBean.ResultBean resultBeans = groupListBean.getResult();
                       if (resultBeans != null) {
                           totalPage = resultBeans.getTotalPages();
                           List<GroupListBean.ResultBean.ListBean> footprintListBeans = resultBeans.getList();

                           if (footprintListBeans != null && footprintListBeans.size() > 0) {
                               // refresh
                               if (currPage == 1) {
                                   groupList = footprintListBeans;
                                   adapter.setNewData(groupList);
                               } else {
                                   adapter.addData(footprintListBeans);
                               }
                           } else {
                               adapter.setEmptyView(notDataView);
                           }
                       }
                   }
               }

               @Override
               public void onFail(int resultCode, String resultMsg) {
                   // Rolls back only a failed load-more, using the same rule as the first branch.
                   if (page > 1 && currPage == page) {
                       currPage--;
                       loadMoreFailed = true;
                   }
                   ToastUtil.showShort(resultMsg);
               }

               @Override
               public void onFinished() {
                   // Both indicators are reset whether the request succeeded or failed.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
