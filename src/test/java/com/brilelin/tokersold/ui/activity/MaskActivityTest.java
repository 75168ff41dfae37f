/*
 * Checks the guide masks shown by MaskActivity: a first click on a tab starts it with a guide_id.
 * The activity loads that guide's images from the server, records the visit in SPUtil and steps
 * through the images on tv_next, finishing after the last. Back presses are ignored while a guide
 * shows, and a guide the server returns no images for finishes without any tap.
 */
package com.brilelin.tokersold.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brilelin.frame.util.SPUtil;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guide masks: the first visit of a tab shows its guide images one after another, once per app version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MaskActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void firstVisitOfActivityTabStepsThroughItsGuide() throws Exception {
        Activity main = StartApp.launch();
        StartApp.settle(1000);
        main.findViewById(R.id.ll_tab1).performClick();
        // The activity tab's guide is id 7; the captured Intent is then built into a real
        // MaskActivity.
        Intent intent = Ui.next(MaskActivity.class);
        assertEquals(7, intent.getIntExtra("guide_id", 0));
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class, intent).setup().get();
        StartApp.settle(1500);
        // The visit is recorded under a key made from the guide id, here app_mask_code_7.
        assertEquals(1, SPUtil.getInt("app_mask_code_7"));
        ViewGroup content = mask.findViewById(R.id.rl_content);
        assertEquals(2, content.getChildCount());
        // The child at index 1 is the image the first tap hides.
        View first = content.getChildAt(1);
        mask.onBackPressed();
        // Back is ignored while the guide shows.
        assertFalse(mask.isFinishing());

        mask.findViewById(R.id.tv_next).performClick();
        assertEquals(View.GONE, first.getVisibility());
        assertFalse(mask.isFinishing());
        // Waits 600 ms before the second tap, which must finish the activity as the last image.
        StartApp.settle(600);
        mask.findViewById(R.id.tv_next).performClick();
        assertTrue(mask.isFinishing());
    }

    /** A guide the server has no images for closes by itself. */
    @Test
    public void guideWithoutImagesCloses() throws Exception {
        // Built directly, not from a tab, with a guide id the server has no images for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaskActivity.class).putExtra("guide_id", 9);
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class, intent).setup().get();
        StartApp.settle(1500);
        // Pushes the main looper clock 600 ms further so a delayed close has run before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(mask.isFinishing());
    }
}
