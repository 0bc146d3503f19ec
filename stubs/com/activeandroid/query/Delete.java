// Stand-in for ActiveAndroid's Delete query: new Delete().from(Type.class)[.where(...)].execute().
package com.activeandroid.query;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

public final class Delete {
    public From from(Class<? extends Model> type) {
        return new From(type);
    }

    /** The table rows to delete: all of them unless where(...) narrows them. */
    public static final class From {
        private final Class<? extends Model> type;
        private String where;
        private String[] args;

        From(Class<? extends Model> type) {
            this.type = type;
        }

        /** Sets the SQL WHERE clause; each ? is bound to the matching arg (booleans as 1/0). */
        public From where(String clause, Object... args) {
            this.where = clause;
            this.args = Args.toStrings(args);
            return this;
        }

        public void execute() {
            Cache.openDatabase().delete(TableInfo.of(type).getName(), where, args);
        }
    }
}
