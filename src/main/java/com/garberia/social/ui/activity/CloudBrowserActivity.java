/*
 * Hosts web pages in an X5 WebView with a title bar, pull-to-refresh and a share button, and
 * exposes this activity to page scripts under the name "android". Most @JavascriptInterface
 * methods only store data in fields or wrap it in a Message for handler, whose switch does the UI
 * work on the main thread: login, payment, app pages, sharing, contacts and logout. Pages load
 * through goJumpUrl, which adds token and location headers for base-URL pages. When a page reaches
 * 100% the chrome client runs scripts so the page can report its refresh and share settings back
 * through the same bridge. Long-pressing an image offers save or share; the saved file then goes
 * to in-app chat, moments or the system share sheet, and EventBus events for logout, login, share
 * and payment reload or close the page.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.callback.CustomWebViewClient;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.bean.SignidMarkidBean;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.event.CloudLoginEvent;
import com.garberia.social.data.event.DeleteSessionEvent;
import com.garberia.social.data.event.PayCompleteEvent;
import com.garberia.social.data.event.TIMLoginOutEvent;
import com.garberia.social.ui.popwindow.ItemLongClickedPopWindow;
import com.garberia.social.uikit.TUIKit;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DebugToastUtil;
import com.garberia.social.utils.DialogUtil;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.data.event.ShareResultEvent;
import com.brilelin.frame.dialog.DialogShareMarket;
import com.brilelin.frame.service.ShareService;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ObserWebView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 应用中所有web页入口
 */
public class CloudBrowserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, EasyPermissions.PermissionCallbacks, DialogShareMarket.OnItemClickListener {
    /**
     * Title bar container; init pushes it below the status bar, and a page hides it by calling
     * appHideNavBar.
     */
    @BindView(2131427843)
    RelativeLayout rlTitleBar;
    /**
     * Starts with the intent's "cloud_title" extra, then each non-empty title the page reports
     * replaces it in onReceivedTitle.
     */
    @BindView(2131428169)
    TextView tvTitleBar;
    /**
     * Share button. Its visibility comes from the "browser_share" extra, from JS_SHARE_SHOW and
     * from the page's share JSON, and it is hidden again each time a page finishes loading.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Load progress, fed by onProgressChanged and hidden when progress reaches 100.
     */
    @BindView(2131427774)
    ProgressBar pb;
    /**
     * Reports scroll offsets so pull-to-refresh can be allowed only while the page is at the top.
     */
    @BindView(2131428221)
    ObserWebView webView;
    /**
     * Pull-to-refresh wrapper; enabled only when isCanRefresh is 1 and the page is scrolled to the
     * top.
     */
    @BindView(2131427803)
    VpSwipeRefreshLayout refresh;
    /**
     * Created again on every setListeners call, so a new intent also gets a new client.
     */
    CustomWebViewClient client;

    private String title = "";
    /**
     * The address goJumpUrl loads; replaced by the intent, by appOpenUrlWithIn and by
     * onCloudLoginEvent before each load.
     */
    private String webUrl = "";

    /**
     * Request code shared by all three file-chooser paths; onActivityResult answers only results
     * carrying it.
     */
    public static final int REQUEST_FILE_PICKER = 1;

    /**
     * When true, tvRight shares at once through share2net; when false it first asks the page for
     * share info.
     */
    private boolean isShare = false;
    /**
     * Fallback share image from the intent, used only when the page gave no shareImg.
     */
    private String shareImgUrl = "";

    public final int SHARE_TYPE_1 = 1;
    public final int SHARE_TYPE_2 = 2;
    public final int SHARE_TYPE_3 = 3;
    public final int SHARE_TYPE_4 = 4;
    /**
     * Set to 0 by default from the intent, and to 1 by default when the page's share JSON has no
     * shareType.
     */
    public int shareType = SHARE_TYPE_1;

    /**
     * Single-Uri upload callback from the openFileChooser overloads; answered once in
     * onActivityResult and then cleared.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-Uri upload callback from onShowFileChooser; answered once in onActivityResultAboveL
     * and then cleared.
     */
    public ValueCallback<Uri[]> mUploadMessages;
    /**
     * Save/share popup shown on a long press over an image.
     */
    private ItemLongClickedPopWindow longClickedPopWindow;

    private Drawable sharDrawable;

    /**
     * Headers sent with base-URL loads. Channel, API version and location are fixed in init, while
     * goJumpUrl writes the token again before every load.
     */
    private HashMap<String, String> tokenHM;

    /****************************** JS_METHOD start**********************************************/
    private static final int JS_SHARE_INFO = 201; //js调用的分享
    private static final int JS_SHARE_SHOW = 202; //js控制分享按钮的显示
    private static final int JS_OPEN_LOGIN = 203; //js调登录页
    private static final int JS_OPEN_SHARE = 204; //js调分享页
    private static final int JS_OPEN_APP_ORDER_PAY = 205; //js调app的支付
    private static final int JS_OPEN_APP_NAV_BACK = 206; //js调app的返回
    private static final int JS_OPEN_APP_INDEX = 207; //js调app首页
    private static final int JS_OPEN_APP_HIDE_NAV_BAR = 208; //js调app关闭标题
    private static final int JS_OPEN_APP_NAV_PAGE = 209; //js调app页面
    private static final int JS_OPEN_APP_USER = 211; //js调我的页面
    private static final int JS_OPEN_APP_KEFU = 212; //客服

    /****************************** APP_METHOD start**********************************************/
    //安卓方法
    private static final int APP_GET_JS_SHARE_INFO = 301; //获取js分享信息
    /**
     * Posted by appOpenUrlWithIn with a 100 ms delay to load the new webUrl.
     */
    private static final int APP_GO_JUMP_URL = 302;
    private static final int APP_GO_BACK_WEB_VIEW = 303; //返回
    private static final int APP_REFRESH_CAN_REFRESH = 304;//是否可以刷新
    private static final int APP_SAVE_CONTACTS = 305; //保存通讯录
    /**
     * Scrolls to the top and reloads; posted 300 ms after a contacts save and 800 ms after a
     * successful share when the page asked for it.
     */
    private static final int APP_REFRESH_WEB = 306;
    private static final int APP_SHOW_TOAST = 307; //弹出Toast
    public static final int APP_2_DETAIL = 308; //跳转七天广告详情页
    public static final int APP_SIGN_JUMP = 309; //跳活动页
    public static final int APP_SHARE_WX = 310; //微信分享
    public static final int JS_LOGIN_OUT = 311; //退出登录
    public static final int JS_FINISH_PAGE = 312; //关闭当前h5
    public static final int JS_DELETE_CONVERSATION = 313; //删除会话后回到首页

    /**
     * Runs on the thread that builds the activity, which is the main thread, so page-bridge calls
     * that arrive on the bridge thread post here instead of touching views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A new Intent and Bundle are made for every message, even though only some cases use
            // them.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            switch (msg.what) {
                case JS_SHARE_SHOW:
                    // Only arg1 == 1 shows the share button; any other value hides it.
                    if (msg.arg1 == 1) {
                        tvRight.setVisibility(View.VISIBLE);
                    } else {
                        tvRight.setVisibility(View.GONE);
                    }
                    break;
                case JS_OPEN_LOGIN:
                    // Schedules a step back in page history, or finish when there is none, 30 ms
                    // later; stored user info is cleared before login opens.
                    handler.sendEmptyMessageDelayed(APP_GO_BACK_WEB_VIEW, 30);
                    CloudMemberUtil.cleanUserInfo();
                    openActivity(LoginActivity.class);
                    break;
                case JS_OPEN_SHARE:
                    // Runs the share-info script in the page and shows loading. 150 ms later
                    // share2net uses whatever js share fields are set by then, so a page reply
                    // that arrives after the delay does not reach this share.
                    webView.loadUrl(CloudH5.JS_SHARE_INFO);
                    showLodingDialog();
                    handler.sendEmptyMessageDelayed(JS_SHARE_INFO, 150);
                    break;
                case APP_GO_BACK_WEB_VIEW:
                    backWebView();
                    break;
                case JS_OPEN_APP_KEFU:
                    LogUtils.d("APP_OPEN_KEFU===" + webView.getUrl());
                    break;
                case JS_OPEN_APP_ORDER_PAY://app支付
                    // The JSON comes from appOpenOrderPay. A parse failure is only logged, and the
                    // pay screen does not open.
                    String payJson = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(payJson);
                        // optInt gives 0 and optString gives "" for missing keys, so a JSON
                        // without "scene" goes down the non-1 branch.
                        int sceneType = jsonObject.optInt("scene");
                        String orderId = jsonObject.optString("orderId");
                        String callbackUrl = jsonObject.optString("callbackUrl");

                        bundle.putInt("scene_type", sceneType);
                        bundle.putString("order_id", orderId);
                        bundle.putString("url", callbackUrl);
                        openActivity(OrderPayActivity.class, bundle);

                        LogUtils.i("---" + payJson);
                        // For scene 1 the page stays open only on order detail or order list
                        // pages. For example ".../Distribut/MyOrderList" lowercases to a match and
                        // stays; any other URL steps back 300 ms after the pay screen opens. A
                        // null current URL throws inside this try and is only logged.
                        if (sceneType == 1) {
                            String urlSt = webView.getUrl().toLowerCase();
                            if (urlSt.contains("distribut" + "/" + "myorderdetail/id")
                                    || urlSt.contains("distribut" + "/" + "myorderlist")) {
                            } else {
                                handler.sendEmptyMessageDelayed(APP_GO_BACK_WEB_VIEW, 300);
                            }
                        } else {
                            handler.sendEmptyMessageDelayed(APP_GO_BACK_WEB_VIEW, 300);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }
                    break;
                case JS_OPEN_APP_NAV_BACK://app nav返回
                    backWebView();
                    break;
                case JS_OPEN_APP_INDEX://app 首页
                    // Tab 0 of the main screen; this browser finishes after starting it.
                    bundle.putInt("tab_index", 0);
                    openActivityThenKill(MainActivity.class, bundle);
                    break;
                case JS_OPEN_APP_HIDE_NAV_BAR://关闭title
                    rlTitleBar.setVisibility(View.GONE);
                    break;
                case JS_OPEN_APP_USER://我的页面
                    // Tab 4 of the main screen; this browser stays in the back stack.
                    bundle.putInt("tab_index", 4);
                    openActivity(MainActivity.class, bundle);
                    break;
                case JS_OPEN_APP_NAV_PAGE:
                    try {
                        String data = (String) msg.obj;
                        // The page's string is parsed as a URI, and setPackage limits resolution
                        // to this app's own activities. A null string or no matching activity
                        // throws, and the exception is only logged.
                        intent.setData(Uri.parse(data));
                        intent.setPackage(getPackageName());
                        // 打开app的标志
                        intent.putExtra("from_browser", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage());
                    }
                    break;
                case APP_GET_JS_SHARE_INFO:
                    String shareJson = (String) msg.obj;
                    try {
                        // Every field below is overwritten on each call. Because missing keys fall
                        // back to the opt defaults, a JSON with only "shareTitle" also resets the
                        // image, URL, content and goods fields to "" or 0.
                        JSONObject jsonObject = new JSONObject(shareJson);
                        jsShareTitle = jsonObject.optString("shareTitle");
                        jsShareImg = jsonObject.optString("shareImg");
                        jsShareUrl = jsonObject.optString("shareUrl");
                        jsShareContent = jsonObject.optString("shareText");
                        jsIsCallRefresh = jsonObject.optInt("isCallRefresh");
                        String error = jsonObject.optString("error");
                        // The key is "isToker" and the default here is 0, while the field starts
                        // at 1. So once a page reports without this key, share2net switches from
                        // the page's share URL to the login-encoded current URL.
                        isJsToken = jsonObject.optInt("isToker", 0);
                        isOnlyWX = jsonObject.optInt("isOnlyWX", 0);
                        shareType = jsonObject.optInt("shareType", 1);//1:网页分享，2：小程序，3：拼团，4普通商品，5拼团商品，6秒杀商品，7满减（打折），8满减（送礼）
                        goodsStatus = jsonObject.optInt("goodsStatus", 0);//根据商品状态来确定分享样式0：不展示，1：上架，2：下架
                        activityType = jsonObject.optInt("activityType", 0);//1:秒杀，2：满减
                        price = jsonObject.optString("price");//如果是活动价就是活动价格,普通商价就是普通价格
                        origlnalPrice = jsonObject.optString("originalPrice");//是否是活动价,如果不为空就是活动价格
                        timeOutStr = jsonObject.optString("timeOutStr");//秒杀的秒数
                        couponPrice = jsonObject.optString("couponPrice");//是否是满减的折扣,如果非空则是满减折扣金额
                        selfPrice = jsonObject.optString("selfPrice");//立省多少钱
                        goodsTypeStr = jsonObject.optString("goodsTypeStr");//分享商品的描述
                        goodsImage = jsonObject.optString("goodsImage");//商品主图
                        goodsTitle = jsonObject.optString("goodsTitle");//商品主题
                        goodsImageList = jsonObject.optJSONArray("goodsImageList");//商品图片
                        // isShare 1 both shows the button and makes it share directly, without
                        // asking the page again.
                        int jsIsShare = jsonObject.optInt("isShare");//native直接选中,不需要点击分享
                        if (jsIsShare == 1) {
                            isShare = true;
                            tvRight.setVisibility(View.VISIBLE);
                        } else {
                            isShare = false;
                            tvRight.setVisibility(View.GONE);
                        }
                        isShareImg = jsonObject.optInt("isShareImg");//分享的是图片
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.getMessage());
                    }
                    break;
                case APP_REFRESH_CAN_REFRESH:
                    // The value was stored by appCanRefresh 500 ms earlier; any value other than 1
                    // disables pull-to-refresh.
                    refresh.setEnabled(isCanRefresh == 1);
                    break;
                case APP_SAVE_CONTACTS:
                    // save2Contacts dismisses the loading dialog opened by appSaveContacts, and
                    // the page reloads 300 ms later.
                    save2Contacts();
                    handler.sendEmptyMessageDelayed(APP_REFRESH_WEB, 300);
                    break;
                case APP_GO_JUMP_URL:
                    // Dismisses any loading dialog before the new address loads.
                    dissmissDialog();
                    goJumpUrl();
                    break;
                case APP_REFRESH_WEB:
                    LogUtils.d("APP_REFRESH_WEB===" + webView.getUrl());
                    webView.scrollTo(0, 0);
                    onRefresh();
                    break;
                case JS_SHARE_INFO:
                    dissmissDialog();
                    // Runs 150 ms after JS_OPEN_SHARE, giving the page time to answer through
                    // getJSShareInfo.
                    share2net();
                    break;
                case APP_SHOW_TOAST:
                    ToastUtils.showShort((String) msg.obj);
                    break;
                case JS_FINISH_PAGE:
                    finish();
                    break;
                case JS_DELETE_CONVERSATION:
                    // Runs 200 ms after deleteConversation posts the delete event, then opens tab
                    // 1 of the main screen.
                    dissmissDialog();
                    bundle.putInt("tab_index", 1);
                    start(MainActivity.class, bundle);
                    break;
                case APP_SIGN_JUMP:
                    // The bean is built by either callAppAdSkip overload.
                    SignidMarkidBean bean = (SignidMarkidBean) msg.obj;
                    SignMarkJumpHelper.goSignMark(bean.getSignId(), bean.getMarkId(), bean.getDetailUrl());
                    break;
                case APP_SHARE_WX:
                    // Shares only when the messaging app with this package is installed; otherwise
                    // it shows an install prompt.
                    if (AppUtils.isAppInstalled("com.tencent.mm")) {
                        try {
                            String wxJson = (String) msg.obj;
                            JSONObject jsonObject = new JSONObject(wxJson);
                            String cloud_title = jsonObject.optString("cloud_title");
                            String content = jsonObject.optString("content");
                            String imageUrl = jsonObject.optString("imageUrl");
                            String shareUrl = jsonObject.optString("shareUrl");
                            // The four JSON fields are passed in order as title, text, image and
                            // link; missing ones become "".
                            ShareService.shareImage(mActivity, LibConstants.Type.WEIXIN, cloud_title, content, imageUrl,
                                    shareUrl);
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }
                    } else {
                        ToastUtils.showShort(R.string.str_need_install_app_wx);
                    }
                    break;
                case JS_LOGIN_OUT:
                    // Asks for confirmation first. On confirm it shows loading and logs out of the
                    // IM SDK, and the outcome arrives as TIMLoginOutEvent in onTIMLoginOutEvent,
                    // which dismisses the loading dialog.
                    DialogUtil.showDialog2Btn(CloudBrowserActivity.this, getString(R.string.warm_prompt),
                            getString(R.string.user_exit_login), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    showLodingDialog();
                                    TUIKit.logoutTim();
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    };
    /**********************************************************************************************/

    private String jsShareTitle = "";
    /**
     * Page-supplied share values; share2net prefers each one when it is non-empty over the page
     * title and the intent image.
     */
    private String jsShareImg = "";
    private String jsShareUrl = "";
    private String jsShareContent = "";
    /**
     * When 1, a successful ShareResultEvent reloads the page; it is reset to 0 during any load
     * below 100%.
     */
    private int jsIsCallRefresh = 0;
    private int isShareImg = 0;
    /**
     * 1 means the page's share URL, encrypted, or else the current URL is shared; any other value
     * shares encrypLoginUrl of the current URL.
     */
    private int isJsToken = 1;
    private int isOnlyWX = 0;

    /**
     * Image address from the last long press. It may be a network URL or a data:image base64 URI,
     * and downLoadImg branches on which one it is.
     */
    private String longClickUrl = "";
    /**
     * Routes the saved image: true opens the share dialog, false only toasts the saved path.
     */
    private boolean shareLocal = false;
    /**
     * The page's refresh permission; 1 allows pull-to-refresh while scrolled to the top.
     */
    private int isCanRefresh = 1;
    /**
     * Path of the last saved image. It is cleared on each popup click so a failed save cannot
     * reuse an older path.
     */
    private String filePath = "";
    private JSONArray goodsImageList;
    private int goodsStatus = 1;//根据商品状态来确定分享样式0：不展示，1：上架，2：下架
    private int activityType = 0;//1:秒杀，2：满减
    private String price = "";//如果是活动价就是活动价格,普通商价就是普通价格
    private String origlnalPrice = "";//是否是活动价,如果不为空就是活动价格
    private String timeOutStr = "";//秒杀的秒数
    private String couponPrice = "";//是否是满减的折扣,如果非空则是满减折扣金额
    private String selfPrice = "";//立省多少钱
    private String goodsTypeStr = "";//分享商品的描述
    private String goodsImage = "";//商品主图
    private String goodsTitle = "";//商品主题
    /**
     * Share-target dialog for a saved image; item clicks come back to onItemClick.
     */
    private DialogShareMarket shareMarket;
    /**
     * Target chosen in shareMarket; stored before share2Local switches on it.
     */
    private LibConstants.Type sharePosition;
    /**
     * Contact card JSON kept by appSaveContacts until the delayed save runs.
     */
    private String contactsJson;
    private int signId;
    private int mardId;

    /**
     * Besides returning the layout, sets a white status bar with dark icons.
     */
    @Override
    protected int getLayoutID() {
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        return R.layout.cloud_activity_browser;
    }

    /**
     * Prepares the fixed request headers and the WebView settings before initData reads the
     * intent; the page itself is loaded later in setListeners.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void init() {
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitleBar);
        // Location values come from stored preferences at creation time and are not refreshed
        // during this activity's life.
        tokenHM = new HashMap<>(16);
        String latitude = SPUtils.getInstance().getString("latitude");
        String longitude = SPUtils.getInstance().getString("longitude");
        tokenHM.put("Garberia-Latitude", latitude);
        tokenHM.put("Garberia-Longitude", longitude);
        tokenHM.put("Channel-Code", CloudConstants.VALUE_CHANNEL);
        tokenHM.put("Api-Version", CloudApi.API_VERSION);
        refresh.setColorSchemeResources(CloudAppConfig.colors);
        WidgetHelp.setWebviewSettings(webView);
        initData();
    }

    /**
     * Reads the launch extras: a missing title becomes "", shareType defaults to 0 and sign/mark
     * ids default to 0. It also builds the long-press popup and the share dialog that setListeners
     * wires up.
     */
    private void initData() {
        sharDrawable = getResources().getDrawable(R.drawable.icon_share_right);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        sharDrawable.setBounds(0, 0, sharDrawable.getMinimumWidth(), sharDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(sharDrawable, null, null, null);
        title = getIntent().getStringExtra("cloud_title");
        title = (title == null) ? "" : title;
        tvTitleBar.setText(title);
        tvClose.setVisibility(View.VISIBLE);
        webUrl = getIntent().getStringExtra("url");
        shareImgUrl = getIntent().getStringExtra("browser_share_img");
        isShare = getIntent().getBooleanExtra("browser_share", false);
        shareType = getIntent().getIntExtra("browser_share_type", 0);
        signId = getIntent().getIntExtra("sign_id", 0);
        mardId = getIntent().getIntExtra("mark_id", 0);
        if (isShare) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        longClickedPopWindow = new ItemLongClickedPopWindow(this, 5, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LogUtils.i("webview--URL-->" + webUrl);
        shareMarket = new DialogShareMarket(this, 0);
        shareMarket.setTopLogo(R.drawable.icon_login_logo_cloud);
        shareMarket.initShareData();
    }

    /**
     * Re-reads only title, URL and share extras from the new intent; the sign and mark ids keep
     * their first values. setListeners then rebuilds the web clients and loads the new URL.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        title = intent.getStringExtra("cloud_title");
        title = (title == null) ? "" : title;
        tvTitleBar.setText(title);
        tvClose.setVisibility(View.VISIBLE);
        webUrl = intent.getStringExtra("url");
        shareImgUrl = intent.getStringExtra("browser_share_img");
        isShare = intent.getBooleanExtra("browser_share", false);
        shareType = intent.getIntExtra("browser_share_type", 0);
        setListeners();
    }

    /**
     * Wires refresh, the popup and web clients, then loads webUrl. The client and bridge are
     * attached before the first load so its first page already has them; an empty URL toasts and
     * closes the screen.
     */
    @Override
    protected void setListeners() {
        refresh.setOnRefreshListener(this);

        if (shareMarket != null) {
            shareMarket.setOnItemClickListener(this);
        }

        //弹出框
        longClickedPopWindow.getView(R.id.tv_save_img).setOnClickListener(this);
        longClickedPopWindow.getView(R.id.tv_share).setOnClickListener(this);

        client = new CustomWebViewClient(this, refresh, false);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new CustomChromeClient());
        webView.setDownloadListener(new CustomDownLoadListener());
        // Every @JavascriptInterface method of this activity becomes callable from page scripts as
        // window.android.
        webView.addJavascriptInterface(this, "android");

        webView.setOnScrollChangedCallback(new ObserWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int x, int y) {
                // Pull-to-refresh works only at scroll offset 0 and only when the page allowed it.
                refresh.setEnabled(isCanRefresh == 1 && y == 0);
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                //touch result
                IX5WebViewBase.HitTestResult touchResult = webView.getX5HitTestResult();
                // Only hit types 5 and 8 open the save/share popup, using the hit's extra as the
                // image address; other long presses return false and fall through to default
                // handling.
                int type = touchResult.getType();
                LogUtils.i("onLongClick--type==" + type);
                if (type == 5 || type == 8) {
                    longClickUrl = touchResult.getExtra();
                    LogUtils.i(longClickUrl);
                    longClickedPopWindow.showAtLocation(refresh, Gravity.CENTER, 0, 0);
                    // The popup's share button sets this back to true, so a plain long press
                    // defaults to saving.
                    shareLocal = false;
                    return true;
                }
                return false;
            }
        });

        // A URL containing the base URL is checked first, so a base-URL page containing "tel:"
        // still loads. A "tel:" URL elsewhere opens the dialer and closes this screen; every other
        // URL loads as well.
        if (!StringUtils.isEmpty(webUrl)) {
            if (webUrl.contains(CloudH5.BASE_URL)) {
                goJumpUrl();
            } else if (webUrl.contains("tel:")) {
                Intent intentTel = new Intent(Intent.ACTION_DIAL, Uri.parse(webUrl));
                intentTel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intentTel);
                finish();
            } else {
                //其他页面同样直接加载
                goJumpUrl();
            }
        } else {
            ToastUtils.showShort(R.string.lib_down_load_error);
            finish();
        }
        webView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any state changes.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        filePath = "";
        if (i == R.id.tv_save_img) {
            downLoadImg();
            longClickedPopWindow.dismiss();

        } else if (i == R.id.tv_share) {
            longClickedPopWindow.dismiss();
            // shareLocal is set before downLoadImg so the download's completion opens the share
            // dialog instead of a toast.
            shareLocal = true;
            downLoadImg();
        }
    }

    @OnClick({ R.id.tv_back, R.id.tv_close, R.id.tv_right })
    public void onViewClicked(View view) {
        // Back steps through page history, or closes when there is none. Close always finishes,
        // and the share button either shares now or asks the page first, depending on isShare.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_back) {
            backWebView();
        } else if (i == R.id.tv_close) {
            finish();
        } else if (i == R.id.tv_right) {
            if (isShare) {
                share2net();
            } else {
                handler.sendEmptyMessage(JS_OPEN_SHARE);
            }
        }
    }

    @Override
    public void onItemClick(LibConstants.Type position) {
        // Stored first because share2Local switches on the field rather than the argument; SAVE
        // only repeats the saved path.
        sharePosition = position;
        switch (position) {
            case SAVE:
                ToastUtil.showShort(getString(R.string.img_save_phone_path, filePath));
                break;
            default:
                share2Local();
                break;
        }
    }

    private void share2net() {
        String shareUrl;
        String imgUrl;
        String content;
        String title;

        String url = webView.getUrl();

        // Sharing needs a logged-in user; otherwise login opens and nothing is shared.
        if (CloudMemberUtil.isLogin() == false) {
            start(LoginActivity.class);
            return;
        }
        // Example with no page values and isJsToken 1: the title is formatted from the page title,
        // the link is the current URL, and the content is formatted from that title and link.
        title = getString(R.string.share_title, webView.getTitle());

        if (!StringUtils.isEmpty(jsShareTitle)) {
            title = jsShareTitle;
        }
        // The page's image wins; the intent's browser_share_img is used only when the page sent
        // none.
        imgUrl = jsShareImg;
        if (StringUtils.isEmpty(imgUrl)) {
            imgUrl = shareImgUrl;
        }
        //是否是js的token，如果是就传js的，如果不是，拼接自己的token和userid
        if (isJsToken == 1) {
            //未提供分享链接时使用当前网页地址
            shareUrl = StringUtils.isEmpty(jsShareUrl) ? url : StringUtil.encrypShareUrl(jsShareUrl);
        } else {
            shareUrl = StringUtil.encrypLoginUrl(url);
        }

        if (!StringUtils.isEmpty(jsShareContent)) {
            content = jsShareContent;
        } else {
            if (!StringUtils.isEmpty(jsShareContent)) {
                content = jsShareContent;
            } else {
                content = getString(R.string.share_content, title, shareUrl);
            }
        }
        showShare(title, content, shareUrl, imgUrl);
    }

    /**
     * 打开登录页
     **/
    @JavascriptInterface
    public void jsOpenLogin() {
        // Same effect as appLogin: posts JS_OPEN_LOGIN so the UI work runs on the main thread.
        LogUtils.e("=====jsOpenLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    /**
     * 打开登录页
     **/
    @JavascriptInterface
    public void appLogin() {
        LogUtils.e("=====appLogin===");
        handler.sendEmptyMessage(JS_OPEN_LOGIN);
    }

    /**
     * 打开分享页面
     **/
    @JavascriptInterface
    public void jsOpenShare() {
        // Same effect as appShare: asks the page for share info, then shares 150 ms later.
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }

    /**
     * 打开分享页面
     **/
    @JavascriptInterface
    public void appShare() {
        LogUtils.e("=====jsOpenShare===");
        handler.sendEmptyMessage(JS_OPEN_SHARE);
    }

    /**
     * app左上角返回h5的返回上一页
     **/
    @JavascriptInterface
    public void appNavBack() {
        // Same as the back arrow: history back, or close at the first page.
        LogUtils.d("appNavBack===appNavBack");
        handler.sendEmptyMessage(JS_OPEN_APP_NAV_BACK);
    }

    /**
     * 打开app首页
     **/
    @JavascriptInterface
    public void appIndex() {
        // Opens tab 0 of the main screen and finishes this one.
        LogUtils.d("appIndex===appIndex");
        handler.sendEmptyMessage(JS_OPEN_APP_INDEX);
    }

    /**
     * 保存名片到通讯录
     **/
    @JavascriptInterface
    public void appSaveContacts(String contactsJson) {
        // The log line prints the previously stored JSON, not the argument. A null or empty
        // argument is ignored; otherwise loading shows and the save runs 50 ms later on the main
        // thread.
        LogUtils.i("=====contactsJson===" + this.contactsJson);
        if (!StringUtils.isEmpty(contactsJson)) {
            this.contactsJson = contactsJson;
            runOnUiThread(this::showLodingDialog);  // called on the page's JavaBridge thread
            handler.sendEmptyMessageDelayed(APP_SAVE_CONTACTS, 50);
        }
    }

    /**
     * 隐藏标题栏
     **/
    @JavascriptInterface
    public void appHideNavBar() {
        // Hides the whole title bar for the rest of this screen's life; nothing here shows it
        // again.
        LogUtils.d("appIndex===appIndex");
        handler.sendEmptyMessage(JS_OPEN_APP_HIDE_NAV_BAR);
    }

    /**
     * 是否展示右上角分享按钮
     **/
    @JavascriptInterface
    public void isShowShareImg(int isShow) {
        // Forwarded as arg1; only 1 shows the share button.
        LogUtils.d("show===" + isShow);
        Message msg = new Message();
        msg.what = JS_SHARE_SHOW;
        msg.arg1 = isShow;
        handler.sendMessage(msg);
    }

    /**
     * 调用即时通信，跟群聊
     **/
    @JavascriptInterface
    public void callAppTIM_GROUP(String groupId) {
        // Opens the group chat straight from the bridge call, without posting to handler.
        LogUtils.i("callAppTIM_GROUP===groupId==" + groupId);
        ChatActivity.startGroupChat(mContext, groupId);
    }

    /**
     * 调用即时通信，跟C2C聊天
     **/
    @JavascriptInterface
    public void callAppTIM_C2C(String userId) {
        LogUtils.i("callAppTIM_C2C===account==" + userId);
        // Double quotes are stripped, so "\"u1\"" becomes u1 before the chat opens.
        String account = userId;
        if (account.contains("\"")) {
            account = account.replaceAll("\"", "");
        }
        ChatActivity.startC2CChat(mContext, account);
    }

    /**
     * 调用即时通信，删除会话
     **/
    @JavascriptInterface
    public void deleteConversation(String userId) {
        // Loading shows on the UI thread and the delete event is posted at once; 200 ms later
        // JS_DELETE_CONVERSATION dismisses it and opens main tab 1.
        LogUtils.i("deleteConversation===account==" + userId);
        runOnUiThread(this::showLodingDialog);
        EventBusUtil.post(new DeleteSessionEvent(userId));
        Message message = new Message();
        message.what = JS_DELETE_CONVERSATION;
        message.obj = userId;
        handler.sendMessageDelayed(message, 200);
    }

    /**
     * h5打开群二维码页
     **/
    @JavascriptInterface
    public void callAppCloudGroupCode(String groupId) {
        // An empty group id does nothing; scene 1 opens the group's QR card.
        LogUtils.i("callAppCloudGroupCode===groupId==" + groupId);
        if (!StringUtils.isEmpty(groupId)) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene_type", 1);
            bundle.putString("group_id", groupId);
            start(QRCodeCardActivity.class, bundle);
        }
    }

    /**
     * h5打开个人二维码页
     **/
    @JavascriptInterface
    public void callAppCloudUserCode() {
        // Scene 2 opens the current user's own QR card; no id is needed.
        LogUtils.i("===callAppCloudUserCode===");
        Bundle bundle = new Bundle();
        bundle.putInt("scene_type", 2);
        start(QRCodeCardActivity.class, bundle);
    }

    /**
     * h5选择素材后返回给上一页
     **/
    @JavascriptInterface
    public void callAppSendMaterial(int materialType, String imgUrl, String greetingCardName) {
        // Returns the chosen material to the calling screen with result code 1003 and closes this
        // page.
        Intent intent = new Intent();
        intent.putExtra("material_type", materialType);
        intent.putExtra("img_url", imgUrl);
        intent.putExtra("greeting_card_name", greetingCardName);
        setResult(1003, intent);
        finish();
    }

    /********************* InterfaceJavascriptMethod start********************************************/

    /**
     * js传入分享标题和图片
     **/
    @JavascriptInterface
    public void getJSShareInfo(String titleStr, String imgUrl) {
        // Stores title and image directly; the share button shows unless both are empty.
        LogUtils.d("titleStr===" + titleStr + ";;;;imgUrl===" + imgUrl);
        this.jsShareTitle = titleStr;
        this.jsShareImg = imgUrl;
        Message msg = new Message();
        msg.what = JS_SHARE_SHOW;
        msg.arg1 = (StringUtil.isEmpty(titleStr) && StringUtil.isEmpty(imgUrl)) ? 0 : 1;
        handler.sendMessage(msg);
    }

    /**
     * js传入分享信息json
     **/
    @JavascriptInterface
    public void getJSShareInfo(String shareJson) {
        // The JSON is parsed on the main thread in the APP_GET_JS_SHARE_INFO case, which
        // overwrites all page share fields.
        LogUtils.i("shareJson===" + shareJson);
        Message msg = new Message();
        msg.what = APP_GET_JS_SHARE_INFO;
        msg.obj = shareJson;
        handler.sendMessage(msg);
    }

    /**
     * 判断什么时候能刷新
     **/
    @JavascriptInterface
    public void appCanRefresh(int canRefresh) {
        // The value is stored at once but applied 500 ms later. onProgressChanged may re-enable
        // refresh at the top in between.
        LogUtils.d("refresh===" + canRefresh);
        isCanRefresh = canRefresh;
        handler.sendEmptyMessageDelayed(APP_REFRESH_CAN_REFRESH, 500);
    }

    /**
     * app拉取支付
     **/
    @JavascriptInterface
    public void appOpenOrderPay(String payJson) {
        // Forwards the pay JSON to the handler, which opens the pay screen and may step back.
        LogUtils.d("payJson===" + payJson);
        DebugToastUtil.show("appOpenOrderPay");
        Message msg = new Message();
        msg.what = JS_OPEN_APP_ORDER_PAY;
        msg.obj = payJson;
        handler.sendMessage(msg);
    }

    /**
     * app跳自己的页面
     **/
    @JavascriptInterface
    public void appOpenNavPage(String payJson) {
        // Despite the parameter name, the handler parses this string as a URI for one of this
        // app's own pages.
        LogUtils.d("hostPath===" + payJson);
        Message msg = new Message();
        msg.what = JS_OPEN_APP_NAV_PAGE;
        msg.obj = payJson;
        handler.sendMessage(msg);
    }

    /**
     * 我的首页
     **/
    @JavascriptInterface
    public void appOpenMyMine() {
        // Opens tab 4 of the main screen without closing this page.
        LogUtils.d("appOpenMyWallet===appOpenMyWallet");
        handler.sendEmptyMessage(JS_OPEN_APP_USER);
    }

    /**
     * 客服
     **/
    @JavascriptInterface
    public void appOpenCallCenter() {
        // Only logs; the JS_OPEN_APP_KEFU handler case is not posted from here.
        LogUtils.d("===appOpenCallCenter");
    }

    /**
     * 客服
     **/
    @JavascriptInterface
    public void appOpenCallCenter(String s) {
        // Only logs the argument.
        LogUtils.i("===appOpenCallCenter" + s);
    }

    /**
     * 在当前页打开链接
     **/
    @JavascriptInterface
    public void appOpenUrlWithIn(String openUrl) {
        // webUrl is replaced at once and loaded 100 ms later through goJumpUrl, so base-URL pages
        // get the token headers.
        LogUtils.d("appOpenUrlWithIn===openUrl===" + openUrl);
        this.webUrl = openUrl;
        handler.sendEmptyMessageDelayed(APP_GO_JUMP_URL, 100);
    }

    /**
     * 七天活动跳转广告详情页
     **/
    @JavascriptInterface
    public void callAppAdSkip(int signId, int markId, String detailUrl) {
        // Posts to handler after 20 ms so SignMarkJumpHelper runs on the main thread.
        LogUtils.i("signId===" + signId + ";;;markId===" + markId + ";;;detailUrl===" + detailUrl);
        SignidMarkidBean bean = new SignidMarkidBean();
        bean.setSignId(signId);
        bean.setMarkId(markId);
        bean.setDetailUrl(detailUrl);

        Message msg = new Message();
        msg.what = APP_SIGN_JUMP;
        msg.obj = bean;
        handler.sendMessageDelayed(msg, 20);
    }

    /**
     * 七天活动跳转广告详情页
     **/
    @JavascriptInterface
    public void callAppAdSkip(String signId, String markId, String detailUrl) {
        // Integer.valueOf turns "12" into 12. A null or non-numeric id throws
        // NumberFormatException out of this bridge call, and then nothing is posted.
        LogUtils.i("signId===" + signId + "markId===" + markId + "detailUrl===" + detailUrl);
        SignidMarkidBean bean = new SignidMarkidBean();
        bean.setSignId(Integer.valueOf(signId));
        bean.setMarkId(Integer.valueOf(markId));
        bean.setDetailUrl(detailUrl);

        Message msg = new Message();
        msg.what = APP_SIGN_JUMP;
        msg.obj = bean;
        handler.sendMessageDelayed(msg, 20);
    }

    /**
     * 微信分享
     **/
    @JavascriptInterface
    public void callAppShareWeiXin(String shareJson) {
        // The JSON is parsed only on the main thread, after the install check.
        LogUtils.i("shareJson===" + shareJson);
        Message msg = new Message();
        msg.what = APP_SHARE_WX;
        msg.obj = shareJson;
        handler.sendMessage(msg);
    }

    /**
     * 弹出Toast
     **/
    @JavascriptInterface
    public void appShowToast(String msg) {
        // Toast text is taken as-is from the page.
        LogUtils.d("appShowToast======" + msg);
        Message message = new Message();
        message.what = APP_SHOW_TOAST;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * 关闭页
     **/
    @JavascriptInterface
    public void appFinishPage() {
        // Closes this page with no result set.
        LogUtils.d("appFinishPage======");
        handler.sendEmptyMessage(JS_FINISH_PAGE);
    }

    /**
     * 退出登录
     **/
    @JavascriptInterface
    public void jsCallAppLoginOut() {
        // Only asks for confirmation here; logout starts after the user agrees.
        LogUtils.d("======jsCallAppLoginOut");
        handler.sendEmptyMessage(JS_LOGIN_OUT);
    }
    /******************** InterfaceJavascriptMethod end ********************************************/

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Results go to the share SDK first, whatever the request code.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, i);
        if (requestCode == REQUEST_FILE_PICKER) {
            // With no pending upload callback there is nothing to answer.
            if (null == mUploadMessage && null == mUploadMessages)
                return;
            // Cancelled or data-less results become null, which tells the page that no file was
            // chosen.
            Uri result = i == null || resultCode != RESULT_OK ? null : i.getData();

            // The multi-Uri callback wins when both are set.
            if (mUploadMessages != null)
                //5.0系统以上的处理方式
                onActivityResultAboveL(requestCode, resultCode, i);
            else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_PICKER || mUploadMessages == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {

                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int j = 0; j < clipData.getItemCount(); j++) {
                        ClipData.Item item = clipData.getItemAt(j);
                        results[j] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[] { Uri.parse(dataString) };
            }
        }

        // Every path ends here: the callback is answered once, with null on cancel, and then
        // cleared so it cannot be answered again.
        mUploadMessages.onReceiveValue(results);
        mUploadMessages = null;
    }

    /**
     * 保存通讯录
     */
    private void save2Contacts() {
        // Dismisses the loading dialog from appSaveContacts first. getString throws for any
        // missing key among name, job, company, email and phone, and then no contact screen opens.
        dissmissDialog();
        try {
            JSONObject jsonObject = new JSONObject(contactsJson);
            String userName = jsonObject.getString("name");
            String jobTitle = jsonObject.getString("job");
            String company = jsonObject.getString("company");
            String email = jsonObject.getString("email");
            String phone = jsonObject.getString("phone");

            // Opens the system insert-contact screen prefilled; the contact is only saved if the
            // user confirms there.
            Intent intent = new Intent(Intent.ACTION_INSERT,
                    Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
            intent.setType("vnd.android.cursor.dir/person");
            intent.putExtra(ContactsContract.Intents.Insert.NAME, userName);//姓名
            // 职位
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jobTitle);
            // 公司
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, company);
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 返回上一页
     */
    private void backWebView() {
        // A null webView also just closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            LogUtils.d("canGoBack====" + webView.getTitle() + ";;;;webUrl==" + webView.getUrl());
        } else {
            finish();
        }
    }

    public void goJumpUrl() {
        // Headers are sent only for addresses isBaseUrl accepts, and the token is read fresh on
        // each load, so a new login token is used.
        if (CustomWebViewClient.isBaseUrl(webUrl)) {
            tokenHM.put("Garberia-Token", CloudMemberUtil.getToken());
            webView.loadUrl(webUrl, tokenHM);
        } else {
            webView.loadUrl(webUrl);
        }
        LogUtils.e("webview_url", webUrl);
    }

    @Override
    public void onRefresh() {
        // With no current URL there is nothing to reload, and the spinner is left to the web
        // client.
        if (webView != null && !StringUtils.isEmpty(webView.getUrl())) {
            LogUtils.i(webView.getUrl());
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the back arrow.
        backWebView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Deletes the WebView databases, detaches both clients, turns off JavaScript, clears the cache
     * and destroys the view; it must run only when the WebView is no longer needed.
     */
    private void removeCookie() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
        }
    }

    /**
     * Mirrors page load state into the title bar, progress bar and refresh control, and hands file
     * and location requests to the system.
     */
    private class CustomChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            LogUtils.d("onReceivedTitle===" + title);
            // Empty titles keep the previous text.
            if (tvTitleBar != null && !StringUtils.isEmpty(title)) {
                tvTitleBar.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pb != null) {
                // The previous progress is read before updating. The scripts run only when
                // progress first reaches 100, so 80→100 injects them and a repeated 100→100 does
                // not.
                int progressTemp = pb.getProgress();
                pb.setProgress(newProgress);
                // Re-enables refresh at the top on every progress tick; the page's own
                // appCanRefresh answer can disable it again later.
                if (refresh != null && !refresh.isEnabled() && webView.getWebScrollY() == 0)
                    refresh.setEnabled(true);
                //进度条的进度
                if (newProgress == 100) {
                    if (progressTemp != newProgress) {
                        // Hides the share button and asks the page afresh for its refresh and
                        // share settings; the page can show the button again through the bridge.
                        tvRight.setVisibility(View.GONE);
                        webView.loadUrl(CloudH5.JS_CAN_REFRESH);
                        webView.loadUrl(CloudH5.JS_SHARE_INFO);
                    }
                    pb.setVisibility(View.GONE);
                    refresh.setRefreshing(false);
                    view.setFocusableInTouchMode(true);
                    view.setFocusable(true);
                    view.requestFocus();
                } else {
                    // A share refresh request applies only to the page that set it.
                    if (jsIsCallRefresh != 0) {
                        jsIsCallRefresh = 0;
                    }
                    pb.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true means the chooser's result will be delivered later through
            // onActivityResult.
            mUploadMessages = filePathCallback;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);

            return true;
        }

        /**
         * Older single-Uri entry point; like the next overload it stores mUploadMessage and opens
         * an any-type chooser.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Location access is granted only to origins that isBaseUrl accepts, and the grant is
            // not remembered.
            callback.invoke(origin, CustomWebViewClient.isBaseUrl(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * Downloads are not saved here; the URL is handed to whatever app opens ACTION_VIEW.
     */
    private class CustomDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String s1, String contentDisposition, String mimetype,
                long contentLength) {
            try {
                // A null URL or no app able to open it ends in the catch, which shows a
                // download-failed toast.
                Uri uri = Uri.parse(url);
                Intent intentDownload = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentDownload);
            } catch (Exception e) {
                LogUtils.e("onDownloadStart", e.getMessage());
                ToastUtils.showShort(R.string.lib_down_load_error);
            }
        }

    }

    /**
     * Data URIs are decoded and saved here synchronously. Network images download into a generated
     * PNG path, and on success the gallery is updated and shareLocal chooses between the share
     * dialog and a toast.
     */
    private void downLoadImg() {
        showLodingDialog();
        if (longClickUrl.startsWith("data:image/") && longClickUrl.contains(";base64,")) {
            stringToBitmap(longClickUrl);
            dissmissDialog();

        } else {
            LogUtils.e("webviewdown-->" + longClickUrl);
            String dirPath = FileUtil.createFilePath();
            String fileName = FileUtil.createImgFileNamePng();
            CloudHttpUtil.downLoadFile(mActivity, longClickUrl, dirPath, fileName, new HttpCallback() {
                @Override
                public void onSuccess(String url, Object object) {
                    dissmissDialog();
                    File needUri = (File) object;
                    BitmapUtil.updateGallery(mContext, needUri);
                    // filePath must be set before shareMarket opens, because share2Local later
                    // reads it.
                    filePath = needUri.getAbsolutePath();
                    if (shareLocal) {
                        shareMarket.show(webView.getTitle(), webView.getTitle(), filePath);
                    } else {
                        ToastUtil.showShort(getString(R.string.img_save_phone_path, filePath));
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                }

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showShort(R.string.net_fail);
                }

                @Override
                public void onFinished() {
                    // Dismisses loading on every outcome, including failures that leave only the
                    // error toast.
                    dissmissDialog();
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTIMLoginOutEvent(TIMLoginOutEvent event) {
        // Ends the loading started in the logout dialog. A failed logout only dismisses it, while
        // success clears user info and restarts at the main screen.
        dissmissDialog();
        if (event.isSuccess) {
            CloudMemberUtil.cleanUserInfo();
            openActivityThenKill(MainActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudLoginEvent(CloudLoginEvent event) {
        LogUtils.i("event.isSuccess==" + event.isSuccess);
        // Captures the current page before reloading it. On a failed login the WebView cookies are
        // cleared first, so the page reloads logged out.
        webUrl = webView.getUrl();
        if (!event.isSuccess) {
            if (webView != null) {
                WidgetHelp.webViewRemoveCookie(mContext, webView);
            }
        }
        if (webView != null && !StringUtils.isEmpty(webUrl)) {
            goJumpUrl();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ShareResultEvent event) {
        if (event.isSuceess) {
            // Reloads only when the page's share JSON set isCallRefresh to 1, and only after a
            // successful share.
            if (jsIsCallRefresh == 1) {
                handler.sendEmptyMessageDelayed(APP_REFRESH_WEB, 800);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCompleteEvent(PayCompleteEvent event) {
        if (webView != null) {
            // A successful payment closes this page; a failed one reloads it.
            if (event.success) {
                finish();
            } else {
                webView.reload();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds webView; removeCookie also destroys it.
        if (webView != null) {
            removeCookie();
        }
        // Drops delayed messages so none of them touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Checks the accounts permission, requesting it with code 2000 when missing; the contact save
     * runs at once when the permission is held or the platform is below M.
     */
    private void contactsPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = { Manifest.permission.GET_ACCOUNTS };
            if (EasyPermissions.hasPermissions(this, perms)) {
                save2Contacts();
            } else {
                EasyPermissions.requestPermissions(this, "保存名片需要您授权，请选择同意。", 2000, perms);
            }
        } else {
            save2Contacts();
        }
    }

    /**
     * Storage permissions use request code 301; the image download runs at once when they are held
     * or the platform is below M.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
            if (EasyPermissions.hasPermissions(mActivity, perms)) {
                downLoadImg();
            } else {
                EasyPermissions.requestPermissions(this, "保存到手机需要获取读取相册权限，请选择同意授权！", 301, perms);
            }
        } else {
            downLoadImg();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //同意了某些权限可以做一些事情
        if (requestCode == 301) {
            downLoadImg();
        } else if (requestCode == 2000) {
            save2Contacts();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //拒绝了权限弹框提示
        if (requestCode == 301) {
            ToastUtils.showShort("请去手机设置里开启访问相册等相关权限");
        } else if (requestCode == 2000) {
            ToastUtils.showShort("请去手机设置里开启修改通讯录等相关权限");
        }
    }

    /**
     * Decodes the text after the first comma, so "data:image/png;base64,<payload>" decodes
     * <payload>. Bad data gives a null bitmap, which leaves filePath empty and shows the failure
     * toast.
     */
    public void stringToBitmap(String string) {
        try {
            byte[] decode = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            if (bitmap != null) {
                filePath = BitmapUtil.saveBitmap(mContext, bitmap);
            }
            if (StringUtils.isEmpty(filePath)) {
                ToastUtil.showShort(R.string.operate_fail_try_again);
                return;
            }
            if (shareLocal) {
                shareMarket.show(webView.getTitle(), webView.getTitle(), filePath);
            } else {
                ToastUtil.showShort(getString(R.string.img_save_phone_path, filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(R.string.operate_fail_try_again);
        }
    }

    private void share2Local() {
        // CLOUD sends one image bean to the in-app friend chat and MOMENT_C opens the moment
        // composer. Any other target sends a file Uri through the system chooser.
        switch (sharePosition) {
            case SAVE:
                ToastUtil.showShort(getString(R.string.img_save_phone_path, filePath));
                break;
            case CLOUD:
                List<ShareMomentImgBean> shareMomentBeans = new ArrayList<>();
                // The bean gets the saved path, an empty string and three zero longs.
                ShareMomentImgBean shareMomentBean = new ShareMomentImgBean(filePath, "", 0L, 0L, 0L);
                LogUtils.i("tag", shareMomentBean.toString());
                shareMomentBeans.add(shareMomentBean);
                Intent friend_intent = new Intent(mContext, ShareFriendChatActivity.class);
                friend_intent.putExtra("list", (Serializable) shareMomentBeans);
                friend_intent.putExtra("type", 1);
                start(friend_intent);
                break;
            case MOMENT_C:
                ArrayList<String> imageUrls_c = new ArrayList<String>();
                imageUrls_c.add(filePath);
                ShareMomentActivity.imageShare(mContext, imageUrls_c, "");
                break;
            default:
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                File f = new File(filePath);
                imageUris.add(Uri.fromFile(f));
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);//设置分享行为
                share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                share_intent.setType("image/*");  //设置分享内容的类型
                share_intent = Intent.createChooser(share_intent, "分享到");
                startActivity(share_intent);
                break;
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }
}
