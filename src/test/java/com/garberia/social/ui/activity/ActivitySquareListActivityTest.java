/*
 * Walks the activity square from its list to an activity's details and then to its sign-up form,
 * and applies the square's two filter pops. Each test gets a fresh ApiServer and a logged-in user,
 * then opens the square through goSignMark with signId 6019. The first test also checks that the
 * details screen refreshes after a sign-up and that a second sign-up for the same activity is
 * refused. The other two tests pick entries from the form and time pops, which are found as the
 * application's latest popup window, and check the list and its count label.
 */
package com.garberia.social.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.stub.HostApplication;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.brilelin.test.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static com.brilelin.test.Ui.text;
import static com.brilelin.test.Ui.toast;
import static com.brilelin.test.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity square (signId 6019), an activity's details and its sign-up form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ActivitySquareListActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    @Test
    public void squareToDetailsToSignUpAndNotTwice() throws Exception {
        SignMarkJumpHelper.goSignMark(6019, 0, "");
        ActivitySquareListActivity square = open(ActivitySquareListActivity.class);
        RecyclerView rv = square.findViewById(R.id.rv_news);
        // The adapter's data size and the tv_activity_num label are checked together, so the label
        // is known to follow the fetched list.
        assertEquals(3, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        assertEquals("3", text(square, R.id.tv_activity_num));

        click(row(rv, 2).findViewById(R.id.itme_root));  // the newest first: 504, 502 (ended), then 501
        ActivityDetailsActivity details = open(ActivityDetailsActivity.class);
        assertEquals("创业者交流沙龙", text(details, R.id.tv_activity_name));
        assertEquals("0人已报名", text(details, R.id.tv_apply_num));
        // The address tap starts CloudBrowserActivity; Ui.next takes that started intent, and its
        // "url" extra carries the address as the search keyword.
        click(details, R.id.tv_address);  // the map search in the module's browser
        assertEquals("http://m.amap.com/search/mapview/keywords=广东省广州天河区天河路1号",
                Ui.next(CloudBrowserActivity.class).getStringExtra("url"));

        click(details, R.id.tv_apply);
        ActivityApplyActivity apply = open(ActivityApplyActivity.class);
        type(apply, R.id.et_name, "张三");
        type(apply, R.id.et_phone, "13800138000");
        // On success the form shows the toast and finishes itself, which the next two lines check.
        click(apply, R.id.tv_ok);
        assertEquals("报名成功", toast());
        assertTrue(apply.isFinishing());
        assertEquals("1人已报名", text(details, R.id.tv_apply_num));  // reloaded on the sign-up's refresh event

        // rv still refers to the square's list from before the details screen opened, so this uses
        // the square's own sign-up button on the same activity, 501.
        click(row(rv, 2).findViewById(R.id.tv_apply));  // sign-up from the square's row
        ActivityApplyActivity again = open(ActivityApplyActivity.class);
        type(again, R.id.et_name, "张三");
        type(again, R.id.et_phone, "13800138000");
        click(again, R.id.tv_ok);
        // The same name and phone for the same activity are refused this time, so nothing is
        // signed up twice.
        assertEquals("您已报名该活动", toast());
    }

    @Test
    public void formFilterNarrowsTheList() throws Exception {
        SignMarkJumpHelper.goSignMark(6019, 0, "");
        ActivitySquareListActivity square = open(ActivitySquareListActivity.class);
        click(square, R.id.ll_sort);
        // The pop has to be fetched right after the click that opened it, because
        // getLatestPopupWindow returns only the most recent popup.
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 2 is the third option. Its label replaces tv_sort, and the list narrows to the one
        // activity of that form.
        click(row(pop.findViewById(R.id.recyclerView), 2).findViewById(R.id.ll_rootview));  // 全部形式, 沙龙, 培训
        assertEquals("培训", text(square, R.id.tv_sort));
        RecyclerView rv = square.findViewById(R.id.rv_news);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        assertEquals("1", text(square, R.id.tv_activity_num));
    }

    @Test
    public void aDateFromTheDatePopShowsWhatRunsThatDayAndItsBackLeavesTheDate() throws Exception {
        SignMarkJumpHelper.goSignMark(6019, 0, "");
        ActivitySquareListActivity square = open(ActivitySquareListActivity.class);
        click(square, R.id.ll_time);
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 3 is the fourth option, which opens a date pop rather than filtering at once.
        click(row(pop.findViewById(R.id.recyclerView), 3).findViewById(R.id.ll_rootview));  // 全部时间, 今天, 本周, 指定时间
        Screens.popButton(R.id.tv_ok);  // the date pop opens on today, when none of the three runs
        assertEquals("指定时间", text(square, R.id.tv_time));
        // A date with nothing running gives an empty list and a count of "0".
        assertEquals("0", text(square, R.id.tv_activity_num));

        click(square, R.id.ll_time);
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The same option is chosen again, this time to back out of the date pop.
        click(row(pop.findViewById(R.id.recyclerView), 3).findViewById(R.id.ll_rootview));
        // Backing out resets the label to the first option, but the count keeps the earlier "0".
        Screens.popButton(R.id.tv_back);
        assertEquals("全部时间", text(square, R.id.tv_time));
        assertEquals("0", text(square, R.id.tv_activity_num));  // no new fetch
    }
}
