/*
 * Keeps one process-wide instance, created by initialize and fetched by getInstance, that builds
 * one tracker per Target on first request and caches it in a map keyed by target. Calls must come
 * in that order, since getInstance throws until initialize has run. The instance holds only the
 * application context derived from whatever context initialize receives.
 */
package com.ixvotix.riyadhsalheen;

import android.content.Context;

import j1.d_2;
import j1.i_2;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static AnalyticsTrackers instance;

    /**
     * Must run exactly once before getInstance; a second call throws instead of replacing the
     * existing instance.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    /**
     * Raw map from Target to tracker, touched only inside the synchronized getTracker, so the
     * check-then-put below cannot race.
     */
    private final Map trackers = new HashMap();
    private final Context appContext;

    private AnalyticsTrackers(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The first call for a target builds and stores the tracker; every later call returns that
     * same object.
     */
    public synchronized i_2 getTracker(Target target) {
        if (!trackers.containsKey(target)) {
            i_2 tracker;
            switch (target) {
                case APP:
                    tracker = d_2.i(appContext).k(R.xml.app_tracker);
                    tracker.c(true);
                    break;

                // Unreachable while APP is the only constant, but makes a newly added Target fail
                // loudly instead of caching null.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }

            trackers.put(target, tracker);
        }

        return (i_2) trackers.get(target);
    }

}
