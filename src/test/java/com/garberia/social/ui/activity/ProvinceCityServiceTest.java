package com.garberia.social.ui.activity;

import android.widget.TextView;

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

import java.net.InetAddress;
import java.net.ServerSocket;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.later;
import static com.brilelin.test.Ui.settle;
import static com.garberia.social.ui.activity.Screens.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The area list comes from the server once, then from the saved copy while the server's city version is not newer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ProvinceCityServiceTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    /** Opens the activity form, picks the first area and returns what the form shows. */
    private static String pickArea() throws InterruptedException {
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        settle();
        click(release, R.id.tv_addr);
        settle();
        pick(0);
        return ((TextView) release.findViewById(R.id.tv_addr)).getText().toString();
    }

    @Test
    public void theSecondPickReadsTheSavedAreas() throws Exception {
        Screens.home(0);
        later(2500);  // the start-up update check learns the server's city version
        String first = pickArea();
        assertFalse(first.isEmpty());

        server.stop();  // no server now: a request would be refused on this machine
        int closed;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(closed));
        }
        assertEquals(first, pickArea());
    }
}
