/*
 * Supplies the database version number as a constant on top of LibDbConfig.
 */
package com.brilelin.mallchild.db;

import com.brilelin.frame.db.LibDbConfig;

public class DbConfig extends LibDbConfig {
    public static final int DB_VERSION = 20190417;/** 数据库版本号， */
}
