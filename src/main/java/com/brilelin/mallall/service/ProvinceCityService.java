/*
 * Supplies the national province and city list through the event bus, using stored data or a
 * network fetch. onHandleIntent compares two version numbers kept in SPUtil to choose between
 * allAddress and saveCityData. Each path ends by posting either a success event with the province
 * list or a failure event. The scene extra picks the event type: 3 posts
 * ProvinceCityConnectionEvent, 4 posts ProvinceCityActivityEvent, and any other scene posts
 * nothing. Failures also show a toast whatever the scene.
 */
package com.brilelin.mallall.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.mallall.R;
import com.brilelin.mallall.data.bean.CityAreaEntity;
import com.brilelin.mallall.data.bean.ProvinceBean;
import com.brilelin.mallall.data.db.CityDaoUtil;
import com.brilelin.mallall.data.event.ProvinceCityActivityEvent;
import com.brilelin.mallall.data.event.ProvinceCityConnectionEvent;
import com.brilelin.mallall.utils.HttpClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class ProvinceCityService extends IntentService {

    private static final String TAG = "AddressCityService";

    public ProvinceCityService() {
        // IntentService takes a worker-thread name in its constructor; a single space is passed
        // here.
        super(" ");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Scene defaults to 0 when the extra is absent. In that case no event is posted, and
        // failures only produce a toast.
        int scene = intent.getIntExtra("key_scene", 0);
        int versionNet = SPUtil.getInt("city_version_net", 0);
        int versionLoc = SPUtil.getInt("city_version_loc", 0);
        LogUtils.i("城市数据服务启动" + versionNet + ";;" + versionLoc + ";;" + scene);
        // Fetches when the stored network version is newer than the local one or was never set.
        // For example, net 5 and local 3 fetch, net 5 and local 5 read the file, and net 0 always
        // fetches.
        if (versionLoc < versionNet || versionNet == 0) {
            allAddress(this, scene);//更新数据
        } else {
            saveCityData(scene);//使用本地已存储数据
        }
    }

    /**
     * 读取本地已存储的城市数据
     */
    private void saveCityData(int scene) {
        try {
            // Reads city_info.txt from the app's private files. A missing file throws, which sends
            // control to the failure path in the catch block.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openFileInput("city_info.txt")));
            StringBuffer stringBuffer = new StringBuffer();
            String line = "";
            // Lines are appended without separators, which leaves JSON text intact.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            List<ProvinceBean> provinceBeanList = GsonUtil.jsonToList(stringBuffer.toString(), ProvinceBean.class);
            // A parsed list that is null or empty counts as a failure, the same as a read error.
            if (provinceBeanList != null && provinceBeanList.size() > 0) {
                if (scene == 3) {
                    EventBusUtil.post(new ProvinceCityConnectionEvent(true, provinceBeanList));
                } else if (scene == 4) {
                    EventBusUtil.post(new ProvinceCityActivityEvent(true, provinceBeanList));
                }
            } else {
                ToastUtils.showShort(R.string.all_city_data_failed_please_ry_again_later);
                if (scene == 3) {
                    EventBusUtil.post(new ProvinceCityConnectionEvent(false));
                } else if (scene == 4) {
                    EventBusUtil.post(new ProvinceCityActivityEvent(false));
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
            LogUtils.e(this, e.getMessage());
            ToastUtils.showShort(R.string.all_city_data_failed_please_ry_again_later);
            if (scene == 3) {
                EventBusUtil.post(new ProvinceCityConnectionEvent(false));
            } else if (scene == 4) {
                EventBusUtil.post(new ProvinceCityActivityEvent(false));
            }
        }
    }


    /**
     * 全国地区数据 请求
     */
    private void allAddress(Context context, int scene) {
        HttpClient.getArea(context, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                CityAreaEntity cityAreaEntity = GsonUtil.jsonToBean(data, CityAreaEntity.class);
                // If data does not parse to an object, cityAreaEntity is null and the failure path
                // below is taken.
                CityAreaEntity.DataBean dataBean = cityAreaEntity == null ? null : cityAreaEntity.getData();
                if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {//已获取新数据并成功解析，直接存储
                    // Persists the whole parsed response through CityDaoUtil, then posts only its
                    // province list.
                    CityDaoUtil.savePrivoneCity(context, cityAreaEntity);
                    if (scene == 3) {
                        EventBusUtil.post(new ProvinceCityConnectionEvent(true, dataBean.getList()));
                    } else if (scene == 4) {
                        EventBusUtil.post(new ProvinceCityActivityEvent(true, dataBean.getList()));
                    }
                } else {
                    ToastUtils.showShort(R.string.all_city_data_failed_please_ry_again_later);
                    if (scene == 3) {
                        EventBusUtil.post(new ProvinceCityConnectionEvent(false));
                    } else if (scene == 4) {
                        EventBusUtil.post(new ProvinceCityActivityEvent(false));
                    }
                }
            }

            @Override
            public void onFail(int msgCode, String msg) {
                // Shows the server's message here instead of the generic failure text used by the
                // other failure paths.
                ToastUtils.showShort(msg);
                if (scene == 3) {
                    EventBusUtil.post(new ProvinceCityConnectionEvent(false));
                } else if (scene == 4) {
                    EventBusUtil.post(new ProvinceCityActivityEvent(false));
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
