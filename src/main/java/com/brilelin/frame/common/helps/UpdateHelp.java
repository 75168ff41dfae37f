/*
 * Asks the server whether a newer app version exists and opens the update screen through the
 * router when one does. Both entry points post the login token and the installed version name.
 * Both store the returned city version in preferences. Both compare the offered version against
 * the larger of the installed version and the version saved under the ignore key. The hint variant
 * also shows a toast when nothing newer exists. compareVersion supplies the dotted numeric
 * comparison they both rely on.
 */
package com.brilelin.frame.common.helps;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brilelin.frame.R;
import com.brilelin.frame.base.LibBaseActivity;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibApi;
import com.brilelin.frame.constants.LibArouter;
import com.brilelin.frame.data.bean.AppUpdateBean;
import com.brilelin.frame.data.entity.AppUpdateEntity;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.frame.util.ToastUtil;

import java.util.HashMap;

import static com.brilelin.frame.constants.LibConstants.KEY_UPDATE_VERSION;
import static com.brilelin.frame.constants.LibConstants.SP_CITY_VERSION_NET;
import static com.brilelin.frame.constants.LibConstants.SP_IGNORE;

public class UpdateHelp {
    /**
     * 版本升级
     *
     * @param activity
     */
    public static void updateVersion(LibBaseActivity activity) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        params.put("version", AppUtils.getAppVersionName());
        // This is a silent check: failures and an up-to-date result give no feedback, because
        // onFail and onFinished are empty.
        HttpUtil.sendHttpPost(activity, LibApi.APP_UPDATE, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                AppUpdateEntity entity = GsonUtils.fromJson(response, AppUpdateEntity.class);
                AppUpdateBean appUpdateBean = entity.getData();
                if (null != appUpdateBean) {
                    //更新城市版本号本地
                    SPUtil.put(SP_CITY_VERSION_NET, appUpdateBean.getCityVersion());
                    //get最新版本号
                    String newVersion = appUpdateBean.getNewVersion();
                    //可升级版本
                    String canUpdateVersion = SPUtils.getInstance().getString(SP_IGNORE, AppUtils.getAppVersionName());
                    //当前版本
                    String currentVersion = AppUtils.getAppVersionName();
                    // The ignore key holds a skipped version and defaults to the installed one. If
                    // the installed version is already newer, it becomes the baseline instead.
                    // Example: installed 1.2.0 and ignored 1.1.0 give a baseline of 1.2.0.
                    if (UpdateHelp.compareVersion(currentVersion, canUpdateVersion) > 0) {
                        canUpdateVersion = currentVersion;
                    }
                    // The update screen opens only when the offered version beats the baseline.
                    // Example: 1.3.0 against 1.2.0 opens it; 1.2.0 against 1.2.0 does nothing.
                    if (UpdateHelp.compareVersion(newVersion, canUpdateVersion) > 0) {
                        //有新版本
                        ARouter.getInstance().build(LibArouter.APP_UPDATE)
                                .withSerializable(KEY_UPDATE_VERSION, appUpdateBean)
                                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                .navigation();
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 检查版本是否有升级
     *
     * @param activity
     */
    public static void hintupdateVersion(LibBaseActivity activity) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        params.put("version", AppUtils.getAppVersionName());
        // Same request and rules as updateVersion, except that a result with nothing newer shows a
        // toast.
        HttpUtil.sendHttpPost(activity, LibApi.APP_UPDATE, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                AppUpdateEntity entity = GsonUtils.fromJson(response, AppUpdateEntity.class);
                AppUpdateBean appUpdateBean = entity.getData();
                if (null != appUpdateBean) {
                    //更新城市版本号本地
                    SPUtil.put(SP_CITY_VERSION_NET, appUpdateBean.getCityVersion());
                    //get最新版本号
                    String newVersion = appUpdateBean.getNewVersion();
                    //可升级版本
                    String canUpdateVersion = SPUtils.getInstance().getString(SP_IGNORE, AppUtils.getAppVersionName());
                    //当前版本
                    String currentVersion = AppUtils.getAppVersionName();
                    if (UpdateHelp.compareVersion(currentVersion, canUpdateVersion) > 0) {
                        canUpdateVersion = currentVersion;
                    }
                    if (UpdateHelp.compareVersion(newVersion, canUpdateVersion) > 0) {
                        //有新版本
                        ARouter.getInstance().build(LibArouter.APP_UPDATE)
                                .withSerializable(KEY_UPDATE_VERSION, appUpdateBean)
                                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                .navigation();
                    } else {
                        //最新版本
                        ToastUtil.showShort(R.string.lib_str_latest_version);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 比较两个版本号的大小
     *
     * @param version1
     * @param version2
     * @return 1：version1>version2
     * -1：version1<version2
     * 0：相等
     */
    public static int compareVersion(String version1, String version2)  {
        // Identical strings return before any parsing. version1 must be non-null because it is
        // dereferenced outside the try.
        if (version1.equals(version2)) {
            return 0;
        }
        try {
            // Segments are split on dots and compared as integers, so 1.10 is greater than 1.9
            // even though it sorts lower as text.
            String[] version1Array = version1.split("\\.");
            String[] version2Array = version2.split("\\.");
            int index = 0;
            int minLen = Math.min(version1Array.length, version2Array.length);
            //比较低位版本号
            int diff = 0;
            // The loop stops at the first differing segment, leaving its signed difference in
            // diff, or runs through the shared length with diff still 0.
            while (index < minLen
                    && (diff = Integer.parseInt(version1Array[index])
                    - Integer.parseInt(version2Array[index])) == 0) {
                index++;
            }
            //若版本号已经比较完全，还不能比较出大小，就再比较高位版本号
            if (diff == 0) {
                // When the shared segments are equal, the longer version is larger only if one of
                // its extra segments is nonzero: 1.2.1 beats 1.2, but 1.2.0 equals 1.2.
                for (int i = index; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = index; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e.getMessage());
            // Any segment that is not an integer, such as 1.2-beta, lands here and the versions
            // count as equal, so no update is offered.
            return 0;
        }
    }
}
