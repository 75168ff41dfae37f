// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/** A tap on banner page {@code position} (index in the data list). */
public interface OnItemClickListener {
    void onItemClick(int position);
}
