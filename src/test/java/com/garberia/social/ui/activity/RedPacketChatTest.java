/*
 * Sends a 5.20 red packet from one account to the other through ChatActivity and
 * SendHongBaoActivity, then switches the device to the peer to open it. Balances and the packet's
 * state live in ChatServer.current(), so they carry across the login switch. ChatServer.pass
 * advances the server's clock for the expiry case. Results between activities are not delivered by
 * Robolectric, so sendPacket hands the sender's result back to the chat itself before it counts
 * rows.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.ChatServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.dialog;
import static com.brilelin.test.Ui.login;
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.row;
import static com.garberia.social.ui.activity.Screens.chat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A red packet sent in a one-to-one chat: the peer opens it once, sees its details, and an old one has expired. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class RedPacketChatTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        // Both accounts log in; the second login makes 13900000001 the active user when each test
        // starts.
        login("13900000002");
        login("13900000001");
    }

    /** The logged-in user (13900000001) sends a packet of 5.20 to 10002 from the chat's red-packet button. */
    private static void sendPacket() throws Exception {
        ChatActivity chat = chat("10002");
        click(chat, R.id.rl_red_pkg);
        // The red-packet button starts SendHongBaoActivity for a result; the captured intent both
        // builds that screen and identifies the result delivered later.
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        SendHongBaoActivity send = Robolectric.buildActivity(SendHongBaoActivity.class, asked.intent).setup().get();
        ((EditText) send.findViewById(R.id.et_money)).setText("5.20");
        click(send, R.id.tv_commit);
        ((EditText) dialog(send, "Pay").findViewById(R.id.et_pwd)).setText("123456");
        StartApp.settle(1500);
        // Passes the sender's result code and intent to the chat by hand, since Robolectric does
        // not carry results from one activity to another.
        shadowOf(chat).receiveResult(asked.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        StartApp.settle(1500);
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // One row, the packet just sent.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** The peer logs in here, opens the chat and taps the packet. */
    private static ChatActivity peerTapsPacket() throws Exception {
        // Logging in switches the active user to the peer; the server still holds the packet.
        login("13900000002");
        ChatActivity chat = chat("10001");
        tapPacket(chat);
        return chat;
    }

    private static void tapPacket(ChatActivity chat) throws Exception {
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // the packet is the first row (opening it adds an "opened" notice below)
        click(row(rows, 0).findViewById(R.id.ll_redpkg));
    }

    @Test
    public void peerOpensThePacketOnceAndSeesItsDetails() throws Exception {
        sendPacket();
        // 50.00 minus the 5.20 packet leaves 44.80.
        assertEquals("44.80", ChatServer.current().balanceOf("13900000001"));

        ChatActivity chat = peerTapsPacket();
        // The open button in the "Pay" dialog claims the packet and leads to its details.
        click(dialog(chat, "Pay").findViewById(R.id.open));
        Intent details = next(HongBaoDetailActivity.class);
        assertNotNull(details);
        // The peer's 1.00, the balance seen in the expiry test, plus 5.20 gives 6.20.
        assertEquals("6.20", ChatServer.current().balanceOf("13900000002"));

        HongBaoDetailActivity detail = Robolectric.buildActivity(HongBaoDetailActivity.class, details).setup().get();
        StartApp.settle(1500);
        // One of one packet opened, 5.20 in total.
        assertEquals("1/1个红包共5.20元", ((TextView) detail.findViewById(R.id.tv_hong_bao_num)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_money).getVisibility());

        // a second tap goes to the details: the packet is not paid out twice
        tapPacket(chat);
        assertNotNull(next(HongBaoDetailActivity.class));
        assertEquals("6.20", ChatServer.current().balanceOf("13900000002"));
    }

    @Test
    public void packetExpiresADayAfterItWasSent() throws Exception {
        sendPacket();
        // 25 * 3600 * 1000 = 90,000,000 ms, which is 25 hours and past one day since the send.
        ChatServer.current().pass(25 * 3600 * 1000L);
        ChatActivity chat = peerTapsPacket();
        assertNull(dialog(chat, "Pay"));
        // An expired packet shows the "overdue" dialog instead of the open dialog.
        assertNotNull(dialog(chat, "overdue"));
        // The peer's balance stays at 1.00, so nothing was paid out.
        assertEquals("1.00", ChatServer.current().balanceOf("13900000002"));
    }
}
