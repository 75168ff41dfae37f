/*
 * Hosts two QQUerGroupItemFragment pages in a ViewPager with a sliding tab strip, built with
 * scene_type 3 and scene_type 4, and opens on the page named by the tab_index extra. The page
 * being shown is tracked in currenFragment, which onPageSelected updates and which receives the
 * back key. The title bar's second right button shares a link built from a fixed cloud address,
 * and the back button finishes the activity.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.ui.adapter.HomeRecommendAdapter;
import com.garberia.social.ui.fragment.QQUerGroupItemFragment;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.WidgetHelp;

import java.util.ArrayList;

/**
 * QQ名片宿主
 */
public class QQUserGroupActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * mFragments and mTitles are filled in step, so index i of each describes the same page;
     * onPageSelected casts every entry to QQUerGroupItemFragment.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    private int tabIndex = 1;  //页面index

    private QQUerGroupItemFragment currenFragment;


    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_qq_group_user;
    }

    @Override
    protected void init() {
        tvRight1.setVisibility(View.VISIBLE);

        initData();
    }

    private void initData() {
        // Defaults to 1, the first page; a value other than 1 or 2 leaves currenFragment null and
        // the pager on page 0, so the back key falls through to the activity's own handling.
        tabIndex = getIntent().getIntExtra("tab_index", 1);

        mTitles.add(getString(R.string.qq_user_name_card));
        Bundle bundle = new Bundle();
        bundle.putInt("scene_type", 3);
        QQUerGroupItemFragment fragment1 = QQUerGroupItemFragment.newInstance(bundle);
        mFragments.add(fragment1);

        mTitles.add(getString(R.string.qq_group_name_card));
        Bundle bundle1 = new Bundle();
        bundle1.putInt("scene_type", 4);
        QQUerGroupItemFragment fragment2 = QQUerGroupItemFragment.newInstance(bundle1);
        mFragments.add(fragment2);

        viewPager.setAdapter(new HomeRecommendAdapter(getSupportFragmentManager(), mFragments, mTitles));
        viewPager.setOffscreenPageLimit(3);
        if (1 == tabIndex) {
            currenFragment = fragment1;
            // The start page is notified here explicitly, since onPageSelected is reached only
            // through the listener registered in setListeners.
            fragment1.firstFromPage();
            viewPager.setCurrentItem(0);
        } else if (2 == tabIndex) {
            currenFragment = fragment2;
            fragment2.firstFromPage();
            viewPager.setCurrentItem(1);
        }
        // SlidingTabLayout reads the titles and the selected page from the pager, so it is
        // attached only after the adapter and current item are set.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void setListeners() {
        viewPager.addOnPageChangeListener(this);
    }


    @OnClick({R.id.tv_back, R.id.tv_right_1})
    public void onViewClicked(View view) {
        // Taps that WidgetHelp.isFastDoubleClick reports as too quick are dropped before either
        // action runs.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right_1:
                String title = getString(R.string.share_qq_title_cloud);
                String description = getString(R.string.share_qq_content_cloud);

                String clound_logo = CloudH5.CLOUD_LOGO_NET;
                String url = CloudH5.CLOUD_CART_QQ;
                // The share link goes through StringUtil.encrypShareUrl before showShare receives
                // it, with the cloud logo as its image.
                String shareUrl = StringUtil.encrypShareUrl(url);
                showShare(title, description, shareUrl, clound_logo);
                break;
        }
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onBackPressed() {
        //优先让自己处理
        if (currenFragment != null) {
            // super.onBackPressed is not called in this branch, so whether the activity closes
            // depends on the fragment.
            currenFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currenFragment = (QQUerGroupItemFragment) mFragments.get(position);
        currenFragment.firstFromPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
