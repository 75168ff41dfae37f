package com.garberia.social.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.garberia.social.R;
import com.garberia.social.data.bean.MessageInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.dialog;
import static com.brilelin.test.Ui.login;
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.row;
import static com.garberia.social.ui.activity.ChatActivityTest.messages;
import static com.garberia.social.ui.activity.Screens.chat;
import static com.garberia.social.ui.activity.Screens.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forwarding to other chats (ShareFriendChatActivity): a shared link, a picture and a voice message, to a chat or to contacts picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ForwardingTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        login("13900000002");
        login("13900000001");
    }

    private ActivityController<ShareFriendChatActivity> shareScreen;

    private ShareFriendChatActivity share(Intent intent) throws Exception {
        assertNotNull("the forwarding screen was not started", intent);
        shareScreen = Robolectric.buildActivity(ShareFriendChatActivity.class, intent).setup();
        StartApp.settle(1000);
        return shareScreen.get();
    }

    /** Long-presses the view of the chat's first row and taps "forward" in the menu that pops up. */
    private ShareFriendChatActivity forward(ChatActivity chat, int id) throws Exception {
        row(chat.findViewById(R.id.recyclerView), 0).findViewById(id).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.ll_turn));
        return share(next(ShareFriendChatActivity.class));
    }

    /** The row of the titled chat in the logged-in user's conversation list (tab 1 of the main screen). */
    private static View conversation(String title) throws Exception {
        RecyclerView list = Screens.sessions(home(1));
        row(list, 0);
        View found = Ui.withText(list, title);
        assertNotNull(Screens.texts(list), found);
        while (found.getParent() != list) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** Sends a picture to 10002 in a chat and forwards it from its long-press menu. */
    private ShareFriendChatActivity pictureToForward() throws Exception {
        Screens.gallery(60, 40);
        ChatActivity chat = chat("10002");
        click(chat, R.id.iv_add);
        click(chat, R.id.rl_pic);
        Screens.pickPhotos(0);
        return forward(chat, R.id.cv_img);
    }

    /** The contact picker the forwarding screen opened for its result. */
    private static ContactsListActivity picker(ShareFriendChatActivity share) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(share).peekNextStartedActivityForResult();
        assertEquals(ContactsListActivity.class.getName(), asked.intent.getComponent().getClassName());
        ContactsListActivity picker = Robolectric.buildActivity(ContactsListActivity.class, asked.intent).setup().get();
        Ui.settle();
        return picker;
    }

    /** In the contact picker the forwarding screen opened: ticks the named contacts, confirms with a note, and hands the result back. */
    private static void pickContacts(ShareFriendChatActivity share, String note, String... names) throws Exception {
        ContactsListActivity picker = picker(share);
        ShadowActivity.IntentForResult asked = shadowOf(share).getNextStartedActivityForResult();
        EditText keyword = picker.findViewById(R.id.et_keyword);
        for (String name : names) {
            keyword.setText(name);
            Ui.settle();
            Ui.click(Ui.withText(picker.findViewById(R.id.indexableLayout), name));
        }
        Ui.click(picker, R.id.tv_right);
        Dialog confirm = dialog(picker, "MultiShareFragment");
        ((EditText) confirm.findViewById(R.id.et_msg)).setText(note);
        Ui.click(confirm.findViewById(R.id.tv_send));
        assertTrue(picker.isFinishing());
        shadowOf(share).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StartApp.settle(1000);
    }

    @Test
    public void sharedLinkReachesTheChosenChatAndOpensForThePeer() throws Exception {
        ChatActivityTest.say(chat("10002"), "你好");
        WechatGroupActivity groups = Screens.sign(6001, 0, WechatGroupActivity.class);
        Ui.click(groups, R.id.tv_right_1);
        GridView targets = groups.shareDialog.findViewById(R.id.gridview);
        targets.performItemClick(targets.getChildAt(4), 4, 4);
        ShareFriendChatActivity share = share(next(ShareFriendChatActivity.class));
        click(row(share.findViewById(R.id.recyclerView), 0));
        click(dialog(share, "SingleShareFragment").findViewById(R.id.tv_send));

        login("13900000002");
        ChatActivity peer = chat("10001");
        assertEquals(2, messages(peer).size());
        View link = row(peer.findViewById(R.id.recyclerView), 1);
        assertTrue(Screens.texts(link), Screens.texts(link).contains("海量微信群，快来加入"));
        click(link.findViewById(R.id.ll_link));
        assertNotNull("the shared page opens", next(WechatGroupActivity.class));
    }

    @Test
    public void pictureForwardedToANewGroupOfPickedContacts() throws Exception {
        ShareFriendChatActivity share = pictureToForward();
        click(share, R.id.tv_contact);
        pickContacts(share, "大家看看", "王芳", "张伟", "Alice");

        login("13900000002");
        View group = conversation("王芳,张伟,Alice");
        assertEquals("测试会员：大家看看", ((TextView) group.findViewById(R.id.tv_last_message)).getText().toString());
        assertEquals("2", ((TextView) group.findViewById(R.id.tv_unread_num)).getText().toString());
    }

    @Test
    public void voiceForwardedToPickedContactsArrivesWithTheNote() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = chat("10002");
        click(chat, R.id.iv_audio);
        View hold = chat.findViewById(R.id.btn_audio);
        long t = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        hold.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        StartApp.settle(1000);
        ShareFriendChatActivity share = forward(chat, R.id.ll_audio);
        click(share, R.id.tv_select_1);
        click(share, R.id.tv_contact);
        pickContacts(share, "听听这段", "王芳");

        login("13900000002");
        ChatActivity peer = chat("10001");
        List<MessageInfo> got = messages(peer);
        assertEquals(3, got.size());
        assertEquals(48, got.get(1).getMsgType());
        assertEquals("4″", ((TextView) row(peer.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("听听这段", ((TextView) row(peer.findViewById(R.id.recyclerView), 2).findViewById(R.id.tv_content)).getText().toString());
    }

    /** A new group from the picker needs three friends: with two, the picker says so and nothing is created or sent. */
    @Test
    public void aNewGroupNeedsThreeFriends() throws Exception {
        ShareFriendChatActivity share = pictureToForward();
        click(share, R.id.tv_contact);
        ContactsListActivity picker = picker(share);
        for (String name : new String[]{"王芳", "Alice"}) {
            ((EditText) picker.findViewById(R.id.et_keyword)).setText(name);
            Ui.settle();
            Ui.click(Ui.withText(picker.findViewById(R.id.indexableLayout), name));
        }
        Ui.click(picker, R.id.tv_right);
        assertEquals("请至少选择3位好友", Ui.toast());
        assertNull(dialog(picker, "MultiShareFragment"));
        assertFalse(picker.isFinishing());
    }

    /** From the picker's "select a group chat", a group is chosen; the forwarding screen (single task) gets it and sends there. */
    @Test
    public void pictureForwardedToAGroupChosenInThePicker() throws Exception {
        ShareFriendChatActivity share = pictureToForward();
        click(share, R.id.tv_contact);
        ContactsListActivity picker = picker(share);
        Ui.click(picker.findViewById(R.id.tv_select_group));
        GroupChatListActivity groups = Ui.open(GroupChatListActivity.class);
        Ui.click(Ui.withText(groups.findViewById(R.id.recyclerView), "深圳商友会"));
        Intent back = next(ShareFriendChatActivity.class);
        assertNotNull(back);
        shareScreen.newIntent(back);
        StartApp.settle(500);
        Dialog confirm = dialog(share, "SingleShareFragment");
        ((EditText) confirm.findViewById(R.id.et_msg)).setText("新品图");
        click(confirm.findViewById(R.id.tv_send));

        login("13900000002");
        View group = conversation("深圳商友会");
        assertEquals("测试会员：新品图", ((TextView) group.findViewById(R.id.tv_last_message)).getText().toString());
        assertEquals("2", ((TextView) group.findViewById(R.id.tv_unread_num)).getText().toString());
    }

    /** A text forwarded to a group chosen in the picker arrives there itself, followed by the note. */
    @Test
    public void textForwardedToAGroupChosenInThePicker() throws Exception {
        ChatActivity chat = chat("10002");
        ChatActivityTest.say(chat, "明天十点见");
        ShareFriendChatActivity share = forward(chat, R.id.tv_content);
        click(share, R.id.tv_contact);
        Ui.click(picker(share).findViewById(R.id.tv_select_group));
        GroupChatListActivity groups = Ui.open(GroupChatListActivity.class);
        Ui.click(Ui.withText(groups.findViewById(R.id.recyclerView), "深圳商友会"));
        shareScreen.newIntent(next(ShareFriendChatActivity.class));
        StartApp.settle(500);
        Dialog confirm = dialog(share, "SingleShareFragment");
        ((EditText) confirm.findViewById(R.id.et_msg)).setText("记得来");
        click(confirm.findViewById(R.id.tv_send));

        login("13900000002");
        assertEquals("2", ((TextView) conversation("深圳商友会").findViewById(R.id.tv_unread_num)).getText().toString());
    }

    /** In multi-select, a picture goes to every chat ticked (here the peer and a group made by an earlier forward), with the note. */
    @Test
    public void pictureForwardedToTheChatsTicked() throws Exception {
        ShareFriendChatActivity share = pictureToForward();
        click(share, R.id.tv_contact);
        pickContacts(share, "大家看看", "王芳", "张伟", "Alice");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(share.isFinishing());

        ChatActivity chat = chat("10002");
        share = forward(chat, R.id.cv_img);
        click(share, R.id.tv_select_1);
        RecyclerView chats = share.findViewById(R.id.recyclerView);
        assertEquals(2, chats.getAdapter().getItemCount());
        click(row(chats, 0));
        click(row(chats, 1));
        click(share, R.id.tv_select_2);
        Dialog confirm = dialog(share, "MultiShareFragment");
        ((EditText) confirm.findViewById(R.id.et_msg)).setText("再发一次");
        click(confirm.findViewById(R.id.tv_send));

        login("13900000002");
        RecyclerView list = Screens.sessions(home(1));
        row(list, 0);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("王芳,张伟,Alice|") && shown.contains("测试会员：再发一次|4|") && shown.contains("|再发一次|3|"));
    }
}
