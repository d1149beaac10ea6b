package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The event queue and its sending. EventClient's constructor stops at its storage name
 * (EventClient.java:244); every queue operation posts to the storage worker, whose thread name is hidden
 * (SecureStorage.java:43); the time correction stops at its keys (EventTimeCorrector.java:1027); a batch send
 * stops at the device info's first key (DeviceInfoBuilder.java:406) and reaches its callback as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Waits until the worker has run a task posted now, up to five seconds. The await result is
     * ignored, so a stuck worker shows up as a later assertion failing.
     */
    private static void idleWorker() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.execute(latch::countDown);
        latch.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void queueSessionCountAndTimeCorrectionStopAtTheirHiddenStrings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The default uncaught-exception handler is restored in finally, because building
        // EventClient can replace it and the replacement would outlive this test.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Exception stop = assertThrows(Exception.class,
                    () -> new EventClient(context, null, SdkConfig.getInstance(), true, "key", name -> { }));
            assertTrue(ConnectorTest.stoppedIn(stop, EventClient.class));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }

        // The queue itself can be built. Only removePayload posts to the storage worker, and that
        // stop can be an Error, hence Throwable.
        EventQueue queue = new EventQueue("events", "event_", new SecureStorage(context, "queue", "key"));
        Throwable stop = assertThrows(Throwable.class, () -> queue.removePayload(new QueuedEvent(new JSONObject())));
        assertTrue(ConnectorTest.stoppedIn(stop, SecureStorage.class));

        stop = assertThrows(Exception.class, () -> new EventTimeCorrector(1).applyTimeCorrection(new JSONObject()));
        assertTrue(ConnectorTest.stoppedIn(stop, EventTimeCorrector.class));
    }

    // A batch goes out only with a connection, and a send that fails reaches its callback as an error. One
    // event is not sent at once: it is handed to EventClient's queue.
    @Test
    public void aBatchSendThatFailsReachesItsCallbackAndOneEventGoesToTheQueue() throws Exception {
        List<String> errors = new ArrayList<>();
        List<Response> responses = new ArrayList<>();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(Response response) {
                responses.add(response);
            }

            @Override
            public void onError(Response response, String error) {
                assertNull(response);
                errors.add(error);
            }
        };
        EventSender sender = new EventSender(RuntimeEnvironment.getApplication(), null, 1, "install");

        // With false (no connection) the send fails at once on this thread, so the first error is
        // counted without waiting.
        sender.sendBatch(new JSONArray().put(new JSONObject()), false, callback);
        assertEquals(1, errors.size());

        // With true the send goes to the worker. idleWorker lets it stop at the device info and
        // report the second error.
        sender.sendBatch(new JSONArray().put(new JSONObject()), true, callback);
        idleWorker();
        assertEquals(2, errors.size());
        // Every failure went to onError with a null response, so onResponse never ran.
        assertTrue(responses.isEmpty());

        // A single event goes to EventClient.processEvent. With no EventClient built, that call is
        // on null, and the exception message names the method.
        NullPointerException queued = assertThrows(NullPointerException.class,
                () -> sender.sendPayload("shown", new JSONObject(), null, true, new PayloadCallback(null)));
        assertTrue(queued.getMessage().contains("EventClient.processEvent"));
    }
}
