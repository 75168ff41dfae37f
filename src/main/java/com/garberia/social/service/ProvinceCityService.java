/*
 * Supplies province, city and area data to screens through EventBus, from a local file or from the
 * network. onHandleIntent compares the stored network and local city versions: if the local copy
 * is current, saveCityData reads city_info.txt; otherwise allAddress downloads the list and
 * CityDaoUtil stores it. The key_scene extra picks the event: scene 3 posts
 * ProvinceCityConnectionEvent, scene 4 posts ProvinceCityActivityEvent, and any other scene posts
 * nothing, though a download is still stored.
 */
package com.garberia.social.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.bean.ProvinceBean;
import com.garberia.social.data.entity.CityAreaEntity;
import com.garberia.social.data.event.ProvinceCityActivityEvent;
import com.garberia.social.data.event.ProvinceCityConnectionEvent;
import com.garberia.social.db.CityDaoUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.frame.util.EventBusUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class ProvinceCityService extends IntentService {
  private static final String TAG = "AddressCityService";

  public ProvinceCityService() {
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
    int scene = intent.getIntExtra("key_scene", 0);
    int cityVersionNet = CloudSPUtil.getInt("city_version_net", 0);
    int cityVersionLoc = CloudSPUtil.getInt("city_version_loc", 0);
    LogUtils.i("城市数据服务启动" + cityVersionNet + ";;" + cityVersionLoc + ";;" + scene);
    // The file is used only when a network version is known and the local one has caught up: net 5
    // with loc 5 reads the file, net 5 with loc 4 downloads, and net 0 always downloads.
    if (cityVersionLoc >= cityVersionNet && cityVersionNet != 0) {
      saveCityData(scene);
    } else {
      allAddress(this, scene);
    }
  }

  /**
   * Reads the cached file rather than writing it; a missing or unreadable file ends in the catch
   * and posts a failure event.
   */
  private void saveCityData(int scene) {
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("city_info.txt")));
      StringBuffer stringBuffer = new StringBuffer();
      String temp;
      // Lines are joined without separators, which keeps the single JSON document CityDaoUtil
      // writes intact.
      while ((temp = reader.readLine()) != null) {
        stringBuffer.append(temp);
      }
      List<ProvinceBean> result = GsonUtil.jsonToList(stringBuffer.toString(), ProvinceBean.class);
      // An empty list is treated as a failure, the same as a missing file.
      if (result != null && result.size() > 0) {
        if (scene == 3) {
          EventBusUtil.post(new ProvinceCityConnectionEvent(true, result));
        } else if (scene == 4) {
          EventBusUtil.post(new ProvinceCityActivityEvent(true, result));
        }
      } else {
        ToastUtils.showShort(R.string.city_data_failed_please_ry_again_later);
        if (scene == 3) {
          EventBusUtil.post(new ProvinceCityConnectionEvent(false));
        } else if (scene == 4) {
          EventBusUtil.post(new ProvinceCityActivityEvent(false));
        }
      }
    } catch (Exception e) {
      e.getStackTrace();
      LogUtils.e(this, e.getMessage());
      ToastUtils.showShort(R.string.city_data_failed_please_ry_again_later);
      if (scene == 3) {
        EventBusUtil.post(new ProvinceCityConnectionEvent(false));
      } else if (scene == 4) {
        EventBusUtil.post(new ProvinceCityActivityEvent(false));
      }
    }
  }

  /**
   * 获取省市区地址信息
   *
   * @param context
   */
  private void allAddress(Context context, int scene) {
    // Sent with no request parameters.
    CloudHttpUtil.sendHttpPost(context, CloudApi.CITY_AREAS, null, new HttpCallback() {
      @Override
      public void onSuccess(String json) {
        CityAreaEntity result = GsonUtil.jsonToBean(json, CityAreaEntity.class);
        CityAreaEntity.DataBean dataBean = result.getData();
        if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
          // Stored before the event is posted; CityDaoUtil catches its own exceptions, so the
          // event below carries the list even when storing throws.
          CityDaoUtil.savePrivoneCity(context, result);
          if (scene == 3) {
            EventBusUtil.post(new ProvinceCityConnectionEvent(true, dataBean.getList()));
          } else if (scene == 4) {
            EventBusUtil.post(new ProvinceCityActivityEvent(true, dataBean.getList()));
          }
        } else {
          ToastUtils.showShort(R.string.city_data_failed_please_ry_again_later);
          if (scene == 3) {
            EventBusUtil.post(new ProvinceCityConnectionEvent(false));
          } else if (scene == 4) {
            EventBusUtil.post(new ProvinceCityActivityEvent(false));
          }
        }
      }

      @Override
      public void onFinished() {

      }

      @Override
      public void onFail(int code, String message) {
        // Shows the server's message, not the fixed city-data string used for empty responses.
        ToastUtils.showShort(message);
        if (scene == 3) {
          EventBusUtil.post(new ProvinceCityConnectionEvent(false));
        } else if (scene == 4) {
          EventBusUtil.post(new ProvinceCityActivityEvent(false));
        }
      }
    });
  }
}
