/*
 * Lets the user send a red packet to a group, in either fixed or random-amount mode, and pay for
 * it from the balance, WeChat or Alipay. The commit button fetches the balance first, and commit()
 * then opens either the password dialog or the pay-way chooser. Balance payment passes the
 * password straight to commitOK. WeChat and Alipay first get a signed order from commitPay, and
 * after the pay result arrives through mHandler or a WxPayFromEvent, commitOK sends the packet
 * with that orderId. On success the new packet id and message go back to the caller with result
 * code 10001. The fields balance, orderId, groupTYpe and isLess carry state between these steps.
 */
package com.garberia.social.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.base.BaseBean;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.common.helps.UpdateHelp;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.CouponPayResponseEntity;
import com.garberia.social.data.entity.SendHaobaoEntity;
import com.garberia.social.data.event.WxPayFromEvent;
import com.garberia.social.ui.fragment.PayRedPacketPwdFragment;
import com.garberia.social.ui.fragment.SendRedpacketPayWayFragment;
import com.garberia.social.ui.widget.PayPwdView;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the password-input callback (onInputFinish) and the pay-way click listener so the
 * password fragment can call back into this screen.
 */
public class SendGroupHongBaoActivity extends BaseActivity implements PayPwdView.InputCallBack, PayRedPacketPwdFragment.ClickPayWayListener {

    /**
     * The what value that tags the Alipay result message, so mHandler handles only that message.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_money_hint)
    TextView tvMoneyHint;
    @BindView(R.id.et_hongbao_num)
    EditText etHongbaoNum;
    @BindView(R.id.tv_number_people)
    TextView tvNumberPeople;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_hong_num_type)
    TextView tvHongNumType;
    /**
     * Created on first use and reused; its arguments are replaced before every show.
     */
    private PayRedPacketPwdFragment payPwdFragment;
    /**
     * Raw string from the balance reply. commit() parses it with Double.parseDouble, so it must be
     * set by getBalance before commit runs.
     */
    private String balance;
    /**
     * Set by commitPay from the pay-sign reply; commitOK sends it only when no password is given.
     */
    private String orderId;//订单id
    private CouponPayResponseEntity payResponseEntity;
    /**
     * Flipped by every changeHint call; it starts false so the call in init makes it true, which
     * opens the screen in fixed mode.
     */
    private boolean type = false;//false=拼手氣紅包,true=普通紅包
    private String groupId = "";
    private int groupNum = 0;
    /**
     * Sent as redpackType, and chooses whether the amount is multiplied by the count when the
     * total is computed.
     */
    private int groupTYpe = 1;//1=普通,2=拼手氣
    /**
     * True when the cost exceeded the balance; onClickBack re-fetches the balance only while it is
     * false.
     */
    private boolean isLess = false;//余額是否不足

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_send_group_hong_bao;
    }

    @Override
    protected void init() {
        tvBack.setOnClickListener(v -> SendGroupHongBaoActivity.this.finish());
        // Every commit starts with a fresh balance; commit() itself runs only from getBalance's
        // success callback.
        tvCommit.setOnClickListener(v -> {
            getBalance();
        });
        tvMoneyHint.setOnClickListener(v -> changeHint());
        tvTitleBar.setText("发红包");

        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("group_id");
            groupNum = intent.getIntExtra("group_num", 0);
            tvNumberPeople.setText("本商圈共" + groupNum + "人");
            // The first toggle moves type from false to true, so the screen starts in fixed mode
            // with groupTYpe 1.
            changeHint();
            setEtMoney();
        }


    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * Validates the amount and count, then works out the cost and chooses between balance payment
     * and the pay-way chooser.
     */
    private void commit() {

        String moneyNum = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(moneyNum)) {
            ToastUtils.showShort("请输入红包金额");
            return;
        } else {
            try {
                // Any amount that fails to parse or is at most zero, such as "0.00", stops here
                // with the same toast.
                double d = Double.parseDouble(moneyNum);
                if (d <= 0) {
                    ToastUtils.showShort("请输入红包金额");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入红包金额");
                return;
            }
        }
        String hongbaoNum = etHongbaoNum.getText().toString().trim();
        // An empty count or exactly "0" is rejected before the cost is computed.
        if (hongbaoNum.length() == 0 || "0".equals(hongbaoNum)) {
            ToastUtils.showShort("请输入红包数量");
            return;
        }


        // Fixed packets (type 1) cost the amount times the count. Above the balance, balance
        // payment is skipped and the user must choose WeChat or Alipay.
        double cost = Double.parseDouble(moneyNum) * (groupTYpe == 1 ? Integer.parseInt(hongbaoNum) : 1);
        // Example: in fixed mode, amount 5 and count 3 give a cost of 15; with a balance of
        // "10.00" isLess becomes true and the chooser opens. In random mode the amount is already
        // the total.
        if (cost > Double.parseDouble(balance)) {
            isLess = true;
            onClickPayWayListener();
        } else {
            isLess = false;
            Bundle bundle = new Bundle();
            if (groupTYpe == 1) {
                // Shows the amount times the count to two decimals, e.g. 1.5 × 4 shows ¥6.00.
                bundle.putString("extra_content", "使用余额支付：¥" + String.format("%.2f", (Float.valueOf(moneyNum) * Integer.valueOf(hongbaoNum))));
            } else {
                // In random mode the amount typed is the total, so it is shown as entered.
                bundle.putString("extra_content", "使用余额支付：¥" + moneyNum);
            }
            if (payPwdFragment == null) {
                payPwdFragment = new PayRedPacketPwdFragment();
            }
            bundle.putString("balance", balance);
            payPwdFragment.setArguments(bundle);
            // The fragment reports the finished password to onInputFinish and can switch to the
            // pay-way chooser through onClickPayWayListener.
            payPwdFragment.setPaySuccessCallBack(this);
            payPwdFragment.setListener(this);
            payPwdFragment.show(getSupportFragmentManager(), "Pay");
        }

    }

    /**
     * Posts the login token to the balance endpoint; on success it stores data.balance and runs
     * commit() at once. A malformed reply is only printed, so commit does not run.
     */
    private void getBalance() {
        // Cleared first so a pay-way Back after this refresh reopens the balance flow.
        isLess = false;
        showLodingDialog();
        Map<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(this, CloudApi.API_GET_BALANCE, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean bb = GsonUtil.jsonToBean(response, BaseBean.class);
                try {
                    JSONObject json = new JSONObject(response);
                    balance = json.getJSONObject("data").getString("balance");
                    commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closes the loading dialog whatever the outcome.
                dissmissDialog();
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                ToastUtils.showShort(R.string.net_fail);
            }
        });
    }

    /**
     * Toggles between fixed mode (groupTYpe 1, per-packet amount) and random mode (groupTYpe 2,
     * total amount) and updates the labels.
     */
    private void changeHint() {
        // Clearing the count fires its watcher, which sets tvMoney to the raw amount.
        etHongbaoNum.setText("");
        type = !type;
        if (type) {
            groupTYpe = 1;
            tvHongNumType.setText("单个金额");
            String a = String.format("群里每人收到固定金额，<font color=\"#5ca8fc\">%s" , "改为抢红包");
            tvMoneyHint.setText(Html.fromHtml(a));
        } else {
            groupTYpe = 2;
            tvHongNumType.setText("总金额");
            String a = String.format("每人抢到的金额随机，<font color=\"#5ca8fc\">%s" , "改为普通红包");
            tvMoneyHint.setText(Html.fromHtml(a));
        }
        // Setting the same text again fires the amount watcher, so tvMoney is recomputed for the
        // new mode.
        etMoney.setText(etMoney.getText().toString().trim());
        etHongbaoNum.setText(etHongbaoNum.getText().toString().trim());
    }

    public void setEtMoney() {
        // Limits the amount to two decimals and turns a leading "." into "0.".
        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Example: typing "." into an empty field inserts "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The substring starts at the dot, so length 3 means two digits after it: with
                    // "12.34" in the field, further input is dropped by returning "".
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tvMoney first mirrors the amount; in fixed mode it is then replaced with amount
                // times count.
                String moneyNum = s.toString();
                if (moneyNum.length() > 0) {
                    tvMoney.setText(moneyNum);
                    try {
                        Double v = Double.parseDouble(moneyNum);
                        if (groupTYpe == 1) {//普通紅包单个*数量
                            String numStr = etHongbaoNum.getText().toString().trim();//数量
                            if (numStr.length() > 0) {
                                // Rounded to cents, e.g. amount 2.5 and count 3 give
                                // Math.round(750) / 100.00 = 7.5, shown as "7.5".
                                double total = Math.round(Double.parseDouble(numStr) * v * 100) / 100.00;
                                tvMoney.setText(total + "");
                            }
                        }
                        // The cap is applied after the total is set; setting "200" re-enters this
                        // watcher, where 200 passes the check.
                        if (v > 200) {
                            ToastUtils.showShort("红包金额不能大于200");
                            tvMoney.setText("200");
                            etMoney.setText("200");
                        }
                    } catch (NumberFormatException e) {
                        // Text that does not parse as a number shows 0.00.
                        tvMoney.setText("0.00");
                    }
                } else {
                    tvMoney.setText("0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etHongbaoNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    String moneyNum = s.toString();
                    if (moneyNum.length() > 0) {
                        int num = Integer.valueOf(moneyNum);
                        int max = num;
                        // Clamps the count to the group size, e.g. 50 in a group of 30 becomes
                        // "30" with the cursor at the end; the setText re-enters this watcher with
                        // 30.
                        if (num > groupNum) {
                            max = groupNum;
                            etHongbaoNum.setText(groupNum + "");
                            etHongbaoNum.setSelection(etHongbaoNum.getText().toString().length());
                        }
                        if (groupTYpe == 1) {
                            // Fixed-mode total uses Float and %.2f, e.g. count 3 and amount 1.1
                            // show "3.30".
                            float mony = max * Float.valueOf(etMoney.getText().toString().trim());
                            tvMoney.setText(String.format("%.2f", mony));
                        }
                    } else {
                        // With no count, the total shown is the raw amount.
                        tvMoney.setText(etMoney.getText().toString().trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Called when the password entry is complete; it sends the packet paid from the balance.
     */
    @Override
    public void onInputFinish(String password) {
        commitOK(password);
    }

    /**
     * Sends the packet request with scene 2. A non-empty password means balance payment; an empty
     * one, used after WeChat or Alipay, sends orderId instead.
     */
    private void commitOK(String password) {
        showLodingDialog();
        Map<String, String> params = new HashMap<>(16);
        params.put("scene", "2");
        params.put("num", etHongbaoNum.getText().toString().trim());
        params.put("money", etMoney.getText().toString().trim());
        params.put("comment", etMsg.getText().toString().trim());
        if (!StringUtil.isEmpty(password)) {
            params.put("paypwd", password);
        } else {
            params.put("orderId", orderId);
        }
        params.put("redpackType", groupTYpe + "");
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("groupId", groupId);
        CloudHttpUtil.sendHttpPost(this, CloudApi.API_IM_CHATREDPACK, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                SendHaobaoEntity bb = GsonUtil.jsonToBean(response, SendHaobaoEntity.class);
                SendHaobaoEntity.DataBean data = bb.getData();
                if (data != null) {
                    String id = data.getRedPackId();
                    Intent intent = new Intent();
                    intent.putExtra("redPackId", id);
                    String msg = etMsg.getText().toString().trim();
                    // A blank message falls back to the default greeting, which is also what the
                    // caller receives.
                    intent.putExtra("msg", TextUtils.isEmpty(msg) ? "恭喜发财，大吉大利" : msg);
                    // The caller gets result code 10001 with redPackId and msg; if data is null
                    // nothing happens and the screen stays open.
                    setResult(10001, intent);
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure code 3 passes the server's msg to SignMarkJumpHelper.goJumph5 instead of
                // showing a toast.
                if (code == 3) {
                    SignMarkJumpHelper.goJumph5(msg, new Bundle(), "支付密码设置");
                } else
                    ToastUtils.showShort(msg);
            }

            @Override
            public void onError(Throwable ex) {
                ToastUtils.showShort(ex.getMessage());
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    /**
     * Created on the main thread, so the Alipay result posted from the pay thread is handled
     * there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null || msg.obj == null) {
                return;
            }
            switch (msg.what) {
                // Only the "9000", "8000" and "5000" statuses go on to send the packet with the
                // stored orderId; "8000" and "5000" also show the processing toast, and the others
                // only show a toast.
                case SDK_PAY_FLAG: {
                    dissmissDialog();
                    String status = msg.obj.toString();
                    if ("9000".equals(status)) {
                        commitOK("");
                    } else if ("8000".equals(status)) {
                        commitOK("");
                        ToastUtils.showShort(getString(R.string.str_order_processing));
                    } else if ("4000".equals(status)) {
                        ToastUtils.showShort(getString(R.string.str_alipay_4000));
                    } else if ("6001".equals(status)) {
                        ToastUtils.showShort(getString(R.string.str_alipay_6001));
                    } else if ("6002".equals(status)) {
                        ToastUtils.showShort(getString(R.string.str_alipay_6002));
                    } else if ("6004".equals(status)) {
                        ToastUtils.showShort(getString(R.string.str_order_processing));
                    } else if ("5000".equals(status)) {
                        commitOK("");
                        ToastUtils.showShort(getString(R.string.str_order_processing));
                    } else {
                        ToastUtils.showShort(getString(R.string.str_net_abnormal));
                    }
                    break;
                }
            }
        }
    };

    /**
     * Also called from commit() when the balance is too low. It opens the pay-way chooser with the
     * current balance.
     */
    @Override
    public void onClickPayWayListener() {
        //支付方式
        SendRedpacketPayWayFragment fragment = new SendRedpacketPayWayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("balance", balance);
        fragment.setArguments(bundle);
        fragment.setListener(new SendRedpacketPayWayFragment.ClickPayWayListener() {
            @Override
            public void onClickBalance() {
                // Choosing the balance re-fetches it and runs commit() again.
                SendGroupHongBaoActivity.this.getBalance();
            }

            @Override
            public void onClickWeixin() {
                commitPay(2);
            }

            @Override
            public void onClickAli() {
                commitPay(3);
            }

            @Override
            public void onClickBack() {
                // Back restarts the balance flow only when the balance was enough; when it was too
                // low nothing happens.
                if (!isLess)
                    getBalance();
            }
        });
        fragment.show(getSupportFragmentManager(), "PayWay");
    }

    /**
     * Requests a signed order for the amount in tvMoney. payType is 2 for WeChat and 3 for Alipay
     * and is sent as scene, with sceneFrom fixed at 2.
     */
    private void commitPay(final int payType) {
        showLodingDialog();
        // Reads the computed total from tvMoney, not the raw amount field, so in fixed mode the
        // count is included.
        final String money = tvMoney.getText().toString().trim();
        final Map<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("scene", String.valueOf(payType));
        params.put("sceneFrom", "2");
        params.put("account", money);
        CloudHttpUtil.sendHttpPost(this, CloudApi.API_GET_PAY_SIGN_STRING, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Stored for the later commitOK("") call made after the payment succeeds.
                    orderId = data.optString("orderId");
                    final String paySign = data.optString("paySign");
                    switch (payType) {
                        case 2:///微信支付
                            final String appId = data.optString("appid");
                            // Builds the WeChat PayReq from the reply fields and the sign; the
                            // result comes back later as a WxPayFromEvent.
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
                            final PayReq req = new PayReq();
                            req.appId = appId;
                            req.partnerId = data.optString("partnerid");
                            req.prepayId = data.optString("prepayid");
                            req.packageValue = data.optString("packageValue");
                            req.nonceStr = data.optString("noncestr");
                            req.timeStamp = data.optString("timestamp");
                            req.sign = paySign;
                            api.sendReq(req);
                            break;
                        case 3:///支付宝支付
                            // payV2 blocks, so it runs on a new thread; only resultStatus is
                            // posted to mHandler, with a 2000 ms delay.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(mActivity);
                                    Map<String, String> result = alipay.payV2(paySign, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result.get("resultStatus");
                                    mHandler.sendMessageDelayed(msg, 2000);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                    }


                } catch (Exception e) {
                    // A reply without a data object throws here; the dialog closes and an error
                    // toast is shown.
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                    dissmissDialog();
                    ToastUtils.showShort(getString(R.string.str_net_abnormal));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showShort(msg);
                dissmissDialog();
            }

            // This is empty on purpose, so the loading dialog stays open. It is closed by the
            // Alipay handler or the WeChat event, or by onFail or a bad reply.
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Runs on the main thread. Event type 0 sends the packet with the stored orderId; -1 and -2
     * only close the dialog and show the failure or cancel toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayFromEvent(WxPayFromEvent event) {

        dissmissDialog();
        int type = event.getType();
        if (type == 0) {
            commitOK("");
        } else if (type == -1) {
            dissmissDialog();
            ToastUtils.showShort("支付失败");
        } else if (type == -2) {
            dissmissDialog();
            ToastUtils.showShort("取消支付");
        }
    }
}
