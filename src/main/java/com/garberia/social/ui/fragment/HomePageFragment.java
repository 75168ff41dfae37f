/*
 * Builds the app's home feed: a paged list of news items topped by up to six header sections
 * (banner, grid menu, activities, college topics, hot groups, business cards), all filled from one
 * index request. init inflates each header once and keeps it in a field; cloudIndex fetches one
 * page and, on page 1, clears the feed, strips every header and re-adds only the sections whose
 * lists came back non-empty. currPage, totalPage and isLoading are shared by pull-to-refresh,
 * load-more and the request callback, so one request runs at a time. Taps on section items and
 * "more" links open the matching list or detail screens.
 */
package com.garberia.social.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.bean.CloudIndexBean;
import com.garberia.social.data.bean.CloudIndexListBean;
import com.garberia.social.data.bean.HeadlineListBean;
import com.garberia.social.data.entity.CloudIndexEntity;
import com.garberia.social.data.entity.WechatQqGroupBean;
import com.garberia.social.ui.activity.ActivitySquareListActivity;
import com.garberia.social.ui.activity.CardDetailsActivity;
import com.garberia.social.ui.activity.CardQrCodeActivity;
import com.garberia.social.ui.activity.NewsListActivity;
import com.garberia.social.ui.activity.WechatGroupActivity;
import com.garberia.social.ui.activity.WechatUserActivity;
import com.garberia.social.ui.adapter.HomeActivityAdapter;
import com.garberia.social.ui.adapter.HomeBannerAdapter;
import com.garberia.social.ui.adapter.HomeCardListAdapter;
import com.garberia.social.ui.adapter.HomeCollegesAdapter;
import com.garberia.social.ui.adapter.HomeGroupListAdapter;
import com.garberia.social.ui.adapter.HomeNewsAdapter;
import com.garberia.social.ui.adapter.HomeSortAdapter;
import com.garberia.social.ui.widget.CoverModeTransformer;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh listener, its own load-more listener for the news adapter, and its own
 * child-click listener for the group and card header lists.
 */
public class HomePageFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener  {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * One-based page of the news list that the next request will ask for; set to 1 on refresh and
     * raised by one on load-more.
     */
    private int currPage = 1;
    /**
     * Page count reported by the server, read on each successful page; it starts at 1, so a
     * load-more before any success ends the list at once.
     */
    private int totalPage = 1;
    /**
     * Guard so refresh and load-more do not start a second request while one is in flight; cleared
     * in onFinished.
     */
    private boolean isLoading = false;

    /**
     * Backing list of newsAdapter; firstFromPage uses its emptiness to decide whether the first
     * load is still needed.
     */
    private ArrayList<CloudIndexListBean> listNews;
    private ArrayList<CloudIndexListBean> listBanner;
    private ArrayList<CloudIndexListBean> listSort;
    private ArrayList<CloudIndexListBean> listGroup;
    private ArrayList<CloudIndexListBean> listPersonal;
    private ArrayList<CloudIndexListBean> listActivity;
    private ArrayList<CloudIndexListBean> listCollege;
    /**
     * QR entries (card id and QR URL) for the hot groups, index-aligned with the group items
     * before the "more" entry; handed whole to the QR screen.
     */
    private ArrayList<WechatQqGroupBean> listCode;
    private HomeNewsAdapter newsAdapter;

    /**
     * Empty view shown in the news list when there are no headlines or page 1 fails; it is tapped
     * to refresh.
     */
    private View notDataView;
    private ImageView ivEmpty;
    private TextView tvHintText;
    /**
     * Header views are inflated once in init and reused across refreshes; only their attachment to
     * newsAdapter changes.
     */
    private View viewBanner;
    private View viewSort;
    private View viewGroup;
    private View viewPersonal;
    private View viewActivity;
    private View viewCollege;
    private ConvenientBanner cvBanner;
    private RecyclerView rvSort;
    private RecyclerView rvGroup;
    private RecyclerView rvPersonal;
    private RecyclerView rvActivity;
    private RecyclerView rvCollege;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /***
     * 第一次加载
     */
    public void firstFromPage() {
        // Lazily creates the list so this can be called before init without a null check failing.
        if (null == listNews) {
            listNews = new ArrayList<>();
        }
        // Loads only while nothing is shown yet; the request is posted 50 ms later through the
        // handler rather than made inline.
        if (0 == listNews.size()) {
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one handled and runs the index request on the main thread.
            switch (msg.what) {
                case 1:
                    cloudIndex();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_fragment_home_page;
    }

    @Override
    protected void init() {
        // Inflated with the list's parent only for layout params and not attached; the adapter
        // attaches it later as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
        tvHintText = notDataView.findViewById(R.id.tv_hintText);
        ivEmpty = notDataView.findViewById(R.id.iv_cover);
        ivEmpty.setVisibility(View.VISIBLE);
        initData();
    }

    @Override
    protected void loadData() {
    }

    private void initData() {
        listNews = new ArrayList<>();
        listBanner = new ArrayList<>();
        listSort = new ArrayList<>();
        listGroup = new ArrayList<>();
        listPersonal = new ArrayList<>();
        listActivity = new ArrayList<>();
        listCollege = new ArrayList<>();
        // The adapter shares listNews, so the clear in onSuccess empties the adapter's data before
        // notifyDataSetChanged.
        newsAdapter = new HomeNewsAdapter(listNews);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(newsAdapter);
        // The header views and their nested lists must exist before the first response arrives,
        // since onSuccess sets adapters on them without null checks.
        initViewBanner();
        initViewSort();
        initViewGroup();
        initViewPersonal();
        initViewActivity();
        initViewCollege();
    }

    @Override
    protected void setListeners() {
        // Lets the user retry from the empty or error state with the same path as a pull-down.
        notDataView.setOnClickListener(v -> {
            onRefresh();
        });
        refreshLayout.setOnRefreshListener(this);
        // Depends on newsAdapter already existing, so init must have run first.
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    /***
     * 广告栏
     */
    private void initViewBanner() {
        // With a null root the attach flag has no effect; the header is attached later via
        // addHeaderView.
        viewBanner = getLayoutInflater().inflate(R.layout.cloud_header_home_banner, null, true);
        cvBanner = viewBanner.findViewById(R.id.cb_banner);
        // The cast requires cb_banner's parent in the header layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cvBanner.getLayoutParams();
        // Height follows the screen width: on a 1080 px wide screen, 1080 × 0.48 = 518.4,
        // truncated to 518 px.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.48f);
        cvBanner.setLayoutParams(layoutParams);
    }

    /***
     * 宫格菜单
     */
    private void initViewSort() {
        // All five sections reuse this one header layout and differ only in title bar, icon, more
        // link and list layout.
        viewSort = getLayoutInflater().inflate(R.layout.cloud_header_home_sort, null, true);
        LinearLayout llTitle = viewSort.findViewById(R.id.ll_title);
        llTitle.setVisibility(View.GONE);
        TextView tvLine = viewSort.findViewById(R.id.tv_line);
        tvLine.setVisibility(View.VISIBLE);
        rvSort = viewSort.findViewById(R.id.rv_sort);
        // A five-column grid: ten menu entries fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        rvSort.setLayoutManager(layoutManager);
        // The spacing map is built here but never added to rvSort, so the grid keeps no extra item
        // spacing.
        HashMap<String, Integer> spacingSize = new HashMap<>(16);
        spacingSize.put("top_decoration", 0);
        spacingSize.put("bottom_decoration", 0);
        spacingSize.put("left_decoration", 10);
        spacingSize.put("right_decoration", 10);
        RecyclerViewSpacesItem item1 = new RecyclerViewSpacesItem(spacingSize);
        // Turns off focus in touch mode for the nested list before asking for focus.
        rvSort.setFocusableInTouchMode(false);
        rvSort.requestFocus();
    }

    /***
     * 热门群聊
     */
    private void initViewGroup() {
        viewGroup = getLayoutInflater().inflate(R.layout.cloud_header_home_sort, null, true);
        ImageView ivIcon = viewGroup.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(R.drawable.im_home_personal);
        ivIcon.setVisibility(View.VISIBLE);
        TextView tvTitle = viewGroup.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.popular_group);
        tvTitle.setVisibility(View.VISIBLE);
        TextView tvGroupMore = viewGroup.findViewById(R.id.tv_more);
        // The "more" link opens the full group list, the same screen as the trailing "more" item
        // in this row.
        tvGroupMore.setOnClickListener(v -> {
            gotoHotGroup();
        });
        tvTitle.setVisibility(View.VISIBLE);
        LinearLayout llTitle = viewGroup.findViewById(R.id.ll_title);
        llTitle.setVisibility(View.VISIBLE);
        TextView tvLine = viewGroup.findViewById(R.id.tv_line);
        tvLine.setVisibility(View.VISIBLE);
        rvGroup = viewGroup.findViewById(R.id.rv_sort);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal row, so each section scrolls sideways inside the vertical news list.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvGroup.setLayoutManager(layoutManager);
        // Spacing values keyed by side for RecyclerViewSpacesItem; this row adds 15 below each
        // item and 10 on either side.
        HashMap<String, Integer> spacingSize = new HashMap<>(16);
        spacingSize.put("top_decoration", 0);
        spacingSize.put("bottom_decoration", 15);
        spacingSize.put("left_decoration", 10);
        spacingSize.put("right_decoration", 10);
        RecyclerViewSpacesItem item1 = new RecyclerViewSpacesItem(spacingSize);
        rvGroup.addItemDecoration(item1);
        rvGroup.setFocusableInTouchMode(false);
        rvGroup.requestFocus();
    }

    /***
     * 商务名片
     */
    private void initViewPersonal() {
        // Same header layout set up as the business-card row, whose "more" link opens the user
        // list.
        viewPersonal = getLayoutInflater().inflate(R.layout.cloud_header_home_sort, null, true);
        ImageView ivIcon = viewPersonal.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(R.drawable.im_home_groups);
        ivIcon.setVisibility(View.VISIBLE);
        TextView tvTitle = viewPersonal.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.business_card);
        tvTitle.setVisibility(View.VISIBLE);
        TextView tvPersonMore = viewPersonal.findViewById(R.id.tv_more);
        tvPersonMore.setOnClickListener(v -> {
            gotoPersonal();
        });
        tvTitle.setVisibility(View.VISIBLE);
        LinearLayout llTitle = viewPersonal.findViewById(R.id.ll_title);
        llTitle.setVisibility(View.VISIBLE);
        TextView tvLine = viewPersonal.findViewById(R.id.tv_line);
        tvLine.setVisibility(View.VISIBLE);
        rvPersonal = viewPersonal.findViewById(R.id.rv_sort);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPersonal.setLayoutManager(layoutManager);
        HashMap<String, Integer> spacingSize = new HashMap<>(16);
        spacingSize.put("top_decoration", 0);
        spacingSize.put("bottom_decoration", 15);
        spacingSize.put("left_decoration", 10);
        spacingSize.put("right_decoration", 10);
        RecyclerViewSpacesItem item1 = new RecyclerViewSpacesItem(spacingSize);
        rvPersonal.addItemDecoration(item1);
        rvPersonal.setFocusableInTouchMode(false);
        rvPersonal.requestFocus();
    }

    /***
     * 发布活动
     */
    private void initViewActivity() {
        // Activity row; its spacing adds 10 on every side, unlike the group and card rows.
        viewActivity = getLayoutInflater().inflate(R.layout.cloud_header_home_sort, null, true);
        ImageView ivIcon = viewActivity.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(R.drawable.im_home_activity);
        ivIcon.setVisibility(View.VISIBLE);
        TextView tvTitle = viewActivity.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.activity_release);
        tvTitle.setVisibility(View.VISIBLE);
        TextView tvActivityMore = viewActivity.findViewById(R.id.tv_more);
        tvActivityMore.setOnClickListener(v -> {
            gotoActivity();
        });
        tvTitle.setVisibility(View.VISIBLE);
        LinearLayout llTitle = viewActivity.findViewById(R.id.ll_title);
        llTitle.setVisibility(View.VISIBLE);
        TextView tvLine = viewActivity.findViewById(R.id.tv_line);
        tvLine.setVisibility(View.VISIBLE);
        rvActivity = viewActivity.findViewById(R.id.rv_sort);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvActivity.setLayoutManager(layoutManager);
        HashMap<String, Integer> spacingSize = new HashMap<>(16);
        spacingSize.put("top_decoration", 10);
        spacingSize.put("bottom_decoration", 10);
        spacingSize.put("left_decoration", 10);
        spacingSize.put("right_decoration", 10);
        RecyclerViewSpacesItem item1 = new RecyclerViewSpacesItem(spacingSize);
        rvActivity.addItemDecoration(item1);
        rvActivity.setFocusableInTouchMode(false);
        rvActivity.requestFocus();
    }

    private void initViewCollege() {
        // College topics row; its "more" link opens the news list screen.
        viewCollege = getLayoutInflater().inflate(R.layout.cloud_header_home_sort, null, true);
        ImageView ivIcon = viewCollege.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(R.drawable.im_home_news);
        ivIcon.setVisibility(View.VISIBLE);
        TextView tvTitle = viewCollege.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.business_college);
        tvTitle.setVisibility(View.VISIBLE);
        TextView tvActivityMore = viewCollege.findViewById(R.id.tv_more);
        tvActivityMore.setOnClickListener(v -> {
            gotoHeadlines();
        });
        tvTitle.setVisibility(View.VISIBLE);
        LinearLayout llTitle = viewCollege.findViewById(R.id.ll_title);
        llTitle.setVisibility(View.VISIBLE);
        TextView tvLine = viewCollege.findViewById(R.id.tv_line);
        tvLine.setVisibility(View.VISIBLE);
        rvCollege = viewCollege.findViewById(R.id.rv_sort);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCollege.setLayoutManager(layoutManager);
        HashMap<String, Integer> spacingSize = new HashMap<>(16);
        spacingSize.put("top_decoration", 10);
        spacingSize.put("bottom_decoration", 10);
        spacingSize.put("left_decoration", 10);
        spacingSize.put("right_decoration", 10);
        RecyclerViewSpacesItem item1 = new RecyclerViewSpacesItem(spacingSize);
        rvCollege.addItemDecoration(item1);
        rvCollege.setFocusableInTouchMode(false);
        rvCollege.requestFocus();
    }
    /***
     * 请求首页数据
     */
    private void cloudIndex() {
        // The spinner is shown only for page 1; later pages rely on the adapter's load-more
        // footer.
        if (null != refreshLayout) {
            if (1 == currPage) {
                refreshLayout.setRefreshing(true);
            }
        }
        // Query for one page of 20 items, with the member's login token read at request time.
        Map<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "20");
        CloudHttpUtil.sendHttpGetCache(getActivity(), CloudApi.CLOUD_INDEX, map, new HttpCallback() {
            // Per-request flag, since each call makes a new callback; onFail sets it and
            // onFinished reads it to pick the footer state.
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String body) {
                // A null refreshLayout means the bound views are gone, so the reply is dropped
                // without touching any view.
                if (null == refreshLayout) {
                    return;
                }
                // The body is parsed into the entity wrapper and only its data part is used; a
                // null data part ends handling with the list unchanged.
                CloudIndexBean cloudIndexBean = GsonUtil.jsonToBean(body, CloudIndexEntity.class).getData();
                if (null == cloudIndexBean) {
                    return;
                }
                // Page 1 rebuilds the whole screen; any other page only appends news items.
                if (1 == currPage) {
                    // 清空数据重新加载
                    if (null != newsAdapter) {
                        // Removing all headers first matters because each init method below adds
                        // its header again; without it a refresh would stack duplicate sections.
                        listNews.clear();
                        newsAdapter.removeAllHeaderView();
                        newsAdapter.notifyDataSetChanged();
                    }
                    // 广告
                    initBanner(cloudIndexBean.getBannerList());
                    // 宫格菜单
                    initSort(cloudIndexBean.getMenuList());
                    // 热门活动
                    initActivity(cloudIndexBean.getActivityList());
                    // 商务学院
                    initCollege(cloudIndexBean.getTopicList());
                    // 热门群聊
                    initGroup(cloudIndexBean.getHotGroupList());
                    // 商务名片
                    initPersonal(cloudIndexBean.getBusinessCardList());
                    // 资讯列表
                    HeadlineListBean headlineListBean = cloudIndexBean.getHeadlineList();
                    // No headline list or a total count of zero shows the empty view;
                    // setHeaderAndEmpty(true) keeps the section headers visible alongside it.
                    if (null == headlineListBean || 0 == headlineListBean.getTotalCount())
                    {
                        newsAdapter.setHeaderAndEmpty(true);
                        newsAdapter.setEmptyView(notDataView);
                    }
                    else
                    {
                        // replaceData swaps out the news items while leaving the headers just
                        // added in place.
                        totalPage = headlineListBean.getTotalPage();
                        newsAdapter.replaceData(headlineListBean.getList());
                    }
                } else {
                    // Later pages take only the headline list; the sections and the empty view are
                    // not touched.
                    HeadlineListBean headlineListBean = cloudIndexBean.getHeadlineList();
                    // 资讯列表
                    totalPage = headlineListBean.getTotalPage();
                    // Appends the new page below the items already shown, so a page-2 reply of 20
                    // items grows a 20-item list to 40.
                    newsAdapter.addData(headlineListBean.getList());
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                // Same guard as onSuccess: a failure after the views are cleared is ignored.
                if (null == refreshLayout)
                {
                    return;
                }
                // A failed first page shows the server message in the empty view, which can be
                // tapped to retry; a failed later page shows a toast, keeps the loaded items and
                // steps currPage back, and its footer shows the failed state so a tap retries it.
                if (1 == currPage)
                {
                    // The server's failure message replaces the empty view's hint text.
                    tvHintText.setText(strMsg);
                    newsAdapter.setEmptyView(notDataView);
                }
                else
                {
                    currPage--;
                    loadMoreFailed = true;
                    ToastUtils.showShort(strMsg);
                }
            }

            @Override
            public void onFinished()
            {
                // Stops the spinner and settles the footer after the request, whichever callback
                // ran.
                if (null == refreshLayout)
                {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // A failed later page leaves the footer in its failed state, so a tap retries it;
                // otherwise the footer is reset for the next load-more.
                if (loadMoreFailed) newsAdapter.loadMoreFail();
                else newsAdapter.loadMoreComplete();
                // Clearing the flag here lets the next refresh or load-more start; a request that
                // never reaches onFinished would keep both blocked.
                isLoading = false;
            }
        });
    }

    /***
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Ignored while a request is running, so repeated pulls do not start overlapping requests.
        if (!isLoading) {
            // Auto-turning is stopped before the reload; initBanner starts it again when the new
            // banner has more than one page.
            if (null != cvBanner) {
                cvBanner.stopTurning();
            }
            isLoading = true;
            /* 设置初始页 */
            currPage = 1;
            cloudIndex();
        }
    }

    /***
     * 继续加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Example: with totalPage 3 and currPage 3, the footer shows the end state and no request
        // is made.
        if (currPage >= totalPage) {
            newsAdapter.loadMoreEnd();
        } else {
            // Within the page range, a call is dropped while a request is in flight.
            if (!isLoading) {
                isLoading = true;
                // currPage is incremented before the request; a failed request steps it back in
                // onFail.
                currPage++;
                cloudIndex();
            }
        }
    }

    /***
     * 广告栏
     */
    private void initBanner(List<CloudIndexListBean> list) {
        // An empty or missing list leaves the banner header out, since it was already removed on
        // page 1.
        if (null == list || 0 == list.size()) {
            return;
        }
        if (null != listBanner) {
            listBanner.clear();
        }
        // 10 dp of padding with clipping off lets the edges of neighbouring pages show beside the
        // current one; the same 10 dp separates pages.
        int pageMargin = ConvertUtils.dp2px(10);
        CBLoopViewPager viewPager = cvBanner.getViewPager();
        viewPager.setPadding(pageMargin, pageMargin, pageMargin, pageMargin);
        viewPager.setPageMargin(pageMargin);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);

        // Several pages get the dot indicator and turn every 4000 ms; startTurning is skipped when
        // already turning so the timer is not restarted.
        if (list.size() > 1) {
            cvBanner.setPageIndicator(new int[]{R.drawable.im_banner_default, R.drawable.im_banner_select});
            if (!cvBanner.isTurning()) {
                cvBanner.startTurning(4000);
            }
        } else {
            // A single page does not loop.
            cvBanner.setCanLoop(false);
        }

        // Each page is rendered by a new HomeBannerAdapter holder, and CoverModeTransformer styles
        // the swipe between pages.
        cvBanner.setPages(new CBViewHolderCreator<HomeBannerAdapter>() {
            @Override
            public HomeBannerAdapter createHolder() {
                return new HomeBannerAdapter();
            }
        }, list).setPageTransformer(false, new CoverModeTransformer(viewPager));
        listBanner.addAll(list);
        // Headers keep the order they are added in, so the page-1 call order in onSuccess decides
        // the section order on screen.
        newsAdapter.addHeaderView(viewBanner);
    }

    /***
     * 宫格菜单
     */
    private void initSort(List<CloudIndexListBean> list) {
        // Each section method follows the same rule: an empty or missing list adds no header, so
        // that section disappears until a later refresh returns items.
        if (null == list || 0 == list.size()) {
            return;
        }
        if (null != listSort) {
            listSort.clear();
        }
        // The adapter is built on listSort, which is filled only afterwards, so the items reach it
        // through that shared list.
        HomeSortAdapter sortAdapter = new HomeSortAdapter(listSort);
        rvSort.setAdapter(sortAdapter);
        listSort.addAll(list);
        newsAdapter.addHeaderView(viewSort);
    }

    /***
     * 热门群聊
     */
    private void initGroup(List<CloudIndexListBean> list) {
        if (null == list || 0 == list.size()) {
            return;
        }
        if (null != listGroup) {
            listGroup.clear();
        }
        // Built from the server items before the "more" entry is appended, so for 3 groups
        // listCode has 3 entries and positions 0 to 2 match it.
        listCode = new ArrayList<>();
        int size = list.size();
        CloudIndexListBean indexListBean;
        WechatQqGroupBean codeBean;
        for (int i = 0; i < size; i++) {
            indexListBean = list.get(i);
            codeBean = new WechatQqGroupBean();
            codeBean.setCardId(indexListBean.getCardId());
            codeBean.setQrCodeUrl(indexListBean.getQrCodeUrl());
            listCode.add(codeBean);
        }
        // Appends a "more" entry to the server list itself; with 3 groups the row shows 4 items
        // and position 3 opens the full group list.
        CloudIndexListBean indexListBean1 = new CloudIndexListBean();
        indexListBean1.setMore(true);
        list.add(indexListBean1);
        // The adapter uses the list with the "more" entry, and listGroup gets the same items in
        // the same order, so a click position indexes listGroup directly.
        HomeGroupListAdapter adapter = new HomeGroupListAdapter(list);
        rvGroup.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        listGroup.addAll(list);
        newsAdapter.addHeaderView(viewGroup);
    }

    /***
     * 商务名片
     */
    private void initPersonal(List<CloudIndexListBean> list) {
        // Card row: same pattern as the group row, with a trailing "more" entry and click handling
        // in onItemChildClick.
        if (null == list || 0 == list.size()) {
            return;
        }
        if (null != listPersonal) {
            listPersonal.clear();
        }
        // The extra item is marked as "more" so a tap on it opens the user list instead of card
        // details.
        CloudIndexListBean indexListBean = new CloudIndexListBean();
        indexListBean.setMore(true);
        list.add(indexListBean);
        HomeCardListAdapter adapter = new HomeCardListAdapter(list);
        rvPersonal.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        listPersonal.addAll(list);
        newsAdapter.addHeaderView(viewPersonal);
    }

    /***
     * 热门活动
     */
    private void initActivity(List<CloudIndexListBean> list) {
        // Activity row: the list also gets a trailing "more" entry, but no child-click listener is
        // set on its adapter.
        if (null == list || 0 == list.size()) {
            return;
        }
        if (null != listActivity) {
            listActivity.clear();
        }
        CloudIndexListBean indexListBean = new CloudIndexListBean();
        indexListBean.setMore(true);
        list.add(indexListBean);
        HomeActivityAdapter adapter = new HomeActivityAdapter(list);
        rvActivity.setAdapter(adapter);
        listActivity.addAll(list);
        newsAdapter.addHeaderView(viewActivity);
    }

    /***
     * 商务学院
     */
    private void initCollege(List<CloudIndexListBean> list) {
        // College row: same pattern as the activity row, trailing "more" entry and no click
        // listener set here.
        if (null == list || 0 == list.size()) {
            return;
        }
        if (null != listCollege) {
            listCollege.clear();
        }
        CloudIndexListBean indexListBean = new CloudIndexListBean();
        indexListBean.setMore(true);
        list.add(indexListBean);
        HomeCollegesAdapter adapter = new HomeCollegesAdapter(list);
        rvCollege.setAdapter(adapter);
        listCollege.addAll(list);
        newsAdapter.addHeaderView(viewCollege);
    }

    @OnClick({ })
    public void onViewClicked(View view) {
        // Maps four "more" view ids to their list screens; the header "more" links above are wired
        // to the goto methods instead.
        int id = view.getId();
        if (R.id.tv_personal_more == id) {
            // 商务名片
            ActivityUtils.startActivity(WechatUserActivity.class);
        } else if (R.id.tv_group_more == id) {
            // 热门群聊
            ActivityUtils.startActivity(WechatGroupActivity.class);
        } else if (R.id.tv_activity_more == id) {
            // 热门活动
            ActivityUtils.startActivity(ActivitySquareListActivity.class);
        } else if (R.id.tv_news_more == id) {
            // 行业资讯
            ActivityUtils.startActivity(NewsListActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only logs the request and result codes; no result changes the feed.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("fragment==requestCode==" + requestCode + ";;resultCode==" + resultCode);
    }
    /***
     * 热门群聊、商务名片 item 点击
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks from the two adapters with listeners set are told apart by adapter type, and the
        // position indexes listGroup or listPersonal.
        if (adapter instanceof HomeGroupListAdapter) { // 热门群聊
            int id = view.getId();
            // The item root opens either the group list (for the "more" entry) or the card details
            // for that item's type and id.
            if (id == R.id.rl_root_view) {
                CloudIndexListBean indexListBean = listGroup.get(position);
                if (indexListBean.isMore()) {
                    ActivityUtils.startActivity(WechatGroupActivity.class);
                } else {
                    CardDetailsActivity.gotoDetails(getActivity(), indexListBean.getCardType(), String.valueOf(indexListBean.getCardId()));
                }
            }
            else if (id == R.id.tv_add)
            {
                // The add button opens the QR screen with the item position and the whole
                // listCode, which has no entry for the trailing "more" item.
                int cardId = listGroup.get(position).getCardType();
                CardQrCodeActivity.gotoCardQrCode(getActivity(), cardId, position, listCode);
            }
        } else if (adapter instanceof HomeCardListAdapter) {
            // Any child click in the card row is handled alike: "more" opens the user list, other
            // items open card details.
            CloudIndexListBean indexListBean = listPersonal.get(position);
            if (indexListBean.isMore()) {
                ActivityUtils.startActivity(WechatUserActivity.class);
            } else {
                CardDetailsActivity.gotoDetails(getActivity(), indexListBean.getCardType(), String.valueOf(indexListBean.getCardId()));
            }
        }
    }

    /***
     * 热门群聊
     */
    private void gotoHotGroup() {
        // The goto methods back the header "more" links and open the same screens as the matching
        // "more" items in each row.
        ActivityUtils.startActivity(WechatGroupActivity.class);
    }

    /***
     * 商务名片
     */
    private void gotoPersonal() {
        ActivityUtils.startActivity(WechatUserActivity.class);
    }

    /***
     * 热门活动
     */
    private void gotoActivity() {
        ActivityUtils.startActivity(ActivitySquareListActivity.class);
    }

    /***
     * 行业资讯
     */
    private void gotoHeadlines() {
        ActivityUtils.startActivity(NewsListActivity.class);
    }
    @Override
    public boolean isUserEventBus() {
        // Returns false to the base class's isUserEventBus query for this fragment.
        return false;
    }

}
