package com.garberia.social.uikit.common;

/**
 * UIKit 回调
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
