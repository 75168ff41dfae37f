/*
 * Changes the cover of the moments feed. The helper feedCover builds the main screen on its feed
 * tab and reads the cover from MomentFragment's private cardInfoBean field by reflection. When
 * asked, it also long-presses the header cover and taps the change button in the pop. The test
 * first posts a text-only moment so the feed has a row below the card. It then changes the cover,
 * picks a gallery photo, and builds the main screen again. The cover must now be the upload URL
 * derived from that photo's file name.
 */
package com.garberia.social.ui.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;
import com.garberia.social.data.entity.MomentsEntity;
import com.garberia.social.ui.fragment.MomentFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static com.brilelin.test.Ui.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The moments cover: a long press on it in the feed offers a change, and the picture chosen becomes the cover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChangeCoverMomentsActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    /** The feed tab of the module's main screen and the cover it was given; optionally a long press on it asks to change it. */
    private static String feedCover(boolean change) throws Exception {
        // tab_index 2 makes the main screen open on the feed tab, which holds the MomentFragment
        // searched for below.
        Intent feedTab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab_index", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, feedTab).setup().get();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MomentFragment) {
                // Read by reflection because the field is private; renaming cardInfoBean in
                // MomentFragment breaks this with NoSuchFieldException.
                Field card = MomentFragment.class.getDeclaredField("cardInfoBean");
                card.setAccessible(true);
                // The cover is read before the long press, so with change set the returned URL is
                // still the old cover.
                MomentsEntity.CardInfoBean info = (MomentsEntity.CardInfoBean) card.get(f);
                if (change) {
                    RecyclerView feed = main.findViewById(R.id.rv_moment);
                    row(feed, 0).findViewById(R.id.iv_cover).performLongClick();  // the header: the user's card
                    settle();
                    Screens.popButton(R.id.tv_change_cover);
                }
                return info.getCoverUrl();
            }
        }
        // Reached only if no MomentFragment is attached; callers would then compare against null.
        return null;
    }

    @Test
    public void chosenPictureBecomesTheCover() throws Exception {
        // The photo's file name is kept because the expected cover URL below is built from it.
        String photo = new File(Screens.gallery(120, 60).get(0)).getName();
        ShareMomentActivity post = Robolectric.buildActivity(ShareMomentActivity.class).setup().get();
        Ui.type(post, R.id.et_content, "第一条动态");
        click(post, R.id.tv_share);  // a text-only post, so the feed has a row under the card
        // Returns the cover before the change, then leaves the change screen opened by the pop for
        // the next line.
        assertEquals("http://static.share-cdn.example/cloud/cover.png", feedCover(true));
        ChangeCoverMomentsActivity change = open(ChangeCoverMomentsActivity.class);
        click(change, R.id.tv_select_img);
        // Picks the first gallery photo in the picker that the select button opened.
        Screens.pickPhotos(0);
        assertTrue(change.isFinishing());
        // A fresh main screen is built, so the new cover comes from a new load rather than the old
        // screen.
        assertEquals("http://www.app-host.example/upload/" + photo, feedCover(false));
    }
}
