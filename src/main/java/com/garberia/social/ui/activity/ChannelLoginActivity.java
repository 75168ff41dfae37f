package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibUserInfoBean;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.CloudSPUtil;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.data.event.CloudLoginEvent;
import com.garberia.social.service.LoginTIMService;
import com.garberia.social.upush.UPushService;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Channel (merchant) login: the main app hands the social module the user's phone, nickname, avatar
 * and inviter's phone (key_phone, key_nick_name, key_avatar, key_invite), traded through
 * CLOUD_CHANNEL_LOGIN for a social account; then, as LoginActivity, it saves the user and logs in
 * to IM; once IM login succeeds (CloudLoginEvent) the social home opens. On failure it goes to the
 * normal login page.
 */
public class ChannelLoginActivity extends BaseActivity {

    private String phone;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_channel_login;
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected void init() {
        phone = getIntent().getStringExtra(CloudConstants.KEY_PHONE);
        ((TextView) findViewById(R.id.tv_hint)).setText("正在登录…");
        if (CloudMemberUtil.isLogin() && !StringUtils.isEmpty(phone)
                && phone.equals(CloudMemberUtil.getUserInfo().getPhone())) {
            openActivityThenKill(MainActivity.class);
            return;
        }
        channelLogin();
    }

    private void channelLogin() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("phone", phone);
        map.put("nickName", getIntent().getStringExtra(CloudConstants.KEY_NICK_NAME));
        map.put("avatar", getIntent().getStringExtra(CloudConstants.KEY_AVATAR));
        map.put("invitePhone", getIntent().getStringExtra(CloudConstants.KEY_INVITE));
        map.put("upushRegistrationId", UPushService.getRegistrationId(mContext));
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.CLOUD_CHANNEL_LOGIN, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result).getJSONObject("data");
                    LibUserInfoBean bean = GsonUtil.jsonToBean(json.toString(), LibUserInfoBean.class);
                    CloudMemberUtil.saveUserInfo(bean);
                    CloudSPUtil.put("user_head", bean.getUserHeadImg());
                    CloudSPUtil.put("user_id", bean.getUserId());
                    ServiceUtils.startService(LoginTIMService.class);
                    UPushService.saveAlias(mContext, bean.getPhone());
                    UPushService.pushRegistration(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    goLogin();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
                goLogin();
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    private void goLogin() {
        Bundle bundle = new Bundle();
        bundle.putString(CloudConstants.KEY_PHONE, phone);
        openActivityThenKill(LoginActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudLoginEvent(CloudLoginEvent event) {
        if (event.isSuccess) {
            openActivityThenKill(MainActivity.class);
        } else {
            goLogin();
        }
    }
}
