/*
 * Receives WeChat payment results through the WeChat open SDK and rebroadcasts them as events.
 * init shows a loading dialog, creates the API and hands it the launching intent, and onNewIntent
 * does the same for later deliveries. onResp schedules a message that carries the result code.
 * After 1.5s the handler posts that code in two event classes, closes the dialog and finishes the
 * activity.
 */
package com.brilelin.social.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brilelin.frame.data.event.WxPayFromEvent;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private int type = -1;

    @Override
    protected void init() {

        showLodingDialog();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent consistent with the delivery being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The SDK error code travels as Message.what, and the 1500ms delay keeps the loading
        // dialog on screen before the activity closes.
        handler.sendEmptyMessageDelayed(resp.errCode, 1500);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EventBusUtil.post(new WxPayFromEvent(msg.what));
            // The same code is posted as a second event class from another package, so subscribers
            // to either class receive the result.
            EventBusUtil.post(new com.garberia.social.data.event.WxPayFromEvent(msg.what));

            dissmissDialog();
            finish();
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wx_pay;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
