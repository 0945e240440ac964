/*
 * Room database reached through a lazily created singleton, seeded from a bundled asset file and
 * upgraded from schema version 2 to 3 by MIGRATION_2_3. The migration rebuilds three tables to new
 * column layouts, corrects several hadethno values in content, folds spelling variants in the
 * *_norm columns, and then creates and fills an FTS4 index over those columns. Room generates the
 * DAO accessors declared at the end.
 */
package com.ixvotix.riyadhsalheen.database;

import android.content.Context;
import android.util.Log;

import app.db.dao.ContentDao;
import app.db.dao.FtsSearchDao;
import app.db.dao.ItemDao;
import app.db.dao.NawawyDao;
import app.db.dao.NotesDao;
import app.db.dao.RwahDao;
import app.db.dao.TakhregDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    /**
     * SQLite's ALTER TABLE cannot change NOT NULL or primary-key constraints, so each table goes
     * through create _tmp, copy rows, drop the original, then rename. The copy must come before
     * the drop. A null in a column that becomes NOT NULL makes the INSERT fail, which aborts the
     * migration.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Log.i("DAO","MIGRATION 2 to 3");
            database.execSQL("CREATE TABLE takhreg_tmp (id INTEGER NOT NULL,tkhreg TEXT NOT NULL,trgma TEXT NOT NULL,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO takhreg_tmp (id, tkhreg, trgma) SELECT id, tkhreg, trgma FROM takhreg");
            database.execSQL("DROP TABLE takhreg");
            database.execSQL("ALTER TABLE takhreg_tmp RENAME TO takhreg");

            database.execSQL("CREATE TABLE rwah_tmp (pid INTEGER NOT NULL, id INTEGER, name TEXT, trgma TEXT, PRIMARY KEY(pid))");
            database.execSQL("INSERT INTO rwah_tmp (pid,id,name,trgma) SELECT pid,id,name,trgma FROM rwah");
            database.execSQL("DROP TABLE rwah");
            database.execSQL("ALTER TABLE rwah_tmp RENAME TO rwah");

            database.execSQL("CREATE TABLE nawawy_tmp (id TEXT NOT NULL, tit TEXT NOT NULL, txt TEXT NOT NULL, PRIMARY KEY(id))");
            database.execSQL("INSERT INTO nawawy_tmp (id,tit,txt) SELECT id,tit,txt FROM nawawy");
            database.execSQL("DROP TABLE nawawy");
            database.execSQL("ALTER TABLE nawawy_tmp RENAME TO nawawy");
            // Normalization
            database.execSQL("UPDATE content SET hadethno = '295' WHERE hadethno = '295/29'");
            database.execSQL("UPDATE content SET hadethno = '341' WHERE hadethno = '341/42'");
            database.execSQL("UPDATE content SET hadethno = '712' WHERE hadethno = '712/13'");
            database.execSQL("UPDATE content SET hadethno = '1516' WHERE id = '1528'");
            database.execSQL("UPDATE content SET hadethno = '281' WHERE id = '288'");

            // FTS normalization
            database.execSQL("UPDATE content SET hadethtext_norm = REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(hadethtext_norm, '،', ' '), '»', ' '), '*', ' '), 'آ', 'ا'), 'إ', 'ا'), 'أ', 'ا'), 'ة', 'ه'), 'ئ', 'ء'), 'ؤ', 'ء'), 'ى', 'ي'), '-', ' '), '_', ' '), '\"', ' '), '{', ' '), '}', ' '), '[', ' '), ']', ' '), '(', ' '), ')', ' '), '.', ' '), ':', ' '), '«', ' '), '؟', ' '),hadethsharh_norm = REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(hadethsharh_norm, '،', ' '), '»', ' '), '*', ' '), 'آ', 'ا'), 'إ', 'ا'), 'أ', 'ا'), 'ة', 'ه'), 'ئ', 'ء'), 'ؤ', 'ء'), 'ى', 'ي'), '-', ' '), '_', ' '), '\"', ' '), '{', ' '), '}', ' '), '[', ' '), ']', ' '), '(', ' '), ')', ' '), '.', ' '), ':', ' '), '«', ' '), '؟', ' ')");
            // External-content FTS4 table over Content; it stores no row text of its own, so the
            // next statement fills its index explicitly.
            database.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS content_fts USING FTS4(tokenize=porter, content=`Content`, hadethtext_norm , hadethsharh_norm)");
            // Must follow the normalization UPDATE so the index holds folded text; rowid is set to
            // content.id so matches map back to content rows.
            database.execSQL("INSERT INTO content_fts (rowid, hadethtext_norm, hadethsharh_norm) SELECT id, hadethtext_norm, hadethsharh_norm FROM content");
        }
    };
    /**
     * Room's createFromAsset copies the asset only when no database file exists yet; an existing
     * version-2 file is upgraded by the migration instead.
     */
    public static AppDatabase getDatabase(final Context context){
        if (instance == null) {
            instance = Room.databaseBuilder(context, AppDatabase.class,"Riad_v_1.0.sqlite").addMigrations(MIGRATION_2_3)
                    .createFromAsset("Riad_v_3.0_initial.sqlite")
                    .build();
        }
        return instance;
    }


    /**
     * Room generates the implementations of these abstract accessors.
     */
    public abstract ContentDao contentDao();
    public abstract FtsSearchDao searchDao();
    public abstract ItemDao favDao();
    public abstract NawawyDao nawawyDao();
    public abstract NotesDao notesDao();
    public abstract RwahDao rwahDao();
    public abstract TakhregDao takhregDao();
}
