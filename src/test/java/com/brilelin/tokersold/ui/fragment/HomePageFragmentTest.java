package com.brilelin.tokersold.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilelin.frame.data.event.LoginEvent;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.constants.H5;
import com.brilelin.tokersold.ui.activity.LoginActivity;
import com.brilelin.tokersold.widget.VerticalTextview;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.brilelin.test.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab: banner, notice ticker, the user's card, the menus with their guide masks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class HomePageFragmentTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    /** "Class[extra]" for each activity started so far: the url a page opens, the guide a mask shows. */
    static List<String> started() {
        List<String> all = new ArrayList<>();
        for (Intent i : Ui.started()) {
            String extra = i.hasExtra("guide_id") ? String.valueOf(i.getIntExtra("guide_id", -1))
                    : i.hasExtra("url") ? i.getStringExtra("url") : String.valueOf(i.getStringExtra("key_phone"));
            if (i.getComponent() != null) {  // not the system's permission dialog
                all.add(i.getComponent().getShortClassName().replaceFirst(".*\\.", "") + "[" + extra + "]");
            }
        }
        return all;
    }

    /** A user who has logged in (token, and the profile UserInfoService stores) goes through the home tab. */
    @Test
    public void loggedInUserUsesTheHomeTab() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.cet_phone_sold)).setText("13900000001");
        ((EditText) login.findViewById(R.id.cet_pwd)).setText("abc123");
        click(login, R.id.tv_login);
        Activity activity = StartApp.launch();
        StartApp.settle(2000);
        started();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_user).getVisibility());
        assertEquals("测试会员", ((TextView) activity.findViewById(R.id.tv_nc)).getText().toString());

        click(activity, R.id.iv_cover);
        click(((VerticalTextview) activity.findViewById(R.id.vtv_notice)).getCurrentView());
        List<String> pages = started();
        assertTrue(pages.toString(), pages.get(0).matches("BrowserActivity\\[http://www\\.shop\\.example/.+]"));
        assertEquals("BrowserActivity[http://www.shop.example/index.php/Mobile/announcement/index.html]", pages.get(1));
        click(activity, R.id.tv_dj);
        click(activity, R.id.ll_menu_1);
        click(activity, R.id.ll_menu_4);
        click(activity, R.id.ll_menu_6);
        assertEquals(List.of("LevelPictureActivity[null]",
                "BrowserActivity[" + H5.UPDATE_LEVEL + "]", "MaskActivity[8]",
                "TookeenCollegeActivity[null]", "MaskActivity[6]",
                "ChannelLoginActivity[13900000001]", "MaskActivity[4]"), started());
    }

    /** The home tab shows no user card to a guest and reloads with the card once the user logs in. */
    @Test
    public void loginReloadsTheHomeTab() throws Exception {
        Activity activity = StartApp.launch();
        StartApp.settle(1500);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_user).getVisibility());
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
        EventBusUtil.post(new LoginEvent(true));
        StartApp.settle(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_user).getVisibility());
        assertEquals("测试会员", ((TextView) activity.findViewById(R.id.tv_nc)).getText().toString());
    }
}
