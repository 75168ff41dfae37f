package com.brilelin.mallall;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilelin.mallall.ui.activity.MainActivity;
import com.brilelin.stub.StartApp;
import com.brilelin.tokersold.ui.activity.MainActivityTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Reaching the national mall as a user does, and reading what it starts. */
public final class MallAll {

    private MallAll() {
    }

    /**
     * The launcher, its all-mall tab, the disclaimer accepted: the /all/all_main shell as ARouter starts it, after its
     * first requests came back. What the shell itself starts is left for {@link #started()}.
     */
    public static MainActivity open() throws Exception {
        return launch().get();
    }

    /** {@link #open()}, with the shell's controller (to pause and resume it as a user leaving and coming back). */
    public static ActivityController<MainActivity> launch() throws Exception {
        Activity host = StartApp.launch();
        MainActivityTest.click(host, com.brilelin.tokersold.R.id.ll_tab2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(300);
        Intent intent = last(started(), MainActivity.class);
        ActivityController<MainActivity> mall = Robolectric.buildActivity(MainActivity.class, intent).setup();
        StartApp.settle(1500);
        return mall;
    }

    /** Drains the activities started so far, oldest first. */
    public static List<Intent> started() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> all = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            all.add(0, i);
        }
        return all;
    }

    /** The class an intent opens, URIs resolved through the manifest. */
    public static String target(Intent i) {
        if (i.getComponent() != null) {
            return i.getComponent().getClassName();
        }
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0);
        return info == null ? i.toString() : info.activityInfo.name;
    }

    /** The last of the intents that opens the class, or null. */
    public static Intent last(List<Intent> intents, Class<?> cls) {
        Intent found = null;
        for (Intent i : intents) {
            if (cls.getName().equals(target(i))) {
                found = i;
            }
        }
        return found;
    }

    /** The text of the latest toast (blankj's ToastUtils shows it in its own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    /** The fragment shown in the shell's content frame. */
    public static Fragment shown(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.content && !f.isHidden() && f.isAdded()) {
                return f;
            }
        }
        return null;
    }
}
