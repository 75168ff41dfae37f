/*
 * Carries a success flag and an optional province list; the list is stored by reference, not
 * copied, so later changes to the caller's list show through.
 */
package com.garberia.social.data.event;

import com.garberia.social.data.bean.ProvinceBean;

import java.util.List;

/**
 * 省市选择
 */
public class ProvinceCityActivityEvent {

    public boolean isSuccess;
    public List<ProvinceBean> listProvince;

    /**
     * Flag-only form: listProvince stays null.
     */
    public ProvinceCityActivityEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ProvinceCityActivityEvent(boolean isSuccess, List<ProvinceBean> listProvince) {
        this.isSuccess = isSuccess;
        this.listProvince = listProvince;
    }
}
