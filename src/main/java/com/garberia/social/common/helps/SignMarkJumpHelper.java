/*
 * Turns a numeric sign/mark pair from the server or an H5 page into in-app navigation. The main
 * dispatcher switches on the sign ID to open a native screen, and the mark ID is used as a tab
 * index, scene type or record id depending on the case. Unknown sign IDs and ID 6666 fall back to
 * goJumph5, which opens the URL in CloudBrowserActivity. callAppAdSkip first asks the server to
 * map a URL under CloudH5.BASE_URL to a sign/mark pair and then feeds that pair back into the same
 * dispatcher.
 */
package com.garberia.social.common.helps;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.service.LoginTIMService;
import com.garberia.social.service.ShareService;
import com.garberia.social.ui.activity.ActivityDetailsActivity;
import com.garberia.social.ui.activity.ActivitySquareListActivity;
import com.garberia.social.ui.activity.CardDetailsActivity;
import com.garberia.social.ui.activity.CloudBrowserActivity;
import com.garberia.social.ui.activity.ConnectionSearchActivity;
import com.garberia.social.ui.activity.ContactActivity;
import com.garberia.social.ui.activity.CreateFaceGroupActivity;
import com.garberia.social.ui.activity.LoginActivity;
import com.garberia.social.ui.activity.MainActivity;
import com.garberia.social.ui.activity.MobileContactActivity;
import com.garberia.social.ui.activity.MyActivity;
import com.garberia.social.ui.activity.NewsListActivity;
import com.garberia.social.ui.activity.QQUserGroupActivity;
import com.garberia.social.ui.activity.QRCodeCardActivity;
import com.garberia.social.ui.activity.ScanQRCodeActivity;
import com.garberia.social.ui.activity.ScanQRCodeAddActivity;
import com.garberia.social.ui.activity.TurnCardAutoActivity;
import com.garberia.social.ui.activity.TurnMoreGroupActivity;
import com.garberia.social.ui.activity.WechatGroupActivity;
import com.garberia.social.ui.activity.WechatUserActivity;
import com.garberia.social.ui.activity.marketing.AddConnectionFriendActivity;
import com.garberia.social.ui.activity.marketing.AddGroupFriendActivity;
import com.garberia.social.ui.activity.marketing.MarketingMainActivity;
import com.garberia.social.ui.activity.marketing.WelcomToJoinActivity;
import com.garberia.social.utils.CloudMemberUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.CloudSPUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds only static methods and has no state of its own; each call builds a fresh Bundle and
 * starts activities through ActivityUtils.
 */
public class SignMarkJumpHelper {
    private static final String TAG = "SignMarkJumpHelper";

    /**
     * Delegates with an empty title, so a title containing "第三方" can never rename the browser page
     * on this path.
     */
    public static void goSignMark(int signID, int markID, String url) {
        goSignMark(signID, markID, url, "");
    }

    public static void goSignMark(String signID, String markID, String url) {
        goSignMark(signID, markID, url, "");
    }

    /**
     * Parses both IDs and delegates to the int overload. A non-numeric or null ID throws before
     * any navigation, so such a call opens nothing.
     */
    public static void goSignMark(String signID, String markID, String url, String title) {
        try {
            int sign = Integer.valueOf(signID);
            int mark = Integer.valueOf(markID);
            goSignMark(sign, mark, url, title);
        } catch (Exception e) {
            // The failure is only logged and the user sees no feedback, so a caller cannot tell
            // that nothing happened.
            e.getStackTrace();
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Every branch either starts one screen, opens the login screen, shares, or does nothing. In
     * each login-gated case the early return means the requested target is not opened, and nothing
     * here reopens it after login.
     */
    public static void goSignMark(int signId, int markId, String url, String title) {
        Bundle bundle = new Bundle();
        LogUtils.i("H5地址--》" + url + "\t signId = " + signId);
        switch (signId) {
            case 1032:
                // Here markId is the MainActivity tab index, so sign 1032 with mark 2 opens the
                // main screen on tab 2.
                bundle.putInt("tab_index", markId);
                ActivityUtils.startActivity(bundle, MainActivity.class);
                // The main screen opens first. The IM login service starts only when a member is
                // logged in to the app (isLogin also needs the IM login this starts), so guests can still reach MainActivity.
                if (CloudSPUtil.getBoolean("app_is_login", false)) {
                    ServiceUtils.startService(LoginTIMService.class);
                }
                break;
            case 1033: {
                // When the user is not logged in, LoginActivity opens instead and the method
                // returns before the bundle is used.
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // The mark ID is passed straight through as the search scene type, with no range
                // check here.
                bundle.putInt("scene_type", markId);
                ActivityUtils.startActivity(bundle, ConnectionSearchActivity.class);
                break;
            }
            //扫码
            case 1034: {
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // For the scan cases the url parameter carries the scanned code rather than a page
                // address.
                bundle.putString("scan_code", url);
                ActivityUtils.startActivity(bundle, ScanQRCodeAddActivity.class);
                break;
            }
            case 1035: {
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                bundle.putString("scan_code", url);
                ActivityUtils.startActivity(bundle, ScanQRCodeAddActivity.class);
                break;
            }
            //营销中心-首页
            case 2000:
                ActivityUtils.startActivity(MarketingMainActivity.class);
                break;
            // Only marks 1 and 4 open a screen; any other mark under sign 2001 falls through and
            // opens nothing. Sign 2002 works the same way with marks 4, 5 and 9.
            case 2001:
                switch (markId) {
                    //加群好友
                    case 1:
                        ActivityUtils.startActivity(AddGroupFriendActivity.class);
                        break;
                    //加人脉好友
                    case 4:
                        ActivityUtils.startActivity(AddConnectionFriendActivity.class);
                        break;
                }
                break;
            case 2002:
                switch (markId) {
                    case 4:
                        ActivityUtils.startActivity(WelcomToJoinActivity.class);
                        break;
                    case 5:
                        ActivityUtils.startActivity(TurnMoreGroupActivity.class);
                        break;
                    case 9:
                        ActivityUtils.startActivity(TurnCardAutoActivity.class);
                        break;
                }
                break;
            // Sign 2003 is accepted but has no action, so it does not reach the browser fallback
            // either.
            case 2003:
                break;
            case 6001:
                //微信群
                ActivityUtils.startActivity(WechatGroupActivity.class);
                break;
            case 6002:
                //微信名片
                ActivityUtils.startActivity(WechatUserActivity.class);
                break;
            case 6003:
                //qq
                bundle.putInt("tab_index", markId < 1 ? 1 : markId);
                ActivityUtils.startActivity(bundle, QQUserGroupActivity.class);
                break;
            // Unlike 6005 and 6006, which also open MainActivity tabs, this case has no login
            // check.
            case 6004:
                bundle.putInt("tab_index", 3);
                ActivityUtils.startActivity(bundle, MainActivity.class);
                break;
            case 6005:
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                bundle.putInt("tab_index", 1);
                ActivityUtils.startActivity(bundle, MainActivity.class);
                break;
            case 6006:
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                bundle.putInt("tab_index", 2);
                ActivityUtils.startActivity(bundle, MainActivity.class);
                break;
            case 6007:
                //扫我的名片
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                bundle.putInt("scene_type", 1);
                ActivityUtils.startActivity(bundle, ScanQRCodeActivity.class);
                break;
            case 6008:
                //求人脉列表
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ActivityUtils.startActivity(ContactActivity.class);
                break;
            case 6009:
                //通讯录页面
                ActivityUtils.startActivity(MobileContactActivity.class);
                break;
            case 6010: {
                //分享邀请好友
                String shareTxt = "影响力，注册每天获得千万级爆光量，精准引流，让生意更好做。【" + CloudH5.BASE_URL + "】";
                String imgUrl = CloudH5.CLOUD_LOGO_NET;
                String urlTxt = CloudH5.BASE_URL;
                // The incoming url is only logged; the shared link and text always use
                // CloudH5.BASE_URL.
                LogUtils.e("微信邀请链接--" + url);
                ShareService.shareImage(ActivityUtils.getTopActivity()
                        , LibConstants.Type.WEIXIN
                        , "我正在使用云拓，一款商务必备工具，传播高效、便捷、极速扩大生意的"
                        , shareTxt, imgUrl, urlTxt);
                break;
            }
            case 6011:
                //创建群名片
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ActivityUtils.startActivity(CreateFaceGroupActivity.class);
                break;
            case 6012:
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // Cases 6012 to 6015 all open card details, passing detail types 2, 1, 4 and 3
                // respectively, with the mark ID converted to a string as the record id.
                CardDetailsActivity.gotoDetails(ActivityUtils.getTopActivity(), 2, markId + "");
                break;
            case 6013:
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                CardDetailsActivity.gotoDetails(ActivityUtils.getTopActivity(), 1, markId + "");
                break;
            case 6014:
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                CardDetailsActivity.gotoDetails(ActivityUtils.getTopActivity(), 4, markId + "");
                break;
            case 6015:
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                CardDetailsActivity.gotoDetails(ActivityUtils.getTopActivity(), 3, markId + "");
                break;
            case 6016:
                //资讯列表
                ActivityUtils.startActivity(NewsListActivity.class);
                break;
            case 6017:
                //二维码
                if (!CloudMemberUtil.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ActivityUtils.startActivity(QRCodeCardActivity.class);
                break;
            case 6018:
                //活动详情
                ActivityDetailsActivity.gotoActivityDetails(markId + "");
                break;
            case 6019:
                //活动广场
                ActivityUtils.startActivity(ActivitySquareListActivity.class);
                break;
            case 6020:
                //我的活动
                ActivityUtils.startActivity(MyActivity.class);
                break;
            // The two IDs go into the bundle so the browser page receives them along with the URL.
            case 6666:
                bundle.putInt("sign_id", signId);
                bundle.putInt("mark_id", markId);
                goJumph5(url, bundle, title);
                break;
            // Any unlisted sign, including 0, is treated as a web link and sent to goJumph5.
            default:
                goJumph5(url, bundle, title);
        }
    }

    /**
     * Opens url in CloudBrowserActivity, using the bundle the caller supplies so that extras set
     * earlier travel with it. An empty or null url opens no page.
     */
    public static void goJumph5(String url, Bundle bundle, String title) {
        if (!StringUtils.isEmpty(url)) {
            // title must not be null once url is non-empty. A title such as "第三方订单" becomes the
            // page title "我的-订单".
            if (title.contains("第三方")) {
                bundle.putString("cloud_title", "我的-" + title.replace("第三方", ""));
            }
            // Anything that does not pass as a full URL is treated as a path under the site root,
            // so "news/1.html" becomes CloudH5.BASE_URL + "news/1.html".
            if (!RegexUtils.isURL(url)) {
                url = CloudH5.BASE_URL + url;
            }
            bundle.putString("url", url);
            ActivityUtils.startActivity(bundle, CloudBrowserActivity.class);
            return;
        }
        // With an empty url, MainActivity is brought up only when the app is in the background; in
        // the foreground the call does nothing.
        if (!AppUtils.isAppForeground()) {
            ActivityUtils.startActivity(MainActivity.class);
        }
    }

    /**
     * 请求url地址跳转H5
     */
    public static void callAppAdSkip(BaseActivity activity, String url) {
        // Delegates without finishing the calling activity.
        callAppAdSkip(activity, url, false);
    }

    /**
     * 请求url地址跳转H5
     */
    public static void callAppAdSkip(BaseActivity activity, String url, boolean isFinish) {
        // Three outcomes are possible. An empty URL does nothing, and a URL outside the site goes
        // straight to the browser. A site URL is resolved by the server into a sign/mark pair.
        // isFinish closes the caller after each outcome except a failed request.
        LogUtils.e("callAppAdSkip==" + url);
        if (StringUtils.isEmpty(url)) {
            if (isFinish) {
                activity.finish();
            }
            return;
        }
        // goSignMark(0, 0, url) lands in the default branch with an empty title, so it simply
        // opens the link in the browser.
        if (!url.startsWith(CloudH5.BASE_URL)) {
            goSignMark(0, 0, url);
            if (isFinish) {
                activity.finish();
            }
            return;
        }
        // The loading dialog shown here is dismissed only in onFinished, so every request path
        // must reach that callback to clear it.
        activity.showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("skipUrl", url);
        CloudHttpUtil.sendHttpPostCache(activity, CloudApi.CALL_APP_SKIP, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("----" + result);
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // If the response has no "data" object, the next line throws a
                    // NullPointerException, which the catch below turns into the browser fallback.
                    object = object.optJSONObject("data");
                    int signId = object.optInt("signId");
                    int markId = object.optInt("markId");
                    // optInt returns 0 for a missing field, so a response without signId takes the
                    // default branch and opens the URL in the browser.
                    goSignMark(signId, markId, url);
                    if (isFinish) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    // Any parse failure still opens the original URL as a plain web page, so the
                    // user is not left without navigation.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    ActivityUtils.startActivity(bundle, CloudBrowserActivity.class);
                    if (isFinish) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (activity == null) {
                    return;
                }
                // On failure only a toast is shown, and the caller is not finished even when
                // isFinish is true.
                ToastUtils.showShort(message);
            }

            @Override
            public void onFinished() {
                if (activity == null) {
                    return;
                }
                activity.dissmissDialog();
            }
        });
    }
}
