package com.garberia.social.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.GridView;

import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.utils.CloudMemberUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import static com.brilelin.test.Ui.PHONE;
import static com.brilelin.test.Ui.confirm;
import static com.brilelin.test.Ui.later;
import static com.brilelin.test.Ui.loggedIn;
import static com.brilelin.test.Ui.names;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The module's browser, opened by a link, loads its page with the module's headers and does what the page asks through its JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CloudBrowserActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    /** A module link (no native screen for it) opens the user's page in the browser. */
    private CloudBrowserActivity browser() throws InterruptedException {
        loggedIn(server, PHONE, 10001);
        SignMarkJumpHelper.goSignMark(0, 0, "cloud/User/userCore.html");
        CloudBrowserActivity b = open(CloudBrowserActivity.class);
        StartApp.settle(500);
        return b;
    }

    private static ShadowWebView web(CloudBrowserActivity b) {
        return shadowOf((WebView) b.webView.getView());
    }

    @Test
    public void pageLoadsWithTheTokenAndItsCallsOpenTheirScreens() throws Exception {
        CloudBrowserActivity b = browser();
        assertEquals(CloudH5.USER_CORE, web(b).getLastLoadedUrl());
        assertEquals(CloudMemberUtil.getToken(), web(b).getLastAdditionalHttpHeaders().get("Garberia-Token"));
        assertEquals("cloud", web(b).getLastAdditionalHttpHeaders().get("Channel-Code"));

        CloudBrowserActivity page = (CloudBrowserActivity) web(b).getJavascriptInterface("android");
        page.appOpenOrderPay("{\"scene\":2,\"orderId\":\"88\",\"callbackUrl\":\"" + CloudH5.BASE_URL + "cloud/order/done.html\"}");
        page.appSaveContacts("{\"name\":\"王经理\",\"job\":\"总监\",\"company\":\"星联\",\"email\":\"w@x.example\",\"phone\":\"13900000002\"}");
        page.callAppAdSkip(6019, 0, "");
        later(1000);
        List<Intent> opened = started();
        assertEquals("[OrderPayActivity, ActivitySquareListActivity, " + Intent.ACTION_INSERT + "]", names(opened).toString());
        assertEquals("88", opened.get(0).getStringExtra("order_id"));
        assertEquals("王经理", opened.get(2).getStringExtra(ContactsContract.Intents.Insert.NAME));
    }

    /** A link to another site, though its address names the module's, is loaded without the user's token. */
    @Test
    public void linkToAnotherSiteIsLoadedWithoutTheToken() throws Exception {
        CloudBrowserActivity b = browser();
        CloudBrowserActivity page = (CloudBrowserActivity) web(b).getJavascriptInterface("android");
        String other = "https://other.example/back?to=" + CloudH5.BASE_URL;
        page.appOpenUrlWithIn(other);
        later(500);
        assertEquals(other, web(b).getLastLoadedUrl());
        Map<String, String> headers = web(b).getLastAdditionalHttpHeaders();
        assertTrue(headers == null || !headers.containsKey("Garberia-Token"));
    }

    /** The share sheet (its loading dialog shown on the main thread), then a contact saved from the page's JavaBridge thread. */
    @Test
    public void pageSharesItsLinkThroughTheShareSheetThenSavesAContact() throws Exception {
        CloudBrowserActivity b = browser();
        CloudBrowserActivity page = (CloudBrowserActivity) web(b).getJavascriptInterface("android");
        String link = CloudH5.BASE_URL + "cloud/activity/detail.html?id=7";
        page.getJSShareInfo("{\"shareTitle\":\"周末沙龙\",\"shareUrl\":\"" + link + "\",\"shareText\":\"报名中\",\"isToker\":1}");
        page.jsOpenShare();
        later(500);
        GridView targets = ShadowDialog.getLatestDialog().findViewById(com.brilelin.frame.R.id.gridview);
        assertEquals(7, targets.getCount());
        targets.performItemClick(targets.getAdapter().getView(6, null, targets), 6, 6);  // copy the link
        ClipboardManager clip = (ClipboardManager) b.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().startsWith(link));

        Thread bridge = new Thread(() -> {
            Looper.prepare();
            page.appSaveContacts("{\"name\":\"王经理\",\"job\":\"总监\",\"company\":\"星联\",\"email\":\"w@x.example\",\"phone\":\"13900000002\"}");
        });
        bridge.start();
        bridge.join();
        later(1000);
        assertTrue(names(started()).contains(Intent.ACTION_INSERT));
    }

    @Test
    public void pageLogoutEndsTheSessionAndGoesHome() throws Exception {
        CloudBrowserActivity b = browser();
        ((CloudBrowserActivity) web(b).getJavascriptInterface("android")).jsCallAppLoginOut();
        StartApp.settle(500);
        confirm();
        assertFalse(CloudSPUtil.getBoolean("app_is_login", true));
        assertFalse(CloudMemberUtil.isLogin());
        assertTrue(names(started()).contains("MainActivity"));
        assertTrue(b.isFinishing());
    }
}
