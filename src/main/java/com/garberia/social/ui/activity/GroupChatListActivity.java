/*
 * Lists the user's group chats from the server 20 at a time, with pull-to-refresh and load-more.
 * Intent extras pick what a tap does: is_chat opens the group chat, scene_type 1 shares to the
 * group, and other scene types toggle a selection of at most nine groups. userGroup requests
 * currPage, and its callback replaces or appends both the adapter data and groupInfos. onFinished
 * clears the refresh spinner and the loading flag. init builds the adapter, and setListeners then
 * requests the first page.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.data.entity.GroupChatListBean;
import com.garberia.social.data.entity.GroupChatListEntity;
import com.garberia.social.ui.adapter.GroupChatListAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupChatListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tl_title)
    RelativeLayout tlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;

    private GroupChatListAdapter mAdapter;
    private View notDataView;
    private ImageView ivCover;
    /**
     * Stops refresh and load-more from overlapping; it is set in onRefresh and onLoadMoreRequested
     * and cleared in onFinished, and the first request from setListeners does not set it.
     */
    private boolean isLoading = false;
    /**
     * 1-based page to request; a failed load-more steps it back so the same page is asked for
     * again.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Mirrors the adapter's rows in the same order, so an adapter position can index it directly
     * in onItemClick.
     */
    private ArrayList<GroupChatListBean.ListBean> groupInfos;
    private ArrayList<GroupChatListBean.ListBean> selectInfos;
    private boolean isChat = false;
    /**
     * Read from "scene_type" with default 1; value 2 also sets the select title and shows the
     * complete button.
     */
    private int typeSelect;
    /**
     * Count of groups checked in selection mode, kept between 0 and 9 and reset whenever page 1
     * loads.
     */
    private int number;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_group_chat_list;
    }

    @Override
    protected void init() {
        refreshLayout.setColorSchemeResources(CloudAppConfig.colors);
        groupInfos = new ArrayList<>();
        selectInfos = new ArrayList<>();
        Intent intent = getIntent();
        isChat = intent.getBooleanExtra("is_chat", false);
        typeSelect = intent.getIntExtra("scene_type", 1);
        if (typeSelect == 2) {
            tvTitle.setText(R.string.select_group);
            tvRight.setText(R.string.str_complete);
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        initData();
    }

    private void initData() {
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it only when page 1 comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
        ivCover = (ImageView) notDataView.findViewById(R.id.iv_cover);
        ivCover.setImageResource(R.drawable.img_im_group_not);
        ivCover.setVisibility(View.VISIBLE);
        ((TextView) notDataView.findViewById(R.id.tv_hintText)).setText(R.string.there_no_group_chat_option);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GroupChatListAdapter(typeSelect);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        userGroup();
    }

    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // A tap that follows the previous one too quickly is ignored.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                break;
        }
    }

    private void userGroup() {
        // The spinner is shown only for page 1; later pages use the adapter's load-more footer.
        if (1 == currPage && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "20");
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_USER_GROUP, map, new HttpCallback() {
            // A new callback is built per request, so this flag covers only the current request
            // and tells onFinished which footer state to show.
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String json) {
                if (recyclerView == null) {
                    return;
                }
                GroupChatListEntity bean = GsonUtil.jsonToBean(json, GroupChatListEntity.class);
                GroupChatListBean data = bean.getData();
                List<GroupChatListBean.ListBean> list;
                if (data != null) {
                    totalPage = data.getTotalPage();
                    list = data.getList();
                    // Page 1 resets the list, the selection and the count, so a refresh discards
                    // earlier pages and earlier choices.
                    if (1 == currPage) {
                        groupInfos.clear();
                        selectInfos.clear();
                        number = 0;
                        tvRight.setText(getString(R.string.str_complete));
                        if (list == null || list.size() == 0) {
                            mAdapter.replaceData(new ArrayList<GroupChatListBean.ListBean>());
                            mAdapter.setEmptyView(notDataView);
                        } else {
                            mAdapter.replaceData(list);
                            // If the first page does not fill the screen, the adapter turns off
                            // load-more so it is not triggered at once.
                            mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                        }
                    } else if (list != null) {
                        mAdapter.addData(list);
                    }
                    // Items are appended to groupInfos in the same order as the adapter, which
                    // keeps positions aligned for clicks.
                    if (list != null) {
                        groupInfos.addAll(list);
                    }
                } else {
                    // With no data, totalPage is set to currPage, so the next load-more request
                    // ends paging.
                    totalPage = currPage;
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Rolling back the page means a retry asks for the same page: if page 3 fails,
                // currPage returns to 2 and the next load-more requests 3 again.
                if (currPage > 1) {
                    currPage--;
                    loadMoreFailed = true;
                }
                if (recyclerView == null) {
                    return;
                }
                ToastUtils.showShort(message);
            }

            @Override
            public void onFinished() {
                if (recyclerView == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // The footer shows a retry state after a failed load-more and returns to normal
                // otherwise.
                if (loadMoreFailed) mAdapter.loadMoreFail();
                else mAdapter.loadMoreComplete();
                isLoading = false;
            }
        });
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        // position comes from the adapter and is used directly on groupInfos, which relies on the
        // two lists staying in step.
        GroupChatListBean.ListBean listBean = groupInfos.get(position);

        if (!isChat) {
            if (typeSelect == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("logo", listBean.getAvatar());
                bundle.putString("name", listBean.getName());
                // The conversation id is the group id with a fixed prefix in front of it.
                bundle.putString("conversation_id","group#@!"+listBean.getGroupId());
                start(ShareFriendChatActivity.class,bundle);
            } else {
                int isCheck = listBean.getIsCheck();
                // A checked row is unchecked and removed from selectInfos; an unchecked row is
                // added only if fewer than nine are selected.
                if (1 == isCheck) {
                    listBean.setIsCheck(0);
                    number--;
                    selectInfos.remove(listBean);
                } else {
                    // With nine already selected, a tenth is refused and the toast shows the
                    // current count, 9.
                    if (number >=9) {
                        ToastUtils.showShort(getString(R.string.max_group_select_d, number));
                        return;
                    }
                    listBean.setIsCheck(1);
                    number++;
                    selectInfos.add(listBean);

                }
                // Only the tapped row is redrawn to show its new check state.
                mAdapter.notifyItemChanged(position);
                // The button shows the count, for example complete with 3 after three selections,
                // and plain complete at zero.
                if (number > 0) {
                    tvRight.setText(getString(R.string.str_complete_d, number));
                } else {
                    tvRight.setText(getString(R.string.str_complete));
                }
            }

        } else {
            ChatActivity.startGroupChat(mContext,String.valueOf(listBean.getGroupId()),listBean.getName());
        }
    }

    @Override
    public void onRefresh() {
        if (isLoading) {
            return;
        }
        isLoading = true;

        // Refresh always starts over at page 1, which also clears the selection when the response
        // arrives.
        currPage = 1;
        userGroup();
    }

    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3 and currPage 3 the footer shows the end; otherwise currPage advances by
        // one and the next page is fetched.
        if (currPage >= totalPage) {
            mAdapter.loadMoreEnd();
        } else {
            if (isLoading) {
                return;
            }
            isLoading = true;
            currPage = currPage + 1;
            userGroup();
        }
    }
}
