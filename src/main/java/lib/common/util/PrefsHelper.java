/*
 * Opens the package-named private preferences once per instance and offers string and int reads
 * and writes over them.
 */
package lib.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file named after the package.
 */
public class PrefsHelper {
    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as the empty string rather than null.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // commit blocks until the write is done. Its boolean result is not checked.
        prefs.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
