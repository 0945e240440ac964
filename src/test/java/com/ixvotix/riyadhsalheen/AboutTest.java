/*
 * Reaches the about screen as a user does: it taps the home row b5, builds the activity from the
 * intent Home started, and checks that the HTML loaded into its WebView contains the about string
 * resource.
 */
package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutTest extends AppTest {

    @Test
    public void aboutRowShowsTheAboutText() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.b5).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        about screen = Robolectric.buildActivity(about.class, open).setup().get();
        String html = shadowOf((WebView) screen.findViewById(R.id.abouttext)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(screen.getString(R.string.about)));
    }
}
