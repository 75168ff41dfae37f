/*
 * Loads the profile once per start. It posts the stored login token and, when the reply carries a
 * result, saves it through MemberUtil; otherwise it only logs. The token comes from MemberUtils in
 * the frame package, while saving goes through MemberUtil in this app's utils package; these are
 * two distinct classes.
 */
package com.brilelin.tokersold.service;

import android.app.IntentService;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.entity.UserEntity;
import com.brilelin.tokersold.utils.MemberUtil;

import java.util.HashMap;

/**
 * After login, fetches and saves the user info (MemberUtil.saveUserInfo); on failure the old info
 * stays.
 */
public class UserInfoService extends IntentService {
    private static final String TAG = "UserInfoService";

    public UserInfoService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.i(TAG, "获取用户信息服务启动");
        HashMap<String, String> params = new HashMap<>(16);
        // The token is read at call time, so the service must start after login has stored it, or
        // the request goes out with whatever getToken returns at that moment.
        params.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(this, Api.API_USER_INFO, params, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                UserEntity userEntity = GsonUtil.jsonToBean(json, UserEntity.class);
                // A null entity or null result leaves the saved info untouched.
                if (userEntity != null && userEntity.getResult() != null) {
                    MemberUtil.saveUserInfo(userEntity);
                }
            }

            @Override
            public void onFail(int code, String message) {
                LogUtils.e(TAG, message);
            }
        });
    }
}
