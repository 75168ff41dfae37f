package com.brilelin.tokersold.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brilelin.frame.util.SPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.utils.MemberUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static com.brilelin.test.Ui.PHONE;
import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.opening;
import static com.brilelin.test.Ui.started;
import static com.brilelin.test.Ui.toast;
import static com.brilelin.test.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register through tookeen://sold_reg with area, image captcha, SMS code and agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class RegisterActivityTest {

    private static final String NEW_PHONE = "13900000088";
    @Rule
    public final ApiServer server = ApiServer.start();

    private static Activity open() throws Exception {
        Intent reg = new Intent(Intent.ACTION_VIEW, Uri.parse("tookeen://sold_reg"));
        ArrayList<Intent> one = new ArrayList<>();
        one.add(reg);
        assertEquals(1, opening(one, RegisterActivity.class).size());
        Activity a = Robolectric.buildActivity(RegisterActivity.class, reg).setup().get();
        StartApp.settle(1500);
        return a;
    }

    /** The code drawn in the captcha image the page shows. */
    private String captcha(Activity a) throws Exception {
        Field f = RegisterActivity.class.getDeclaredField("sessionId");
        f.setAccessible(true);
        return server.imgCodeOf((String) f.get(a));
    }

    @Test
    public void registerWithAreaCaptchaAndSmsCode() throws Exception {
        Activity a = open();
        click(a, R.id.tv_agreement);
        Intent agreement = opening(started(), BrowserActivity.class).get(0);
        assertEquals(Api.BASE_URL + "Mobile/article/detail/article_id/98.html", agreement.getStringExtra("url"));
        click(a, R.id.iv_select);

        click(a, R.id.rl_area);  // the area list comes from ProvinceCityService, which the page starts
        StartApp.settle(2000);
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> confirm = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertEquals("北京市-北京市-东城区", ((TextView) a.findViewById(R.id.tv_area)).getText().toString());
        assertTrue(SPUtil.getInt("city_version_loc", 0) > 0);

        type(a, R.id.cet_phone, NEW_PHONE);
        type(a, R.id.cet_img_code, captcha(a));
        click(a, R.id.tv_sms_code);
        type(a, R.id.cet_sms_code, server.smsCodeOf(NEW_PHONE));
        type(a, R.id.cet_pwd, "secret1");
        type(a, R.id.cet_pwd_again, "secret1");
        type(a, R.id.cet_name, "新会员");
        type(a, R.id.cet_inviter, PHONE);
        click(a, R.id.tv_register);
        assertTrue(MemberUtil.isLogin());
        assertEquals(NEW_PHONE, MemberUtil.getUserInfo().getResult().getMobile());
        assertTrue(a.isFinishing());
    }

    @Test
    public void incompleteFormOrWrongCaptchaIsRefused() throws Exception {
        Activity a = open();
        click(a, R.id.tv_register);
        assertEquals(a.getString(R.string.reg_agreement_3), toast());
        click(a, R.id.iv_select);
        click(a, R.id.tv_register);
        assertEquals(a.getString(R.string.please_select_area), toast());

        type(a, R.id.cet_phone, NEW_PHONE);
        type(a, R.id.cet_img_code, "x" + captcha(a));
        click(a, R.id.tv_sms_code);
        assertEquals("图形验证码错误", toast());
        assertNull(server.smsCodeOf(NEW_PHONE));
        assertFalse(MemberUtil.isLogin());
    }
}
