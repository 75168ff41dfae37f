/*
 * Builds one tab per article category and loads both the categories and each tab's list lazily.
 * The host calls firstFromPage, possibly before this fragment's view exists; the isFirstFromPage
 * flag carries that request to init. newsTypeList then fills mTitles and mFragments, wires the
 * pager to the tab strip and starts the first tab. After that, onPageSelected tells each newly
 * chosen tab to load.
 */
package com.brilelin.tokersold.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.adapter.FragmentCustomAdapter;
import com.brilelin.frame.base.LibBaseFragment;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseFragment;
import com.brilelin.tokersold.constants.Api;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tookeen college: a tab per article category (Api.NEW_TYPE_LIST), each a CollegeItemFragment.
 */
public class TookeenCollegeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Runs in parallel with mTitles: index i holds the page whose tab title is mTitles.get(i), and
     * every entry is a CollegeItemFragment.
     */
    private ArrayList<LibBaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Set by firstFromPage, so that init knows to load when the view is built after that call.
     */
    private boolean isFirstFromPage;

    public static TookeenCollegeFragment newInstance() {
        return new TookeenCollegeFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.toker_fragment_tookeen_college;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        View root = getView();
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        // The back key is in the host page's title bar (toker_activity_tookeen_college)
        View ivBack = getActivity().findViewById(R.id.iv_back);
        // The listener is attached only when the host layout has that view.
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cloes();
                }
            });
        }
        // Without an earlier firstFromPage call, init builds the views but loads nothing.
        if (isFirstFromPage) {
            newsTypeList();
        }
    }

    /**
     * First load: requests the categories now if the view is built, else in init.
     */
    public void firstFromPage() {
        isFirstFromPage = true;
        // viewPager is null until init runs, so an early call only sets the flag; once tabs exist,
        // later calls do nothing.
        if (viewPager != null && mFragments.size() == 0) {
            newsTypeList();
        }
    }

    /**
     * Gets the article categories (result.list[{sortId, sortName}])
     */
    private void newsTypeList() {
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(getActivity(), Api.NEW_TYPE_LIST, params, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Skips a reply that arrives with no view, and a second reply once tabs are
                // already built, so the tabs are not added twice.
                if (viewPager == null || mFragments.size() > 0) {
                    return;
                }
                try {
                    JSONObject result = new JSONObject(json).optJSONObject("result");
                    JSONArray list = result == null ? null : result.optJSONArray("list");
                    if (list == null || list.length() == 0) {
                        ToastUtils.showShort(R.string.str_failed_content_again_later);
                        return;
                    }
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        // Missing keys give empty strings: a category without sortName gets a
                        // blank tab, and one without sortId passes "" to CollegeItemFragment.
                        mTitles.add(item.optString("sortName"));
                        mFragments.add(CollegeItemFragment.newInstance(item.optString("sortId")));
                    }
                    viewPager.setAdapter(new FragmentCustomAdapter(getChildFragmentManager(), mFragments, mTitles));
                    // Keeps up to three pages on each side of the current one alive, so their
                    // loaded lists survive swiping between nearby tabs.
                    viewPager.setOffscreenPageLimit(3);
                    viewPager.addOnPageChangeListener(TookeenCollegeFragment.this);
                    tabLayout.setViewPager(viewPager);
                    // ViewPager does not report onPageSelected for the page it already shows, so
                    // the first tab is told to load directly on the next line.
                    viewPager.setCurrentItem(0);
                    ((CollegeItemFragment) mFragments.get(0)).firstFromPage();
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.str_failed_content_again_later);
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A category's list loads only when it is switched to
        ((CollegeItemFragment) mFragments.get(position)).firstFromPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
