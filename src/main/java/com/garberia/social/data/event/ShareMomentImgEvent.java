package com.garberia.social.data.event;

import com.garberia.social.data.entity.ShareMomentImgBean;

import java.util.ArrayList;
import java.util.List;

public class ShareMomentImgEvent {

    public boolean isSuccess;
    public List<ShareMomentImgBean> list = new ArrayList<>();

    /**
     * Copies the elements into its own list, so later changes to the caller's list are not seen; a
     * null list throws.
     */
    public ShareMomentImgEvent(boolean isSuccess, List<ShareMomentImgBean> list) {
        this.isSuccess = isSuccess;
        this.list.addAll(list);

    }
}
