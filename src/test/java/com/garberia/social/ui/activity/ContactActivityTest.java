/*
 * Tests the contacts hub, opened by sign 6008, by reading every text in its frame layout joined
 * with '|'. The start of that text shows the new-friend count, groups and the first letter
 * section, and the end shows the index bar's letters. Following someone from new friends, or
 * unfollowing someone from an activity page, changes the server's state, and the hub is opened
 * again through a new sign jump so that its list shows the change. followOf finds a row's follow
 * button by climbing to the list's direct child.
 */
package com.garberia.social.ui.activity;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.test.Ui;
import com.garberia.social.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts hub (sign 6008): the user's contacts in a pinyin-indexed list, with new friends and groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ContactActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    /**
     * Climbs from the name's view to the row item that is the list's direct child, then finds that
     * row's own follow button.
     */
    private static TextView followOf(RecyclerView list, String name) {
        View row = Ui.withText(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_follow);
    }

    @Test
    public void contactsAreGroupedByTheirNamesPinyin() throws Exception {
        ContactActivity hub = Screens.sign(6008, 0, ContactActivity.class);
        String shown = Screens.texts(hub.findViewById(R.id.frameLayout));
        // Alice, 王芳 (Wang), 张伟 (Zhang): the first under its letter, the index bar with their letters in order;
        // one new friend (李强 follows the user, who does not follow back)
        assertTrue(shown, shown.startsWith("新的朋友|1|群聊|A|Alice|") && shown.endsWith("|A|W|Z|"));

        Ui.click(Ui.withText(hub.findViewById(R.id.frameLayout), "新的朋友"));
        NewFriendsActivity friends = Ui.open(NewFriendsActivity.class);
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        // The new friend starts out not followed back.
        assertEquals("关注", followOf(list, "李强").getText().toString());
        Ui.click(followOf(list, "李强"));
        assertEquals("已关注", followOf(list, "李强").getText().toString());

        // The hub is opened again rather than reused, so it loads the contacts afresh: following
        // back adds an L section and an L on the index bar.
        hub = Screens.sign(6008, 0, ContactActivity.class);
        shown = Screens.texts(hub.findViewById(R.id.frameLayout));
        assertTrue(shown, shown.contains("|L|李强|") && shown.endsWith("|A|L|W|Z|"));
    }

    @Test
    public void myGroupsOpenInChat() throws Exception {
        ContactActivity hub = Screens.sign(6008, 0, ContactActivity.class);
        Ui.click(Ui.withText(hub.findViewById(R.id.frameLayout), "群聊"));
        GroupChatListActivity groups = Ui.open(GroupChatListActivity.class);
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        String shown = Screens.texts(list);
        // Only groups the user belongs to are listed; a group the user is not in must be absent.
        assertTrue(shown, shown.contains("深圳商友会") && !shown.contains("物流交流群"));
        Ui.click(Ui.withText(list, "深圳商友会"));
        // getNextStartedActivity takes the intent started by the click on the group.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The group's id goes in INTENT_DATA. IS_GROUP defaults to false here, so a missing extra
        // fails the check.
        assertEquals("30001", chat.getStringExtra(ChatActivity.INTENT_DATA));
        assertTrue(chat.getBooleanExtra(ChatActivity.IS_GROUP, false));
    }
    @Test
    public void unfollowingTheAuthorOfAnActivityDropsThemFromTheContacts() throws Exception {
        // Scene 501 opens an activity whose author the user follows.
        ActivityDetailsActivity details = Screens.sign(6018, 501, ActivityDetailsActivity.class);  // by 王芳, whom the user follows
        TextView follow = details.findViewById(R.id.tv_follow);
        assertEquals("已关注", follow.getText().toString());
        Ui.click(follow);
        assertEquals("关注", follow.getText().toString());

        ContactActivity hub = Screens.sign(6008, 0, ContactActivity.class);
        String shown = Screens.texts(hub.findViewById(R.id.frameLayout));
        // Unfollowing drops that author from the list, and W from the index bar, while the other
        // contacts stay.
        assertTrue(shown, shown.contains("|Alice|") && !shown.contains("王芳") && shown.endsWith("|A|Z|"));
    }
}
