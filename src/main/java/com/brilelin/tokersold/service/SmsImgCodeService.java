/*
 * Wraps two POST requests in static helpers. Each builds a string parameter map, sends it through
 * HttpUtil and turns the reply into calls on the caller's listener. Toasts for server messages and
 * failures are raised here, so listeners only need to update their own state, and both helpers
 * pass onFinished straight through.
 */
package com.brilelin.tokersold.service;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.tokersold.callback.ImgCodeServiceListener;
import com.brilelin.tokersold.callback.SmsCodeServiceListener;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.bean.SmsCodeBean;
import com.brilelin.tokersold.data.entity.ImgCodeEntity;
import com.brilelin.tokersold.data.entity.SmsCodeEntity;

import java.util.HashMap;

/**
 * SMS code and image captcha requests; results go to the caller's listener, failures are shown
 * here.
 */
public class SmsImgCodeService {

    /**
     * Sends the SMS code. scene: 7 code login, 1 register (needs the image captcha's sessionId and
     * imgCode).
     */
    public static void smsCode(Context context, String phone, int scene, String sessionId
            , String imgCode, SmsCodeServiceListener listener) {
        // All four keys are always put, even for scenes that do not use sessionId and imgCode,
        // such as code login. A null argument still goes into the map, since HashMap accepts null
        // values.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("phone", phone);
        params.put("scene", String.valueOf(scene));
        params.put("sessionId", sessionId);
        params.put("imgCode", imgCode);
        HttpUtil.sendHttpPost(context, Api.SMS_CODE, params, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                SmsCodeEntity entity = GsonUtil.jsonToBean(json, SmsCodeEntity.class);
                // The reply message is toasted only when it is non-empty; success does not depend
                // on it.
                if (entity != null && !StringUtils.isEmpty(entity.message)) {
                    ToastUtils.showShort(entity.message);
                }
                // Both onSuccess overloads are called, the no-argument one first, so a listener
                // may act in either.
                listener.onSuccess();
                // Without a result the bean's default timeout (60 s) is used.
                listener.onSuccess(entity != null && entity.getData() != null ? entity.getData() : new SmsCodeBean());
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);
                // Likewise both onFail overloads are called, first without the message and then
                // with it.
                listener.onFail(code);
                listener.onFail(code, message);
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }

    /**
     * Gets the image captcha (scene 1 register).
     */
    public static void imgCode(Context context, int scene, ImgCodeServiceListener listener) {
        // Only the scene is sent; asking for a new captcha needs no session.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("scene", String.valueOf(scene));
        HttpUtil.sendHttpPost(context, Api.IMG_CODE, params, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                ImgCodeEntity entity = GsonUtil.jsonToBean(json, ImgCodeEntity.class);
                if (entity != null && entity.getData() != null) {
                    listener.onSuccess(entity.getData());
                } else {
                    // A reply without data counts as failure with code 0 and, unlike a network
                    // failure, shows no toast.
                    listener.onFail(0);
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);
                listener.onFail(code);
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }
}
