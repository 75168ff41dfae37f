/*
 * A single app-wide SQLite helper, built lazily. It also stores search terms by scene. Callers add
 * a term, clear one scene, or read the ten most recent distinct terms of a scene. Each method
 * fetches a database from the singleton and saves it in the shared field db.
 */
package com.brilelin.mallall.data.db;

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
     * volatile makes the double-checked locking in getInstance work, so no thread sees a
     * half-built helper.
     */
    private static volatile DBHelper dbHelper;
	private SQLiteDatabase db;

    public DBHelper(Context context) {
        super(context);
    }

    public static DBHelper getInstance(Context context) {
        // A null context falls back to the top activity. Only its application context is kept, so
        // no activity outlives its screen through the singleton.
        if (context == null)
            context = ActivityUtils.getTopActivity();
        if (dbHelper == null) {
            synchronized (DBHelper.class) {
                if (dbHelper == null) {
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

    public boolean insertHistoryOne(String search_name, int search_scene) {
        if (TextUtils.isEmpty(search_name)) return false;
        // Goes through the singleton rather than this and overwrites the shared db field.
        db = getInstance(context).getWritableDatabase();
        ContentValues value;
        value = new ContentValues();
        value.put(DbConfig.TB_SEARCH.SEARCH_NAME, search_name);
        value.put(DbConfig.TB_SEARCH.SEARCH_SCENE, search_scene);

        // insert returns the new row id, or -1 on failure, so only a positive id counts as
        // success.
        return 0 < db.insert(DbConfig.TABLE_SEARCH, null, value);
    }

	public boolean deleteHistoryTag( int search_scene ) {
		db = getInstance(context).getWritableDatabase();
		// The scene is bound as a "?" argument. The result is true only when at least one row was
		// deleted.
		int effect = db.delete(DbConfig.TABLE_SEARCH, DbConfig.TB_SEARCH.SEARCH_SCENE+"=?", new String[] {String.valueOf(search_scene)});
		return effect>0;
	}

    public List<String> getAllSearchHistory(int search_scene) {
        List<String> list = new ArrayList<>();
        db = getInstance(context).getReadableDatabase();
        // The scene int is joined straight into the SQL text. "limit 0,10" means offset 0 and at
        // most 10 rows, newest _id first.
        String sql = "select distinct " + DbConfig.TB_SEARCH.SEARCH_NAME + " from " + DbConfig.TABLE_SEARCH +
                " where " + DbConfig.TB_SEARCH.SEARCH_SCENE + "=" + search_scene +
				" order by  _id desc limit 0,10 ";
		LogUtils.i("sql="+sql);

		Cursor cursor = db.rawQuery(sql, null);

        if (cursor == null || cursor.getCount() < 0) {
            LogUtils.i("Error", "count : null");
            return list;
        }
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String name = cursor.getString(
                    cursor.getColumnIndex(DbConfig.TB_SEARCH.SEARCH_NAME));
            list.add(name);
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

}
