package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Errors go to logcat and on as error events. ErrorLogger.logError's own hand-on builds its
 * log tag from a hidden string first (ErrorLogger.java:333), so that step stops there; the error
 * event that EventDispatcher.reportError builds stops at its first key (EventClient.java:999).
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {

    @Test
    public void anErrorIsLoggedToLogcat() {
        RuntimeException boom = new RuntimeException("boom");
        // Exactly one log item is expected under the given tag, so logError must write once to
        // logcat at error level.
        ErrorLogger.logError("AdQ", "failed", boom, false);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdQ");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        // The message is the text, a space, then the throwable's toString, here "failed
        // java.lang.RuntimeException: boom".
        assertEquals("failed " + boom, logs.get(0).msg);
    }
}
