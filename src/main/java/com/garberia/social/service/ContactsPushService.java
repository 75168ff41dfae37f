package com.garberia.social.service;

import android.app.IntentService;
import android.content.Intent;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.utils.CloudMemberUtil;

import java.io.File;
import java.util.HashMap;

/**
 * Phone book upload: uploads the garberia.txt that ContactsSaveService saved (POST userContacts),
 * deletes it on success
 */
public class ContactsPushService extends IntentService {

    private static final String TAG = "ContactsPushService";

    public ContactsPushService() {
        super(" ");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String path = CloudConstants.FILE_PATH + File.separator + CloudConstants.FILE_NAME_CONTACTS;
        String contacts = FileIOUtils.readFile2String(path);
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("contacts", contacts);
        CloudHttpUtil.sendHttpPost(this, CloudApi.USER_CONTACTS, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                FileUtils.delete(path);
                LogUtils.i(TAG, "通讯录上传成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.e(TAG, errCode + "=" + errMsg);
            }
        });
    }
}
