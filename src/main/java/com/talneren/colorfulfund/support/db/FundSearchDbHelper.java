/*
 * Creates the FundSearch table, which has an autoincrement id, a name and a fundId, through
 * SQLiteOpenHelper. getInstance lazily builds one shared helper with double-checked locking. Only
 * the first call's name, factory and version are used; later arguments are ignored.
 */
package com.talneren.colorfulfund.support.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FundSearchDbHelper extends SQLiteOpenHelper {

    private static FundSearchDbHelper instance;

    public static FundSearchDbHelper getInstance(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        if (instance == null) {
            synchronized (FundSearchDbHelper.class) {
                if (instance == null) {
                    // The application context is stored instead of the caller's, so the shared
                    // helper does not keep an activity alive.
                    instance = new FundSearchDbHelper(context.getApplicationContext(), name, cursorFactory, version);
                }
            }
        }
        return instance;
    }

    public FundSearchDbHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table FundSearch (id integer primary key autoincrement, name text, fundId text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
