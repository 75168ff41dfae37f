/*
 * Runs the marketing centre's job that adds friends from the directory. It opens the main
 * marketing screen through Screens.sign, follows the entry found by its label, picks an industry
 * and an area from their pickers, fills in the greeting and count fields, and starts the job. It
 * then opens the same screen again through a second signId. This checks that the job started by
 * the first visit is reported as running.
 */
package com.garberia.social.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;
import com.garberia.social.ui.activity.marketing.AddConnectionFriendActivity;
import com.garberia.social.ui.activity.marketing.MarketingMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The marketing centre's "add friends from the directory": industry and area picked, no group needed; the job then runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AddConnectionFriendActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    @Test
    public void friendsAreAddedByIndustryAndArea() throws Exception {
        // Screens.sign opens the screen for the given signId and returns it typed as the class
        // passed.
        MarketingMainActivity main = Screens.sign(2000, 0, MarketingMainActivity.class);
        // The entry has no id used here, so it is found by its text anywhere in the window's decor
        // view.
        Ui.click(Ui.withText(main.getWindow().getDecorView(), "加人脉好友"));
        AddConnectionFriendActivity add = Ui.open(AddConnectionFriendActivity.class);

        Ui.click(add, R.id.ll_choice_sort);
        // Screens.pick(1) takes the second entry of the picker the click just opened.
        Screens.pick(1);
        assertEquals("物流", ((TextView) add.findViewById(R.id.tv_sort)).getText().toString());
        Ui.click(add, R.id.ll_choice_location);
        // A single pick in the area picker fills both the province and the city labels.
        Screens.pick(1);
        assertEquals("广东省", ((TextView) add.findViewById(R.id.tv_location_pro)).getText().toString());
        assertEquals("广州市", ((TextView) add.findViewById(R.id.tv_location_city)).getText().toString());

        ((EditText) add.findViewById(R.id.et_input_content)).setText("你好，我是测试会员");
        ((EditText) add.findViewById(R.id.et_input_count)).setText("50");
        Ui.click(add, R.id.btn_add);
        assertEquals("已开始发送", Ui.toast());
        // Starting the job shows a toast and closes the screen.
        assertTrue(add.isFinishing());

        // Reopened with signId 2001 and argument 4, the screen's button shows the in-progress text
        // instead of the start action.
        add = Screens.sign(2001, 4, AddConnectionFriendActivity.class);
        assertEquals("正在添加…", ((TextView) add.findViewById(R.id.btn_add)).getText().toString());
    }
}
