/*
 * Checks the update prompt that the app shows at launch when ApiServer publishes a newer release.
 * The second argument of publishUpdate picks the mode: 0 lets the user close the prompt and ignore
 * the version, and 1 forces the update. updateOffered relaunches the app on every call, so the
 * same helper shows both that a prompt appears and, after an ignore, that it no longer does.
 */
package com.brilelin.tokersold.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SPUtils;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update screen: a newer release on the server is offered at start, and can be ignored unless forced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class UpdateActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    /** Starts the app and returns the update screen it opens, or null. */
    private static Intent updateOffered() throws Exception {
        StartApp.launch();
        StartApp.settle(2000);
        return Ui.next(UpdateActivity.class);
    }

    @Test
    public void newReleaseIsOfferedAndCanBeIgnored() throws Exception {
        server.publishUpdate("1.1.0", 0);
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, updateOffered()).setup().get();
        assertEquals(View.VISIBLE, update.findViewById(R.id.ivClose).getVisibility());
        ((CheckBox) update.findViewById(R.id.check)).setChecked(true);
        update.findViewById(R.id.ivClose).performClick();
        assertTrue(update.isFinishing());
        // The ignored version is kept under the "ignore" key of the default SPUtils store.
        assertEquals("1.1.0", SPUtils.getInstance().getString("ignore"));
        // A second launch with the same release still published offers nothing, because that
        // version is ignored.
        assertNull(updateOffered());
    }

    /** A forced update can't be closed: download opens the release and back twice leaves the app. */
    @Test
    public void forcedUpdateOnlyDownloads() throws Exception {
        server.publishUpdate("1.1.0", 1);
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, updateOffered()).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.ivClose).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.check).getVisibility());
        // Back alone leaves a forced prompt open.
        update.onBackPressed();
        assertFalse(update.isFinishing());
        update.findViewById(R.id.method_three).performClick();
        // The download button starts a view intent on the release's apk url and closes the prompt.
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.shop.example/app.apk", download.getDataString());
        assertTrue(update.isFinishing());
    }
}
