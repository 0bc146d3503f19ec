// Stand-in for ActiveAndroid's From clause of a Select: where/orderBy, then execute or executeSingle.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From<T extends Model> {
    private final Class<T> type;
    private String where;
    private String[] args;
    private String orderBy;

    From(Class<T> type) {
        this.type = type;
    }

    /** Sets the SQL WHERE clause; each ? is bound to the matching arg (booleans as 1/0). */
    public From<T> where(String clause, Object... args) {
        this.where = clause;
        this.args = Args.toStrings(args);
        return this;
    }

    /** Sets the SQL ORDER BY clause, e.g. "Id DESC". */
    public From<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** All matching rows, in the given order. */
    public List<T> execute() {
        return query(null);
    }

    /** The first matching row, or null when none matches. */
    public T executeSingle() {
        List<T> rows = query("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<T> query(String limit) {
        TableInfo info = TableInfo.of(type);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = Cache.openDatabase().query(info.getName(), null, where, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                rows.add(info.read(type, cursor));
            }
        }
        return rows;
    }
}
