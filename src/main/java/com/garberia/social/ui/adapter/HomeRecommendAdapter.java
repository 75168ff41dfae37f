/*
 * A ViewPager adapter that uses a fixed list of fragments as its pages, with the fragment root
 * views themselves as the page objects. instantiateItem adds a fragment to the FragmentManager on
 * first use and then attaches its view to the pager. destroyItem only detaches that view, so the
 * fragment stays added and is reused later. Page titles come from an optional list that is
 * parallel to the fragment list.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garberia.social.base.BaseFragment;

import java.util.ArrayList;

/**
 * Desc: 首页推荐模块Fragment的适配
 */

public class HomeRecommendAdapter extends PagerAdapter {

    private FragmentManager fragmentManager;
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titleList;
    /**
     * This constructor leaves titleList null, so getPageTitle would throw a NullPointerException
     * if the pager asks for titles.
     */
    public HomeRecommendAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments) {
        super();
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public HomeRecommendAdapter(FragmentManager fragmentManager,
                                ArrayList<BaseFragment> fragments, ArrayList<String> titleList) {
        super();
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
        // The object returned by instantiateItem is the fragment's view, so an identity check is
        // enough to match page and view.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(fragments.get(position).getView());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The index must be valid in titleList, which has to match the fragments list in length.
        return titleList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // The fragment is added without a container, tagged by its simple class name, so two
        // fragments of the same class share a tag. executePendingTransactions runs the commit at
        // once, so getView below already returns the created view.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        // A view that still has a parent, for example because destroyItem was not called for it,
        // is not added again, since adding a view that has a parent throws IllegalStateException.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }
}
