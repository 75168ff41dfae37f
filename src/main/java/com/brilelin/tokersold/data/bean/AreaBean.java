/*
 * A district leaf of the province, city and district picker. It shows itself by area, reports
 * areaId as its value, and carries its parent ids and names through write-only setters.
 */
package com.brilelin.tokersold.data.bean;

import java.io.Serializable;
import java.util.List;
import org.jaaksi.pickerview.dataset.OptionDataSet;

/**
 * District; the province and city ids and names are filled in from the parent when saved.
 */
public class AreaBean implements Serializable, OptionDataSet {
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    private int areaId;
    private String area;

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getArea() {
        return area;
    }

    /**
     * Returning null marks this as the last column, because a district has no further options.
     */
    @Override
    public List<? extends OptionDataSet> getSubs() {
        return null;
    }

    @Override
    public CharSequence getCharSequence() {
        return area;
    }

    @Override
    public String getValue() {
        // The id goes out as text; for example, areaId 7 gives "7".
        return String.valueOf(areaId);
    }

}
