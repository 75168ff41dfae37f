package com.garberia.social.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.AdvertInfo;
import com.garberia.social.data.entity.OrderPayInfo;
import com.garberia.social.data.event.WxPayFromEvent;
import com.garberia.social.ui.adapter.PayInfoAdapter;
import com.garberia.social.ui.fragment.SendRedpacketPayWayFragment;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Order payment: the H5 page (JS appOpenOrderPay) passes scene_type, order_id, url. Lists the order
 * (commitOrderInfo); once a pay method is chosen, gets the pay signature (paySignString), pays by
 * WeChat or Alipay, checks the result (verifyPayResult), then opens OrderPayCompleteActivity.
 */
public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private static final int SDK_PAY_FLAG = 1;

    private int sceneType;
    private String orderId;
    private String url;
    private PayInfoAdapter adapter;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG && msg.obj != null) {
                dissmissDialog();
                String status = msg.obj.toString();
                //"9000" success, "8000"/"6004" in progress; the server's result decides
                if (TextUtils.equals(status, "9000") || TextUtils.equals(status, "8000")
                        || TextUtils.equals(status, "6004")) {
                    verifyPayResult();
                } else if (TextUtils.equals(status, "4000")) {
                    ToastUtils.showShort(getString(R.string.str_alipay_4000));
                } else if (TextUtils.equals(status, "6001")) {
                    ToastUtils.showShort(getString(R.string.str_alipay_6001));
                } else if (TextUtils.equals(status, "6002")) {
                    ToastUtils.showShort(getString(R.string.str_alipay_6002));
                } else {
                    ToastUtils.showShort(getString(R.string.str_net_abnormal));
                }
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_order_pay;
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected void init() {
        sceneType = getIntent().getIntExtra("scene_type", 0);
        orderId = getIntent().getStringExtra("order_id");
        url = getIntent().getStringExtra("url");

        tv_title_bar.setText(R.string.order_pay_title);
        tv_back.setOnClickListener(v -> finish());

        adapter = new PayInfoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Tapping any row picks the pay method again
        adapter.setOnItemClickListener((a, view, position) -> showPayWay());

        getOrderInfo();
    }

    private void getOrderInfo() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("orderId", orderId);
        map.put("scene", String.valueOf(sceneType));
        CloudHttpUtil.sendHttpPost(this, CloudApi.COMMIT_ORDER_INFO, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                OrderPayInfo info = GsonUtil.jsonToBean(response, OrderPayInfo.class);
                if (info != null && info.getData() != null && info.getData().getOrderInfo() != null) {
                    adapter.setNewData(info.getData().getOrderInfo().getList());
                }
                showPayWay();
            }

            @Override
            public void onFail(int code, String failMsg) {
                ToastUtils.showShort(failMsg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    private void showPayWay() {
        SendRedpacketPayWayFragment fragment = new SendRedpacketPayWayFragment();
        fragment.setListener(new SendRedpacketPayWayFragment.ClickPayWayListener() {
            @Override
            public void onClickBack() {
            }

            @Override
            public void onClickBalance() {
                commitPay(1);
            }

            @Override
            public void onClickWeixin() {
                commitPay(2);
            }

            @Override
            public void onClickAli() {
                commitPay(3);
            }
        });
        fragment.show(getSupportFragmentManager(), "PayWay");
    }

    /**
     * @param payType 1 balance, 2 WeChat, 3 Alipay
     */
    private void commitPay(int payType) {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("scene", String.valueOf(payType));
        map.put("sceneFrom", "1");
        map.put("orderId", orderId);
        CloudHttpUtil.sendHttpPost(this, CloudApi.API_GET_PAY_SIGN_STRING, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject data = new JSONObject(response).optJSONObject("data");
                    String paySign = data == null ? "" : data.optString("paySign");
                    switch (payType) {
                        case 2:
                            String appId = data.optString("appid");
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
                            PayReq request = new PayReq();
                            request.appId = appId;
                            request.partnerId = data.optString("partnerid");
                            request.prepayId = data.optString("prepayid");
                            request.packageValue = data.optString("packageValue");
                            request.nonceStr = data.optString("noncestr");
                            request.timeStamp = data.optString("timestamp");
                            request.sign = paySign;
                            api.sendReq(request);
                            break;
                        case 3:
                            new Thread(() -> {
                                PayTask alipay = new PayTask(mActivity);
                                Map<String, String> result = alipay.payV2(paySign, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result.get("resultStatus");
                                mHandler.sendMessage(msg);
                            }).start();
                            break;
                        default:
                            // The server charges a balance payment directly
                            dissmissDialog();
                            verifyPayResult();
                            break;
                    }
                } catch (Exception e) {
                    dissmissDialog();
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String failMsg) {
                dissmissDialog();
                ToastUtils.showShort(failMsg);
            }
        });
    }

    private void verifyPayResult() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("orderId", orderId);
        CloudHttpUtil.sendHttpPost(this, CloudApi.VERIFY_PAY_RESULT, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Bundle bundle = new Bundle();
                bundle.putInt("scene_type", sceneType);
                bundle.putString("url", url);
                // the advert that the server offers with the result, shown on the result screen
                AdvertResult result = GsonUtil.jsonToBean(response, AdvertResult.class);
                AdvertInfo advert = result == null ? null : result.data;
                if (advert != null && !TextUtils.isEmpty(advert.getImgUrl())) {
                    bundle.putSerializable("show_dialog", advert);
                }
                openActivity(OrderPayCompleteActivity.class, bundle);
                finish();
            }

            @Override
            public void onFail(int code, String failMsg) {
                ToastUtils.showShort(failMsg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    /** verifyPayResult's answer: its data is the advert to show after the payment, if any. */
    static class AdvertResult {
        AdvertInfo data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayFromEvent(WxPayFromEvent event) {
        dissmissDialog();
        int type = event.getType();
        if (type == 0) {
            verifyPayResult();
        } else if (type == -1) {
            ToastUtils.showShort("支付失败");
        } else if (type == -2) {
            ToastUtils.showShort("取消支付");
        }
    }
}
