package htet.preparation.app.in.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * This class is the base class for all the DB wrapper or DB access modules
 * It ensures that each model has base functionality like initialization, database access
 * for read write ops etc
 *
 */
public abstract class DbBaseModel implements DatabaseErrorHandler {

    /**
     * Constants for database access mode
     */
    protected static class DBMode {
        /**
         * These only need to be distinct; initHelper compares against them.
         */
        public static int MODE_READ = 10001;
        public static int MODE_WRITE = 10002;
    }

    /**
     * Instance of SQLite DB helper class
     */
    protected DatabaseHandler baseDBHelper;

    /**
     * Instance of Database on which Read Write Operation shall be executed
     */
    protected SQLiteDatabase database;

    /**
     * Constructor taking the SQLite DB helper used to open the database
     * on which queries would be executed
     *
     * @param dbHelper helper used to open the database
     */
    public DbBaseModel(DatabaseHandler dbHelper) {
        this.baseDBHelper = dbHelper;
    }

    /**
     * Method to initialize database along with base helper, to better sync with the
     * abstracted database Helper instance passed at the time of object creation
     *
     * @param mode read or write mode from DBMode
     * @throws SQLException
     */
    protected void initHelper(int mode) throws SQLException {
        // Any other mode leaves database unchanged, which is null on the first call.
        if (mode == DBMode.MODE_READ) {
            database = baseDBHelper.getReadableDatabase();
        } else if (mode == DBMode.MODE_WRITE) {
            database = baseDBHelper.getWritableDatabase();
        }
    }

    /**
     * Method to add data to passed table object
     * This method would be called by inheriting classes
     */
    protected long addData(String table, ContentValues values) {
        // database must already be set by initHelper. Returning 0 tells read-only apart from
        // insert, which returns -1 on failure.
        if (database.isReadOnly()) {
            return 0L;
        }
        return database.insert(table, null, values);
    }

    /**
     * Method to get data from passed table object, returning resultant cursor
     * This method would be called by inheriting classes
     */
    protected Cursor getData(String tableName, String[] columns) {
        // Null columns and selection return every row and column. The caller owns the cursor and
        // must close it.
        return database.query(tableName, columns, null, null, null, null, null);
    }

    /**
     * Placeholder for removing data older than passed days; it opens the database
     * if needed but deletes nothing.
     *
     * @param days age limit in days
     * @return always 0
     */
    protected int removeOldData(int days) {
        int noDeleted = 0;
        // Opens the writable database if needed, even though nothing is deleted.
        if (database == null) {
            database = baseDBHelper.getWritableDatabase();
        }
        return noDeleted;
    }

}
