/*
 * Loads the province, city and district list on an IntentService worker thread and hands it to
 * screens through EventBus. onHandleIntent compares two version numbers kept in shared
 * preferences. It then either fetches the list from the server or reads the copy in the app's
 * private file city_info.txt. Both paths turn JSON into ProvinceBean lists and post one event
 * chosen by the key_scene extra: scene 3 posts ProvinceCityConnectionEvent, scene 4 posts
 * ProvinceCityActivityEvent, and any other scene posts nothing. Failures show a toast and post the
 * same event type with false, so listeners can stop waiting.
 */
package com.brilelin.mallchild.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibAppConfig;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.data.event.ProvinceCityActivityEvent;
import com.brilelin.mallchild.data.event.ProvinceCityConnectionEvent;
import com.brilelin.mallchild.db.CityDaoUtil;
import com.brilelin.mallchild.entity.CityAreaEntity;
import com.brilelin.tokersold.data.bean.ProvinceBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * 在服务中加载省市区数据
 */
public class ProvinceCityService extends IntentService {

    private static final String TAG = "AddressCityService";


    public ProvinceCityService() {
        // The string given to IntentService names its worker thread.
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
        // A missing extra gives scene 0, which still runs the load but posts no event.
        int mScene=intent.getIntExtra("key_scene",0);

        int version_net = SPUtil.getInt("city_version_net",20190520);
        int version_loc = SPUtil.getInt("city_version_loc",0);
        LogUtils.i("城市数据服务启动"+version_net+";;"+version_loc+";;"+mScene);
        // With nothing stored, the defaults give local 0 < net 20190520, so the first run takes
        // the network path. A stored net version of 0 also forces the network path. When the local
        // version is equal or newer, the cached file is read instead.
        if (version_loc < version_net||version_net==0) {
            //解析数据并存数据逻辑
            allAddress(ProvinceCityService.this, mScene);
        } else {
            saveCityData(mScene);
        }
    }

    /**
     * 读取本地缓存的城市数据
     */
    private void saveCityData(int mScene) {

        try {
            // openFileInput throws if the file has never been written; that goes to the catch
            // block and is reported like an empty list.
            BufferedReader br = new BufferedReader(new InputStreamReader(ProvinceCityService.this.openFileInput("city_info.txt")));
            StringBuffer sb = new StringBuffer();
            String s = null;
            while ((s = br.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with no separator before the
                // JSON is parsed.
                sb.append(s);
            }

            List<ProvinceBean> list = GsonUtil.jsonToList(sb.toString(), ProvinceBean.class);
            // A null or empty parse result counts as failure.
            if (list != null && list.size() > 0) {
                if (mScene == 3) {
                    EventBusUtil.post(new ProvinceCityConnectionEvent(true, list));
                    return;
                }
                if (mScene == 4) {
                    EventBusUtil.post(new ProvinceCityActivityEvent(true, list));
                }
            } else {
                ToastUtils.showShort(R.string.city_data_failed_please_ry_again_later);

                if (mScene == 3) {
                    EventBusUtil.post(new ProvinceCityConnectionEvent(false));
                    return;
                }
                if (mScene == 4) {
                    EventBusUtil.post(new ProvinceCityActivityEvent(false));
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
            LogUtils.e(this,e.getMessage());
            // Any exception, including a missing file or bad JSON, ends in the same toast and
            // false event as an empty list.
            ToastUtils.showShort(R.string.city_data_failed_please_ry_again_later);
            if (mScene == 3) {
                EventBusUtil.post(new ProvinceCityConnectionEvent(false));
            } else if (mScene == 4) {
                EventBusUtil.post(new ProvinceCityActivityEvent(false));
            }

        }
    }


    /**
     * 请求网络城市数据并保存
     *
     * @param mContext 上下文
     *                 scene2 =区域请求获取省市区  scene3-4=商圈设置
     */
    private void allAddress(final Context mContext, final int mScene) {
        HashMap<String, String> map = new HashMap<>();
        // The request always sends scene 2, whatever mScene the caller passed; mScene only picks
        // which event is posted.
        map.put("scene", "2");
        String url = "";
        // LibAppConfig.IS_DEBUG switches between the test and production endpoints.
        if (LibAppConfig.IS_DEBUG) {
            url = "http://test-server.example/api/api/cityAreas";
        } else {
            // 正式
            url = "http://www.shop-server.example/api/api/cityAreas";
        }
        HttpUtil.sendHttpPost(mContext, url, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                CityAreaEntity mCityAreaEntity = GsonUtil.jsonToBean(result, CityAreaEntity.class);
                CityAreaEntity.DataBean mDataBean = mCityAreaEntity.getData();
                // Only a non-empty list is stored through CityDaoUtil and posted; a missing data
                // object or an empty list takes the failure branch.
                if(mDataBean != null && mDataBean.getList() != null && mDataBean.getList().size() > 0) {
                    //存储数据库
                    CityDaoUtil.savePrivoneCity(mContext, mCityAreaEntity);
                    if (mScene == 3) {
                        EventBusUtil.post(new ProvinceCityConnectionEvent(true, mDataBean.getList()));
                        return;
                    }
                    if (mScene == 4) {
                        EventBusUtil.post(new ProvinceCityActivityEvent(true, mDataBean.getList()));
                        return;
                    }
                }else{
                    ToastUtils.showShort(R.string.city_data_failed_please_ry_again_later);

                    if (mScene == 3) {
                        EventBusUtil.post(new ProvinceCityConnectionEvent(false));
                        return;
                    }
                    if (mScene == 4) {
                        EventBusUtil.post(new ProvinceCityActivityEvent(false));
                    }
                }
            }

            //失败的返回
            @Override
            public void onFail(int errorNo, String strMsg) {
                // onFail shows the message it receives rather than the fixed failure string.
                ToastUtils.showShort(strMsg);
                if (mScene == 3) {
                    EventBusUtil.post(new ProvinceCityConnectionEvent(false));
                    return;
                }
                if (mScene == 4) {
                    EventBusUtil.post(new ProvinceCityActivityEvent(false));
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
