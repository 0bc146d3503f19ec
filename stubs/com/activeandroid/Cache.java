// Stand-in for ActiveAndroid's Cache: holds the application Context and the open database.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class Cache {
    private static Context context;
    private static SQLiteOpenHelper helper;

    private Cache() {
    }

    /** The application Context given to ActiveAndroid.initialize, or null before it. */
    public static synchronized Context getContext() {
        return context;
    }

    /** Internal: the writable database; throws IllegalStateException before ActiveAndroid.initialize. */
    public static synchronized SQLiteDatabase openDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize has not been called");
        }
        return helper.getWritableDatabase();
    }

    static synchronized void init(Context appContext, SQLiteOpenHelper openHelper) {
        if (helper != null) {
            helper.close();
        }
        context = appContext;
        helper = openHelper;
    }
}
