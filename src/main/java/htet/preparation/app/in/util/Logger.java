/*
 * Static logging helpers that wrap android.util.Log. Every method first checks its level's enabled
 * flag and then drops messages whose tag or text is null or empty. All four is*Enabled methods
 * return false as written, so no call here reaches Log.
 */
package htet.preparation.app.in.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    private static final int logLevel = 7;

    /**
     * The enabled checks are constants rather than settings, so turning a level on means changing
     * the matching method.
     */
    public static boolean isDebugEnabled() {
        return false;
    }

    public static boolean isInfoEnabled() {
        return false;
    }

    public static boolean isWarnEnabled() {
        return false;
    }

    public static boolean isErrorEnabled() {
        return false;
    }

    /**
     * The exception argument is not passed on; this overload forwards only the category and
     * message to the two-argument debug.
     */
    public static void debug(String category, String message,
                             Exception ex) {
        if (isDebugEnabled()) {
            // TextUtils.isEmpty treats null the same as an empty string, so a null tag or message
            // is silently skipped.
            if (TextUtils.isEmpty(category) || TextUtils.isEmpty(message))
                return;
            else
                Logger.debug(category, message);
        }
    }

    public static void debug(String category, String message) {
        if (isDebugEnabled()) {
            if (TextUtils.isEmpty(category) || TextUtils.isEmpty(message))
                return;
            else
                Log.d(category, message);
        }
    }

    public static void info(String category, String message) {
        if (isInfoEnabled()) {
            if (TextUtils.isEmpty(category) || TextUtils.isEmpty(message))
                return;
            else
                Log.i(category, message);
        }
    }

    public static void warn(String category, String message) {
        if (isWarnEnabled()) {
            if (TextUtils.isEmpty(category) || TextUtils.isEmpty(message))
                return;
            else
                Log.w(category, message);
        }
    }

    public static void warn(String category, String message, Throwable throwable) {
        if (isWarnEnabled()) {
            if (TextUtils.isEmpty(category) || TextUtils.isEmpty(message))
                return;
            else
                Log.w(category, message, throwable);
        }
    }

    /**
     * The StringBuffer is converted to a String before delegating, so the enabled and empty checks
     * run again inside the String overload.
     */
    public static void warn(String category, StringBuffer message, Throwable throwable) {
        if (isWarnEnabled()) {
            if (TextUtils.isEmpty(category) || TextUtils.isEmpty(message))
                return;
            else
                Logger.warn(category, message.toString(), throwable);
        }
    }

    public static void error(final String tag, final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // The same drop rules as the other levels apply, so Logger.error(TAG, ex.getMessage())
        // logs nothing when the exception has no message.
        if (isErrorEnabled()) {
            if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message))
                return;
            else
                Log.e(tag, message);
        }

    }
}
