/*
 * Sends signed GET and POST requests, file downloads and file uploads through OkGo, and caches
 * GET/POST responses in a local database keyed by the request URL and its parameters. Every
 * request method first merges the caller's parameters with addCommonParams, then adds a seconds
 * timestamp and a signature computed over those parameters. Each request also attaches the
 * per-call headers from addCommonHeader. For GET and POST, a cached row is looked up before any
 * network call; it may answer directly when offline or still fresh, and each server reply is
 * written back to the cache when isSave is set. Each response outcome is reported back through
 * HttpCallback.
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
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.brilelin.frame.R;
import com.brilelin.frame.base.LibBaseBean;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibApi;
import com.brilelin.frame.data.bean.ApiCacheResult;
import com.brilelin.frame.db.LibApiCacheDaoUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * HTTP请求相关类
 */
public class HttpUtil {

    /**
     * Values and key names sent with every request; the strings are the keys the server reads, so
     * changing one changes the request format rather than just a Java name.
     */
    public static final String ANDROID = "Android";
    public static final String CLIENT = "client";
    public static final String LOGIN_TOKEN = "token";
    public static final String LAGUAGE = "language";

    /**
     * Log tag, used here only by the download progress log.
     */
    private static final String TAG = "HttpUtil";

    //缓存默认时间
    public static final int DEFAULT_CACHE_TIME = 10;

    /**
     * Key names for the version parameter sent by addCommonParams and for the second token header
     * set in addCommonHeader.
     */
    private static final String API_VERSION = "apiVersion";
    private static final String API_VERSION_LIVE = "apiVersionLive";
    private static final String API_VERSION_LOCAL = "nearbyApiVersion";
    private static final String API_VERSION_IM = "apiVersionCloud";
    private static final String LOGIN_X_DS_KEY = "X-DS-KEY";


    /**
     * Header keys filled in by addCommonHeader, plus TIME_STAMP and PRIVATE_SIGN, which every
     * request method adds to the signed parameter set after the common parameters.
     */
    private static final String SYSTEM_VERSION = "systemVersion";
    private static final String CHANNEL = "channel";
    private static final String VERSION = "version";
    private static final String DEVICE_BRAND = "deviceBrand";
    private static final String DEVICE_MODEL = "deviceModel";
    private static final String WLAN_MAC = "wlanMac";
    private static final String DEVICE_IMEI = "deviceImei";
    private static final String PRIVATE_SIGN = "privateSign";
    private static final String TIME_STAMP = "timeStamp";
    private static final String NET_TYPE = "netType";


    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param callback
     */
    public static void sendHttpGet(final Context context, final String url, final Map<String, String> headers, final HttpCallback callback) {
        // Plain GET: isSave is false, so no cache row is written, and cacheSeconds is -1. With -1
        // a stored row is only served as fresh when its stamp is at least two seconds ahead of
        // now. A stored row can still answer when offline.
        sendHttpGetCache(context, url, headers, false, -1, callback);
    }

    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param isSave
     * @param callback
     */
    public static void sendHttpGet(final Context context, final String url, final Map<String, String> headers, final boolean isSave, final HttpCallback callback) {
        // Same as the plain GET, but the caller chooses whether the reply is written to the cache.
        sendHttpGetCache(context, url, headers, isSave, -1, callback);
    }

    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param callback
     */
    public static void sendHttpGetCache(final Context context, final String url, final Map<String, String> headers, final HttpCallback callback) {
        // GET that always writes the reply to the cache; it keeps the -1 freshness window, so the
        // stored row mainly serves the offline case.
        sendHttpGetCache(context, url, headers, true, -1, callback);
    }


    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param callback
     */
    public static void sendHttpGetCache(final Context context, final String url, final Map<String, String> headers, final int cacheSeconds, final HttpCallback callback) {
        // GET that saves the reply and serves it from the cache for cacheSeconds; passing 0
        // selects DEFAULT_CACHE_TIME.
        sendHttpGetCache(context, url, headers, true, cacheSeconds, callback);
    }

    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param isSave
     * @param cacheSeconds
     * @param callback
     */
    public static void sendHttpGetCache(final Context context, final String url, final Map<String, String> headers,
                                        final boolean isSave, final int cacheSeconds, final HttpCallback callback) {
        // Current time in whole seconds; the same value feeds the signed timeStamp parameter and
        // the cache age check below.
        final long nowSeconds = TimeUtils.getNowMills() / 1000;

        final String timeStamp = String.valueOf(nowSeconds);
        // When headers is non-null, addCommonParams writes the common keys into the caller's own
        // map and returns it. The map passed in is therefore changed by this call.
        final Map<String, String> addCommParams = addCommonParams(context, headers);

        // Cache key: url, "?", then each kept key=value followed by "&", in HashMap iteration
        // order. For example, client=Android gives url?client=Android&... . It is built before
        // timeStamp and privateSign are added, so repeated identical calls map to the same cache
        // row.
        final StringBuilder apikey = new StringBuilder(url);
        apikey.append("?");

        // params mirrors okGoParams as plain strings; it is what gets signed and what is stored on
        // the cache row.
        final HashMap<String, String> params = new HashMap<>(16);
        final HttpParams okGoParams = new HttpParams();

        if (addCommParams != null && addCommParams.size() > 0) {
            Set<Map.Entry<String, String>> values = addCommParams.entrySet();
            for (Map.Entry<String, String> entry : values) {
                String value = entry.getValue();
                // Entries whose value is empty or the literal text "null" are left out of the
                // request, the signature and the cache key alike.
                if (!StringUtils.isEmpty(value) && !"null".equals(value)) {
                    String key = entry.getKey().trim();
                    okGoParams.put(key, value);
                    params.put(key, value);
                    apikey.append(key).append("=").append(value).append("&");
                }
            }
        }

        //根据url和参数查询DB获取缓存内容
        final ApiCacheResult apiCacheResult = LibApiCacheDaoUtil.listOneApiCacheResult(context, apikey.toString());

        // apiCacheResult is used without a null check here and in every branch below, so the DAO
        // lookup must return an object even when no row matches. Offline, a stored non-empty
        // result is delivered as success; otherwise code 600 is reported.
        if (!NetworkUtils.isConnected()) {//检查网络连接
            ToastUtil.showShort(R.string.lib_hint_not_net);
            if (!StringUtils.isEmpty(apiCacheResult.getResult())) {
                if (callback != null && context != null) {
                    callback.onSuccess(apiCacheResult.getResult());
                }
            } else {
                if (callback != null && context != null) {
                    callback.onFail(600, context.getString(R.string.lib_hint_not_net));
                }
            }
            // The offline path ends here only when both callback and context are non-null;
            // otherwise execution continues to the cache check and the request.
            if (callback != null && context != null) {
                callback.onFinished();
                return;
            }
        }

        int timeOutSeconds;
        // Freshness window in seconds. Example: with cacheSeconds 0 the window is 10, so a row
        // stamped 1000 is served at now 1005 (1005 < 1010) but refetched at now 1010. Any other
        // value, including -1, is used as given.
        if (cacheSeconds == 0) {
            timeOutSeconds = DEFAULT_CACHE_TIME;
        } else {
            timeOutSeconds = cacheSeconds;
        }


        //小于缓存时间的直接返回，超过缓存时间则重新请求
        if ((nowSeconds < (apiCacheResult.getStamp() + timeOutSeconds)) && !StringUtils.isEmpty(apiCacheResult.getResult())) {
            // A fresh cache hit ends the call only when callback is non-null; with a null callback
            // the request is still sent.
            if (callback != null) {
                callback.onSuccess(apiCacheResult.getResult());
                callback.onFinished();
                return;
            }
        }

        // The timestamp is added after the cache key is built, so it is signed and sent but never
        // changes which cache row is used.
        params.put(TIME_STAMP, timeStamp);
        okGoParams.put(TIME_STAMP, timeStamp);

        // The signature covers the filtered common parameters plus timeStamp. It is computed
        // before privateSign itself is inserted, so the sign value is never part of its own input.
        String privateSign = EncryptUtil.encryptPrivateSign(params);
        params.put(PRIVATE_SIGN, privateSign);
        okGoParams.put(PRIVATE_SIGN, privateSign);

        //生成任务。
        OkGo.<String>get(url).tag(context)
                .headers(addCommonHeader())
                .params(okGoParams)
                .execute(new StringCallback() {
                    // Nothing happens at request start; the caller's callback gets no start event.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    // The reply is handled only when context and callback are both non-null;
                    // otherwise it is neither delivered nor cached.
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (context != null && callback != null) {
                            try {
                                String result = response.body();
                                apiCacheResult.setResult(result);
                                // A body that fails to parse, or that parses to null, throws into
                                // the catch blocks below and is reported as 502. The raw body has
                                // already been stored on the cache row at that point.
                                LibBaseBean baseResult = GsonUtils.fromJson(result, LibBaseBean.class);
                                // The cache serves rows marked 1 (a usable answer, as the cloud API's success code).
                                apiCacheResult.setCode(LibApi.API_SUCCESS == baseResult.code || LibApi.API_DATA_NULL == baseResult.code ? 1 : baseResult.code);
                                // Both the success code and the data-null code count as success
                                // for the caller.
                                if (LibApi.API_SUCCESS == baseResult.code || LibApi.API_DATA_NULL == baseResult.code) {
                                    callback.onSuccess(result);
                                } else {
                                    // For the token-lose code the raw body goes to onSuccess, so
                                    // the caller must inspect the code itself.
                                    if (LibApi.API_TOKEN_LOSE == baseResult.code) {
                                        callback.onSuccess(result);
                                    } else if (LibApi.API_TOKEN_OUT == baseResult.code) {
                                        // For the token-out code the user data is cleared and the
                                        // login screen opened. Neither onSuccess nor onFail is
                                        // called; only onFinished follows from onFinish.
                                        ToastUtil.showShort(R.string.lib_login_token_out);
                                        MemberUtils.cleanUserInfo();
                                        MemberUtils.jump2login();
                                    } else {
                                        // Any other server code is passed on with the server
                                        // message and the raw body.
                                        callback.onFail(baseResult.code, baseResult.message, result);
                                    }
                                }
                            } catch (OutOfMemoryError e) {
                                // Out-of-memory while reading or parsing is caught explicitly,
                                // because Error is not covered by the Exception catch. It is
                                // reported the same way as a parse failure.
                                e.getStackTrace();
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                                LogUtils.e("网络请求异常-->" + e.getMessage());
                                apiCacheResult.setCode(502);
                            } catch (Exception e) {
                                e.getStackTrace();
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                                LogUtils.e("网络请求异常-->" + e.getMessage());
                                apiCacheResult.setCode(502);
                            }
                            // These fields are set after the try, so they are filled whichever
                            // branch ran, and the row is keyed by the same apikey used for the
                            // lookup.
                            apiCacheResult.setUrl(url);
                            apiCacheResult.setMap(params);
                            apiCacheResult.setApikey(apikey.toString());

                            // Saving happens for success, server error and parse failure alike;
                            // the stored code (1, the server code, or 502) records which case it
                            // was.
                            if (isSave) {
                                LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiCacheResult);
                            }

                        }
                    }

                    // A transport failure is reported as 500 first. The cache row then stores the
                    // exception message as its result with code 500 when isSave is set.
                    @Override
                    public void onError(Response<String> response) {
                        if (callback != null && context != null) {
                            callback.onFail(500, context.getString(R.string.lib_net_fail));
                        }
                        // response.getException() may be null; the catch absorbs the resulting
                        // exception, so the row is simply not saved in that case.
                        try {
                            String errorMsg = response.getException().getMessage();
                            apiCacheResult.setCode(500);
                            apiCacheResult.setApikey(apikey.toString());
                            apiCacheResult.setUrl(url);
                            apiCacheResult.setMap(params);
                            apiCacheResult.setResult(errorMsg);
                            if (isSave) {
                                LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiCacheResult);
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }

                    // OkGo calls onFinish after onSuccess or onError, so onFinished reaches the
                    // caller once per sent request, including the token-out path.
                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });

    }


    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param callback
     */
    public static void sendHttpPost(final Context context, final String url, final Map<String, String> headers, final HttpCallback callback) {
        // Plain POST: no cache write and the -1 freshness window, as in the GET counterpart.
        sendHttpPostCache(context, url, headers, false, -1, callback);
    }

    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param isSave
     * @param callback
     */
    public static void sendHttpPost(final Context context, final String url, final Map<String, String> headers, final boolean isSave, final HttpCallback callback) {
        // POST where the caller chooses whether the reply is written to the cache.
        sendHttpPostCache(context, url, headers, isSave, -1, callback);
    }

    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param callback
     */
    public static void sendHttpPostCache(final Context context, final String url, final Map<String, String> headers, final HttpCallback callback) {
        // POST that always saves the reply; with the -1 window the stored row mainly answers when
        // offline.
        sendHttpPostCache(context, url, headers, true, -1, callback);
    }

    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param callback
     */
    public static void sendHttpPostCache(final Context context, final String url, final Map<String, String> headers, final int cacheSeconds, final HttpCallback callback) {
        // POST that saves and serves from the cache for cacheSeconds; 0 selects
        // DEFAULT_CACHE_TIME.
        sendHttpPostCache(context, url, headers, true, cacheSeconds, callback);
    }

    /**
     * 网络请求
     *
     * @param context
     * @param url
     * @param headers
     * @param isSave
     * @param cacheSeconds
     * @param callback
     */
    public static void sendHttpPostCache(final Context context, final String url, final Map<String, String> headers,
                                         final boolean isSave, final int cacheSeconds, final HttpCallback callback) {
        // Same flow as sendHttpGetCache, with two differences: the request is sent as POST, and
        // the login-required code also forces a logout. POST replies are cached and looked up by
        // url plus parameters just like GET replies.
        final long nowSeconds = TimeUtils.getNowMills() / 1000;
        final String timeStamp = String.valueOf(nowSeconds);
        final Map<String, String> addCommParams = addCommonParams(context, headers);

        final StringBuilder apikey = new StringBuilder(url);
        apikey.append("?");

        final HashMap<String, String> params = new HashMap<>();
        final HttpParams okGoParams = new HttpParams();

        if (addCommParams != null && addCommParams.size() > 0) {
            Set<Map.Entry<String, String>> values = addCommParams.entrySet();
            for (Map.Entry<String, String> entry : values) {
                String value = entry.getValue();
                if (!StringUtils.isEmpty(value) && !"null".equals(value)) {
                    String key = entry.getKey().trim();
                    okGoParams.put(key, value);
                    params.put(key, value);
                    apikey.append(key).append("=").append(value).append("&");
                }
            }
        }

        //根据url和参数查询DB获取缓存内容
        final ApiCacheResult apiCacheResult = LibApiCacheDaoUtil.listOneApiCacheResult(context, apikey.toString());

        if (!NetworkUtils.isConnected()) {//检查网络连接
            ToastUtil.showShort(R.string.lib_hint_not_net);
            if (!StringUtils.isEmpty(apiCacheResult.getResult())) {
                if (callback != null && context != null) {
                    callback.onSuccess(apiCacheResult.getResult());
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

        int timeOutSeconds;
        if (cacheSeconds == 0) {
            timeOutSeconds = DEFAULT_CACHE_TIME;
        } else {
            timeOutSeconds = cacheSeconds;
        }
        //小于缓存时间的直接返回，超过缓存时间则重新请求
        if ((nowSeconds < (apiCacheResult.getStamp() + timeOutSeconds)) && !StringUtils.isEmpty(apiCacheResult.getResult())) {
            if (callback != null) {
                callback.onSuccess(apiCacheResult.getResult());
                callback.onFinished();
                return;
            }
        }
        params.put(TIME_STAMP, timeStamp);
        okGoParams.put(TIME_STAMP, timeStamp);

        String privateSign = EncryptUtil.encryptPrivateSign(params);
        params.put(PRIVATE_SIGN, privateSign);
        okGoParams.put(PRIVATE_SIGN, privateSign);

        //生成任务。
        OkGo.<String>post(url).tag(context)
                .headers(addCommonHeader())
                .params(okGoParams)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (context != null && callback != null) {
                            try {
                                String result = response.body();
                                apiCacheResult.setResult(result);
                                LibBaseBean baseResult = GsonUtils.fromJson(result, LibBaseBean.class);
                                // The cache serves rows marked 1 (a usable answer, as the cloud API's success code).
                                apiCacheResult.setCode(LibApi.API_SUCCESS == baseResult.code || LibApi.API_DATA_NULL == baseResult.code ? 1 : baseResult.code);
                                if (LibApi.API_SUCCESS == baseResult.code || LibApi.API_DATA_NULL == baseResult.code) {
                                    callback.onSuccess(result);
                                } else {
                                    if (LibApi.API_TOKEN_LOSE == baseResult.code) {
                                        callback.onSuccess(result);
                                    } else if (LibApi.API_TOKEN_OUT == baseResult.code || LibApi.API_LOGIN_PLS == baseResult.code) {
                                        // Both the token-out code and the login-required code
                                        // clear the user and open login; the callback gets only
                                        // onFinished.
                                        ToastUtil.showShort(R.string.lib_login_token_out);
                                        MemberUtils.cleanUserInfo();
                                        MemberUtils.jump2login();
                                    } else {
                                        callback.onFail(baseResult.code, baseResult.message, result);
                                    }
                                }
                            } catch (OutOfMemoryError e) {
                                e.getStackTrace();
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                                apiCacheResult.setCode(502);
                            } catch (JsonParseException e) {
                                // Malformed JSON is logged under its own message but is otherwise
                                // handled exactly like the general Exception case.
                                e.getStackTrace();
                                LogUtils.e("网络请求异常-->JsonParseException" + e.getMessage());
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                                apiCacheResult.setCode(502);
                            } catch (Exception e) {
                                e.getStackTrace();
                                LogUtils.e("网络请求异常-->" + e.getMessage());
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                                apiCacheResult.setCode(502);
                            }
                            apiCacheResult.setUrl(url);
                            apiCacheResult.setMap(params);
                            apiCacheResult.setApikey(apikey.toString());

                            if (isSave) {
                                LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiCacheResult);
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (callback != null && context != null) {
                            callback.onFail(500, context.getString(R.string.lib_net_fail));
                        }
                        try {
                            String errorMsg = response.getException().getMessage();
                            apiCacheResult.setCode(500);
                            apiCacheResult.setApikey(apikey.toString());
                            apiCacheResult.setUrl(url);
                            apiCacheResult.setMap(params);
                            apiCacheResult.setResult(errorMsg);
                            if (isSave) {
                                LibApiCacheDaoUtil.insertOneApiCacheResult(context, apiCacheResult);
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
     * 下载文件
     *
     * @param context
     * @param url
     * @param callback
     */
    public static void downLoadFile(final Context context, final String url, final String filePath, final String fileName, final HttpCallback callback) {
        // An empty url fails at once with code 500 and the download error string, without sending
        // anything. The callback is reached only if context is also non-null.
        if (TextUtils.isEmpty(url)) {
            if (callback != null && context != null) {
                callback.onFail(500, context.getString(R.string.lib_down_load_error));
                callback.onFinished();
            }
            return;
        }

        // Downloads carry the common parameters, timestamp and signature like other requests, but
        // no caller parameters and no cache lookup or save.
        final String timeStamp = String.valueOf(TimeUtils.getNowMills() / 1000);
        final Map<String, String> addCommParams = addCommonParams(context, null);


        // The key string is built as in the cached methods but is not passed to anything here.
        final StringBuilder apikey = new StringBuilder();
        apikey.append(url);
        apikey.append("?");

        final HashMap<String, String> params = new HashMap<>();
        final HttpParams okGoParams = new HttpParams();

        if (addCommParams != null && addCommParams.size() > 0) {
            Set<Map.Entry<String, String>> values = addCommParams.entrySet();
            for (Map.Entry<String, String> entry : values) {
                String value = entry.getValue();
                if (!StringUtils.isEmpty(value) && !"null".equals(value)) {
                    String key = entry.getKey().trim();
                    okGoParams.put(key, value);
                    params.put(key, value);
                    apikey.append(key).append("=").append(value).append("&");
                }
            }
        }

        params.put(TIME_STAMP, timeStamp);
        okGoParams.put(TIME_STAMP, timeStamp);

        String privateSign = EncryptUtil.encryptPrivateSign(params);
        params.put(PRIVATE_SIGN, privateSign);
        okGoParams.put(PRIVATE_SIGN, privateSign);

        //生成任务。
        OkGo.<File>get(url).tag(context)
                .headers(addCommonHeader())
                .params(okGoParams)
                .execute(new FileCallback(filePath, fileName) {
                    // Nothing is done at download start.
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {

                    }

                    // FileCallback has already written the body to filePath/fileName; the saved
                    // File is handed to the two-argument onSuccess together with a fixed success
                    // text.
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (callback != null) {
                            callback.onSuccess("下载成功", response.body());
                        }
                    }

                    // Any transport or write failure becomes code 500; no detail from the response
                    // is passed on.
                    @Override
                    public void onError(Response<File> response) {
                        if (callback != null && context != null) {
                            callback.onFail(500, context.getString(R.string.lib_net_fail));
                        }
                    }

                    // Progress is only logged; the caller's callback receives no progress updates.
                    @Override
                    public void downloadProgress(Progress progress) {
                        LogUtils.i(TAG, "progress===" + progress);
                    }

                    // Called after success or error, so the caller gets onFinished once per
                    // started download.
                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });

    }


    /**
     * 图片上传
     *
     * @param context
     * @param url
     * @param headers
     * @param callback
     */
    public static void upLoadFile(final Context context, final String url, final Map<String, String> headers,
                                  final HttpCallback callback) {
        // Uploads use the same parameter, timestamp and signature steps as POST, but with no cache
        // and no offline check. An empty url fails with code 500.
        if (StringUtils.isEmpty(url)) {
            if (callback != null && context != null) {
                callback.onFail(500, context.getString(R.string.lib_down_load_error));
                callback.onFinished();
            }
            return;
        }

        final String timeStamp = String.valueOf(TimeUtils.getNowMills() / 1000);

        final Map<String, String> addCommParams = addCommonParams(context, headers);

        final StringBuilder apikey = new StringBuilder();
        apikey.append(url);
        apikey.append("?");

        final HashMap<String, String> params = new HashMap<>();
        final HttpParams okGoParams = new HttpParams();

        if (addCommParams != null && addCommParams.size() > 0) {
            Set<Map.Entry<String, String>> values = addCommParams.entrySet();
            for (Map.Entry<String, String> entry : values) {
                String value = entry.getValue();
                if (!StringUtils.isEmpty(value) && !"null".equals(value)) {
                    String key = entry.getKey().trim();
                    // The value under key "image" is treated as a local file path and sent as a
                    // File. This makes OkGo send the body as multipart; the signature and params
                    // map still hold the path text, not the file contents.
                    if ("image".equals(key)) {
                        //上传文件
                        okGoParams.put(key, new File(value));
                    } else {
                        okGoParams.put(key, value);
                    }
                    params.put(key, value);
                    apikey.append(key).append("=").append(value).append("&");
                }
            }
        }

        params.put(TIME_STAMP, timeStamp);
        okGoParams.put(TIME_STAMP, timeStamp);

        String privateSign = EncryptUtil.encryptPrivateSign(params);
        params.put(PRIVATE_SIGN, privateSign);
        okGoParams.put(PRIVATE_SIGN, privateSign);

        //生成任务。
        OkGo.<String>post(url).tag(context)
                .headers(addCommonHeader())
                .params(okGoParams)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (context != null && callback != null) {
                            try {
                                String result = response.body();
                                LibBaseBean baseResult = GsonUtils.fromJson(result, LibBaseBean.class);
                                // Only success and data-null count as success; every other code,
                                // token codes included, goes to onFail without the raw body.
                                if (LibApi.API_SUCCESS == baseResult.code || LibApi.API_DATA_NULL == baseResult.code) {
                                    callback.onSuccess(result);
                                } else {
                                    callback.onFail(baseResult.code, baseResult.message);
                                }
                            } catch (OutOfMemoryError e) {
                                e.getStackTrace();
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                            } catch (Exception e) {
                                e.getStackTrace();
                                callback.onFail(502, context.getString(R.string.lib_data_error));
                            }
                        }
                    }

                    // Upload transport failures are reported as 502, whereas the other request
                    // methods use 500 for this case.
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
     * Returns the caller's map itself when it is non-null, after writing into it; a fresh map is
     * used only for null. The common keys overwrite any caller entries with the same names.
     */
    @SuppressLint("MissingPermission")
    public static Map<String, String> addCommonParams(final Context context, final Map<String, String> params) {

        Map<String, String> resultParams;
        if (params == null) {
            resultParams = new HashMap<>(16);
        } else {
            resultParams = params;
        }
        // These four keys are present in every request built by this class, so they are always
        // part of the cache key and the signature.
        resultParams.put(CLIENT, ANDROID);

        resultParams.put(API_VERSION, LibApi.API_VERSION);
        resultParams.put(VERSION, AppUtils.getAppVersionName());
        // The language comes from saved preferences, defaulting to "zh-cn"; the same lookup is
        // repeated for the header in addCommonHeader.
        resultParams.put(LAGUAGE, SPUtil.getString(LAGUAGE, "zh-cn"));
        return resultParams;
    }


    /**
     * Builds a new header set for each request, so a token or network change is picked up by the
     * next call.
     */
    public static HttpHeaders addCommonHeader() {
        HttpHeaders headers = new HttpHeaders();
        headers.put(VERSION, AppUtils.getAppVersionName());
        // The channel is read from the app manifest meta-data under that key.
        headers.put(CHANNEL, MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL"));
        headers.put(SYSTEM_VERSION, DeviceUtils.getSDKVersionName());
        headers.put(DEVICE_BRAND, DeviceUtils.getManufacturer());
        headers.put(DEVICE_MODEL, DeviceUtils.getModel());
        // The network type enum name is sent as text.
        headers.put(NET_TYPE, NetworkUtils.getNetworkType().toString());
        // The same token is sent under two header names, so both read the current MemberUtils
        // token.
        headers.put(LOGIN_TOKEN, MemberUtils.getToken());
        headers.put(LOGIN_X_DS_KEY, MemberUtils.getToken());
        headers.put(LAGUAGE, SPUtil.getString(LAGUAGE, "zh-cn"));
        return headers;
    }


}
