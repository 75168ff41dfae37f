package com.garberia.social.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;
import com.garberia.social.ui.activity.marketing.AddGroupFriendActivity;
import com.garberia.social.ui.activity.marketing.ChoiceGroupActivity;
import com.garberia.social.ui.activity.marketing.MarketingMainActivity;
import com.garberia.social.ui.activity.marketing.WelcomToJoinActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The marketing centre (sign 2000): its tools; adding a group's members as friends; welcoming newcomers to my groups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MarketingMainActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    @Test
    public void friendsAreAddedFromAPickedGroup() throws Exception {
        MarketingMainActivity main = Screens.sign(2000, 0, MarketingMainActivity.class);
        String shown = Screens.texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("加群好友") && shown.contains("群发助手") && shown.contains("名片自动转发"));
        Ui.click(Ui.withText(main.getWindow().getDecorView(), "加群好友"));
        AddGroupFriendActivity add = Ui.open(AddGroupFriendActivity.class);
        assertEquals("开始添加", ((TextView) add.findViewById(R.id.btn_add)).getText().toString());

        Ui.click(add, R.id.ll_choice_group);
        ChoiceGroupActivity choice = Ui.open(ChoiceGroupActivity.class);
        Ui.click(Ui.withText(choice.findViewById(R.id.recyclerView), "深圳商友会"));
        assertTrue(choice.isFinishing());
        // 深圳商友会: the user, 王芳 (a friend) and 赵敏 (not yet)
        assertEquals("可邀请1位非好友", ((TextView) add.findViewById(R.id.tv_can_add_count)).getText().toString());

        ((EditText) add.findViewById(R.id.et_input_content)).setText("你好，我是测试会员");
        ((EditText) add.findViewById(R.id.et_input_count)).setText("500");
        assertEquals("200", ((EditText) add.findViewById(R.id.et_input_count)).getText().toString());
        Ui.click(add, R.id.btn_add);
        assertEquals("已开始发送", Ui.toast());
        assertTrue(add.isFinishing());

        add = Screens.sign(2001, 1, AddGroupFriendActivity.class);
        assertEquals("正在添加…", ((TextView) add.findViewById(R.id.btn_add)).getText().toString());
    }

    @Test
    public void welcomeInPickedGroupsNeedsAMessageToStart() throws Exception {
        WelcomToJoinActivity welcome = Screens.sign(2002, 4, WelcomToJoinActivity.class);
        assertEquals("开启自动欢迎", ((TextView) welcome.findViewById(R.id.btn_start)).getText().toString());
        Ui.click(welcome, R.id.tv_add_group);
        ShadowActivity.IntentForResult pick = shadowOf(welcome).getNextStartedActivityForResult();
        TurnAddGroupActivity groups = Robolectric.buildActivity(TurnAddGroupActivity.class, pick.intent).setup().get();
        Ui.settle();
        Ui.click(groups, R.id.tv_check);
        Ui.click(groups, R.id.tv_commit);
        shadowOf(welcome).receiveResult(pick.intent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());

        Ui.click(welcome, R.id.btn_start);
        assertEquals("请输入自动回复内容", Ui.toast());
        ((EditText) welcome.findViewById(R.id.et_content)).setText("欢迎新朋友");
        Ui.click(welcome, R.id.btn_start);
        assertEquals("停止自动欢迎", ((TextView) welcome.findViewById(R.id.btn_start)).getText().toString());
        assertEquals("自动欢迎中，修改前请先暂停自动欢迎", Ui.toast());  // on, so editing waits

        welcome = Screens.sign(2002, 4, WelcomToJoinActivity.class);
        assertEquals("停止自动欢迎", ((TextView) welcome.findViewById(R.id.btn_start)).getText().toString());
        assertEquals("自动欢迎中，修改前请先暂停自动欢迎", Ui.toast());
        assertEquals("欢迎新朋友", ((EditText) welcome.findViewById(R.id.et_content)).getText().toString());
    }
}
