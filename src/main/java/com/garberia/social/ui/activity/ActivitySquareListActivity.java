/*
 * Shows a paged, filterable list of activities with pull-to-refresh and load-more. `init` first
 * fetches the four filter option lists (scenes 1–4) into `timeList`, `sortList`, `cityList` and
 * `newList`. It then builds the RecyclerView and adapter and requests page 1. A tap on a filter
 * opens a drop-down when that scene's options are loaded, and otherwise refetches them. Picking an
 * option stores its id, resets `currPage` to 1 and calls `getData`, which sends all four ids, the
 * chosen date and the page number to the list endpoint. `listBeans` mirrors the adapter's rows so
 * that item clicks can find the clicked bean by position.
 */
package com.garberia.social.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.ActivitySquareBean;
import com.garberia.social.data.entity.ShareInfoBean;
import com.garberia.social.data.entity.SortEntity;
import com.garberia.social.data.event.UpdateRefreshEvent;
import com.garberia.social.service.VerificationCodeService;
import com.garberia.social.ui.adapter.ActivitySquareAdapter;
import com.garberia.social.ui.popwindow.ActivitySortPop;
import com.garberia.social.ui.popwindow.ActivitySquareAddPopupwindow;
import com.garberia.social.ui.popwindow.DatePicketPop;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for swipe refresh, adapter load-more and item child clicks and long
 * clicks.
 */
public class ActivitySquareListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R2.id.tv_right)
    ImageView tvRight;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.tv_activity_num)
    TextView tvActivityNum;
    @BindView(R2.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.tv_new)
    TextView tvNew;
    @BindView(R2.id.tv_sort)
    TextView tvSort;
    @BindView(R2.id.ll_city)
    LinearLayout llCity;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.ll_time)
    LinearLayout llTime;
    @BindView(R2.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R2.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rv_news)
    RecyclerView rvNews;

    /**
     * Selected filter ids, sent on every list request; 0 is sent until the user picks an option.
     * `newId` goes out under the key `orderById`.
     */
    private int newId = 0;
    private int sortId = 0;
    private int timeId = 0;
    private int cityId = 0;
    private ActivitySquareAdapter adapter;
    /**
     * Reset to -1 after every item click; while it is -1, no earlier row is hidden on the next
     * click.
     */
    private int lastPosition = -1;
    /**
     * Taken from each response; the load-more check compares `currPage` against it to decide
     * whether another page exists.
     */
    private int totalPage;
    /**
     * 1-based page number; page 1 replaces the rows and any higher page appends to them.
     */
    private int currPage = 1;
    /**
     * Same rows in the same order as the adapter, so a click position indexes straight into this
     * list.
     */
    private List<ActivitySquareBean.DataBean.ListBean> listBeans;

    /**
     * Inflated once with no parent and reused as the adapter's empty view whenever page 1 comes
     * back empty or fails.
     */
    private View noData;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_activity_square_list;
    }

    @Override
    protected void init() {
        // All four option requests start before the views are set up; their callbacks only assign
        // list fields, so they do not depend on `initView`.
        activitySort(1);
        activitySort(2);
        activitySort(3);
        activitySort(4);
        initView();
        // Called after `initView` because `getData` and its callback use `adapter`, `listBeans`
        // and `noData`.
        getData();
    }

    private void initView() {
        listBeans = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvNews.setLayoutManager(manager);
        List<ActivitySquareBean.DataBean.ListBean> list = new ArrayList<>();

        // The adapter gets its own fresh list, separate from `listBeans`; the two are kept in step
        // by the success callback.
        adapter = new ActivitySquareAdapter(list);
        rvNews.setAdapter(adapter);
        noData = LayoutInflater.from(this).inflate(R.layout.cloud_empty_view, null);
        ImageView view = noData.findViewById(R.id.iv_cover);
        view.setImageResource(R.drawable.activity_square_no_data);
        view.setVisibility(View.VISIBLE);
        ((TextView) noData.findViewById(R.id.tv_hintText)).setText("暂无活动~");
        // Load-more is tied to `rvNews`, so scrolling to the footer calls `onLoadMoreRequested`.
        adapter.setOnLoadMoreListener(this, rvNews);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);


    }

    private void getData() {
        // The spinner appears only for page 1; later pages show progress in the adapter's
        // load-more footer instead.
        if (currPage == 1 && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("orderById", String.valueOf(newId));
        map.put("sortId", String.valueOf(sortId));
        map.put("timeId", String.valueOf(timeId));
        map.put("cityId", String.valueOf(cityId));
        // Empty until a date is picked in `showDatePicker`; it stays in place for later requests
        // until a non-date time option clears it.
        map.put("date", time);
        map.put("currPage", String.valueOf(currPage));
        // Fixed page size of 20 rows.
        map.put("pageSize", "20");
        map.put("isMy", "0");
        CloudHttpUtil.sendHttpGetCache(this, CloudApi.CLOUD_ACTIVITY_LIST, map, new HttpCallback() {
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String data) {
                // `rvNews` is nulled by the binding's `unbind`, so a response that arrives after
                // that is dropped.
                if (rvNews == null) {
                    return;
                }
                ActivitySquareBean activitySquareBean = GsonUtil.jsonToBean(data, ActivitySquareBean.class);
                ActivitySquareBean.DataBean dataBean = activitySquareBean.getData();
                if (dataBean != null) {
                    // `totalPage` is refreshed on every page. For example, a total of 3 lets
                    // load-more fetch pages 2 and 3, then end.
                    totalPage = dataBean.getTotalPage();
                    setActivityNum(String.valueOf(dataBean.getTotalCount()));
                    if (currPage == 1) {
                        //第一页有数据
                        if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                            adapter.replaceData(dataBean.getList());
                            // Hides the load-more footer when page 1 does not fill the screen, so
                            // a short list does not request page 2.
                            adapter.disableLoadMoreIfNotFullPage(rvNews);
                            // Cleared before refilling so that a refresh to page 1 does not keep
                            // rows from earlier pages.
                            listBeans.clear();
                            listBeans.addAll(dataBean.getList());
                        } else {
                            //第一页没有数据
                            adapter.clear();
                            adapter.setEmptyView(noData);
                        }
                    } else {
                        // A later page is appended to both the adapter and `listBeans` together so
                        // that click positions stay aligned.
                        adapter.addData(dataBean.getList());
                        listBeans.addAll(dataBean.getList());
                    }

                } else {
                    if (currPage == 1) {
                        adapter.clear();
                        adapter.setEmptyView(noData);
                    }
                    // With no data block, `totalPage` is pinned to the current page, so the next
                    // load-more request goes to `loadMoreEnd`.
                    totalPage = currPage;
                }
            }

            @Override
            public void onFail(int error_code, String msg) {
                // Only a failed page 1 shows the empty view. A failed later page keeps the rows
                // already loaded, steps currPage back and leaves the footer failed (tap retries).
                if (currPage == 1) {
                    adapter.setEmptyView(noData);
                } else {
                    currPage--;
                    loadMoreFailed = true;
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (adapter != null) {
                    if (loadMoreFailed) adapter.loadMoreFail();
                    else adapter.loadMoreComplete();
                }

            }

            @Override
            public void onFinished() {
                // Both the spinner and the load-more footer are reset here for every request,
                // whichever of success or failure came first; a failed load-more keeps its
                // failed footer.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (adapter != null && !loadMoreFailed) {
                    adapter.loadMoreComplete();
                }
            }
        });
    }


    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, because the handler touches views through `getData`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRefreshEvent(UpdateRefreshEvent event) {
        LogUtils.i("event.isRefresh==" + event.isRefresh);
        // Only an event with `isRefresh` set reloads; it reloads from page 1 with the current
        // filters.
        if (event.isRefresh) {
            currPage = 1;
            getData();
        }
    }


    @Override
    public void onRefresh() {
        currPage = 1;
        getData();

    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with `totalPage` 3 and `currPage` 3 the footer ends; with `currPage` 2 the page
        // becomes 3 and is fetched.
        if (currPage >= totalPage) {
            adapter.loadMoreEnd();
        } else {
            currPage++;
            getData();
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        view.getId();
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used as an index into `listBeans`, which relies on it matching the
        // adapter's row order.
        ActivitySquareBean.DataBean.ListBean listBean = listBeans.get(position);
        listBean.setShow(false);
        if (lastPosition != -1) {
            listBeans.get(lastPosition).setShow(false);
        }
        lastPosition = -1;
        // The whole list is redrawn so that the reset `show` flags take effect before the click is
        // handled.
        this.adapter.notifyDataSetChanged();
        int viewId = view.getId();
        // Three child ids are handled: the row root opens details, share shows the share sheet,
        // and apply opens the apply screen.
        if (viewId == R.id.itme_root) {
            ActivityDetailsActivity.gotoActivityDetails(listBean.getActivityId());
        } else if (viewId == R.id.tv_share) {
            // Records a statistics hit for the share tap before the type check, so it fires even
            // when sharing is refused.
            VerificationCodeService.cardStatistics(this, listBean.getActivityId(), 1, 6);

            // Types 0 and 1 can be shared when share info exists. Types 2 and 3 show a short toast
            // instead, and any other type does nothing.
            switch (listBean.getType()) {
                case 0:
                case 1:
                    ShareInfoBean shareInfo = listBean.getShareInfo();
                    if (shareInfo != null) {
                        showShare(shareInfo.getShareTitle(), shareInfo.getShareText(), shareInfo.getShareUrl(), shareInfo.getShareImg());
                    }
                    break;
                case 2:
                    ToastUtils.showShort("该活动审核不通过");
                    break;
                case 3:
                    ToastUtils.showShort("该活动已结束");
                    break;

                default:
                    break;
            }
        } else if (viewId == R.id.tv_apply) {
            // Applying requires login; without it the user is sent to the login screen and the
            // apply page is not opened.
            if (!CloudMemberUtil.isLogin()) {
                start(LoginActivity.class);
                return;
            }
            ActivityApplyActivity.gotoActivityApplyActivity(listBean.getActivityId());
        }
    }


    @OnClick({R2.id.ll_city, R2.id.ll_time, R2.id.ll_new, R2.id.ll_sort, R2.id.tv_right, R2.id.tv_back})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // For each filter, a null or empty option list triggers a refetch of that scene instead of
        // a popup, so the user must tap again once it loads. City is scene 3, time 1, newest 4 and
        // sort 2.
        if (viewId == R.id.ll_city) {
            if (cityList == null || cityList.size() == 0) {
                activitySort(3);
            } else {
                showPop(3, cityList);
            }
        } else if (viewId == R.id.ll_time) {
            if (timeList == null || timeList.size() == 0) {
                activitySort(1);
            } else {
                showPop(1, timeList);
            }
        } else if (viewId == R.id.ll_new) {
            if (newList == null || newList.size() == 0) {
                activitySort(4);
            } else {
                showPop(4, newList);
            }
        } else if (viewId == R.id.ll_sort) {
            if (sortList == null || sortList.size() == 0) {
                activitySort(2);
            } else {
                showPop(2, sortList);
            }
        } else if (viewId == R.id.tv_right) {
            // The title bar's add button opens a menu whose three actions all require login first.
            ActivitySquareAddPopupwindow popupwindow = new ActivitySquareAddPopupwindow(this);
            popupwindow.setOnClickItemListener(new ActivitySquareAddPopupwindow.OnClickItemListener() {
                @Override
                public void onIssue() {
                    if (!CloudMemberUtil.isLogin()) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    start(ReleaseActivity.class);
                }

                @Override
                public void onActivity() {
                    if (!CloudMemberUtil.isLogin()) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    start(MyActivity.class);
                }

                @Override
                public void onApply() {
                    if (!CloudMemberUtil.isLogin()) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    SignMarkJumpHelper.goSignMark(0, 0, CloudH5.CLOUD_APPLY_LIST);
                }
            });
            popupwindow.show(rlTitleBar);
            // The same icon is set when the menu opens and when it closes.
            tvRight.setImageResource(R.drawable.icon_activity_square_add);
            popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tvRight.setImageResource(R.drawable.icon_activity_square_add);
                }
            });
        } else if (viewId == R.id.tv_back) {
            finish();
        }
    }

    /**
     * Option lists for the four filters, filled by `activitySort` and replaced by whatever list
     * the popup passes back on a pick.
     */
    private List<SortEntity.ListBean> timeList;
    private List<SortEntity.ListBean> sortList;
    private List<SortEntity.ListBean> cityList;
    private List<SortEntity.ListBean> newList;

    /**
     * 活动情况分类
     *
     * @param scene 活动情况分类 1:活动时间 2:活动形式 3:举办城市 4:最新活动
     */
    private void activitySort(final int scene) {
        // Each call shows the loading dialog, and its `onFinished` dismisses it; `init` makes four
        // such calls.
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("scene", String.valueOf(scene));
        CloudHttpUtil.sendHttpGetCache(this, CloudApi.IM_CLOUD_ACTIVITY_SORT, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                SortEntity sortEntity = GsonUtil.jsonToBean(data, SortEntity.class);
                SortEntity.DataBean dataBean = sortEntity.getData();
                if (dataBean != null) {
                    List<SortEntity.ListBean> list = dataBean.getList();
                    // The scene number decides which field gets the list. An unknown scene is
                    // ignored, and a null data block leaves the field unchanged, so the next
                    // filter tap refetches.
                    switch (scene) {
                        case 1:
                            timeList = list;
                            break;
                        case 2:
                            sortList = list;
                            break;
                        case 3:
                            cityList = list;
                            break;
                        case 4:
                            newList = list;
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFail(int error_code, String msg) {

                ToastUtils.showShort(msg);

            }

            @Override
            public void onFinished() {

                dissmissDialog();
            }
        });
    }

    private void showPop(final int type, final List<SortEntity.ListBean> list) {
        // The popup receives the scene number and the current option list; its callback returns
        // the type, a list, the chosen id and the label.
        final ActivitySortPop pop = new ActivitySortPop(this, type, list);

        pop.setListener(new ActivitySortPop.OnClickListener() {
            @Override
            public void onClick(int type1, List<SortEntity.ListBean> list1, int id, String t) {
                // A new filter starts again from page 1.
                currPage = 1;
                switch (type1) {
                    case 1:
                        timeList = list1;
                        timeId = id;
                        // For a time option whose label contains either of the two marker strings,
                        // the popup closes and the date picker opens; the request then waits for a
                        // date to be picked. Any other time option clears `time`, fetches and
                        // shows its label.
                        if (t.contains("自定义") || t.contains("指定")) {
                            pop.dismiss();
                            showDatePicker();
                        } else {
                            time="";
                            getData();
                            tvTime.setText(t);
                        }

                        break;
                    case 2:
                        tvSort.setText(t);
                        sortList = list1;
                        sortId = id;
                        getData();
                        break;
                    case 3:
                        tvCity.setText(t);
                        cityList = list1;
                        cityId = id;
                        getData();
                        break;
                    case 4:
                        tvNew.setText(t);
                        newList = list1;
                        newId = id;
                        getData();
                        break;
                    default:
                        break;
                }
                // Dismisses the popup in every case, including the time path that already
                // dismissed it before opening the date picker.
                pop.dismiss();

            }
        });
        // Anchored below the filter bar `llChoice`.
        pop.showAsDropDown(llChoice);
    }

    /**
     * Shows the total count from each list response, whether for page 1 or a later page.
     */
    public void setActivityNum(String num) {
        tvActivityNum.setText(num
        );
    }


    private void showDatePicker() {
        String[] date = new String[3];
        // Seeds the picker with today's date. `Calendar.MONTH` is 0-based, hence the +1: March
        // gives "3".
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        date[0] = String.valueOf(year);
        date[1] = String.valueOf(month);
        date[2] = String.valueOf(dayOfMonth);
        DatePicketPop pop = new DatePicketPop(this, date[0], date[1], date[2]);
        pop.setListener(new DatePicketPop.OnClickBottomListener() {
            @Override
            public void onClick(String year, String month, String day) {
                // Builds the `date` request value as year, month and day joined by dashes, with
                // month and day passed through `StringUtil.getNum`.
                time = year + "-" + StringUtil.getNum(month) + "-" + StringUtil.getNum(day);
                String date = StringUtil.getNum(month) + "-" + StringUtil.getNum(day);
                tvTime.setText(date);
                tvTime.setText("指定时间");
                // A picked date restarts the list from page 1, keeping the other filter ids.
                currPage = 1;
                getData();
            }

            @Override
            public void onClick(int index) {
                tvTime.setText("全部时间");
            }
        });
        pop.showAsDropDown(llChoice);
    }

    /**
     * Date filter sent as `date`; it starts empty.
     */
    private String time = "";
}
