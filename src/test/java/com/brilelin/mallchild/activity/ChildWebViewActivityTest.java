package com.brilelin.mallchild.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.Store;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.GalleryStore;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's H5 container and what its pages ask through the "android" bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChildWebViewActivityTest {

    private static final String PAGE = "https://store.example/mobile/#/child/bargainDetail?bargain_id=b1";

    @Rule
    public final ApiServer server = ApiServer.start();
    private String token;

    @Before
    public void setUp() throws Exception {
        token = server.loginToken("13900000001");
        MemberUtils.saveLoginToken(token);
    }

    /** Opens the page as the app's lists do (SignMarkJumpHelper). */
    private static WebViewActivity open(String url) throws InterruptedException {
        SignMarkJumpHelper.goSignMark(0, 0, url, "砍价");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, Ui.next()).setup().get();
        StartApp.settle(500);
        return page;
    }

    private static WebView web(WebViewActivity page) {
        return (WebView) page.webView.getView();
    }

    @Test
    public void bridgeOpensStoreTabsAndPages() throws Exception {
        WebViewActivity page = open(PAGE);
        assertEquals(PAGE + "&token=" + token + "&isApp=Android", shadowOf(web(page)).getLastLoadedUrl());

        page.getJSShareInfo("{\"title\":\"砍一刀\",\"desc\":\"帮我砍\",\"link\":\"" + PAGE + "\",\"imgUrl\":\"\",\"isShare\":1}");
        StartApp.settle(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_right).getVisibility());
        page.appShowToast("已加入购物车");
        StartApp.settle(100);
        assertEquals("已加入购物车", Ui.toast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_title_bar).getVisibility());
        page.appHideNavBar();
        StartApp.settle(100);
        assertEquals(View.GONE, page.findViewById(R.id.rl_title_bar).getVisibility());

        page.appOpenUrlWithIn("https://store.example/mobile/#/child/cart");
        Ui.idle(200);
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith("https://store.example/mobile/#/child/cart"));

        page.appShoppingCart("http://store-a.example");
        StartApp.settle(100);
        Intent cart = Ui.next();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("http://store-a.example", cart.getStringExtra("link"));
        assertEquals(3, cart.getIntExtra("tab_index", -1));
        page.appIndexBtn(4, "http://store-a.example");
        StartApp.settle(100);
        assertEquals(4, Ui.next().getIntExtra("tab_index", -1));
        page.appIndex(1, "https://store.example");
        StartApp.settle(100);
        assertEquals("https://store.example", Ui.next().getStringExtra("link"));

        page.appInitWebView(PAGE);
        StartApp.settle(100);
        assertEquals(WebViewActivity.class.getName(), Ui.next().getComponent().getClassName());
        page.appIndex(0);
        StartApp.settle(100);
        Intent home = Ui.next();
        assertEquals(0, home.getIntExtra("tab_index", -1));
        assertTrue(page.isFinishing());
    }

    /** The page's login opens the host's login; its logout ends the session and closes the page. */
    @Test
    public void pageLoginAndLogout() throws Exception {
        WebViewActivity page = open(PAGE);
        page.appLogin();
        StartApp.settle(100);
        assertEquals("tookeen://sold_login", Ui.next().getDataString());
        page.appLoginOut();
        StartApp.settle(100);
        assertFalse(MemberUtils.isLogin());
        assertTrue(page.isFinishing());
    }

    /** A page that changed the e-shop asks the app to refresh it: the store home under the page reloads from page 1. */
    @Test
    public void pageRefreshesTheStoreHome() throws Exception {
        MainActivity main = ChildMainActivityTest.open("https://store.example", 0).get();
        Store.scrollToEnd(main.findViewById(R.id.rv_goods));
        assertEquals(12, ChildMainActivityTest.goods(main).size());
        Ui.row(main.findViewById(R.id.rv_goods), 0);  // back at the top, where page 1 doesn't reach the list's end
        WebViewActivity page = open(PAGE);
        page.appRefreshEshop();
        StartApp.settle(1500);
        assertEquals(10, ChildMainActivityTest.goods(main).size());
    }

    /** A long press on a page's image offers to save it: the image is downloaded and put in the gallery. */
    @Test
    public void longPressSavesThePagesImageToTheGallery() throws Exception {
        Robolectric.setupContentProvider(GalleryStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity page = open(PAGE);
        WebView web = web(page);
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://static.share-cdn.example/store/poster.png"));
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        Ui.click(pop.getContentView().findViewById(R.id.tv_save_img));
        StartApp.settle(1500);
        assertEquals("已保存到相册", Ui.toast());
        try (Cursor saved = page.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            assertTrue(new File(saved.getString(0)).length() > 0);
        }
    }

    /**
     * The page's order goes to Alipay's H5 cashier: the app hands the link to the Alipay SDK (no Alipay app here),
     * the payment ends unpaid with no page to return to, and the page goes on to the cashier.
     */
    @Test
    public void alipayLinkEndsUnpaidOnTheCashierPage() throws Exception {
        WebViewActivity page = open(PAGE);
        WebView web = web(page);
        String cashier = "https://mclient.alipay.com/cashier/mobilepay.htm?alipay_exterface_invoke_assign_target=o1";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(cashier); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        StartApp.settle(500);
        assertEquals(cashier, shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }
}
