/*
 * Background service that, for each intent, registers the user's phone as the push alias, updates
 * the push tags when they differ from the stored ones, triggers push registration, and records the
 * app version in shared preferences. The steps run in that order on the IntentService worker
 * thread.
 */
package com.garberia.social.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garberia.social.upush.UPushService;
import com.garberia.social.utils.CloudMemberUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 本地配置服务
 */
public class ConfigDataService extends IntentService {

  private static final String TAG = "ConfigDataService";

  public ConfigDataService() {
    super(" ");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    configData(this);
    LogUtils.i(TAG, "本地配置服务启动");
  }

  private void configData(Context context) {
    //保存别名
    String phone = CloudMemberUtil.getUserPhone();
    UPushService.saveAlias(context, phone);
    //保存标签
    Set<String> tags = new LinkedHashSet<>();
    tags.add("appVersion_" + AppUtils.getAppVersionName());
    tags.add("channel_" + MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
    tags.add("client_Android");
    Set<String> oldTags = SPUtils.getInstance().getStringSet("push_tag");
    // Tags are compared by their string form, so the result depends on element order as well as
    // content; when the strings differ, the set is stored and sent again.
    if (!oldTags.toString().equals(tags.toString())) {
      SPUtils.getInstance().put("push_tag", tags);
      UPushService.saveTag(context, tags);
    }

    UPushService.pushRegistration(context);
    //保存版本号
    if (SPUtils.getInstance().getInt("app_version_code") != AppUtils.getAppVersionCode()) {
      SPUtils.getInstance().put("app_version_code", AppUtils.getAppVersionCode());
      SPUtils.getInstance().put("app_version_name", AppUtils.getAppVersionName());
    }
  }
}
