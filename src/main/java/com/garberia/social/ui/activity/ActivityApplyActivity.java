/*
 * Lets a logged-in user sign up for one event by name and phone number, after showing that event's
 * title, cover and counts. init checks login and the event id, sizes the cover image, then
 * getDetails loads the event details, and initData fills the header and may replace ticketId with
 * the event's first ticket. Taps reach onViewClicked: cancel closes the screen, the check row
 * toggles whether the sign-up is also posted to moments, and OK runs commit, which checks the
 * inputs and posts them. The fields activityId, ticketId and dataBean are set during loading and
 * read later by commit and share.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.ActivityDetailsBean;
import com.garberia.social.data.entity.BaseBean;
import com.garberia.social.data.event.ShareMomentReleaseEvent;
import com.garberia.social.data.event.UpdateRefreshEvent;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.HashMap;

/**
 * 类描述：活动报名
 */
public class ActivityApplyActivity extends BaseActivity {
    /**
     * Sent as the "type" parameter when share posts a link to moments.
     */
    public static final int SHARELINK = 2;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_ok)
    TextView tvOk;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.iv_img)
    ImageView ivImg;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.cv_info)
    CardView cvInfo;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.iv_check)
    ImageView ivCheck;
    @BindView(R2.id.ll_check)
    LinearLayout llCheck;

    //活动ID
    private String activityId;

    /**
     * Starts as the "ticket_id" intent extra, is replaced in initData by the event's first ticket
     * when the details list any, and is sent as "ticketId" by commit; it stays null if neither
     * source supplies one.
     */
    private String ticketId;

    //详情bean
    private ActivityDetailsBean.DataBean dataBean;

    /**
     * Puts the id under the "activity_id" key that init reads back; no "ticket_id" extra is set
     * here, so a screen opened this way gets its ticket only from the loaded details.
     */
    public static void gotoActivityApplyActivity(String activity_id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("activity_id", activity_id);
        ActivityUtils.startActivity(bundle, ActivityApplyActivity.class);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_activity_apply;
    }

    @Override
    protected void init() {
        // The row starts checked, so commit sends isMoments "1" unless the user unchecks it.
        ivCheck.setSelected(true);
        activityId = getIntent().getStringExtra("activity_id");

        ticketId = getIntent().getStringExtra("ticket_id");

        // The login check comes before any request, because both requests send the stored login
        // token; without a login the base helper opens LoginActivity and init stops here.
        if (!CloudMemberUtil.isLogin()) {
            openActivityThenKill(LoginActivity.class);
            return;
        }
        // With no event id there is nothing to load or apply for, so the screen shows a toast and
        // closes.
        if (StringUtil.isEmpty(activityId)) {
            ToastUtils.showShort("该活动不存在或已结束");
            finish();
            return;
        }

        getDetails();

        // The cover spans the screen width less 20dp, at a height of 0.56 times that width. For
        // example, a 1080px screen at density 3 gives 1080 - 60 = 1020px wide and (int) 571.2 =
        // 571px high.
        int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivImg.getLayoutParams();
        linearParams.width = width;
        linearParams.height = (int) (width * 0.56f);
        ivImg.setLayoutParams(linearParams);
    }

    /**
     * 获取活动详情数据
     */
    private void getDetails() {
        // The loading dialog opened here is closed only in onFinished, so it closes on success,
        // failure and error alike.
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("activityId", activityId);
        CloudHttpUtil.sendHttpGetCache(this, CloudApi.CLOUD_ACTIVITY_DETAILS, params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // unbind sets ivImg to null, so a reply that arrives after the bindings
                        // are cleared stops here before it touches any view.
                        if (ivImg == null) {
                            return;
                        }
                        // If the response has no data, dataBean stays null and initData returns
                        // without changing the screen.
                        dataBean = GsonUtil.jsonToBean(s, ActivityDetailsBean.class).getData();
                        initData();
                    }

                    @Override
                    public void onFail(int i, String s) {
                        ToastUtils.showShort(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.showShort(R.string.net_fail);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        dissmissDialog();
                    }
                });
    }

    private void initData() {
        if (null == dataBean) {
            return;
        }

        tvTitle.setText(dataBean.getTitle());
        // Builds text such as "120浏览/8人报名" from read count "120" and apply count "8".
        tvNum.setText(StringUtil.getNotNullString(dataBean.getReadNum()) + "浏览/" +
                StringUtil.getNotNullString(dataBean.getApplyNum()) + "人报名");
        ImageDisplayUtil.display(this, dataBean.getCover(), ivImg, com.garberia.social.R.drawable.cloud_bg_default);

        // Only the first entry of the ticket list is used, and it overrides any ticket id passed
        // in the intent.
        if(dataBean.getTicketInfo()!=null&&dataBean.getTicketInfo().size()>0){
            ticketId = dataBean.getTicketInfo().get(0).getTicketId();
        }

    }

    @OnClick({R2.id.tv_cancel, R2.id.tv_ok, R2.id.ll_check})
    public void onViewClicked(View view) {
        int i = view.getId();
        // view.getId() is compared in if/else branches rather than a switch, and each id maps to
        // one action.
        if (i == R.id.tv_cancel) {
            KeyboardUtils.hideSoftInput(view);
            finish();
        } else if (i == R.id.tv_ok) {
            commit();
        } else if (i == R.id.ll_check) {
            // Selection state and icon are changed together, and commit reads only the selection
            // state.
            if (ivCheck.isSelected()) {
                ivCheck.setSelected(false);
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
            } else {
                ivCheck.setSelected(true);
                ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);
            }
        }
    }

    /**
     * 确定报名
     */
    private void commit() {
        // The checks run in order (name present, phone present, phone passes the simple mobile
        // check), and the first failure shows its toast and stops before any request is sent.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        if (StringUtil.isEmpty(name)) {
            ToastUtils.showShort("请填写联系人");
            return;
        }
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showShort("请填写联系电话");
            return;
        }

        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请填写正确的手机号码");
            return;
        }

        KeyboardUtils.hideSoftInput(etPhone);
        // This dialog is closed by each branch of the callback rather than by onFinished. The
        // success branch closes the screen instead.
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("activityId", activityId);
        params.put("name", name);
        params.put("phone", phone);
        // The moments choice is encoded as "1" when checked and "0" when unchecked.
        params.put("isMoments",ivCheck.isSelected() ? "1" : "0");
        params.put("ticketId",ticketId);

        CloudHttpUtil.sendHttpPost(this, CloudApi.CLOUD_ACTIVITY_APPLY, params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        BaseBean baseBean = GsonUtil.jsonToBean(s, BaseBean.class);
                        // Code 1 counts as success: the server message is shown, an
                        // UpdateRefreshEvent(true) is posted so other listeners can reload, and
                        // the screen closes. Any other code shows the message and leaves the form
                        // open for another try.
                        if (baseBean.getCode() == 1) {
                            ToastUtils.showShort(baseBean.getMsg());
                            EventBusUtil.post(new UpdateRefreshEvent(true));
                            finish();
                        } else {
                            ToastUtils.showShort(baseBean.getMsg());
                            dissmissDialog();
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        ToastUtils.showShort(s);
                        dissmissDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.showShort(R.string.net_fail);
                        dissmissDialog();
                    }

                    @Override
                    public void onFinished() {
                        // Adds nothing, because the dialog is already handled in onSuccess, onFail
                        // and onError.
                        super.onFinished();
                    }
                });
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    /**
     * 分享功能
     */
    private void share() {
        // Reads dataBean without a null check, so it needs the details to have loaded first.
        // Without share info it only closes the loading dialog.
        if (dataBean.getShareInfo() == null) {
            dissmissDialog();
            return;
        }
        // Copies the share text, title, image and URL from the event's share info into a moments
        // post, with the event id as "markId".
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("txt", dataBean.getShareInfo().getShareText());
        params.put("type", String.valueOf(SHARELINK));
        params.put("linkTitle", dataBean.getShareInfo().getShareTitle());
        params.put("linkImg", dataBean.getShareInfo().getShareImg());
        params.put("linkUrl", dataBean.getShareInfo().getShareUrl());
        params.put("signId", "6018");
        params.put("markId", activityId);
        CloudHttpUtil.sendHttpPost(this, CloudApi.API_IM_PUBMOMENT, params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String s) {
                        BaseBean baseBean = GsonUtil.jsonToBean(s, BaseBean.class);
                        // On code 1 a ShareMomentReleaseEvent(true) is posted and the screen
                        // closes. Other codes show a fixed retry message, and the dialog is closed
                        // in onFinished either way.
                        if (baseBean.getCode() == 1) {
                            EventBusUtil.post(new ShareMomentReleaseEvent(true));
                            finish();
                        } else {
                            ToastUtils.showShort("发布失败，请重试");
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        ToastUtils.showShort(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.showShort(R.string.net_fail);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        dissmissDialog();
                    }
                });
    }

}
