/*
 * Drives the activity owner's screens end to end against an ApiServer that JUnit builds anew for
 * each test, since the rule is an instance field. A user is logged in before each test. Each test
 * enters through SignMarkJumpHelper.goSignMark, then takes the screen that call started with
 * Ui.open. The three flows are: editing a rejected activity from its state pop and checking that
 * the still-open details screen reloads; closing a running activity; and downloading one of its
 * images from the pager into a media store registered for the test.
 */
package com.garberia.social.ui.activity;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.GalleryStore;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.entity.ActivityDetailsBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static com.brilelin.test.Ui.text;
import static com.brilelin.test.Ui.toast;
import static com.brilelin.test.Ui.type;
import static com.garberia.social.ui.activity.Screens.popButton;
import static org.junit.Assert.assertEquals;

/** The owner's side of an activity's details: its state pop offers edit (ReleaseActivity) and close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ActivityDetailsActivityTest {

    /**
     * Built once per test instance, so no server state carries from one test to the next.
     */
    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        // Every flow below needs a logged-in owner, and this must run before any screen opens.
        Ui.login(Ui.PHONE);
    }

    @Test
    public void editOfARejectedActivityKeepsItsImages() throws Exception {
        SignMarkJumpHelper.goSignMark(6020, 0, "");  // my activities
        MyActivity mine = open(MyActivity.class);
        // Index 1 of a newest-first list is the second activity, 503. That is the rejected one
        // whose state and images the rest of the test checks.
        click(row(Screens.shownList(mine), 1).findViewById(R.id.itme_root));  // all of mine, the newest first: 504, 503
        ActivityDetailsActivity details = open(ActivityDetailsActivity.class);
        assertEquals("审核不通过", text(details, R.id.tv_state));

        // Tapping the state label is what opens the pop with the owner's actions; tv_ok in it
        // leads to the edit form.
        click(details, R.id.tv_state);
        popButton(R.id.tv_ok);  // edit
        ReleaseActivity edit = open(ReleaseActivity.class);
        // The form is filled from the existing activity, so the old title is there before typing.
        assertEquals("周末徒步", text(edit, R.id.et_title));
        type(edit, R.id.et_title, "周末徒步（改期）");
        click(edit, R.id.tv_commit);
        assertEquals("编辑成功", toast());

        // The details screen opened before the edit is asserted again here, so this check relies
        // on it reloading by itself after the commit.
        assertEquals("周末徒步（改期）", text(details, R.id.tv_activity_name));  // reloaded on the edit's refresh event
        assertEquals("审核中", text(details, R.id.tv_state));
        // The adapter is cast to BaseQuickAdapter only to reach its data list; the elements are
        // then cast to ImgsBean.
        List<?> imgs = ((BaseQuickAdapter<?, ?>) ((RecyclerView) details.findViewById(R.id.rv_imgs)).getAdapter()).getData();
        assertEquals(2, imgs.size());
        // Index 1 is the second of the two images, so the edit kept the images in their order.
        assertEquals("http://static.share-cdn.example/activity/503-2.png", ((ActivityDetailsBean.DataBean.ImgsBean) imgs.get(1)).getImgUrl());
    }

    @Test
    public void ownerClosesARunningActivityWithoutSignUps() throws Exception {
        // The second argument names activity 504 directly, skipping the list that the first test
        // goes through.
        SignMarkJumpHelper.goSignMark(6018, 504, "");
        ActivityDetailsActivity details = open(ActivityDetailsActivity.class);
        assertEquals("活动中", text(details, R.id.tv_state));
        click(details, R.id.tv_state);
        popButton(R.id.tv_close);
        assertEquals("活动已关闭", text(details, R.id.tv_state));
    }

    @Test
    public void anImageOfTheDetailsOpensThePagerWhoseDownloadPutsItInTheGallery() throws Exception {
        // The GalleryStore provider must be registered under MediaStore's authority before the
        // download; the gallery query below reads from it.
        Robolectric.setupContentProvider(GalleryStore.class, MediaStore.AUTHORITY);
        SignMarkJumpHelper.goSignMark(6018, 503, "");
        ActivityDetailsActivity details = open(ActivityDetailsActivity.class);
        click(row(details.findViewById(R.id.rv_imgs), 1).findViewById(R.id.iv_img));  // after the cover: 503-1, 503-2
        DownLoadBannerActivity pager = open(DownLoadBannerActivity.class);
        // The pager counts the cover as page 1, so row 0 of the image list is page 2 and row 1 is
        // page 3 of 3.
        assertEquals("3/3", text(pager, R.id.tv_curr));
        click(pager, R.id.iv_download);
        assertEquals("图片已保存", toast());
        try (Cursor gallery = pager.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // One row shows that the single tap saved the picture exactly once.
            assertEquals(1, gallery.getCount());  // once
        }
    }
}
