/*
 * Follows the share-code path end to end for a logged-in user. The H5 tab's bridge call opens the
 * share sheet, its second entry starts TookeenCodeActivity, and the poster button renders and
 * saves an image. Each step waits through StartApp.settle or the main looper before it reads
 * views, because loading and rendering finish later. Success is measured by the download icon
 * turning visible and by a new, non-empty file in the directory that FileUtil.createFilePath
 * names.
 */
package com.brilelin.tokersold.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.ui.fragment.BrowserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share code: from the page's all-net share sheet the user opens his share cards and makes a poster of one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TookeenCodeActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Test
    public void shareSheetOpensCardsAndPosterIsSaved() throws Exception {
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
        FragmentActivity main = (FragmentActivity) StartApp.launch();
        StartApp.settle(1000);
        main.findViewById(R.id.ll_tab1).performClick();
        StartApp.settle(300);
        ((BrowserFragment) Ui.content(main)).allNetTokeen(
                "{\"shareTitle\":\"口令\",\"shareUrl\":\"http://www.shop.example/reg.html\"}");
        StartApp.settle(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = sheet.findViewById(R.id.gridview);
        // Position 1 is the entry that starts the code screen, the same one AllNetTokeenDialogTest
        // checks.
        grid.performItemClick(null, 1, 1);
        Intent intent = Ui.next(TookeenCodeActivity.class);
        TookeenCodeActivity code = Robolectric.buildActivity(TookeenCodeActivity.class, intent).setup().get();
        StartApp.settle(2000);
        View poster = code.findViewById(R.id.tv_poster);
        assertEquals(View.VISIBLE, poster.getVisibility());
        File dir = new File(FileUtil.createFilePath());
        // listFiles gives null while the directory does not exist yet, and that counts as zero
        // files.
        int before = dir.listFiles() == null ? 0 : dir.listFiles().length;
        poster.performClick();
        assertEquals(View.VISIBLE, code.findViewById(R.id.cb_preview).getVisibility());
        // the preview lays its page out, renders the poster (cover download, QR code) and saves it
        View down = null;
        // Polls for the download icon for at most 100 rounds of 50 ms of main-looper time, which
        // is 5 s of looper clock plus the settle waits. It stops as soon as the icon is visible.
        for (int i = 0; i < 100 && (down == null || down.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            StartApp.settle(50);
            down = code.findViewById(R.id.iv_down);
        }
        assertEquals(View.VISIBLE, down.getVisibility());
        File[] saved = dir.listFiles();
        // Needs more files than before and a non-empty file at the end of the listing.
        assertTrue(saved.length > before && saved[saved.length - 1].length() > 0);
    }
}
