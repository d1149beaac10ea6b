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
 * Job 1: the event queue and its sending. ClientConfig's constructor stops at its storage name
 * (ClientConfig.java:241), so no session is counted (ClientConfig.java:298); every queue operation
 * posts to the storage worker, whose thread name is hidden (SecureStorage.java:44); the time
 * correction stops at its keys (UsageTimer.java:1028); a send stops at the device info's first key
 * (DeviceInfoBuilder.java:405) and reaches its callback as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private static void idleWorker() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.execute(latch::countDown);
        latch.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void queueSessionCountAndTimeCorrectionStopAtTheirHiddenStrings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            assertThrows(Exception.class,
                    () -> new ClientConfig(context, null, SdkConfig.getInstance(), true, "key", name -> { }));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }

        RemoteFetcher queue = new RemoteFetcher("events", "event_", new SecureStorage(context, "queue", "key"));
        assertThrows(Exception.class, () -> queue.removePayload(new SettingsStore(new JSONObject())));

        assertThrows(Exception.class, () -> new UsageTimer(1).trackOnce(new JSONObject()));
    }

    @Test
    public void aSendThatFailsReachesItsCallbackAsAnError() throws Exception {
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

        sender.sendBatch(new JSONArray().put(new JSONObject()), false, callback);
        assertEquals(1, errors.size());

        sender.sendPayload("shown", new JSONObject(), null, true, callback);
        idleWorker();
        assertEquals(2, errors.size());
        assertTrue(responses.isEmpty());
    }
}
