package com.garberia.social;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brilelin.frame.constants.LibUserInfoBean;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.StartApp;
import com.garberia.social.utils.CloudMemberUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the social module's tests do as a user: tap, type, read toasts, follow the screens the app opens. */
public final class Screens {

    private Screens() {
    }

    /** The intents of the activities started so far, oldest first. */
    public static List<Intent> started() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> all = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            all.add(0, i);
        }
        return all;
    }

    /** The class names of the activities started so far, oldest first. */
    public static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent i : intents) {
            names.add(i.getComponent() == null ? String.valueOf(i.getAction()) : i.getComponent().getClassName().replaceFirst(".*\\.", ""));
        }
        return names;
    }

    /** Opens the last started activity of the class, as Android would. */
    public static <T extends Activity> T open(Class<T> cls) {
        for (Intent i : started()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return Robolectric.buildActivity(cls, i).setup().get();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** The names of the services started so far. */
    public static List<String> services() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> all = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            all.add(i.getComponent().getClassName().replaceFirst(".*\\.", ""));
        }
        return all;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(View v) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));  // past the double-click guard
        v.performClick();
        StartApp.settle(1500);
    }

    public static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    /** The text of the latest toast (blankj ToastUtils shows it in its own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    /** The user as a finished login leaves it: the cloud profile with a token the server issued, and the IM login done. */
    public static void loggedIn(ApiServer server, String phone, int userId) {
        LibUserInfoBean bean = new LibUserInfoBean();
        bean.setLoginToken(server.loginToken(phone));
        bean.setPhone(phone);
        bean.setUserId(userId);
        bean.setNickName("测试会员");
        CloudMemberUtil.saveUserInfo(bean);
        CloudSPUtil.put("user_id", userId);
        CloudSPUtil.put("im_is_login", true);
    }
}
