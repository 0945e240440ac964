/*
 * Walks the four Fahras tabs against the bundled test data. It follows books through doors to
 * hadiths, then takhreg sources, narrators and topics, and checks the rows each level shows and
 * the breadcrumb views First, Second and Third that step back up. It also checks which hadith id
 * each row hands to the reader. The helpers build a tab's activity from the intent held by its
 * TabHost spec, read rows through the adapter, and run queued work after each tap.
 */
package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class IndexTest extends AppTest {

    /** Taps the screen's button that opens Fahras, and starts the content of the tab with this tag. */
    static Activity openTab(Activity from, int button, String tag) throws Exception {
        // The button starts Fahras, which is built from the intent that the tap started.
        from.findViewById(button).performClick();
        Fahras fahras = Robolectric.buildActivity(Fahras.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Intent content = shadowOf(shadowOf(fahras.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
        // The activity class comes from the tab's intent, so one helper serves every tab.
        Class<? extends Activity> screen = Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, content).setup().get();
    }

    static Activity openTab(String tag) throws Exception {
        // With no screen given, the index is reached through Home's row b2.
        return openTab(Robolectric.buildActivity(Home.class).setup().get(), R.id.b2, tag);
    }

    /** The rows as ItemAdapter shows them. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // With no convertView, getView inflates a fresh row, so the text is ItemAdapter's own
            // rendering, number prefix included.
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    static List<String> rows(Activity screen) {
        return rows((ListView) screen.findViewById(R.id.listView3));
    }

    /** The hadith numbers shown before the titles. */
    static List<String> numbers(Activity screen) {
        List<String> numbers = new ArrayList<>();
        for (String row : rows(screen)) {
            // A numbered row reads "N title", so the number is the text before the first space;
            // for a row without a number this would be the title's first word instead.
            numbers.add(row.substring(0, row.indexOf(' ')));
        }
        return numbers;
    }

    static void tap(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.listView3);
        // A freshly built row view is passed as the clicked view, and idle lets the click's queued
        // work finish before the rows are read.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static void tapView(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The hadith id the reader was started with. */
    static int openedId(Activity screen) {
        // Takes the next started intent and fails unless it is the reader.
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(RiadAlsalheen.class.getName(), reader.getComponent().getClassName());
        return reader.getIntExtra("id", 0);
    }

    @Test
    public void booksLeadThroughDoorsToHadithsAndTheIntroDialogAndBreadcrumbsGoBack() throws Exception {
        Activity books = openTab("books");
        List<String> bookRows = List.of("1 كتاب الأخلاق التجريبي", "2 كتاب العبادات التجريبي");
        assertEquals(bookRows, rows(books));
        tap(books, 0);
        List<String> doorRows = List.of("1 باب الصدق والأمانة", "2 باب الصبر والحلم");
        assertEquals(doorRows, rows(books));
        tap(books, 0);
        assertEquals(List.of("المقدمة", "1 الحديث الأول في الصدق", "2 الحديث الثاني في الأمانة",
                "3 الحديث الثالث في الوفاء"), rows(books));
        // Third is shown only at the hadith level.
        assertEquals(View.VISIBLE, books.findViewById(R.id.Third).getVisibility());

        // Row 0 is the intro, which opens a dialog with the door's verses and starts no activity.
        tap(books, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView verses = dialog.findViewById(R.id.textView6);
        assertTrue(shadowOf(verses).getLastLoadDataWithBaseURL().data.contains("تمهيد تجريبي لباب الصدق والأمانة"));
        assertNull(shadowOf(books).getNextStartedActivity());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        tap(books, 2);
        // With the intro at row 0 the hadiths shift down by one, so position 2 opens hadith 2.
        assertEquals(2, openedId(books));

        // Second goes back to the doors and hides Third; First goes back to the books and hides
        // Second.
        tapView(books, R.id.Second);
        assertEquals(doorRows, rows(books));
        assertEquals(View.GONE, books.findViewById(R.id.Third).getVisibility());
        tapView(books, R.id.First);
        assertEquals(bookRows, rows(books));
        assertEquals(View.GONE, books.findViewById(R.id.Second).getVisibility());
    }

    @Test
    public void onlyADoorWithVersesGetsTheIntroRowAndRowsOpenTheirHadithById() throws Exception {
        Activity books = openTab("books");
        tap(books, 0);
        tap(books, 0);
        tapView(books, R.id.Second);
        // This door has no verses, so its list starts with hadith 4 and tapping row 0 opens it
        // without a dialog.
        tap(books, 1);
        assertEquals(List.of("4", "5", "6"), numbers(books));
        tap(books, 0);
        assertEquals(4, openedId(books));
        assertNull(ShadowDialog.getLatestDialog());

        // book 2's door lists its hadiths by number, where number 9 is id 10
        tapView(books, R.id.First);
        tap(books, 1);
        assertEquals(List.of("3 باب الصلاة والذكر"), rows(books));
        tap(books, 0);
        assertEquals(List.of("7", "8", "9", "10", "11", "12"), numbers(books));
        // Position 2 is number 9, whose id is 10, and the reader's title shows number 9, so the
        // row opened that hadith by id.
        tap(books, 2);
        Intent opened = shadowOf(books).getNextStartedActivity();
        RiadAlsalheen reader = Robolectric.buildActivity(RiadAlsalheen.class, opened).setup().get();
        assertEquals("الحديث رقم 9", ((TextView) reader.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void takhregSourcesListTheHadithsWhoseTakhregNamesThem() throws Exception {
        Activity sources = openTab("tkhreg");
        assertEquals(List.of("المصدر الأول", "المصدر الثاني"), rows(sources));
        tap(sources, 1);
        assertEquals(List.of("2", "3", "4", "6", "8", "9", "12"), numbers(sources));
        assertEquals("9 الحديث التاسع في السعي", rows(sources).get(5));
        // Position 5 is number 9, so the reader gets id 10.
        tap(sources, 5);
        assertEquals(10, openedId(sources));
        tapView(sources, R.id.First);
        assertEquals(List.of("المصدر الأول", "المصدر الثاني"), rows(sources));
    }

    @Test
    public void narratorsListTheirHadiths() throws Exception {
        Activity narrators = openTab("rawi");
        assertEquals(List.of("الراوي الأول", "الراوي الثاني"), rows(narrators));
        tap(narrators, 1);
        assertEquals(List.of("2", "4", "6", "8", "9", "11"), numbers(narrators));
        // Position 5 is number 11, stored as id 12, so the reader gets 12.
        tap(narrators, 5);
        assertEquals(12, openedId(narrators));
        tapView(narrators, R.id.First);
        tap(narrators, 0);
        // The first narrator holds the remaining six numbers.
        assertEquals(List.of("1", "3", "5", "7", "10", "12"), numbers(narrators));
    }

    @Test
    public void topicsFromTheReaderFooterLeadToHadithsTheFirstThroughItsDoors() throws Exception {
        RiadAlsalheen reader = Robolectric.buildActivity(RiadAlsalheen.class).setup().get();
        // Here the index is reached from the reader's footer button, not from Home.
        Activity topics = openTab(reader, R.id.fhras, "mwdo");
        assertEquals(List.of("الشمائل", "الصبر"), rows(topics));
        // The first topic has subtopics, so one tap lists them rather than hadiths.
        tap(topics, 0);
        assertEquals(List.of("الأخلاق", "الصفات"), rows(topics));
        tap(topics, 0);
        assertEquals(List.of("2", "8"), numbers(topics));
        tap(topics, 1);
        assertEquals(8, openedId(topics));
        tapView(topics, R.id.Second);
        tap(topics, 1);
        // The second subtopic holds a single hadith.
        assertEquals(List.of("5 الحديث الخامس في الرضا"), rows(topics));

        tapView(topics, R.id.First);
        // The second topic has no subtopics, so it lists hadiths at once: Second stays hidden
        // while Third shows.
        tap(topics, 1);
        assertEquals(List.of("4", "6"), numbers(topics));
        assertEquals(View.GONE, topics.findViewById(R.id.Second).getVisibility());
        assertEquals(View.VISIBLE, topics.findViewById(R.id.Third).getVisibility());
        // Position 1 is number 6, opened as id 6.
        tap(topics, 1);
        assertEquals(6, openedId(topics));
    }
}
