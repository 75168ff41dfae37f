/*
 * Hosts a TookeenCodeFragment in the content container of its layout and closes when the back view
 * is tapped; it opts out of the event bus.
 */
package com.brilelin.tokersold.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.ui.fragment.TookeenCodeFragment;

/**
 * <pre>
 * desc    : 口令二维码
 * </pre>
 */

@Route(path = "/tookeen/kookeen_qr_code")
public class TookeenCodeActivity extends BaseActivity {

  @Override
  protected int getLayoutID() {
    return R.layout.toker_activity_tookeen_college;
  }

  @Override
  protected void init() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    TookeenCodeFragment fragment = new TookeenCodeFragment();
    // The fragment is added under the tag "four_tag"; commitAllowingStateLoss does not throw after
    // state is saved, but the transaction can then be lost.
    transaction.add(R.id.content, fragment, "four_tag");
    transaction.commitAllowingStateLoss();
  }

  @Override
  public boolean isUserEventBus() {
    return false;
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }
}
