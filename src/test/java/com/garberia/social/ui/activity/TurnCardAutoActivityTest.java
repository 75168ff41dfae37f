/*
 * Walks both forwarding flows against the ApiServer rule, each screen reached through
 * Screens.sign. In each flow, the picker the screen starts for a result is built by hand from the
 * recorded intent, and select-all and commit are tapped on it. The picker's result code and intent
 * are then fed back to the starting screen, whose count label is checked before its own commit
 * gives the submit toast. The group test then signs into the screen again and advances the main
 * looper to see the sending reported as finished.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Automatic forwarding (signs 2002/9 and 2002/5): my card to picked friends, one text to picked groups; the server sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TurnCardAutoActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    @Test
    public void myCardIsForwardedToPickedFriends() throws Exception {
        TurnCardAutoActivity turn = Screens.sign(2002, 9, TurnCardAutoActivity.class);
        Ui.click(turn, R.id.tv_add_friend);
        ShadowActivity.IntentForResult pick = shadowOf(turn).getNextStartedActivityForResult();
        TurnAddFriendsActivity friends = Robolectric.buildActivity(TurnAddFriendsActivity.class, pick.intent).setup().get();
        Ui.settle();
        Ui.click(friends, R.id.tv_check);
        Ui.click(friends, R.id.tv_commit);
        // isFinishing confirms that commit ended the picker, so the result read next is the final
        // one.
        assertTrue(friends.isFinishing());
        Intent picked = shadowOf(friends).getResultIntent();
        shadowOf(turn).receiveResult(pick.intent, shadowOf(friends).getResultCode(), picked);
        // Select-all picked 3 friends for this account, far below the 200 cap, so none were
        // refused.
        assertEquals("3", ((TextView) turn.findViewById(R.id.tv_friend_num)).getText().toString());

        Ui.click(turn, R.id.tv_commit);
        assertEquals("请求已提交，系统将自动转发名片", Ui.toast());
        // Submitting also closes the forwarding screen.
        assertTrue(turn.isFinishing());
    }

    @Test
    public void oneTextIsSentToPickedGroupsAndReportedSent() throws Exception {
        TurnMoreGroupActivity more = Screens.sign(2002, 5, TurnMoreGroupActivity.class);
        Ui.click(more, R.id.tv_add_group);
        ShadowActivity.IntentForResult pick = shadowOf(more).getNextStartedActivityForResult();
        TurnAddGroupActivity groups = Robolectric.buildActivity(TurnAddGroupActivity.class, pick.intent).setup().get();
        Ui.settle();
        // Select-all on the group picker, then commit, mirrors the friend flow above.
        Ui.click(groups, R.id.tv_check);
        Ui.click(groups, R.id.tv_commit);
        shadowOf(more).receiveResult(pick.intent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        // Only the 1 in 1/9 comes from the picking; it is the number of groups select-all ticked
        // here.
        assertEquals("1/9", ((TextView) more.findViewById(R.id.tv_group_num)).getText().toString());
        ((EditText) more.findViewById(R.id.et_content)).setText("周末聚会，欢迎参加");
        Ui.click(more, R.id.tv_commit);
        assertEquals("请求已提交，系统将自动群发", Ui.toast());

        // the next visit finds the sending under way, then done
        Screens.sign(2002, 5, TurnMoreGroupActivity.class);
        // Robolectric's main looper runs delayed posts only when told to; idling four seconds runs
        // those due by then, so the later status can show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Ui.settle();
        // The done toast can only appear after the four-second idle above has let the screen's
        // pending work run.
        assertEquals("消息已发送", Ui.toast());
    }
}
