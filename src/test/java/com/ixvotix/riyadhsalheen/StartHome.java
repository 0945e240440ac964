/*
 * Builds Home through Robolectric and prints what it shows, asserting nothing. It prints the first
 * child's text for each of five menu rows, then the class, resource name and content description
 * of four search-bar controls.
 */
package com.ixvotix.riyadhsalheen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric launches Home, the launcher activity, and this prints
 * the menu rows and the search bar's controls.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {

    @Test
    public void start() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        int[] rows = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5};
        for (int row : rows) {
            // Each row must be a ViewGroup whose first child is a TextView, or the casts fail.
            System.out.println("menu row: " + ((TextView) ((ViewGroup) home.findViewById(row)).getChildAt(0)).getText());
        }
        for (int control : new int[] {R.id.open_menu, R.id.open_search, R.id.editText, R.id.imageButton}) {
            View view = home.findViewById(control);
            System.out.println("search bar: " + view.getClass().getSimpleName() + " "
                    + home.getResources().getResourceEntryName(control) + " " + view.getContentDescription());
        }
    }
}
