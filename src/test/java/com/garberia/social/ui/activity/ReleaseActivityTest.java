/*
 * Publishes an activity from the square's "+" menu by filling every field of ReleaseActivity,
 * including ticket settings from ReleaseActivitySettingActivity, and then finds it in MyActivity's
 * under-review tab. The other tests check the form's refusals: ticket settings before the times,
 * an end before the start, a missing cover, and ticket limits above the total when an activity is
 * edited. The settings screen is started for a result, and its result is handed to the form with
 * receiveResult. Screens.gallery sets which pictures pickPhotos can choose by index.
 */
package com.garberia.social.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.entity.MyActivityEntity;
import com.garberia.social.service.ProvinceCityService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static com.brilelin.test.Ui.toast;
import static com.brilelin.test.Ui.type;
import static com.garberia.social.ui.activity.Screens.pick;
import static com.garberia.social.ui.activity.Screens.pickPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an activity from the square's "+" (ReleaseActivity with its ticket settings), then "my activities". */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ReleaseActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    @Test
    public void publishWithTicketsShowsUnderReview() throws Exception {
        // Three pictures given as width-height pairs: index 0 is 200x112, index 1 is 80x80 and
        // index 2 is 90x60.
        Screens.gallery(200, 112, 80, 80, 90, 60);
        // Opens the square by sign; open() builds the screen that call started.
        SignMarkJumpHelper.goSignMark(6019, 0, "");
        ActivitySquareListActivity square = open(ActivitySquareListActivity.class);
        click(square, R.id.tv_right);
        Screens.popButton(R.id.tv_issue);
        ReleaseActivity release = open(ReleaseActivity.class);

        click(release, R.id.tv_select_classify);
        // The type picker is a DialogFragment under the tag "card"; its first row selects the
        // first type.
        androidx.fragment.app.DialogFragment types = (androidx.fragment.app.DialogFragment) release.getSupportFragmentManager().findFragmentByTag("card");
        click(row(types.getDialog().findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_title));
        click(release, R.id.iv_cover);
        pickPhotos(0);  // 200x112: the cover's shape, uploaded without a crop
        // The first cell of recycler_view opens the picker for the extra pictures, 1 and 2.
        click(row(release.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_img));
        pickPhotos(1, 2);
        click(release, R.id.tv_start_time);
        // Start takes picker entry 1 and end takes entry 2, so the end follows the start; the
        // second test reverses these to get the error.
        pick(1);
        click(release, R.id.tv_end_time);
        pick(2);
        click(release, R.id.tv_addr);  // the area list comes from ProvinceCityService, which the page starts
        Ui.settle();
        pick(0);

        click(release, R.id.tv_setting);
        // The settings screen is started for a result; the same intent is used later to hand its
        // result back.
        ShadowActivity.IntentForResult forResult = shadowOf(release).getNextStartedActivityForResult();
        ReleaseActivitySettingActivity setting = Robolectric.buildActivity(ReleaseActivitySettingActivity.class, forResult.intent).setup().get();
        // Total 2 with 1 to 1 per person, within the total, so the settings are accepted.
        type(setting, R.id.et_entrance_ticket_all, "2");
        type(setting, R.id.et_min, "1");
        type(setting, R.id.et_max, "1");
        click(setting, R.id.tv_right);
        shadowOf(release).receiveResult(forResult.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());

        type(release, R.id.et_addr_desc, "东城区1号");
        type(release, R.id.et_title, "读书会");
        type(release, R.id.et_desc, "一起读书");
        click(release, R.id.tv_commit);
        assertEquals("发布成功", toast());
        assertTrue(release.isFinishing());

        MyActivity mine = open(MyActivity.class);
        // MyActivity opens on tab index 2, the under-review list.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.viewPager)).getCurrentItem());
        Ui.settle();
        List<?> underReview = Screens.shownRows(mine);  // only the selected tab loads
        assertEquals(1, underReview.size());
        // The row's data is a MyActivityEntity.DataBean.ListBean, and its title is the one just
        // typed.
        assertEquals("读书会", ((MyActivityEntity.DataBean.ListBean) underReview.get(0)).getTitle());
    }

    @Test
    public void ticketsNeedTheTimesAndTheEndMustFollowTheStart() throws Exception {
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        Ui.settle();
        click(release, R.id.tv_setting);
        // With no times chosen, the settings are refused before any screen opens.
        assertEquals("请选择活动开始和结束时间", toast());
        click(release, R.id.tv_start_time);
        pick(2);
        click(release, R.id.tv_end_time);
        pick(1);
        // Entry 2 is taken for the start and entry 1 for the end, so the end comes first and is
        // refused.
        assertEquals("结束时间必须大于开始时间", toast());
    }

    @Test
    public void coverOfAnotherShapeIsCroppedFirst() throws Exception {
        // An 80x80 picture does not have the cover's 200x112 shape, so picking it opens
        // CropActivity.
        Screens.gallery(80, 80);
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        Ui.settle();
        click(release, R.id.tv_commit);
        // An empty form is first refused for the missing cover.
        assertEquals("请选择封面图", toast());
        click(release, R.id.iv_cover);
        pickPhotos(0);
        CropActivity crop = open(CropActivity.class);
        // Confirming the crop closes CropActivity and sets the cropped cover on the form.
        click(crop, R.id.iv_crop);
        assertTrue(crop.isFinishing());
        click(release, R.id.tv_commit);
        assertEquals("请选择开始时间", toast());  // the cover is there now
    }

    @Test
    public void ticketLimitsBeyondTheTotalAreRefusedAndTheEditStaysOpen() throws Exception {
        SignMarkJumpHelper.goSignMark(6018, 503, "");  // mine, rejected
        ActivityDetailsActivity details = open(ActivityDetailsActivity.class);
        click(details, R.id.tv_state);
        Screens.popButton(R.id.tv_ok);  // edit
        ReleaseActivity edit = open(ReleaseActivity.class);
        click(edit, R.id.tv_setting);
        ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        ReleaseActivitySettingActivity setting = Robolectric.buildActivity(ReleaseActivitySettingActivity.class, forResult.intent).setup().get();
        // The edit form brings back the saved total of 2 tickets.
        assertEquals("2", Ui.text(setting, R.id.et_entrance_ticket_all));  // the ticket as it was
        type(setting, R.id.et_max, "3");  // more a person than there are
        click(setting, R.id.tv_right);
        shadowOf(edit).receiveResult(forResult.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        click(edit, R.id.tv_commit);
        // A per-person maximum of 3 against a total of 2 is refused at commit, and the edit form
        // stays open.
        assertEquals("门票数量设置有误", toast());
        assertTrue(!edit.isFinishing());
    }
}
