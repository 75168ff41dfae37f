/*
 * Application database helper with two static operations on the tb_redpkg_open table named in
 * DbConfig: recording that an account opened a red packet or transfer, and checking whether that
 * pair was recorded. Both use LibDBHelper's shared instance, and onCreate adds nothing to the
 * parent's behaviour.
 */
package com.garberia.social.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brilelin.frame.db.LibDBHelper;

public class DBHelper extends LibDBHelper {

  public DBHelper(Context context) {
    super(context);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    super.onCreate(db);
  }

  /**
   * 查询是否已打开
   * @param context
   * @param imAccount
   * @param imReadpkgId
   * @param timeStamp 创建红包或转账时的时间戳
   * @return
   */
  public static boolean getSearchRedpkgOpen(Context context, String imAccount, String imReadpkgId, long timeStamp) {
    // Anything created more than 32 hours ago (32 * 3600 * 1000 = 115,200,000 ms) is reported as
    // opened without a query; e.g. a timestamp 33 hours old returns true at once.
    long intervalTime = TimeUtils.getNowMills() - timeStamp;
    if (intervalTime - 32 * 3600 * 1000 > 0) return true;
    SQLiteDatabase db = LibDBHelper.getInstance(context).getReadableDatabase();
    String sql = "select _id from " + DbConfig.TB_REDPKG_OPEN + " where "
        + DbConfig.IM_ACCOUNT + "=? and " + DbConfig.IM_REDPKG_ID + "=?";
    LogUtils.i("sql=" + sql);
    // Both arguments go through String.valueOf, so a null account or id is bound as the text
    // "null" rather than failing.
    Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(imAccount), String.valueOf(imReadpkgId)});
    int count = 0;
    if (cursor != null && cursor.getCount() >= 0) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        // Keeps the _id of the last matching row; AUTOINCREMENT ids start at 1, so any match
        // leaves count above 0 and no match leaves it at 0.
        count = cursor.getInt(cursor.getColumnIndex("_id"));
        cursor.moveToNext();
      }
      cursor.close();
    } else {
      LogUtils.e("Error", "count : null");
    }
    if (count > 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 插入打开收取红包或转账
   * @param context
   * @param imAccount
   * @param imRedpkgId
   * @return
   */
  public static boolean insertRedpkgOne(Context context, String imAccount, String imRedpkgId) {
    // Null or empty values are rejected before the database is opened.
    if (StringUtils.isEmpty(imAccount) || StringUtils.isEmpty(imRedpkgId)) {
      return false;
    }
    SQLiteDatabase db = LibDBHelper.getInstance(context).getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(DbConfig.IM_ACCOUNT, imAccount);
    contentValues.put(DbConfig.IM_REDPKG_ID, imRedpkgId);
    // Stores the time of this insert as text, not the creation timestamp that getSearchRedpkgOpen
    // is given.
    contentValues.put(DbConfig.TIME_STAMP, String.valueOf(TimeUtils.getNowMills()));
    long result = db.insert(DbConfig.TB_REDPKG_OPEN, null, contentValues);
    LogUtils.i("insertRedpkgOne==account==" + imAccount + ";;redpkgId==" + imRedpkgId + ";;insert==" + result);
    // SQLiteDatabase.insert returns the new row id, or -1 on error, so only a real insert yields
    // true.
    if (0l < result) {
      return true;
    } else {
      return false;
    }
  }
}
