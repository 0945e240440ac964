package com.ixvotix.riyadhsalheen;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

/**
 * Raw SQL access for Exp_Hdaith_Text over AppDatabase's own database, which every other screen
 * shares; close() therefore leaves that database open.
 */
public class DatabaseHelper {
    private final Context context;
    private AppDatabase appDatabase;
    private SupportSQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public void open() {
        appDatabase = AppDatabase.getDatabase(context);
    }

    /**
     * Opening the database makes Room copy the bundled file on first use.
     */
    public void createDatabase() {
        database = appDatabase.getOpenHelper().getWritableDatabase();
    }

    public Cursor query(String sql) {
        return database.query(sql);
    }

    public void close() {
        database = null;
    }
}
