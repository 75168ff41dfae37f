/*
 * Models the region data reply: a cityVersion number alongside the full province list, in which
 * each province nests its cities.
 */
package com.garberia.social.data.entity;

import com.garberia.social.data.bean.ProvinceBean;
import java.io.Serializable;
import java.util.List;

/**
 * Province/city/district data (cityAreas)
 */
public class CityAreaEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int version, so it can be compared directly with AppUpdateEntity's cityVersion.
         */
        private int cityVersion;

        public int getCityVersion() {
            return cityVersion;
        }

        private List<ProvinceBean> list;

        public List<ProvinceBean> getList() {
            return list;
        }
    }
}
