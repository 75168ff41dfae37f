package com.brilelin.tokersold.db;

import com.brilelin.frame.db.LibDbConfig;

/**
 * 用于升级，更新数据库版本信息
 */
public class DbConfig extends LibDbConfig {
    //数据库版本号
    public static final int DB_VERSION = 20190417;
}
