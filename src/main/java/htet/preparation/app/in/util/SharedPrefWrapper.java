/*
 * Keeps a single static SharedPrefWrapper on top of SharedPrefUtil and exposes typed getters and
 * setters for each key in Constants.PREFERENCES. init must run before any other static method,
 * because all of them call through the sharedPrefWrapper field.
 */
package htet.preparation.app.in.util;

import android.content.Context;

public class SharedPrefWrapper extends SharedPrefUtil {

    private static SharedPrefWrapper sharedPrefWrapper;

    private SharedPrefWrapper(Context context) {
        super(context);
    }

    /**
     * Only the first call creates the instance; later calls, even with a different Context, are
     * ignored.
     */
    public static void init(Context context) {
        if (sharedPrefWrapper == null)
            sharedPrefWrapper = new SharedPrefWrapper(context);
    }

    public static void setLocaleLangugaeCode(String languageCode) {
        sharedPrefWrapper.put(Constants.PREFERENCES.LOCALE_LANGUAGE_CODE, languageCode);
    }

    public static String getLocaleLanguageCode() {
        // Falls back to "en" when no language code has been stored.
        return sharedPrefWrapper.getString(Constants.PREFERENCES.LOCALE_LANGUAGE_CODE, "en");
    }

    /**
     * The result is true whenever the int stored under versionKey is 0 or absent; either way the
     * session counter goes up by one on every call.
     */
    public static boolean isAppFirstTimeOpenedAndIncreaseNumberOfSession(String versionKey) {
        boolean isFirstTime = false;
        int versionCode = sharedPrefWrapper.getInt(versionKey, 0);
        if (versionCode == 0) {
            isFirstTime = true;
        }
        increaseNumberOfSessions(versionKey);
        return isFirstTime;
    }

    private static void increaseNumberOfSessions(String versionKey) {
        // The count is read, incremented and written back, so two calls raise a stored 3 to 5.
        int sessions = sharedPrefWrapper.getInt(Constants.PREFERENCES.NUMBER_OF_SESSEIONS, 0);
        sharedPrefWrapper.put(Constants.PREFERENCES.NUMBER_OF_SESSEIONS, sessions + 1);
    }

    public static int getNumberOfSessions() {
        return sharedPrefWrapper.getInt(Constants.PREFERENCES.NUMBER_OF_SESSEIONS, 0);
    }

    public static boolean getUserAlreadyRated() {
        // Any stored value of 1 or more counts as rated, and the default of 0 means not rated.
        return sharedPrefWrapper.getInt(Constants.PREFERENCES.IS_USER_RATED_APP, 0) >= 1;
    }

    public static void setUserRated() {
        sharedPrefWrapper.put(Constants.PREFERENCES.IS_USER_RATED_APP, 1);
    }

    /**
     * Default is 2 sec = 2000 ms
     */
    public static long getTimeBetweenQuestionSwitch() {
        return sharedPrefWrapper.getLong(Constants.PREFERENCES.TIME_BETWEEN_QUESTION_SWITCH, 2000);
    }

    public static void storeTimeBetweenQuestionSwitch(long timeInMillis) {
        sharedPrefWrapper.put(Constants.PREFERENCES.TIME_BETWEEN_QUESTION_SWITCH, timeInMillis);
    }

    public static void storeTotalQuestions(int questionTableSize) {
        sharedPrefWrapper.put(Constants.PREFERENCES.TOTAL_QUESTIONS, questionTableSize);
    }

    public static int getTotalQuestion() {
        // Returns 0 until storeTotalQuestions has saved a table size.
        return sharedPrefWrapper.getInt(Constants.PREFERENCES.TOTAL_QUESTIONS, 0);
    }
}
