/*
 * Receives a picture in a one-to-one chat from the stub IM server and opens it full screen. The
 * tap that follows must close the viewer. The picture is written as a real PNG in the cache
 * directory, so the viewer's intent can be checked to point at an existing file. The tap is built
 * from raw touch events and then given main-looper time, because the view waits to tell a single
 * tap from a double tap.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.im.ImServer;
import com.garberia.social.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageElem;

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

import javax.imageio.ImageIO;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.login;
import static com.brilelin.test.Ui.next;
import static com.brilelin.test.Ui.row;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picture received in a one-to-one chat opens full screen, and a tap on it closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PhotoImageViewActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        login("13900000001");
    }

    @Test
    public void aReceivedPictureOpensFullScreenAndATapClosesIt() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "peer.png");
        // A real 120x80 PNG on disk, so the isFile check on the intent's url finds it.
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", photo);
        TIMImageElem img = new TIMImageElem();
        img.setPath(photo.getPath());
        // Sent by 10002 to 10001, so it arrives in the logged-in account's chat with 10002.
        ImServer.sendAs("10002", TIMConversationType.C2C, "10001", img);  // from the peer's phone

        ChatActivity chat = Screens.chat("10002");
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // The single received message is row 0; cv_img is its picture.
        click(row(rows, 0).findViewById(R.id.cv_img));
        Intent shown = next();
        assertNotNull(shown);
        assertTrue(shown.getComponent().getClassName(), shown.getComponent().getClassName().endsWith("PhotoImageViewActivity"));
        // new File(URI) accepts only an absolute file URI and throws otherwise, so a remote
        // address fails this line as well as a missing file does.
        assertTrue(shown.getStringExtra("url"), new File(java.net.URI.create(shown.getStringExtra("url"))).isFile());  // the original's address

        PhotoImageViewActivity full = Robolectric.buildActivity(PhotoImageViewActivity.class, shown).setup().get();
        View photoView = full.findViewById(R.id.photoView);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, form a single tap rather than a drag or a
        // long press.
        photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 40, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 60, 40, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));  // past the double-tap wait
        assertTrue(full.isFinishing());
    }
}
