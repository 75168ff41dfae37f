/*
 * Holds one city as a middle option for the pickerview OptionDataSet interface. Its label is the
 * city name, its value is cityId as a string, and its districts are its sub-options. The check
 * flag holds a selection state that callers set and read.
 */
package com.garberia.social.data.bean;

import java.io.Serializable;
import java.util.List;
import org.jaaksi.pickerview.dataset.OptionDataSet;

/**
 * City: the second level of province/city/district data
 */
public class CityBean implements Serializable, OptionDataSet {
    private int provinceId;

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    private String province;

    public void setProvince(String province) {
        this.province = province;
    }

    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    private List<AreaBean> areaList;

    public List<AreaBean> getAreaList() {
        return areaList;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        // The districts become the next level of options through this list.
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
