/*
 * The top level of the area tree. It holds its name, its id and its cities, and shows them to the
 * picker through OptionDataSet. The getters are named province, but they read the fields area_name
 * and area_id. getSubs and getList return the same child list.
 */
package com.brilelin.mallall.data.bean;

import java.io.Serializable;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

public class ProvinceBean implements Serializable, OptionDataSet {
    private String area_name;
    private int area_id;
    private boolean isCheck;
    private List<CityBean> child;

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "province='" + area_name + '\'' +
                ", provinceId=" + area_id +
                ", isCheck=" + isCheck +
                '}';
    }

    public String getProvince() {
        return area_name;
    }

    public void setProvince(String province) {
        this.area_name = province;
    }

    public int getProvinceId() {
        return area_id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setProvinceId(int provinceId) {
        this.area_id = provinceId;
    }

    /**
     * Returns the same list as getSubs, which may be null.
     */
    public List<CityBean> getList() {
        return child;
    }

    public void setList(List<CityBean> list) {
        this.child = list;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        return child;
    }

    @Override
    public CharSequence getCharSequence() {
        return area_name;
    }

    @Override
    public String getValue() {
        return String.valueOf(area_id);
    }
}
