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
        /**
         * Copy-on-write, since the listener may be told on another thread while the test reads.
         */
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
        // At most 100 rounds of a 10 ms sleep plus 20 ms of looper time. If the condition never
        // holds, it returns without failing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs what the worker and the main looper hold now. */
    static void settle() throws InterruptedException {
        final AtomicInteger done = new AtomicInteger();
        // A marker task: once it has run, the worker has reached it.
        TaskExecutor.execute(done::incrementAndGet);
        runUntil(() -> done.get() == 1);
        // Then runs what the worker posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdQualityController controller(EventReporter reporter, Answers answers) {
        return new AdQualityController(null, null, "app-key", reporter, answers);
    }

    // The start sets the start-up configuration; then the core's first part, the device info, reads a hidden
    // string in its constructor (DeviceInfo.java:34), so the start stops there and the init listener hears nothing.
    @Test
    public void startSetsItsConfigurationAndStopsAtTheDeviceInfosHiddenString() throws Exception {
        Answers answers = new Answers();
        Context context = RuntimeEnvironment.getApplication();
        try {
            IronSourceAdQuality.initialize(context, "app-key", null, null, null, null, 1234, true, answers);
            fail("the start ran past the device info");
        } catch (Exception stop) {
            assertTrue(ConnectorTest.stoppedIn(stop, DeviceInfo.class));
        }
        // The configuration was set before the stop, so the timeout given to initialize stays in
        // place.
        assertEquals(1234, SdkConfig.getInstance().getInitTimeout());
        settle();
        // Neither success nor failure reaches the listener, and the core does not become ready.
        assertTrue(answers.told.isEmpty());
        assertFalse(SdkCore.getInstance().isReady());
    }

    // The init timeout: with every source loaded (or failed) when it fires, the listener hears success.
    @Test
    public void initTimeoutTellsSuccessOnceEverySourceHasAnswered() throws Exception {
        EventReporter reporter = new EventReporter(null);
        Answers answers = new Answers();
        AdQualityController controller = controller(reporter, answers);
        reporter.addSource("started");
        reporter.addSource("failed");
        // One source goes LOADING then STARTED, and the other gets LOAD_FAILED, so both have
        // answered when the timeout fires.
        new EventReporter.StateTask(reporter, "started", EventTypes.ReportType.LOADING).run();
        new EventReporter.StateTask(reporter, "started", EventTypes.ReportType.STARTED).run();
        new EventReporter.ErrorTask(reporter, "failed", EventTypes.ErrorType.LOAD_FAILED).run();
        new InitTimeoutTask(controller).run();
        assertEquals(List.of("success"), answers.told);
    }

    // The init timeout with a source still loading: the failure's message is a hidden string
    // (AdQualityController.java:1295), so the failure is not told.
    @Test
    public void initTimeoutWithASourceStillLoadingStopsAtTheFailureMessage() throws Exception {
        EventReporter reporter = new EventReporter(null);
        Answers answers = new Answers();
        AdQualityController controller = controller(reporter, answers);
        reporter.addSource("loading");
        new EventReporter.StateTask(reporter, "loading", EventTypes.ReportType.LOADING).run();
        try {
            new InitTimeoutTask(controller).perform();
            fail("the failure's message is hidden");
        } catch (Exception stop) {
            // The top frame is decodeBytes, where the failure message is read.
            assertEquals("decodeBytes", stop.getStackTrace()[0].getMethodName());
        }
        // The stop comes before the listener is called.
        assertTrue(answers.told.isEmpty());
    }

    // The load timeout: a connector that never came (no cached script) is counted as failed, so the
    // init timeout tells success.
    @Test
    public void loadTimeoutWithoutCachedScriptFailsTheSource() throws Exception {
        EventReporter reporter = new EventReporter(null);
        Answers answers = new Answers();
        AdQualityController controller = controller(reporter, answers);
        reporter.addSource("network");
        // With no cached script, the source is counted as failed once this work has run.
        new AdLoadTask(controller, RuntimeEnvironment.getApplication(), null, null, "source", "network", null, null)
                .run();
        // Settled twice, since the first round may queue further work on the worker or the looper.
        settle();
        settle();
        // Ready once every source has loaded or failed.
        assertTrue(reporter.isReady());
        new InitTimeoutTask(controller).run();
        assertEquals(List.of("success"), answers.told);
    }

    // A downloaded connector script becomes an ad instance; taking it in checks it against the
    // network's version, a hidden string (AdMobSourceConfig.java:337), so it does not join the instances.
    @Test
    public void downloadedConnectorBecomesAnInstanceAndStopsAtTheNetworkVersion() throws Exception {
        AdQualityController controller = controller(new EventReporter(null), new Answers());
        Context context = RuntimeEnvironment.getApplication();
        AdInstance instance = (AdInstance) AdQualityController.dispatch(
                new Object[]{controller, context, "{\"name\":\"network\"}", null}, 1722047485, -1722047476, 0);
        // The name comes from the downloaded script.
        assertEquals("network", instance.getName());
        try {
            new InstanceStartTask(controller, instance, new AdMobSourceConfig(), "network", false, null, "source", null,
                    context).perform();
            fail("the network's version is hidden");
        } catch (Exception stop) {
            assertTrue(ConnectorTest.stoppedIn(stop, AdMobSourceConfig.class));
        }
        // The failed start leaves the instance out of the list.
        assertTrue(controller.getAdInstances().isEmpty());
    }

    // Destroy releases the instances, drops the list and clears the reporter's sources.
    @Test
    public void destroyReleasesEverything() throws Exception {
        EventReporter reporter = new EventReporter(null);
        AdQualityController controller = controller(reporter, new Answers());
        reporter.addSource("loading");
        assertFalse(reporter.isReady());
        // destroy leaves work on the worker and looper, so settle lets it finish before the
        // checks.
        controller.destroy();
        settle();
        assertTrue(reporter.isReady());
        assertNull(AdQualityController.getReporter(controller));
        // After destroy the reporter and the instance list are null, not empty.
        assertNull(controller.getAdInstances());
    }
}
