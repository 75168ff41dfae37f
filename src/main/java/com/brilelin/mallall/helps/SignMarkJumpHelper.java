/*
 * Routes a tapped sign mark or ad to the screen it should open. The goSignMark overloads all
 * funnel into the int version. That version picks a route from keywords in the content text, and
 * otherwise opens a WebView page through goJumph5. callAppAdSkip opens a WebView with the jump URL
 * as given and can finish the calling activity.
 */
package com.brilelin.mallall.helps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.mallall.base.BaseActivity;
import com.brilelin.mallall.constants.H5;
import com.brilelin.mallall.utils.StringUtil;
import com.brilelin.mallchild.activity.WebViewActivity;

public class SignMarkJumpHelper {

    private static final String TAG = "SignMarkJumpHelper";

    /**
     * 记号跳转
     *
     * @param signId
     */
    public static void goSignMark(int signId, int signType, String url) {
        // Passes empty content, so no keyword can match and the call always goes to goJumph5 with
        // an empty title.
        goSignMark(signId, signType, url, "");
    }

    /**
     * 记号跳转
     *
     * @param signId
     * @param signType
     */
    public static void goSignMark(String signId, String signType, String url, String content) {
        try {
            // A null or non-numeric id or type makes Integer.valueOf throw. The exception is only
            // logged, so nothing opens in that case.
            goSignMark(Integer.valueOf(signId), Integer.valueOf(signType), url, String.valueOf(content));
        } catch (Exception e) {
            e.getStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 记号跳转
     *
     * @param signId
     * @param signType
     * @param content
     */
    public static void goSignMark(int signId, int signType, String url, String content) {
        Bundle bundle = new Bundle();
        // Null content becomes the text "null", so the contains checks below cannot throw. signId
        // is used only in the log line.
        content = String.valueOf(content);
        LogUtils.i("H5地址--》" + url + "\t signId = " + signId);

        // Keywords are checked in this order, so content containing several of them takes the
        // first match.
        if (content.contains("运营中心")) {
            //运营中心
            ARouter.getInstance().build("/child/child_operation_center").navigation();
        } else if (content.contains("新零售")) {
            //新零售
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The custom-scheme URI goes out in an implicit ACTION_VIEW intent, so whichever
            // activity registers that scheme handles it.
            Uri content_url = Uri.parse("tookeen://sold_main");
            intent.setData(content_url);
            ActivityUtils.startActivity(intent);
        } else if (content.contains("全国优品")) {
            ARouter.getInstance().build("/all/all_main").navigation();
        } else {
            //跳转H5页面
            goJumph5(url, bundle, content);
        }
    }

    /**
     * 跳转H5页面
     *
     * @param url
     * @param bundle
     * @param content
     */
    public static void goJumph5(String url, Bundle bundle, String content) {
        // An empty or null url opens nothing.
        if (!StringUtils.isEmpty(url)) {
            String titleText = content;
            // For example, content "第三方订单" gives the page title "我的-订单".
            if (content.contains("第三方")) {
                titleText = "我的-" + content.replace("第三方", "");
            }
            String baseUrl = url;
            // A relative path that fails RegexUtils.isURL is prefixed with H5.BASE_URL before
            // being passed through StringUtil.getTokenUrl.
            if (!RegexUtils.isURL(url)) {
                baseUrl = H5.BASE_URL + url;
            }
            bundle.putString("title", titleText);
            bundle.putString("url", StringUtil.getTokenUrl(baseUrl));
            ActivityUtils.startActivity(bundle, WebViewActivity.class);
        }
    }

    /**
     * 广告跳转
     *
     * @param jumpUrl
     */
    public static void callAppAdSkip(BaseActivity aty, String jumpUrl) {
        callAppAdSkip(aty, jumpUrl, false);
    }

    /**
     * 广告跳转
     *
     * @param jumpUrl
     * @param isNeedFinish 是否需要finishAty
     */
    public static void callAppAdSkip(BaseActivity aty, String jumpUrl, boolean isNeedFinish) {
        // With an empty jumpUrl nothing opens, but the activity is still finished if isNeedFinish
        // is true.
        if (StringUtils.isEmpty(jumpUrl)) {
            if (isNeedFinish) {
                aty.finish();
            }
            return;
        }
        Bundle bundle = new Bundle();
        // Unlike goJumph5, the URL is used unchanged, with no base prefix, no getTokenUrl call and
        // no title.
        bundle.putString("url", jumpUrl);
        ActivityUtils.startActivity(bundle, WebViewActivity.class);
        if (isNeedFinish) {
            aty.finish();
        }
    }
}
