/*
 * Holds one province and its cities and presents it to the picker library as a first-level option
 * whose child options are the cities in list. The selection flag lives only on the client copy.
 */
package com.garberia.social.data.bean;

import java.io.Serializable;
import java.util.List;
import org.jaaksi.pickerview.dataset.OptionDataSet;

/**
 * Province: the first level of province/city/district data (cityAreas API)
 */
public class ProvinceBean implements Serializable, OptionDataSet {
    private int provinceId;

    public int getProvinceId() {
        return provinceId;
    }

    private String province;

    public String getProvince() {
        return province;
    }

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    private List<CityBean> list;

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

    /**
     * The id is turned into text, so provinceId 11 gives the picker value "11"; any lookup by
     * value therefore compares strings.
     */
    @Override
    public String getValue() {
        return String.valueOf(provinceId);
    }
}
