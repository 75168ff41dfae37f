/*
 * Shows the result screen after an order is paid. init reads the order type, scene, callback url
 * and an optional AdvertInfo from the intent, and schedules an EventDialog for the AdvertInfo.
 * Clicks either close the screen, open MainActivity on its first tab, or, for back and the right
 * button when a non-zero scene was passed, first post a PayCompleteEvent carrying the callback
 * url.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.data.entity.AdvertInfo;
import com.garberia.social.data.event.PayCompleteEvent;
import com.garberia.social.ui.popwindow.EventDialog;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.util.EventBusUtil;

/**
 * 支付完成结果显示
 */

public class OrderPayCompleteActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.ll_rootview)
    LinearLayout ll_rootview;
    private int orderType = 0;
    private AdvertInfo advertInfo;
    /**
     * fromScene is 0 when the intent has no scene_type, and 0 means back and the right button only
     * finish without posting an event.
     */
    private int fromScene;
    private String callbackUrl;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_order_pay_complete;
    }

    @Override
    protected void init() {
        tvTitleBar.setText("支付结果");
        orderType = getIntent().getIntExtra("order_type", 0);
        fromScene = getIntent().getIntExtra("scene_type", 0);
        callbackUrl = getIntent().getStringExtra("url");
        advertInfo = (AdvertInfo) getIntent().getSerializableExtra("show_dialog");
        // The dialog only appears when an AdvertInfo was passed; it is posted one second later
        // instead of shown inside init, and not shown when the screen was closed by then.
        if (advertInfo != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        showDialog(advertInfo);
                    }
                }
            }, 1000);
        }

    }

    private void showDialog(AdvertInfo advertInfo) {
        // The popup is anchored to ll_rootview and centered on it with no offset.
        EventDialog eventDialog = new EventDialog(this, advertInfo);
        eventDialog.showAtLocation(ll_rootview, Gravity.CENTER, 0, 0);
    }

    @OnClick({R.id.tv_back, R.id.tv_to_main, R.id.tv_order_detail, R.id.tv_right})
    public void onViewClicked(View view) {
        // A tap that WidgetHelp.isFastDoubleClick reports as a fast repeat is dropped before any
        // branch runs.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_order_detail:
                finish();
                break;
            case R.id.tv_back:
            case R.id.tv_right:
                // Example: started with scene_type 2, back posts PayCompleteEvent(true, url) and
                // then finishes; started without scene_type, back only finishes.
                if (fromScene != 0) {
                    EventBusUtil.post(new PayCompleteEvent(true, callbackUrl));
                }
                finish();
                break;
            case R.id.tv_to_main:
                // MainActivity gets tab_index 0 in the bundle; this screen is not finished on this
                // branch.
                bundle.putInt("tab_index", 0);
                openActivity(MainActivity.class, bundle);
                break;
        }
    }

    @Override
    public boolean isUserEventBus() {
        // This screen posts PayCompleteEvent through EventBusUtil but declares no subscriber
        // methods of its own.
        return false;
    }
}
