/*
 * Seeds two favourites straight through FavDao, then drives the Fav screen through listing,
 * opening a row, deleting one and clearing all, checking both the list and the table.
 */
package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import entity.FavoriteEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FavTest extends AppTest {

    /**
     * Reads a child that has been laid out, so populateItems must run first.
     */
    private static String rowText(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void favouritesListOpenDeleteOneAndDeleteAll() throws Exception {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).favDao().insertAll(
                new FavoriteEntity(10, "التاسع"), new FavoriteEntity(4, "الرابع")).get();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Fav.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Fav fav = Robolectric.buildActivity(Fav.class, open).setup().get();
        ListView list = fav.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        // A row shows the hadith number, not the stored hId: hId 10 is shown as 9 (see
        // DatabaseTest). Rows keep the order in which they were inserted.
        assertEquals("9 التاسع", rowText(list, 0));
        assertEquals("4 الرابع", rowText(list, 1));

        shadowOf(list).performItemClick(1);
        Intent reader = shadowOf(fav).getNextStartedActivity();
        assertEquals(RiadAlsalheen.class.getName(), reader.getComponent().getClassName());
        // The reader is opened with the favourite's hId, here 4.
        assertEquals(4, reader.getIntExtra("id", 0));

        // The first row's delete button removes it only after the dialog is confirmed, and the
        // list is laid out again before it is read.
        list.getChildAt(0).findViewById(R.id.imageButton5).performClick();
        confirm();
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        assertEquals("4 الرابع", rowText(list, 0));

        fav.findViewById(R.id.deleteall).performClick();
        confirm();
        // Clearing all empties both the adapter and the table.
        assertEquals(0, list.getCount());
        assertEquals(0, AppDatabase.getDatabase(fav).favDao().getAll().get().size());
    }
}
