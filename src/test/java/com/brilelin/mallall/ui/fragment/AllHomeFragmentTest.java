package com.brilelin.mallall.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallall.MallAll;
import com.brilelin.mallall.R;
import com.brilelin.mallall.constants.H5;
import com.brilelin.mallchild.Store;
import com.brilelin.mallchild.activity.GroupListActivity;
import com.brilelin.mallchild.activity.MyBargainListActivity;
import com.brilelin.mallchild.activity.OperationCenterActivity;
import com.brilelin.mallchild.activity.WebViewActivity;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.ui.activity.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mall's home tab (head, paged goods, add to e-shop, goods to the store) and the links of its head. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AllHomeFragmentTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void goodsArePagedToTheLastPage() throws Exception {
        Activity mall = MallAll.open();
        RecyclerView rv = mall.findViewById(R.id.rv_goods);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals(1, adapter.getHeaderLayoutCount());
        assertEquals(10, adapter.getData().size());
        Store.scrollToEnd(rv);
        assertEquals(15, adapter.getData().size());  // every store's goods
        Store.scrollToEnd(rv);
        assertEquals("没有更多了", ((TextView) Ui.row(rv, rv.getAdapter().getItemCount() - 1)).getText().toString());
        assertEquals(15, adapter.getData().size());

        // pulled to refresh: page 1 again, and the end of the list asks for page 2 again
        ((AllHomeFragment) Ui.content(mall)).onRefresh();
        StartApp.settle(1500);
        assertEquals(10, adapter.getData().size());
        Store.scrollToEnd(rv);
        assertEquals(15, adapter.getData().size());
    }

    @Test
    public void addToEshopChangesTheGoodsAndAGoodsOpensItsStore() throws Exception {
        String token = server.loginToken("13900000001");
        MemberUtils.saveLoginToken(token);
        Activity mall = MallAll.open();
        RecyclerView rv = mall.findViewById(R.id.rv_goods);
        View eshop = Ui.row(rv, 1).findViewById(R.id.all_tv_e_shop);
        assertEquals(View.VISIBLE, eshop.getVisibility());
        StartApp.settle(600);
        eshop.performClick();
        StartApp.settle(2000);
        assertEquals(View.GONE, Ui.row(rv, 1).findViewById(R.id.all_tv_e_shop).getVisibility());
        assertEquals(View.VISIBLE, Ui.row(rv, 3).findViewById(R.id.all_tv_e_shop).getVisibility());

        Ui.started();
        Ui.row(rv, 1).findViewById(R.id.all_cv_goods).performClick();
        List<Intent> started = Ui.started();
        Intent store = Ui.last(started, com.brilelin.mallchild.activity.MainActivity.class);
        assertEquals("https://store.example/", store.getStringExtra("link"));
        Intent page = Ui.last(started, WebViewActivity.class);
        assertEquals("https://store.example/mobile/#/child/goodsdetail?goods_id=101&token=" + token + "&isApp=Android",
                page.getStringExtra("url"));
    }

    /**
     * Without a session the server answers add-to-e-shop with the token-expired code: the host app's login opens;
     * after the login the home shows the member's e-shop (goods 102 is in it).
     */
    @Test
    public void addToEshopWithoutSessionLeadsToLoginAndBack() throws Exception {
        Activity mall = MallAll.open();
        RecyclerView rv = mall.findViewById(R.id.rv_goods);
        assertEquals(View.VISIBLE, Ui.row(rv, 2).findViewById(R.id.all_tv_e_shop).getVisibility());
        Ui.started();
        Ui.row(rv, 1).findViewById(R.id.all_tv_e_shop).performClick();
        StartApp.settle(1500);
        Intent toLogin = Ui.next(LoginActivity.class);
        assertEquals(View.VISIBLE, Ui.row(rv, 1).findViewById(R.id.all_tv_e_shop).getVisibility());

        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(com.brilelin.tokersold.R.id.cet_phone_sold)).setText("13900000001");
        ((EditText) login.findViewById(com.brilelin.tokersold.R.id.cet_pwd)).setText("abc123");
        Ui.click(login, com.brilelin.tokersold.R.id.tv_login);
        StartApp.settle(1500);
        assertEquals(View.GONE, Ui.row(rv, 2).findViewById(R.id.all_tv_e_shop).getVisibility());
        assertEquals(View.VISIBLE, Ui.row(rv, 1).findViewById(R.id.all_tv_e_shop).getVisibility());
    }

    /**
     * The router behind the head's links: operation centre, host app, this mall, else the H5 container; the
     * cards open the national lists, and a bargain of the card (a store's own) opens its store and its page.
     */
    @Test
    public void headLinksGoWhereTheirLabelsSay() throws Exception {
        Activity mall = MallAll.open();
        View head = Ui.row(mall.findViewById(R.id.rv_goods), 0);
        RecyclerView navs = head.findViewById(R.id.all_rv_sorts);
        String[] expected = {OperationCenterActivity.class.getName(), com.brilelin.tokersold.ui.activity.MainActivity.class.getName(),
                com.brilelin.mallall.ui.activity.MainActivity.class.getName(), WebViewActivity.class.getName(), WebViewActivity.class.getName()};
        Ui.started();
        for (int i = 0; i < expected.length; i++) {
            navs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_item_nearby).performClick();
            StartApp.settle(200);
            List<Intent> started = Ui.started();
            assertEquals(1, started.size());
            assertEquals(expected[i], Ui.target(started.get(0)));
            if (i == 3) {
                assertEquals(H5.BASE_URL + "#/home/brand?isApp=Android", started.get(0).getStringExtra("url"));
                assertEquals("品牌特卖", started.get(0).getStringExtra("title"));
            } else if (i == 4) {
                assertEquals("https://mall.example/mobile/#/home/new?isApp=Android", started.get(0).getStringExtra("url"));
            }
        }

        head.findViewById(R.id.all_home_banner).findViewById(R.id.iv_img).performClick();
        Intent banner = Ui.started().get(0);
        assertEquals(H5.BASE_URL + "#/home/activity/spring?isApp=Android", banner.getStringExtra("url"));
        assertEquals("春季特卖", banner.getStringExtra("title"));

        head.findViewById(com.brilelin.mallchild.R.id.rl_bg).performClick();
        head.findViewById(com.brilelin.mallchild.R.id.rl_group_bg).performClick();
        List<Intent> lists = Ui.started();
        assertEquals(MyBargainListActivity.class.getName(), Ui.target(lists.get(0)));
        assertEquals(1, lists.get(0).getIntExtra("type", 0));
        assertEquals(GroupListActivity.class.getName(), Ui.target(lists.get(1)));
        assertEquals(1, lists.get(1).getIntExtra("type", 0));

        View bargain = Ui.row(head.findViewById(com.brilelin.mallchild.R.id.rv_goods), 2);
        assertTrue(((TextView) bargain.findViewById(com.brilelin.mallchild.R.id.tv_name)).getText().toString().contains("西湖龙井"));
        bargain.findViewById(com.brilelin.mallchild.R.id.rl_info).performClick();
        List<Intent> opened = Ui.started();
        assertEquals("http://store-a.example", Ui.last(opened, com.brilelin.mallchild.activity.MainActivity.class).getStringExtra("link"));
        assertTrue(Ui.last(opened, WebViewActivity.class).getStringExtra("url")
                .startsWith("http://store-a.example/mobile/#/child/bargainDetail?bargain_id=b3"));
    }
}
