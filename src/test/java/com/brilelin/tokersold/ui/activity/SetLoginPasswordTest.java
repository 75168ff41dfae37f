package com.brilelin.tokersold.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.utils.MemberUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.brilelin.test.Ui.PHONE;
import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.opening;
import static com.brilelin.test.Ui.smsLogin;
import static com.brilelin.test.Ui.started;
import static com.brilelin.test.Ui.toast;
import static com.brilelin.test.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first SMS login of a phone without an account leads to setting a password, which makes the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SetLoginPasswordTest {

    private static final String NEW_PHONE = "13900000077";
    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void firstSmsLoginSetsPasswordAndOpensMainOnce() throws Exception {
        Activity login = smsLogin(server, NEW_PHONE);
        List<Intent> toSet = opening(started(), SetLoginPassword.class);
        assertEquals(1, toSet.size());
        assertFalse(MemberUtil.isLogin());

        Activity set = Robolectric.buildActivity(SetLoginPassword.class, toSet.get(0)).setup().get();
        type(set, R.id.cet_inviter, PHONE);
        type(set, R.id.cet_pwd, "12345");
        click(set, R.id.tv_register);
        assertEquals(set.getString(R.string.hint_password_leng), toast());
        assertFalse(MemberUtil.isLogin());

        type(set, R.id.cet_pwd, "secret1");
        click(set, R.id.tv_register);
        assertTrue(MemberUtil.isLogin());
        assertEquals(NEW_PHONE, MemberUtil.getUserInfo().getResult().getMobile());
        assertEquals(1, opening(started(), MainActivity.class).size());
        assertTrue(set.isFinishing());
        assertTrue(login.isFinishing());
    }
}
