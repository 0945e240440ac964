package util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

/**
 * The screen setup the activities share: portrait, and on request a display kept awake.
 */
public final class ScreenHelper {
    private ScreenHelper() {
    }

    public static void setupScreen(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setupScreen(Activity activity, boolean keepScreenOn) {
        setupScreen(activity);
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
