package com.brilelin.tokersold.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.constants.H5;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static com.brilelin.test.Ui.idle;
import static com.brilelin.test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The generic H5 page: it loads its url with the session and does what the page asks through the "android" bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BrowserActivityTest {

    private static final String SHARE_JSON = "{\"shareTitle\":\"活动\",\"shareUrl\":\"" + "http://www.shop.example/act.html"
            + "\",\"shareText\":\"快来\",\"isShare\":1,\"isToker\":0}";

    @Rule
    public final ApiServer server = ApiServer.start();
    private String token;

    @Before
    public void setUp() throws Exception {
        token = server.loginToken("13900000001");
        MemberUtils.saveLoginToken(token);
    }

    private BrowserActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(BrowserActivity activity) {
        return shadowOf((WebView) activity.webView.getView());
    }

    @Test
    public void pageLoadsWithSessionAndSharesWhatThePageOffers() throws Exception {
        BrowserActivity activity = open(H5.NOTICE_PAGE);
        assertEquals(H5.NOTICE_PAGE + "?loginToken=" + token, web(activity).getLastLoadedUrl());
        assertEquals(token, web(activity).getLastAdditionalHttpHeaders().get("login-token"));

        activity.getJSShareInfo(SHARE_JSON);
        idle(10);
        View share = activity.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertTrue(activity.shareDialog.isShowing());
        assertEquals("http://www.shop.example/act.html", activity.shareDialog.url);

        activity.appShowToast("已复制");
        idle(10);
        assertEquals("已复制", toast());

        activity.appIndex();
        idle(10);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("tab_index", -1));
        assertTrue(activity.isFinishing());
    }

    /** A page that gives no link of its own shares its address, without the session in it. */
    @Test
    public void pageWithoutALinkSharesItsAddressWithoutTheSession() throws Exception {
        BrowserActivity activity = open(H5.NOTICE_PAGE);
        activity.getJSShareInfo(SHARE_JSON.replace("\"shareUrl\":\"http://www.shop.example/act.html\",", ""));
        idle(10);
        activity.findViewById(R.id.tv_right).performClick();
        assertEquals(H5.NOTICE_PAGE, activity.shareDialog.url);
    }

    /** Without isShare the share button first asks the page for its share info, then shares it. */
    @Test
    public void shareAsksThePageFirst() throws Exception {
        BrowserActivity activity = open(H5.NOTICE_PAGE);
        activity.jsOpenShare();
        idle(10);
        assertEquals(H5.JS_SHARE_INFO, web(activity).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        activity.getJSShareInfo(SHARE_JSON.replace("\"isShare\":1", "\"isShare\":0"));
        idle(200);
        assertFalse(loading.isShowing());
        assertNotNull(activity.shareDialog);
        assertTrue(activity.shareDialog.isShowing());
        assertEquals("活动", activity.shareDialog.title);
    }

    @Test
    public void bridgeOpensNavPagesAndCloses() throws Exception {
        BrowserActivity activity = open(H5.NOTICE_PAGE);
        activity.appOpenNavPage("tookeen://sold_main");
        idle(10);
        Intent nav = shadowOf(activity).getNextStartedActivity();
        assertEquals("tookeen://sold_main", nav.getDataString());
        assertTrue(nav.getBooleanExtra("from_browser", false));
        activity.appFinishPage();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    /** appLogin opens login; once logged in, the page and the links followed in it carry the new session. */
    @Test
    public void pageLoginThenLinksCarryTheNewSession() throws Exception {
        MemberUtils.cleanUserInfo();
        BrowserActivity activity = open(H5.NOTICE_PAGE);
        web(activity).setCanGoBack(true);
        activity.appLogin();
        idle(50);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, web(activity).getGoBackInvocations());

        MemberUtils.saveLoginToken(token);
        EventBusUtil.post(new LoginEvent(true));
        assertEquals(H5.NOTICE_PAGE + "?loginToken=" + token, web(activity).getLastLoadedUrl());
        activity.client.shouldOverrideUrlLoading(activity.webView, H5.FAQ);
        assertEquals(H5.FAQ, web(activity).getLastLoadedUrl());
        assertEquals(token, web(activity).getLastAdditionalHttpHeaders().get("login-token"));
    }

    /** jsCallAppLoginOut asks first, then ends the session and opens login. */
    @Test
    public void pageLogoutEndsSession() throws Exception {
        BrowserActivity activity = open(H5.NOTICE_PAGE);
        activity.jsCallAppLoginOut();
        idle(10);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(MemberUtils.isLogin());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(MemberUtils.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Long press on an image offers to save it; saving downloads it into the app's picture folder. */
    @Test
    public void longPressSavesImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BrowserActivity activity = open(H5.NOTICE_PAGE);
        web(activity).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.IMAGE_TYPE, "http://static.share-cdn.example/ad/poster.png"));
        View page = activity.webView.getView();
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
        StartApp.settle(600);
        View save = activityPopupView(activity, R.id.tv_save_img);
        String dir = com.brilelin.frame.util.FileUtil.createFilePath();
        String saved = activity.getString(R.string.str_img_save_phone_path, dir);
        save.performClick();
        for (int i = 0; i < 100 && !saved.equals(toast()); i++) {
            StartApp.settle(50);
        }
        assertEquals(saved, toast());
        File[] files = new File(dir).listFiles();
        assertTrue(files != null && files.length > 0 && files[files.length - 1].length() > 0);
    }

    private static View activityPopupView(BrowserActivity activity, int id) throws Exception {
        java.lang.reflect.Field f = BrowserActivity.class.getDeclaredField("longClickedPopWindow");
        f.setAccessible(true);
        android.widget.PopupWindow pop = (android.widget.PopupWindow) f.get(activity);
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(id);
    }
}
