/*
 * Caches API response strings in tb_api_result and reads them back. Rows are keyed by the MD5 hex
 * of the api key while the raw key goes into api_url; every write appends a new row, and both
 * readers take the highest _id per key as the current entry. All methods open the database through
 * the LibDBHelper singleton.
 */
package com.brilelin.frame.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.brilelin.frame.data.bean.ApiCacheResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : Api 接口数据 de dao
 */

public class LibApiCacheDaoUtil {
    /**
     * Returns the newest cached result for apiKey, or an empty ApiCacheResult, not null, when the
     * key is empty or no row matches. Only rows stored with api_code 1 are considered.
     */
    public static ApiCacheResult listOneApiCacheResult(Context context, String apiKey) {
        ApiCacheResult cache = new ApiCacheResult();
        if (StringUtils.isEmpty(apiKey)) {
            return cache;
        }
        // Hashed the same way as in insertApiResult, so the lookup matches the stored api_key
        // column.
        apiKey = EncryptUtils.encryptMD5ToString(apiKey);

        SQLiteDatabase sqlitedb = LibDBHelper.getInstance(context).getReadableDatabase();
        // In SQLite, bare columns in a query using max() come from the row holding that maximum,
        // so with rows _id 3 and 7 for one key, the values of row 7 are read.
        Cursor cursor = sqlitedb.rawQuery("select *,max(_id) from " + LibDbConfig.TB_API_RESULT + " where " + LibDbConfig.API_CODE + "=1 and " +
                LibDbConfig.API_KEY + " = '" + apiKey + "' group by " + LibDbConfig.API_KEY, null);
        if (cursor != null && cursor.getCount() >= 0) {
            cursor.moveToFirst();
            // Grouping on a single key yields at most one row, so cache is filled once at most.
            while (!cursor.isAfterLast()) {
                cache.setApiId(cursor.getInt(cursor.getColumnIndex(LibDbConfig.KEY_PRIMARY_ID)));
                cache.setResult(cursor.getString(cursor.getColumnIndex(LibDbConfig.API_RESULT)));
                cache.setStamp(cursor.getLong(cursor.getColumnIndex(LibDbConfig.API_STAMP)));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            LogUtils.i("Error", "count : null");
        }
        return cache;
    }

    /**
     * Queues the insert on a single-thread pool and returns at once; queued writes run one after
     * another, and a read made right after may not see the row yet.
     */
    public static void insertOneApiCacheResult(final Context context, final ApiCacheResult result) {
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                insertApiResult(context, result);
            }
        });
    }

    /**
     * Inserts synchronously on the caller's thread; does nothing when the key or result is empty.
     */
    public static void insertApiResult(Context context, ApiCacheResult apiCacheResult) {
        if (StringUtils.isEmpty(apiCacheResult.getApikey()) || StringUtils.isEmpty(apiCacheResult.getResult())) {
            return;
        }
        SQLiteDatabase db = LibDBHelper.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LibDbConfig.API_CODE, apiCacheResult.getCode());
        values.put(LibDbConfig.API_KEY, EncryptUtils.encryptMD5ToString(apiCacheResult.getApikey()));
        values.put(LibDbConfig.API_URL, apiCacheResult.getApikey());
        values.put(LibDbConfig.API_REQUEST, GsonUtils.toJson(apiCacheResult.getMap()));
        values.put(LibDbConfig.API_RESULT, apiCacheResult.getResult());
        values.put(LibDbConfig.API_DATE, TimeUtils.getNowString());
        // Seconds since the epoch: a clock of 12,345,678 ms stores 12,345.
        values.put(LibDbConfig.API_STAMP, System.currentTimeMillis() / 1000);
        // SQLiteDatabase.insert returns the new row id or -1 on failure; either way the value is
        // only logged.
        long flag = db.insert(LibDbConfig.TB_API_RESULT, null, values);
        LogUtils.i(" insert===== " + flag);
    }

    /**
     * Lists the newest row for each api_key across every api_code, filling only date, url, request
     * and result; an empty table gives an empty list.
     */
    public static List<ApiCacheResult> appHttpLog(Context context) {
        List<ApiCacheResult> apiList = new ArrayList<>();
        SQLiteDatabase sqlitedb = LibDBHelper.getInstance(context).getReadableDatabase();
        // The subquery picks the largest _id per api_key; ordering by _id descending puts the most
        // recently written keys first.
        String sql = "select * from " + LibDbConfig.TB_API_RESULT + " where " + LibDbConfig.KEY_PRIMARY_ID + " in (select max(" + LibDbConfig.KEY_PRIMARY_ID + ") from " + LibDbConfig.TB_API_RESULT + " group by [" + LibDbConfig.API_KEY + "]) order by " + LibDbConfig.KEY_PRIMARY_ID + " desc ";
        Cursor cursor = sqlitedb.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() >= 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ApiCacheResult cache = new ApiCacheResult();
                cache.setDate(cursor.getString(cursor.getColumnIndex(LibDbConfig.API_DATE)));
                cache.setUrl(cursor.getString(cursor.getColumnIndex(LibDbConfig.API_URL)));
                cache.setRequest(cursor.getString(cursor.getColumnIndex(LibDbConfig.API_REQUEST)));
                cache.setResult(cursor.getString(cursor.getColumnIndex(LibDbConfig.API_RESULT)));
                apiList.add(cache);
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            LogUtils.i("Error", "count : null");
        }
        return apiList;
    }
}
