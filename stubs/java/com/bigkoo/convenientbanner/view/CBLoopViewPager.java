// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner): only the members this app calls.
package com.bigkoo.convenientbanner.view;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** The banner's pager; when looping its adapter repeats the pages many times over. */
public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }
}
