/*
 * Shows my groups 20 at a time and lets the user pick one. userGroup loads the page in currPage:
 * page 1 replaces the list and later pages are appended. Pull-to-refresh and the empty view reset
 * currPage to 1, and load-more advances it until totalPage. A tap on a row or on any of its child
 * views posts the picked group on the event bus and closes the screen.
 */
package com.garberia.social.ui.activity.marketing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.GroupChatListBean;
import com.garberia.social.data.entity.GroupChatListEntity;
import com.garberia.social.data.event.ChoiceGroupEvent;
import com.garberia.social.ui.adapter.TurnAddGroupsAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Add friends in a group: pick one of my groups. A tap posts ChoiceGroupEvent(true, group) and
 * closes; AddGroupFriendActivity then shows the group and how many can be added.
 */
public class ChoiceGroupActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private VpSwipeRefreshLayout refreshLayout;
    private TurnAddGroupsAdapter adapter;
    private View notDataView;
    /**
     * Page to request next. onFail rolls it back when a later page fails, so the same page is
     * retried.
     */
    private int currPage = 1;
    /**
     * Page count from the last response. Because it starts at 1, load-more ends until the first
     * response reports a higher total.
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
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.choice_group_title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Type 0 sets the shared adapter to add mode.
        adapter = new TurnAddGroupsAdapter(0);
        recyclerView.setAdapter(adapter);
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    protected void setListeners() {
        adapter.setOnItemClickListener((a, view, position) -> choice(position));
        adapter.setOnItemChildClickListener((a, view, position) -> choice(position));
        adapter.setOnLoadMoreListener(() -> {
            // For example, with totalPage 3, pages 2 and 3 load as the user scrolls, and then
            // currPage 3 >= 3 ends loading.
            if (currPage >= totalPage) {
                adapter.loadMoreEnd();
            } else {
                currPage++;
                userGroup();
            }
        }, recyclerView);
        refreshLayout.setOnRefreshListener(() -> {
            currPage = 1;
            userGroup();
        });
        notDataView.setOnClickListener(v -> {
            currPage = 1;
            userGroup();
        });
        userGroup();
    }

    private void choice(int position) {
        GroupChatListBean.ListBean bean = adapter.getItem(position);
        // A null item ends the method, so no event is posted and the screen stays open.
        if (bean == null) {
            return;
        }
        EventBusUtil.post(new ChoiceGroupEvent(true, bean));
        finish();
    }

    private void userGroup() {
        // The pull spinner shows only for the first page; later pages rely on the adapter's
        // load-more footer.
        refreshLayout.setRefreshing(1 == currPage);
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "20");
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_USER_GROUP, map, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (recyclerView == null) {
                    return;
                }
                GroupChatListEntity entity = GsonUtil.jsonToBean(json, GroupChatListEntity.class);
                GroupChatListBean data = entity == null ? null : entity.getData();
                List<GroupChatListBean.ListBean> list = data == null ? null : data.getList();
                // Without data, the total shrinks to the current page, so the next load-more ends.
                totalPage = data == null ? currPage : data.getTotalPage();
                if (1 == currPage) {
                    if (list == null || list.isEmpty()) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(notDataView);
                    } else {
                        adapter.setNewData(list);
                        // Turns load-more off when the first page does not fill the screen.
                        adapter.disableLoadMoreIfNotFullPage(recyclerView);
                    }
                } else if (list != null) {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            }

            @Override
            public void onFail(int code, String failMsg) {
                // For example, if page 2 fails, currPage goes back to 1 and the next scroll asks
                // for page 2 again; a failed first page leaves it at 1.
                if (currPage > 1) {
                    currPage--;
                }
                ToastUtils.showShort(failMsg);
                adapter.loadMoreComplete();
            }

            @Override
            public void onFinished() {
                // Stops the pull spinner whether the request succeeded or failed.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
