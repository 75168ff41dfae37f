/*
 * Checks delivery through the app's chat between two IM accounts on ImServer: the member logged in
 * by Ui.login, 10001, and 20002, which each test registers with ImServer.account. The helpers
 * drive the UI as a user would. send types into the open ChatActivity and taps send, revoke
 * long-presses a row and picks the menu's revoke item, and switchTo logs the IM kit out and back
 * in as the other account on the same device. A typical test sends as one account, opens the home
 * screen's conversation list, switches to the peer and reads the rows there. The StartApp.settle
 * waits between steps give the chat's asynchronous work time to finish.
 */
package com.garberia.social.uikit;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.stub.im.ImServer;
import com.brilelin.test.Ui;
import com.garberia.social.R;
import com.garberia.social.ui.activity.ChatActivity;
import com.garberia.social.ui.adapter.ChatGroupAdapter;
import com.garberia.social.ui.activity.MainActivity;
import com.garberia.social.ui.activity.Screens;
import com.garberia.social.ui.popwindow.ItemLongClickedPopWindow;
import com.garberia.social.uikit.common.IUIKitCallBack;
import com.garberia.social.uikit.common.UIKitConstants;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.garberia.social.utils.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import static com.brilelin.test.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What one user sends through the app's chat reaches the other user's conversation list on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ImDeliveryTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    /** Sends a text from the open chat's input. */
    static ChatActivity send(ChatActivity chat, String text) throws InterruptedException {
        // The wait before typing lets a chat that was just opened finish starting; the wait after
        // lets the send complete before the caller checks or sends again.
        StartApp.settle(600);
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        StartApp.settle(300);
        // Returning the chat lets calls nest, so send(send(chat, a), b) sends a, then b.
        return chat;
    }

    /** Long-presses the chat's text row and picks "revoke" in its menu. */
    static void revoke(ChatActivity chat, int position) throws InterruptedException {
        StartApp.settle(600);
        // position is the row's index in the chat's list, counting from 0.
        row(chat.findViewById(R.id.recyclerView), position).findViewById(R.id.tv_content).performLongClick();
        // The long-press menu is held in a private field of the chat's first fragment, so it is
        // read by reflection. Renaming longClickedPopChat, or adding a fragment ahead of it,
        // breaks this helper.
        Fragment f = chat.getSupportFragmentManager().getFragments().get(0);
        ItemLongClickedPopWindow menu = ReflectionHelpers.getField(f, "longClickedPopChat");
        menu.getView(R.id.ll_back).performClick();
        StartApp.settle(300);
    }

    /** The device's IM user changes: the one logged in logs out, the other logs in with its signature. */
    static void switchTo(String account, String sig) throws InterruptedException {
        // Logging out first means the device is never signed in as both accounts at once.
        TUIKit.logoutTim();
        StartApp.settle(200);
        TUIKit.login(account, sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed login is thrown as an AssertionError carrying the IM error message.
                throw new AssertionError(errMsg);
            }
        });
        StartApp.settle(800);
    }

    @Test
    public void openingTheChatReportsItsMessagesRead() throws Exception {
        // ImServer.account registers 20002 and returns the signature that switchTo needs to log in
        // as it.
        String sigB = ImServer.account("20002", "乙", "");
        Ui.login(Ui.PHONE);
        // 10001 sends two texts to 20002 so that the peer's badge has a count to check.
        send(send(Screens.chat("20002"), "一"), "二");
        MainActivity main = Screens.home(1);
        switchTo("20002", sigB);
        // The badge reads 2, one for each text sent before the switch.
        assertEquals("2", ((TextView) row(Screens.sessions(main), 1).findViewById(R.id.tv_unread_num)).getText().toString());

        // Opening the chat as 20002 marks its messages read, so the badge on row 1 is hidden
        // (GONE).
        Screens.chat("10001");
        assertEquals(View.GONE, row(Screens.sessions(main), 1).findViewById(R.id.tv_unread_num).getVisibility());
    }

    /** A text is revoked from its long-press menu only within two minutes; the peer's list shows it as revoked. */
    @Test
    public void revokeTakesBackATextOnlyWithinTwoMinutes() throws Exception {
        String sigB = ImServer.account("20002", "乙", "");
        Ui.login(Ui.PHONE);
        ChatActivity chat = send(Screens.chat("20002"), "还在");
        // Moving ImServer's clock past REVOKE_SECONDS makes the first text too old to revoke,
        // while the text sent after it is still fresh.
        ImServer.passTime(ImServer.REVOKE_SECONDS + 1);
        send(chat, "撤回我");
        revoke(chat, 0);
        // Row 0 is the old text, whose revoke must be refused; row 1 is the fresh one, whose
        // revoke must go through.
        revoke(chat, 1);

        MainActivity main = Screens.home(1);
        switchTo("20002", sigB);
        View row = row(Screens.sessions(main), 1);
        assertEquals("对方撤回了一条消息", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
        // Only the fresh text was revoked, so the last message is the revoke notice and 1 unread
        // remains for the text that stayed.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());
    }

    @Test
    public void groupMembersGetItsMessagesUntilTheyQuit() throws Exception {
        String sigB = ImServer.account("20002", "乙", "");
        Ui.login(Ui.PHONE);
        // the app server creates the group that user A asked for, with B in it
        String group = ImServer.createGroup(StringUtil.addGroupIdSymbol("501"), "10001", "测试群", "", Collections.singletonList("20002"));
        switchTo("20002", sigB);
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity.startGroupChat(app, "501");
        ChatActivity chat = Ui.open(ChatActivity.class);
        chat.findViewById(R.id.rl_red_pkg).performClick();
        // The red-packet button passes on the member count, and 2 means both 10001 and 20002 are
        // in the group.
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("group_num", 0));
        send(chat, "大家好");
        // 20002 quits after its first text, so its second text, 还能收到吗, is sent from outside the
        // group.
        ImServer.quit(group, "20002");
        send(chat, "还能收到吗");

        MainActivity main = Screens.home(1);
        switchTo("10001", ImServer.account("10001", "测试会员", ""));
        View row = row(Screens.sessions(main), 1);
        assertEquals("测试群", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // 1 unread means only 大家好, sent before 20002 quit, reached 10001.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());
    }

    @Test
    public void messagesAndRevokesFromThePeerReachTheOpenChat() throws Exception {
        ImServer.account("20002", "乙", "");
        Ui.login(Ui.PHONE);
        ChatActivity chat = send(Screens.chat("20002"), "在吗");
        File png = File.createTempFile("photo", ".png");
        // A small real PNG is written so that its size can be compared with the thumbnail the chat
        // fetches.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        TIMImageElem image = new TIMImageElem();
        image.setPath(png.getPath());
        TIMTextElem text = new TIMTextElem();
        text.setText("在");
        // the peer answers from its own device
        TIMMessage answer = ImServer.sendAs("20002", TIMConversationType.C2C, "10001", text);
        TIMMessage sent = ImServer.sendAs("20002", TIMConversationType.C2C, "10001", image);
        StartApp.settle(800);

        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // There are three rows: the text sent, then the peer's text answer, then its image.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("在", ((TextView) row(chat.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_content)).getText().toString());
        // Row 2, the image, is looked up without being checked; the settle after it gives the chat
        // time to fetch the thumbnail checked below.
        row(chat.findViewById(R.id.recyclerView), 2);
        StartApp.settle(300);
        String thumb = null;
        // The thumbnail's uuid is its file name under IMAGE_DOWNLOAD_DIR. If several Thumb entries
        // exist the last wins, and if none does, thumb stays null and the path ends in null.
        for (TIMImage i : ((TIMImageElem) sent.getElement(0)).getImageList()) {
            if (i.getType() == TIMImageType.Thumb) {
                thumb = i.getUuid();
            }
        }
        // Equal lengths show the fetched thumbnail matches the size of the image that was sent.
        assertEquals(png.length(), new File(UIKitConstants.IMAGE_DOWNLOAD_DIR + thumb).length());

        // The peer revokes its text, row 1, while the chat is still open, so the row must change
        // in place.
        ImServer.revoke(answer);
        StartApp.settle(300);
        // the chat marks the row revoked (275)
        assertEquals(275, ((ChatGroupAdapter) list.getAdapter()).getItem(1).getStatus());
    }

    @Test
    public void deletedConversationComesBackOnlyWithNewMessages() throws Exception {
        String sigB = ImServer.account("20002", "乙", "");
        Ui.login(Ui.PHONE);
        ChatActivity chat = send(Screens.chat("20002"), "一");
        MainActivity main = Screens.home(1);
        switchTo("20002", sigB);
        // The long-press opens a confirm dialog, and its positive button deletes the conversation.
        row(Screens.sessions(main), 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(300);
        // Once the conversation is deleted, no row 1 is left.
        assertNull(row(Screens.sessions(main), 1));

        switchTo("10001", ImServer.account("10001", "测试会员", ""));
        // chat is the activity opened as 10001 earlier, reused after switching back to send one
        // more text.
        send(chat, "二");
        switchTo("20002", sigB);
        View row = row(Screens.sessions(main), 1);
        assertEquals("二", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
        // The conversation returns with only the new text, and 1 unread shows the deleted text was
        // not counted again.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());
    }
}
