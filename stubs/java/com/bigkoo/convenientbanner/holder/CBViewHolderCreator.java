// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/** Gives a new page holder for every page the banner builds. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
