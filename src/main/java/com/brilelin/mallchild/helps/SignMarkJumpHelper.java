/*
 * Decides which screen a sign entry leads to and starts it. goSignMark chooses by title. Three
 * title keywords go to fixed native screens, through ARouter routes or an implicit VIEW intent.
 * Any other title reaches goJumph5, which prefixes non-URL addresses with H5.BASE_URL, passes the
 * result through StringUtil.getTokenUrl, and opens WebViewActivity with title and url extras.
 * callAppAdSkip opens a raw URL in the same activity without prefixing or token handling, and can
 * finish the caller.
 */
package com.brilelin.mallchild.helps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.mallchild.activity.WebViewActivity;
import com.brilelin.mallchild.base.BaseActivity;
import com.brilelin.mallchild.base.H5;
import com.brilelin.mallchild.utils.StringUtil;

public class SignMarkJumpHelper {

    private static final String TAG = "SignMarkJumpHelper";


    public static void goSignMark(String signId, String flowType, String url, String title) {
        try {
            // Integer.valueOf throws NumberFormatException on a null or non-numeric id; the catch
            // logs the message and no screen is opened.
            goSignMark(Integer.valueOf(signId), Integer.valueOf(flowType), url, StringUtils.null2Length0(title));
        } catch (Exception e) {
            e.getStackTrace();
            LogUtils.e(e.getMessage());
        }
    }
    public static void goSignMark(int signId, int flowType, String url) {
        goSignMark(signId, flowType,url,"");
    }

    public static void goSignMark(int signId, int flowType, String url,String title) {
        Bundle bundle = new Bundle();
        // String.valueOf turns a null title into the text "null", so contains() below cannot
        // throw, and that text becomes the web page title.
        String titles = String.valueOf(title);
        LogUtils.i( "H5地址--》" + url + "\t signId = " + signId);
        //运营中心、新零售、全国优品跳转原生页面，其余打开H5
        if (titles.contains("运营中心")) {
            ARouter.getInstance().build("/child/child_operation_center").navigation();
        } else if (titles.contains("新零售")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("tookeen://sold_main"));
            ActivityUtils.startActivity(intent);
        } else if (titles.contains("全国优品")) {
            ARouter.getInstance().build("/all/all_main").navigation();
        }else {
            goJumph5(url,bundle,titles);
        }
    }

    public static void goJumph5(String url, Bundle bundle, String titles) {
        // A null or empty url opens nothing and reports nothing.
        if (!StringUtils.isEmpty(url)) {


            // For example, "page/index.html" fails the URL check and becomes H5.BASE_URL followed
            // by that path.
            if (!RegexUtils.isURL(url)) {
                //如果地址非url，加地址前缀
                url = H5.BASE_URL + url;
            }
            bundle.putString("title", titles);
            bundle.putString("url", StringUtil.getTokenUrl(url));
            ActivityUtils.startActivity(bundle, WebViewActivity.class);
        }
    }
    //打开webview
    public static void callAppAdSkip(BaseActivity activity, String skipUrl) {
        callAppAdSkip(activity, skipUrl, false);
    }

    public static void callAppAdSkip(BaseActivity activity, String skipUrl, boolean finish) {
        // With an empty skipUrl nothing is opened, but the caller is still finished when finish is
        // true.
        if (StringUtils.isEmpty(skipUrl)) {
            if (finish) {
                activity.finish();
            }
            return;
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("url", skipUrl);
            ActivityUtils.startActivity(bundle, WebViewActivity.class);
            // The caller is finished only after the web view activity has been started.
            if (finish) {
                activity.finish();
            }
        }
    }
}
