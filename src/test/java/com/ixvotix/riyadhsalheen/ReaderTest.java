/*
 * Drives the RiadAlsalheen reader, whose pages sit in a ViewPager2. It also provides the static
 * helpers open, at, text, click and page that ReaderAudioTest imports. open and click idle the
 * main looper after acting, so asserts see the settled screen. The tests cover page order and both
 * ends, jumping to a number, the options that start other screens, the footer buttons, settings
 * applied on resume, and a searched word shown in red.
 */
package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import entity.FavoriteEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ReaderTest extends AppTest {

    /**
     * A null intent opens the reader with no "id" extra, so it starts at the last page read. setup
     * runs create, start and resume.
     */
    static ActivityController<RiadAlsalheen> open(Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), RiadAlsalheen.class);
        }
        ActivityController<RiadAlsalheen> controller = Robolectric.buildActivity(RiadAlsalheen.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * The "id" extra chooses the page to open.
     */
    static Intent at(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), RiadAlsalheen.class).putExtra("id", id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The TextView of the page the pager shows. */
    static TextView page(Activity a) {
        ViewPager2 pager = a.findViewById(R.id.pager);
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        return rv.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(R.id.hadith_text);
    }

    @Test
    public void pagesInNumberOrderStopAtTheEndsAndRememberTheLastOne() {
        RiadAlsalheen reader = open(null).get();
        List<String> numbers = new ArrayList<>();
        // Prev on the first page stays there, so collecting starts at number 1.
        click(reader, R.id.prev);
        assertEquals("1", text(reader, R.id.bab_num));
        assertEquals("باب الصدق والأمانة", text(reader, R.id.textView2));
        // Twelve Next clicks record numbers 1 to 12. The last click, made on 12, stays put, which
        // the header assert below confirms.
        for (int i = 0; i < 12; i++) {
            numbers.add(text(reader, R.id.textView).replace("الحديث رقم ", ""));
            click(reader, R.id.Next);
        }
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"), numbers);
        assertEquals("الحديث رقم 12", text(reader, R.id.textView));
        assertEquals("3", text(reader, R.id.bab_num));
        assertEquals("باب الصلاة والذكر", text(reader, R.id.textView2));
        assertTrue(page(reader).getText().toString().contains("للحديث الثاني عشر"));
        click(reader, R.id.prev);
        click(reader, R.id.prev);
        click(reader, R.id.prev); // hadith 9, id 10
        assertTrue(page(reader).getText().toString().contains("للحديث التاسع"));

        // the last one read (id 10) on the next start; the "id" extra wins over it
        assertEquals("الحديث رقم 9", text(open(null).get(), R.id.textView));
        // Opened with id 5, the reader shows hadith 5 and its chapter title instead of the
        // remembered page.
        RiadAlsalheen atFive = open(at(5)).get();
        assertEquals("الحديث رقم 5", text(atFive, R.id.textView));
        assertEquals("باب الصبر والحلم", text(atFive, R.id.textView2));
    }

    @Test
    public void goToHadithNumber() {
        RiadAlsalheen reader = open(null).get();
        click(reader, R.id.gotohadith);
        // An empty number, a number with no hadith (99) and a valid one (10) each produce their
        // own outcome.
        click(reader, R.id.go_to_hadith);
        assertEquals("الرجاء ادخال رقم", ShadowToast.getTextOfLatestToast());
        EditText number = reader.findViewById(R.id.no_of_hadith);
        number.setText("99");
        click(reader, R.id.go_to_hadith);
        assertEquals("لا يوجد حديث بهذا الرقم", ShadowToast.getTextOfLatestToast());
        number.setText("10");
        click(reader, R.id.go_to_hadith);
        assertEquals("الحديث رقم 10", text(reader, R.id.textView));
        assertTrue(page(reader).getText().toString().contains("للحديث العاشر"));
    }

    @Test
    public void optionsFavouriteExplanationNarratorNoteEditor() throws Exception {
        RiadAlsalheen reader = open(at(2)).get();
        click(reader, R.id.more);
        // Two taps on the favourite option still leave a single row for hadith 2.
        click(reader, R.id.b5);
        click(reader, R.id.more);
        click(reader, R.id.b5);
        List<FavoriteEntity> favs = AppDatabase.getDatabase(reader).favDao().getAll().get();
        assertEquals(1, favs.size());
        assertEquals(2, (int) favs.get(0).hId);

        click(reader, R.id.more);
        // b1 starts the explanation screen, whose WebView is loaded with that hadith's
        // explanation.
        click(reader, R.id.b1);
        Intent sharh = shadowOf(reader).getNextStartedActivity();
        Exp_Hdaith_Text exp = Robolectric.buildActivity(Exp_Hdaith_Text.class, sharh).setup().get();
        assertEquals("الحديث رقم 2", text(exp, R.id.textView));
        assertTrue(shadowOf((android.webkit.WebView) exp.findViewById(R.id.mtn)).getLastLoadDataWithBaseURL().data.contains("معنى الأمانة"));

        click(reader, R.id.more);
        // b4 opens the same explanation screen, titled with the narrator's name.
        click(reader, R.id.b4);
        Exp_Hdaith_Text rawy = Robolectric.buildActivity(Exp_Hdaith_Text.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        assertEquals("الراوي الثاني", text(rawy, R.id.textView));

        click(reader, R.id.more);
        // b6 starts the note editor with contentId 2, opt 5 and canEdt true.
        click(reader, R.id.b6);
        Intent note = shadowOf(reader).getNextStartedActivity();
        assertEquals(Hadith_Note__Make.class.getName(), note.getComponent().getClassName());
        assertEquals(2, note.getIntExtra("contentId", 0));
        assertEquals(5, note.getIntExtra("opt", 0));
        assertTrue(note.getBooleanExtra("canEdt", false));
    }

    @Test
    public void footerAndSettingsRedraw() {
        ActivityController<RiadAlsalheen> controller = open(at(3));
        RiadAlsalheen reader = controller.get();
        // Each footer button is paired by index with the screen it starts; Search receives an
        // empty "words" extra.
        int[] buttons = {R.id.notes, R.id.fav, R.id.fhras, R.id.advancSearch, R.id.imageButton2};
        Class<?>[] screens = {Hadith_Note_Make_List.class, Fav.class, Fahras.class, Search.class, Setting.class};
        Intent started = null;
        for (int i = 0; i < buttons.length; i++) {
            click(reader, buttons[i]);
            started = shadowOf(reader).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == Search.class) {
                assertEquals("", started.getStringExtra("words"));
            }
        }
        // Dividing pixels by scaledDensity gives the size in sp: 14 before any setting is changed.
        float density = reader.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(14f, page(reader).getTextSize() / density, 0.01);
        assertFalse(page(reader).getText().toString().contains("الوفاء بالوعد من الصدق"));

        // The last started intent opens Setting. Progress 85 falls in the 80–89 band, which is 20
        // sp.
        controller.pause().stop();
        ActivityController<Setting> setting = Robolectric.buildActivity(Setting.class, started).setup();
        ((SeekBar) setting.get().findViewById(R.id.seekBar)).setProgress(85);
        setting.get().findViewById(R.id.toggleButton1).performClick();
        setting.pause().stop().destroy();
        // Restarting the reader applies the new size and the explanation, and keeps page 3.
        controller.restart().start().resume();
        idle();
        assertEquals(20f, page(reader).getTextSize() / density, 0.01);
        assertTrue(page(reader).getText().toString().contains("الوفاء بالوعد من الصدق"));
        assertEquals("الحديث رقم 3", text(reader, R.id.textView));
    }

    @Test
    public void searchedWordIsRed() {
        // The same flag Search_All uses when it reopens the reader.
        Intent fromSearch = at(7).putExtra("search", "الصلاة").addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        assertRed(open(fromSearch).get(), "الحديث رقم 7");
        // the reader already open behind Search_All is brought to the front with the new intent
        ActivityController<RiadAlsalheen> controller = open(at(1));
        controller.pause().stop();
        // The new intent reaches the stopped reader and takes effect when it returns to the front.
        controller.newIntent(at(8).putExtra("search", "الصلاة").addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        controller.restart().start().resume();
        idle();
        assertRed(controller.get(), "الحديث رقم 8");
    }

    /**
     * Exactly one span of colour 0xFFEE0000 must cover exactly the searched word.
     */
    private static void assertRed(RiadAlsalheen reader, String header) {
        assertEquals(header, text(reader, R.id.textView));
        Spanned shown = (Spanned) page(reader).getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFFEE0000, spans[0].getForegroundColor());
        assertEquals("الصلاة", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
    }
}
