/*
 * Background service that fetches the current user's profile with the login token and scene 1 and
 * saves it through CloudMemberUtil. Only the response's data object is parsed into
 * LibUserInfoBean; the error, fail and finish callbacks do nothing, so a failed request leaves the
 * saved profile as it was.
 */
package com.garberia.social.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibUserInfoBean;
import com.brilelin.frame.util.CloudHttpUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class MemberInfoService extends IntentService {
  private static final String TAG = "MemberInfoService";

  public MemberInfoService() {
    super(" ");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // The request goes to CloudApi.USER_INFO.
    getCartSumData(this);
    LogUtils.i(TAG, "获取用户信息服务启动");
  }

  /**
   * 我的信息
   *
   * @param context
   */
  private void getCartSumData(Context context) {
    HashMap<String, String> params = new HashMap<>(16);
    params.put("loginToken", CloudMemberUtil.getToken());
    params.put("scene", "1");
    CloudHttpUtil.sendHttpPost(context, CloudApi.USER_INFO, params, new HttpCallback() {
      @Override
      public void onSuccess(String json) {
        try {
          JSONObject jsonMsg = new JSONObject(json);
          // A missing data key or malformed JSON throws here and is only printed, so nothing is
          // saved.
          LibUserInfoBean result = GsonUtil.jsonToBean(jsonMsg.getJSONObject("data").toString()
              , LibUserInfoBean.class);
          CloudMemberUtil.saveUserInfo(result);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Throwable ex) {
      }

      @Override
      public void onFinished() {
      }

      @Override
      public void onFail(int code, String message) {
      }
    });
  }
}
