/*
 * Shows a full-screen level picture; a click on the picture or on the close button finishes the
 * page.
 */
package com.brilelin.tokersold.ui.activity;

import android.view.View;

import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;

/**
 * Member level picture: slides up from the bottom; a tap on the picture or the close button
 * dismisses it.
 */
public class LevelPictureActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutID() {
        return R.layout.sold_activity_level_picture;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_level_picture).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both registered views lead here, so no id check is needed.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.brilelin.frame.R.anim.push_botton_in, com.brilelin.frame.R.anim.push_botton_out);
    }
}
