/*
 * A city in the province, city and area tree that feeds a picker. Through OptionDataSet,
 * getCharSequence gives the label, getValue gives the id as text, and getSubs gives the child
 * areas. The accessor names differ from the field names: getCity and setCity use area_name, and
 * getCityId uses area_id. CityDaoUtil fills province and provinceId from the parent province while
 * saving.
 */
package com.brilelin.mallall.data.bean;

import java.io.Serializable;
import java.util.List;

import org.jaaksi.pickerview.dataset.OptionDataSet;

public class CityBean implements Serializable, OptionDataSet {
    private String province;
    private int provinceId;
    private String area_name;
    private int area_id;
    private boolean isCheck;
    private List<AreaBean> child;

    @Override
    public String toString() {
        // Leaves out province, provinceId and the child list.
        return "CityBean{" +
                "isCheck=" + isCheck +
                ", city='" + area_name + '\'' +
                ", cityId=" + area_id +
                '}';
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCity() {
        return area_name;
    }

    public void setCity(String city) {
        this.area_name = city;
    }

    public int getCityId() {
        return area_id;
    }

    public void setCityId(int cityId) {
        this.area_id = cityId;
    }

    public List<AreaBean> getAreaList() {
        return child;
    }

    public void setAreaList(List<AreaBean> areaList) {
        this.child = areaList;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        // Returns the same list as getAreaList, which may be null when no areas were set.
        return child;
    }

    @Override
    public CharSequence getCharSequence() {
        return area_name;
    }

    @Override
    public String getValue() {
        // Gives "0" when area_id was never set, because the int default is 0.
        return String.valueOf(area_id);
    }
}
