/*
 * Central names for the database file, its tables and columns, plus the create statements
 * LibDBHelper runs; LibApiCacheDaoUtil builds its queries from these constants.
 */
package com.brilelin.frame.db;

import com.blankj.utilcode.util.AppUtils;

public class LibDbConfig {
    /**
     * Derived from the package name when the class loads, so a package a.b uses the file a.b.db.
     */
    public static String DB_NAME = AppUtils.getAppPackageName() + ".db";
    /**
     * 数据库版本号
     */
    public static final int DB_VERSION = 20190906;


    /**
     * These constants must match the literal column names in CREATE_API_RESULT_TABLE, which does
     * not use them.
     */
    public static final String TB_API_RESULT = "tb_api_result";
    public static final String API_CODE = "api_code";
    public static final String API_DATE = "api_date";
    public static final String API_KEY = "api_key";
    public static final String API_URL = "api_url";
    public static final String API_REQUEST = "api_request";
    public static final String API_RESULT = "api_result";
    public static final String API_STAMP = "api_stamp";
    /**
     * Autoincrement id; readers treat the highest value per api_key as the newest row.
     */
    public static final String KEY_PRIMARY_ID = "_id";


    public static final String TB_SEARCH_HISTORY = "tb_search_history";
    public static final String SEARCH_NAME = "search_name";
    public static final String SEARCH_SCENE = "search_scene";

    public static final String TB_CITY_AREA = "tb_city_area";
    public static final String CITY_PARENT_ID = "parent_id";
    public static final String AREA_ID = "area_id";
    public static final String AREA_NAME = "area_name";

    //    红包领取记录
    public static final String TB_REDPKG_OPEN = "tb_redpkg_open";
    public static final String IM_REDPKG_ID = "im_redpkg_id";
    public static final String IM_ACCOUNT = "im_account";
    public static final String TIME_STAMP = "time_stamp ";

    /**
     * 删除表
     */
    public static final String DROP_TABLE = "drop table if exists ";

    /**
     * api_stamp has TEXT affinity, so the seconds value written as a long is stored as text and
     * read back through Cursor.getLong.
     */
    public static final String CREATE_API_RESULT_TABLE = "create table IF NOT EXISTS tb_api_result (" +
            "  _id  integer primary key autoincrement " +
            ", api_code integer  " +
            ", api_date TEXT   " +
            ", api_key TEXT  " +
            ", api_url TEXT   " +
            ", api_request TEXT   " +
            ", api_result TEXT   " +
            ", api_stamp TEXT   " +
            ")";

    public static final String CREATE_SEARCH_HISTORY_TABLE = "create table IF NOT EXISTS tb_search_history (" +
            "  _id  integer primary key autoincrement " +
            ", search_name TEXT " +
            ",search_scene integer " +
            ")";


    public static final String CREATE_CITY_AREA_TABLE = "create table IF NOT EXISTS tb_city_area (" +
            "  _id  integer primary key autoincrement " +
            ", parent_id  TEXT  " +
            ", area_id TEXT   " +
            ", area_name TEXT   " +
            ")";


    public static final String CREATE_REDPKG_OPEN_TABLE = "create table IF NOT EXISTS tb_redpkg_open (" +
            "  _id  integer primary key autoincrement " +
            ", im_redpkg_id  TEXT  " +
            ", im_account TEXT   " +
            ", time_stamp  TEXT   " +
            ")";

}
