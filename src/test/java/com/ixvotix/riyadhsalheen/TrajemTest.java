/*
 * Walks Home, Trajem, Trajem2 and then Trajem3, building each activity from the intent the
 * previous one started. It checks every category's entry list and then one entry's title and text.
 */
package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TrajemTest extends AppTest {

    @Test
    public void eachCategoryListsEntriesWhoseTitleAndTextShow() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.b3).performClick();
        Trajem trajem = Robolectric.buildActivity(Trajem.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView categories = trajem.findViewById(R.id.listView);
        // The four categories in display order; index i selects the entry in expected[i].
        assertEquals(List.of("النووي", "كتب التخريج", "رواة الأحاديث", "الشراح"), IndexTest.rows(categories));

        // per category: its list, the row opened, the title and text shown
        String[][] expected = {
            {"[المقدمة التجريبية, ترجمة المؤلف التجريبية]", "1", "ترجمة المؤلف التجريبية", "نص تجريبي قصير عن المؤلف."},
            // a stored \n shows as a line break
            {"[المصدر الأول, المصدر الثاني]", "0", "المصدر الأول", "تعريف تجريبي بالمصدر الأول.\nوهو مثال للاختبار."},
            {"[الراوي الأول, الراوي الثاني]", "1", "الراوي الثاني", "ترجمة تجريبية للراوي الثاني."},
            {"[ابن عثيمين, الشيخ السبت]", "1", "الشيخ السبت", trajem.getString(R.string.kh_sbt3)},
        };
        for (int category = 0; category < expected.length; category++) {
            // Position and id are passed as the same number, and no view is needed.
            categories.performItemClick(null, category, category);
            Trajem2 list = Robolectric.buildActivity(Trajem2.class, shadowOf(trajem).getNextStartedActivity()).setup().get();
            ListView entries = list.findViewById(R.id.listView);
            assertEquals(expected[category][0], IndexTest.rows(entries).toString());
            int row = Integer.parseInt(expected[category][1]);
            entries.performItemClick(null, row, row);
            // The entry screen is built from the intent that the list just started.
            Trajem3 entry = Robolectric.buildActivity(Trajem3.class, shadowOf(list).getNextStartedActivity()).setup().get();
            assertEquals(expected[category][2], ((TextView) entry.findViewById(R.id.title)).getText().toString());
            assertEquals(expected[category][3], ((TextView) entry.findViewById(R.id.mtn)).getText().toString());
        }
    }
}
