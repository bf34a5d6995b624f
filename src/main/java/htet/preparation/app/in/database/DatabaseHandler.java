/*
 * Opens the SQLite file quiz.db through SQLiteOpenHelper and defines two tables: one row per
 * question, unique within a quiz day, and one summary row per quiz with its answer counts. The
 * column constants are shared with the wrapper, which builds its queries and content values from
 * them. Tables are built only when the file is first created, so a schema edit reaches existing
 * installs only after the version rises and onUpgrade rebuilds them.
 */
package htet.preparation.app.in.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DatabaseHandler class is to get database instance and bind the connection.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "quiz.db";

    /**
     * Raising this number makes the helper call onUpgrade on the next open, which discards every
     * stored question, user answer and quiz row.
     */
    private static final int DATABASE_VERSION = 1;

    /*If changes needed in the below table then try reading method of DBWrapper all changed in column name needs to update as per CONST specified here .*/

    public static final String QUESTION_TABLE = "questionTable";

    public static final String QUIZ_KEY_ID = "quizKeyId";

    public static final String QUES_ID = "qId";

    public static final String QUES_QUIZ_ID = "quizDayId";

    public static final String QUESTION = "question";

    public static final String OPTION1 = "option1";

    public static final String OPTION2 = "option2";

    public static final String OPTION3 = "option3";

    public static final String OPTION4 = "option4";

    public static final String QUES_ANS = "quesAns";

    public static final String USER_ANS = "userAns";

    private static final String QUS_KEY_ID = "quesKeyId";

    /**
     * The unique pair (quizDayId, qId) lets one question id recur across quiz days. A second
     * insert of the same pair with conflict replace deletes the old row and adds a new one, so its
     * userAns comes from the new values. Rows inserted without userAns get -1.
     */
    public static final String CREATE_QUES_TABLE = "CREATE TABLE " + QUESTION_TABLE + " ( " +
            QUS_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            QUES_ID + " INTEGER , " + QUES_QUIZ_ID + " INTEGER , " + QUESTION + " TEXT, " +
            OPTION1 + " TEXT, " + OPTION2 + " TEXT, " + OPTION3 + " TEXT, " +
            OPTION4 + " TEXT, " + QUES_ANS + " INTEGER, " + USER_ANS + " INTEGER DEFAULT -1, " +
            "unique(" + QUES_QUIZ_ID + "," + QUES_ID + ")" +
            ");";

    public static final String QUIZ_TABLE = "quizTable";

    public static final String QUIZ_ID = "quizId";

    public static final String TOTAL_QUES = "totalQues";

    public static final String TRIED_QUES = "triedQues";

    public static final String CORRECTLY_ANS = "correctlyAnswered";

    public static final String WRONG_ANS = "wronglyAnswered";

    public static final String QUIZ_TAG = "quizTag";

    public static final String QUIZ_TITLE = "quizTitle";

    public static final String CREATE_QUIZ_TABLE = "CREATE TABLE " + QUIZ_TABLE + " ( " +
            QUIZ_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            QUIZ_ID + " INTEGER UNIQUE, " +
            QUIZ_TAG + " TEXT, " + QUIZ_TITLE + " TEXT, " +
            TOTAL_QUES + " INTEGER, " + TRIED_QUES + " INTEGER, " +
            WRONG_ANS + " INTEGER, " + CORRECTLY_ANS + " INTEGER" + "); ";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_QUES_TABLE);
        db.execSQL(CREATE_QUIZ_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + QUESTION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + QUIZ_TABLE);
        onCreate(db);
    }
}
