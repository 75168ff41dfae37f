/*
 * Drives the social module's LoginActivity against ApiServer. It reaches the screen as a guest
 * through a login-only home tab, or from the shop launch screen. For SMS and registration, the
 * image code drawn in InputImgCodeFragment is read back from the server through the dialog's
 * private session id, then tapped on the dialog's keypad. Login success is checked in the stored
 * login flag, CloudMemberUtil, the started service and TIMManager.
 */
package com.garberia.social.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.R;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.ui.dialog.InputImgCodeFragment;
import com.garberia.social.utils.CloudMemberUtil;

import com.tencent.imsdk.TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.brilelin.test.Ui.PHONE;
import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.later;
import static com.brilelin.test.Ui.names;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.services;
import static com.brilelin.test.Ui.started;
import static com.brilelin.test.Ui.toast;
import static com.brilelin.test.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The social module's own login (password, SMS with the image code, register, forgotten password), and the way in from the shop home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoginActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    /** A guest's tap on a login-only tab opens the login. */
    static LoginActivity loginScreen() throws InterruptedException {
        // Home is opened on tab 0. The tap on ll_tab4 comes from a guest, so it opens the login.
        MainActivity main = Screens.home(0);
        started();
        click(main, R.id.ll_tab4);
        return open(LoginActivity.class);
    }

    /** Types the code drawn in the dialog's captcha on its keypad and confirms. */
    private void enterImgCode(InputImgCodeFragment dialog, String code) throws InterruptedException {
        int[] keys = {R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3, R.id.btn_key_4, R.id.btn_key_5,
                R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9};
        View v = dialog.getDialog().getWindow().getDecorView();
        for (char c : code.toCharArray()) {
            // c - '0' turns each digit character into its key index: '7' picks btn_key_7. Only
            // digit codes work here.
            v.findViewById(keys[c - '0']).performClick();
        }
        click(v.findViewById(R.id.tv_confirm));
    }

    private String shownImgCode(InputImgCodeFragment dialog) {
        // The dialog's private sessionId is read by reflection, and the server returns the code it
        // drew for that session.
        return server.imgCodeOf(ReflectionHelpers.getField(dialog, "sessionId"));
    }

    @Test
    public void guestOnTheShopHomeLogsInBeforeTheSocialModule() throws Exception {
        Activity shop = StartApp.launch();
        StartApp.settle(1500);
        started();
        // The menu id comes from the shop app's own R, not the social module's.
        click(shop, com.brilelin.tokersold.R.id.ll_menu_6);
        List<String> opened = names(started());
        assertTrue(opened.toString(), opened.contains("LoginActivity"));
        assertFalse(opened.toString(), opened.contains("ChannelLoginActivity"));
    }

    @Test
    public void passwordLoginStoresTheUserAndStartsTheImLogin() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_forget_pwd);
        assertEquals(CloudH5.FORGET_PWD, open(CloudBrowserActivity.class).getIntent().getStringExtra("url"));

        type(login, R.id.cet_phone, PHONE);
        type(login, R.id.cet_pwd, "wrong1");
        click(login, R.id.tv_login);
        assertEquals("手机号或密码错误", toast());
        // A failed login leaves the stored login flag false.
        assertFalse(CloudSPUtil.getBoolean("app_is_login", false));

        type(login, R.id.cet_pwd, "abc123");
        click(login, R.id.tv_login);
        later(1000);  // the IM login that the login started
        assertTrue(CloudSPUtil.getBoolean("app_is_login", false));
        assertEquals("10001", CloudMemberUtil.getUserID());
        assertEquals(PHONE, CloudMemberUtil.getUserInfo().getPhone());
        assertTrue(services().contains("LoginTIMService"));
        // The IM login is made as the same user id that was stored.
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
        assertTrue(CloudMemberUtil.isLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsLoginAsksForTheImageCodeFirst() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_sms_login);
        type(login, R.id.cet_phone, PHONE);
        click(login, R.id.tv_sms_code);
        InputImgCodeFragment dialog = (InputImgCodeFragment) login.getSupportFragmentManager().findFragmentByTag("input");
        assertNotNull(dialog);
        String shown = shownImgCode(dialog);
        // This always types a code that differs from the one shown: "1111" when the image shows
        // "0000", otherwise "0000".
        enterImgCode(dialog, shown.equals("0000") ? "1111" : "0000");
        // A wrong image code sends no SMS for the phone.
        assertNull(server.smsCodeOf(PHONE));

        click(dialog.getDialog().findViewById(R.id.iv_code));  // a new image
        enterImgCode(dialog, shownImgCode(dialog));
        String sms = server.smsCodeOf(PHONE);
        assertNotNull(sms);
        // The same trick makes a wrong SMS code: "111111" when the real one is "000000", otherwise
        // "000000".
        type(login, R.id.cet_sms_code, sms.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        assertEquals("短信验证码错误", toast());
        type(login, R.id.cet_sms_code, sms);
        click(login, R.id.tv_login);
        assertTrue(CloudSPUtil.getBoolean("app_is_login", false));
    }

    @Test
    public void newUserRegistersAndLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.cet_phone, "13800000009");
        click(login, R.id.tv_register);
        RegisterActivity reg = open(RegisterActivity.class);
        // The phone typed on the login screen carries over to registration.
        assertEquals("13800000009", ((EditText) reg.findViewById(R.id.cet_phone)).getText().toString());
        click(reg, R.id.tv_sms_code);
        InputImgCodeFragment dialog = (InputImgCodeFragment) reg.getSupportFragmentManager().findFragmentByTag("input");
        enterImgCode(dialog, shownImgCode(dialog));
        type(reg, R.id.cet_sms_code, server.smsCodeOf("13800000009"));
        type(reg, R.id.cet_pwd, "newpw1");
        // The agreement box is ticked before the register tap.
        reg.findViewById(R.id.cb_agree).performClick();
        click(reg, R.id.tv_register);
        assertTrue(reg.isFinishing());

        // The login screen stays open under registration, so the new account signs in on it.
        type(login, R.id.cet_phone, "13800000009");
        type(login, R.id.cet_pwd, "newpw1");
        click(login, R.id.tv_login);
        assertTrue(CloudSPUtil.getBoolean("app_is_login", false));
        assertEquals("13800000009", CloudMemberUtil.getUserInfo().getPhone());
    }
}
