/*
 * The top of the area picker tree and the element type of the list that ProvinceCityService parses
 * and posts. It shows province, reports provinceId as text and hands its cities to the next
 * column.
 */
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
    /**
     * getList and getSubs both return this same list object, so a change made through one is seen
     * by the other.
     */
    private List<CityBean> list;

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvince() {
        return province;
    }

    public List<CityBean> getList() {
        return list;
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
