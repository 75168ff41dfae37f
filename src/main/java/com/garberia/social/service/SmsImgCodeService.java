/*
 * Static wrappers for the verification-code endpoints: imgCode fetches an image code, smsCode
 * requests an SMS code using the session id and the image code answer, and verifySmsCode checks
 * the SMS code. Each passes results to the caller's listener and shows server messages as toasts,
 * and forwards onFinished unchanged.
 */
package com.garberia.social.service;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.base.BaseBean;
import com.garberia.social.callback.ImgCodeServiceListener;
import com.garberia.social.callback.SmsCodeServiceListener;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.ImgCodeEntity;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;

import java.util.HashMap;

public class SmsImgCodeService {

  /**
   * Sent as a GET with the login token; type is sent as the scene parameter.
   */
  public static void smsCode(Context context, String phone, int type, String sessionId
      , String imgCode, SmsCodeServiceListener listener) {
    HashMap<String, String> params = new HashMap<>(16);
    params.put("loginToken", CloudMemberUtil.getToken());
    params.put("phone", phone);
    params.put("scene", String.valueOf(type));
    params.put("sessionId", sessionId);
    params.put("imgCode", imgCode);
    CloudHttpUtil.sendHttpGet(context, CloudApi.SMS_CODE, params, new HttpCallback() {
      @Override
      public void onSuccess(String json) {
        BaseBean baseBean = GsonUtil.jsonToBean(json, BaseBean.class);
        // The server's message is shown as a toast even on success.
        ToastUtils.showShort(baseBean.msg);
        listener.onSuccess();
      }

      @Override
      public void onFinished() {
        listener.onFinished();
      }

      @Override
      public void onFail(int code, String message) {
        // Codes 1001, 1002 and 1003 reach the listener with no toast, which leaves their display
        // to the caller; e.g. code 1002 shows nothing but calls listener.onFail(1002).
        if (1001 != code && 1002 != code && 1003 != code) {
          ToastUtils.showShort(message);
        }
        listener.onFail(code);
      }
    });
  }

  public static void imgCode(Context context, int scene, ImgCodeServiceListener listener) {
    HashMap<String, String> params = new HashMap<>(16);
    params.put("loginToken", CloudMemberUtil.getToken());
    params.put("scene", String.valueOf(scene));
    CloudHttpUtil.sendHttpGet(context, CloudApi.IMG_CODE, params, new HttpCallback() {
      @Override
      public void onSuccess(String json) {
        ImgCodeEntity codeEntity = GsonUtil.jsonToBean(json, ImgCodeEntity.class);
        // A successful response without data is reported as onFail(0), so 0 from this method means
        // an empty answer rather than a server code.
        if (codeEntity.getData() != null) {
          listener.onSuccess(codeEntity.getData());
        } else {
          listener.onFail(0);
        }
      }

      @Override
      public void onFinished() {
        listener.onFinished();
      }

      @Override
      public void onFail(int code, String message) {
        ToastUtils.showShort(message);
        listener.onFail(code);
      }
    });
  }

  /**
   * Unlike the other two calls, this one uses POST and sends no login token; failures pass both
   * the code and the message to the listener.
   */
  public static void verifySmsCode(Context context, String phone, int scene, String code
      , SmsCodeServiceListener listener) {
    HashMap<String, String> params = new HashMap<>(16);
    params.put("phone", phone);
    params.put("scene", String.valueOf(scene));
    params.put("smsCode", code);
    CloudHttpUtil.sendHttpPost(context, CloudApi.VERIFY_SMS_CODE, params, new HttpCallback() {
      @Override
      public void onSuccess(String json) {
        listener.onSuccess();
      }

      @Override
      public void onFinished() {
        listener.onFinished();
      }

      @Override
      public void onFail(int code, String message) {
        ToastUtils.showShort(message);
        listener.onFail(code, message);
      }
    });
  }
}
