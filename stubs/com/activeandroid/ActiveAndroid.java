// Stand-in for ActiveAndroid's entry point: opens the SQLite database and creates one table per model class.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    /** Opens (creating or upgrading as needed) the configured database; a later call replaces the earlier one. */
    public static synchronized void initialize(Configuration configuration) {
        Cache.init(configuration.context, new Helper(configuration));
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final List<Class<? extends Model>> modelClasses;

        Helper(Configuration configuration) {
            super(configuration.context, configuration.databaseName, null, configuration.databaseVersion);
            modelClasses = configuration.modelClasses;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (Class<? extends Model> type : modelClasses) {
                db.execSQL(TableInfo.of(type).createSql());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (Class<? extends Model> type : modelClasses) {
                db.execSQL("DROP TABLE IF EXISTS \"" + TableInfo.of(type).getName() + "\"");
            }
            onCreate(db);
        }
    }
}
