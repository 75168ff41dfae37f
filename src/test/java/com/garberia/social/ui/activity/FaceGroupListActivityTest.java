/*
 * Drives the face-to-face group flow against ApiServer and ImServer for the logged-in user.
 * enter() types the digits on the create screen, opens the group screen and taps apply, then
 * returns the group id that the chat intent carries. The test enters the same digits twice and
 * checks that both trips yield one id and one member.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Face-to-face groups (sign 6011): everyone who enters the same four digits is in the same group, which opens in chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class FaceGroupListActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    /**
     * The returned INTENT_DATA extra is the bare group id. The test prefixes it with "group#@!" to
     * look the group up on ImServer.
     */
    private static String enter(String digits) throws InterruptedException {
        CreateFaceGroupActivity create = Screens.sign(6011, 0, CreateFaceGroupActivity.class);
        ((EditText) create.findViewById(R.id.et_num)).setText(digits);
        FaceGroupListActivity group = Ui.open(FaceGroupListActivity.class);
        // tv_num_3 shows the text from index 3 on. For "2580", substring(3) gives "0".
        assertEquals(digits.substring(3), ((TextView) group.findViewById(R.id.tv_num_3)).getText().toString());
        assertEquals("申请入群", ((TextView) group.findViewById(R.id.tv_apply)).getText().toString());
        Ui.click(group, R.id.tv_apply);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        return chat.getStringExtra(ChatActivity.INTENT_DATA);
    }

    @Test
    public void theSameDigitsLeadToTheSameGroup() throws Exception {
        String first = enter("2580");
        assertEquals(List.of("10001"), ImServer.members("group#@!" + first));
        // The second entry must reuse the group. 10001 must not be added again, so the member list
        // stays a single entry.
        assertEquals(first, enter("2580"));
        assertEquals(List.of("10001"), ImServer.members("group#@!" + first));
    }
}
