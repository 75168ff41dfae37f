/*
 * Holds one district as a leaf option for the pickerview OptionDataSet interface. The picker shows
 * the area name and uses areaId, as a string, as the value. The province and city fields can be
 * set but are never read in this class.
 */
package com.garberia.social.data.bean;

import java.io.Serializable;
import java.util.List;
import org.jaaksi.pickerview.dataset.OptionDataSet;

/**
 * District: the third level of province/city/district data
 */
public class AreaBean implements Serializable, OptionDataSet {
    private int provinceId;

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    private String province;

    public void setProvince(String province) {
        this.province = province;
    }

    private int cityId;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    private String city;

    public void setCity(String city) {
        this.city = city;
    }

    private int areaId;

    public int getAreaId() {
        return areaId;
    }

    private String area;

    public String getArea() {
        return area;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        // null marks the end of the hierarchy, so there is no further level of options below a
        // district.
        return null;
    }

    @Override
    public CharSequence getCharSequence() {
        return area;
    }

    @Override
    public String getValue() {
        // Example: areaId 12 gives "12".
        return String.valueOf(areaId);
    }
}
