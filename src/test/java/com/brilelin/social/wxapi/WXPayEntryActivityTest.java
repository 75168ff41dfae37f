/*
 * Tests WXPayEntryActivity, which relays a WeChat pay result to the app over the default EventBus.
 * A subscriber listens for both WxPayFromEvent classes, the frame's and the social module's. The
 * test gives the activity a PayResp with an error code and moves the main looper's clock forward
 * in two steps. It checks that nothing arrives before 1.5 s, that both events have arrived after
 * it, and that the activity is finishing.
 */
package com.brilelin.social.wxapi;

import android.os.Looper;

import com.brilelin.stub.HostApplication;
import com.brilelin.tokersold.ui.activity.MainActivityTest;
import com.garberia.social.data.event.WxPayFromEvent;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WeChat pay result relay: the pay screens learn the result code 1.5 s after WeChat reports it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class WXPayEntryActivityTest {

    /**
     * Stands in for the pay screens. It records the frame event object itself and, for the social
     * event, only its type, so the error code can be found in the list.
     */
    public static class PayScreen {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onFrame(com.brilelin.frame.data.event.WxPayFromEvent event) {
            got.add(event);
        }

        @Subscribe
        public void onSocial(WxPayFromEvent event) {
            got.add(event.getType());
        }
    }

    @Test
    public void payResultReachesPayScreensThenCloses() throws Exception {
        PayScreen screen = new PayScreen();
        // The subscriber is registered before the activity exists so that it cannot miss the
        // events.
        EventBus.getDefault().register(screen);
        try {
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = -2;
            activity.onResp(resp);
            // At 1400 ms no event has been posted. A further 200 ms (1600 ms in total) passes the
            // 1.5 s delay, and both events arrive together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
            assertTrue(screen.got.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(2, screen.got.size());
            // The social event's type carries the PayResp errCode (-2) unchanged.
            assertTrue(screen.got.contains(-2));
            assertTrue(activity.isFinishing());
        } finally {
            // The default EventBus lives on across tests, so the subscriber is always removed
            // here, even after a failed assert.
            EventBus.getDefault().unregister(screen);
        }
    }
}
