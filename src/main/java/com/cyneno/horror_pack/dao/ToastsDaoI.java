/*
 * Declares the data-access operations run against an already open SQLite database that the caller
 * supplies: listing titles, loading one portion by id, marking an entry read, counting favorites
 * and storing a category amount.
 */
package com.cyneno.horror_pack.dao;

import android.database.sqlite.SQLiteDatabase;

import com.cyneno.horror_pack.model.MysteriesTitleModel;
import com.cyneno.horror_pack.model.ToastsModel;

public interface ToastsDaoI {


    MysteriesTitleModel[] getMysteriesTitle(SQLiteDatabase sqLiteDatabase);
    ToastsModel getJokesPortion(SQLiteDatabase sqLiteDatabase, int id);
    boolean updateReadToast(SQLiteDatabase sqLiteDatabase, int id, boolean isRead);
    int getFavoriteToastsAmount(SQLiteDatabase sqLiteDatabase);
    boolean setCategoryAmount(SQLiteDatabase sqLiteDatabase,int categoryId,int categoryAmount);
}
