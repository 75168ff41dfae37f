/*
 * Carries the result of loading province and city data for scene 4 of ProvinceCityService; the
 * one-argument constructor leaves listProvince null for failures.
 */
package com.brilelin.mallall.data.event;

import com.brilelin.mallall.data.bean.ProvinceBean;

import java.util.List;

public class ProvinceCityActivityEvent {
    public boolean isSuccess;
    public List<ProvinceBean> listProvince;

    public ProvinceCityActivityEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public ProvinceCityActivityEvent(boolean isSuccess, List<ProvinceBean> provinceList) {
        this.isSuccess = isSuccess;
        this.listProvince = provinceList;
    }
}
