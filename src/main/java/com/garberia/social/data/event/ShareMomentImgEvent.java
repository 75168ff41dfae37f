/*
 * Delivers picked moment images to a screen. The constructor copies the given list, while
 * requester is not set there and must be assigned afterwards if needed. isFor lets each
 * subscribing Activity decide whether the event is meant for it.
 */
package com.garberia.social.data.event;

import android.app.Activity;

import com.garberia.social.data.entity.ShareMomentImgBean;

import java.util.ArrayList;
import java.util.List;

public class ShareMomentImgEvent {

    public boolean isSuccess;
    public List<ShareMomentImgBean> list = new ArrayList<>();
    /** The screen that opened the picker: only it takes the pictures. */
    public Activity requester;

    public ShareMomentImgEvent(boolean isSuccess, List<ShareMomentImgBean> list) {
        this.isSuccess = isSuccess;
        // addAll copies the elements, so later changes to the caller's list do not alter this
        // event; a null list throws NullPointerException.
        this.list.addAll(list);

    }

    /**
     * Example: with requester set to screen A, isFor(A) is true and isFor(B) is false; with
     * requester null, any screen accepts a successful event.
     */
    public boolean isFor(Activity subscriber) {
        return isSuccess && (requester == null || requester == subscriber);
    }
}
