/*
 * Runs on the IntentService worker thread and, for each intent, decides whether to load the area
 * tree from the saved file or from the server by comparing two stored version numbers. Both paths
 * end in post, which turns the outcome into one event chosen by the caller's scene. That way, the
 * screen that started the service learns whether the load succeeded and receives the province
 * list. Failures also raise a toast here, so receivers only need to act on the success flag.
 */
package com.brilelin.tokersold.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.bean.CityAreaEntity;
import com.brilelin.tokersold.data.bean.ProvinceBean;
import com.brilelin.tokersold.data.event.ProvinceCityActivityEvent;
import com.brilelin.tokersold.data.event.ProvinceCityConnectionEvent;
import com.brilelin.tokersold.db.CityDaoUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * Province/city/district data: reads the local city_info.txt when its version is not below the
 * server's, else requests Api.CITY_AREAS and saves it. The result goes out on EventBus: key_scene 3
 * posts ProvinceCityConnectionEvent, 4 posts ProvinceCityActivityEvent.
 */
public class ProvinceCityService extends IntentService {

    private static final String TAG = "ProvinceCityService";

    public ProvinceCityService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing key_scene gives 0, and post maps 0 to no event, so such a start loads data but
        // posts nothing.
        int scene = intent.getIntExtra("key_scene", 0);
        int versionNet = SPUtil.getInt("city_version_net", 0);
        int versionLoc = SPUtil.getInt("city_version_loc", 0);
        LogUtils.i("城市数据服务启动" + versionNet + ";;" + versionLoc + ";;" + scene);
        // The server wins when the saved copy is older or no server version is known. For example,
        // net 5 and loc 3 go to the server, net 5 and loc 5 read the file, and net 0 always goes
        // to the server whatever loc holds.
        if (versionLoc < versionNet || versionNet == 0) {
            allAddress(this, scene);
        } else {
            readCityData(scene);
        }
    }

    /**
     * Reads the locally stored city data
     */
    private void readCityData(int scene) {
        try {
            // openFileInput reads from the app's private files directory. A missing file throws
            // FileNotFoundException, which is caught below and leads to the failure path.
            BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("city_info.txt")));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which keeps JSON valid because line breaks
                // there are only whitespace between tokens.
                builder.append(line);
            }
            reader.close();
            List<ProvinceBean> list = GsonUtil.jsonToList(builder.toString(), ProvinceBean.class);
            // An empty list or a parse that yields null is treated like a read error; only a
            // non-empty list returns early with success.
            if (list != null && list.size() > 0) {
                post(scene, true, list);
                return;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        ToastUtils.showShort(R.string.str_failed_content_again_later);
        post(scene, false, null);
    }

    /**
     * Requests the nationwide area data
     */
    private void allAddress(Context context, int scene) {
        // The empty map sends no parameters; the capacity of 16 is only a sizing hint.
        HttpUtil.sendHttpPost(context, Api.CITY_AREAS, new HashMap<>(16), new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                CityAreaEntity entity = GsonUtil.jsonToBean(json, CityAreaEntity.class);
                // Each link of the chain is checked, so a reply without data, without a list, or
                // with an empty list counts as failure rather than throwing.
                if (entity != null && entity.getData() != null && entity.getData().getList() != null
                        && entity.getData().getList().size() > 0) {
                    // The data is stored before the event is posted.
                    CityDaoUtil.savePrivoneCity(context, entity);
                    post(scene, true, entity.getData().getList());
                } else {
                    ToastUtils.showShort(R.string.str_failed_content_again_later);
                    post(scene, false, null);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // The failure message is shown exactly as passed in by the callback.
                ToastUtils.showShort(message);
                post(scene, false, null);
            }
        });
    }

    /**
     * Maps the scene to an event type. Any scene other than 3 or 4 posts nothing, and the outcome
     * is dropped.
     */
    private void post(int scene, boolean isSuccess, List<ProvinceBean> list) {
        if (scene == 3) {
            EventBusUtil.post(new ProvinceCityConnectionEvent(isSuccess, list));
        } else if (scene == 4) {
            EventBusUtil.post(new ProvinceCityActivityEvent(isSuccess, list));
        }
    }
}
