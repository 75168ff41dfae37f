/*
 * Shop tab page that only supplies its layout; init does nothing and it opts out of the event bus.
 */
package com.brilelin.mallall.ui.fragment;

import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseFragment;

public class AllShopFragment extends BaseFragment {

    @Override
    protected int getLayoutID() {
        return R.layout.all_fragment_shop;
    }

    @Override
    protected void init() {

    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
