package com.ixvotix.riyadhsalheen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Base of the app's tests. Robolectric gives each test a new application and data folder but keeps
 * static fields, so AppDatabase's cached instance is dropped around each test: every test opens
 * the bundled database afresh, as a first start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    @After
    public void forgetDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
        }
        instance.set(null, null);
    }

    /** Runs what the main looper has queued, as the device would between user actions. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the dialog shown last, as a user confirming it. */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
