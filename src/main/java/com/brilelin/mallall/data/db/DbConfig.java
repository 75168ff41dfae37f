/*
 * Names the database tables and columns for search history and the province, city and area table,
 * and sets the schema version number.
 */
package com.brilelin.mallall.data.db;

import android.provider.BaseColumns;

import com.brilelin.frame.db.LibDbConfig;

public class DbConfig extends LibDbConfig {
    public static final int DB_VERSION = 20190417;

    //search
    public static final String TABLE_SEARCH="tb_search_history";
    /**
     * Through BaseColumns this also has _ID ("_id"), which getAllSearchHistory sorts by.
     */
    public  class TB_SEARCH implements BaseColumns {
        public static final String SEARCH_NAME="search_name";
        public static final String SEARCH_SCENE="search_scene";
    }

    //city_area
    public static final String TABLE_CITY_AREA="tb_city_area";
    /**
     * One set of columns serves provinces, cities and areas alike. parent_id links each row to the
     * level above, and 0 marks a province.
     */
    public static class TB_CITY_AREA_PRO{
        public static final String PROVINCE_ID="area_id";
        public static final String PROVINCE_NAME="area_name";
        public static final String PROVINCE_PARENT_ID="parent_id";
    }
}
