package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.garberia.social.R;

import org.junit.After;
import org.junit.Before;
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

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        CloudUser.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myCardIsForwardedToPickedFriends() throws Exception {
        TurnCardAutoActivity turn = CloudUser.sign(2002, 9, TurnCardAutoActivity.class);
        CloudUser.click(turn, R.id.tv_add_friend);
        ShadowActivity.IntentForResult pick = shadowOf(turn).getNextStartedActivityForResult();
        TurnAddFriendsActivity friends = Robolectric.buildActivity(TurnAddFriendsActivity.class, pick.intent).setup().get();
        CloudUser.settle();
        CloudUser.click(friends, R.id.tv_check);
        CloudUser.click(friends, R.id.tv_commit);
        assertTrue(friends.isFinishing());
        Intent picked = shadowOf(friends).getResultIntent();
        shadowOf(turn).receiveResult(pick.intent, shadowOf(friends).getResultCode(), picked);
        assertEquals("3", ((TextView) turn.findViewById(R.id.tv_friend_num)).getText().toString());

        CloudUser.click(turn, R.id.tv_commit);
        assertEquals("请求已提交，系统将自动转发名片", CloudUser.toast());
        assertTrue(turn.isFinishing());
    }

    @Test
    public void oneTextIsSentToPickedGroupsAndReportedSent() throws Exception {
        TurnMoreGroupActivity more = CloudUser.sign(2002, 5, TurnMoreGroupActivity.class);
        CloudUser.click(more, R.id.tv_add_group);
        ShadowActivity.IntentForResult pick = shadowOf(more).getNextStartedActivityForResult();
        TurnAddGroupActivity groups = Robolectric.buildActivity(TurnAddGroupActivity.class, pick.intent).setup().get();
        CloudUser.settle();
        CloudUser.click(groups, R.id.tv_check);
        CloudUser.click(groups, R.id.tv_commit);
        shadowOf(more).receiveResult(pick.intent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        assertEquals("1/9", ((TextView) more.findViewById(R.id.tv_group_num)).getText().toString());
        ((EditText) more.findViewById(R.id.et_content)).setText("周末聚会，欢迎参加");
        CloudUser.click(more, R.id.tv_commit);
        assertEquals("请求已提交，系统将自动群发", CloudUser.toast());

        // the next visit finds the sending under way, then done
        CloudUser.sign(2002, 5, TurnMoreGroupActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        CloudUser.settle();
        assertEquals("消息已发送", CloudUser.toast());
    }
}
