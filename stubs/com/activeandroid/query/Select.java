// Stand-in for ActiveAndroid's Select query: new Select().from(Type.class) starts a typed row query.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }
}
