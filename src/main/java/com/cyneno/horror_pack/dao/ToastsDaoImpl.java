/*
 * Implements these operations with raw SQL taken from Constants, always against the SQLiteDatabase
 * the caller passes in. Read methods turn cursor rows into model objects by column position, so
 * each query must return its columns in the order of the indexes used here. The two write methods
 * wrap one parameterized statement in a transaction and report success as a boolean. On the
 * failures they catch, the read methods return an empty array, zero or null instead of throwing.
 */
package com.cyneno.horror_pack.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cyneno.horror_pack.model.Competition;
import com.cyneno.horror_pack.model.MysteriesTitleModel;
import com.cyneno.horror_pack.model.ToastsModel;
import com.cyneno.horror_pack.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ToastsDaoImpl implements ToastsDaoI {


    @Override
    public MysteriesTitleModel[] getMysteriesTitle(SQLiteDatabase myDataBase) {
        List<MysteriesTitleModel> mysteriesTitle=new ArrayList<>();
        MysteriesTitleModel singleMysterieTitle;
        Cursor mysteriesTitleCursor=null;

        try {
            // A query failure is swallowed and leaves the cursor null, so the method then returns
            // an empty array rather than throwing.
            mysteriesTitleCursor=myDataBase.rawQuery(Constants.GET_COMPETITION_CATEGORIES,new String[]{});
        }
        catch (Exception e)
        {
        }

        if(mysteriesTitleCursor!=null && mysteriesTitleCursor.moveToFirst())
        {
            do{
                singleMysterieTitle=new MysteriesTitleModel();
                singleMysterieTitle.setId(mysteriesTitleCursor.getInt(0));
                singleMysterieTitle.setMysterieTitle(mysteriesTitleCursor.getString(1));
                // Column 2 holds the read flag; only the value 1 counts as read, and any other
                // number counts as unread.
                singleMysterieTitle.setRead(mysteriesTitleCursor.getInt(2)==1);
                // Column 3 feeds both Constants.setTimeToRead, for the display text, and the short
                // test below; for example, a value of 3 marks the title short, while 4 or more
                // does not.
                singleMysterieTitle.setEstimatedTime(Constants.setTimeToRead(mysteriesTitleCursor.getInt(3)));
                singleMysterieTitle.setShort(mysteriesTitleCursor.getInt(3)<4);
                mysteriesTitle.add(singleMysterieTitle);
            }
            while (mysteriesTitleCursor.moveToNext());
        }
        if(mysteriesTitleCursor!=null)
            mysteriesTitleCursor.close();

        // The array is sized to the rows read and is empty when the query failed or matched
        // nothing.
        return mysteriesTitle.toArray(new MysteriesTitleModel[mysteriesTitle.size()]);
    }

    @Override
    public ToastsModel getJokesPortion(SQLiteDatabase myDataBase, int id) {
        // The id is bound as the only query argument; nothing is caught here, so a query failure
        // reaches the caller.
        Cursor currentJokesPortionCursor=myDataBase.rawQuery(Constants.GET_COMPETITIONS_PORTION_FROM_POINTER,new String[]{String.valueOf(id)});
        Competition singleJoke=new Competition();
        ToastsModel currentJokesPortion;
        List<Competition> jokesPortion=new ArrayList<>();
        // Null is returned only when there is no cursor; a cursor with zero rows still yields a
        // ToastsModel, but its joke list is never set.
        if(currentJokesPortionCursor!=null)
        {
            currentJokesPortion=new ToastsModel();
            if(currentJokesPortionCursor.moveToFirst())
            {
                do {
                    singleJoke=new Competition();
                    singleJoke.setId(currentJokesPortionCursor.getInt(0));
                    singleJoke.setTitle(currentJokesPortionCursor.getString(1));
                    // The blob in column 2 is decoded with the platform default charset.
                    String article=new String(currentJokesPortionCursor.getBlob(2));


                    // Each <br> marker becomes a single space, so "one<br>two" becomes "one two".
                    singleJoke.setCompetition(article.replaceAll("<br>"," "));
                    singleJoke.setRead(currentJokesPortionCursor.getInt(3)==1);
                    jokesPortion.add(singleJoke);


                }
                while (currentJokesPortionCursor.moveToNext());
                currentJokesPortion.setJokes(jokesPortion);
            }
            currentJokesPortionCursor.close();
        }
        else
            currentJokesPortion=null;


        return currentJokesPortion;
    }

    @Override
    public boolean updateReadToast(SQLiteDatabase myDataBase, int id, boolean isRead) {
        try {
            myDataBase.beginTransaction();
            // isRead is stored as 1 or 0 and bound before the id, so the statement must take the
            // flag first and the id second.
            myDataBase.execSQL(Constants.UPDATE_READ_TOAST,new String[]{String.valueOf(isRead?1:0),String.valueOf(id)});
            myDataBase.setTransactionSuccessful();
            myDataBase.endTransaction();
            // True is returned only when the statement ran without an SQLException.
            return true;
        }
        catch (SQLException e)
        {
            return false;
        }
    }

    @Override
    public int getFavoriteToastsAmount(SQLiteDatabase myDataBase) {
        Cursor favoriteToastsAmount=null;
        try {
            // The literal 1 is bound as the only query argument.
            favoriteToastsAmount=myDataBase.rawQuery(Constants.GET_FAVORITE_TOASTS_AMOUNT,new String[]{String.valueOf(1)});
            if(favoriteToastsAmount.moveToFirst())
            {
                do{
                    // Only the first column of the first row is read; the method returns on the
                    // first pass, and it returns 0 when there are no rows.
                    return favoriteToastsAmount.getInt(0);
                }
                while (favoriteToastsAmount.moveToNext());
            }
        }
        catch (SQLException sqlex)
        {
            // An SQLException gives 0, and the finally block still closes the cursor.
            return 0;
        }
        finally {
            if(favoriteToastsAmount!=null)
                favoriteToastsAmount.close();
        }
        return 0;
    }

    @Override
    public boolean setCategoryAmount(SQLiteDatabase sqLiteDatabase, int categoryId, int categoryAmount) {
        try{

            sqLiteDatabase.beginTransaction();
            // The amount is bound before the category id, so the statement must take the amount
            // first and the id second.
            sqLiteDatabase.execSQL(Constants.SET_CATEGORIES_AMOUNT,new String[]{String.valueOf(categoryAmount),String.valueOf(categoryId)});
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            return true;
        }
        catch (SQLException sqlex)
        {
            // The transaction is ended without being marked successful, so SQLite rolls the update
            // back before false is returned.
            sqLiteDatabase.endTransaction();
            return false;
        }
    }
}
