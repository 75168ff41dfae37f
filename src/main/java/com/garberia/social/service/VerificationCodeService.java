/*
 * Static helpers that post form parameters to the cloud API through CloudHttpUtil and turn the
 * replies into listener calls or toasts. Each method builds a new parameter map, most of them with
 * the login token from CloudMemberUtil, and passes an HttpCallback. On success the callback parses
 * the JSON with GsonUtil; on fail or error it shows the server message or the exception text as a
 * short toast. Listeners hear from the callback's onFinished hook, so callers can end a loading
 * state without knowing the outcome. The message-read, share and card statistics calls ignore
 * their replies.
 */
package com.garberia.social.service;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.BaseBean;
import com.garberia.social.data.entity.ImgCodeEntity;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 获取验证码  相关
 */
public class VerificationCodeService {

    /***
     * 获取图形验证码
     * @param context
     * @param listener
     */
    public static void getImgCode( Context context, String scene , final ImgCodeServiceListener listener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("scene", scene);
        CloudHttpUtil.sendHttpPost(context, CloudApi.API_IMG_CODE, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ImgCodeEntity imgCodeEntity = GsonUtil.jsonToBean(result, ImgCodeEntity.class);
                // The listener gets onSuccess only when both the parsed entity and its data block
                // exist; a reply without data produces no onSuccess, and the caller hears only
                // onFinished.
                if (imgCodeEntity != null && imgCodeEntity.getData() != null) {
                    String sessionId = imgCodeEntity.getData().getSessionId();

                    String imgCodeUrl = imgCodeEntity.getData().getImgCodeUrl();
                    // The session id is returned with the image URL so the caller can pass it as
                    // the sessionId argument of getSmsCode, together with the code the user types.
                    listener.onSuccess(sessionId, imgCodeUrl);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Failures are only toasted; the listener has no error callback, so onFinished is
                // all the caller sees.
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }

/***
     * 获取图形验证码（action=1，带登录凭证）
     * @param context
     * @param listener
     */
    public static void getShowImgCode( Context context, String scene , final ImgCodeServiceListener listener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("scene", scene);
        // Unlike getImgCode, this request adds action=1 and the current login token to the same
        // endpoint.
        params.put("action","1");
        params.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(context, CloudApi.API_IMG_CODE, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ImgCodeEntity imgCodeEntity = GsonUtil.jsonToBean(result, ImgCodeEntity.class);
                if (imgCodeEntity != null && imgCodeEntity.getData() != null) {
                    String sessionId = imgCodeEntity.getData().getSessionId();
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }

    /***
     * 发送短信验证码
     * @param context
     * @param scene
     * @param type
     * @param userName
     * @param imgCode
     * @param sessionId
     * @param listener
     */
    public static void getSmsCode(Context context, String scene, String type, String userName,int action, String imgCode, String sessionId, final SmsCodeServiceListener listener){
        Map<String,String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("scene", scene);
        params.put("type", type);
        // The action int is sent as its decimal string, for example 2 becomes "2".
        params.put("action",String.valueOf(action));
        params.put("userName",userName);
        params.put("imgCode", imgCode);
        params.put("sessionId", sessionId);
        // The sign is computed by StringUtil.encryptImgCodeMd5 over a constant argument, so it
        // does not depend on any input of this method.
        params.put("imgCodeKeySign", StringUtil.encryptImgCodeMd5(""));
        CloudHttpUtil.sendHttpPost(context, CloudApi.API_SEND_SMS_CODE, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ImgCodeEntity imgCodeEntity = GsonUtil.jsonToBean(result, ImgCodeEntity.class);
                if (imgCodeEntity != null){
                    imgCodeEntity.getData();
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);
                // Any failure whose message contains the Chinese word for verification code
                // becomes listener.onSuccess(998, 998), the caller's signal to fetch a new image
                // code; every other failure is only toasted.
                if (message.contains("验证码")){
                    //验证码相关错误时通知重新获取
                    listener.onSuccess(998,998);
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }

    /***
     * 获取验证码
     * @param context
     * @param scene
     * @param type
     * @param userName
     * @param imgCode
     * @param sessionId
     * @param listener
     */
    public static void getSmsCode(Context context, String scene, String type,String userName, String imgCode, String sessionId,final ImgCodeServiceListener listener){
        // This overload sends no action parameter and reports to an ImgCodeServiceListener instead
        // of an SmsCodeServiceListener.
        Map<String,String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("scene", scene);
        params.put("type", type);
        params.put("userName",userName);
        params.put("imgCode", imgCode);
        params.put("sessionId", sessionId);
        params.put("imgCodeKeySign", StringUtil.encryptImgCodeMd5(""));
        CloudHttpUtil.sendHttpPost(context, CloudApi.API_SEND_SMS_CODE, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = GsonUtil.jsonToBean(result, BaseBean.class);
                // The server's msg field is toasted first, then the listener gets two empty
                // strings, so callers can act only on the fact of success.
                ToastUtils.showShort(baseBean.getMsg());
                listener.onSuccess("","");

            }
            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);

            }
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }
            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }

    /**
     * 消息系统通知，消息已阅读
     * @param index  消息类型
     *
     */
    public static void messageRead(Context context,int index,String messageId){
        // All four callbacks below are empty, so neither the caller nor the user learns whether
        // marking as read worked.
        Map<String,String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("messageId", messageId);
        params.put("messageType", String.valueOf(index));
        // Any type below 3, negatives included, also sends all=1; for example index 1 adds all=1,
        // while index 3 sends only messageId, messageType and the token.
        if (index < 3){
            //类型小于3时需要all=1
            params.put("all", "1");
        }
        CloudHttpUtil.sendHttpPost(context, CloudApi.API_MESSAGE_READ, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
            }
            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 记录分享
     * @param context
     * @param id  id为营销或动态的id
     * @param shareType：1-分享营销 2-分享动态
     */
    public static void marketingShareRecord(Context context, int id, int shareType){
        Map<String,String> params = new HashMap<>(16);
        // shareType 1 sends the id as marketingId and 2 sends it as momentsId; any other value
        // sends neither, only the token and shareType.
        if (shareType ==1){
            params.put("marketingId",String.valueOf(id));
        }else if (shareType == 2){
            params.put("momentsId",String.valueOf(id));
        }
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("shareType",String.valueOf(shareType));
        // The overridden handlers are empty, so the reply is ignored.
        CloudHttpUtil.sendHttpPost(context, CloudApi.API_MARKETING_SHARE_RECORD, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
            }
            @Override
            public void onFail(int code, String message) {
            }

        });
    }

    /**
     * 名片统计
     * @param context
     * @param cardId  名片id
     * @param scene 场景
     *   @param cardType    名片类型
     */
    public static void cardStatistics(Context context, String cardId ,int scene,int cardType){
        Map<String,String> params = new HashMap<>(16);
        params.put("cardId",cardId);
        // scene and cardType are sent as decimal strings next to the card id and token; for
        // example scene 3 is posted as "3".
        params.put("scene",String.valueOf(scene));
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("cardType",String.valueOf(cardType));
        CloudHttpUtil.sendHttpPost(context, CloudApi.API_CARD_STATISTICS, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
            }
            @Override
            public void onFail(int code, String message) {

            }

        });
    }

    /**
     * 获取图形验证码
     */
    public interface ImgCodeServiceListener{
        /**
         * Callback for getImgCode and for the getSmsCode overload without action. onSuccess
         * receives the session id and the image URL (named imgCode here), or two empty strings
         * from getSmsCode.
         */
        void onFinished();
        void onSuccess(String sessionId,String imgCode);
    }

    /**
     * 获取短信验证码
     */
    public interface SmsCodeServiceListener{
        void onFinished();
        /**
         * getSmsCode calls this with 998 in both arguments when a failure message mentions the
         * verification code.
         */
        void onSuccess(int refreshCode,int code);
    }

}
