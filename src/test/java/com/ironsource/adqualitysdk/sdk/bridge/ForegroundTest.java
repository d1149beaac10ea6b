package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app leaving (a pause, with the activity's save and stop, not followed by another activity
 * within 500 ms) and coming back, as the hub forwards the Application's callbacks to ActivityLifecycleTracker. The
 * tracker's listener in the SDK is ForegroundListener, which hands both to EventClient's onPause and
 * onResume; a EventClient cannot be built here (its constructor stops at EventClient.java:244),
 * and the session end and start events stop at their names (EventClient.java:965, :919).
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {
    /**
     * One list per test, because JUnit builds a new instance for each test.
     */
    private final List<String> heard = new ArrayList<>();

    private ActivityLifecycleTracker track() {
        return new ActivityLifecycleTracker(new ActivityListener() {
            @Override
            public void onActivityLeft(Activity activity) {
                heard.add("left");
            }

            @Override
            public void onActivityReturned(Activity activity) {
                heard.add("returned");
            }
        });
    }

    /**
     * Advances the main looper's clock and runs whatever falls due, which includes the delayed
     * leave check.
     */
    private static void elapse(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void leavingIsSeenAfter500msAndTheReturnOnTheNextResume() {
        ActivityLifecycleTracker tracker = track();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LifecycleHub hub = LifecycleHub.getInstance();

        hub.onActivityPaused(activity);
        hub.onActivitySaveInstanceState(activity, new Bundle());
        hub.onActivityStopped(activity);
        // 499 ms is one short of the 500 ms wait, so nothing is heard yet. The next 1 ms makes the
        // leave due.
        elapse(499);
        assertTrue(heard.isEmpty());
        elapse(1);
        assertEquals(List.of("left"), heard);

        // A return is reported at once on resume, with no delay.
        hub.onActivityResumed(activity);
        assertEquals(List.of("left", "returned"), heard);

        // After release this tracker hears nothing: a pause followed by a full second still leaves
        // two entries.
        tracker.release();
        hub.onActivityPaused(activity);
        elapse(1000);
        assertEquals(2, heard.size());
    }

    @Test
    public void anActivitySwitchWithin500msIsNeitherALeaveNorAReturn() {
        ActivityLifecycleTracker tracker = track();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        LifecycleHub hub = LifecycleHub.getInstance();

        hub.onActivityPaused(first);
        // The second activity is created and resumed 200 ms after the pause, inside 500 ms. No
        // leave fires, so no return is reported either.
        elapse(200);
        hub.onActivityCreated(second, null);
        hub.onActivityResumed(second);
        elapse(1000);
        assertTrue(heard.isEmpty());
        // The hub is a singleton, so releasing keeps this tracker from hearing later tests.
        tracker.release();
    }
}
