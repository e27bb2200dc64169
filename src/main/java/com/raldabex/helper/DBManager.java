/*
 * Manages a prebuilt SQLite dictionary that is copied from the app's assets to the app's database
 * path, and runs its queries: look up one word by rowid, load all words, prefix search, and read
 * or change favorites and history rows. getInstance creates a new manager and a new static helper
 * whenever the manager, its open database or the helper is missing; it opens the database only if
 * the file already opens read-only. createDataBase decides from a version kept in shared
 * preferences whether to copy the asset over the file. Each query method catches its own
 * exceptions and returns false, zero, null or an empty list. This includes the case where mSqlDb
 * was never opened.
 */
package com.raldabex.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.raldabex.eudictionary.Constants;
import com.raldabex.eudictionary.Global;
import com.raldabex.model.Record;
import com.raldabex.sharedPreference.SharedPref;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DBManager {
    /**
     * Used both as the asset file name and as the database file name, so copyDataBase copies the
     * asset onto the file that the helper opens.
     */
    public static final String DATABASE_NAME = "a_dictionary";

    public static final String TBL_RECORD = "a_Group";
    /**
     * SQLite's implicit rowid of the word table, which getDayWord matches against the random
     * index.
     */
    public static final String FLD_ID= "rowid";
    public static final String FLD_WORD = "word";
    public static final String FLD_MEANING = "meaning";
    public static final String TBL_FAVORITES = "favorites";
    public static final String TBL_HISTORY = "history";
    public static final String FLD_IS_URDU = "is_urdu";
    public static final String FLD_WORD_ID = "word_id";
    public static final String FLD_URDU_WORD = "urdu_word";
    public static final String FLD_ENG_WORD = "eng_word";
    /**
     * Key column of the favorites and history tables; getAllFavHisRecords sorts by it in
     * descending order.
     */
    public static final String FLD_ID_FH = "_id";
    /**
     * Passed to the helper and compared with the version saved in preferences by createDataBase.
     */
    public static final int DATABASE_VERSION = 2;
    /**
     * Used as the saved version when preferences hold no "db_version" value yet.
     */
    public static final int DEFAULT_DATABASE_VERSION = 1;

    /**
     * Shared by every manager; each new DBManager replaces it and close sets it to null, which
     * makes the next getInstance build a fresh manager.
     */
    public static DatabaseHelper sDBHELPER;
    public SQLiteDatabase mSqlDb;

    @SuppressLint("StaticFieldLeak")
    public static DBManager mDbManager;

    /**
     * Returns true only if the database file exists and opens read-only. A missing or unreadable
     * file throws SQLiteException, which is printed here, and the method then returns false.
     */
    public static boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try{
            String myPath = Global.sInstance.getDatabasePath(DATABASE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch(SQLiteException e){
            e.printStackTrace();
        }

        if(checkDB != null) checkDB.close();

        return checkDB != null;
    }

    /**
     * Overwrites the database file with the asset's bytes in 1024-byte chunks. The loop ends when
     * read returns -1 at the end of the stream.
     */
    private void copyDataBase() throws IOException {

        String outFileName = Global.sInstance.getDatabasePath(DATABASE_NAME).getPath();
        // Both streams are closed on every path, an error while copying included.
        try (InputStream inputStream = Global.sInstance.getAssets().open(DATABASE_NAME);
             FileOutputStream fileOutputStream = new FileOutputStream(outFileName)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
            fileOutputStream.flush();
        }
    }

    public static DBManager getInstance() {
        // After close() the static helper is null, so the next call rebuilds the manager even if
        // mDbManager still exists.
        if(mDbManager == null || mDbManager.mSqlDb == null || sDBHELPER == null) {
            mDbManager = new DBManager(Global.sInstance);
            // If the file cannot be opened, mSqlDb stays null, so the next getInstance call tries
            // again.
            if(checkDataBase())
                mDbManager.mSqlDb = sDBHELPER.getWritableDatabase();
        }
        return mDbManager;
    }

    public DBManager(Context context) {
        sDBHELPER = new DatabaseHelper(context);
    }

    /**
     * Returns true when at least one favorites row has this word_id. The id is a long, so the
     * concatenated where clause holds only digits.
     */
    public boolean checkIsFavorite(long id) {
        Cursor cursor;
        boolean isFav = false;
        try {
            cursor = mSqlDb.query(TBL_FAVORITES, new String[]{FLD_WORD_ID},
                    FLD_WORD_ID + "=" + id, null, null, null, null, null);

            if (cursor != null) {
                isFav = cursor.moveToFirst();
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isFav;
    }

    /**
     * Closes the helper together with its databases and nulls the static helper, then asks SQLite
     * to release memory it does not need.
     */
    public void close() {
        try {
            if(sDBHELPER != null)
                sDBHELPER.close();
            sDBHELPER = null;
            SQLiteDatabase.releaseMemory();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trace with DATABASE_VERSION 2: on first run there is no file, so it copies and saves
     * db_version 3. On later runs the file exists and 2 >= 3 is false, so nothing is copied. A
     * saved value of 1 or 2 with an existing file causes the copy again.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();
        int dbVersion = SharedPref.getInstance().getIntPref("db_version", DEFAULT_DATABASE_VERSION);
        boolean isNewDbVersionAvailable = false;
        if(dbExist){
            if(DATABASE_VERSION >= dbVersion) {
                isNewDbVersionAvailable = true;
            }
        }else {
            isNewDbVersionAvailable = true;
        }
        if(isNewDbVersionAvailable){
            // Opening through the helper creates the database directory and an empty file if they
            // are missing. The close that follows releases them before the asset is copied over
            // them. It also nulls sDBHELPER, so the next getInstance reopens the copied file.
            sDBHELPER.getReadableDatabase();
            close();

            copyDataBase();
            SharedPref.getInstance().savePref("db_version",DATABASE_VERSION+1);
        }
    }

    /**
     * Returns false both on error and when the history table was already empty, because only a
     * positive deleted-row count counts as success.
     */
    public boolean deleteAllHistoryRecords(){
        boolean deleted = false;

        try {
            int delete = mSqlDb.delete(TBL_HISTORY, null, null);
            if (delete > 0) {
                deleted = true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }

    /**
     * Returns true only if at least one favorites row with this word_id was removed.
     */
    public boolean deleteFavoriteRecord(long id){
        boolean deleted = false;

        try {
            int delete = mSqlDb.delete(TBL_FAVORITES, FLD_WORD_ID + "="+id, null);
            if (delete > 0) {
                deleted = true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }

    /**
     * The table name is passed through unchanged, so it must be one with the five listed columns,
     * such as favorites or history. Rows come back with the highest _id first.
     */
    public ArrayList<Record> getAllFavHisRecords(String tbl) {
        ArrayList<Record> records = new ArrayList<>();

        try {
            Cursor cursor = mSqlDb.query(tbl, new String[]{
                            FLD_ID_FH, FLD_WORD_ID, FLD_URDU_WORD, FLD_ENG_WORD, FLD_IS_URDU}, null,
                    null, null, null, FLD_ID_FH+" "+"DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        @SuppressLint("Range") int wordId = cursor.getInt(cursor.getColumnIndex(FLD_WORD_ID));
                        @SuppressLint("Range") String urdu = cursor.getString(cursor.getColumnIndex(FLD_URDU_WORD));
                        @SuppressLint("Range") String eng = cursor.getString(cursor.getColumnIndex(FLD_ENG_WORD));
                        @SuppressLint("Range") int isUrdu = cursor.getInt(cursor.getColumnIndex(FLD_IS_URDU));
                        Record record = new Record(wordId, isUrdu, urdu, eng);
                        records.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * Fills the shared Constants.wordsArr instead of returning a list. It is cleared first, so
     * after an error it is left empty or only partly filled.
     */
    public void getAllWords() {
        try {
            Constants.wordsArr.clear();
            Cursor cursor = mSqlDb.query(TBL_RECORD, new String[]{FLD_ID, FLD_WORD, FLD_MEANING},
                    null, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Record record;
                        @SuppressLint("Range") int wordId = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                        @SuppressLint("Range") String word = cursor.getString(cursor.getColumnIndex(FLD_WORD));
                        @SuppressLint("Range") String meaning = cursor.getString(cursor.getColumnIndex(FLD_MEANING));
                        record = new Record(wordId, word, meaning);
                        Constants.wordsArr.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no row has this rowid, as well as on any error.
     */
    public Record getDayWord(int rand) {
        Cursor cursor;
        Record record = null;
        try {
            cursor = mSqlDb.query(TBL_RECORD, new String[]{FLD_ID, FLD_WORD, FLD_MEANING},
                    FLD_ID + "=" + rand, null, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    @SuppressLint("Range") int wordId = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                    @SuppressLint("Range") String word = cursor.getString(cursor.getColumnIndex(FLD_WORD));
                    @SuppressLint("Range") String meaning = cursor.getString(cursor.getColumnIndex(FLD_MEANING));
                    record = new Record(wordId, word, meaning);
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * The first argument is placed into the SQL as the column compared in WHERE, so it must be a
     * real column name. A search of "ab" becomes the pattern "ab%", a prefix match. A % or _
     * inside the search text still acts as a wildcard.
     */
    public ArrayList<Record> getThesaurus(String tbleName, String search) {
        ArrayList<Record> records = new ArrayList<>();
        try {
            // the search text is bound as an argument so quotes in it cannot break the query
            String query = "SELECT "+FLD_ID+","+FLD_WORD+","+FLD_MEANING+" FROM " + TBL_RECORD + " WHERE " +
                    tbleName + " like ?";
            Cursor cursor = mSqlDb.rawQuery(query, new String[]{search + "%"});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Record record;
                        @SuppressLint("Range") int wordId = cursor.getInt(cursor.getColumnIndex(FLD_ID));
                        @SuppressLint("Range") String word = cursor.getString(cursor.getColumnIndex(FLD_WORD));
                        @SuppressLint("Range") String meaning = cursor.getString(cursor.getColumnIndex(FLD_MEANING));
                        record = new Record(wordId, word, meaning);
                        records.add(record);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * Tries an update first and inserts only if no row matched; col is the insert's null-column
     * argument. The result mixes two meanings. For example, if one row is updated it returns 1. If
     * no row matches and the insert gets rowid 57, it returns 57. A failed insert returns -1.
     */
    public int updateOrInsert(String tbl, String col, ContentValues cv, String whereClause, String[] whereArgs) {
        int update = 0;
        try {
            update = mSqlDb.update(tbl, cv, whereClause, whereArgs);
            if (update == 0) {
                update = (int) mSqlDb.insert(tbl, col, cv);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return update;
    }

    /**
     * onCreate and onUpgrade are empty, so the helper never creates or alters tables. The schema
     * and data come only from the copied asset.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {

        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // Runs on every open and turns off write-ahead logging, so writes go to the main
            // database file rather than to a separate log file.
            db.disableWriteAheadLogging();
        }
    }
}
