/*
 * Logs a shop user into IM through the channel login screen and then out again through TUIKit. The
 * helper opens ChannelLoginActivity with the phone and waits for the cloud login to start
 * LoginTIMService. It then waits again for that service's IM login, so the assertions read
 * TIMManager only after both steps. The logged-in IM user is the cloud user's id, and logout
 * clears it to an empty string.
 */
package com.garberia.social.service;

import android.app.Application;
import android.content.Intent;

import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.ui.activity.ChannelLoginActivity;
import com.garberia.social.ui.activity.MainActivity;
import com.garberia.social.uikit.TUIKit;
import com.tencent.imsdk.TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop user that the cloud login returned logs in to IM (TUIKit on the IM stand-in) and out again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoginTIMServiceTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    /** Opens the channel login for the phone; the host runs the IM login service it starts, as the device would. */
    private static void channelLoginAndIm(String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChannelLoginActivity.class).putExtra(CloudConstants.KEY_PHONE, phone);
        Robolectric.buildActivity(ChannelLoginActivity.class, intent).setup();
        StartApp.settle(1500);
        // The next started service must be the IM login service, and getNextStartedService also
        // takes it off the queue.
        assertEquals(LoginTIMService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        StartApp.settle(1500);
    }

    @Test
    public void cloudUserLogsInToImAndOut() throws Exception {
        channelLoginAndIm("13900000001");
        // The IM user is the cloud user id for this phone, not the phone itself.
        assertEquals("10001", TIMManager.getInstance().getLoginUser());
        assertTrue(CloudSPUtil.getBoolean("im_is_login"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // After the IM login, the channel screen moves on to the social module's MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        TUIKit.logoutTim();
        // Waits before the check so that the logout's result is in place.
        StartApp.settle(200);
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }
}
