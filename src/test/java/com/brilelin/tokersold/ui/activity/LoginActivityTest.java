package com.brilelin.tokersold.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.utils.MemberUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.brilelin.test.Ui.PHONE;
import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.opening;
import static com.brilelin.test.Ui.started;
import static com.brilelin.test.Ui.toast;
import static com.brilelin.test.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login by password and by SMS code, reached when the session is missing or expired. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoginActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void expiredSessionLeadsToPasswordLoginAndOnceBackToMain() throws Exception {
        MemberUtil.saveLoginToken("expired-token-123");
        Activity main = StartApp.launch();
        StartApp.settle(1000);
        started();
        click(main, R.id.ll_tab4);
        List<Intent> toLogin = opening(started(), LoginActivity.class);
        assertEquals(1, toLogin.size());
        assertFalse(MemberUtil.isLogin());

        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin.get(0)).setup().get();
        SPUtils.getInstance().put("is_disclaimer", Collections.singleton("agreed"));  // as the mall tab stores it
        type(login, R.id.cet_phone_sold, PHONE);
        type(login, R.id.cet_pwd, "abc123");
        click(login, R.id.tv_login);
        assertFalse(SPUtils.getInstance().contains("is_disclaimer"));  // asked again after a new login
        assertTrue(MemberUtil.isLogin());
        assertEquals("10001", SPUtil.getString("user_id", ""));
        assertEquals(PHONE, MemberUtil.getUserInfo().getResult().getMobile());
        assertEquals(1, opening(started(), MainActivity.class).size());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordAndWrongSmsCodeAreRefused() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.cet_phone_sold, PHONE);
        type(login, R.id.cet_pwd, "wrong1");
        click(login, R.id.tv_login);
        assertEquals("手机号或密码错误", toast());

        click(login, R.id.tv_register);  // to the SMS login
        type(login, R.id.cet_register_phone, PHONE);
        click(login, R.id.tv_get_code);
        String code = server.smsCodeOf(PHONE);
        assertNotNull(code);
        type(login, R.id.cet_sms_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        assertEquals("短信验证码错误", toast());
        assertFalse(MemberUtil.isLogin());
        assertTrue(opening(started(), MainActivity.class).isEmpty());

        type(login, R.id.cet_sms_code, code);
        click(login, R.id.tv_login);
        assertTrue(MemberUtil.isLogin());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        List<Intent> toFind = opening(started(), FindBackPasswordActivity.class);
        Activity find = Robolectric.buildActivity(FindBackPasswordActivity.class, toFind.get(0)).setup().get();
        type(find, R.id.cet_phone, PHONE);
        click(find, R.id.tv_sms_code);
        type(find, R.id.cet_sms_code, server.smsCodeOf(PHONE));
        type(find, R.id.cet_pwd, "newpw1");
        type(find, R.id.cet_pwd_again, "newpw1");
        click(find, R.id.tv_submit);
        assertTrue(find.isFinishing());

        type(login, R.id.cet_phone_sold, PHONE);
        type(login, R.id.cet_pwd, "newpw1");
        click(login, R.id.tv_login);
        assertTrue(MemberUtil.isLogin());
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
