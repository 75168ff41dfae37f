/*
 * Shows a TookeenCollegeFragment in the content container of the same layout the code page uses,
 * and opts out of the event bus.
 */
package com.brilelin.tokersold.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.ui.fragment.TookeenCollegeFragment;

public class TookeenCollegeActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.toker_activity_tookeen_college;
    }

    @Override
    protected void init() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        TookeenCollegeFragment fragment = TookeenCollegeFragment.newInstance();
        transaction.add(R.id.content, fragment, "four_tag");
        // firstFromPage is called after add but before commit, so it runs while the fragment is
        // not yet attached.
        fragment.firstFromPage();
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
