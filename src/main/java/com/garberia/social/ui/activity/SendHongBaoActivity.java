/*
 * Lets the user send a red packet of up to 200 to the chat account passed in the launching Intent,
 * and returns its id to the caller. Tapping commit fetches the balance, then commit() either asks
 * for a pay password, when the balance covers the amount, or offers WeChat or Alipay. A password
 * or a finished third-party payment (through orderId) feeds commitOK, which creates the packet and
 * finishes the screen. The fields balance, isLess and orderId carry state between these
 * asynchronous steps, so commitOK's orderId branch only works after commitPay has stored one.
 */
package com.garberia.social.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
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
import com.brilelin.frame.util.CloudSPUtil;
import com.brilelin.frame.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SendHongBaoActivity extends BaseActivity implements PayPwdView.InputCallBack,
                                                                 PayRedPacketPwdFragment.ClickPayWayListener {

	/**
	 * Created once and reused; each commit() call replaces its arguments before showing it again.
	 */
	private PayRedPacketPwdFragment payPwdFragment;
	/**
	 * Recipient chat account from the launching Intent, sent as acceptPeople in commitOK.
	 */
	private String                  account;

	@BindView(R.id.tv_back)
	TextView   tvBack;
	@BindView(R.id.tv_title_bar)
	TextView   tvTitleBar;
	@BindView(R.id.et_money)
	EditText   etMoney;
	@BindView(R.id.et_msg)
	EditText   etMsg;
	@BindView(R.id.tv_money)
	TextView   tvMoney;
	@BindView(R.id.tv_commit)
	TextView   tvCommit;
	/**
	 * Balance string from the last getBalance response; commit() parses it, so commit must only
	 * run after a successful fetch.
	 */
	private String                     balance;
	/**
	 * True when the amount exceeded the balance, so going back from the pay-way sheet does not
	 * loop into another balance check.
	 */
	private boolean                    isLess         = false;
	private CouponPayResponseEntity    payResponseEntity;
	/**
	 * Order id from the pay-sign response; commitOK sends it instead of a password after a WeChat
	 * or Alipay payment.
	 */
	private String                     orderId;
	private static final int           SDK_PAY_FLAG   = 1;
	/**
	 * Receives Alipay's resultStatus from the payment thread and handles it on the thread that
	 * created this Handler, so it can touch the UI.
	 */
	@SuppressLint("HandlerLeak")
	private              Handler       mHandler       = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null && msg.obj != null) {
				if (msg.what == SDK_PAY_FLAG) {
					// Closes the loading dialog that commitPay left open while the payment ran.
					dissmissDialog();

					// Holds the resultStatus string that the payment thread put in msg.obj.
					String mem = msg.obj.toString();
					//判断resultStatus 为非“9000”则代表可能支付失败
					//“9000”代表支付成功
					//“8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					//“4000”订单支付失败
					//“5000”重复请求
					//“6001”用户中途取消
					//“6002”网络连接出错
					//“6004”支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
					//“其它”其它支付错误
					if (TextUtils.equals(mem, "9000")) {
						// Payment confirmed, so the red packet is created with orderId and no
						// password.
						commitOK("");
					} else if (TextUtils.equals(mem, "8000")) {
						// Still pending, but the packet is created anyway and the user is told the
						// order is processing.
						commitOK("");
						ToastUtils.showShort(getString(R.string.str_order_processing));
					} else if (TextUtils.equals(mem, "4000")) {
						ToastUtils.showShort(getString(R.string.str_alipay_4000));
					} else if (TextUtils.equals(mem, "6001")) {
						ToastUtils.showShort(getString(R.string.str_alipay_6001));
					} else if (TextUtils.equals(mem, "6002")) {
						ToastUtils.showShort(getString(R.string.str_alipay_6002));
					} else if (TextUtils.equals(mem, "6004")) {
						// Unknown outcome only shows a notice; unlike 8000 and 5000, no packet is
						// created here.
						ToastUtils.showShort(getString(R.string.str_order_processing));
					} else if (TextUtils.equals(mem, "5000")) {
						commitOK("");
						ToastUtils.showShort(getString(R.string.str_order_processing));
					} else {
						ToastUtils.showShort(getString(R.string.str_net_abnormal));
					}
				}
			}
		}
	};

	@Override
	protected int getLayoutID() {
		return R.layout.cloud_activity_send_hong_bao;
	}

	@Override
	protected void init() {
		// Without a recipient there is nothing to send to, so the screen closes at once.
		account = getIntent().getStringExtra("INTENT_DATA");
		if (StringUtils.isEmpty(account)) {
			ToastUtil.showShort(R.string.str_alipay_4000);
			finish();
			return;
		}

		tvBack.setOnClickListener(v -> finish());
		// The balance is fetched fresh on every tap; its success callback then continues into
		// commit().
		tvCommit.setOnClickListener(v -> getBalance());

		tvTitleBar.setText("发红包");

		setEtMoney();
	}

	/**
	 * 提交
	 */
	private void commit() {
		// Rejects empty, non-numeric and non-positive amounts with the same prompt before any
		// balance comparison.
		String string = etMoney.getText().toString().trim();
		if (TextUtils.isEmpty(string)) {
			ToastUtils.showShort("请输入红包金额");
			return;
		} else {
			try {
				double v = Double.parseDouble(string);
				if (v <= 0) {
					ToastUtils.showShort("请输入红包金额");
					return;
				}
			} catch (NumberFormatException e) {
				ToastUtils.showShort("请输入红包金额");
				return;
			}
		}

		// Example: amount "50" and balance "30.00" give 50 > 30, so the pay-way sheet opens
		// instead of the password dialog.
		if (Double.parseDouble(string) > Double.parseDouble(balance)) {
			isLess=true;
			onClickPayWayListener();
		} else {
			isLess=false;
			Bundle bundle = new Bundle();
			// Shows the amount in the dialog, for example "50" becomes a line ending in ¥50.
			bundle.putString("extra_content", "使用余额支付：¥" + string);
			bundle.putString("change_money", string);
			bundle.putString("balance", balance);

			if (payPwdFragment == null) {
				payPwdFragment = new PayRedPacketPwdFragment();
			}
			payPwdFragment.setArguments(bundle);
			// This activity receives the finished password through onInputFinish.
			payPwdFragment.setPaySuccessCallBack(SendHongBaoActivity.this);
			payPwdFragment.setListener(this);
			payPwdFragment.show(getSupportFragmentManager(), "Pay");
		}
	}

	private void getBalance() {
		// Reset on each fetch, so an earlier shortfall does not affect this attempt.
		isLess=false;

		showLodingDialog();

		HashMap<String, String> map = new HashMap<>(16);
		map.put("loginToken", CloudMemberUtil.getToken());

		CloudHttpUtil.sendHttpPost(this, CloudApi.API_GET_BALANCE, map, new HttpCallback() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject object = new JSONObject(response);
					JSONObject data = object.getJSONObject("data");
					// commit() is called only after balance is set; a malformed response is just
					// logged and the flow stops silently.
					balance = data.getString("balance");
					commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(int code, String failMsg) {
				ToastUtils.showShort(failMsg);
			}

			@Override
			public void onFinished() {
				super.onFinished();
				dissmissDialog();
			}

			@Override
			public void onError(Throwable throwable) {
				super.onError(throwable);
				ToastUtils.showShort(R.string.net_fail);
			}
		});
	}

	public void setEtMoney() {
		// Caps input at two decimals. A lone "." in an empty field becomes "0.". When the existing
		// text already has a dot followed by two digits, such as "12.34" (".34" has length 3),
		// every further insertion is rejected, while "12.3" still accepts one more digit.
		etMoney.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// 限制.后面两位
				if (source.equals(".") && dest.toString().length() == 0) {
					return "0.";
				}
				if (dest.toString().contains(".")) {
					int index = dest.toString().indexOf(".");
					String substring = dest.toString().substring(index);
					if (substring.length() == 3) {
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
				// Mirrors the amount into tvMoney. Text that does not parse leaves tvMoney
				// unchanged.
				String string = s.toString();

				if (string.length() > 0) {
					try {
						double v = Double.parseDouble(string);
						tvMoney.setText(string);
						if (v > 200) {
							ToastUtils.showShort("红包金额不能大于200");
							// setText triggers this watcher again with "200", which is not above
							// 200, so the reset does not repeat.
							etMoney.setText("200");
							tvMoney.setText("200");
						}
					} catch (NumberFormatException e) {

					}
				} else {
					tvMoney.setText("0.00");
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onInputFinish(String result) {
		// The password dialog is dismissed before the packet request starts.
		payPwdFragment.dismiss();
		commitOK(result);
	}

	private void commitOK(String result) {
		showLodingDialog();
		HashMap<String, String> map = new HashMap<>(16);
		map.put("scene", "1");
		map.put("loginToken", CloudMemberUtil.getToken());
		map.put("num", "1");
		//红包总金额
		map.put("money", etMoney.getText().toString().trim());
		//红包附加信息
		map.put("comment", etMsg.getText().toString().trim());
		// Password path for balance payment; an empty result means a third-party payment, so
		// orderId identifies what was paid.
		if (!StringUtil.isEmpty(result)) {
			map.put("paypwd", result);
		} else {
			map.put("orderId", orderId);
		}
		//付款人聊天帐号
		map.put("account", CloudSPUtil.getString("im_account"));
		//收款人聊天帐号
		map.put("acceptPeople", account);

		CloudHttpUtil.sendHttpPost(SendHongBaoActivity.this, CloudApi.API_IM_CHATREDPACK, map, new HttpCallback() {
			@Override
			public void onSuccess(String response) {
				SendHaobaoEntity sendHaobaoEntity = GsonUtil.jsonToBean(response, SendHaobaoEntity.class);
				SendHaobaoEntity.DataBean data = sendHaobaoEntity.getData();

				if (data != null) {
					String redPackId = data.getRedPackId();

					Intent intent = new Intent();
					intent.putExtra("redPackId", redPackId);
					String trim = etMsg.getText().toString().trim();
					// An empty message falls back to a default greeting, both in the result and
					// presumably on the server side through comment.
					intent.putExtra("msg", TextUtils.isEmpty(trim) ? "恭喜发财，大吉大利" : trim);

					// The caller receives result code 10000 with redPackId and msg; a response
					// without data leaves the screen open.
					setResult(10000, intent);
					finish();
				}
			}

			@Override
			public void onFail(int code, String failMsg) {
				// Code 3 passes failMsg to SignMarkJumpHelper.goJumph5 with a pay-password-setup
				// title instead of showing a toast.
				if (code == 3) {
					Bundle b = new Bundle();
					SignMarkJumpHelper.goJumph5(failMsg, b, "支付密码设置");
				} else {
					ToastUtils.showShort(failMsg);
				}
			}

			@Override
			public void onError(Throwable throwable) {
				ToastUtils.showShort(throwable.getMessage());
			}

			@Override
			public void onFinished() {
				dissmissDialog();
			}
		});
	}

	@Override
	public void onClickPayWayListener() {
		SendRedpacketPayWayFragment fragment = new SendRedpacketPayWayFragment();
		String string = etMoney.getText().toString().trim();
		Bundle bundle = new Bundle();
		bundle.putString("change_money", string);
		bundle.putString("balance", balance);
		fragment.setArguments(bundle);
		fragment.setListener(new SendRedpacketPayWayFragment.ClickPayWayListener() {
			@Override
			public void onClickBalance() {
				LogUtils.e("onClickBalance");
				// Re-runs the balance check, which routes back to the password dialog or to this
				// sheet again.
				getBalance();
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
				LogUtils.e("onClickBack");
				// After a shortfall, backing out just closes the sheet; otherwise it re-checks the
				// balance.
				if (!isLess) {
					getBalance();
				}
			}
		});
		fragment.show(getSupportFragmentManager(), "PayWay");
	}

	/**
	 * payType is 2 for WeChat and 3 for Alipay, and is sent as scene so the server signs for that
	 * channel.
	 */
	private void commitPay(int payType) {
		showLodingDialog();

		String string = etMoney.getText().toString().trim();

		HashMap<String, String> map = new HashMap<>(16);
		map.put("loginToken", CloudMemberUtil.getToken());
		map.put("scene", String.valueOf(payType));
		map.put("sceneFrom", "2");
		// The amount typed in is sent under the key account.
		map.put("account", string);

		CloudHttpUtil.sendHttpPost(this, CloudApi.API_GET_PAY_SIGN_STRING, map, new HttpCallback() {
			// Left empty so the loading dialog stays up during the external payment. It is closed
			// by mHandler, onWxPayFromEvent, onFail or the catch block.
			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String response) {
				try {
					final JSONObject jsonObject = new JSONObject(response);
					JSONObject data = jsonObject.optJSONObject("data");
					// Stored before paying so commitOK can reference this order once the payment
					// reports success.
					orderId = data.optString("orderId");
					final String paySign = data.optString("paySign");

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
							// The WeChat result comes back asynchronously as a WxPayFromEvent, not
							// through this callback.
							api.sendReq(request);

							break;
						case 3:
							Runnable payRunnable = new Runnable() {
								@Override
								public void run() {
									PayTask alipay = new PayTask(mActivity);
									// payV2 blocks until the Alipay flow ends, which is why it
									// runs on its own thread.
									Map<String, String> result = alipay.payV2(paySign, true);
									Message msg = new Message();
									msg.what = SDK_PAY_FLAG;
									msg.obj = result.get("resultStatus");
									// The result reaches the main thread 2000 ms later through
									// mHandler.
									mHandler.sendMessageDelayed(msg, 2000);
								}
							};

							Thread payThread = new Thread(payRunnable);
							payThread.start();
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					LogUtils.e(e.getMessage());
					dissmissDialog();
					ToastUtils.showShort(getString(R.string.str_net_abnormal));
				}
			}

			@Override
			public void onFail(int code, String failMsg) {
				ToastUtils.showShort(failMsg);
				dissmissDialog();
			}
		});

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWxPayFromEvent(WxPayFromEvent weixinPayEvent) {
		dissmissDialog();

		int type = weixinPayEvent.getType();
		// Type 0 is success and creates the packet with orderId; -1 is failure and -2 is
		// cancellation. Other values only close the dialog.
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

	@Override
	public boolean isUserEventBus() {
		return true;
	}
}
