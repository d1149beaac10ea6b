package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControllerTest {

    /** Records what the init listener is told. */
    static final class Answers implements ISAdQualityInitListener {
        final List<String> told = new CopyOnWriteArrayList<>();

        @Override
        public void adQualitySdkInitSuccess() {
            told.add("success");
        }

        @Override
        public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
            told.add(error.name());
        }
    }

    /** Lets the worker thread and the main looper run until the condition holds. */
    static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs what the worker and the main looper hold now. */
    static void settle() throws InterruptedException {
        final AtomicInteger done = new AtomicInteger();
        TaskExecutor.execute(done::incrementAndGet);
        runUntil(() -> done.get() == 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdQualityController controller(EventReporter reporter, Answers answers) {
        return new AdQualityController(null, null, "app-key", reporter, answers);
    }

    // Job 1, from the start: the core's first part, the device info, reads a hidden string in its
    // constructor (DeviceInfo.java:33), so the start stops there and the init listener hears nothing.
    @Test
    public void startStopsAtTheDeviceInfosHiddenString() throws Exception {
        Answers answers = new Answers();
        Context context = RuntimeEnvironment.getApplication();
        try {
            IronSourceAdQuality.initialize(context, "app-key", null, null, null, null, answers);
            fail("the start ran past the device info");
        } catch (Exception stop) {
            assertTrue(stoppedIn(stop, DeviceInfo.class));
        }
        settle();
        assertTrue(answers.told.isEmpty());
        assertFalse(AdWebViewController.getInstance().isReady());
    }

    /** Whether the hidden-string stop was thrown from within the given class. */
    static boolean stoppedIn(Throwable stop, Class<?> owner) {
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().startsWith(owner.getName())) {
                return true;
            }
        }
        return false;
    }

    // Job 1, the init timeout: with every source loaded (or failed) when it fires, the listener hears success.
    @Test
    public void initTimeoutTellsSuccessOnceEverySourceHasAnswered() throws Exception {
        EventReporter reporter = new EventReporter(null);
        Answers answers = new Answers();
        AdQualityController controller = controller(reporter, answers);
        reporter.setSourceId("started");
        reporter.setSourceId("failed");
        new EventReporter.StateTask(reporter, "started", EventTypes.ReportType.LOADING).run();
        new EventReporter.StateTask(reporter, "started", EventTypes.ReportType.STARTED).run();
        new EventReporter.ErrorTask(reporter, "failed", EventTypes.ErrorType.LOAD_FAILED).run();
        new InitTask(controller).run();
        assertEquals(List.of("success"), answers.told);
    }

    // Job 1, the init timeout with a source still loading: the failure's message is a hidden string
    // (AdQualityController.java:1296, whose decoder body is empty), so the failure is not told.
    @Test
    public void initTimeoutWithASourceStillLoadingStopsAtTheFailureMessage() throws Exception {
        EventReporter reporter = new EventReporter(null);
        Answers answers = new Answers();
        AdQualityController controller = controller(reporter, answers);
        reporter.setSourceId("loading");
        new EventReporter.StateTask(reporter, "loading", EventTypes.ReportType.LOADING).run();
        final Throwable[] stop = new Throwable[1];
        new InitTask(controller) {
            @Override
            public void onError(Throwable error) {
                stop[0] = error;
            }
        }.run();
        assertTrue(stop[0] instanceof NullPointerException);
        assertTrue(answers.told.isEmpty());
    }

    // Job 2, the load timeout: a connector that never came (no cached script) is counted as failed, so the
    // init timeout tells success, and the source queue goes on.
    @Test
    public void loadTimeoutWithoutCachedScriptFailsTheSourceAndGoesOn() throws Exception {
        EventReporter reporter = new EventReporter(null);
        Answers answers = new Answers();
        AdQualityController controller = controller(reporter, answers);
        reporter.setSourceId("network");
        final AtomicInteger queueGoesOn = new AtomicInteger();
        Task next = new Task() {
            @Override
            public void perform() {
                queueGoesOn.incrementAndGet();
            }
        };
        new AdLoadTask(controller, RuntimeEnvironment.getApplication(), null, null, "source", "network", null, next)
                .run();
        settle();
        settle();
        assertEquals(1, queueGoesOn.get());
        assertTrue(reporter.isReady());
        new InitTask(controller).run();
        assertEquals(List.of("success"), answers.told);
    }

    // Job 2, a source from the queue: its providers are made from the source, and the first one's name is a
    // hidden string (StringDecoderA.java:283), so no config is loaded and no instance made.
    @Test
    public void sourceQueueStopsAtTheProvidersHiddenName() throws Exception {
        EventReporter reporter = new EventReporter(null);
        AdQualityController controller = controller(reporter, new Answers());
        List<AdSourceConfig> configs = SourceUtils.parse(String.join(",", SourceUtils.getSources()));
        assertEquals(4, configs.size());
        final Throwable[] stop = new Throwable[1];
        new SourceQueueTask(controller, RuntimeEnvironment.getApplication()) {
            @Override
            public void onError(Throwable error) {
                stop[0] = error;
            }
        }.run();
        assertTrue(stoppedIn(stop[0], StringDecoderA.class));
        assertTrue(controller.getAdInstances().isEmpty());
    }

    // Job 5: destroy releases the instances, drops the list and clears the reporter's sources.
    @Test
    public void destroyReleasesEverything() throws Exception {
        EventReporter reporter = new EventReporter(null);
        AdQualityController controller = controller(reporter, new Answers());
        reporter.setSourceId("loading");
        assertFalse(reporter.isReady());
        controller.destroy();
        settle();
        assertTrue(reporter.isReady());
        assertNull(AdQualityController.access$3000(controller));
        assertNull(controller.getAdInstances());
    }
}
