package com.garberia.social;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brilelin.frame.constants.LibUserInfoBean;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.StartApp;
import com.blankj.utilcode.util.ServiceUtils;
import com.garberia.social.service.LoginTIMService;
import com.garberia.social.utils.CloudMemberUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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

    /** Lets the app's delayed steps run (the main looper's clock moves on), then their requests come back. */
    public static void later(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        StartApp.settle(1500);
    }

    /** Presses the positive button of the dialog on top. */
    public static void confirm() throws InterruptedException {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(1500);
    }

    /** The view a user taps to reach the shown text: the text's nearest ancestor that answers clicks. */
    public static View withText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        return v;
    }

    /** The first view with the id that the user can see (list rows hide the parts they don't use). */
    public static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user as a finished login leaves it: the cloud profile with a token the server issued, then the IM login that the login starts. */
    public static void loggedIn(ApiServer server, String phone, int userId) throws InterruptedException {
        LibUserInfoBean bean = new LibUserInfoBean();
        bean.setLoginToken(server.loginToken(phone));
        bean.setPhone(phone);
        bean.setUserId(userId);
        bean.setNickName("测试会员");
        CloudMemberUtil.saveUserInfo(bean);
        CloudSPUtil.put("user_id", userId);
        ServiceUtils.startService(LoginTIMService.class);
        StartApp.settle(1500);
        services();
    }
}
