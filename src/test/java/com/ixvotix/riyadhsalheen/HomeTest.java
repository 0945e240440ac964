package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((View) menuRow.getParent().getParent()).getVisibility());
        assertEquals(View.GONE, searchBar.getVisibility());

        home.findViewById(R.id.open_menu).performClick();
        assertEquals(View.GONE, ((View) menuRow.getParent().getParent()).getVisibility());
    }
}
