/*
 * Checks the Search_All result tabs and SearchTextNormalizer. results() builds a tab from its
 * "word" and "type" extras, and the IndexTest helpers read and tap its rows. The first test checks
 * the matches, the red word and the reader intent; the second checks how typed text is normalized.
 */
package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import text.SearchTextNormalizer;

public class SearchTest extends AppTest {

    /** A result tab as Search builds it: type 3 all, 2 explanation, 1 text. */
    private static Search_All results(String word, int type) {
        Intent tab = new Intent().setClass(RuntimeEnvironment.getApplication(), Search_All.class);
        tab.putExtra("word", word);
        tab.putExtra("type", type);
        return Robolectric.buildActivity(Search_All.class, tab).setup().get();
    }

    @Test
    public void tabsListTheMatchesWithTheWordInRedAndOpenTheReaderThere() {
        // Type 3 searches everything and finds hadiths 7 and 8 in that order.
        Search_All all = results("الصلاة", 3);
        assertEquals(List.of("7", "8"), IndexTest.numbers(all));
        ListView list = all.findViewById(R.id.listView3);
        // A row is a TextView with the number, a space and the text, and only the word is in red.
        Spanned row = (Spanned) ((TextView) list.getAdapter().getView(1, null, list)).getText();
        assertEquals("8 نص تجريبي للحديث الثامن عن الوضوء قبل الصلاة.", row.toString());
        ForegroundColorSpan red = row.getSpans(0, row.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFEE0000, red.getForegroundColor());
        assertEquals("الصلاة", row.subSequence(row.getSpanStart(red), row.getSpanEnd(red)).toString());

        // Tapping row 1 opens the reader at id 8 and passes the word on as "search".
        IndexTest.tap(all, 1);
        Intent reader = shadowOf(all).getNextStartedActivity();
        assertEquals(RiadAlsalheen.class.getName(), reader.getComponent().getClassName());
        assertEquals(8, reader.getIntExtra("id", 0));
        assertEquals("الصلاة", reader.getStringExtra("search"));

        // The word appears only in an explanation, so type 2 finds hadith 2 and type 1 finds
        // nothing.
        assertEquals(List.of("2"), IndexTest.numbers(results("التدبر", 2)));
        assertEquals(List.of(), IndexTest.numbers(results("التدبر", 1)));
        assertEquals(List.of("7", "8"), IndexTest.numbers(results("الصلاة", 1)));
        // the reader's footer opens Search with no words: the tabs stay empty
        assertNull(((ListView) results("", 3).findViewById(R.id.listView3)).getAdapter());
    }

    @Test
    public void typedWordsGetTheMigrationsCharacterRules() {
        // Each listed letter maps to the letter at the same position.
        assertEquals("ا ا ا ه ء ء ي", SearchTextNormalizer.normalize("آ إ أ ة ئ ؤ ى"));
        // The 16 punctuation marks between "a" and "b" each become one space, so 16 spaces
        // separate them.
        assertEquals("a" + " ".repeat(16) + "b", SearchTextNormalizer.normalize("a،»*-_\"{}[]().:«؟b"));
        // typed with its hamza, ta marbuta and quotes, a word finds the normalized text
        assertEquals(List.of("2"), IndexTest.numbers(results("«الأمانة»", 1)));
    }
}
