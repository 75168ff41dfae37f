/*
 * Response wrapper for province, city and district data. It is a BaseBean whose DataBean holds a
 * version number and the ProvinceBean list that CityDaoUtil.savePrivoneCity writes to
 * tb_city_area.
 */
package com.brilelin.tokersold.data.bean;

import com.brilelin.tokersold.base.BaseBean;

import java.util.List;

public class CityAreaEntity extends BaseBean {

    private DataBean result;
    /**
     * Reads and writes the result field, though the accessors are named getData and setData.
     */
    public DataBean getData() {
        return result;
    }

    public void setData(DataBean result) {
        this.result = result;
    }

    public static class DataBean {
        /**
         * This is 20190520 unless set, and savePrivoneCity stores it under city_version_loc after
         * a save.
         */
        private int cityVersion = 20190520;
        public int getCityVersion() {
            return cityVersion;
        }

        public void setCityVersion(int cityVersion) {
            this.cityVersion = cityVersion;
        }

        private List<ProvinceBean> list;

        public List<ProvinceBean> getList() {
            return list;
        }

        public void setList(List<ProvinceBean> list) {
            this.list = list;
        }


    }

}
