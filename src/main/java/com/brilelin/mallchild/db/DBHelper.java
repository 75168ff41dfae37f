/*
 * Provides one shared database helper built on LibDBHelper, plus search history access on
 * tb_search_history. Each history row stores a search_name under an integer search_scene. Every
 * query method fetches the database through getInstance and keeps it in the db field, which the
 * next call overwrites.
 */
package com.brilelin.mallchild.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.db.LibDBHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends LibDBHelper {

    /**
     * volatile together with the double check in getInstance makes a fully built instance visible
     * to every thread.
     */
    private static volatile DBHelper dbHelper;

    private SQLiteDatabase db;

    public DBHelper(Context context) {
        super(context);
    }

    public static DBHelper getInstance(Context context) {
        if (context == null) {
            // With a null context the top activity is used; if that is also null while no instance
            // exists yet, getApplicationContext throws.
            context = ActivityUtils.getTopActivity();
        }
        if (dbHelper == null) {
            synchronized (DBHelper.class) {
                if (dbHelper == null) {
                    // Built from the application context, so the singleton keeps no activity
                    // alive; once it exists, later context arguments are ignored.
                    dbHelper = new DBHelper(context.getApplicationContext());
                }
            }
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        LogUtils.e("execSQL");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    public boolean insertHistoryOne(String tag, int scene) {
        if (TextUtils.isEmpty(tag)) {
            // A null or empty tag returns false without opening the database.
            return false;
        }
        db = getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("search_name", tag);
        values.put("search_scene", scene);
        // insert returns the new row id, or -1 on failure, so only a positive id counts as saved.
        return 0 < db.insert("tb_search_history", null, values) ? true : false;
    }

    public boolean deleteHistoryTag(int scene) {
        db = getInstance(context).getWritableDatabase();
        // True only when at least one row of that scene was removed.
        return db.delete("tb_search_history", "search_scene=?", new String[]{String.valueOf(scene)}) > 0;
    }

    public List<String> getAllSearchHistory(int scene) {
        List<String> taglist = new ArrayList<>();
        db = getInstance(context).getReadableDatabase();
        // Returns at most ten distinct names for the scene, highest _id first; limit 0,10 means
        // offset 0, count 10.
        String sql = "select distinct " + "search_name"
                + " from " + "tb_search_history" + " where search_scene"
                + "=" + scene + " order by " + " _id desc limit 0,10 ";
        LogUtils.i( "sql=" + sql);
        Cursor c = db.rawQuery(sql, null);
        if (c != null && c.getCount() >= 0) {
            c.moveToFirst();
            // With no rows isAfterLast is true at once, so an empty list is returned.
            while (!c.isAfterLast()) {
                String tag = c.getString(c.getColumnIndex("search_name"));
                taglist.add(tag);
                c.moveToNext();
            }
            c.close();
        } else {
            LogUtils.i("Error","count : null");
        }
        return taglist;
    }

}
