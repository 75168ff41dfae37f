/*
 * Lists the new-friends feed page by page from CLOUD_NEW_FRIENDS, with pull-to-refresh, load-more
 * and a tappable empty view all feeding into newFriends. currPage and totalPage are the shared
 * paging state: refresh and the empty view reset currPage to 1, load-more advances it, and each
 * reply sets totalPage and either replaces or appends rows. A follow tap on a row in state 0 posts
 * to FOLLOW_DOWN_RECORD and flips only that row to state 1.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.NewFriendsEntity;
import com.garberia.social.ui.adapter.NewFriendsAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * New friends: pages of newFriends shown by NewFriendsAdapter; the follow button follows back
 * (accept), an avatar opens the given url (new friends H5 page).
 */
public class NewFriendsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private VpSwipeRefreshLayout refreshLayout;
    private NewFriendsAdapter adapter;
    private View notDataView;
    /**
     * currPage is 1-based and names the page last requested. totalPage is what the server
     * reported, and it is 1 until the first reply.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * This is the page opened by child taps other than follow; when the extra is missing or empty,
     * those taps do nothing.
     */
    private String url;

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
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.new_friends_title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        url = getIntent().getStringExtra("url");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewFriendsAdapter();
        recyclerView.setAdapter(adapter);
        // The empty view is inflated against the list's parent with attach set to false, so it
        // takes that parent's layout params while the adapter decides where to show it.
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    protected void setListeners() {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            NewFriendsEntity.DataBean.ListBean item = adapter.getData().get(position);
            if (view.getId() == R.id.tv_follow) {
                // Only rows in state 0 send the request; a row already set to 1 by accept ignores
                // further follow taps.
                if (item.getState() == 0) {
                    accept(item, position);
                }
            } else if (!StringUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                start(CloudBrowserActivity.class, bundle);
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            // For example, with totalPage 3, pages 1 to 3 load, and the load-more call after page
            // 3 ends the list instead of requesting page 4.
            if (currPage >= totalPage) {
                adapter.loadMoreEnd();
            } else {
                currPage++;
                newFriends();
            }
        }, recyclerView);
        refreshLayout.setOnRefreshListener(() -> {
            currPage = 1;
            newFriends();
        });
        notDataView.setOnClickListener(v -> {
            currPage = 1;
            newFriends();
        });
        newFriends();
    }

    private void newFriends() {
        // The spinner shows only for a first-page load; later pages rely on the adapter's
        // load-more footer.
        refreshLayout.setRefreshing(1 == currPage);
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "20");
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_NEW_FRIENDS, map, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (recyclerView == null) {
                    return;
                }
                NewFriendsEntity bean = GsonUtil.jsonToBean(json, NewFriendsEntity.class);
                NewFriendsEntity.DataBean data = bean == null ? null : bean.getData();
                List<NewFriendsEntity.DataBean.ListBean> list = data == null ? null : data.getList();
                // With no data, the total becomes the current page, so the next load-more ends the
                // list instead of asking again.
                totalPage = data == null ? currPage : data.getTotalPage();
                if (1 == currPage) {
                    if (list == null || list.isEmpty()) {
                        // An empty first page clears the old rows before the empty view is set, so
                        // a refresh that returns nothing leaves no stale friends.
                        adapter.setNewData(null);
                        adapter.setEmptyView(notDataView);
                    } else {
                        adapter.setNewData(list);
                        // If the first 20 rows do not fill the screen, load-more is turned off so
                        // it does not fire at once on a list that cannot scroll.
                        adapter.disableLoadMoreIfNotFullPage(recyclerView);
                    }
                } else if (list != null) {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onFail(int code, String failMsg) {
                // Rolling back keeps the failed page next in line. For example, a failed page 3
                // leaves currPage at 2, so the next load-more asks for page 3 again.
                if (currPage > 1) {
                    currPage--;
                }
                ToastUtils.showShort(failMsg);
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

    /** Accept: follow back (followDownloadRecord scene 1, type 1). */
    private void accept(NewFriendsEntity.DataBean.ListBean item, int position) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("userId", String.valueOf(item.getUserId()));
        map.put("scene", "1");
        map.put("type", "1");
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.FOLLOW_DOWN_RECORD, map, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The change is applied locally and only this position is rebound, so the list is
                // not reloaded and keeps its other rows.
                item.setState(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFail(int code, String failMsg) {
                ToastUtils.showShort(failMsg);
            }
        });
    }
}
