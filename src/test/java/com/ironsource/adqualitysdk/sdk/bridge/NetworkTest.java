/*
 * Checks how far connectivity watching, settings fetching and script loading get under
 * Robolectric. Each constructor or call is expected to throw, and the failure is checked against
 * the named class by ConnectorTest.stoppedIn or ScriptLanguageTest.assertStoppedInDecoder. A
 * listener registered with the settings singleton must stay uncalled while the answer, error and
 * save steps throw.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Connectivity, remote settings and cached script downloads. Each of them reaches a hidden string early:
 * the receiver's log tag (ConnectivityReceiver.java:39), the fetcher's log tag (DataFetcher.java:297),
 * the script loader's key (ConfigLoader.java:407), the settings answer's keys (ResponseHandler.java:318,
 * :443) and the settings' own keys (SettingsParser.java:42). These tests show what runs up to there.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Queues a countdown on TaskExecutor and waits up to five seconds for it to run. The await
     * result is not checked, so a timeout returns without failing.
     */
    private static void idleWorker() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.execute(latch::countDown);
        latch.await(5, TimeUnit.SECONDS);
    }

    @Test
    public void receiverFetcherAndScriptLoaderStopAtTheirHiddenTags() {
        Context context = RuntimeEnvironment.getApplication();
        // Each assertion requires the stated throwable type and hands it, with the expected class,
        // to ConnectorTest.stoppedIn, whose answer must be true.
        assertTrue(ConnectorTest.stoppedIn(assertThrows(LinkageError.class, () -> new ConnectivityReceiver(context)),
                ConnectivityReceiver.class));
        assertTrue(ConnectorTest.stoppedIn(assertThrows(LinkageError.class, () -> new DataFetcher(context)),
                DataFetcher.class));
        assertTrue(ConnectorTest.stoppedIn(assertThrows(LinkageError.class, () -> ConfigLoader.access$2900()),
                ConfigLoader.class));
    }

    @Test
    public void listenerWaitsForTheSettingsWhoseAnswerStopsAtItsHiddenKeys() throws Exception {
        SdkSettings settings = SdkSettings.getInstance();
        AtomicInteger opened = new AtomicInteger();
        settings.register(opened::incrementAndGet);
        // Before any answer is handled, the registration must not have called the listener, even
        // after the executor has run the queued countdown.
        idleWorker();
        assertEquals(0, opened.get());

        // The handler is built on the same settings singleton that the listener was registered
        // with; its third argument is null.
        ResponseHandler handler = new ResponseHandler(settings, RuntimeEnvironment.getApplication(), null);
        ScriptLanguageTest.assertStoppedInDecoder(assertThrows(ClassNotFoundException.class,
                () -> handler.onResponse(new Response("url", 200, "OK", "{}"))), ResponseHandler.class);
        ScriptLanguageTest.assertStoppedInDecoder(assertThrows(ClassNotFoundException.class,
                () -> handler.onError(new Response("url", 403, "Forbidden", ""), "403")), ResponseHandler.class);
        assertTrue(ConnectorTest.stoppedIn(assertThrows(Exception.class, () -> settings.save(new JSONObject())),
                SettingsParser.class));
        // After the answer, the error and the save have all thrown, the listener still must not
        // have been called.
        idleWorker();
        assertEquals(0, opened.get());
    }
}
