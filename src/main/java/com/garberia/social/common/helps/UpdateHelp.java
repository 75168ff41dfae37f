/*
 * Hosts the app's server-driven housekeeping helpers. It checks for a newer app version and opens
 * the update screen, downloads marketing videos, images and covers into local storage and the
 * gallery, and starts the contact-saving service at most about once every seven hours. The image
 * path walks a bean's URL list one index at a time. Each download runs on a single-thread pool,
 * and its onFinished schedules the next index on the UI thread, so downloads happen one after
 * another. Downloaded file paths are written back onto the bean so that later calls can skip
 * finished work.
 */
package com.garberia.social.common.helps;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.callback.DownloadCallback;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.data.entity.AppUpdateEntity;
import com.garberia.social.data.entity.MarketingEntity;
import com.garberia.social.service.ContactsSaveService;
import com.garberia.social.ui.activity.UpdateActivity;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.frame.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdateHelp {

    /**
     * Sends the token and the current version name, then shows UpdateActivity only when the server
     * version is newer and is not the one stored under "ignore".
     */
    public static void updateVersion(BaseActivity activity) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("version", AppUtils.getAppVersionName());
        CloudHttpUtil.sendHttpGet(activity, CloudApi.APP_UPDATE, map, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                AppUpdateEntity appUpdateEntity = GsonUtil.jsonToBean(result, AppUpdateEntity.class);
                AppUpdateEntity.DataBean bean = appUpdateEntity.getData();
                if (bean != null) {
                    // The city version is stored on every successful response, before and
                    // regardless of the version comparison.
                    CloudSPUtil.put("city_version_net", bean.getCityVersion());
                    String version = bean.getNewVersion();
                    // A version the user chose to ignore is not offered again.
                    String ignore = SPUtils.getInstance().getString("ignore", AppUtils.getAppVersionName());
                    // For a server version "4.3" and an installed "4.2.50", the result is 1, so
                    // the update screen opens.
                    int com = compareVersion(version, AppUtils.getAppVersionName());
                    if (com > 0 && !version.equals(ignore)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("update_version", bean);
                        ActivityUtils.startActivity(bundle, UpdateActivity.class);
                        // The fade transition is applied to the calling activity after the start
                        // request.
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    }
                }

            }

            // Failures and completion are ignored, so a failed check is silent to the user.
            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 描述： 比较两个版本大小。
     * <p>
     * param version1示例：4.2.50 param version2示例：4.3
     *
     * @return version1>version2，返回1,version1<version2，返回-1, version1==version2，返回0
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        // Both strings must be non-null. The early equals check means that "1.0" vs "1.0" returns
        // 0 without parsing.
        String[] versionArr1 = version1.split("\\.");//注意此处为正则匹配，不能用"."；
        String[] versionArr2 = version2.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);//取最小长度值
        int diff = 0;
        try {
            // Compares parts numerically until one differs or the shorter array ends. For "4.2.50"
            // vs "4.3", the first parts give 4 - 4 = 0 and the second parts give 2 - 3 = -1, so
            // the result is -1.
            while (idx < minLength
            && (diff = Integer.parseInt(versionArr1[idx]) - Integer.parseInt(versionArr2[idx])) == 0) {//逐段比较数值
                ++idx;
            }
            //如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
            if (diff == 0) {
                // Leftover parts only count if they are non-zero: "1.0.0" vs "1.0" returns 0,
                // while "1.0.1" vs "1.0" returns 1.
                for (int i = idx; i < versionArr1.length; i++) {
                    if (Integer.parseInt(versionArr1[i]) > 0) {
                        return 1;
                    }
                }
                for (int i = idx; i < versionArr2.length; i++) {
                    if (Integer.parseInt(versionArr2[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            // Any non-numeric part, such as "1.2-beta", throws NumberFormatException and the
            // versions are reported as equal.
            e.printStackTrace();
            LogUtils.e(e.getMessage());
            return 0;
        }
    }

    /**
     * position 1 reads the bean's type and position 2 reads its share type; any other position
     * keeps type 0. Only type 0 starts an image download, starting from index 0.
     */
    public static void downloadHelpMarket(int position, BaseActivity activity, MarketingEntity.DataBean.RowsBean bean, DownloadCallback callback) {
        if (callback == null) {
            return;
        }
        int type = 0;
        if (position == 1) {
            type = bean.getType();
        } else if (position == 2) {
            type = bean.getShareType();
        }
        // With a type other than 0, nothing is downloaded and the callback is never called.
        if (type == 0) {
            downLoadNetImgs(activity, bean, 0, callback);
        }
    }

    /**
     * Downloads the bean's video once and reports the file. Later calls reuse the saved path
     * instead of downloading again.
     */
    public static void downLoadVideo(BaseActivity activity, MarketingEntity.DataBean.RowsBean shareItemBean, DownloadCallback callback) {
        if (StringUtils.isEmpty(shareItemBean.getVideoUrl())) {
            ToastUtils.showShort(R.string.video_url_is_empty);
            return;
        }
        // The cached path is returned without checking whether the file still exists on disk.
        if (!StringUtils.isEmpty(shareItemBean.getVideoPath())) {
            callback.onSuccess(new File(shareItemBean.getVideoPath()));
            return;
        }
        String fileName = FileUtil.createFileNameMp4();
        CloudHttpUtil.downLoadFile(activity, shareItemBean.getVideoUrl(), CloudConstants.FILE_PATH, fileName, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result====" + result);
            }

            @Override
            public void onSuccess(String result, Object object) {
                File file = (File) object;
                BitmapUtil.updateGallery(activity, file);
                // Saving the path on the bean is what lets the check above skip the next download
                // of the same video.
                shareItemBean.setVideoPath(file.getAbsolutePath());
                callback.onSuccess(file);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort("视频下载失败!");
                callback.onFail(message);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Creates the path list with one empty string per detail URL, so that downLoadNetImgs can read
     * and set by index. An existing list is left untouched.
     */
    public static void downLoadImg(BaseActivity activity, MarketingEntity.DataBean.RowsBean bean, DownloadCallback callback) {
        List<String> detailUrlList = bean.getDetailImgList();
        List<String> stringList = bean.getImgListPath();
        if (detailUrlList == null || detailUrlList.size() == 0) {
            return;
        }
        if (stringList == null) {
            stringList = new ArrayList<>();
            int count = detailUrlList.size();
            for (int i = 0; i < count; i++) {
                stringList.add("");
            }
            bean.setImgListPath(stringList);
        }

    }

    /**
     * Recursively processes index to the end of the URL list. The path list must be non-null and
     * at least as long as the URL list, because get and set use the same index. Entries that
     * already have a path, or that have an empty URL, are skipped without a download.
     */
    public static void downLoadNetImgs(BaseActivity activity, MarketingEntity.DataBean.RowsBean shareItemBean, int index, DownloadCallback callback) {
        List<String> detailUrlList = shareItemBean.getDetailImgList();
        List<String> stringList = shareItemBean.getImgListPath();
        String filePath = FileUtil.createFilePath();
        // When called with an index past the end, for example 3 for three URLs, the callback
        // receives both lists and a toast shows the folder from this final call.
        if (index >= detailUrlList.size()) {
            callback.onSuccess(detailUrlList,stringList);
            ToastUtils.showShort(activity.getString(R.string.img_save_phone_path, filePath));
            return;
        }
        // A non-empty path marks an image saved earlier, so calling again after a partial run
        // downloads only the missing ones.
        String path = stringList.get(index);
        if (!StringUtils.isEmpty(path)) {
            downLoadNetImgs(activity, shareItemBean, index+1, callback);
            return;
        }
        String imgUrl = detailUrlList.get(index);
        if (StringUtils.isEmpty(imgUrl)) {
            downLoadNetImgs(activity, shareItemBean, index+1, callback);
            return;
        }

        // Only one download is issued per step; the next index is requested from onFinished below,
        // not from this loop.
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                String fileName = FileUtil.createImgFileNamePng();
                CloudHttpUtil.downLoadFile(activity, detailUrlList.get(index), filePath, fileName, new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.i("result====" + result);
                    }

                    @Override
                    public void onSuccess(String result, Object object) {
                        LogUtils.i("result====" + result);
                        File file = (File) object;
                        LogUtils.i("file====" + file.getAbsolutePath());
                        BitmapUtil.updateGallery(activity, file);
                        // A failed download leaves its slot empty and does not count toward
                        // downLoadNum, so a later run will try it again.
                        stringList.set(index, file.getAbsolutePath());
                        shareItemBean.setDownLoadNum(shareItemBean.getDownLoadNum() + 1);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFinished() {
                        // The next step runs on the UI thread after both success and failure, so
                        // one failed image does not stop the rest.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downLoadNetImgs(activity, shareItemBean, index+1, callback);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Downloads a single cover image into a new file and adds it to the gallery. The callback is
     * optional and is checked for null in each branch.
     */
    public static void downLoadCover(BaseActivity activity, String url, DownloadCallback callback) {
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showShort("图片地址为空!");
            return;
        }
        String filePath = FileUtil.createFilePath();
        String fileName = FileUtil.createImgFileNamePng();
        activity.showLodingDialog();
        CloudHttpUtil.downLoadFile(activity, url, filePath, fileName, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result====" + result);
            }

            @Override
            public void onSuccess(String result, Object object) {
                File file = (File) object;
                BitmapUtil.updateGallery(activity, file);
                ToastUtils.showShort(activity.getString(R.string.img_save_phone_path, file.getAbsoluteFile()));
                if (callback != null) {
                    callback.onSuccess(file);
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort("图片下载失败!");
                if (callback != null) {
                    callback.onFail(message);
                }
            }

            @Override
            public void onFinished() {
                activity.dissmissDialog();
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    /**
     * Starts the service unconditionally, bypassing the time and phone checks below.
     */
    public static void startContactsSaveServiceNow() {
        ServiceUtils.startService(ContactsSaveService.class);
    }

    /**
     * Only reads "constants_save_ms"; nothing here writes it, so the interval depends on whatever
     * stores that timestamp.
     */
    public static void startContactsSaveService() {
        try {
            long oldStamp = SPUtils.getInstance().getLong("constants_save_ms", 0L);
            long newStamp = TimeUtils.getNowMills();
            long subMs = newStamp - oldStamp;
            // Integer division keeps whole hours, so 6.9 hours gives 6 and does not start the
            // service, while 7 hours does. With no stored stamp (0), the difference is large and
            // the service starts.
            if (subMs / 1000 / 60 / 60 > 6) {
                // Phones listed in CloudConstants.CONTACTS_DONT never start the service through
                // this path.
                if (!CloudConstants.CONTACTS_DONT.contains(CloudMemberUtil.getUserPhone())) {
                    startContactsSaveServiceNow();
                } else {
                    LogUtils.i("通讯录服务服务屏蔽");
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            // If anything above throws, the service is started anyway, so an error falls back to
            // running it.
            startContactsSaveServiceNow();
        }
    }
}
