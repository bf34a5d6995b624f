/*
 * Typed puts and gets over one private preferences file, opened through the application context so
 * an instance holds no activity. Each put makes its own editor and calls apply, which updates the
 * in-memory values at once and writes the file in the background.
 */
package htet.preparation.app.in.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes over the app's one preferences file.
 */
public class SharedPrefUtil {

    private static final String PREFERENCES_FILE = "quiz_preferences";
    private final SharedPreferences preferences;

    public SharedPrefUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A key stored under another type makes the get throw ClassCastException instead of returning
     * the default.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
