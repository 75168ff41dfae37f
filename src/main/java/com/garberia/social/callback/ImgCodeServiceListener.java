/*
 * Subclasses must handle an image-code result, an int failure code, and completion.
 */
package com.garberia.social.callback;

import com.garberia.social.data.bean.ImgCodeBean;

public abstract class ImgCodeServiceListener {

    public abstract void onSuccess(ImgCodeBean bean);

    public abstract void onFail(int code);

    public abstract void onFinished();
}
