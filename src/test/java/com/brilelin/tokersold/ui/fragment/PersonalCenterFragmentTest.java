package com.brilelin.tokersold.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.constants.H5;
import com.brilelin.tokersold.ui.activity.LanguageActivity;
import com.brilelin.tokersold.ui.activity.MainActivity;
import com.brilelin.tokersold.utils.MemberUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre (tab 4): the profile from the server, its links, language, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PersonalCenterFragmentTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void loggedInUserUsesThePersonalCentre() throws Exception {
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
        Activity activity = StartApp.launch();
        StartApp.settle(500);
        HomePageFragmentTest.started();
        click(activity, R.id.ll_tab4);
        StartApp.settle(1000);
        assertTrue(content(activity) instanceof PersonalCenterFragment);
        assertEquals("测试会员", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_inviter)).getText().toString().contains("13900000000"));
        assertEquals("13900000001", MemberUtil.getUserInfo().getResult().getMobile());

        click(activity, R.id.tv_mall_manage);
        click(activity, R.id.ll_language);
        assertEquals(List.of("MaskActivity[3]", "BrowserActivity[" + H5.USER_MALL + "]", "LanguageActivity[null]"),
                HomePageFragmentTest.started());

        // English is chosen: it is stored and the app opens again from the hub
        Activity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        click(language, R.id.ll_en);
        assertEquals(LibConstants.LAGUAGE_EN, SPUtil.getString(LibConstants.SP_LAGUAGE));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        click(activity, R.id.tv_login_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(300);
        assertFalse(MemberUtils.isLogin());
        assertEquals(List.of("LoginActivity[null]"), HomePageFragmentTest.started());
    }
}
