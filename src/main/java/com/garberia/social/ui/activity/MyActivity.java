/*
 * Shows the user's activities in five tabs, each a MyActivityFragment built for one state string,
 * paged by a ViewPager that the SlidingTabLayout follows. The start tab comes from the tab_index
 * extra. Every page selection, including the first one posted after layout, tells that page's
 * fragment to load through firstFromPage.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brilelin.frame.adapter.FragmentCustomAdapter;
import com.brilelin.frame.base.LibBaseFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.ui.fragment.MyActivityFragment;

import java.util.ArrayList;

/**
 * My activities: a tab per activity state (state as the activity type: 0 in review 1 running 2
 * rejected 3 ended, empty for all). The extra tab_index selects its tab; after publishing it opens
 * with 2 (in review).
 */
public class MyActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * TITLES and STATES are parallel arrays: index i pairs a tab title with the state passed to
     * its fragment, so index 2 uses state "0". Both arrays must keep the same length.
     */
    private static final String[] TITLES = {"全部", "进行中", "审核中", "未通过", "已结束"};
    private static final String[] STATES = {"", "1", "0", "2", "3"};

    private ViewPager viewPager;
    private ArrayList<LibBaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_my_activity;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText("我的活动");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < TITLES.length; i++) {
            mTitles.add(TITLES[i]);
            mFragments.add(MyActivityFragment.newInstance(STATES[i]));
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentCustomAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // A limit equal to the tab count keeps all five fragments alive once created, so switching
        // back to a tab does not recreate its page.
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.addOnPageChangeListener(this);
        ((SlidingTabLayout) findViewById(R.id.tabLayout)).setViewPager(viewPager);
        int index = getIntent().getIntExtra("tab_index", 0);
        // Values outside 0..4 fall back to the first tab; for example, tab_index 7 or -1 opens tab
        // 0.
        if (index < 0 || index >= TITLES.length) {
            index = 0;
        }
        viewPager.setCurrentItem(index);
        // setCurrentItem may not call onPageSelected, so the current page loads here
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                onPageSelected(viewPager.getCurrentItem());
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((MyActivityFragment) mFragments.get(position)).firstFromPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
