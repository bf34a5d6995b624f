/*
 * Holds shared constant strings, chiefly the preference keys that SharedPrefWrapper reads and
 * writes.
 */
package htet.preparation.app.in.util;

public class Constants {

    public static final String YB_DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    /**
     * Renaming any of these keys orphans values already saved under the old name, and readers then
     * fall back to their defaults.
     */
    public static class PREFERENCES {
        public static final String IS_USER_RATED_APP = "isUserRated";
        public static final String LOCALE_LANGUAGE_CODE = "languageCode";
        public static final String NUMBER_OF_SESSEIONS = "numberOfSession";
        public static final String TIME_BETWEEN_QUESTION_SWITCH = "timeBtnQuesSwitch";
        public static final String TOTAL_QUESTIONS = "totalQuestions";

    }
}
