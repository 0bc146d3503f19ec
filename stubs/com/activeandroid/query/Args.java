// Stand-in helper for ActiveAndroid's query arguments: turns where(...) args into bound SQL parameters.
package com.activeandroid.query;

final class Args {
    private Args() {
    }

    static String[] toStrings(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                throw new IllegalArgumentException("where() argument " + (i + 1) + " is null; use IS NULL in the clause");
            }
            strings[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return strings;
    }
}
