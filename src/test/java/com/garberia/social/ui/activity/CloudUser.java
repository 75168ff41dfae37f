package com.garberia.social.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brilelin.stub.StartApp;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudConstants;
import com.brilelin.frame.util.CloudSPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tests' user of the social module: the shop's user handed to the cloud, moving through its screens. */
final class CloudUser {

    private CloudUser() {
    }

    /** The shop user 13900000001 joins the cloud as the shop app hands them over (ChannelLoginActivity), and IM. */
    static void login() throws InterruptedException {
        login("13900000001");
    }

    /** The shop user with that phone joins the cloud, and IM. */
    static void login(String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChannelLoginActivity.class).putExtra(CloudConstants.KEY_PHONE, phone)
                .putExtra(CloudConstants.KEY_NICK_NAME, "测试会员");
        Robolectric.buildActivity(ChannelLoginActivity.class, intent).setup();
        StartApp.settle(3000);  // the login, then the IM login (LoginTIMService) that it starts
        assertTrue("IM login", CloudSPUtil.getBoolean("im_is_login", false));
        drain();
    }

    static void drain() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the login opened
        }
        while (shadowOf(app).getNextStartedService() != null) {
            // the services it started
        }
    }

    /** Follows one of the app's signs (banners, menus, pushes) and opens the screen it starts. */
    static <T extends Activity> T sign(int signId, int markId, Class<T> expected) throws InterruptedException {
        return sign(signId, markId, "", expected);
    }

    static <T extends Activity> T sign(int signId, int markId, String url, Class<T> expected) throws InterruptedException {
        SignMarkJumpHelper.goSignMark(signId, markId, url, "");
        return next(expected);
    }

    /** Opens the activity that the app started last, which must be the expected one. */
    static <T extends Activity> T next(Class<T> expected) throws InterruptedException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return a;
    }

    /** Taps the view, or the nearest one around it that takes taps, as a finger on it would. */
    static void click(View v) throws InterruptedException {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));  // past the double-click guard
        v.performClick();
        settle();
    }

    /** Lets the app's requests come back and its delayed steps come due. */
    static void settle() throws InterruptedException {
        StartApp.settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartApp.settle(1000);
    }

    static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    /** The text of the latest toast (blankj ToastUtils shows it in its own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts shown under the view, in order, joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The first visible view under root whose text is the given one. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
