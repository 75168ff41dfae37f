package com.garberia.social.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.social.wxapi.WXPayEntryActivity;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.ChatServer;
import com.brilelin.stub.HostApplication;
import com.garberia.social.R;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.dialog;
import static com.brilelin.test.Ui.login;
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 order page asks the app to pay (appOpenOrderPay): order lines, pay way, result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class OrderPayActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        login("13900000001");
    }

    /** The order page's pay call opens the pay screen, which lists the order and offers the pay ways. */
    private OrderPayActivity pay(String orderId) throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CloudBrowserActivity.class)
                .putExtra("url", "https://www.cloud-portal.example/cloud/User/package.html");
        CloudBrowserActivity browser = Robolectric.buildActivity(CloudBrowserActivity.class, page).setup().get();
        next();
        browser.appOpenOrderPay("{\"scene\":2,\"orderId\":\"" + orderId + "\",\"callbackUrl\":\"https://www.cloud-portal.example/cloud/User/package.html?paid=1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = next();
        assertEquals(OrderPayActivity.class.getName(), intent.getComponent().getClassName());
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        com.brilelin.stub.StartApp.settle(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog(activity, "PayWay"));
        return activity;
    }

    /** WeChat reports back (through WXPayEntryActivity) and the pay screen asks the server for the result. */
    private static void weChatReturns() throws Exception {
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        wx.onResp(resp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        com.brilelin.stub.StartApp.settle(1500);
    }

    @Test
    public void weChatPayStaysUnpaidUntilThePaymentGoesThrough() throws Exception {
        OrderPayActivity activity = pay("SO20261214001");
        RecyclerView lines = activity.findViewById(R.id.recyclerView);
        assertEquals(3, lines.getAdapter().getItemCount());

        click(dialog(activity, "PayWay").findViewById(R.id.ll_wx_pay));
        weChatReturns();
        assertEquals("订单未支付", toast());
        assertNull(next(OrderPayCompleteActivity.class));

        ChatServer.current().setPaid("SO20261214001");
        weChatReturns();
        Intent done = next(OrderPayCompleteActivity.class);
        assertNotNull(done);
        assertEquals(2, done.getIntExtra("scene_type", 0));
        assertEquals("https://www.cloud-portal.example/cloud/User/package.html?paid=1", done.getStringExtra("url"));

        // closed within that second, the result screen shows no advert
        Robolectric.buildActivity(OrderPayCompleteActivity.class, done).setup().get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // the result screen shows the server's advert a second later; a tap on it opens its page
        Robolectric.buildActivity(OrderPayCompleteActivity.class, done).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        PopupWindow advert = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(advert.isShowing());
        click(advert.getContentView().findViewById(R.id.iv_dialog));
        Intent page = next(CloudBrowserActivity.class);
        assertEquals("https://www.cloud-portal.example/cloud/activity/member.html", page.getStringExtra("url"));
    }

    @Test
    public void balancePaysWhatItCoversOnly() throws Exception {
        OrderPayActivity activity = pay("SO20261214002");
        click(dialog(activity, "PayWay").findViewById(R.id.ll_balance_pay));
        assertEquals("余额不足", toast());
        assertNull(next(OrderPayCompleteActivity.class));
        assertEquals("50.00", ChatServer.current().balanceOf("13900000001"));

        activity = pay("SO20261214001");
        click(dialog(activity, "PayWay").findViewById(R.id.ll_balance_pay));
        assertNotNull(next(OrderPayCompleteActivity.class));
        assertEquals("20.00", ChatServer.current().balanceOf("13900000001"));
    }
}
