/*
 * Serves as a ViewPager adapter whose pages are the root views of the supplied fragments.
 * instantiateItem adds a fragment to the FragmentManager the first time, with no container. It
 * forces the transaction through so the fragment's view exists, then puts that view into the pager
 * and returns it as the page key. destroyItem only detaches the view, so the fragment stays added
 * and is reused next time.
 */
package com.brilelin.mallchild.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilelin.frame.base.LibBaseFragment;

import java.util.ArrayList;

/**
 * 以 Fragment 视图为页面的 ViewPager 适配器
 */

public class HomeRecommendAdapter extends PagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<LibBaseFragment> fragments;
    private ArrayList<String> titleList;

    public HomeRecommendAdapter(FragmentManager fragmentManager, ArrayList<LibBaseFragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    /**
     * Only this constructor sets titleList, which getPageTitle requires.
     */
    public HomeRecommendAdapter(FragmentManager fragmentManager, ArrayList<LibBaseFragment> fragments, ArrayList<String> titleList) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the fragment's view itself, matching what instantiateItem returns.
        return view == object;
    }

    /**
     * Removes only the view, so the fragment stays in the FragmentManager and isAdded() is still
     * true on the next instantiateItem.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(fragments.get(position).getView());

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList must be at least as long as the fragment list.
        return titleList.get(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Added without a container ID and tagged with the class's simple name; the pager
            // places the view itself.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            /**
             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
             * 会在进程的主线程中，用异步的方式来执行。
             * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
             * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
             * */
            fragmentManager.executePendingTransactions();
        }
        // The fragment must have created a non-null view. A view still attached from an earlier
        // instantiation is not added a second time.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }
        return fragment.getView();
    }


}
