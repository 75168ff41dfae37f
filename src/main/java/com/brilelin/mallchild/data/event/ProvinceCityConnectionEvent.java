/*
 * Carries a success flag and, when given, a province list; built with only the flag, listProvince
 * stays null.
 */
package com.brilelin.mallchild.data.event;

import com.brilelin.tokersold.data.bean.ProvinceBean;

import java.util.List;

public class ProvinceCityConnectionEvent {
    public List<ProvinceBean> listProvince;
    public boolean isSuccess;

    public ProvinceCityConnectionEvent(boolean isSucess) {
        this.isSuccess = isSucess;
    }

    public ProvinceCityConnectionEvent(boolean isSucess, List<ProvinceBean> listProvince) {
        this.isSuccess = isSucess;
        this.listProvince = listProvince;
    }
}
