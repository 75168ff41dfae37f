/*
 * The user-level steps shared by every module's Robolectric tests. Clicks, text, toasts, dialogs
 * and list rows are reached through the real views. Waits combine StartApp.settle, which lets real
 * time pass for network replies, with idling the main looper, which brings posted and delayed work
 * due. The started activities and services are pulled from the application shadow, and every read
 * consumes them, so each next() or started() sees only what started since the last one. The login
 * helpers bring the host and social sessions into a known state and then drain the queues.
 */
package com.brilelin.test;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ServiceUtils;
import com.brilelin.frame.R;
import com.brilelin.frame.constants.LibUserInfoBean;
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.StartApp;
import com.brilelin.tokersold.ui.activity.LoginActivity;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.service.LoginTIMService;
import com.garberia.social.ui.activity.ChannelLoginActivity;
import com.garberia.social.utils.CloudMemberUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every part's tests do as a user: tap, type, read toasts and list rows, follow the screens the app starts, let
 * its answers come back; the host app's SMS login and the shop user's way into the social module.
 */
public final class Ui {

    /** The seeded shop user. */
    public static final String PHONE = "13900000001";

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private Ui() {
    }

    /** Lets the app's requests come back and its short delayed steps come due. */
    public static void settle() throws InterruptedException {
        // Real time, then the looper's clock, then real time again. Delayed steps that come due in
        // the middle may send requests that need the second wait.
        StartApp.settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartApp.settle(1000);
    }

    /** Lets the app's delayed steps of the next millis come due (the main looper's clock moves on). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** {@link #idle}, then the requests of those steps come back. */
    public static void later(long millis) throws InterruptedException {
        // Used when a delayed step makes a request: the looper's clock moves first, then real time
        // passes for the reply.
        idle(millis);
        StartApp.settle(1500);
    }

    /**
     * Taps the view, or the nearest one around it that takes taps, as a finger on it would, past the double-click
     * guards (the looper's clock moves on before the tap, and {@link #settle} lets real time pass after it).
     */
    public static void click(View v) throws InterruptedException {
        // This climbs until a view takes taps or has a listener. It stops at the root, whose
        // parent is not a View, and taps that root even if it takes no taps.
        while (!v.isClickable() && !v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // Moving the looper's clock 1.1 s before each tap keeps two quick taps in a row from being
        // treated as a double click.
        idle(1100);
        v.performClick();
        settle();
    }

    public static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Presses the positive button of the dialog on top. */
    public static void confirm() throws InterruptedException {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A confirm usually sends a request, so 1.5 s of real time is allowed for it.
        StartApp.settle(1500);
    }

    /** The text of the latest toast (blankj ToastUtils shows it in its own view), or null. */
    public static String toast() {
        // The text is read from the message view when the toast has a custom view. Otherwise
        // Robolectric's recorded text is returned, which is null if no toast was shown.
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    /** The dialog of the activity's dialog fragment with that tag, or null. */
    public static Dialog dialog(FragmentActivity a, String tag) {
        // The cast assumes that the tagged fragment is a DialogFragment. A missing tag gives null,
        // and so does a fragment whose dialog is not made yet.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    /** The fragment shown in the activity's content frame (a tab of the launcher or the mall). */
    public static Fragment content(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // The first fragment in R.id.content that is added and not hidden is returned. Hidden
            // tabs stay in the manager and are skipped.
            if (f.getId() == R.id.content && !f.isHidden() && f.isAdded()) {
                return f;
            }
        }
        return null;
    }

    /** The activities started since the last look, oldest first (Robolectric hands out the latest first). */
    public static List<Intent> started() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> all = new ArrayList<>();
        // Each poll removes one intent, latest first. Inserting at index 0 turns that into oldest
        // first, and the queue is empty afterwards.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            all.add(0, i);
        }
        return all;
    }

    /** The latest of the activities started since the last look, or null. */
    public static Intent next() {
        List<Intent> all = started();
        // The whole queue is consumed, and all but the latest intent are thrown away.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The latest activity of the class started since the last look, or null. */
    public static Intent next(Class<?> cls) {
        return last(started(), cls);
    }

    /** The last of the intents that opens the class, or null. */
    public static Intent last(List<Intent> intents, Class<?> cls) {
        // If several intents open the class, the newest one wins.
        List<Intent> found = opening(intents, cls);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The intents that open the class, URIs resolved through the manifest. */
    public static List<Intent> opening(List<Intent> intents, Class<?> cls) {
        List<Intent> found = new ArrayList<>();
        for (Intent i : intents) {
            // The match is on the fully qualified class name from target, so an implicit intent
            // that resolves nowhere never matches.
            if (cls.getName().equals(target(i))) {
                found.add(i);
            }
        }
        return found;
    }

    /** Opens the screen of the class that the app started last, and lets it load. */
    public static <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        // next(cls) consumes every started intent, including the ones for other classes.
        Intent intent = next(cls);
        assertNotNull(cls.getSimpleName() + " not started", intent);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Drops the activities and services started so far. */
    public static void drain() {
        started();
        services();
    }

    /** The class an intent opens, URIs resolved through the manifest. */
    public static String target(Intent i) {
        // Explicit intents name their class. Implicit ones are resolved against the manifest, and
        // if nothing resolves, the intent's toString is used.
        if (i.getComponent() != null) {
            return i.getComponent().getClassName();
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0);
        return info == null ? i.toString() : info.activityInfo.name;
    }

    /** The simple class names of the intents' components (or their actions). */
    public static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent i : intents) {
            // The regex removes everything up to the last dot, leaving the simple name. An intent
            // with no component and no action gives "null".
            names.add(i.getComponent() == null ? String.valueOf(i.getAction()) : i.getComponent().getClassName().replaceFirst(".*\\.", ""));
        }
        return names;
    }

    /** The simple names of the services started since the last look. */
    public static List<String> services() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> all = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            // This assumes that every started service intent has a component.
            all.add(i.getComponent().getClassName().replaceFirst(".*\\.", ""));
        }
        return all;
    }

    /**
     * The row of a list at the adapter position, scrolled to and laid out at the list's size on the screen (so the
     * screen's next frames keep it; 1080 × 1920 for a list the screen has not laid out), or null.
     */
    public static View row(RecyclerView rv, int position) {
        // A list that has never been laid out has a size of 0, so it falls back to 1080 × 1920.
        int width = rv.getWidth() > 0 ? rv.getWidth() : 1080;
        int height = rv.getHeight() > 0 ? rv.getHeight() : 1920;
        // Scrolling, then measuring and laying out at an exact size, binds a view holder for the
        // position at once, without waiting for a frame.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + width, rv.getTop() + height);
        // If the position is past the adapter's end, or the scroll did not bring it on screen,
        // there is no holder and the result is null.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The first visible view under root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        // Search is depth-first and in child order. A view that is not VISIBLE hides its whole
        // subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares with any CharSequence, including styled text, character by
        // character.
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

    /** The first view with the id that the user can see (list rows hide the parts they don't use). */
    public static View shown(View v, int id) {
        // isShown also needs every ancestor to be visible, so ids in a hidden part of a row are
        // skipped.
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

    /**
     * The shop user with that phone joins the social module as the shop app hands them over (ChannelLoginActivity),
     * which logs them into the cloud and IM (LoginTIMService); the user grants the permissions the module asks for, and
     * the screens and services started so far are dropped.
     */
    public static void login(String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChannelLoginActivity.class).putExtra(CloudConstants.KEY_PHONE, phone)
                .putExtra(CloudConstants.KEY_NICK_NAME, "测试会员");
        // The activity is only set up. The 3 s settle lets the cloud and IM logins run before the
        // flag is checked.
        Robolectric.buildActivity(ChannelLoginActivity.class, intent).setup();
        StartApp.settle(3000);
        // The flag read here is the one that the IM login writes on success.
        assertTrue("IM login", CloudSPUtil.getBoolean("im_is_login", false));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // Anything started during the login is dropped, so the test sees only its own screens.
        drain();
    }

    /** A phone's SMS login on the host app's login screen (a phone without an account goes on to set a password). */
    public static Activity smsLogin(ApiServer server, String phone) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_register switches the login screen to SMS login. Each click waits for its request.
        click(login, com.brilelin.tokersold.R.id.tv_register);  // to the SMS login
        type(login, com.brilelin.tokersold.R.id.cet_register_phone, phone);
        click(login, com.brilelin.tokersold.R.id.tv_get_code);
        // The code is read from the server for this phone, so the flow does not depend on any
        // fixed code.
        type(login, com.brilelin.tokersold.R.id.cet_sms_code, server.smsCodeOf(phone));
        click(login, com.brilelin.tokersold.R.id.tv_login);
        return login;
    }

    /** The user as a finished login leaves it: the cloud profile with a token the server issued, then the IM login that the login starts. */
    public static void loggedIn(ApiServer server, String phone, int userId) throws InterruptedException {
        // This sets up the logged-in state directly, with no login screen: a cloud profile with a
        // token issued by the server.
        LibUserInfoBean bean = new LibUserInfoBean();
        bean.setLoginToken(server.loginToken(phone));
        bean.setPhone(phone);
        bean.setUserId(userId);
        bean.setNickName("测试会员");
        CloudMemberUtil.saveUserInfo(bean);
        // user_id is saved separately, in the cloud preferences, next to the profile.
        CloudSPUtil.put("user_id", userId);
        // The IM login service is started the same way a finished login starts it.
        ServiceUtils.startService(LoginTIMService.class);
        StartApp.settle(1500);
        // Clears the service queue, so this service does not show in the test's own services()
        // check.
        services();
    }
}
