/*
 * Same shape as ProvinceCityActivityEvent, but a separate class, so code matching on event type
 * can tell the two apart.
 */
package com.brilelin.tokersold.data.event;

import com.brilelin.tokersold.data.bean.ProvinceBean;

import java.util.List;

public class ProvinceCityConnectionEvent {
    public boolean isSuccess;
    public List<ProvinceBean> listProvince;
    /**
     * Leaves listProvince null, so check isSuccess and null before reading it.
     */
    public ProvinceCityConnectionEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ProvinceCityConnectionEvent(boolean isSuccess, List<ProvinceBean> listProvince) {
        this.isSuccess = isSuccess;
        this.listProvince = listProvince;
    }
}
