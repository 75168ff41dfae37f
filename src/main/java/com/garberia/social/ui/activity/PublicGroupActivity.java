/*
 * Paged list of recommended groups loaded from API_IM_RECOMMENDGROUP into a RecyclerView, with
 * pull-to-refresh and load-more. currPage, totalPage and isLoading are shared by the loaders:
 * refresh and onResume reset to page 1, load-more moves to the next page, and getData replaces the
 * list for page 1 or appends later pages. Tapping a row asks for confirmation, then addGroup posts
 * to API_IM_INSERTGROUP, drops the row and opens the group chat.
 */
package com.garberia.social.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.data.entity.PublicGroupEntity;
import com.garberia.social.ui.adapter.PublicGroupAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DialogUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.List;

public class PublicGroupActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R2.id.tv_close)
    TextView tvClose;
    @BindView(R2.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R2.id.vpSwipeRefreshLayout)
    VpSwipeRefreshLayout refreshLayout;

    PublicGroupAdapter  publicGroupAdapter;
    private View        emptyView;

    /**
     * 1-based page number sent with each request.
     */
    private int      currPage  = 1;
    private final String     pageSize  = "10";
    private List<PublicGroupEntity.DataBean.ListBean> listData;
    /**
     * Page count from the last response, used by onLoadMoreRequested to stop paging.
     */
    private int totalPage  = 1;
    /**
     * Stops a second load-more request while one is in flight.
     */
    private boolean isLoading=false;

    /**
     * Starts this screen from any Context.
     */
    public static void toPublicGroup(Context context){
        context.startActivity( new Intent(context,PublicGroupActivity.class) );
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_public_group;
    }

    @Override
    protected void init() {

        tvBack.setOnClickListener(v -> finish());
        tvTitleBar.setText("推荐群");

        refreshLayout.setColorSchemeResources(CloudAppConfig.colors);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        publicGroupAdapter = new PublicGroupAdapter();
        recyclerView.setAdapter(publicGroupAdapter);
        // Load-more is tied to this RecyclerView's scrolling.
        publicGroupAdapter.setOnLoadMoreListener(this, recyclerView);
        publicGroupAdapter.setOnItemChildClickListener(this);
        // Covers the first load that onResume starts; onFinished dismisses it.
        showLodingDialog();

        // Inflated with the parent only for layout params and not attached; the adapter shows it
        // only when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
        ImageView ivCover = emptyView.findViewById(R.id.iv_cover);
        ivCover.setImageResource(R.drawable.img_im_group_not);
        ivCover.setVisibility(View.VISIBLE);
        TextView tvDesc = emptyView.findViewById(R.id.tv_hintText);
        tvDesc.setText(R.string.im_not_recommendation_group);

        // Tapping the empty view reloads from page 1.
        emptyView.setOnClickListener(v -> onRefresh());

    }


    public void getData(){

        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken",CloudMemberUtil.getToken() );
        params.put("currPage",String.valueOf(currPage) );
        params.put("pageSize",pageSize);

        CloudHttpUtil.sendHttpGet(this, CloudApi.API_IM_RECOMMENDGROUP, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                PublicGroupEntity entity = GsonUtil.jsonToBean(result,PublicGroupEntity.class);

                if( entity!= null){
                    PublicGroupEntity.DataBean dataBean = entity.getData();
                    if( dataBean!= null){
                        // totalPage is refreshed from every successful response.
                        totalPage = dataBean.getTotalPage();
                        List<PublicGroupEntity.DataBean.ListBean> list = dataBean.getList();
                        if( list!= null ){

                            // Page 1 replaces the list, later pages append; e.g. page 1 with 10
                            // items sets them and page 2 adds its 10.
                            if (currPage == 1) {
                                if (list.size() > 0) {
                                    listData = list;
                                    publicGroupAdapter.setNewData(listData);
                                    // Turns load-more off when the first page does not fill the
                                    // screen.
                                    publicGroupAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                                } else {
                                    publicGroupAdapter.setEmptyView(emptyView);
                                }

                            } else {
                                // Appends to listData, the list given to the adapter by setNewData
                                // on page 1, then redraws.
                                listData.addAll(list);
                                publicGroupAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort( msg );
                // Undoes the increment from onLoadMoreRequested so the next load asks for the same
                // page again.
                currPage--;
            }

            @Override
            public void onFinished() {
                // Clears the dialog, the refresh spinner and the load-more state, then frees
                // isLoading for the next load-more.
                dissmissDialog();
                // Null checks allow for views already released.
                if( refreshLayout!= null){
                    refreshLayout.setRefreshing(false);
                }
                if( publicGroupAdapter!= null){
                    publicGroupAdapter.loadMoreComplete();
                }
                isLoading = false;
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1.
        currPage = 1;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        getData();
    }

    @Override
    protected void onResume() {
        // Reloads page 1 each time the screen returns to the front, such as after leaving a chat.
        super.onResume();
        currPage=1;
        getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both the row and its add button start the join.
        if (view.getId() == R.id.ll_rootview || view.getId() == R.id.tv_add) {
            // Guards against a position beyond the current list.
            if( listData!= null  && position < listData.size() ){

                PublicGroupEntity.DataBean.ListBean listBean = listData.get(position);

                if( listBean!= null ){

                    DialogUtil.showDialog2Btn(this, "提示", "是否加入该群聊？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the position captured when the row was tapped.
                            addGroup(listBean.getGroupId(),listBean.getGroupName(),position);
                        }
                    });
                }
            }
        }

    }

    @Override
    public boolean isUserEventBus() {
        // This screen handles no EventBus events.
        return false;
    }

    public void addGroup(int  group_id, String groupName , int position){
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken",CloudMemberUtil.getToken() );
        // The IM account is the user now logged in to TIMManager.
        params.put("account", TIMManager.getInstance().getLoginUser() );
        params.put("groupId",String.valueOf(group_id) );

        CloudHttpUtil.sendHttpPost(this, CloudApi.API_IM_INSERTGROUP, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {

                // The joined group leaves the list before its chat is opened.
                listData.remove(position);
                publicGroupAdapter.notifyDataSetChanged();
                ToastUtil.showShort("加入成功");
                ChatActivity.startGroupChat(PublicGroupActivity.this, String.valueOf(group_id), groupName);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort( msg );
                // The dialog is dismissed here and again in onFinished.
                dissmissDialog();
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

        // For example with totalPage 3, currPage 3 ends paging while currPage 2 loads page 3.
        if( currPage>= totalPage ){
            publicGroupAdapter.loadMoreEnd();
            return;
        }
        // A request already running makes this call do nothing.
        if( !isLoading ){
            isLoading = true;
            currPage++;
            getData();
        }

    }
}
