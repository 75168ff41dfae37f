/*
 * Tests the H5 tab fragment with a saved login token. The page it loads must carry the token both
 * as a query parameter and as a header. Its JS bridge methods are called directly on the fragment,
 * as the page would call them. Each call is followed by a short idle and then checked by what it
 * starts or shows: a BrowserActivity, the share button and the host's share dialog, or the login.
 * The second test puts the fragment in a different host to check a first-load request made before
 * the view exists.
 */
package com.brilelin.tokersold.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.constants.H5;
import com.brilelin.tokersold.ui.activity.BrowserActivity;
import com.brilelin.tokersold.ui.activity.LoginActivity;
import com.brilelin.tokersold.ui.activity.MainActivity;
import com.brilelin.tokersold.ui.activity.TookeenCollegeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import static com.brilelin.test.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 tab: it shows its page with the session, and the page's bridge calls open pages, login and share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class BrowserFragmentTest {

    @Rule
    public final ApiServer server = ApiServer.start();
    /**
     * The token the server issued in setUp, expected in both the loaded url and the header.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        token = server.loginToken("13900000001");
        MemberUtils.saveLoginToken(token);
    }

    private static ShadowWebView web(BrowserFragment fragment) {
        // Reaches the platform WebView behind the fragment's webView wrapper to read what it
        // loaded.
        return shadowOf((WebView) fragment.webView.getView());
    }

    @Test
    public void activityTabShowsPageAndFollowsItsBridge() throws Exception {
        FragmentActivity main = (FragmentActivity) StartApp.launch();
        StartApp.settle(1000);
        main.findViewById(R.id.ll_tab1).performClick();
        idle(300);
        BrowserFragment tab = (BrowserFragment) Ui.content(main);
        // The url is the tab's address with ?loginToken= and the token appended, and the same
        // token goes in the login-token header.
        assertEquals(H5.HOME_TAB_2 + "?loginToken=" + token, web(tab).getLastLoadedUrl());
        assertEquals(token, web(tab).getLastAdditionalHttpHeaders().get("login-token"));

        tab.appOpenNewPage("http://www.shop.example/mobile/goods/1.html");
        idle(10);
        Intent page = nextStarted(main, BrowserActivity.class);
        assertEquals("http://www.shop.example/mobile/goods/1.html", page.getStringExtra("url"));

        // isShare 1 in the share info is what makes the tab show its share button.
        tab.getJSShareInfo("{\"shareTitle\":\"爆款\",\"shareUrl\":\"http://www.shop.example/hot.html\",\"isShare\":1}");
        idle(10);
        View share = tab.getView().findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        StartApp.settle(600);
        share.performClick();
        // The share dialog belongs to the host MainActivity and takes its title from shareTitle.
        assertTrue(((MainActivity) main).shareDialog.isShowing());
        assertEquals("爆款", ((MainActivity) main).shareDialog.title);

        tab.appLogin();
        idle(10);
        // Only checks that a LoginActivity was started.
        nextStarted(main, LoginActivity.class);
    }

    /** The host may ask for the first load before the fragment has its view: the page still loads once it has. */
    @Test
    public void firstLoadAskedBeforeTheViewExists() throws Exception {
        // TookeenCollegeActivity serves only as a host that has an R.id.content container.
        FragmentActivity host = Robolectric.buildActivity(TookeenCollegeActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("url", H5.HOME_TAB_4);
        BrowserFragment fragment = BrowserFragment.newInstance(args);
        // Asked before any transaction, so the fragment has no view yet.
        fragment.firstFromPage();
        idle(300);
        // commitNow attaches the fragment and creates its view synchronously, so the deferred
        // first load has to happen from here on.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        idle(300);
        assertEquals(H5.HOME_TAB_4 + "?loginToken=" + token, web(fragment).getLastLoadedUrl());
    }

    /**
     * Pops started intents until one targets cls, skipping those with no component or another
     * class. The skipped intents are used up, and the assertion fails when the queue runs out.
     */
    private static Intent nextStarted(FragmentActivity activity, Class<?> cls) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !cls.getName().equals(next.getComponent().getClassName())));
        assertTrue("no " + cls.getSimpleName() + " started", next != null);
        return next;
    }
}
