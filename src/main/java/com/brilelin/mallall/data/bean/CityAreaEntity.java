/*
 * Wraps the server's area data: a version number and the list of provinces that CityDaoUtil saves.
 */
package com.brilelin.mallall.data.bean;

import com.brilelin.mallall.base.BaseBean;

import java.util.List;

public class CityAreaEntity extends BaseBean {

    /**
     * The accessors are named getData/setData, but the field is result, so Gson, which reads
     * fields, uses the key "result".
     */
    private DataBean result;

    public DataBean getData() {
        return result;
    }

    public void setData(DataBean result) {
        this.result = result;
    }

    public static class DataBean {

        /**
         * This defaults to 1 when the payload leaves it out. CityDaoUtil stores it as the local
         * city version.
         */
        private int cityVersion = 1;
        private List<ProvinceBean> area_list;

        public int getCityVersion() {
            return cityVersion;
        }

        public void setCityVersion(int cityVersion) {
            this.cityVersion = cityVersion;
        }

        public List<ProvinceBean> getList() {
            return area_list;
        }

        public void setList(List<ProvinceBean> area_list) {
            this.area_list = area_list;
        }

    }
}
