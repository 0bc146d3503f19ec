// Stand-in for the Pushe push service: gives this install a stable random id kept in SharedPreferences.
package co.ronash.pushe;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class Pushe {
    private static final String PREFS = "pushe";
    private static final String KEY_ID = "pushe_id";

    private Pushe() {
    }

    /** Creates this install's id once; later calls keep it. showDialog is ignored. */
    public static synchronized void initialize(Context context, boolean showDialog) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_ID)) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString()).apply();
        }
    }

    public static boolean isPusheInitialized(Context context) {
        return getPusheId(context) != null;
    }

    /** This install's id, or null before initialize. */
    public static String getPusheId(Context context) {
        return prefs(context).getString(KEY_ID, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
