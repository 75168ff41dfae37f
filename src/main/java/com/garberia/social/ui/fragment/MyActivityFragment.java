/*
 * Shows a paged list of the signed-in member's activities, filtered by a state value, with
 * pull-to-refresh, load-more paging and a back-to-top button. firstFromPage or onRefresh resets to
 * page 1 and calls initData, which sends a GET with the token, the state, the page number and a
 * page size of 20. Its callback passes the parsed reply to setData, which replaces the adapter
 * contents for page 1 and appends for later pages, mirroring the items into the list field that
 * item clicks index into. currPage and totalPage are shared by the load-more listener and the
 * request callbacks. init must run before any request, because it creates the adapter and empty
 * view that the callbacks use.
 */
package com.garberia.social.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.GroupSortList;
import com.garberia.social.data.entity.MyActivityEntity;
import com.garberia.social.data.event.UpdateRefreshEvent;
import com.garberia.social.ui.activity.ActivityDetailsActivity;
import com.garberia.social.ui.activity.CloudBrowserActivity;
import com.garberia.social.ui.adapter.GroupBannerAdapterView;
import com.garberia.social.ui.adapter.MyActivityListAdapter;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private final String TAG = MyActivityFragment.class.getSimpleName();
    /**
     * Message code that firstFromPage posts; MyHandler answers it by calling initData.
     */
    private static final int LOAD_DATA = 1;

    /**
     * Sent as the "state" query parameter; only newInstance sets it, so it is an empty string
     * otherwise.
     */
    private String type = "";
    /**
     * currPage is the 1-based page being requested and totalPage comes from the last successful
     * reply; both start at 1, so load-more ends at once until a reply reports more pages.
     */
    private int currPage = 1, totalPage = 1;
    private View notDataView, headerView;
    /**
     * Holds every loaded item in adapter order, so an adapter click position indexes straight into
     * it; page 1 clears it and each page appends.
     */
    private List<MyActivityEntity.DataBean.ListBean> list = new ArrayList<>();
    private MyActivityListAdapter groupSortListAdapter;
    private MyActivityEntity.DataBean data;

    /**
     * Reaches the fragment only through a WeakReference, so a delayed message does not keep the
     * fragment reachable; onDestroy and onDestroyView also drop pending messages.
     */
    static class MyHandler extends Handler {
        WeakReference<MyActivityFragment> lifeItemFragment;

        MyHandler(MyActivityFragment lifeItemFragment) {
            this.lifeItemFragment = new WeakReference<>(lifeItemFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final MyActivityFragment fragment = this.lifeItemFragment.get();
            switch (msg.what) {
                case LOAD_DATA:
                    fragment.initData();
                    break;
                default:
                    break;
            }
        }
    }

    private final Handler handler = new MyHandler(this);

    private List<GroupSortList.DataBean.GroupActivitiesTypes> groupActivitiesTypes;
    private LinearLayout groupActivitiesTypeContainer;
    private HashMap<String, Integer> stringIntegerHashMap;
    private RecyclerViewSpacesItem itemDecoration;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.layout_refresh_search_results)
    VpSwipeRefreshLayout vpSwipeRefreshLayout;

    /**
     * Builds the fragment with the state value that initData sends as "state".
     */
    public static MyActivityFragment newInstance(String type) {
        MyActivityFragment fragment = new MyActivityFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_fragment_my_activity;
    }

    @Override
    protected void init() {
        vpSwipeRefreshLayout.setColorSchemeResources(CloudAppConfig.colors);
        vpSwipeRefreshLayout.setOnRefreshListener(this);

        // Inflated with the list's parent only for layout params and not attached; the adapter
        // shows it through setEmptyView when page 1 is empty or fails.
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
        ((TextView) notDataView.findViewById(R.id.tv_hintText)).setText("暂无活动");
        notDataView.findViewById(R.id.iv_cover).setVisibility(View.VISIBLE);
        ((ImageView) notDataView.findViewById(R.id.iv_cover)).setImageResource(R.drawable.bg_my_actvity);

        // Spacing given to RecyclerViewSpacesItem: 10 above and below each item and none at the
        // sides.
        stringIntegerHashMap = new HashMap<>();
        stringIntegerHashMap.put("top_decoration", 10);
        stringIntegerHashMap.put("bottom_decoration", 10);
        stringIntegerHashMap.put("left_decoration", 0);
        stringIntegerHashMap.put("right_decoration", 0);
        itemDecoration = new RecyclerViewSpacesItem(stringIntegerHashMap);
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);

        groupSortListAdapter = new MyActivityListAdapter();
        // Only taps on the view with id itme_root open details, using the id of the item at the
        // same position in list; a null entry shows a short toast instead.
        groupSortListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.get(position) != null) {
                    if (view.getId() == R.id.itme_root) {
                        ActivityDetailsActivity.gotoActivityDetails("" + list.get(position).getActivityId());
                    }
                } else {
                    ToastUtils.showShort("活动已过期");
                }
            }
        });
        // Once the last reply put currPage at or past totalPage, the footer shows its end state;
        // otherwise the page advances before the request. For example, with totalPage 3 and
        // currPage 2, page 3 is requested, and the next trigger sees 3 >= 3 and ends.
        groupSortListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (currPage >= totalPage) {
                    groupSortListAdapter.loadMoreEnd();
                } else {
                    currPage++;
                    initData();
                }
            }
        }, recyclerView);

        recyclerView.setAdapter(groupSortListAdapter);
    }

    @Override
    protected void setListeners() {
        // Tapping the empty view reloads from page 1.
        notDataView.setOnClickListener((v) -> onRefresh());
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Running sum of vertical scroll deltas, with downward scrolling positive; it is reset only by
     * the back-to-top tap.
     */
    int mDistance = 0;
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mDistance += dy;
            LogUtils.d(this, "mDistance==" + mDistance + ";;;dy==" + dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (tvTop == null) {
                return;
            }
            // When the list is idle, the back-to-top button appears once the total scroll exceeds
            // two screen heights (for example more than 4000 px on a 2000 px screen). DRAGGING
            // falls through into SETTLING, so the button hides while the list moves in either
            // state.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (mDistance > ScreenUtils.getScreenHeight() * 2) {
                        tvTop.setVisibility(View.VISIBLE);
                    }
                    LogUtils.d("recyclerview已经停止滚动");
                    break;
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

    /**
     * Loads page 1 only while nothing is loaded, so repeated calls do not refetch; the request is
     * posted through the handler after 30 ms.
     */
    public void firstFromPage() {
        if (null == list) {
            list = new ArrayList<>();
        }
        if (list.size() == 0) {
            currPage = 1;
            handler.sendEmptyMessageDelayed(LOAD_DATA, 30);
        }
    }

    private void initData() {
        // Only the first page shows the swipe spinner; later pages rely on the adapter's load-more
        // footer.
        if (1 == currPage && vpSwipeRefreshLayout != null) {
            vpSwipeRefreshLayout.setRefreshing(true);
        }
        // isMy is always "1", and the page size is fixed at 20.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("state", type);
        map.put("isMy", "1");
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "" + 20);
        LogUtils.d(TAG, "当前请求第" + currPage + "页类型-->" + type);
        CloudHttpUtil.sendHttpGet(getActivity(), CloudApi.CLOUD_ACTIVITY_LIST, map, new HttpCallback() {
            // Set by onFail for pages after the first, so onFinished reports a failure to the
            // footer instead of completion; each request gets its own callback, so the flag never
            // carries over.
            private boolean loadMoreFailed;

            @Override
            public void onFinished() {
                // Runs after success or failure, so both the spinner and the load-more footer are
                // always released; after a failed later page the footer shows its failed state
                // and a tap retries.
                if (vpSwipeRefreshLayout != null) {
                    vpSwipeRefreshLayout.setRefreshing(false);
                }
                if (groupSortListAdapter != null) {
                    if (loadMoreFailed) groupSortListAdapter.loadMoreFail();
                    else groupSortListAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(String result) {
                // If parsing yields null, or the reply has no data, page 1 shows the empty view;
                // later pages stay unchanged, and onFinished completes the footer.
                final MyActivityEntity dataBeans = GsonUtil.jsonToBean(result, MyActivityEntity.class);
                if (dataBeans != null) {
                    data = dataBeans.getData();
                    if (data != null) {
                        // totalPage is updated before setData, so the next load-more check uses
                        // the new count.
                        totalPage = data.getTotalPage();
                        setData(data);
                    } else {
                        if (currPage == 1) {
                            groupSortListAdapter.setEmptyView(notDataView);
                        }
                    }
                } else {
                    if (currPage == 1) {
                        groupSortListAdapter.setEmptyView(notDataView);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                if (currPage == 1) {
                    groupSortListAdapter.setEmptyView(notDataView);
                } else {
                    // The load-more listener already advanced the page, so stepping back lets a
                    // retry request the same page; for example, a failed page 3 returns to 2, and
                    // the retry advances to 3 again.
                    currPage--;
                    loadMoreFailed = true;
                    ToastUtils.showShort(strMsg);
                }
            }
        });
    }

    /**
     * For page 1 it clears list and the headers and replaces the adapter data;
     * disableLoadMoreIfNotFullPage turns load-more off when the first page does not fill the
     * RecyclerView. Later pages append through addData. With a null item list the adapter is
     * updated first, then list.addAll throws, and the catch only logs it.
     */
    public void setData(MyActivityEntity.DataBean data) {
        try {
            List<MyActivityEntity.DataBean.ListBean> banner = data.getList();
            if (currPage == 1) {
                list.clear();
                groupSortListAdapter.removeAllHeaderView();
                if (banner != null && banner.size() > 0) {
                    groupSortListAdapter.setNewData(banner);
                    groupSortListAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                } else {
                    groupSortListAdapter.setNewData(null);
                    groupSortListAdapter.setEmptyView(notDataView);
                }
            } else {
                groupSortListAdapter.addData(banner);
            }
            list.addAll(banner);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Builds a header holding activity-type tiles and a banner carousel, and adds it to the
     * adapter only if at least one tile or banner exists. Each tile is (screen width − 20dp) / 3
     * wide; for example, (1080 − 60) / 3 = 340 px at 3x density.
     */
    private void setHeaderData(GroupSortList.DataBean dataBeans) {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.cloud_header_all_group_activities, null);

        LinearLayout headerLayout = (LinearLayout) headerView.findViewById(R.id.headerLayout);
        groupActivitiesTypeContainer = (LinearLayout) headerView.findViewById(R.id.group_activities_type_container);
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / 3;
        groupActivitiesTypes = dataBeans.getGroupActivitiesTypes();
        int count = 0;
        if (groupActivitiesTypes != null && groupActivitiesTypes.size() > 0) {
            for (int i = 0; i < groupActivitiesTypes.size(); i++) {
                // Only types with isShow == 1 become tiles; each tile's tag is its index in
                // groupActivitiesTypes.
                if (groupActivitiesTypes.get(i).getIsShow() == 1) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.cloud_item_group_activities_type, null);
                    view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                    groupActivitiesTypeContainer.addView(view);
                    ImageView ivItemImage = (ImageView) view.findViewById(R.id.iv_item_image);
                    ImageDisplayUtil.display(getContext(), groupActivitiesTypes.get(i).getActivityIcon(), ivItemImage, R.drawable.img_bg_default_s);
                    ((TextView) view.findViewById(R.id.tv_item_type_name)).setText(groupActivitiesTypes.get(i).getActivityTitle());
                    view.setTag(i);
                    view.setOnClickListener(this);
                    count = count + 1;
                }
            }
            if (count > 0) {
                groupActivitiesTypeContainer.setVisibility(View.VISIBLE);
                itemDecoration.setHaveHeader(true);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) groupActivitiesTypeContainer.getLayoutParams();
                layoutParams.setMargins(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
                groupActivitiesTypeContainer.setLayoutParams(layoutParams);
            } else {
                groupActivitiesTypeContainer.setVisibility(View.GONE);
            }
        } else {
            groupActivitiesTypeContainer.setVisibility(View.GONE);
        }

        ConvenientBanner banner = (ConvenientBanner) headerView.findViewById(R.id.banner);
        if (dataBeans.getBanners() != null && dataBeans.getBanners().size() != 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // The banner height is 0.48 of the width minus the margins; for example, (1080 − 60) ×
            // 0.48 = 489.6, truncated to 489 px.
            int bannerHeight = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) * 0.48f);
            params.height = bannerHeight;
            params.setMargins(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            banner.setLayoutParams(params);
            final List<GroupSortList.DataBean.BannerBean> bannerBeans = dataBeans.getBanners();
            // Indicators and a 4000 ms auto-turn are used only with more than one banner; a single
            // banner is set not to loop.
            if (bannerBeans.size() > 1) {
                banner.setPageIndicator(new int[]{R.drawable.img_page_indicator_focused, R.drawable.img_page_indicator});
                banner.startTurning(4000);
            } else {
                banner.setCanLoop(false);
            }
            banner.setPages(new CBViewHolderCreator<GroupBannerAdapterView>() {
                @Override
                public GroupBannerAdapterView createHolder() {
                    return new GroupBannerAdapterView();
                }
            }, bannerBeans);
            // Counting the banner lets a header made of the banner alone still be added.
            count = count + 1;
        } else {
            banner.setVisibility(View.GONE);
        }

        if (count > 0) {
            itemDecoration.setHaveHeader(true);
            groupSortListAdapter.addHeaderView(headerView);
        }
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN; it reloads only when the event asks for
     * a refresh and exactly one item is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRefreshEvent(UpdateRefreshEvent event) {
        LogUtils.i("event.isRefresh==" + event.isRefresh);
        if (event.isRefresh) {
            if (list != null && list.size() == 1) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Skips setRefreshing when a swipe gesture already shows the spinner.
        if (vpSwipeRefreshLayout != null && !vpSwipeRefreshLayout.isRefreshing()) {
            vpSwipeRefreshLayout.setRefreshing(true);
        }
        // Resetting to page 1 makes setData treat the reply as a fresh list.
        currPage = 1;
        initData();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @OnClick(R.id.tv_top)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top:
                // Resetting the distance keeps the button hidden until the user again scrolls more
                // than two screen heights.
                mDistance = 0;
                recyclerView.scrollToPosition(0);
                tvTop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
    }

    /**
     * Opens the team detail page in CloudBrowserActivity under the "url" extra; the token is
     * appended only when it is non-empty. For example, teamId 7 with an empty token gives
     * "…detail.html?team_id=7".
     */
    public void doJumph5(int teamId, String token) {
        String baseUrl = CloudH5.BASE_URL + "mobile/team/detail.html?";
        if (!StringUtils.isEmpty(token)) {
            baseUrl += "team_id=" + teamId + "&token=" + token;
            Bundle bundle = new Bundle();
            bundle.putString("url", baseUrl);
            ActivityUtils.startActivity(bundle, getActivity(), CloudBrowserActivity.class);

        } else {
            baseUrl += "team_id=" + teamId;
            Bundle bundle = new Bundle();
            bundle.putString("url", baseUrl);
            ActivityUtils.startActivity(bundle, getActivity(), CloudBrowserActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued LOAD_DATA message so initData does not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also drops queued messages when only the view is torn down and the fragment instance
        // remains.
        handler.removeCallbacksAndMessages(null);
    }
}
