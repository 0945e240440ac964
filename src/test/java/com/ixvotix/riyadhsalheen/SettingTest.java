/*
 * Setting keeps the font size, the slider position and the explanation flag in the "sizetext"
 * preferences under "size", "prog" and "withExp", and writes them on each change. Reopening
 * Setting restores the slider, the toggle and the preview size from those keys. The second test
 * traces progress values to font sizes band by band.
 */
package com.ixvotix.riyadhsalheen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingTest extends AppTest {

    private static Setting open() {
        return Robolectric.buildActivity(Setting.class,
                new Intent(RuntimeEnvironment.getApplication(), Setting.class)).setup().get();
    }

    @Test
    public void sizeAndExplanationAreKeptInSizetextAndRestored() {
        Setting setting = open();
        SharedPreferences prefs = setting.getSharedPreferences("sizetext", 0);
        ((SeekBar) setting.findViewById(R.id.seekBar)).setProgress(35);
        ((ToggleButton) setting.findViewById(R.id.toggleButton1)).performClick();
        // Progress 35 falls in the 30–39 band: 12 + 3 = 15.
        assertEquals(15, prefs.getInt("size", 0));
        assertEquals(35, prefs.getInt("prog", 0));
        assertTrue(prefs.getBoolean("withExp", false));

        Setting again = open();
        assertEquals(35, ((SeekBar) again.findViewById(R.id.seekBar)).getProgress());
        assertTrue(((ToggleButton) again.findViewById(R.id.toggleButton1)).isChecked());
        // The preview textView4 is drawn at the stored size in sp.
        assertEquals(15f, ((TextView) again.findViewById(R.id.textView4)).getTextSize()
                / again.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        ((ToggleButton) again.findViewById(R.id.toggleButton1)).performClick();
        // Turning the toggle off writes false at once.
        assertFalse(prefs.getBoolean("withExp", true));
    }

    @Test
    public void sizeBandsStepEveryTenAndJumpToTwentyTwoFromNinety() {
        Setting setting = open();
        SeekBar seekBar = setting.findViewById(R.id.seekBar);
        SharedPreferences prefs = setting.getSharedPreferences("sizetext", 0);
        // From progress 0 each ten steps add one: 0–9 give 12, 10 gives 13 and 89 gives 20. Both
        // 90 and 100 give 22, so 21 is skipped.
        int[][] progressToSize = {{0, 12}, {9, 12}, {10, 13}, {89, 20}, {90, 22}, {100, 22}};
        for (int[] band : progressToSize) {
            seekBar.setProgress(band[0]);
            assertEquals("progress " + band[0], band[1], prefs.getInt("size", 0));
            // "prog" keeps the raw slider value, not the band.
            assertEquals(band[0], prefs.getInt("prog", -1));
        }
    }
}
