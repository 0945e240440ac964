/*
 * Covers the home screen's side menu and search bar, which never show together, together with the
 * activity that each menu row and each way of submitting a search starts.
 */
package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

    @Test
    public void menuButtonOpensAndClosesTheSideMenuAndHidesTheSearchBar() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View menuRow = home.findViewById(R.id.b1);
        View searchBar = home.findViewById(R.id.search_bar);

        home.findViewById(R.id.open_search).performClick();
        assertEquals(View.VISIBLE, searchBar.getVisibility());

        home.findViewById(R.id.open_menu).performClick();
        // The menu's visibility is checked only after the queued main-looper work has run.
        idle();
        // The panel whose visibility is checked is the menu row's grandparent.
        assertEquals(View.VISIBLE, ((View) menuRow.getParent().getParent()).getVisibility());
        assertEquals(View.GONE, searchBar.getVisibility());

        home.findViewById(R.id.open_menu).performClick();
        // The second tap closes it with no queued work to run.
        assertEquals(View.GONE, ((View) menuRow.getParent().getParent()).getVisibility());
    }

    @Test
    public void menuRowsOpenReaderIndexBiographiesShareAndAbout() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.open_menu).performClick();
        // The null entry marks the share row, which starts a chooser and not a screen, and each
        // entry lines up with the row at the same index.
        Class<?>[] screens = {RiadAlsalheen.class, Fahras.class, Trajem.class, null, about.class};
        int[] rows = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            idle();
            // Each call takes one started intent, so every pass sees only what its own row
            // started.
            Intent started = shadowOf(home).getNextStartedActivity();
            if (screens[i] != null) {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals("https://play.google.com/store/apps/details?id=com.ixvotix.riyadhsalheen",
                        send.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }

    @Test
    public void searchBarOpensSearchWithTheTypedWordsAndHidesOnBackgroundTap() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View searchBar = home.findViewById(R.id.search_bar);
        EditText field = home.findViewById(R.id.editText);
        InputMethodManager keyboard = home.getSystemService(InputMethodManager.class);

        home.findViewById(R.id.open_search).performClick();
        assertEquals(View.VISIBLE, searchBar.getVisibility());
        // Opening the bar also focuses the field and raises the soft keyboard.
        assertTrue(field.isFocused());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        field.setText("الصبر");
        // The keyboard's search action and the button beside the field both start Search, passing
        // the field's text as the extra "words".
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(Search.class.getName(), search.getComponent().getClassName());
        assertEquals("الصبر", search.getStringExtra("words"));

        field.setText("الحلم");
        home.findViewById(R.id.imageButton).performClick();
        assertEquals("الحلم", shadowOf(home).getNextStartedActivity().getStringExtra("words"));

        // Tapping the background hides both the bar and the keyboard.
        home.findViewById(R.id.background_main).performClick();
        assertEquals(View.GONE, searchBar.getVisibility());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
