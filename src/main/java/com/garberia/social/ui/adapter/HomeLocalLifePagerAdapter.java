/*
 * Pages a fixed list of fragments in a ViewPager by attaching fragment views directly instead of
 * through a fragment container. instantiateItem adds a fragment to the FragmentManager on first
 * use, puts its view into the pager and returns that view as the page key. destroyItem only
 * detaches the view, so the fragment stays added and its view is reused when the page comes back.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garberia.social.base.BaseFragment;

import java.util.ArrayList;

public class HomeLocalLifePagerAdapter extends PagerAdapter {


  /**
   * Set only by the three-argument constructor; with the other constructor it stays null, so
   * getPageTitle must not be called.
   */
  private ArrayList<String> titleList;
  private FragmentManager fragmentManager;
  private ArrayList<BaseFragment> fragments;

  public HomeLocalLifePagerAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments) {
    super();
    this.fragmentManager = fragmentManager;
    this.fragments = fragments;
  }

  public HomeLocalLifePagerAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> fragments, ArrayList<String> titleList) {
    super();
    this.fragmentManager = fragmentManager;
    this.fragments = fragments;
    this.titleList = titleList;
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView(fragments.get(position).getView());
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titleList.get(position);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    BaseFragment baseFragment = fragments.get(position);
    if (!baseFragment.isAdded()) {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      // Added with a tag but no container id, so the fragment creates its view without being
      // placed in a layout; the tag is the fragment's simple class name.
      ft.add(baseFragment, baseFragment.getClass().getSimpleName());
      ft.commitAllowingStateLoss();
      // Runs the commit right away so that getView below returns the created view rather than
      // null.
      fragmentManager.executePendingTransactions();
    }
    // A view still attached from an earlier call is not added a second time.
    if (baseFragment.getView().getParent() == null) {
      container.addView(baseFragment.getView());
    }
    return baseFragment.getView();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Pages are keyed by their own view, so an identity comparison matches them.
    return view == object;
  }
}
