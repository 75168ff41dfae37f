/*
 * Opens the app's SQLite database as a lazily created singleton built on the application context,
 * creating the tables on first open. On a version change it only reruns the create statements,
 * which all use IF NOT EXISTS, so existing tables keep their columns and rows and only missing
 * tables are added.
 */
package com.brilelin.frame.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

public class LibDBHelper extends SQLiteOpenHelper {
    public Context context;
    private SQLiteDatabase db;

    private volatile static LibDBHelper dbHelper;

    public LibDBHelper(Context context) {
        super(context, LibDbConfig.DB_NAME, null, LibDbConfig.DB_VERSION);
        this.context =  context;
    }

    /**
     * A null context falls back to the top activity; only the first call's context is used,
     * reduced to its application context.
     */
    public static LibDBHelper getInstance(Context context) {
        if (context == null) {
            context = ActivityUtils.getTopActivity();
        }
        if (dbHelper == null) {
            synchronized (LibDBHelper.class) {
                if (dbHelper == null) {
                    dbHelper = new LibDBHelper(context.getApplicationContext());
                }
            }
        }
        return dbHelper;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LibDbConfig.CREATE_API_RESULT_TABLE);
        db.execSQL(LibDbConfig.CREATE_SEARCH_HISTORY_TABLE);
        db.execSQL(LibDbConfig.CREATE_CITY_AREA_TABLE);
        db.execSQL(LibDbConfig.CREATE_SEARCH_HISTORY_TABLE);
        db.execSQL(LibDbConfig.CREATE_REDPKG_OPEN_TABLE);
        LogUtils.e("execSQLLib");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LogUtils.i("onUpgrade===oldVersion==" + oldVersion + ";;newVersion==" + newVersion);
        onCreate(sqLiteDatabase);
    }
    /**
     * Deletes every row of tableName and logs the count; relies on getInstance having created the
     * singleton first.
     */
    public static void deleteAll(String tableName) {
        LogUtils.i("deleteAll===" + dbHelper.getWritableDatabase().delete(tableName, null, null));
    }
}
