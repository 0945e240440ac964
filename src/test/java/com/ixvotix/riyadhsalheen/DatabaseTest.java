/*
 * Opens AppDatabase over the bundled file and over an older file built by hand, and checks hadith
 * order, the keeping of favourites and notes, and full-text search on normalised text.
 */
package com.ixvotix.riyadhsalheen;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import entity.HadithEntity;
import entity.SearchRow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseTest extends AppTest {

    /**
     * Anything that is not a SearchRow is cast to HadithEntity, so only these two row types may be
     * passed.
     */
    private static List<Integer> ids(List<? extends Object> rows) {
        List<Integer> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(row instanceof SearchRow ? ((SearchRow) row).id : ((HadithEntity) row).id);
        }
        return ids;
    }

    @Test
    public void firstStartCopiesTheBundledDatabaseAndOrdersHadithsByNumber() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        List<HadithEntity> all = db.contentDao().getAllContent().get();
        // The order follows hadith number, not id, so ids 10 and 9 trade places: index 8 holds id
        // 10, whose number is 9.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 10, 9, 12, 11), ids(all));
        assertEquals("9", all.get(8).hadethno);
    }

    @Test
    public void versionTwoFileIsMigratedKeepingFavouritesAndNotesWithSearchWorking() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("Riad_v_1.0.sqlite");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        String script = new String(DatabaseTest.class.getResourceAsStream("/Riad_v2.sql").readAllBytes(), UTF_8);
        // Drops whole-line "--" comments, then splits only where a semicolon ends a line, so a
        // semicolon inside a statement stays with it.
        for (String sql : script.replaceAll("(?m)^--.*$", "").split(";\\s*\\n")) {
            if (!sql.isBlank()) {
                old.execSQL(sql);
            }
        }
        old.close();

        // The older file already exists under this name, so this opening migrates it instead of
        // copying the bundled one.
        AppDatabase db = AppDatabase.getDatabase(app);
        assertEquals("مفضلة تجريبية", db.favDao().getById(3).get().get(0).title);
        assertEquals("ملاحظة تجريبية للمستخدم", db.notesDao().getByHId(2).get().get(0).note);
        assertEquals("295", db.contentDao().getContentById(3).get().hadethno);
        // The words are passed already normalised, ending in ه instead of ة, as
        // SearchTextNormalizer would produce them.
        assertEquals(List.of(1), ids(db.searchDao().searchFts("الزكاه").get()));
        assertEquals(List.of(1), ids(db.searchDao().searchSharh("الامانه").get()));
    }
}
