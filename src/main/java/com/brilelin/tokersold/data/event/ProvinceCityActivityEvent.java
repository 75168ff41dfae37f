/*
 * Event carrying a success flag and, with the two-argument constructor, a ProvinceBean list. Its
 * fields are public and mutable.
 */
package com.brilelin.tokersold.data.event;

import com.brilelin.tokersold.data.bean.ProvinceBean;

import java.util.List;

public class ProvinceCityActivityEvent {
    public boolean isSuccess;
    public List<ProvinceBean> listProvince;
    /**
     * Leaves listProvince null, so readers must check it before use.
     */
    public ProvinceCityActivityEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ProvinceCityActivityEvent(boolean isSuccess, List<ProvinceBean> listProvince) {
        this.isSuccess = isSuccess;
        this.listProvince = listProvince;
    }
}
