package com.cyneno.horror_pack.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyneno.horror_pack.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Database interaction helper class to interact in the file
 */


public class DataBaseHelper extends SQLiteOpenHelper {

    private static ToastsDaoI jokesDAO ;
    private static DataBaseHelper db ;

    /**
     * Raising this makes onUpgrade run on stored files of a lower version, and it adds timeToRead
     * without checking, so those files must not have the column yet.
     */
    private static int db_version=3;

    private final Context myContext;
    private SQLiteDatabase myDataBase;


    private  final String ADD_TIME_TO_READ_COLUMN="alter table articles add column timeToRead integer;";
    /**
     * Words are counted as spaces plus one, then integer-divided by 220. For example, 660 words
     * gives 3 and 219 words gives 0.
     */
    private final String SET_TIME_TO_READ_COLUMN="update articles set timeToRead=(select (SUM(LENGTH(text) - LENGTH(REPLACE(text, ' ', '')) + 1))/220  from articles M where M._id=articles._id) where exists(Select _id from articles D where D._id=articles._id);";

    /**
     * Lifts the zero that the integer division gives texts under 220 words, so no article shows a
     * time of zero.
     */
    private final String SET_MIN_TIME_TO_READ="update articles set timeToRead=1 where timeToRead=0;";



    public DataBaseHelper(Context context) {
        super(context, Constants.DB_NAME, null, db_version);
        this.myContext = context;
    }

    /**
     * Returns a writable database from the single shared helper instance
     */
    public static SQLiteDatabase getSqlLiteConnection(Context context)
    {
        // One helper is shared, and the context from the first call is kept for every later call.
        if(db==null)
        {
            db = new DataBaseHelper(context);
        }
        return db.getWritableDatabase();

    }

    /**
     * Returns an instance of Dao, with implementation of jokes and anecdotes
     */
    public static ToastsDaoI getJokesDAO()
    {
        if(jokesDAO==null)
        {
            jokesDAO=new ToastsDaoImpl();
        }
        return jokesDAO;
    }

    /**
     * Nothing to create, the database comes prepared
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The order matters: the column must exist before it is filled, and the minimum is applied
        // after the division.
        db.execSQL(ADD_TIME_TO_READ_COLUMN);
            db.execSQL(SET_TIME_TO_READ_COLUMN);
            db.execSQL(SET_MIN_TIME_TO_READ);
    }

    public boolean createDataBase() {

        boolean dbExist = checkDataBase();
        // Opening a writable database makes the helper create the file. The return value reports
        // whether a full-size file was already present.
        if(!dbExist)
            {
                this.getWritableDatabase();
                this.close();
            }
         return dbExist;
    }

    /**
     * checks for data base existance and that the file has at least the expected size; otherwise returns false
     */
    private boolean checkDataBase() {
        File databasePath = new File(Constants.DB_PATH + Constants.DB_NAME);
        if(databasePath.exists())
        {
            long currentCapacity = databasePath.length();
            // A file smaller than DB_SIZE bytes counts as absent, so a partial file is reported
            // as missing.
            if(currentCapacity<Constants.DB_SIZE)
            {
                return false;
            }
            else
            return true;
        }
       return false;
    }

    /**
     * returns a stream of the DB file from the asset package
     */
    public InputStream returnOpenedBD() throws IOException {
       // The caller owns the returned stream and must close it.
       return  myContext.getAssets().open(Constants.DB_NAME);
    }


    @Override
    public synchronized void close() {

            if(myDataBase != null)
                myDataBase.close();

            super.close();

    }

}
