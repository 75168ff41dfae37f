/*
 * Opens the marketing college from the home menu and checks its tabs and each tab's article list
 * against what ApiServer serves. The list helper switches the pager and then waits, so each tab's
 * list is read only after its delayed load has run. Opening an article is checked through the url
 * extra of the BrowserActivity it starts.
 */
package com.brilelin.tokersold.ui.activity;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilelin.stub.ApiServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.tokersold.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.brilelin.test.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The marketing college: one tab per news type, each a list of articles that open in the H5 page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class TookeenCollegeActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    /** Shows the tab's page and lets its list load (it starts 80 ms after the page is shown). */
    private static RecyclerView list(Activity college, int page) throws InterruptedException {
        ViewPager pager = college.findViewById(R.id.viewPager);
        // Switching pages is what starts the delayed load, so the waits below must come after it.
        pager.setCurrentItem(page);
        // 100 ms of looper time passes the 80 ms delay, and the settle then lets the request
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StartApp.settle(1500);
        // Takes the pager child at the page index and finds that page's list inside it.
        return (RecyclerView) pager.getChildAt(page).findViewById(R.id.recyclerView);
    }

    @Test
    public void homeMenuOpensCollegeAndArticles() throws Exception {
        Activity main = StartApp.launch();
        StartApp.settle(1500);
        main.findViewById(R.id.ll_menu_4).performClick();
        Activity college = Robolectric.buildActivity(TookeenCollegeActivity.class, Ui.next(TookeenCollegeActivity.class)).setup().get();
        StartApp.settle(2000);
        SlidingTabLayout tabs = college.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("营销技巧", tabs.getTitleView(1).getText().toString());
        RecyclerView first = list(college, 0);
        // The first tab's list holds the server's two articles, and the second tab's list holds
        // one.
        assertEquals(2, ((BaseQuickAdapter) first.getAdapter()).getData().size());
        // Tapping the first article starts BrowserActivity with the announcement url as its extra.
        first.getChildAt(0).performClick();
        assertEquals("http://www.shop.example/index.php/Mobile/announcement/index.html",
                Ui.next(BrowserActivity.class).getStringExtra("url"));

        RecyclerView second = list(college, 1);
        assertEquals(1, ((BaseQuickAdapter) second.getAdapter()).getData().size());
    }
}
