/*
 * Builds signed GET, POST, multipart upload and file download requests through OkGo and maps the
 * server's JSON envelope onto HttpCallback calls. Each request method first merges the caller's
 * map with addCommonParams. It then keeps the non-empty entries in three parallel forms: OkGo
 * params, a plain map for signing and caching, and a query-style cache key. Next it adds a
 * timestamp in seconds and a privateSign computed over that map, and sends addCommonHeader as
 * headers. The GET and POST methods also look up a cached ApiCacheResult by the key, answer from
 * it when offline or while it is still fresh, and write the outcome back when isSaveCache is set.
 */
package com.brilelin.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseBean;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.utils.CloudMemberUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.CloudLibApi;
import com.brilelin.frame.data.bean.ApiCacheResult;
import com.brilelin.frame.db.LibApiCacheDaoUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CloudHttpUtil {

    /**
     * Ten seconds, the same freshness window the request methods fall back to when cacheTime is 0.
     */
    public static final int DEFAULT_CACHE_TIME = 10;
    /**
     * Parameter name of the signature; it is added after signing, so it never takes part in its
     * own signature.
     */
    private static final String PRIVATE_SIGN = "privateSign";
    /**
     * Request time in whole seconds; it is signed but kept out of the cache key, so repeated calls
     * with equal parameters find the same cache row.
     */
    private static final String TIME_STAMP = "timeStamp";

    /**
     * Names under which addCommonParams and addCommonHeader attach client, app and device fields
     * to requests.
     */
    private static final String CLIENT = "client";
    private static final String VERSION = "version";
    private static final String API_VERSION = "apiVersion";
    private static final String CHANNEL = "channel";
    private static final String SYSTEM_VERSION = "systemVersion";
    private static final String WLAN_MAC = "wlanMac";
    private static final String DEVICE_BRAND = "deviceBrand";
    private static final String DEVICE_IMEI = "deviceImei";
    private static final String DEVICE_MODEL = "deviceModel";
    private static final String LAGUAGE = "laguage";
    private static final String NET_TYPE = "netType";

    private static final String API_VERSION_LIVE = "apiVersionLive";
    private static final String API_VERSION_LOCAL = "nearbyApiVersion";
    private static final String CHANNEL_CODE = "channelCode";
    private static final String API_VERSION_IM = "apiVersionCloud";
    private static final String TAG = "CloudHttpUtil";


    /**
     * Plain GET: no cache write, and cacheTime -1, so the freshness check only passes if the
     * current second is below the stored stamp minus one; an offline call can still be answered
     * from an existing cache row.
     */
    public static void sendHttpGet(Context context, String url, Map<String, String> valuesMap, HttpCallback callback) {
        sendHttpGetCache(context, url, valuesMap, false, -1, callback);
    }

    /**
     * Like the plain GET, but the caller decides whether the response is stored for later offline
     * or fresh reads.
     */
    public static void sendHttpGet(Context context, String url, Map<String, String> valuesMap, boolean isSaveCache, HttpCallback callback) {
        sendHttpGetCache(context, url, valuesMap, isSaveCache, -1, callback);

    }

    /**
     * Cached GET with cacheTime -1: the response is stored, and mostly served back when the device
     * is offline.
     */
    public static void sendHttpGetCache(Context context, String url, Map<String, String> valuesMap, HttpCallback callback) {
        sendHttpGetCache(context, url, valuesMap, true, -1, callback);
    }

    /**
     * Cached GET whose stored body is reused for cacheTime seconds; 0 means 10 seconds.
     */
    public static void sendHttpGetCache(Context context, String url, Map<String, String> valuesMap, int cacheTime, HttpCallback callback) {
        sendHttpGetCache(context, url, valuesMap, true, cacheTime, callback);

    }

    /**
     * With a non-null callback and context, the outcome arrives either at once from the cache or
     * later from OkGo, and each of these paths ends with onFinished; on token expiry no onSuccess
     * or onFail is sent.
     */
    public static void sendHttpGetCache(final Context context, final String url, final Map<String, String> valuesMap,
                                        final boolean isSaveCache, final int cacheTime, final HttpCallback callback) {
        final long timeMills = TimeUtils.getNowMills();
        // Seconds since the epoch, the unit used by both the signature timestamp and the cache
        // stamp comparison.
        final String timeStamp = String.valueOf(timeMills / 1000);
        // addCommonParams writes client, version, apiVersion and channelCode into the caller's own
        // map, or into a new one when it is null, so these fields take part in the key and the
        // signature.
        Map<String, String> addParams = CloudHttpUtil.addCommonParams(context, valuesMap);
        // Cache key: url, then "?", then key=value& for each kept entry in the map's iteration
        // order, trailing "&" included; for example, entries a=1 and b=2 in that order give
        // "u?a=1&b=2&" for url "u".
        final StringBuilder apikey = new StringBuilder(url);
        apikey.append("?");
        final HashMap<String, String> map = new HashMap<>(16);
        HttpParams params = new HttpParams();
        if (addParams != null && addParams.size() > 0) {
            for (HashMap.Entry<String, String> entry : addParams.entrySet()) {
                String values = entry.getValue();
                // Empty values and the literal text "null" are dropped from the request, the
                // signature and the key alike, so such an entry behaves as if it were absent.
                if (!StringUtils.isEmpty(values) && !"null".equals(values)) {
                    // Keys are trimmed, so " a" and "a" are sent and signed as the same name.
                    String key = entry.getKey().trim();
                    params.put(key, values);
                    map.put(key, values);
                    apikey.append(key).append("=").append(values).append("&");
                }
            }
        }
        // Looked up before the network check because the offline and freshness branches both read
        // its result and stamp, and the network callbacks fill and store this same object.
        final ApiCacheResult apiResult = LibApiCacheDaoUtil.listOneApiCacheResult(context, apikey.toString());
        // Offline: show a toast, then serve the cached body if there is one, else fail with code
        // 600.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showShort(R.string.lib_hint_not_net);
            if (!StringUtils.isEmpty(apiResult.getResult())) {
                if (callback != null && context != null) {
                    callback.onSuccess(apiResult.getResult());
                }
            } else {
                if (callback != null && context != null) {
                    callback.onFail(600, context.getString(R.string.lib_hint_not_net));
                }
            }
            if (callback != null && context != null) {
                callback.onFinished();
                return;
            }
        }

        // Freshness window in seconds; 0 maps to 10, and any other value is used as given,
        // including the -1 from the shorter overloads.
        int cacheSec;
        if (cacheTime == 0) {
            cacheSec = 10;
        } else {
            cacheSec = cacheTime;
        }

        // Fresh-cache hit: with cacheSec 10, a row stamped 1000 and now at 1005, 1005 < 1010 and
        // the body is non-empty, so the cached body is returned and no request is sent; at 1010
        // the request goes out.
        if (timeMills / 1000 < apiResult.getStamp() + cacheSec && !StringUtils.isEmpty(apiResult.getResult())) {
            if (callback != null) {
                callback.onSuccess(apiResult.getResult());
                callback.onFinished();
                return;
            }
        }

        // The timestamp is added only after the cache key is final, and before signing because the
        // signature covers it.
        map.put(TIME_STAMP, timeStamp);
        params.put(TIME_STAMP, timeStamp);

        // The signature covers every kept parameter plus timeStamp; privateSign itself is added
        // afterwards, so any parameter put in after this line would be sent unsigned.
        String sign = CloudEncryptUtil.encryptPrivateSign(map);
        map.put(PRIVATE_SIGN, sign);
        params.put(PRIVATE_SIGN, sign);

        OkGo.<String>get(url)    // 请求方式和请求url
                .tag(context)    // 请求的 tag, 主要用于取消对应的请求
                .headers(CloudHttpUtil.addCommonHeader())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    // Unwraps the BaseBean envelope: success and empty-data codes, and also
                    // token-lost, go to onSuccess with the raw body. Token-expired clears both
                    // stores of user info and opens login without calling onSuccess or onFail. Any
                    // other code goes to onFail with code, msg and body.
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Nothing is parsed or cached once the caller's context or callback is
                        // null.
                        if (context != null && callback != null) {
                            try {
                                String result = response.body();
                                //设置缓存
                                apiResult.setResult(result);
                                // A body that is not valid envelope JSON throws here and is
                                // reported below as code 502.
                                BaseBean baseBean = GsonUtils.fromJson(result, BaseBean.class);
                                apiResult.setCode(baseBean.code);

                                if (CloudLibApi.API_SUCCESS == baseBean.code || CloudLibApi.API_DATA_NULL == baseBean.code) {
                                    callback.onSuccess(result);
                                } else if (CloudLibApi.API_TOKEN_LOSE == baseBean.code) {
                                    callback.onSuccess(result);
                                } else if (CloudLibApi.API_TOKEN_OUT == baseBean.code) {//登陆过期
                                    ToastUtil.showShort(R.string.lib_login_token_out);
                                    MemberUtils.cleanUserInfo();
                                    CloudMemberUtil.cleanUserInfo();
                                    MemberUtils.jump2login();
                                } else {
                                    callback.onFail(baseBean.code, baseBean.msg, result);
                                }
                            } catch (OutOfMemoryError error) {
                                error.getStackTrace();
                                // A very large body can exhaust memory while parsing; it is
                                // reported as a data error with code 502 instead of ending the
                                // app.
                                LogUtils.e("OutOfMemoryError==" + error.getMessage());
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                                apiResult.setCode(502);
                            } catch (Exception e) {
                                e.getStackTrace();
                                LogUtils.e("Exception==" + e.getMessage());
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                                apiResult.setCode(502);
                            }
                            // Cache fields are filled after the branch, so the row is written with
                            // whatever code was set, failed codes included.
                            apiResult.setUrl(url);
                            apiResult.setMap(map);
                            apiResult.setApikey(apikey.toString());
                            // Only the isSaveCache overloads persist the row; the others leave the
                            // database as it was.
                            if (isSaveCache) {
                                //设置缓存数据
                                LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiResult);
                            }
                        }
                    }

                    // Transport failure: the caller gets 500 with the network-failure message, and
                    // the exception message is stored as the row's result when isSaveCache is set.
                    @Override
                    public void onError(Response<String> response) {
                        if (callback != null && context != null) {
                            callback.onFail(500, context.getString(R.string.lib_net_fail));
                        }
                        // The try also covers a response that carries no exception, where
                        // getMessage would throw.
                        try {
                            String result = response.getException().getMessage();
                            //设置缓存
                            apiResult.setCode(500);
                            apiResult.setApikey(apikey.toString());
                            apiResult.setUrl(url);
                            apiResult.setMap(map);
                            apiResult.setResult(result);
                            if (isSaveCache) {
                                //设置缓存
                                LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiResult);
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }

                    // OkGo runs this after onSuccess or onError, so onFinished fires once per
                    // network request.
                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
    }

    /**
     * The POST overloads mirror the GET ones: no cache write and cacheTime -1.
     */
    public static void sendHttpPost(Context context, String url, Map<String, String> valuesMap, final HttpCallback callback) {
        sendHttpPostCache(context, url, valuesMap, false, -1, callback);
    }

    public static void sendHttpPost(Context context, String url, Map<String, String> valuesMap, boolean isSaveCache, HttpCallback callback) {
        sendHttpPostCache(context, url, valuesMap, isSaveCache, -1, callback);

    }

    public static void sendHttpPostCache(Context context, String url, Map<String, String> valuesMap, final HttpCallback callback) {
        sendHttpPostCache(context, url, valuesMap, true, -1, callback);
    }

    /**
     * Cached POST; its cache key is built the same way as for GET, so a GET and a POST with equal
     * url and parameters share one cache row.
     */
    public static void sendHttpPostCache(Context context, String url, Map<String, String> valuesMap, int cacheTime, final HttpCallback callback) {
        sendHttpPostCache(context, url, valuesMap, true, cacheTime, callback);

    }

    /**
     * Same steps as sendHttpGetCache, but OkGo sends the signed parameters in the POST body
     * instead of the query string.
     */
    public static void sendHttpPostCache(final Context context, final String url, Map<String, String> valuesMap,
                                         final boolean isSaveCache, final int cacheTime, final HttpCallback callback) {
        final long timeMills = TimeUtils.getNowMills();
        final String timeStamp = String.valueOf(timeMills / 1000);
        Map<String, String> addParams = CloudHttpUtil.addCommonParams(context, valuesMap);
        final StringBuilder apikey = new StringBuilder(url);
        apikey.append("?");
        final HashMap<String, String> map = new HashMap<>();
        HttpParams params = new HttpParams();
        if (addParams != null && addParams.size() > 0) {
            for (HashMap.Entry<String, String> entry : addParams.entrySet()) {
                String values = entry.getValue();
                if (!StringUtils.isEmpty(values) && !"null".equals(values)) {
                    String key = entry.getKey().trim();
                    params.put(key, values);
                    map.put(key, values);
                    apikey.append(key).append("=").append(values).append("&");
                }
            }
        }
        final ApiCacheResult apiResult = LibApiCacheDaoUtil.listOneApiCacheResult(context, apikey.toString());
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showShort(R.string.lib_hint_not_net);
            if (!StringUtils.isEmpty(apiResult.getResult())) {
                if (callback != null && context != null) {
                    callback.onSuccess(apiResult.getResult());
                }
            } else {
                if (callback != null && context != null) {
                    callback.onFail(600, context.getString(R.string.lib_hint_not_net));
                }
            }
            if (callback != null && context != null) {
                callback.onFinished();
                return;
            }
        }
        int cacheSec;
        if (cacheTime == 0) {
            cacheSec = 10;
        } else {
            cacheSec = cacheTime;
        }
        if (timeMills / 1000 < apiResult.getStamp() + cacheSec && !StringUtils.isEmpty(apiResult.getResult())) {
            if (callback != null) {
                callback.onSuccess(apiResult.getResult());
                callback.onFinished();
                return;
            }
        }

        map.put(TIME_STAMP, timeStamp);
        params.put(TIME_STAMP, timeStamp);

        String sign = CloudEncryptUtil.encryptPrivateSign(map);
        map.put(PRIVATE_SIGN, sign);
        params.put(PRIVATE_SIGN, sign);

        OkGo.<String>post(url)   // 请求方式和请求url
                .tag(context)    // 请求的 tag, 主要用于取消对应的请求
                .headers(CloudHttpUtil.addCommonHeader())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request request) {

                    }

                    // Envelope handling matches the GET path code for code, including the
                    // token-expired logout.
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (context != null && callback != null) {
                            try {
                                String result = response.body();
                                //设置缓存
                                apiResult.setResult(result);
                                BaseBean baseBean = GsonUtils.fromJson(result, BaseBean.class);
                                apiResult.setCode(baseBean.code);

                                if (CloudLibApi.API_SUCCESS == baseBean.code || CloudLibApi.API_DATA_NULL == baseBean.code) {
                                    callback.onSuccess(result);
                                } else if (CloudLibApi.API_TOKEN_LOSE == baseBean.code) {
                                    callback.onSuccess(result);
                                } else if (CloudLibApi.API_TOKEN_OUT == baseBean.code) {//登陆过期
                                    ToastUtil.showShort(R.string.lib_login_token_out);
                                    MemberUtils.cleanUserInfo();
                                    CloudMemberUtil.cleanUserInfo();
                                    MemberUtils.jump2login();
                                } else {
                                    callback.onFail(baseBean.code, baseBean.msg, result);
                                }
                            } catch (OutOfMemoryError error) {
                                error.getStackTrace();
                                LogUtils.e("OutOfMemoryError==" + error.getMessage());
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                                apiResult.setCode(502);
                            } catch (Exception e) {
                                e.getStackTrace();
                                LogUtils.e("Exception==" + e.getMessage());
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                                apiResult.setCode(502);
                            }
                            apiResult.setUrl(url);
                            apiResult.setMap(map);
                            apiResult.setApikey(apikey.toString());
                            if (isSaveCache) {
                                //设置缓存数据
                                LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiResult);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (callback != null && context != null) {
                            callback.onFail(500, context.getString(R.string.lib_net_fail));
                        }
                        try {
                            String result = response.getException().getMessage();
                            //设置缓存
                            apiResult.setCode(500);
                            apiResult.setApikey(apikey.toString());
                            apiResult.setUrl(url);
                            apiResult.setMap(map);
                            apiResult.setResult(result);
                            if (isSaveCache) {
                                //设置缓存
                                LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiResult);
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
    }

    /**
     * Downloads url into dirPath/fileName with the same common parameters, timestamp and signature
     * as the other requests, but with no cache lookup or write.
     */
    public static void downLoadFile(Context context, String url, String dirPath, String fileName, final HttpCallback callback) {
        // An empty url ends here with code 500 and the download-error message, provided a callback
        // and context are present.
        if (TextUtils.isEmpty(url) && callback != null && context != null) {
            callback.onFail(500, context.getString(R.string.lib_down_load_error));
            callback.onFinished();
            return;
        }
        final String timeStamp = String.valueOf(TimeUtils.getNowMills() / 1000);
        // With a null map, addCommonParams creates a new one, so only the four common entries and
        // the timestamp are signed.
        Map<String, String> addParams = CloudHttpUtil.addCommonParams(context, null);
        StringBuilder apikey = new StringBuilder(url);
        apikey.append("?");
        HashMap<String, String> map = new HashMap<>();
        HttpParams params = new HttpParams();
        if (addParams != null && addParams.size() > 0) {
            for (HashMap.Entry<String, String> entry : addParams.entrySet()) {
                String values = entry.getValue();
                if (!StringUtils.isEmpty(values) && !"null".equals(values)) {
                    String key = entry.getKey().trim();
                    params.put(key, values);
                    map.put(key, values);
                    apikey.append(key).append("=").append(values).append("&");
                }
            }
        }

        map.put(TIME_STAMP, timeStamp);
        params.put(TIME_STAMP, timeStamp);

        String sign = CloudEncryptUtil.encryptPrivateSign(map);
        map.put(PRIVATE_SIGN, sign);
        params.put(PRIVATE_SIGN, sign);

        OkGo.<File>get(url)    // 请求方式和请求url
                .tag(context)    // 请求的 tag, 主要用于取消对应的请求
                .headers(CloudHttpUtil.addCommonHeader())
                .params(params)
                .execute(new FileCallback(dirPath, fileName) {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {

                    }

                    // The callback receives a fixed success text plus the File that FileCallback
                    // saved.
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (callback != null) {
                            callback.onSuccess("下载成功", response.body());
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (callback != null && context != null) {
                            callback.onFail(500, context.getString(R.string.lib_net_fail));
                        }
                    }

                    // Progress is only logged; callers get no progress events.
                    @Override
                    public void downloadProgress(Progress progress) {
                        //这里回调下载进度
                        LogUtils.i(TAG, "progress===" + progress);
                    }


                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
    }

    /**
     * POST that can carry a file part, without any cache; the empty-url guard reuses the
     * download-error message.
     */
    public static void upLoadFile(Context context, String url, Map<String, String> valuesMap, final HttpCallback callback) {
        if (StringUtils.isEmpty(url) && callback != null && context != null) {
            callback.onFail(500, context.getString(R.string.lib_down_load_error));
            callback.onFinished();
            return;
        }
        final String timeStamp = String.valueOf(TimeUtils.getNowMills() / 1000);
        Map<String, String> addParams = CloudHttpUtil.addCommonParams(context, valuesMap);
        StringBuilder apikey = new StringBuilder(url);
        apikey.append("?");
        HashMap<String, String> map = new HashMap<>();
        HttpParams params = new HttpParams();
        if (addParams != null && addParams.size() > 0) {
            for (HashMap.Entry<String, String> entry : addParams.entrySet()) {
                String values = entry.getValue();
                if (!StringUtils.isEmpty(values) && !"null".equals(values)) {
                    String key = entry.getKey().trim();
                    // The value under key "image" is a local file path sent as a file part, while
                    // the signing map still holds the path text.
                    if ("image".equals(key)) {
                        params.put(key, new File(values));
                    } else {
                        params.put(key, values);
                    }
                    map.put(key, values);
                    apikey.append(key).append("=").append(values).append("&");
                }
            }
        }

        map.put(TIME_STAMP, timeStamp);
        params.put(TIME_STAMP, timeStamp);

        String sign = CloudEncryptUtil.encryptPrivateSign(map);
        map.put(PRIVATE_SIGN, sign);
        params.put(PRIVATE_SIGN, sign);

        OkGo.<String>post(url)   // 请求方式和请求url
                .tag(context)    // 请求的 tag, 主要用于取消对应的请求
                .headers(CloudHttpUtil.addCommonHeader())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request request) {

                    }

                    // Only success and empty-data codes count as success; every other code, token
                    // codes included, goes to onFail with code and msg but no raw body, and
                    // nothing is cached.
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (context != null && callback != null) {
                            try {
                                String result = response.body();
                                BaseBean baseBean = GsonUtils.fromJson(result, BaseBean.class);
                                if (CloudLibApi.API_SUCCESS == baseBean.code || CloudLibApi.API_DATA_NULL == baseBean.code) {
                                    callback.onSuccess(result);
                                } else {
                                    callback.onFail(baseBean.code, baseBean.msg);
                                }
                            } catch (OutOfMemoryError error) {
                                error.getStackTrace();
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                            } catch (Exception e) {
                                e.getStackTrace();
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                            }
                        }
                    }

                    // Transport failures here report 502, where the GET and POST paths use 500.
                    @Override
                    public void onError(Response<String> response) {
                        if (callback != null && context != null) {
                            callback.onFail(502, context.getString(R.string.lib_net_fail));
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
    }


    /**
     * Returns the same map it was given, changed in place, or a new map when given null; existing
     * entries under these four keys are overwritten.
     */
    @SuppressLint("MissingPermission")
    public static Map<String, String> addCommonParams(Context context, Map<String, String> valuesMap) {
        if (valuesMap == null) {
            valuesMap = new HashMap<>(16);
        }
        //客户端(iOS、Android、其它)
        valuesMap.put(CLIENT, "Android");
        valuesMap.put(VERSION, AppUtils.getAppVersionName());
        valuesMap.put(API_VERSION, CloudLibApi.API_VERSION);
        valuesMap.put(CHANNEL_CODE, CloudConstants.VALUE_CHANNEL);

        return valuesMap;
    }

    /**
     * Builds new headers on each call from app and device state; the channel comes from the
     * manifest meta-data UMENG_CHANNEL, while the channelCode parameter comes from a constant.
     * Headers are not part of privateSign.
     */
    public static HttpHeaders addCommonHeader() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put(VERSION, AppUtils.getAppVersionName());
        httpHeaders.put(CHANNEL, MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        httpHeaders.put(SYSTEM_VERSION, DeviceUtils.getSDKVersionName());
        httpHeaders.put(DEVICE_BRAND, DeviceUtils.getManufacturer());
        httpHeaders.put(DEVICE_MODEL, DeviceUtils.getModel());
        // getNetworkType returns an enum, which is sent by its string form.
        httpHeaders.put(NET_TYPE, NetworkUtils.getNetworkType().toString());
        return httpHeaders;
    }


}
