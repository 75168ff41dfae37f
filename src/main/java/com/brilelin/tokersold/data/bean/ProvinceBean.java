package com.brilelin.tokersold.data.bean;

import java.io.Serializable;
import java.util.List;
import org.jaaksi.pickerview.dataset.OptionDataSet;

/**
 * Province and its cities, the first column of the area picker.
 */
public class ProvinceBean implements Serializable, OptionDataSet {
    private int provinceId;
    private String province;
    private List<CityBean> list;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<CityBean> getList() {
        return list;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        return list;
    }

    @Override
    public CharSequence getCharSequence() {
        return province;
    }

    @Override
    public String getValue() {
        return String.valueOf(provinceId);
    }

}
