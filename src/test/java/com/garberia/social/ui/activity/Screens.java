package com.garberia.social.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.StartApp;
import com.garberia.social.constants.CloudConstants;
import com.brilelin.frame.util.CloudSPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the social module's screens: the shop user joins the cloud, and screens open from the intents the app starts. */
final class Screens {

    static final String PHONE = "13900000001";

    private Screens() {
    }

    /** The shop user joins the cloud as the shop app hands it over (ChannelLoginActivity), then the started screens are dropped. */
    static void login() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChannelLoginActivity.class).putExtra(CloudConstants.KEY_PHONE, PHONE)
                .putExtra(CloudConstants.KEY_NICK_NAME, "测试会员").putExtra(CloudConstants.KEY_AVATAR, "http://static.share-cdn.example/head/1.png");
        Robolectric.buildActivity(ChannelLoginActivity.class, intent).setup();
        StartApp.settle(1500);
        // the IM login that follows (LoginTIMService) has no IM core here: marked as it marks a success
        CloudSPUtil.put("im_is_login", true);
        drain();
    }

    static void drain() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The last started intent for the class, or null; the others are dropped. */
    static Intent started(Class<? extends Activity> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent found = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    /** Opens the screen that the app last asked for. */
    static <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        Intent intent = started(cls);
        assertNotNull(cls.getSimpleName() + " not started", intent);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        StartApp.settle(1500);
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(View v) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));  // past the double-click guards
        v.performClick();
        StartApp.settle(1500);
    }

    static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    /** A child view of a list row. */
    static View row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (blankj ToastUtils shows it in its own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }
}
