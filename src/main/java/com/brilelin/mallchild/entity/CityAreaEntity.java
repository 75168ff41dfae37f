/*
 * Wraps received province, city and area data together with its version; getData and setData read
 * and write the field named result.
 */
package com.brilelin.mallchild.entity;

import com.brilelin.mallchild.base.BaseBean;
import com.brilelin.tokersold.data.bean.ProvinceBean;

import java.util.List;

public class CityAreaEntity extends BaseBean {

    private DataBean result;

    public DataBean getData() {
        return result;
    }

    public void setData(DataBean result) {
        this.result = result;
    }

    public static class DataBean {
        /**
         * This default is what getCityVersion returns, and what CityDaoUtil stores, when no other
         * value was set.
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
