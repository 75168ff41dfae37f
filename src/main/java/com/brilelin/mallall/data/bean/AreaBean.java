/*
 * Leaf entry of the region picker: it supplies the shown text and the value for the last column,
 * and it carries the province and city it belongs to.
 */
package com.brilelin.mallall.data.bean;

import java.io.Serializable;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

/**
 * One district of the picker tree (the last column); the area JSON uses area_name/area_id at every
 * level, the province and city names and ids are filled in while saving.
 */
public class AreaBean implements Serializable, OptionDataSet {

    private String province;
    private int provinceId;
    private String city;
    private int cityId;
    private String area_name;
    private int area_id;

    /**
     * The four setters hold the parent province and city, which this level of the JSON lacks, so
     * these stay null or 0 until a caller sets them.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getArea() {
        return area_name;
    }

    public int getAreaId() {
        return area_id;
    }

    /**
     * Always null, because no column follows a district.
     */
    @Override
    public List<? extends OptionDataSet> getSubs() {
        return null;
    }

    @Override
    public CharSequence getCharSequence() {
        return area_name;
    }

    @Override
    public String getValue() {
        // The int id turned to text, e.g. 110101 becomes "110101"; it is "0" when the key was
        // absent.
        return String.valueOf(area_id);
    }
}
