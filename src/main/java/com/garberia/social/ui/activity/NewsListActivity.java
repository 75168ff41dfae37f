/*
 * Shows the news feed page by page from CLOUD_NEWS_LIST in a NewsAdapter. Refresh and a tap on the
 * empty view restart at page 1, load-more advances currPage until it reaches totalPage, and
 * newsList either replaces the rows for page 1 or appends later pages. The adapter starts with
 * null data, so nothing shows until the first reply arrives.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.NewsBean;
import com.garberia.social.ui.adapter.NewsAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * News list: pages of newsList, each row shown by NewsAdapter; a tap opens the details through
 * SignMarkJumpHelper.
 */
public class NewsListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private VpSwipeRefreshLayout refreshLayout;
    private NewsAdapter adapter;
    private View notDataView;
    private int currPage = 1;
    /**
     * totalPage starts at 1 and is replaced by each reply; load-more compares currPage against it
     * to decide whether to stop.
     */
    private int totalPage = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_refresh_list;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.news_list_title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewsAdapter(null);
        recyclerView.setAdapter(adapter);
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    protected void setListeners() {
        adapter.setOnLoadMoreListener(() -> {
            if (currPage >= totalPage) {
                adapter.loadMoreEnd();
            } else {
                currPage++;
                newsList();
            }
        }, recyclerView);
        refreshLayout.setOnRefreshListener(() -> {
            currPage = 1;
            newsList();
        });
        notDataView.setOnClickListener(v -> {
            currPage = 1;
            newsList();
        });
        // The first request is sent only after the listeners are in place, so its reply can
        // already drive load-more and the empty view.
        newsList();
    }

    private void newsList() {
        // Only page-1 loads show the pull-to-refresh spinner.
        refreshLayout.setRefreshing(1 == currPage);
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "20");
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_NEWS_LIST, map, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (recyclerView == null) {
                    return;
                }
                NewsBean bean = GsonUtil.jsonToBean(json, NewsBean.class);
                NewsBean.DataBean data = bean == null ? null : bean.getData();
                List<NewsBean.DataBean.ListBean> list = data == null ? null : data.getList();
                // Missing data sets totalPage to the current page; for example, an empty reply for
                // page 2 makes totalPage 2, so load-more ends at once.
                totalPage = data == null ? currPage : data.getTotalPage();
                if (1 == currPage) {
                    // An empty first page clears any earlier rows and shows notDataView, which
                    // reloads page 1 when tapped.
                    if (list == null || list.isEmpty()) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(notDataView);
                    } else {
                        adapter.setNewData(list);
                        // This stops load-more from firing on a first page too short to scroll.
                        adapter.disableLoadMoreIfNotFullPage(recyclerView);
                    }
                } else if (list != null) {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onFail(int code, String failMsg) {
                // A failed later page is rolled back so that the same page is requested next time;
                // a failed page 1 stays at 1.
                if (currPage > 1) {
                    currPage--;
                }
                ToastUtils.showShort(failMsg);
                // Completing the load even on failure re-arms load-more, so the next scroll to the
                // end tries again.
                adapter.loadMoreComplete();
            }

            @Override
            public void onFinished() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
