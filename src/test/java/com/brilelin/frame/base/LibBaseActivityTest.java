/*
 * Drives the base activity's share sheet under Robolectric. The test subscribes itself to the
 * default EventBus to collect the outcome of each ShareResultEvent. It marks one target package as
 * installed, picks that target from the sheet's grid and checks the ACTION_SEND intent started for
 * it, and then picks a target that is not installed. The results list must end up with a success
 * followed by a failure.
 */
package com.brilelin.frame.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import com.brilelin.frame.R;
import com.brilelin.frame.data.event.ShareResultEvent;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.tokersold.ui.activity.MainActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base activity's share sheet: a target shares through the Umeng share and the result comes back as an event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LibBaseActivityTest {

    /**
     * The rule field is created for each test instance, so every test starts its own ApiServer.
     */
    @Rule
    public final ApiServer server = ApiServer.start();

    /**
     * Outcomes are kept in arrival order, which the final check depends on.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ShareResultEvent event) {
        results.add(event.isSuceess);
    }

    /**
     * Opens a fresh sheet on every call and clicks the grid item at position, passing the position
     * as the item id too; the sheet is taken to be the latest dialog, so no other dialog may open
     * in between.
     */
    private static void choose(LibBaseActivity activity, int position) throws Exception {
        activity.showShare("标题", "内容", "http://www.shop.example/share", "http://static.share-cdn.example/a.png");
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = sheet.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        StartApp.settle(100);
    }

    @Test
    public void shareReachesTheAppAndReportsItsResult() throws Exception {
        // Registered before the launch and unregistered in finally, so this instance never stays
        // on the shared default bus after the test.
        EventBus.getDefault().register(this);
        try {
            LibBaseActivity activity = (LibBaseActivity) StartApp.launch();
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            wechat.applicationInfo = new ApplicationInfo();
            wechat.applicationInfo.packageName = wechat.packageName;
            // A package with this name in the shadow package manager makes the share target count
            // as installed.
            shadowOf(activity.getPackageManager()).installPackage(wechat);

            choose(activity, 1); // WeChat
            Intent sent = shadowOf(activity).getNextStartedActivity();
            // Other activities, such as the launch itself, may have been started first, so started
            // intents are drained until the ACTION_SEND one; if none arrives, sent is null and the
            // next line throws.
            while (sent != null && !Intent.ACTION_SEND.equals(sent.getAction())) {
                sent = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals("com.tencent.mm", sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.shop.example/share"));

            choose(activity, 4); // Sina Weibo, not installed
            // There must be exactly two events: true from the installed target, then false from
            // the missing one.
            assertEquals("[true, false]", results.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
