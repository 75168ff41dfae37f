package com.brilelin.tokersold.ui.activity;

import android.view.View;

import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;

/**
 * 会员等级说明图：从底部弹出，点图片或关闭按钮收起。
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
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.brilelin.frame.R.anim.push_botton_in, com.brilelin.frame.R.anim.push_botton_out);
    }
}
