/*
 * Posts one photo through ShareMomentActivity, opens it from the moments feed, and long-presses it
 * inside PreviewImageFragment. When the photo holds a QR code, the bottom bar offers the code
 * button, and its link opens ActivityDetailsActivity. When it holds none, only the save is
 * offered, and the save adds a file and one row to the GalleryStore stub. previewOfPostedPhoto
 * must register the stub provider before anything saves, because the save test counts that
 * provider's rows.
 */
package com.garberia.social.ui.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.GalleryStore;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;
import com.garberia.social.ui.fragment.PreviewImageFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static com.brilelin.test.Ui.settle;
import static com.brilelin.test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picture of the moments feed in the full-screen preview: a long press reads a QR code in it, or offers the save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PreviewImageActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    /** Posts a photo (a QR code of the text, unless null) as the browser hands it over and opens it from the feed. */
    private static View previewOfPostedPhoto(String qr) throws Exception {
        // Binds GalleryStore to the MediaStore authority, so the save's insert and the query at
        // the end of the save test both reach the stub.
        Robolectric.setupContentProvider(GalleryStore.class, MediaStore.AUTHORITY);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        // One path only; the QR branch overwrites that same file, so the shared photo is the coded
        // one.
        List<String> paths = java.util.Collections.singletonList(photo.getPath());
        if (qr != null) {
            // The matrix has the image's 200x200 size, so each module cell maps to pixels one to
            // one.
            BitMatrix m = new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    // Set cells become black pixels and clear cells white, which gives a
                    // dark-on-light code that a reader can decode.
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ImageIO.write(img, "png", new File(paths.get(0)));
        }
        // A bare Activity is the context passed to imageShare as the sharing caller.
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts ShareMomentActivity with the path list and the caption; open() then builds that
        // screen from the recorded start.
        ShareMomentActivity.imageShare(browser, paths, "扫码看看");
        click(open(ShareMomentActivity.class), R.id.tv_share);
        // After the share the app starts MainActivity; it is built from that intent and settled so
        // the feed loads the new post.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Ui.next(MainActivity.class)).setup().get();
        settle();
        RecyclerView feed = main.findViewById(R.id.rv_moment);
        click(row(feed, 1).findViewById(R.id.iv_cover));  // one picture: shown alone
        PreviewImageActivity preview = open(PreviewImageActivity.class);
        // Returns the root view of the first PreviewImageFragment; the tests look up photo_img,
        // rl_btm and the buttons inside it.
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreviewImageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no picture page");
    }

    /** Holds a finger on the picture past the long-press time. */
    static void longPress(View v) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Holds the finger down for 1000 ms of main-looper time, longer than the long-press
        // timeout, so the long-press callback runs before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The up event uses the advanced uptime and the same point, so it ends the press without a
        // move.
        v.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        settle();
    }

    @Test
    public void aCodeInAPostedPictureIsReadOnALongPressAndItsLinkOpens() throws Exception {
        View page = previewOfPostedPhoto("https://www.cloud-portal.example/cloud/activity/detail.html?id=7");
        longPress(page.findViewById(R.id.photo_img));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_btm).getVisibility());
        // A decoded code shows both the bottom bar and the code button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_code).getVisibility());
        click(page.findViewById(R.id.tv_code));
        // The code holds an activity detail link, so tapping the button opens
        // ActivityDetailsActivity.
        assertNotNull(Ui.next(ActivityDetailsActivity.class));
    }

    @Test
    public void aPlainPictureOffersOnlyTheSaveWhichPutsItOnThePhone() throws Exception {
        View page = previewOfPostedPhoto(null);
        longPress(page.findViewById(R.id.photo_img));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_btm).getVisibility());
        // No code was found, so the code button is gone and only the save stays in the bar.
        assertEquals(View.GONE, page.findViewById(R.id.tv_code).getVisibility());
        click(page.findViewById(R.id.tv_save));
        String saved = toast();
        assertTrue(saved, saved.contains(".png"));
        // The toast carries the saved path; the substring from the first '/' is that path, and
        // only when no '/' comes earlier in the message.
        assertTrue(saved, new File(saved.substring(saved.indexOf('/'))).isFile());
        try (Cursor gallery = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Exactly one image row in the stub store: the picture just saved.
            assertEquals(1, gallery.getCount());
        }
    }
}
