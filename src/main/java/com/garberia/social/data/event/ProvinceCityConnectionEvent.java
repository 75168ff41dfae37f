/*
 * Has the same shape as ProvinceCityActivityEvent: a success flag and an optional province list,
 * held by reference.
 */
package com.garberia.social.data.event;

import com.garberia.social.data.bean.ProvinceBean;

import java.util.List;

/**
 * 省市联动
 */
public class ProvinceCityConnectionEvent {

    public boolean isSuccess;
    public List<ProvinceBean> listProvince;

    /**
     * Flag-only form; listProvince stays null, so subscribers must check it.
     */
    public ProvinceCityConnectionEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ProvinceCityConnectionEvent(boolean isSuccess, List<ProvinceBean> listProvince) {
        this.isSuccess = isSuccess;
        this.listProvince = listProvince;
    }

}
