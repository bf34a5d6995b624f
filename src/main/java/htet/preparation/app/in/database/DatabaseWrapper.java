package htet.preparation.app.in.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import htet.preparation.app.in.quiz.Question;
import htet.preparation.app.in.quiz.Quiz;
import htet.preparation.app.in.quiz.listeners.DbDataAddedListener;
import htet.preparation.app.in.util.Logger;
import htet.preparation.app.in.util.SharedPrefWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the central class through which all DB query shall pass.
 */

public class DatabaseWrapper extends DbBaseModel {
    private static final String TAG = "DatabaseWrapper";
    /**
     * Single shared instance, set only by init.
     */
    private static volatile DatabaseWrapper databaseWrapper;
    private DatabaseHandler databaseHelper;
    private DbDataAddedListener dbDataAddedListener;

    /**
     * Opens the writable database immediately, so construction does disk I/O on the calling
     * thread.
     */
    public DatabaseWrapper(DatabaseHandler databaseHandler) {
        super(databaseHandler);
        databaseHelper = databaseHandler;
        initHelper(DBMode.MODE_WRITE);
    }

    /**
     * Initializing the database before using it.
     *
     * @param context context to get database for preface read.
     */
    public static void init(Context context) {
        // Checked again inside the lock so that two threads racing through init create only one
        // instance.
        if (databaseWrapper == null) {
            synchronized (DatabaseWrapper.class) {
                if (databaseWrapper == null) {
                    // The application context keeps the helper from holding on to an Activity.
                    DatabaseHandler databaseHandler = new DatabaseHandler(context.getApplicationContext());
                    databaseWrapper = new DatabaseWrapper(databaseHandler);
                }
            }
        }
    }

    /**
     * To get current instance of database to perform operations.
     *
     * @return instance created by init, or null before init is called.
     */
    public static DatabaseWrapper getInstance() {
        return databaseWrapper;
    }

    @Override
    protected void initHelper(int mode) throws SQLException {
        if (mode == DbBaseModel.DBMode.MODE_READ) {
            database = baseDBHelper.getReadableDatabase();
        } else if (mode == DbBaseModel.DBMode.MODE_WRITE) {
            database = baseDBHelper.getWritableDatabase();
        }
    }

    /**
     * Add list of Question into the database
     *
     * @param questions list of question to add in the database.
     */
    public void addQuizQuestionListData(List<Question> questions) {
        // Each insert commits on its own, and the listener fires once after the whole list rather
        // than after each row.
        for (Question question : questions) {
            addQuizQuestionData(question);
        }
        if (dbDataAddedListener != null) {
            dbDataAddedListener.onDataAdded();
        }
    }

    /**
     * Add question data to database.
     *
     * @param question question with its data
     */
    public void addQuizQuestionData(Question question) {
        ContentValues values = getContentValuesForQuiz(question);
        // With CONFLICT_REPLACE, a row with the same quiz id and question id is deleted and
        // inserted again, so the user answer carried by the question overwrites the stored one.
        long rowID = databaseHelper.getWritableDatabase().insertWithOnConflict(
                DatabaseHandler.QUESTION_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowID != -1L) {
            SharedPrefWrapper.storeTotalQuestions((int) DatabaseUtils.queryNumEntries(
                    databaseHelper.getWritableDatabase(), DatabaseHandler.QUESTION_TABLE));
        }
    }

    /**
     * Method to get Quiz detail for quiz id.
     *
     * @param quizID to get quiz object
     * @return quiz for quiz ID
     */
    public Quiz getQuizInfo(int quizID) {
        Quiz quiz = new Quiz();
        if (database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        // quizID is an int, so concatenating it needs no quoting.
        Cursor c = database.query(DatabaseHandler.QUIZ_TABLE, null, DatabaseHandler.QUIZ_ID + " = " + quizID, null,
                null, null, DatabaseHandler.QUIZ_ID + " DESC");
        if (c != null) {
            // When no row matches, the cursor stays before the first row. The first read then
            // throws CursorIndexOutOfBoundsException inside getQuizFromCursor, and a default Quiz
            // is returned.
            c.moveToFirst();
            quiz = getQuizFromCursor(c);
            c.close();
        }
        return quiz;
    }

    /**
     * Method to generate content values for question.
     *
     * @param question passed to upload in the DB
     * @return content values for the question
     */
    private ContentValues getContentValuesForQuiz(Question question) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHandler.QUESTION, question.getQues());
        contentValues.put(DatabaseHandler.OPTION1, question.getFirst());
        contentValues.put(DatabaseHandler.OPTION2, question.getSecond());
        contentValues.put(DatabaseHandler.OPTION3, question.getThird());
        contentValues.put(DatabaseHandler.OPTION4, question.getFourth());
        contentValues.put(DatabaseHandler.QUES_ANS, question.getAnswer());
        contentValues.put(DatabaseHandler.USER_ANS, question.getUserAnswer());
        // These two values form the unique key that decides replacement.
        contentValues.put(DatabaseHandler.QUES_ID, question.getqId());
        contentValues.put(DatabaseHandler.QUES_QUIZ_ID, question.getqDayId());
        return contentValues;
    }

    /**
     * Method to get Questions List
     *
     * @param quizId quiz day whose questions are read
     * @return List of Questions for that day
     */
    public List<Question> getQuestionList(int quizId) {
        List<Question> questionList = new ArrayList<>();
        if (database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        Cursor c = database.query(DatabaseHandler.QUESTION_TABLE, null, DatabaseHandler.QUES_QUIZ_ID + " = " + quizId, null,
                null, null, null);
        // On an empty result isAfterLast is already true, so an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            questionList.add(getQuestionFromCursor(c));
            c.moveToNext();
        }
        c.close();
        return questionList;
    }

    /**
     * Method to be used to update user answer for question.
     *
     * @param quizId  Quiz day that holds the question
     * @param qId     Question Id to update answer
     * @param userAns Answer from user choice
     */
    public void updateUserAns(int quizId, int qId, int userAns) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHandler.USER_ANS, userAns);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.update(DatabaseHandler.QUESTION_TABLE, values, DatabaseHandler.QUES_QUIZ_ID + " = ? AND " + DatabaseHandler.QUES_ID + " = ?",
                new String[]{String.valueOf(quizId), String.valueOf(qId)});
    }

    /**
     * Method to get question from cursor. It is using in case of getting questions list using cursor.
     *
     * @param cursor to get question using column name
     * @return Actual quiz question
     */
    private Question getQuestionFromCursor(Cursor cursor) {
        Question question = new Question();
        // getColumnIndex gives -1 for an unknown name, so these names must match the
        // DatabaseHandler constants.
        question.setQues(cursor.getString(cursor.getColumnIndex(DatabaseHandler.QUESTION)));
        question.setFirst(cursor.getString(cursor.getColumnIndex(DatabaseHandler.OPTION1)));
        question.setSecond(cursor.getString(cursor.getColumnIndex(DatabaseHandler.OPTION2)));
        question.setThird(cursor.getString(cursor.getColumnIndex(DatabaseHandler.OPTION3)));
        question.setFourth(cursor.getString(cursor.getColumnIndex(DatabaseHandler.OPTION4)));
        question.setqId(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.QUES_ID)));
        question.setqDayId(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.QUES_QUIZ_ID)));
        question.setAnswer(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.QUES_ANS)));
        question.setUserAnswer(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.USER_ANS)));
        return question;
    }

    /**
     * Method to add quiz info in the database. If that quiz is already present then old data will be replaced
     *
     * @param quiz quiz info to be added
     */
    public void addQuizInDb(Quiz quiz) {
        ContentValues values = getContentValuesForQuizDetails(quiz);
        // REPLACE writes a whole new row, so columns missing from the values become NULL instead
        // of keeping their old content.
        databaseHelper.getWritableDatabase().insertWithOnConflict(DatabaseHandler.QUIZ_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Method to get content value for quiz details.
     *
     * @param quiz details of quiz.
     * @return content value for quiz details
     */
    private ContentValues getContentValuesForQuizDetails(Quiz quiz) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHandler.QUIZ_ID, quiz.getId());
        // An empty tag or title is left out, so it ends up NULL in the stored row. See
        // addQuizInDb.
        if (!TextUtils.isEmpty(quiz.getTag())) {
            contentValues.put(DatabaseHandler.QUIZ_TAG, quiz.getTag());
        }
        if (!TextUtils.isEmpty(quiz.getTitle())) {
            contentValues.put(DatabaseHandler.QUIZ_TITLE, quiz.getTitle());
        }
        contentValues.put(DatabaseHandler.TOTAL_QUES, quiz.getTotalQuestion());
        contentValues.put(DatabaseHandler.TRIED_QUES, quiz.getTotalQuestionTried());
        contentValues.put(DatabaseHandler.CORRECTLY_ANS, quiz.getCorrectlySolvedQuestions());
        contentValues.put(DatabaseHandler.WRONG_ANS, quiz.getWrongSolvedQuestion());
        return contentValues;
    }

    /**
     * Method to get information for all quiz in the database with the given tag.
     *
     * @return list of Quiz
     */
    public List<Quiz> getAllQuiz(String quizTag) {
        List<Quiz> quizList = new ArrayList<>();
        if (database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        // "= ?" never matches a NULL tag, so quizzes stored without a tag never appear here.
        Cursor c = database.query(DatabaseHandler.QUIZ_TABLE,
                null, DatabaseHandler.QUIZ_TAG + "=?", new String[]{quizTag},
                null, null, DatabaseHandler.QUIZ_ID + " DESC");
        c.moveToFirst();
        while (!c.isAfterLast()) {
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column. Such a
            // row is logged and skipped, and the loop goes on.
            try {
                quizList.add(getQuizFromCursor(c));
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, e.getMessage());
            }
            c.moveToNext();
        }
        c.close();
        return quizList;
    }

    /**
     * To get information of the quiz from cursor object
     *
     * @param c cursor object for one quiz info
     * @return Quiz object
     */
    private Quiz getQuizFromCursor(Cursor c) {
        Quiz quiz = new Quiz();
        try {
            // Any IllegalArgumentException from a missing column is not caught here and reaches
            // the caller.
            quiz.setId(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.QUIZ_ID)));
            quiz.setTitle(c.getString(c.getColumnIndexOrThrow(DatabaseHandler.QUIZ_TITLE)));
            quiz.setTotalQuestion(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.TOTAL_QUES)));
            quiz.setTotalQuestionTried(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.TRIED_QUES)));
            quiz.setCorrectlySolvedQuestions(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.CORRECTLY_ANS)));
            quiz.setWrongSolvedQuestion(c.getInt(c.getColumnIndexOrThrow(DatabaseHandler.WRONG_ANS)));
            quiz.setTag(c.getString(c.getColumnIndexOrThrow(DatabaseHandler.QUIZ_TAG)));
        } catch (CursorIndexOutOfBoundsException e) {
            Logger.error(TAG, e.getMessage());
        }
        return quiz;
    }

    /**
     * Callback for database corruption; nothing is done here.
     *
     * @param dbObj The database object that is corrupted.
     */
    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
    }

    public void setDbListener(DbDataAddedListener dbListener) {
        this.dbDataAddedListener = dbListener;
    }


    /**
     * To check whether quiz details is present in local db or not.
     *
     * @param quizId to check that quiz details is in db
     * @return true if quiz is present other wise false
     */
    public boolean isQuizExits(int quizId) {
        if (database == null) {
            database = databaseHelper.getWritableDatabase();
        }
        Cursor c = database.query(DatabaseHandler.QUIZ_TABLE,
                null, DatabaseHandler.QUIZ_ID + " = " + quizId, null,
                null, null, null);
        // QUIZ_ID is unique, so the count is 0 or 1.
        boolean exists = !(c == null || c.getCount() <= 0);
        if (c != null) {
            c.close();
        }
        return exists;
    }


}
