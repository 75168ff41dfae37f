/*
 * Result callback: data whose type depends on the caller on success; a module tag, code and
 * message on failure.
 */
package com.garberia.social.uikit.common;

/**
 * UIKit callback
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
