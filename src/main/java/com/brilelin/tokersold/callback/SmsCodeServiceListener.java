/*
 * Callback for an SMS-code request; the plain success and status-only failure are required, while
 * the bean and message variants default to doing nothing.
 */
package com.brilelin.tokersold.callback;

import com.brilelin.tokersold.data.bean.SmsCodeBean;

public abstract class SmsCodeServiceListener {
	public abstract void onSuccess();
	public abstract void onFail(int statusCode);

	public void onSuccess(SmsCodeBean bean) {}
	public void onFail(int statusCode, String msg) {}

	public abstract void onFinished();
}
