/*
 * Tests group chat for users switched by phone login. joinRecommended() taps the recommended
 * session row, joins the first public group offered and opens its chat. ImServer injects messages,
 * revokes and removals from other members. sendPackets() drives the red-packet send screen, which
 * is started for a result, and feeds its result back to the chat. ChatServer supplies balances and
 * a movable clock for the packet checks. The helpers types(), first() and last() find rows by
 * message type in the adapter's data.
 */
package com.garberia.social.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.ChatServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.R;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.bean.MessageInfo;
import com.garberia.social.ui.adapter.ChatGroupAdapter;
import com.garberia.social.ui.fragment.OpenHongBaoFragment;
import com.brilelin.stub.im.ImServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.dialog;
import static com.brilelin.test.Ui.login;
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static com.brilelin.test.Ui.toast;
import static com.garberia.social.ui.activity.ChatActivityTest.say;
import static com.garberia.social.ui.activity.Screens.home;
import static com.garberia.social.ui.activity.Screens.sessions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group chat: a recommended group joined from the conversation list, its messages and red packets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class GroupChatTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        // Each test starts with 13900000003 having logged in once. joinRecommendedGroup() then
        // switches to 13900000001.
        login("13900000003");
    }

    /** The user 10001 logs in, taps the recommended row, joins 物流交流群 (30002: 10003, 陈静 10005) and lands in its chat. */
    private static ChatActivity joinRecommendedGroup() throws Exception {
        login("13900000001");
        return joinRecommended("物流交流群");
    }

    /** The logged-in user taps the recommended row, joins the group it names (the first one offered) and lands in its chat. */
    private static ChatActivity joinRecommended(String group) throws Exception {
        MainActivity main = home(1);
        View recommended = row(sessions(main), 0);
        // Row 0 of the session list is the recommended row. Checking its bracketed group name
        // makes sure the expected group is the one joined.
        assertEquals("[" + group + "]", ((TextView) recommended.findViewById(R.id.tv_last_message)).getText().toString());
        click(recommended);
        // The group list is built from the intent the tap started. The settle lets its rows load.
        PublicGroupActivity groups = Robolectric.buildActivity(PublicGroupActivity.class, next(PublicGroupActivity.class)).setup().get();
        StartApp.settle(1000);
        click(row(groups.findViewById(R.id.recycleview), 0).findViewById(R.id.tv_add));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(1500);
        return open(ChatActivity.class);
    }

    private static String title(ChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.tv_title_bar)).getText().toString();
    }

    private static List<Integer> types(ChatActivity chat) {
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // Types are read from the adapter's data, not from the views. Their indexes are therefore
        // adapter positions, the same positions row() takes.
        return ((ChatGroupAdapter) rows.getAdapter()).getData().stream().map(MessageInfo::getMsgType).collect(Collectors.toList());
    }

    /** Position of the first message of that type in the chat. */
    private static int first(ChatActivity chat, int msgType) {
        // indexOf gives -1 when no message has that type.
        return types(chat).indexOf(msgType);
    }

    private static int last(ChatActivity chat, int msgType) {
        return types(chat).lastIndexOf(msgType);
    }

    @Test
    public void joinedGroupsMembersGetItsMessagesUnread() throws Exception {
        ChatActivity chat = joinRecommendedGroup();
        // (3) is the member count once 10001 has joined, with 10003 and 10005.
        assertEquals("物流交流群(3)", title(chat));
        say(chat, "大家好，我是新来的");
        // a member writes back from another device while the chat is open; a slip of hers is revoked and goes
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // A message from 10005 must add exactly one row, and revoking it must take that row away
        // again.
        int before = rows.getAdapter().getItemCount();
        TIMTextElem slip = new TIMTextElem();
        slip.setText("发错群了");
        TIMMessage sent = ImServer.sendAs("10005", TIMConversationType.Group, "group#@!30002", slip);
        StartApp.settle(500);
        assertEquals(before + 1, rows.getAdapter().getItemCount());
        ImServer.revoke(sent);
        StartApp.settle(500);
        assertEquals(before, rows.getAdapter().getItemCount());
        TIMTextElem answer = new TIMTextElem();
        answer.setText("欢迎");
        ImServer.sendAs("10005", TIMConversationType.Group, "group#@!30002", answer);
        StartApp.settle(500);
        assertEquals("欢迎", ((TextView) row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.tv_content)).getText().toString());
        click(chat, R.id.tv_right);
        // The detail URL is IM_GROUP_DETAIL followed by the group id, then "&groupName=" and the
        // title as shown.
        assertEquals(CloudH5.IM_GROUP_DETAIL + "30002&groupName=物流交流群(3)",
                next(CloudBrowserActivity.class).getStringExtra("url"));

        login("13900000003");
        MainActivity main = home(1);
        View session = row(sessions(main), 1);  // the recommended row (深圳商友会 for this member) comes first
        assertEquals("陈静：欢迎", ((TextView) session.findViewById(R.id.tv_last_message)).getText().toString());
        // Two unread messages: the greeting and "欢迎". The revoked slip is not counted.
        assertEquals("2", ((TextView) session.findViewById(R.id.tv_unread_num)).getText().toString());
        click(session);
        ChatActivity peer = open(ChatActivity.class);
        // The first row of type 0 is expected to hold the newcomer's greeting.
        int text = first(peer, 0);
        assertEquals("大家好，我是新来的", ((TextView) row(peer.findViewById(R.id.recyclerView), text)
                .findViewById(R.id.tv_content)).getText().toString());
    }

    /** 10003 joins 深圳商友会, whose owner (10001) has not logged in during the run. */
    @Test
    public void aGroupWithAMemberWhoNeverLoggedInIsJoined() throws Exception {
        // (4) is the member count after 10003 joins.
        assertEquals("深圳商友会(4)", title(joinRecommended("深圳商友会")));
    }

    /** The sender taps the chat's red-packet button and sends 2 packets sharing 1.00 at random. */
    private static void sendRandomPackets(ChatActivity chat) throws Exception {
        sendPackets(chat, "2");
    }

    private static void sendPackets(ChatActivity chat, String num) throws Exception {
        click(chat, R.id.rl_red_pkg);
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        // group_num must match the three members in the chat title.
        assertEquals(3, asked.intent.getIntExtra("group_num", 0));
        SendGroupHongBaoActivity send = Robolectric.buildActivity(SendGroupHongBaoActivity.class, asked.intent).setup().get();
        click(send, R.id.tv_money_hint);
        ((EditText) send.findViewById(R.id.et_money)).setText("1.00");
        ((EditText) send.findViewById(R.id.et_hongbao_num)).setText(num);
        click(send, R.id.tv_commit);
        ((EditText) dialog(send, "Pay").findViewById(R.id.et_pwd)).setText("123456");
        StartApp.settle(1500);
        // The send screen's result goes back to the chat by hand, as onActivityResult would, so
        // the chat posts the packet message.
        shadowOf(chat).receiveResult(asked.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        StartApp.settle(1500);
    }

    private static void openPacket(ChatActivity chat) throws Exception {
        // Taps the packet view of the first row of type 81, then taps open in the Pay dialog that
        // appears.
        click(row(chat.findViewById(R.id.recyclerView), first(chat, 81)).findViewById(R.id.ll_redpkg));
        click(dialog(chat, "Pay").findViewById(R.id.open));
    }

    private static BigDecimal balance(String phone) {
        // balanceOf returns text that is parsed into a BigDecimal, so its scale is kept.
        // BigDecimal.equals compares scale, so "49.00" and "49.0" would not match.
        return new BigDecimal(ChatServer.current().balanceOf(phone));
    }

    @Test
    public void groupPacketsSplitTheirTotalAmongTheMembersWhoOpenThem() throws Exception {
        ChatActivity chat = joinRecommendedGroup();
        sendRandomPackets(chat);
        // Sending the packets takes 1.00 from the sender, leaving 49.00.
        assertEquals(new BigDecimal("49.00"), balance("13900000001"));
        openPacket(chat);
        assertNotNull(next(HongBaoDetailActivity.class));

        login("13900000003");
        ChatActivity.startGroupChat(RuntimeEnvironment.getApplication(), "30002");
        ChatActivity peer = open(ChatActivity.class);
        openPacket(peer);
        Intent details = next(HongBaoDetailActivity.class);
        // Both packets are now opened and the 1.00 is split between the two members. Their
        // balances therefore sum back to 50.00, whatever the random split was.
        assertEquals(new BigDecimal("50.00"), balance("13900000001").add(balance("13900000003")));

        HongBaoDetailActivity detail = Robolectric.buildActivity(HongBaoDetailActivity.class, details).setup().get();
        StartApp.settle(1500);
        // "2/2" means both packets are taken.
        assertEquals("2/2个红包共1.00元", ((TextView) detail.findViewById(R.id.tv_hong_bao_num)).getText().toString());
    }

    /** The member who opens the chat to find the only packet taken, or a packet a day old, gets no money. */
    @Test
    public void packetTakenOrExpiredPaysTheMemberNothing() throws Exception {
        ChatActivity chat = joinRecommendedGroup();
        sendPackets(chat, "1");
        sendPackets(chat, "1");
        openPacket(chat);  // the first: the sender takes it
        assertNotNull(next(HongBaoDetailActivity.class));

        login("13900000003");
        ChatActivity.startGroupChat(RuntimeEnvironment.getApplication(), "30002");
        ChatActivity peer = open(ChatActivity.class);
        RecyclerView rows = peer.findViewById(R.id.recyclerView);
        click(row(rows, first(peer, 81)).findViewById(R.id.ll_redpkg));
        // The packet already taken goes straight to its details, with no open step.
        assertNotNull(next(HongBaoDetailActivity.class));
        // 25 * 3600 * 1000 = 90,000,000 ms, which is 25 hours, past one day.
        ChatServer.current().pass(25 * 3600 * 1000L);
        click(row(rows, last(peer, 81)).findViewById(R.id.ll_redpkg));
        assertNull(dialog(peer, "Pay"));
        assertNotNull(dialog(peer, "overdue"));
        assertNull(next(HongBaoDetailActivity.class));
        // Nothing was credited, so the balance stays 0.00 at scale 2.
        assertEquals(new BigDecimal("0.00"), balance("13900000003"));
    }

    /** A second tap while the first one's check is under way opens no second packet dialog. */
    @Test
    public void aSecondTapWhileThePacketIsCheckedOpensOneDialog() throws Exception {
        ChatActivity chat = joinRecommendedGroup();
        sendRandomPackets(chat);
        View packet = row(chat.findViewById(R.id.recyclerView), first(chat, 81)).findViewById(R.id.ll_redpkg);
        // Idling first puts time between this click and the earlier clicks in the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        packet.performClick();
        // past the double-click guard, before the answer is taken in (the main looper is not run meanwhile)
        Thread.sleep(600);
        // The clock is moved 600 ms past the first click while the main looper is not run, so the
        // second click happens before the first check is answered.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 600);
        packet.performClick();
        StartApp.settle(1500);
        // Open-packet dialogs are counted as OpenHongBaoFragment instances in the fragment
        // manager.
        long dialogs = chat.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OpenHongBaoFragment).count();
        assertEquals(1, dialogs);
    }

    /** A member taken out of the group (on its settings page, by its owner) who writes again is told so; the chat and its session close. */
    @Test
    public void removedMemberWhoWritesLeavesTheChatAndItsSession() throws Exception {
        ChatActivity chat = joinRecommendedGroup();
        say(chat, "大家好");
        MainActivity main = home(1);
        // The only session is the joined group.
        assertEquals(1, sessions(main).getAdapter().getItemCount());

        // The removal happens only on ImServer's side, with no step in the app.
        ImServer.quit("group#@!30002", "10001");
        say(chat, "还在吗");
        assertEquals("您已不在该群聊中", toast());
        assertTrue(chat.isFinishing());
        // The session list shows no rows afterwards.
        assertEquals(0, sessions(main).getAdapter().getItemCount());
    }
}
