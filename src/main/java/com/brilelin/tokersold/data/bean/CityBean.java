/*
 * The middle level of the area picker tree. It shows city, returns cityId as text and hands its
 * district list to the next column. The province fields are write-only and are set from the parent
 * record.
 */
package com.brilelin.tokersold.data.bean;

import java.io.Serializable;
import java.util.List;
import org.jaaksi.pickerview.dataset.OptionDataSet;

/**
 * City and its districts; the province id and name are filled in from the parent when saved.
 */
public class CityBean implements Serializable, OptionDataSet {
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    private List<AreaBean> areaList;

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public List<AreaBean> getAreaList() {
        return areaList;
    }

    /**
     * Returns the same list object as getAreaList, so the picker and other callers share one list
     * and any change to it is seen by both.
     */
    @Override
    public List<? extends OptionDataSet> getSubs() {
        return areaList;
    }

    @Override
    public CharSequence getCharSequence() {
        return city;
    }

    @Override
    public String getValue() {
        return String.valueOf(cityId);
    }

}
