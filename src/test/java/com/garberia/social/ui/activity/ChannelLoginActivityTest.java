/*
 * Hands a user from the shop app to the social module through ChannelLoginActivity, which receives
 * the phone, nickname and avatar as extras. The helper builds and runs the screen and then lets
 * pending work settle for 1500 ms. It returns the next activity that was started. A phone the
 * server accepts leaves a stored user ID and starts LoginTIMService. A refused phone leads to
 * LoginActivity, which receives the same phone.
 */
package com.garberia.social.ui.activity;

import android.app.Application;
import android.content.Intent;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.service.LoginTIMService;
import com.garberia.social.utils.CloudMemberUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop app hands its user to the social module: a cloud-API request (CloudHttpUtil) from a module screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChannelLoginActivityTest {

    /**
     * A new server per test instance, so the accepted and refused phones do not affect each other.
     */
    @Rule
    public final ApiServer server = ApiServer.start();

    private Intent channelLogin(String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChannelLoginActivity.class).putExtra(CloudConstants.KEY_PHONE, phone)
                .putExtra(CloudConstants.KEY_NICK_NAME, "测试会员").putExtra(CloudConstants.KEY_AVATAR, "http://static.share-cdn.example/head/1.png");
        // setup() drives the screen through create, start and resume, which is where it reads its
        // extras and sends the request.
        Robolectric.buildActivity(ChannelLoginActivity.class, intent).setup();
        StartApp.settle(1500);
        // The first activity started since the last call, or null if none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shopUserJoinsTheCloudAndItsImLoginStarts() throws Exception {
        // The returned intent is not needed here; the effects checked are the stored user and the
        // started service.
        channelLogin("13900000001");
        assertEquals("10001", CloudMemberUtil.getUserID());
        Application app = RuntimeEnvironment.getApplication();
        // The IM login runs as a service started by the module, so it is taken from the
        // application's started services.
        assertEquals(LoginTIMService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void refusedPhoneGoesToTheSocialLogin() throws Exception {
        Intent next = channelLogin("13911112222");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The phone is passed on, so the social login screen already has it.
        assertEquals("13911112222", next.getStringExtra(CloudConstants.KEY_PHONE));
    }
}
