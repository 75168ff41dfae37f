package com.garberia.social.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.R;
import com.garberia.social.ui.adapter.ConversationAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.garberia.social.CloudSession.imJoin;
import static com.garberia.social.CloudSession.next;
import static com.garberia.social.CloudSession.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one chat on the IM stand-in, and the conversation list (tab 1 of the module's main screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChatActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        imJoin("13900000002");
        imJoin("13900000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The logged-in user opens the chat with a peer (IM account = user id), as a contact row does. */
    static ChatActivity chatWith(String account) throws Exception {
        ChatActivity.startC2CChat(RuntimeEnvironment.getApplication(), account);
        Intent intent = next(ChatActivity.class);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        StartApp.settle(1000);
        return chat;
    }

    static void say(ChatActivity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        tap(chat, R.id.btn_send);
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

        imJoin("13900000002");
        MainActivity main = conversations();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("two_tag");
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        assertEquals("10001", adapter.getData().get(0).getPeer());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("你好，小李", ((TextView) row.findViewById(R.id.tv_last_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_num)).getText().toString());
        TextView dot = main.findViewById(R.id.tv_unread_num);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals("1", dot.getText().toString());
    }
}
