/*
 * Reads and writes single values in the private preferences file "syridor_settings", opening it on
 * every call. Writes use apply, so the in-memory value changes at once and a following read sees
 * it while the disk write happens in the background.
 */
package com.syridor.syridor.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in the app's shared preferences. Missing keys read as false or null.
 */
public class SettingsService {
    private static SharedPreferences preferences(Context context) {
        // Changing this file name would leave every value stored earlier unreachable.
        return context.getSharedPreferences("syridor_settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never written reads as false.
        return preferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key that was never written reads as null, so callers must check before using the
        // result.
        return preferences(context).getString(key, null);
    }

    public static void setString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
