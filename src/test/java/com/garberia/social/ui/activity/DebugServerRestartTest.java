package com.garberia.social.ui.activity;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.garberia.social.R;
import com.garberia.social.ui.dialog.InputImgCodeFragment;
import com.garberia.social.ui.fragment.PersonalCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static com.brilelin.test.Ui.PHONE;
import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.later;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.started;
import static com.brilelin.test.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the server switch is for: the module reads the saved addresses when the app's process starts (CloudApi,
 * CloudH5), so its toast asks for a restart. This class's app is that restarted app (a test class runs in a JVM of its
 * own, as a process): a debug build whose switch saved the dev server (as DebugActivityTest shows the switch saving it). The module then logs in against the dev server and loads
 * its pages from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugServerRestartTest.Restarted.class)
public class DebugServerRestartTest {

    static final String DEV = "http://dev-server.example/";

    /** The phone after the switch: a debuggable build, its saved addresses pointing at the dev server, started again. */
    public static class Restarted extends HostApplication {
        @Override
        public void onCreate() {
            getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            getSharedPreferences("spUtils", MODE_PRIVATE).edit().putString("debug_api", DEV).putString("debug_apih5", DEV).commit();
            super.onCreate();
        }
    }

    @Rule
    public final ApiServer server = ApiServer.start();

    /** The address the image was loaded from (Glide keeps the request on the view). */
    private static String loadedFrom(View image) {
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return String.valueOf(ReflectionHelpers.<Object>getField(request, "model"));
    }

    @Test
    public void theModuleLogsInAgainstTheChosenServerAndLoadsItsPages() throws Exception {
        MainActivity main = Screens.home(0);
        started();
        click(main, R.id.ll_tab4);
        LoginActivity login = open(LoginActivity.class);
        assertEquals("开发环境登录api", ((TextView) login.findViewById(R.id.tv_login)).getText().toString());

        click(login, R.id.tv_sms_login);
        type(login, R.id.cet_phone, PHONE);
        click(login, R.id.tv_sms_code);
        InputImgCodeFragment dialog = (InputImgCodeFragment) login.getSupportFragmentManager().findFragmentByTag("input");
        View v = dialog.getDialog().getWindow().getDecorView();
        assertTrue(loadedFrom(v.findViewById(R.id.iv_code)).startsWith(DEV + "cloud/api/"));  // the dev server's image code
        int[] keys = {R.id.btn_key_0, R.id.btn_key_1, R.id.btn_key_2, R.id.btn_key_3, R.id.btn_key_4, R.id.btn_key_5,
                R.id.btn_key_6, R.id.btn_key_7, R.id.btn_key_8, R.id.btn_key_9};
        for (char c : server.imgCodeOf(ReflectionHelpers.getField(dialog, "sessionId")).toCharArray()) {
            v.findViewById(keys[c - '0']).performClick();
        }
        click(v.findViewById(R.id.tv_confirm));
        type(login, R.id.cet_sms_code, server.smsCodeOf(PHONE));
        click(login, R.id.tv_login);
        later(1000);

        click(main, R.id.ll_tab4);
        PersonalCenterFragment centre = (PersonalCenterFragment) main.getSupportFragmentManager().findFragmentByTag("five_tag");
        com.tencent.smtt.sdk.WebView x5 = ReflectionHelpers.getField(centre, "webView");
        assertTrue(shadowOf((WebView) x5.getView()).getLastLoadedUrl().startsWith(DEV));
    }
}
