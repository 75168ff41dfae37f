package com.brilelin.mallchild.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.Store;
import com.brilelin.mallchild.entity.HomeBean;
import com.brilelin.mallchild.fragment.CartH5Fragment;
import com.brilelin.mallchild.utils.UserUtil;
import com.brilelin.stub.ApiServer;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store shell opened through /child/child_main with a store link, its home, tabs and H5 cart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChildMainActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();
    private String token;

    @Before
    public void setUp() throws Exception {
        token = server.loginToken("13900000001");
        MemberUtils.saveLoginToken(token);
    }

    static ActivityController<MainActivity> open(String link, int tab) throws InterruptedException {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, Store.route(link, tab)).setup();
        StartApp.settle(2500);
        return c;
    }

    @SuppressWarnings("unchecked")
    static List<HomeBean.ResultBean.GoodsListBean> goods(MainActivity main) {
        return (List<HomeBean.ResultBean.GoodsListBean>) Store.adapter(main.findViewById(R.id.rv_goods)).getData();
    }

    /** The link is the store: its home shows; a second link through the same route switches the running shell. */
    @Test
    public void storeLinkOpensItsHomeAndAnotherLinkSwitches() throws Exception {
        ActivityController<MainActivity> c = open("http://store-a.example", 0);
        MainActivity main = c.get();
        assertEquals("http://store-a.example/", UserUtil.getBaseUrl());
        assertEquals("青山茶行", ((TextView) main.findViewById(R.id.tv_storeName)).getText().toString());
        assertEquals(2, goods(main).size());
        assertEquals("西湖龙井", goods(main).get(0).getGoods_name());

        c.newIntent(Store.route("https://store.example", 0));
        StartApp.settle(2500);
        assertEquals("https://store.example/", UserUtil.getBaseUrl());
        assertEquals("优选本店", ((TextView) main.findViewById(R.id.tv_storeName)).getText().toString());
        assertEquals("明前绿茶", goods(main).get(0).getGoods_name());
    }

    /** Paging: 12 goods come as a page of 10, then the rest when the list is scrolled to its end, then no more. */
    @Test
    public void homePagesGoodsAndAddsToEShop() throws Exception {
        MainActivity main = open("https://store.example", 0).get();
        RecyclerView rv = main.findViewById(R.id.rv_goods);
        assertEquals(10, goods(main).size());
        Store.scrollToEnd(rv);
        assertEquals(12, goods(main).size());
        assertEquals("茉莉花茶", goods(main).get(11).getGoods_name());
        Store.scrollToEnd(rv);
        assertEquals(12, goods(main).size());

        View first = Ui.row(rv, 1);
        View eShop = first.findViewById(R.id.all_tv_e_shop);
        assertEquals(View.VISIBLE, eShop.getVisibility());
        Ui.click(eShop);
        StartApp.settle(1500);
        assertEquals(1, goods(main).get(0).getIs_facourit());
        assertEquals(View.GONE, Ui.row(rv, 1).findViewById(R.id.all_tv_e_shop).getVisibility());

        Ui.click(Ui.row(rv, 1).findViewById(R.id.child_cv_goods));
        Intent detail = Ui.next();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").startsWith("https://store.example/mobile#/child/goodsdetail?goods_id=101"));
        assertTrue(detail.getStringExtra("url").contains("token=" + token));
    }

    /** The home's bargain and group-buy cards open the store's lists; the search bar opens search. */
    @Test
    public void homeCardsOpenListsAndSearch() throws Exception {
        MainActivity main = open("https://store.example", 0).get();
        RecyclerView rv = main.findViewById(R.id.rv_goods);
        View head = Ui.row(rv, 0);
        assertEquals(View.VISIBLE, head.findViewById(R.id.cv_bargain).getVisibility());
        Ui.click(head.findViewById(R.id.rl_bg));
        assertEquals(MyBargainListActivity.class.getName(), Ui.next().getComponent().getClassName());
        Ui.click(head.findViewById(R.id.rl_group_bg));
        assertEquals(GroupListActivity.class.getName(), Ui.next().getComponent().getClassName());
        Ui.click(main.findViewById(R.id.rl_search));
        assertEquals(SearchActivity.class.getName(), Ui.next().getComponent().getClassName());
    }

    /** Tab 1 goes back to the host app through a URI its manifest answers; tab_index 3 (appShoppingCart) shows the cart. */
    @Test
    public void tabsLeadToHostAndCart() throws Exception {
        MainActivity main = open("https://store.example", 3).get();
        CartH5Fragment cart = (CartH5Fragment) main.getSupportFragmentManager().findFragmentByTag("four_tag");
        assertNotNull(cart);
        assertFalse(cart.isHidden());
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) main.findViewById(R.id.webView_fragment_cart_h5)).getView();
        String cartUrl = shadowOf(web).getLastLoadedUrl();
        assertTrue(cartUrl, cartUrl.startsWith("https://store.example/mobile/#/child/cart?token=" + token));
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("login-token"));

        Ui.click(main.findViewById(R.id.ll_tab1));
        Intent host = Ui.next();
        assertEquals(com.brilelin.tokersold.ui.activity.MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(host, 0).activityInfo.name);
        assertTrue(main.isFinishing());
    }

    /** The cart page's bridge: open in place, open new, back to the store home, pull-to-refresh switch, login. */
    @Test
    public void cartBridge() throws Exception {
        MainActivity main = open("https://store.example", 3).get();
        CartH5Fragment cart = (CartH5Fragment) main.getSupportFragmentManager().findFragmentByTag("four_tag");
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) main.findViewById(R.id.webView_fragment_cart_h5)).getView();
        cart.appOpenUrlWithIn("https://store.example/mobile/#/child/confirmOrder");
        StartApp.settle(300);
        assertEquals("https://store.example/mobile/#/child/confirmOrder", shadowOf(web).getLastLoadedUrl());
        cart.appOpenUrlWithNew("https://store.example/mobile/#/child/coupon");
        StartApp.settle(300);
        Intent opened = Ui.next();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").startsWith("https://store.example/mobile/#/child/coupon"));
        cart.appCanRefresh(0);
        Ui.idle(600);
        assertFalse(main.findViewById(R.id.layout_refresh_fragment_cart_h5).isEnabled());
        cart.appIndex(0);
        StartApp.settle(300);
        Intent home = Ui.next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tab_index", -1));
        cart.appLogin();
        StartApp.settle(300);
        assertEquals("tookeen://sold_login", Ui.next().getDataString());
        cart.appIndex(1);
        StartApp.settle(300);
        assertEquals(MainActivity.class.getName(), Ui.next().getComponent().getClassName());
        cart.appCMallIndex();
        StartApp.settle(300);
        assertEquals("tookeen://sold_main", Ui.next().getDataString());
    }

    /** Mine needs a session: logged out, the store's member API turns it down and the host's login opens. */
    @Test
    public void mineLoggedOutLeadsToLogin() throws Exception {
        MemberUtils.cleanUserInfo();
        MainActivity main = open("https://store.example", 0).get();
        Ui.started();
        Ui.click(main.findViewById(R.id.ll_tab4));
        StartApp.settle(1000);
        assertEquals("tookeen://sold_login", Ui.next().getDataString());
    }
}
