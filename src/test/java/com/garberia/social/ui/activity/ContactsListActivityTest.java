/*
 * Builds a group chat from the contacts hub: the "+" popup, the contact picker, the picks, the
 * name dialog, then the chat it opens. It logs in as a user with many contacts, so the second pick
 * is found by filtering with a keyword rather than by scrolling. The group's existence is checked
 * on the stub ImServer's membership list.
 */
package com.garberia.social.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.im.ImServer;
import com.brilelin.test.Ui;
import com.garberia.social.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A group chat from the contacts hub's "+": pick two of a busy user's 210 contacts (one is not enough), name the group; it exists on IM and opens in chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ContactsListActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        // This login uses a different phone than Ui.PHONE: the user with the long contact list.
        Ui.login("13900000009");
    }

    @Test
    public void pickedContactsMakeAGroupChat() throws Exception {
        ContactActivity hub = Screens.sign(6008, 0, ContactActivity.class);
        Ui.click(hub, R.id.iv_add);
        // The popup's tv_msg entry opens the picker.
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_msg));
        ContactsListActivity picker = Ui.open(ContactsListActivity.class);
        Ui.click(Ui.withText(picker.getWindow().getDecorView(), "好友1"));
        Ui.click(picker, R.id.tv_right);
        // Confirming with only one pick shows a toast and starts nothing.
        assertEquals("请至少选择2位成员", Ui.toast());  // a group needs two others
        ((EditText) picker.findViewById(R.id.et_keyword)).setText("友2");
        // Lets the filtered list rebuild before the row is looked up by its text.
        Ui.settle();
        Ui.click(Ui.withText(picker.getWindow().getDecorView(), "好友2"));
        // With two picks, confirming opens the name dialog instead of the toast.
        Ui.click(picker, R.id.tv_right);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("骑行队");
        Ui.click(name.findViewById(R.id.tv_confirm));

        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("骑行队", chat.getStringExtra("name"));
        // ImServer.members is looked up with the chat's id behind the "group#@!" prefix.
        List<String> members = ImServer.members("group#@!" + chat.getStringExtra(ChatActivity.INTENT_DATA));
        // Exactly these three ids, in this order; an extra or a missing member fails.
        assertEquals(List.of("10009", "50001", "50002"), members);
    }
}
