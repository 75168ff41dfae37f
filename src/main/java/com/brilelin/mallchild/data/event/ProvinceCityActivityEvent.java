/*
 * Carries a load result: a success flag and, when given, the province list; the one-argument
 * constructor leaves listProvince null.
 */
package com.brilelin.mallchild.data.event;

import com.brilelin.tokersold.data.bean.ProvinceBean;

import java.util.List;

public class ProvinceCityActivityEvent {
    public List<ProvinceBean> listProvince;
    public boolean isSuccess;

    public ProvinceCityActivityEvent(boolean isSucess) {
        this.isSuccess = isSucess;
    }

    public ProvinceCityActivityEvent(boolean isSucess, List<ProvinceBean> listProvince) {
        this.isSuccess = isSucess;
        this.listProvince = listProvince;
    }
}
