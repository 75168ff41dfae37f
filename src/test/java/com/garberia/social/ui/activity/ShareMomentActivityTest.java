/*
 * Exercises the moments post screen with the stub server. The gallery is seeded through
 * Screens.gallery, and the picker and preview screens open from the post's add tile. The paths the
 * user picks come back into the post's picture grid. Other tests hand pictures in from another
 * activity or share an activity from the square. They then build the main screen from the intent
 * the post starts and read the new moment from the top of its feed.
 */
package com.garberia.social.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.data.entity.MomentsEntity;
import com.garberia.social.data.entity.ShareMomentImgBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static com.brilelin.test.Ui.settle;
import static com.brilelin.test.Ui.toast;
import static com.brilelin.test.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Posting to the moments: text with pictures from the gallery, and pictures handed over by the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ShareMomentActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    private static int pictures(ShareMomentActivity post) {
        int n = 0;
        for (Object tile : ((BaseQuickAdapter<?, ?>) ((RecyclerView) post.findViewById(R.id.rv_imgs)).getAdapter()).getData()) {
            // Counts real pictures only: a tile with an empty path is the add tile.
            n += ((ShareMomentImgBean) tile).getImgPath().isEmpty() ? 0 : 1;  // not the "add" tile
        }
        return n;
    }

    @Test
    public void picturesGoOnlyToThePostThatAskedForThemAndAtMostNine() throws Exception {
        // Seeds twenty 60x60 photos, more than the nine a post allows.
        Screens.gallery(60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 60);
        ShareMomentActivity other = Robolectric.buildActivity(ShareMomentActivity.class).setup().get();  // left open behind
        ShareMomentActivity post = Robolectric.buildActivity(ShareMomentActivity.class).setup().get();
        settle();
        // While the post is empty, row 0 is the add tile, and tapping its image opens the picker.
        click(row(post.findViewById(R.id.rv_imgs), 0).findViewById(R.id.iv_img));
        ImagePickersActivity picker = open(ImagePickersActivity.class);
        RecyclerView rv = picker.findViewById(R.id.rv_imgs);
        // The tenth tick is refused with the toast below and is not counted.
        for (int i = 0; i < 10; i++) {
            click(row(rv, i).findViewById(R.id.rl_check));
        }
        assertEquals("最多只能选择9张图片", toast());
        click(picker, R.id.tv_share);
        assertEquals(9, pictures(post));
        // The other open post gets none, so the picker's result reaches only the screen that
        // opened it.
        assertEquals(0, pictures(other));
    }

    @Test
    public void browserPicturesArePostedAndShowInTheFeed() throws Exception {
        List<String> paths = Screens.gallery(60, 60, 80, 40);
        // Any activity serves as the starting context that imageShare needs.
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        ShareMomentActivity.imageShare(browser, paths, "今天的照片");
        ShareMomentActivity post = open(ShareMomentActivity.class);
        assertEquals(2, pictures(post));
        click(post, R.id.tv_share);
        assertTrue(post.isFinishing());

        // Posting finishes the screen and starts the main screen on tab 2, the feed.
        Intent toFeed = Ui.next(MainActivity.class);
        assertEquals(2, toFeed.getIntExtra("tab_index", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toFeed).setup().get();
        settle();
        RecyclerView feed = main.findViewById(R.id.rv_moment);
        // The newest moment is the first item in the feed's data.
        MomentsEntity.ListBean mine = (MomentsEntity.ListBean) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(0);
        assertEquals("今天的照片", mine.getContent());
        // Uploaded pictures are served under the upload path by their file names, in the order
        // they were given.
        assertEquals(Arrays.asList("http://www.app-host.example/upload/" + new File(paths.get(0)).getName(),
                "http://www.app-host.example/upload/" + new File(paths.get(1)).getName()), mine.getDetailImgList());

        RecyclerView pictures = (RecyclerView) row(feed, 1).findViewById(R.id.rv_cover);  // under the card (row 0)
        // Tapping the second picture opens a preview of both pictures, positioned at index 1.
        click(row(pictures, 1));
        PreviewImageActivity preview = open(PreviewImageActivity.class);
        androidx.viewpager.widget.ViewPager pages = preview.findViewById(R.id.viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void pictureTickedInThePreviewIsTakenAndShownLarger() throws Exception {
        List<String> paths = Screens.gallery(60, 60, 70, 70, 80, 80);
        ShareMomentActivity post = Robolectric.buildActivity(ShareMomentActivity.class).setup().get();
        settle();
        click(row(post.findViewById(R.id.rv_imgs), 0).findViewById(R.id.iv_img));
        ImagePickersActivity picker = open(ImagePickersActivity.class);
        // Tapping a photo's image rather than its check area opens the preview instead of ticking
        // the photo.
        click(row(picker.findViewById(R.id.rv_imgs), 1).findViewById(R.id.iv_img));
        PreviewImageActivity preview = open(PreviewImageActivity.class);
        // Ticking in the preview and then sharing takes just that picture back to the post.
        click(preview, R.id.iv_check);
        click(preview, R.id.tv_share);
        assertEquals(1, pictures(post));
        ShareMomentImgBean taken = (ShareMomentImgBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) post.findViewById(R.id.rv_imgs)).getAdapter()).getData().get(0);
        assertEquals(paths.get(1), taken.getImgPath());

        // With one picture in the post, row 0 is now that picture rather than the add tile, so
        // tapping it opens the larger view with a single page.
        click(row(post.findViewById(R.id.rv_imgs), 0).findViewById(R.id.iv_img));
        LargerImageActivity larger = open(LargerImageActivity.class);
        assertEquals(1, ((com.bigkoo.convenientbanner.ConvenientBanner<?>) larger.findViewById(R.id.cb_img)).getViewPager().getAdapter().getCount());
    }

    @Test
    public void anActivitySharedFromTheSquareToTheMomentsShowsAsALinkPost() throws Exception {
        // Sign 6019 opens the activity square.
        com.garberia.social.common.helps.SignMarkJumpHelper.goSignMark(6019, 0, "");
        ActivitySquareListActivity square = open(ActivitySquareListActivity.class);
        click(row(square.findViewById(R.id.rv_news), 0).findViewById(R.id.tv_share));  // 504, the newest
        android.widget.GridView sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // Item 5 of the share sheet, with both the position and the id passed as 5.
        sheet.performItemClick(null, 5, 5);  // 动态 (the module's moments)
        ShareMomentActivity post = open(ShareMomentActivity.class);
        type(post, R.id.et_content, "一起来");
        click(post, R.id.tv_share);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, Ui.next(MainActivity.class)).setup().get();
        settle();
        MomentsEntity.ListBean mine = (MomentsEntity.ListBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.rv_moment))
                .getAdapter()).getData().get(0);
        // A link post has type 2, and its link info carries the shared activity's title and detail
        // address.
        assertEquals(2, mine.getType());
        assertEquals("一起来", mine.getContent());
        assertEquals("茶话会", mine.getLinkInfo().getTitle());
        assertEquals("https://www.cloud-portal.example/cloud/activity/details/504.html", mine.getLinkInfo().getDetailUrl());
    }
}
