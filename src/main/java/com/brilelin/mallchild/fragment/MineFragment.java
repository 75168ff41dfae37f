/*
 * Builds the "mine" profile screen: a header of user figures and a non-scrolling list of two
 * locally built sections, one for orders and one for team, income and bargain links, all inside a
 * vertical scroll view. On first load, on swipe-to-refresh and on the refresh, login and
 * avatar-change events, initData asks HttpClient for the member's info. On success it parses the
 * JSON into userInfo, writes three order counts into the first section and rebinds the adapter. It
 * then fills the header through onLogin; on failure it swaps in a full-screen empty view showing
 * the error. Scrolling fades a red title bar in over the header.
 */
package com.brilelin.mallchild.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.base.LibBaseFragment;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.data.event.UpdateHeadEvent;
import com.brilelin.frame.data.event.UpdateRefreshEvent;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.frame.widget.VerticalScrollView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.R2;
import com.brilelin.mallchild.activity.AccountSettingActivity;
import com.brilelin.mallchild.adapter.MineServeModelAdapter;
import com.brilelin.mallchild.base.AppConfig;
import com.brilelin.mallchild.base.H5;
import com.brilelin.mallchild.entity.UserInfo;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.mallchild.utils.HttpClient;
import com.brilelin.mallchild.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 我的
 */
public class MineFragment extends LibBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    @BindView(R2.id.iv_mine_user_portrait)
    CircleImageView ivMineUserPortrait;
    @BindView(R2.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R2.id.tv_mine_level)
    TextView tvMineLevel;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.rl_recyclerView)
    RelativeLayout rlRecyclerView;
    @BindView(R2.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.ll_empty)
    LinearLayout llEmpty;

    private MineServeModelAdapter serveModelAdapter;
    @BindView(R2.id.tv_hintText)
    TextView tvHint;
    @BindView(R2.id.tv_mine_wallet)
    TextView tvMineWallet;
    @BindView(R2.id.tv_gongxian)
    TextView tvGongXian;
    @BindView(R2.id.iv_msg)
    ImageView iv_msg;
    @BindView(R2.id.iv_setting)
    ImageView iv_setting;
    @BindView(R2.id.tv_title_bar_web)
    TextView tv_title_bar_web;
    @BindView(R2.id.tv_discount_coupon)
    TextView tvDiscountCoupon;
    @BindView(R2.id.tv_exchange)
    TextView tvExchange;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.iv_mine_set)
    ImageView ivMineSet;
    @BindView(R2.id.tv_referrer)
    TextView tvReferrer;
    /**
     * Scroll position from this view drives the title bar fade set up in init.
     */
    @BindView(R2.id.scrollView)
    VerticalScrollView verticalScrollView;
    @BindView(R2.id.layout_title)
    LinearLayout layout_title;
    @BindView(R2.id.iv_top)
    ImageView ivTop;

    /**
     * Null until the first successful fetch; loadData checks it so the automatic load happens only
     * once, while later refreshes come from swipes and events.
     */
    private UserInfo userInfo;
    // 订单 本地 初始化信息
    private UserInfo.ResultBean.ListBean orderLocalList = new UserInfo.ResultBean.ListBean();
    // 初始化信息
    private ArrayList<UserInfo.ResultBean.ListBean> modelInfo = new ArrayList<>();


    @Override
    protected int getLayoutID() {
        return R.layout.child_fragment_mine;
    }

    @Override
    protected void init() {
        // Spinner colours for the pull-to-refresh indicator.
        refreshLayout.setColorSchemeResources(AppConfig.colors);
        // Sizes the empty/error view to the full screen width and height in pixels, so it fills
        // the screen when shown in place of the list.
        llEmpty.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));

        // initRecycleView must run before orderModuleLlist, because it replaces modelInfo with a
        // new list and would drop any sections added earlier.
        initRecycleView();
        orderModuleLlist();
        // Measuring with 0 specs (unspecified) gives the portrait its natural height before
        // layout; that height, passed through dp2px, becomes the scroll threshold Y, e.g. 80 px on
        // a density-2 screen gives Y = 160.
        ivMineUserPortrait.measure(0, 0);
        int Y = ConvertUtils.dp2px(ivMineUserPortrait.getMeasuredHeight());
        verticalScrollView.setOnScrollListener(new VerticalScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // At or past Y the message and settings icons show; above it they stay invisible
                // but keep their space.
                if (scrollY >= Y) {
                    layout_title.setBackgroundResource(R.color.lib_text_price);
                    iv_msg.setVisibility(View.VISIBLE);
                    iv_setting.setVisibility(View.VISIBLE);
                } else {
                    iv_msg.setVisibility(View.INVISIBLE);
                    iv_setting.setVisibility(View.INVISIBLE);
                }
                // Clamps scrollY to 0..255 so it can serve as an alpha value: 100 gives a title
                // about 39% opaque, 600 becomes 255 and fully opaque, and overscroll below 0
                // becomes fully transparent.
                if (scrollY > 254) {
                    scrollY = 255;
                }
                if (scrollY < 0) {
                    scrollY = 0;
                }
                int argb = Color.argb(scrollY, 247, 59, 55);
                layout_title.setBackgroundColor(argb);
                // The nickname in the title bar fades in as white text with the same alpha as the
                // red background.
                int argb1 = Color.argb(scrollY, 255, 255, 255);
                tv_title_bar_web.setTextColor(argb1);
            }
        });
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        // Skips the request when data from an earlier fetch is already shown.
        if (userInfo == null) {
            initData();
        }
    }

    private void initRecycleView() {
        modelInfo =  new ArrayList<>();
        serveModelAdapter = new MineServeModelAdapter(getActivity());
        // Vertical scrolling is disabled so the list lays out at full height and the enclosing
        // VerticalScrollView does all the scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(serveModelAdapter);
        // Clicks on child views of list items arrive in onItemChildClick.
        serveModelAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Fills modelInfo with two sections: the order section (module id 1002) with four entries and
     * the distribution section (module id 1003) with three. Each entry carries an icon, a title
     * and an H5 address. Insertion order matters because initData reads section 0 and entries 0 to
     * 2 by position.
     */
    private void orderModuleLlist() {
        orderLocalList.setModuleName(getString(R.string.child_str_mine_order));
        orderLocalList.setModuleId(1002);
        List<UserInfo.ResultBean.ListBean.ModuleListBean> moduleListBeans = new ArrayList<>();
        // 订单相关
        UserInfo.ResultBean.ListBean.ModuleListBean receiveAddress = new UserInfo.ResultBean.ListBean.ModuleListBean();
        receiveAddress.setParentId(1002);
        // Sign ids do not follow list position: entry 1 is 10025 and entry 2 is 10022, so code
        // that needs a position must not derive it from the sign id.
        receiveAddress.setSignId(10021);
        receiveAddress.setImgDrawable(R.drawable.child_icon_mine_paying);
        receiveAddress.setTitle(getString(R.string.child_str_order_pay));
        receiveAddress.setServeDetailUrl(H5.newInstance().STATE_NEW);
        moduleListBeans.add(receiveAddress);

        UserInfo.ResultBean.ListBean.ModuleListBean beans = new UserInfo.ResultBean.ListBean.ModuleListBean();
        beans.setParentId(1002);
        beans.setSignId(10025);
        beans.setImgDrawable(R.drawable.child_icon_mine_payed);
        beans.setTitle(getString(R.string.child_str_order_send));
        beans.setServeDetailUrl(H5.newInstance().STATE_PAY);
        moduleListBeans.add(beans);

        UserInfo.ResultBean.ListBean.ModuleListBean receivingItem = new UserInfo.ResultBean.ListBean.ModuleListBean();
        receivingItem.setParentId(1002);
        receivingItem.setSignId(10022);
        receivingItem.setImgDrawable(R.drawable.child_icon_mine_receiving);
        receivingItem.setTitle(getString(R.string.child_str_order_get));
        receivingItem.setServeDetailUrl(H5.newInstance().STATE_SEND);
        moduleListBeans.add(receivingItem);

        UserInfo.ResultBean.ListBean.ModuleListBean beans2 = new UserInfo.ResultBean.ListBean.ModuleListBean();
        beans2.setParentId(1002);
        beans2.setSignId(10023);
        beans2.setImgDrawable(R.drawable.child_icon_mine_finish);
        beans2.setTitle(getString(R.string.child_str_order_finish));
        beans2.setServeDetailUrl(H5.newInstance().STATE_NOEVAL);
        moduleListBeans.add(beans2);
        orderLocalList.setModuleList(moduleListBeans);
        // Must stay at index 0 of modelInfo; initData and onItemChildClick identify this section
        // by index and module id 1002.
        modelInfo.add(orderLocalList);

        // 分销相关
        List<UserInfo.ResultBean.ListBean.ModuleListBean> moduleListBeans2 = new ArrayList<>();
        UserInfo.ResultBean.ListBean serveRefundsLocalList = new UserInfo.ResultBean.ListBean();
        serveRefundsLocalList.setModuleName(getString(R.string.child_str_mine_server));
        serveRefundsLocalList.setModuleId(1003);
        // 我的团队
        UserInfo.ResultBean.ListBean.ModuleListBean bean8 = new UserInfo.ResultBean.ListBean.ModuleListBean();
        // Entries in this section use their own id as parent id, not the section's 1003 as the
        // order entries do with 1002.
        bean8.setParentId(1004);
        bean8.setSignId(1004);
        bean8.setImgDrawable(R.drawable.child_icon_mine_my_team);
        bean8.setTitle(getString(R.string.child_str_order_my_team));
        bean8.setServeDetailUrl(H5.newInstance().MYTEAM);
        moduleListBeans2.add(bean8);
        // 收益列表
        UserInfo.ResultBean.ListBean.ModuleListBean bean9 = new UserInfo.ResultBean.ListBean.ModuleListBean();
        bean9.setParentId(1005);
        bean9.setSignId(1005);
        bean9.setImgDrawable(R.drawable.child_icon_mine_my_income);
        bean9.setTitle(getString(R.string.child_str_order_my_income));
        bean9.setServeDetailUrl(H5.newInstance().PROFIT);
        moduleListBeans2.add(bean9);
        // 砍价
        UserInfo.ResultBean.ListBean.ModuleListBean bean1 = new UserInfo.ResultBean.ListBean.ModuleListBean();
        bean1.setParentId(1006);
        bean1.setSignId(1006);
        bean1.setImgDrawable(R.drawable.child_icon_mine_my_bargain);
        bean1.setTitle(getString(R.string.child_str_order_my_bargain));
        bean1.setServeDetailUrl(H5.newInstance().BARGAIN);
        moduleListBeans2.add(bean1);

        serveRefundsLocalList.setModuleList(moduleListBeans2);
        modelInfo.add(serveRefundsLocalList);
    }

    /**
     * 网络刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(UpdateRefreshEvent event) {
        LogUtils.d("event.isSuccess==" + event.isRefresh);
        // Only events with isRefresh set trigger a reload; others are just logged.
        if (event.isRefresh) {
            onRefresh();
        }
    }

    /**
     * 网络请求 个人信息
     */
    public void initData() {
        // The spinner is shown for every fetch, including those started by events or the retry
        // tap, not only by a swipe.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(true);
        // Returning to the top also resets the title bar fade and hides the two title icons
        // through the scroll listener.
        verticalScrollView.scrollTo(0, 0);
        HttpClient.getMineInfo(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(String bean) {
                llEmpty.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                userInfo = GsonUtil.jsonToBean(bean, UserInfo.class);
                UserUtil.setUserInfo(userInfo);
                // Relies on orderModuleLlist having run: modelInfo.get(0) is the order section and
                // its list has at least three entries.
                UserInfo.ResultBean.ListBean listBean = modelInfo.get(0);
                if (listBean.getModuleId() == 1002) {
                    List<UserInfo.ResultBean.ListBean.ModuleListBean> moduleListBeans = listBean.getModuleList();
                    // Positions 0, 1 and 2 get the unpaid, unshipped and unreceived counts; the
                    // fourth "finished" entry is never given a count.
                    moduleListBeans.get(0).setOrderNoNum(userInfo.getResult().getUnpaid_order_num());
                    moduleListBeans.get(1).setOrderNoNum(userInfo.getResult().getUnshipped_order_num());
                    moduleListBeans.get(2).setOrderNoNum(userInfo.getResult().getUnreceived_order_num());
                }
                // Passes the same modelInfo instance each time; the entries were updated in place,
                // so the adapter redraws them with the new counts.
                serveModelAdapter.replaceData(modelInfo);
                onLogin(userInfo);
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                // The error text goes both into the empty view, which replaces the list until a
                // later success, and into a short toast.
                tvHint.setText(errmsg);
                llEmpty.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                ToastUtils.showShort(errmsg);
            }

            @Override
            public void onFinished() {
                // Clears the spinner and closes the loading dialog that the retry tap in
                // onViewClicked opens before calling initData.
                super.onFinished();
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                dissmissDialog();
            }
        });
    }

    /**
     * 获取用户本地信息
     */
    public void onLogin(UserInfo userInfo) {
        // Reads getResult() without a null check, so a response without a result would fail here.
        UserInfo.ResultBean data = userInfo.getResult();
        ImageDisplayUtil.display(getActivity(), data.getHead_pic(), ivMineUserPortrait, R.drawable.img_bg_default_s);
        tvMineName.setText(data.getNickname());
        tv_title_bar_web.setText(data.getNickname());
        tvMineLevel.setText(data.getLevelName());
        tvMineLevel.setVisibility(View.VISIBLE);
        // The three money figures are shown through String.valueOf, with no formatting or currency
        // symbol.
        tvDiscountCoupon.setText(String.valueOf(data.getSum_money()));
        tvExchange.setText(String.valueOf(data.getExpect_money()));
        tvBalance.setText(String.valueOf(data.getMoney()));
        String first_leader_mobile = data.getFirst_leader_mobile();
        // The referrer label is the string resource followed by the leader's mobile, or "无" when
        // that mobile is null or empty.
        String s = getString(R.string.child_str_first_leader) + (StringUtils.isEmpty(first_leader_mobile) ? "无" : first_leader_mobile);
        tvReferrer.setText(s);
        // The contribution resource is a format string filled with the total and then the valid
        // contribution count.
        tvGongXian.setText(getString(R.string.child_str_gongxian, data.getContribution_total(), data.getContribution_valid()));
    }

    /**
     * recycleview 单个点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the "more" button acts, and only on the order section; the null check also covers a
        // position the adapter cannot resolve.
        if (view.getId() == R.id.tv_more) {
            UserInfo.ResultBean.ListBean bean = (UserInfo.ResultBean.ListBean) adapter.getItem(position);
            if (bean == null || bean.getModuleId() != 1002) {
                return;
            }
            // Opens the full order list page with the order section's title.
            SignMarkJumpHelper.goSignMark(0, 0, H5.newInstance().ORDER_LIST, getString(R.string.child_str_mine_order));
        }
    }

    /**
     * login 成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // A failed login leaves the current screen unchanged.
        if (event.isSuccess) {
            initData();
        }
    }

    /**
     * 修改头像 更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHeadEvent(UpdateHeadEvent event) {
        // Fetches the whole profile again so the header loads the new head picture.
        initData();
    }

    @OnClick({R2.id.iv_mine_set, R2.id.tv_mine_level, R2.id.ll_all_income, R2.id.ll_income, R2.id.ll_empty, R2.id.iv_mine_user_portrait,
            R2.id.ll_balance, R2.id.tv_hintText, R2.id.tv_mine_wallet, R2.id.iv_msg, R2.id.iv_setting})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", userInfo);
        // tv_mine_level, iv_msg and the wallet/income views have no action
        int id = view.getId();
        if (id == R.id.tv_mine_level || id == R.id.iv_msg) {
            return;
        }
        // Settings, title-bar settings and portrait taps open account settings, and only for a
        // logged-in member.
        if (id == R.id.iv_mine_set || id == R.id.iv_setting || id == R.id.iv_mine_user_portrait) {
            if (!MemberUtils.isLogin()) {
                return;
            }
            start(AccountSettingActivity.class);
        } else if (id == R.id.tv_hintText || id == R.id.ll_empty) {
            if (!MemberUtils.isLogin()) {
                return;
            }
            showLodingDialog();
            initData();
        }
    }


}
