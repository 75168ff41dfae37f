/*
 * Has no fields or view code; it only namespaces the InputCallBack interface.
 */
package com.garberia.social.ui.widget;

/**
 * Pay password box; the app uses only its callback, called with the whole password once it is
 * typed.
 */
public class PayPwdView {

    public interface InputCallBack {
        void onInputFinish(String password);
    }
}
