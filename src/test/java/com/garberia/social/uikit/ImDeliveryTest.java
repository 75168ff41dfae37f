package com.garberia.social.uikit;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.stub.im.ImServer;
import com.garberia.social.R;
import com.garberia.social.service.LoginTIMServiceTest;
import com.garberia.social.ui.activity.ChatActivity;
import com.garberia.social.ui.activity.MainActivity;
import com.garberia.social.ui.fragment.ConversationFragment;
import com.garberia.social.uikit.common.IUIKitCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What one user sends through the app's chat reaches the other user's conversation list on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ImDeliveryTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the chat with the peer and sends the text from its input. */
    static ChatActivity sendText(String peer, String text) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChatActivity.class).putExtra(ChatActivity.IS_GROUP, false)
                .putExtra(ChatActivity.INTENT_DATA, peer);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        StartApp.settle(300);
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        StartApp.settle(300);
        return chat;
    }

    /** The device's IM user changes: the one logged in logs out, the other logs in with its signature. */
    static void switchTo(String account, String sig) throws InterruptedException {
        TUIKit.logoutTim();
        StartApp.settle(200);
        TUIKit.login(account, sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        StartApp.settle(800);
    }

    /** The social home on its message tab. */
    static MainActivity messageTab() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab_index", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StartApp.settle(500);
        return main;
    }

    /** The first row of the conversation list on the social home's message tab. */
    static View firstConversation(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list.getChildAt(0);
            }
        }
        throw new AssertionError("no conversation list");
    }

    @Test
    public void textToAnotherUserShowsInItsConversationListUnread() throws Exception {
        String sigB = ImServer.account("20002", "乙", "");
        LoginTIMServiceTest.channelLoginAndIm("13900000001");
        sendText("20002", "你好");
        MainActivity main = messageTab();

        switchTo("20002", sigB);
        View row = firstConversation(main);
        assertEquals("测试会员", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());
    }
}
