/*
 * Models the reply of the app update check: the newest version, update type and force flag,
 * release notes, download link, a background image and the current area-data version.
 */
package com.garberia.social.data.entity;

import java.io.Serializable;

/**
 * Version update (appUpdate)
 */
public class AppUpdateEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int like CityAreaEntity.DataBean's cityVersion, so the two can be compared as
         * numbers.
         */
        private int cityVersion;

        public int getCityVersion() {
            return cityVersion;
        }

        private String newVersion;

        public String getNewVersion() {
            return newVersion;
        }

        private int updateType;

        public int getUpdateType() {
            return updateType;
        }

        private String backgroundImg;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        /**
         * forceUpdate and updateType are ints, not booleans, and no mapping of their values is
         * done here.
         */
        private int forceUpdate;

        public int getForceUpdate() {
            return forceUpdate;
        }

        private String updateLog;

        public String getUpdateLog() {
            return updateLog;
        }

        private String updateUrl;

        public String getUpdateUrl() {
            return updateUrl;
        }
    }
}
