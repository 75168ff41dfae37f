package com.garberia.social.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.R;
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
import org.robolectric.shadows.ShadowDialog;
import com.tencent.imsdk.TIMManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.dialog;
import static com.brilelin.test.Ui.login;
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one chat on the IM stand-in, and the conversation list (tab 1 of the module's main screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChatActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        login("13900000002");
        login("13900000001");
    }

    /** The logged-in user opens the chat with a peer (IM account = user id), as a contact row does. */
    static ChatActivity chatWith(String account) throws Exception {
        ChatActivity.startC2CChat(RuntimeEnvironment.getApplication(), account);
        Intent intent = next(ChatActivity.class);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));  // the history is fetched 50 ms later
        StartApp.settle(1000);
        return chat;
    }

    static void say(ChatActivity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        click(chat, R.id.btn_send);
    }

    /** The module's main screen on tab 1, its user having allowed the permissions it asks for. */
    static MainActivity conversations() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StartApp.settle(2000);
        return main;
    }

    @Test
    public void textReachesThePeerUnread() throws Exception {
        ChatActivity chat = chatWith("10002");
        say(chat, "你好，小李");
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());

        login("13900000002");
        MainActivity main = conversations();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("two_tag");
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        // the recommended-groups row comes first (物流交流群 is open to this user)
        assertEquals("10001", adapter.getData().get(1).getPeer());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("测试会员", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("你好，小李", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());
        TextView dot = main.findViewById(R.id.tv_unread_num);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("1", dot.getText().toString());

        // a long press on the row offers to delete the conversation
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(300);
        assertEquals("删除成功", toast());
        assertEquals(1, adapter.getItemCount());
        assertEquals(0, TIMManager.getInstance().getConversationList().size());
    }

    /** The messages the chat's list holds, oldest first. */
    static List<MessageInfo> messages(ChatActivity chat) {
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        return ((ChatGroupAdapter) rows.getAdapter()).getData();
    }

    static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1600);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses the first message's text and taps the item of the menu that pops up. */
    static void menu(RecyclerView rows, int item) throws Exception {
        row(rows, 0).findViewById(R.id.tv_content).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(menu.getContentView().findViewById(item));
    }

    @Test
    public void textForwardedWithANoteArrivesInTheChosenChat() throws Exception {
        ChatActivity chat = chatWith("10002");
        say(chat, "会议改到三点");
        menu(chat.findViewById(R.id.recyclerView), R.id.ll_turn);
        Intent forward = next(ShareFriendChatActivity.class);
        ShareFriendChatActivity share = Robolectric.buildActivity(ShareFriendChatActivity.class, forward).setup().get();
        StartApp.settle(1000);
        click(row(share.findViewById(R.id.recyclerView), 0));
        Dialog confirm = dialog(share, "SingleShareFragment");
        ((EditText) confirm.findViewById(R.id.et_msg)).setText("请看");
        click(confirm.findViewById(R.id.tv_send));

        login("13900000002");
        MainActivity main = conversations();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("two_tag").getView().findViewById(R.id.recyclerView);
        View row = row(list, 1);
        assertEquals("请看", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());
    }

    /** Images picked for another screen (a moments post, the picker opened with one chosen) don't go out in a chat left open. */
    @Test
    public void imagesPickedForAnotherScreenStayOutOfAnOpenChat() throws Exception {
        ChatActivity chat = chatWith("10002");
        Robolectric.buildActivity(ShareMomentActivity.class).setup();  // the post, over the chat, opens the picker
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "moment.png");
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<ShareMomentImgBean> chosen = new ArrayList<>();
        chosen.add(new ShareMomentImgBean(img.getPath(), img.getName(), 0, 1, img.length()));
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ImagePickersActivity.class)
                .putExtra("entity_item", chosen).putExtra("max_img", 8);
        ImagePickersActivity picker = Robolectric.buildActivity(ImagePickersActivity.class, pick).setup().get();
        click(picker, R.id.tv_share);
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** The user's card and shop go out as messages; the peer taps them to open the card page and the shop. */
    @Test
    public void cardAndShopOpenTheirPagesForThePeer() throws Exception {
        ChatActivity chat = chatWith("10002");
        click(chat, R.id.rl_card);
        click(chat, R.id.rl_shop);
        RecyclerView sent = chat.findViewById(R.id.recyclerView);
        assertEquals(2, sent.getAdapter().getItemCount());

        login("13900000002");
        ChatActivity peer = chatWith("10001");
        RecyclerView rows = peer.findViewById(R.id.recyclerView);
        click(row(rows, 0).findViewById(R.id.ll_card));
        assertEquals(CloudH5.IM_MOBILE_CARD + "10001", next(CloudBrowserActivity.class).getStringExtra("url"));
        click(row(rows, 1).findViewById(R.id.ll_store));
        assertEquals("https://www.cloud-portal.example/cloud/shop/501.html", next(CloudBrowserActivity.class).getStringExtra("url"));
    }
}
