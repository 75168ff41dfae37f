/*
 * Callback for an image-code request: implementers must handle success with a bean, failure by
 * status code, and finish.
 */
package com.brilelin.tokersold.callback;

import com.brilelin.tokersold.data.bean.ImgCodeBean;

public abstract class ImgCodeServiceListener {
	public abstract void onSuccess(ImgCodeBean bean);
	public abstract void onFail(int statusCode);

	public abstract void onFinished();
}
