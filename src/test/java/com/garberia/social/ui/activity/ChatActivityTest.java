/*
 * Covers one-to-one chat and the conversation list. Both users are logged in during setUp, and the
 * second login leaves 13900000001 (user 10001) as the current user. Tests send from the current
 * user, switch to 13900000002 with login, and open the peer's side to check what arrived. The
 * helpers say, messages and menu type and send text, read the chat adapter's list, and long-press
 * the first message. ChatMediaTest reuses them.
 */
package com.garberia.social.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.bean.MessageInfo;
import com.garberia.social.ui.adapter.ChatGroupAdapter;
import com.garberia.social.ui.adapter.ConversationAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.tencent.imsdk.TIMManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.dialog;
import static com.brilelin.test.Ui.later;
import static com.brilelin.test.Ui.login;
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static com.garberia.social.ui.activity.Screens.chat;
import static com.garberia.social.ui.activity.Screens.home;
import static com.garberia.social.ui.activity.Screens.sessions;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one chat on the IM stand-in, and the conversation list (tab 1 of the module's main screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChatActivityTest {

    /**
     * Each test gets its own server, so conversations and unread counts start empty.
     */
    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        login("13900000002");
        // Logging in 13900000002 first makes that account exist; logging in this number last
        // leaves 10001 as the sender.
        login("13900000001");
    }

    /**
     * Sets the input directly and taps send, so it depends on btn_send reading et_content at click
     * time.
     */
    static void say(ChatActivity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        click(chat, R.id.btn_send);
    }

    @Test
    public void textReachesThePeerUnread() throws Exception {
        ChatActivity chat = chat("10002");
        say(chat, "你好，小李");
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // Right after sending, the sender's own list holds the one message.
        assertEquals(1, rows.getAdapter().getItemCount());

        login("13900000002");
        // home(1) opens the main screen on tab 1, and sessions returns its conversation list.
        RecyclerView list = sessions(home(1));
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        // the recommended-groups row comes first (物流交流群 is open to this user)
        assertEquals("10001", adapter.getData().get(1).getPeer());
        View row = row(list, 1);
        assertEquals("测试会员", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("你好，小李", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
        // One message sent and not yet read gives an unread count of "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());

        // a page of the module deletes the conversation; the recommended-groups row, without a peer, is passed over
        SignMarkJumpHelper.goSignMark(0, 0, "cloud/User/userCore.html");
        CloudBrowserActivity browser = open(CloudBrowserActivity.class);
        ((CloudBrowserActivity) shadowOf((WebView) browser.webView.getView()).getJavascriptInterface("android")).deleteConversation("10001");
        // The deletion finishes asynchronously, so the test waits before checking both the adapter
        // and the IM conversation list.
        later(500);
        // Only the recommended-groups row is left in the list.
        assertEquals(1, adapter.getItemCount());
        assertEquals(0, TIMManager.getInstance().getConversationList().size());
    }

    /** The messages the chat's list holds, oldest first. */
    static List<MessageInfo> messages(ChatActivity chat) {
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // The cast assumes the chat list's adapter is a ChatGroupAdapter.
        return ((ChatGroupAdapter) rows.getAdapter()).getData();
    }

    /** Long-presses the first message's text and taps the item of the menu that pops up. */
    static void menu(RecyclerView rows, int item) throws Exception {
        // Row 0 is the first message shown, which in these tests is the only one the user sent.
        row(rows, 0).findViewById(R.id.tv_content).performLongClick();
        // The menu is a popup window, so it is found as the application's latest popup rather than
        // in the activity's views.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(item));
    }

    @Test
    public void textForwardedWithANoteArrivesInTheChosenChat() throws Exception {
        ChatActivity chat = chat("10002");
        say(chat, "会议改到三点");
        menu(chat.findViewById(R.id.recyclerView), R.id.ll_turn);
        Intent forward = next(ShareFriendChatActivity.class);
        // The captured intent is replayed in a new ShareFriendChatActivity, so it carries whatever
        // the chat put in it for forwarding.
        ShareFriendChatActivity share = Robolectric.buildActivity(ShareFriendChatActivity.class, forward).setup().get();
        StartApp.settle(1000);
        // Row 0 of the share list is the chat picked as the destination; the tap opens a confirm
        // dialog tagged "SingleShareFragment".
        click(row(share.findViewById(R.id.recyclerView), 0));
        Dialog confirm = dialog(share, "SingleShareFragment");
        ((EditText) confirm.findViewById(R.id.et_msg)).setText("请看");
        click(confirm.findViewById(R.id.tv_send));

        login("13900000002");
        View row = row(sessions(home(1)), 1);
        assertEquals("请看", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
        // The three unread messages are the original text, its forwarded copy and the note. The
        // note arrives last, so it is shown as the last message.
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());
    }

    /** Images picked for another screen (a moments post, the picker opened with one chosen) don't go out in a chat left open. */
    @Test
    public void imagesPickedForAnotherScreenStayOutOfAnOpenChat() throws Exception {
        ChatActivity chat = chat("10002");
        Robolectric.buildActivity(ShareMomentActivity.class).setup();  // the post, over the chat, opens the picker
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "moment.png");
        // The file only needs to exist with a path and length for the ShareMomentImgBean below.
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<ShareMomentImgBean> chosen = new ArrayList<>();
        chosen.add(new ShareMomentImgBean(img.getPath(), img.getName(), 0, 1, img.length()));
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ImagePickersActivity.class)
                .putExtra("entity_item", chosen).putExtra("max_img", 8);
        ImagePickersActivity picker = Robolectric.buildActivity(ImagePickersActivity.class, pick).setup().get();
        click(picker, R.id.tv_share);
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // The chat stays empty although it is still open while the picker confirms.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** The user's card and shop go out as messages; the peer taps them to open the card page and the shop. */
    @Test
    public void cardAndShopOpenTheirPagesForThePeer() throws Exception {
        ChatActivity chat = chat("10002");
        click(chat, R.id.rl_card);
        click(chat, R.id.rl_shop);
        RecyclerView sent = chat.findViewById(R.id.recyclerView);
        // Each tap sends at once, giving one card message and one shop message.
        assertEquals(2, sent.getAdapter().getItemCount());

        login("13900000002");
        ChatActivity peer = chat("10001");
        RecyclerView rows = peer.findViewById(R.id.recyclerView);
        click(row(rows, 0).findViewById(R.id.ll_card));
        // The card page URL is the IM_MOBILE_CARD prefix followed by the sender's user ID.
        assertEquals(CloudH5.IM_MOBILE_CARD + "10001", next(CloudBrowserActivity.class).getStringExtra("url"));
        click(row(rows, 1).findViewById(R.id.ll_store));
        assertEquals("https://www.cloud-portal.example/cloud/shop/501.html", next(CloudBrowserActivity.class).getStringExtra("url"));
    }
}
