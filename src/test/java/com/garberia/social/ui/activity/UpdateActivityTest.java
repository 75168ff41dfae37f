package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The module's update check: its main screen offers a newer release, which can be ignored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class UpdateActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    private static void startModule() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Ui.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));  // the delayed update check
        Ui.settle();
    }

    @Test
    public void newReleaseIsOfferedOnceIgnoredNoMore() throws Exception {
        server.publishUpdate("1.2.0", 0);
        startModule();
        UpdateActivity update = open(UpdateActivity.class);
        assertEquals(View.VISIBLE, update.findViewById(R.id.ivClose).getVisibility());
        ((CheckBox) update.findViewById(R.id.check)).setChecked(true);
        click(update, R.id.ivClose);
        assertTrue(update.isFinishing());

        startModule();
        Intent again = Ui.next(UpdateActivity.class);
        assertNull(again);
    }
}
