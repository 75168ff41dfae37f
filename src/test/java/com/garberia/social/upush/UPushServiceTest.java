package com.garberia.social.upush;

import android.app.Application;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.SocialServer;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.umeng.message.PushAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The app registers with the push service as it starts, and the user's login hands the device's push id to the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class UPushServiceTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void loginUploadsTheDevicesPushIdForTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.launch();
        StartApp.settle(1500);
        String pushId = PushAgent.getInstance(app).getRegistrationId();
        assertFalse(pushId.isEmpty());
        assertNull(SocialServer.pushIdOf("13900000001"));  // the upload at start has no user yet

        Ui.login("13900000001");
        assertEquals(pushId, SocialServer.pushIdOf("13900000001"));
    }
}
