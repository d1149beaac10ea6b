/*
 * Builds an activity under Robolectric with TouchOverlayManager registered and checks two ways a
 * touch reaches the manager. In the first, the touch goes to the decor view once a view with id
 * 160766228 exists there and has a width. In the second, TouchCaptureModes is switched for
 * ChildScanActivity and the touch goes to a child whose touch listener has been replaced by a
 * TouchListenerWrapper. Both tests wait through the ViewTrackerTest frame helpers and read the
 * result from getLastTouch. The frame loop is stopped before and after each test, and the manager
 * is released after it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchCaptureTest {

    /** An app screen: a content layout with one plain child view. */
    public static class OverlayActivity extends Activity {
        /**
         * Set in onCreate so that a test can dispatch touches straight to this view.
         */
        View child;
        /**
         * Holds each event the app's own listener sees; that listener returns the result of
         * ArrayList.add, which is true, so it consumes the event.
         */
        final List<MotionEvent> appTouches = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout layout = new FrameLayout(this);
            this.child = new View(this);
            this.child.setOnTouchListener((view, event) -> this.appTouches.add(event));
            // A size of -1 for both dimensions is MATCH_PARENT, so the child fills the layout.
            layout.addView(this.child, new FrameLayout.LayoutParams(-1, -1));
            setContentView(layout);
        }
    }

    /** The same screen, switched to wrapping its children's touch listeners instead of the overlay. */
    public static class ChildScanActivity extends OverlayActivity {
    }

    /** A frame loop left running by an earlier test (its frames dropped with that test's looper) is stopped first. */
    @Before
    public void stopLeftoverFrameLoop() throws InterruptedException {
        // stopFrameLoop is an instance method of the other test, but it works only through
        // singletons, so a fresh instance is enough.
        new ViewTrackerTest().stopFrameLoop();
    }

    @After
    public void releaseAndStopFrameLoop() throws InterruptedException {
        TouchOverlayManager.getInstance().release();
        new ViewTrackerTest().stopFrameLoop();
    }

    /** Runs frames until the condition holds, for up to ten seconds (the frame loop is slow on a loaded machine). */
    private static void runFramesUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs up to five rounds of the other helper, each with up to 200 real sleeps of 10 ms: 5
        // × 200 × 10 ms = 10 s of real waiting at most. Returns silently if the condition never
        // holds.
        for (int i = 0; i < 5 && !condition.getAsBoolean(); i++) {
            ViewTrackerTest.runFramesUntil(condition);
        }
    }

    private static MotionEvent down(float x, float y) {
        // The down time and event time are both now; the final 0 is the meta state.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    private static void waitForTouch(TouchOverlayManager manager, int x) throws InterruptedException {
        // Waits only on x; the tests check y and time afterwards.
        runFramesUntil(() -> manager.getLastTouch().x == x);
    }

    @Test
    public void touchOnTheWindowIsCapturedByTheOverlayAndKeptAsLastTouch() throws Exception {
        TouchOverlayManager manager = TouchOverlayManager.getInstance();
        manager.register();
        OverlayActivity activity = Robolectric.buildActivity(OverlayActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The view must exist and have a non-zero width before a touch on the decor at (12, 34) is
        // dispatched.
        runFramesUntil(() -> decor.findViewById(160766228) != null
                && decor.findViewById(160766228).getWidth() > 0);
        assertNotNull(decor.findViewById(160766228));

        decor.dispatchTouchEvent(down(12, 34));
        waitForTouch(manager, 12);
        TouchPoint touch = manager.getLastTouch();
        assertEquals(12, touch.x);
        assertEquals(34, touch.y);
        assertTrue(touch.time > 0);
    }

    @Test
    public void touchOnAChildIsCapturedByItsWrappedListenerAndReachesTheAppsListener() throws Exception {
        // Modes are keyed by activity class name and are set here before register and before the
        // activity is built.
        TouchCaptureModes.getInstance().setOverlayEnabled(ChildScanActivity.class.getName(), false);
        TouchCaptureModes.getInstance().setChildScanEnabled(ChildScanActivity.class.getName(), true);
        TouchOverlayManager manager = TouchOverlayManager.getInstance();
        manager.register();
        ChildScanActivity activity = Robolectric.buildActivity(ChildScanActivity.class).setup().get();
        View child = activity.child;
        runFramesUntil(() -> hasWrapper(child));
        assertTrue(hasWrapper(child));

        child.dispatchTouchEvent(down(56, 78));
        waitForTouch(manager, 56);
        assertEquals(78, manager.getLastTouch().y);
        // Exactly one recorded event shows that the wrapped listener passed the touch on to the
        // app's listener once.
        assertEquals(1, activity.appTouches.size());
    }

    private static boolean hasWrapper(View view) {
        try {
            // View exposes no getter for its touch listener, so this reads the private
            // ListenerInfo by reflection. A null ListenerInfo means no listener was ever stored,
            // so there is no wrapper.
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listenerInfo = info.get(view);
            if (listenerInfo == null) {
                return false;
            }
            java.lang.reflect.Field touch = listenerInfo.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listenerInfo) instanceof TouchListenerWrapper;
        } catch (ReflectiveOperationException e) {
            // Any missing field or access failure becomes a test failure rather than a false
            // result.
            throw new AssertionError(e);
        }
    }
}
