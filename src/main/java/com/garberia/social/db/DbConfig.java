/*
 * Names the red packet and transfer table and its columns, plus a CREATE TABLE statement giving
 * each row an autoincrement _id and text columns for packet id, account and time; DBHelper builds
 * its queries from these names.
 */
package com.garberia.social.db;

import com.brilelin.frame.db.LibDbConfig;

public class DbConfig extends LibDbConfig {

  public static final String TB_REDPKG_OPEN = "tb_redpkg_open"; // 收取红包或转账的表
  public static final String IM_REDPKG_ID = "im_redpkg_id";
  public static final String IM_ACCOUNT = "im_account";
  public static final String TIME_STAMP = "time_stamp ";

  public static final String CREATE_REDPKG_OPEN_TABLE = "create table IF NOT EXISTS tb_redpkg_open (  _id  integer primary key autoincrement , im_redpkg_id  TEXT  , im_account TEXT   , time_stamp  TEXT   )";
}
