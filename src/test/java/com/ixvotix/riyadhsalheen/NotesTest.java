/*
 * Exercises the note editor (Hadith_Note__Make) and the notes list (Hadith_Note_Make_List) against
 * the database from AppDatabase.getDatabase. The first test saves through the button and through
 * pausing, then reads the stored rows back. The second seeds two notes, checks the row titles,
 * follows the started intents into the editor, and deletes one row and then all of them.
 * firstWords is also called directly on an instance that was never started. Each DAO call is
 * followed by get(), so the test waits for its result before asserting.
 */
package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.db.dao.NotesDao;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import entity.NoteEntity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class NotesTest extends AppTest {

    /**
     * Fetched from the application's database on every call, so the tests read the same store the
     * screens write to, as the saved-note asserts rely on.
     */
    private static NotesDao notes() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).notesDao();
    }

    @Test
    public void editorSavesOnButtonAndOnLeavingButNotEmptyText() throws Exception {
        // In this data contentId 10 is shown in the header as hadith 9; canEdt true leaves the
        // text field editable.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Hadith_Note__Make.class)
                .putExtra("contentId", 10).putExtra("opt", 5).putExtra("canEdt", true);
        ActivityController<Hadith_Note__Make> editor = Robolectric.buildActivity(Hadith_Note__Make.class, open).setup();
        Hadith_Note__Make screen = editor.get();
        assertEquals("رقم الحديث 9", ((TextView) screen.findViewById(R.id.textView)).getText().toString());
        EditText text = screen.findViewById(R.id.mtn);

        // The first save goes through the button and is confirmed by the toast.
        text.setText("ملاحظة أولى");
        screen.findViewById(R.id.imageButton2).performClick();
        assertEquals("تم الحفظ", ShadowToast.getTextOfLatestToast());
        text.setText("ملاحظة ثانية");
        // Pausing is the "on leaving" save. The asserts below find one row holding this second
        // text, so it replaced the button's note rather than adding a row.
        editor.pause();
        // An empty text saved by the button must store nothing: the final row still holds the
        // pause's text.
        text.setText("");
        screen.findViewById(R.id.imageButton2).performClick();

        List<NoteEntity> saved = notes().getByHId(10).get();
        assertEquals(1, saved.size());
        assertEquals("ملاحظة ثانية", saved.get(0).note);
        // One row in the whole table proves that the two saves updated the same note.
        assertEquals(1, notes().getAll().get().size());
    }

    @Test
    public void listShowsNumberAndFirstWordsOpensEditsAndDeletes() throws Exception {
        // One note with leading spaces and five words for id 10, and a one-word note for id 4.
        notes().insertAll(new NoteEntity(10, "  كلمة أولى ثانية ثالثة رابعة"), new NoteEntity(4, "قصيرة")).get();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Hadith_Note_Make_List.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Hadith_Note_Make_List screen = Robolectric.buildActivity(Hadith_Note_Make_List.class, open).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // Lays out the ListView's children so that getChildAt returns real rows.
        shadowOf(list).populateItems();
        // A title is the number, a space, then firstWords of the note. The leading spaces are
        // gone, three words are kept, and the third word keeps its trailing space; id 10 shows as
        // 9 and id 4 as 4.
        assertEquals("9 كلمة أولى ثانية ", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("4 قصيرة", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // Tapping a row starts the editor for that note's contentId. It comes up with the text
        // disabled and the stored text intact, leading spaces included.
        shadowOf(list).performItemClick(0);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(10, view.getIntExtra("contentId", 0));
        Hadith_Note__Make readOnly = Robolectric.buildActivity(Hadith_Note__Make.class, view).setup().get();
        EditText text = readOnly.findViewById(R.id.mtn);
        assertFalse(text.isEnabled());
        assertEquals("  كلمة أولى ثانية ثالثة رابعة", text.getText().toString());

        // The row's imageButton4 starts the editor with canEdt true for that row's note.
        list.getChildAt(1).findViewById(R.id.imageButton4).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(Hadith_Note__Make.class.getName(), edit.getComponent().getClassName());
        assertEquals(4, edit.getIntExtra("contentId", 0));
        assertTrue(edit.getBooleanExtra("canEdt", false));

        // imageButton5 deletes only this row's note once confirm() accepts the dialog; the list
        // and the table both lose it.
        list.getChildAt(0).findViewById(R.id.imageButton5).performClick();
        confirm();
        assertEquals(1, list.getCount());
        assertEquals(0, notes().getByHId(10).get().size());

        // deleteall, once confirmed, empties both the list and the table.
        screen.findViewById(R.id.deleteall).performClick();
        confirm();
        assertEquals(0, list.getCount());
        assertEquals(0, notes().getAll().get().size());
    }

    @Test
    public void firstWordsSkipsLeadingSpacesAndKeepsAtMostThreeWords() {
        Hadith_Note_Make_List list = new Hadith_Note_Make_List();
        // Leading spaces are skipped and a fourth word is dropped; with only two words no trailing
        // space is added.
        assertEquals("one two three ", list.firstWords("  one two three four"));
        assertEquals("one two", list.firstWords("one two"));
        // A string made only of spaces comes back unchanged, and an empty string stays empty.
        assertEquals("   ", list.firstWords("   "));
        assertEquals("", list.firstWords(""));
    }
}
