/*
 * Shows one activity's details, fetched by id from the server, and lets the viewer apply, share,
 * follow or call the organiser, or close the activity if they own it. init reads the id, prepares
 * the image list and calls getDetails; its response fills dataBean, and initData draws every view
 * from it. Click handlers and the follow, close and event-bus callbacks all read and update that
 * same dataBean. A close, a login or an UpdateRefreshEvent sends the flow back through getDetails
 * and initData. Scrolling fades the toolbar in as the cover image scrolls out of view.
 */
package com.garberia.social.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.ActivityDetailsBean;
import com.garberia.social.data.entity.BaseBean;
import com.garberia.social.data.entity.ShareInfoBean;
import com.garberia.social.data.event.CloudLoginEvent;
import com.garberia.social.data.event.UpdateRefreshEvent;
import com.garberia.social.service.VerificationCodeService;
import com.garberia.social.ui.adapter.ActivityDetailsImgAdapter;
import com.garberia.social.ui.popwindow.ActivityDetailsTypePop;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DebugToastUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.data.event.ShareResultEvent;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OnScrollChangeListener and View.setOnScrollChangeListener exist only from API 23, so the class
 * is marked for that level.
 */
@TargetApi(23)
public class ActivityDetailsActivity extends BaseActivity implements View.OnScrollChangeListener {

    public static final int TYPE_SQUARE = 0;//进入活动详情的方式1;该活动不是自己发布
    public static final int TYPE_MINE = 1;//进入活动详情的方式1;该活动是自己发布

    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_upper_limit)
    LinearLayout llUpperLimit;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_upper_limit)
    TextView tvUpperLimit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_apply_num)
    TextView tvApplyNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_job)
    TextView tvAuthorJob;
    @BindView(R.id.tv_author_company)
    TextView tvAuthorCompany;
    @BindView(R.id.rv_author_info)
    RelativeLayout rvAuthorInfo;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_apply_info)
    TextView tvApplyInfo;
    @BindView(R.id.tv_connect)
    TextView tvConnect;


    /**
     * Holds the last error code from the follow request; tv_update acts only when it is 1001 or
     * 1002, so at its default of 0 the button does nothing.
     */
    private int failCode = 0;

    /**
     * Full-screen viewer list: the cover URL at index 0, then each detail image in adapter order,
     * rebuilt on every initData.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    /**
     * Starts this screen with the id under the "activity_id" extra, the same key init reads back.
     */
    public static void gotoActivityDetails(String activity_id) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", activity_id);
        ActivityUtils.startActivity(bundle, ActivityDetailsActivity.class);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_activity_details;
    }


    private ActivityDetailsImgAdapter imgAdapter;

    @Override
    protected void init() {
        // A missing or empty id closes the screen at once, before any view setup or request.
        activityId = getIntent().getStringExtra("activity_id");
        if (StringUtil.isEmpty(activityId)) {
            ToastUtils.showShort("该活动不存在或已关闭");
            finish();
            return;
        }
        scrollView.setOnScrollChangeListener(this);

        // The list never scrolls on its own, so the outer NestedScrollView alone scrolls the whole
        // page, images included.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvImgs.setLayoutManager(manager);
        // Spacing passed to the item decoration: no top gap, 10 on the bottom, left and right of
        // each image.
        HashMap<String, Integer> spaceParmars = new HashMap<>(16);
        spaceParmars.put("top_decoration", 0);
        spaceParmars.put("bottom_decoration", 10);
        spaceParmars.put("left_decoration", 10);
        spaceParmars.put("right_decoration", 10);
        RecyclerViewSpacesItem itemDecoration = new RecyclerViewSpacesItem(spaceParmars);
        rvImgs.addItemDecoration(itemDecoration);

        // With nested scrolling off the list does not take scroll gestures from the outer scroll
        // view, and without focus it does not make the page jump to it when it lays out.
        rvImgs.setNestedScrollingEnabled(false);
        rvImgs.setHasFixedSize(true);
        rvImgs.setFocusable(false);

        imgAdapter = new ActivityDetailsImgAdapter(new ArrayList<>());

        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions are shifted by one because imgs starts with the cover; tapping
                // adapter position 2 opens the viewer at index 3, which is that same image.
                DownLoadBannerActivity.gotoDownLoadBannerActivity(imgs, activityId, position + 1);
            }
        });
        rvImgs.setAdapter(imgAdapter);


        // The adapter starts empty; images appear only once the details response reaches initData.
        getDetails();
    }


    /**
     * Latest parsed details; null until the first successful response, and the click cases that
     * read it check for null first.
     */
    private ActivityDetailsBean.DataBean dataBean;
    private String activityId;
    /**
     * Server flag copied in initData: 1 means the viewer published this activity, 0 means they did
     * not.
     */
    private int isMy;

    /**
     * Sends a cached GET with the login token and activity id and shows a loading dialog, which
     * onFinished closes whatever the outcome. Called from init and again whenever a refresh or
     * login event asks for it.
     */
    private void getDetails() {
        showLodingDialog();
        HashMap<String, String> parmas = new HashMap<>(16);
        parmas.put("loginToken", CloudMemberUtil.getToken());
        parmas.put("activityId", activityId);
        CloudHttpUtil.sendHttpGetCache(this, CloudApi.CLOUD_ACTIVITY_DETAILS, parmas, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // If the bound views are already null the response is dropped, so nothing is
                // written to views that are gone.
                if (rvImgs == null) return;
                dataBean = GsonUtil.jsonToBean(json, ActivityDetailsBean.class).getData();
                initData();
            }

            @Override
            public void onFail(int code, String msg) {
                // A server-side failure leaves nothing to show, so the message is toasted and the
                // screen closes.
                ToastUtils.showShort(msg);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error also closes the screen, after a generic network-failure toast.
                ToastUtils.showShort(R.string.net_fail);
                finish();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }
        });
    }

    /**
     * Cover height in pixels, also the scroll distance over which the toolbar fades in; 0 until
     * initData runs.
     */
    private int argbH;

    /**
     * Draws every view from dataBean; safe to call again on refresh, since list data and imgs are
     * replaced rather than added to.
     */
    private void initData() {
        if (dataBean == null) {
            return;
        }

        tvActivityName.setText(dataBean.getTitle());
        tvAddress.setText(dataBean.getAddress());
        tvApplyNum.setText(StringUtil.getNotNullString(dataBean.getApplyNum()) + "人已报名");
        tvDate.setText(dataBean.getDate());
        tvDesc.setVisibility(StringUtil.isEmpty(dataBean.getDesc()) ? View.GONE : View.VISIBLE);
        tvDesc.setText(dataBean.getDesc());

        int width = ScreenUtils.getScreenWidth();
        // Cover height is 0.56 of the screen width: on a 1080 px wide screen argbH = (int) 604.8 =
        // 604.
        argbH = (int) (width * 0.56f);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
        params.width = width;
        params.height = argbH;
        ivCover.setLayoutParams(params);

        isMy = dataBean.getIsMy();//这个参数控制，是从哪里进入该活动详情的0:广场，1:我的
        ImageDisplayUtil.display(this, dataBean.getCover(), ivCover, R.drawable.cloud_bg_default);
        // The adapter gets the new list and imgs is cleared before refilling, so a reload does not
        // duplicate entries in the viewer.
        imgAdapter.replaceData(dataBean.getImgs());
        imgs.clear();
        imgs.add(dataBean.getCover());
        for (ActivityDetailsBean.DataBean.ImgsBean bean : dataBean.getImgs()) {
            imgs.add(bean.getImgUrl());
        }


        // Only a non-owner sees the apply button change colour by isApply, and their state label
        // is hidden here; the owner's label is shown by the type switch below.
        if (isMy == 0) {
            tvState.setVisibility(View.GONE);
            tvApply.setText("报名");
            if (dataBean.getIsApply() == 1) {//可报名
                tvApply.setBackgroundResource(R.drawable.shape_activity_details_apply);
            } else {
                tvApply.setBackgroundResource(R.drawable.shape_d2d2d2_radius_5);
            }
        } else {
            tvApply.setText("报名");
        }


        // Share button colour follows isShare alone, for owners and others alike.
        if (dataBean.getIsShare() == 1) {//可分享
            tvShare.setBackgroundResource(R.drawable.shape_activity_details_share);
        } else {
            tvShare.setBackgroundResource(R.drawable.shape_d2d2d2_radius_5);
        }


        //我的进入和非我的进入，状态都有
        switch (dataBean.getType()) {
            // Each known type code sets the label text and colour; visibility is switched on only
            // for the owner. A type outside 0 to 5 leaves the label as it was.
            case 0:
                tvState.setText("审核中");
                if (isMy == 1) {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvState.setBackgroundColor(Color.parseColor("#15B7FF"));
                break;
            case 1:
                tvState.setText("活动中");
                if (isMy == 1) {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvState.setBackgroundColor(Color.parseColor("#15B7FF"));
                break;
            case 2:
                tvState.setText("审核不通过");
                if (isMy == 1) {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvState.setBackgroundColor(Color.parseColor("#15B7FF"));
                break;
            case 3:
                tvState.setText("活动已结束");
                if (isMy == 1) {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvState.setBackgroundColor(Color.parseColor("#d2d2d2"));
                break;
            case 4:
                tvState.setText("活动中");
                if (isMy == 1) {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvState.setBackgroundColor(Color.parseColor("#15B7FF"));
                break;
            case 5://活动关闭
                tvState.setText("活动已关闭");
                if (isMy == 1) {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvState.setBackgroundColor(Color.parseColor("#d2d2d2"));
                break;
        }

        // Without author info or an author name the whole author block is hidden, and initData
        // returns early, skipping the owner and follower toggles below.
        if (dataBean.getUserInfo() == null || StringUtil.isEmpty(dataBean.getUserInfo().getName())) {
            rvAuthorInfo.setVisibility(View.GONE);
            return;
        }
        rvAuthorInfo.setVisibility(View.VISIBLE);

        tvAuthorName.setText(dataBean.getUserInfo().getName());
        tvAuthorJob.setText(dataBean.getUserInfo().getJob());
        tvAuthorCompany.setText(dataBean.getUserInfo().getCompany());
        // The follow label is derived from isAttention; followDownloadRecord later updates both
        // the label and this flag after a successful call.
        tvFollow.setText(dataBean.getUserInfo().getIsAttention() == 1 ? "已关注" : "关注");
        ImageDisplayUtil.display(this, dataBean.getUserInfo().getAvatar(), civAvatar, R.drawable.cloud_bg_default_s);
        ivVip.setVisibility(dataBean.getUserInfo().getIsVip() == 1 ? View.VISIBLE : View.GONE);

        // The owner gets the applicant-list entry instead of the follow button; anyone else gets
        // the follow button.
        if (dataBean.getIsMy() == 1) {
            tvApplyInfo.setVisibility(View.VISIBLE);
            llFollow.setVisibility(View.GONE);
        } else {
            tvApplyInfo.setVisibility(View.GONE);
            llFollow.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * Share results are only logged; they do not change the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareResultEvent event) {
        LogUtils.i("event.isRefresh==" + event.isSuceess);
    }

    /**
     * Posted by closeActivity on success, among others; a true flag reloads the details so the new
     * state is drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRefreshEvent(UpdateRefreshEvent event) {
        LogUtils.i("event.isRefresh==" + event.isRefresh);
        if (event.isRefresh) {
            getDetails();
        }
    }

    /**
     * After a successful login the details are fetched again, so login-dependent fields such as
     * isApply and isAttention are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudLoginEvent(CloudLoginEvent event) {
        if (event.isSuccess) {
            getDetails();
        }
    }

    @OnClick({R.id.tv_share, R.id.tv_apply, R.id.iv_back, R.id.iv_cover, R.id.tv_state, R.id.tv_address
            , R.id.tv_follow, R.id.tv_connect, R.id.tv_update, R.id.iv_close, R.id.rv_author_info, R.id.tv_apply_info, R.id.iv_share})
    public void onViewClicked(View view) {

        if (WidgetHelp.isFastDoubleClick()) return;
        // One Bundle is shared by the cases that open a browser page with a "url" extra.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.iv_close:
                llUpperLimit.setVisibility(View.GONE);
                break;
            case R.id.tv_apply_info:
                //跳转报名列表
                SignMarkJumpHelper.goSignMark(0, 0, CloudH5.CLOUD_APPLY_LIST, "");
                break;
            case R.id.rv_author_info:
                // Opens the author's card page, formatting the author's userId into the page
                // address.
                SignMarkJumpHelper.goSignMark(0, 0, String.format(CloudH5.IM_USER_CARD, dataBean.getUserInfo().getUserId()), "");
                break;
            case R.id.tv_update:
                // Opens the card-buying page only after the follow request failed with code 1001
                // or 1002, and hides the limit banner that failure showed.
                if (failCode == 1002
                        || failCode == 1001) {
                    b.putString("url", CloudH5.CLOUD_CATD_BUY);
                    start(CloudBrowserActivity.class, b);
                    llUpperLimit.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_follow:
                if (!CloudMemberUtil.isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                if (dataBean == null || dataBean.getUserInfo() == null) {
                    return;
                }
                // Follow toggles: isAttention 0 sends type 1, any other value sends type 0. Login
                // is checked first so an anonymous user is sent to login instead.
                followDownloadRecord(dataBean.getUserInfo().getUserId(),
                        dataBean.getUserInfo().getIsAttention() == 0 ? 1 : 0);
                break;
            case R.id.tv_connect:
                if (dataBean == null || dataBean.getUserInfo() == null) {
                    return;
                }
                // Opens the dialer with the author's phone number filled in.
                callPhone(dataBean.getUserInfo().getPhone());
                break;
            case R.id.tv_state:
                if (dataBean == null) {
                    return;
                }
                // The owner's popup opens only for types 0, 1, 2 and 4; for 3 and 5 a tap on the
                // label does nothing.
                if (dataBean.getType() == 0 || dataBean.getType() == 1 || dataBean.getType() == 4 || dataBean.getType() == 2) {
                    //0审核中；1活动中；2不通过；3结束；4活动中但是报名人数大于0
                    ActivityDetailsTypePop pop = new ActivityDetailsTypePop(this, dataBean.getType());
                    pop.setListener(new ActivityDetailsTypePop.OnCloseActivityListener() {
                        @Override
                        public void onClose(boolean isKnow) {
                            if (isKnow) {
                                //我知道了
                                DebugToastUtil.show("我知道了");
                            } else {

                                // The close choice is refused while anyone is signed up, or while
                                // the count cannot be read. The 999 popup tells the user so
                                // instead of closing.
                                boolean hasApply;
                                try {
                                    hasApply = Integer.parseInt(StringUtil.getNotNullString(dataBean.getApplyNum()).trim()) > 0;
                                } catch (NumberFormatException e) {
                                    hasApply = true;
                                }
                                if (hasApply) {
                                    //还有报名人数，不能直接关闭活动
                                    ActivityDetailsTypePop pop2 = new ActivityDetailsTypePop(mContext, 999);
                                    pop2.showAtLocation(rlRootView, Gravity.CENTER, 0, 0);
                                } else {
                                    //关闭活动
                                    closeActivity();
                                }

                            }
                        }

                        @Override
                        public void onEdit() {
                            DebugToastUtil.show("重新编辑");
                            // Re-editing opens the release screen with this activity id under the
                            // same "activity_id" key.
                            Intent intent = new Intent(ActivityDetailsActivity.this, ReleaseActivity.class);
                            intent.putExtra("activity_id", activityId);
                            startActivity(intent);
                        }
                    });
                    pop.showAtLocation(rlRootView, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.iv_cover:
                // Tapping the cover opens the viewer at index 0, which is always the cover.
                DownLoadBannerActivity.gotoDownLoadBannerActivity(imgs, activityId, 0);
                break;
            case R.id.tv_share:
            case R.id.iv_share:
                if (dataBean == null) {
                    return;
                }
                // Sharing needs isShare == 1. A statistics call goes out first; the share sheet
                // opens only if shareInfo is present.
                if (dataBean.getIsShare() == 1) {//可分享
                    VerificationCodeService.cardStatistics(this, activityId, 1, 6);
                    ShareInfoBean info = dataBean.getShareInfo();
                    if (info != null) {
                        showShare(info.getShareTitle(), info.getShareText(), info.getShareUrl(), info.getShareImg());
                    }
                } else {
                    // When sharing is refused, the toast names the reason by type; a type outside
                    // 0 to 5 shows no toast.
                    switch (dataBean.getType()) {
                        case 0:
                        case 1:
                        case 4:
                            ToastUtils.showShort("无法分享");
                            break;
                        case 2:
                            ToastUtils.showShort("活动审核不通过，无法分享");
                            break;
                        case 3:
                            ToastUtils.showShort("该活动已结束，无法分享");
                            break;
                        case 5:
                            ToastUtils.showShort("该活动已关闭，无法分享");
                            break;
                    }
                }
                break;
            case R.id.tv_apply:
                if (dataBean == null) {
                    return;
                }
                // Order matters: null data is ignored first, then an anonymous user is sent to
                // login before isApply is checked.
                if (!CloudMemberUtil.isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // An open activity goes straight to the apply form; otherwise the type switch
                // below explains the refusal.
                if (dataBean.getIsApply() == 1) {//可报名
                    ActivityApplyActivity.gotoActivityApplyActivity(activityId);
                    return;
                }

                switch (dataBean.getType()) {
                    case 0:
                    case 1:
                    case 4:
                        ToastUtils.showShort("无法报名");
                        break;
                    case 2:
                        ToastUtils.showShort("活动审核不通过，无法报名");
                        break;
                    case 3:
                        ToastUtils.showShort("该活动已结束，无法报名");
                        break;
                    case 5:
                        ToastUtils.showShort("该活动已关闭，无法报名");
                        break;
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address:
                // Removes every run of characters that is not an ASCII digit or letter, a CJK
                // ideograph (U+4E00 to U+9FA5) or one of the listed punctuation marks, then
                // formats the result into the map page address. For example "Room 3 #A" becomes
                // "Room3A".
                String add = dataBean.getAddress().replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+", "");
                b.putString("url", String.format(CloudH5.BAIDU_MAP, add));
                openActivity(CloudBrowserActivity.class, b);
                break;
        }
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with "tel:" plus the number; the user still presses
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Sets the same alpha on the white toolbar background and the title colour. Below 128 the
     * round back icon stays, from 128 to 255 the plain icon is used, and any other value leaves
     * the toolbar unchanged.
     */
    private void setSystemBarAlpha(int alpha) {
        if (alpha >= 0 && alpha < 128) {
            int mColorPrimary = Color.argb(alpha, 255, 255, 255);
            int mColorText = Color.argb(alpha, 56, 55, 60);

            rlToolbar.setBackgroundColor(mColorPrimary);
            tvTitle.setTextColor(mColorText);
            ivBack.setImageResource(R.drawable.icon_back_bg_round);

        } else if (alpha >= 128 && alpha < 256) {
            int mColorPrimary = Color.argb(alpha, 255, 255, 255);
            int mColorText = Color.argb(alpha, 56, 55, 60);
            rlToolbar.setBackgroundColor(mColorPrimary);
            tvTitle.setTextColor(mColorText);
            ivBack.setImageResource(R.drawable.icon_back_button);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so it can finish share flows started from
        // showShare.
        UMShareAPI.get(ActivityDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        /**
         * 防止向上滑动流畅时，造成负值
         */
        int y = scrollY < 0 ? 0 : scrollY;
        // Fade is scroll offset over cover height scaled to 0 to 255: with argbH 604, scrollY 302
        // gives 127 (still the round icon) and 604 gives 255. Past the cover the value exceeds 255
        // and the toolbar stays as last set. Before initData argbH is 0, so the float division
        // gives NaN at y 0 (cast to 0) and Infinity above it (cast to Integer.MAX_VALUE).
        int progress = (int) (y / (1.0f * argbH) * 255.0f);
        // Writes the clamped offset back, so a negative overscroll is pulled back to 0.
        scrollView.setScrollY(y);
        setSystemBarAlpha(progress);
    }


    /**
     * Posts a follow (type 1) or unfollow (type 0) with scene "1". On code 1 both the label and
     * dataBean's isAttention change, so the next tap sends the opposite type.
     */
    private void followDownloadRecord(String userId, final int type) {
        showLodingDialog();
        HashMap<String, String> parmas = new HashMap<>(16);
        parmas.put("loginToken", CloudMemberUtil.getToken());
        parmas.put("userId", userId);
        parmas.put("scene", "1");
        parmas.put("type", String.valueOf(type));
        CloudHttpUtil.sendHttpPost(this, CloudApi.FOLLOW_DOWN_RECORD, parmas, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Null bound views mean the screen is gone, so the response is ignored.
                if (tvTitle == null) return;
                BaseBean bean = GsonUtil.jsonToBean(json, BaseBean.class);
                if (bean.getCode() == 1) {//关注成功
                    if (type == 1) {
                        tvFollow.setText("已关注");
                        dataBean.getUserInfo().setIsAttention(1);
                    } else if (type == 0) {
                        tvFollow.setText("关注");
                        dataBean.getUserInfo().setIsAttention(0);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (tvUpperLimit == null) return;
                // The code is kept for tv_update; 1001 and 1002 show the limit banner with the
                // server message instead of a toast.
                failCode = code;
                if (1001 == code
                        || 1002 == code) {
                    llUpperLimit.setVisibility(View.VISIBLE);
                    tvUpperLimit.setText(msg);
                } else {
                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onFinished() {
                if (tvTitle == null) return;
                dissmissDialog();
            }
        });
    }

    /**
     * Sends the close request for this activity with scene "1". A reply with code 1 posts
     * UpdateRefreshEvent(true), which onUpdateRefreshEvent receives here and reloads the details,
     * so the closed state is drawn. Other replies change nothing on screen.
     */
    private void closeActivity() {
        showLodingDialog();
        HashMap<String, String> parmas = new HashMap<>(16);
        parmas.put("loginToken", CloudMemberUtil.getToken());
        parmas.put("activityId", activityId);
        parmas.put("scene", "1");//1:关闭活动
        CloudHttpUtil.sendHttpPost(this, CloudApi.CLOUD_ACTIVITY_HANDLE, parmas, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                BaseBean bean = GsonUtil.jsonToBean(json, BaseBean.class);
                if (bean.getCode() == 1) {//关闭
                    EventBusUtil.post(new UpdateRefreshEvent(true));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }
        });
    }
}
