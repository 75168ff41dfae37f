/*
 * Logs the user into the instant-messaging SDK in two steps: a POST with the login token fetches
 * the IM account and signature, then TUIKit.login uses them. Each step retries up to three
 * attempts in total, counted by the count and sum fields. The result is stored in the im_is_login
 * preference and posted as TIMLoginEvent and CloudLoginEvent; success also starts TIMPushService
 * and hands the third-party push token to the IM side.
 */
package com.garberia.social.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.garberia.social.R;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.bean.IMConfigBean;
import com.garberia.social.data.entity.IMConfigEntity;
import com.garberia.social.data.event.CloudLoginEvent;
import com.garberia.social.data.event.TIMLoginEvent;
import com.garberia.social.thirdpush.ThirdPushTokenMgr;
import com.garberia.social.uikit.TUIKit;
import com.garberia.social.uikit.common.IUIKitCallBack;
import com.garberia.social.utils.CloudMemberUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.ToastUtil;

import java.util.HashMap;

public class LoginTIMService extends IntentService {
  private static final String TAG = "LoginTIMService";
  /**
   * count tracks failed config requests and sum tracks failed SDK logins; neither is reset, so the
   * limit of three holds for the whole life of this service instance.
   */
  private int count = 0, sum = 0;

  public LoginTIMService() {
    super(" ");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    loginTIMConfig(this);
    // The toast appears right after the request is sent, not when it completes.
    ToastUtil.showShort(R.string.login_im_ing);
    LogUtils.i(TAG, "腾讯云通讯登录服务启动");
  }

  /**
   * 登录im 获取sig
   *
   * @param context
   */
  private void loginTIMConfig(Context context) {
    HashMap<String, String> params = new HashMap<>(16);
    params.put("loginToken", CloudMemberUtil.getToken());
    CloudHttpUtil.sendHttpPost(context, CloudApi.LOGIN_IM_CONFIG, params, new HttpCallback() {
      @Override
      public void onSuccess(String json) {
        IMConfigEntity result = GsonUtils.fromJson(json, IMConfigEntity.class);
        IMConfigBean data = result.getData();
        if (data != null) {
          // Login starts before the credentials are saved below, and the preferences are written
          // whatever the login result.
          timLogin(data.getAccount(), data.getSign());
          CloudSPUtil.put("account_type", data.getAccountType());
          CloudSPUtil.put("im_sign", data.getSign());
          CloudSPUtil.put("im_account", data.getAccount());
        }
      }

      @Override
      public void onFail(int code, String message) {
        LogUtils.e(message);
        count++;
        // First failure gives count=1 and second gives count=2, both retrying; the third gives
        // count=3 and stops, so at most three requests are sent.
        if (count < 3) {
          loginTIMConfig(context);
        } else {
          ToastUtil.showShort(R.string.login_im_fail);
          // Failure is posted on both events so listeners of either login stage hear of it.
          CloudSPUtil.put("im_is_login", false);
          EventBusUtil.post(new TIMLoginEvent(false));
          EventBusUtil.post(new CloudLoginEvent(false));
        }
      }
    });
  }

  /**
   * IM登录
   *
   * @param account
   * @param sign
   */
  private void timLogin(String account, String sign) {
    TUIKit.login(account, sign, new IUIKitCallBack() {
      @Override
      public void onSuccess(Object data) {
        // The flag is set before any event is posted, so listeners that read im_is_login see true.
        CloudSPUtil.put("im_is_login", true);
        EventBusUtil.post(new TIMLoginEvent(true));
        ServiceUtils.startService(TIMPushService.class);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        EventBusUtil.post(new CloudLoginEvent(true));
        ToastUtil.showShort(R.string.login_im_success);
      }

      @Override
      public void onError(String module, int errCode, String errMsg) {
        CloudSPUtil.put("im_is_login", false);
        LogUtils.e("imlogin fail", errMsg);
        sum++;
        // Retries with the same account and signature; the third error ends the retries, as in the
        // config step.
        if (sum < 3) {
          timLogin(account, sign);
        } else {
          CloudSPUtil.put("im_is_login", false);
          EventBusUtil.post(new TIMLoginEvent(false));
          EventBusUtil.post(new CloudLoginEvent(false));
          ToastUtil.showShort(R.string.login_im_fail);
        }
      }
    });
  }
}
