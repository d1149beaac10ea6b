/*
 * Checks ViewTracker and FrameTaskScheduler under Robolectric. A listener must learn of an
 * activity's decor view when the activity is set up and again when it is destroyed. A listener
 * added later must have the already attached decor replayed on the main looper. Frame ticks must
 * stop after LifecycleHub hears a pause and resume after it hears a resume. runFramesUntil mixes
 * real sleeps with simulated main-looper time so that both threads progress, and stopFrameLoop
 * runs after every test and is reused by TouchCaptureTest.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewTrackerTest {

    /** Lets the worker thread and the main looper run frames until the condition holds. */
    static void runFramesUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Each of up to 200 rounds sleeps 10 ms of real time for the worker thread, then advances
        // the paused main looper by 20 ms. That is about 2 s of sleep at most, and the method
        // returns silently if the condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Stops the frame loop and lets its last frame finish, so that no frame is pending into the next test. */
    @After
    public void stopFrameLoop() throws InterruptedException {
        FrameTaskScheduler scheduler = FrameTaskScheduler.getInstance();
        // The wait that follows needs both scheduled false and frameCallback null, so any frame
        // already posted has finished before the next test starts.
        FrameTaskScheduler.runSchedulerTask(scheduler);
        runFramesUntil(() -> !scheduler.scheduled && scheduler.frameCallback == null);
    }

    @Test
    public void listenerHearsRootViewsThatAppearAndGo() throws Exception {
        // Copy-on-write lists let the test thread read while listener callbacks add to them.
        List<View> attached = new CopyOnWriteArrayList<>();
        List<View> detached = new CopyOnWriteArrayList<>();
        ViewTracker.getInstance().addListener(new ViewAttachListener() {
            @Override
            public void onViewAttached(View view) {
                attached.add(view);
            }

            @Override
            public void onViewDetached(View view) {
                detached.add(view);
            }
        });

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        View decor = controller.get().getWindow().getDecorView();
        runFramesUntil(() -> attached.contains(decor));
        assertTrue(attached.contains(decor));
        List<Boolean> replayedOnMain = new CopyOnWriteArrayList<>();
        ViewTracker.getInstance().addListener(new ViewAttachListener() {
            @Override
            public void onViewAttached(View view) {
                // Adds true only when the replayed view is this decor and the call runs on the
                // main looper; any other call adds false and fails the single-element assertion
                // below.
                replayedOnMain.add(view == decor && Looper.myLooper() == Looper.getMainLooper());
            }

            @Override
            public void onViewDetached(View view) {
            }
        });
        runFramesUntil(() -> !replayedOnMain.isEmpty());
        assertEquals(List.of(true), replayedOnMain);

        controller.pause().stop().destroy();
        runFramesUntil(() -> detached.contains(decor));
        // Exactly one detach is expected, and it must be the decor.
        assertEquals(1, detached.size());
        assertEquals(decor, detached.get(0));
    }

    @Test
    public void frameLoopStopsWhileTheAppIsPausedAndRestartsOnResume() throws Exception {
        // Robolectric gives each test a new Application while the hub stays registered with the first
        // one, so the activity events are handed to the hub directly.
        LifecycleHub hub = LifecycleHub.getInstance();
        // Starts the hub with this test's Application, while the activity callbacks below are
        // called by hand.
        hub.start(RuntimeEnvironment.getApplication());
        FrameTaskScheduler scheduler = FrameTaskScheduler.getInstance();
        scheduler.start();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AtomicInteger ticks = new AtomicInteger();
        FrameTickListener key = ticks::incrementAndGet;
        scheduler.addTask(key);
        // More than two ticks shows that the loop keeps posting frames rather than running once.
        runFramesUntil(() -> ticks.get() > 2);
        assertTrue(ticks.get() > 2);

        hub.onActivityPaused(activity);
        runFramesUntil(() -> !scheduler.scheduled && scheduler.frameCallback == null);
        // Drains the main looper so that a frame posted just before the pause has run before the
        // paused count is read.
        shadowOf(Looper.getMainLooper()).idle();
        int paused = ticks.get();
        // A condition that is never true runs all 200 rounds, about 2 s of sleep, which gives any
        // further tick time to show up.
        runFramesUntil(() -> false);
        assertEquals(paused, ticks.get());

        hub.onActivityResumed(activity);
        runFramesUntil(() -> ticks.get() > paused + 2);
        assertTrue(ticks.get() > paused + 2);
        scheduler.tickTask(key);
    }
}
