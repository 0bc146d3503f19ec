// Stand-in for ActiveAndroid's Model: base class of a table row, saved by its Id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    /** The row Id, or null until the first save (or load). */
    Long id;

    /** Inserts the row and sets its Id when it has none, otherwise updates the row with this Id. */
    public final void save() {
        TableInfo info = TableInfo.of(getClass());
        ContentValues values = info.toValues(this);
        SQLiteDatabase db = Cache.openDatabase();
        if (id == null) {
            long rowId = db.insertOrThrow(info.getName(), null, values);
            id = rowId;
        } else {
            db.update(info.getName(), values, "Id = ?", new String[]{String.valueOf(id)});
        }
    }
}
