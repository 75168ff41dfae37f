package com.garberia.social;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brilelin.stub.StartApp;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.ui.activity.ChannelLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Test steps of a cloud user: joins from the shop app (ChannelLoginActivity), taps, reads toasts and started screens. */
public final class CloudSession {

    private CloudSession() {
    }

    /** The shop app hands its user to the social module, which logs it into the cloud. */
    public static void join(String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChannelLoginActivity.class).putExtra(CloudConstants.KEY_PHONE, phone)
                .putExtra(CloudConstants.KEY_NICK_NAME, "会员" + phone.substring(7));
        Robolectric.buildActivity(ChannelLoginActivity.class, intent).setup();
        StartApp.settle(1500);
        next();
    }

    /** Joins and lets the IM login that the channel login starts run; the user is then logged in to IM here. */
    public static void imJoin(String phone) throws InterruptedException {
        join(phone);
        StartApp.settle(1500);
        next();
    }

    /** Taps the view (past the double-click guard) and lets the requests and delayed steps come back. */
    public static void tap(View v) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        StartApp.settle(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void tap(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
    }

    /** The dialog of the activity's dialog fragment with that tag, or null. */
    public static Dialog dialog(FragmentActivity a, String tag) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    /** The next activity started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity of that class (others started before it are passed over), or null. */
    public static Intent next(Class<?> cls) {
        for (Intent i = next(); i != null; i = next()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }
}
