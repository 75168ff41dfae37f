/*
 * Shows a fixed list of fragments in a ViewPager, using each fragment's root view as the page
 * object. instantiateItem adds a fragment to the given FragmentManager the first time its page is
 * needed. It runs that transaction at once so the view exists, then attaches the view to the
 * pager. destroyItem only detaches the view and leaves the fragment added for reuse.
 */
package com.brilelin.frame.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilelin.frame.base.LibBaseFragment;

import java.util.ArrayList;

public class FragmentCustomAdapter extends PagerAdapter {

    private FragmentManager fragmentManager;
    private ArrayList<LibBaseFragment> fragments;

    /**
     * Titles share the fragments' indexes; only the three-argument constructor sets this list.
     */
    private ArrayList<String> titleList;

    public FragmentCustomAdapter(FragmentManager fragmentManager, ArrayList<LibBaseFragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public FragmentCustomAdapter(FragmentManager fragmentManager, ArrayList<LibBaseFragment> fragments, ArrayList<String> titleList) {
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
        // instantiateItem returns the fragment's root view, so comparing by identity matches a
        // page to its object.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(fragments.get(position).getView());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);//重写获取指示器内容的方法
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added with no container id, so the adapter attaches the view itself below.
            transaction.add(fragment, fragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
            // Running the transaction now makes the fragment build its view before getView() is
            // read on the next lines.
            fragmentManager.executePendingTransactions();
        }
        // A view that still has a parent cannot be added again, so a returning page is re-added
        // only once detached.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }
}
