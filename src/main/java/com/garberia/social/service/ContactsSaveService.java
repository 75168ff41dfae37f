package com.garberia.social.service;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.data.entity.ContactsBeanSub;
import com.garberia.social.utils.GsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Phone book save: writes the phone's contacts (name, number) to FILE_PATH/garberia.txt for
 * ContactsPushService to upload on the next start
 */
public class ContactsSaveService extends IntentService {

    private static final String TAG = "ContactsSaveService";

    public ContactsSaveService() {
        super(" ");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtils.i(TAG, "没有通讯录权限");
            return;
        }
        List<ContactsBeanSub> contacts = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                ContactsBeanSub bean = new ContactsBeanSub();
                bean.setName(cursor.getString(0));
                String phone = cursor.getString(1);
                bean.setPhone(phone == null ? "" : phone.replace(" ", "").replace("-", ""));
                contacts.add(bean);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String path = CloudConstants.FILE_PATH + File.separator + CloudConstants.FILE_NAME_CONTACTS;
        if (!contacts.isEmpty() && FileIOUtils.writeFileFromString(path, GsonUtil.listToJsonString(contacts))) {
            SPUtils.getInstance().put(CloudConstants.SP_CONSTANTS_SAVE_MS, TimeUtils.getNowMills());
        }
        LogUtils.i(TAG, "通讯录保存服务：" + contacts.size());
    }
}
