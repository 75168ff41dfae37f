/*
 * Builds the one-to-one red-packet screen for peer 10002, fills in the amount and note, and taps
 * send. It then drives whichever dialog appears: the password dialog for a balance payment, or the
 * pay-way dialog, whose WeChat choice ends in the WeChat Pay callback activity. The chat stub's
 * balances and orders are the shared state, and the login picks the account, so each test logs in
 * before send(). The screen's result code, its extras and whether it is finishing show whether a
 * packet was made.
 */
package com.garberia.social.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brilelin.social.wxapi.WXPayEntryActivity;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.ChatServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.R;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.dialog;
import static com.brilelin.test.Ui.login;
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets sent in a chat: paid from the balance with the pay password, or by WeChat Pay when the balance is short. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SendHongBaoActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    /** The one-to-one chat opens the screen for its peer; the user fills in amount and note and taps send. */
    private SendHongBaoActivity send(String money, String note) throws Exception {
        // The peer goes in as the "INTENT_DATA" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendHongBaoActivity.class).putExtra("INTENT_DATA", "10002");
        SendHongBaoActivity a = Robolectric.buildActivity(SendHongBaoActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_money)).setText(money);
        ((EditText) a.findViewById(R.id.et_msg)).setText(note);
        click(a, R.id.tv_commit);
        return a;
    }

    private static void typePassword(SendHongBaoActivity a, String pwd) throws Exception {
        ((EditText) dialog(a, "Pay").findViewById(R.id.et_pwd)).setText(pwd);
        StartApp.settle(1500);
    }

    private static void weChatReturns() throws Exception {
        // The WeChat callback activity is built on its own, as the SDK would start it after a
        // payment.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode 0 reports success, yet the screen still goes by the server's order state, as the
        // first call shows.
        resp.errCode = 0;
        wx.onResp(resp);
        // 1.6 seconds of main-looper time let posted and delayed work run, then settle waits for
        // the network reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        StartApp.settle(1500);
    }

    @Test
    public void sendsFromTheBalanceWithThePayPassword() throws Exception {
        login("13900000001");
        SendHongBaoActivity a = send("5.20", "生日快乐");
        typePassword(a, "123456");
        ShadowActivity shadow = shadowOf(a);
        // A one-to-one packet returns 10000, and the note comes back as "msg"; 50.00 - 5.20 =
        // 44.80 is left.
        assertEquals(10000, shadow.getResultCode());
        assertNotNull(shadow.getResultIntent().getStringExtra("redPackId"));
        assertEquals("生日快乐", shadow.getResultIntent().getStringExtra("msg"));
        assertTrue(a.isFinishing());
        assertEquals("44.80", ChatServer.current().balanceOf("13900000001"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        login("13900000001");
        SendHongBaoActivity a = send("5.20", "");
        typePassword(a, "111111");
        // A wrong password leaves the screen open and the balance at 50.00.
        assertEquals("支付密码错误", toast());
        assertFalse(a.isFinishing());
        assertEquals("50.00", ChatServer.current().balanceOf("13900000001"));
    }

    /** 60 is more than the balance (50): the pay ways are offered; WeChat's word alone makes no packet. */
    @Test
    public void shortBalanceGoesToWeChatPayAndWaitsForThePayment() throws Exception {
        login("13900000001");
        SendHongBaoActivity a = send("60", "");
        assertNull(dialog(a, "Pay"));
        Dialog ways = dialog(a, "PayWay");
        click(ways.findViewById(R.id.ll_wx_pay));
        weChatReturns();
        // The order is still unpaid on the server, so a success report from WeChat alone is
        // refused.
        assertEquals("订单未支付", toast());
        assertFalse(a.isFinishing());

        // Marks the account's last order as paid, so the second callback completes the packet; the
        // balance stays at 50.00 because WeChat paid for the packet, not the balance.
        ChatServer.current().setPaid(ChatServer.current().lastOrderOf("13900000001"));
        weChatReturns();
        assertEquals(10000, shadowOf(a).getResultCode());
        assertEquals("50.00", ChatServer.current().balanceOf("13900000001"));
    }

    /** A user without a pay password is sent to the page that sets one. */
    @Test
    public void noPayPasswordOpensItsSetupPage() throws Exception {
        login("13900000002");
        SendHongBaoActivity a = send("0.50", "");
        typePassword(a, "123456");
        // The setup page is only started, not built, so it is read from the next started intent.
        Intent page = next(CloudBrowserActivity.class);
        assertNotNull(page);
        assertEquals("https://www.cloud-portal.example/cloud/User/payPwd.html", page.getStringExtra("url"));
    }
}
