/*
 * A LibDBHelper subclass that only passes the Context to its superclass constructor.
 */
package com.brilelin.tokersold.db;

import android.content.Context;

import com.brilelin.frame.db.LibDBHelper;

public class DBHelper extends LibDBHelper {
    public DBHelper(Context context) {
        super(context);
    }
}
