package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Storages built with the same tag share their values. A different tag sees none of them.
     */
    private static SecureStorage storage(String tag) {
        return new SecureStorage(RuntimeEnvironment.getApplication(), tag, "key");
    }

    @Test
    public void valuesArePutReadCountedListedAndRemoved() {
        SecureStorage storage = storage("events");
        storage.put("event.1", "a");
        storage.put("event.2", "b");
        storage.put("other", "c");
        assertEquals("a", storage.getString("event.1"));
        // A second storage over the same file sees the same values.
        assertEquals("b", storage("events").getString("event.2"));
        assertNull(storage("elsewhere").getString("event.1"));

        // count and readAll match keys by prefix, so "other" is left out.
        assertEquals(2, storage.count("event."));
        Map<String, String> listed = storage.readAll("event.", 10);
        assertEquals(2, listed.size());
        assertEquals("a", listed.get("event.1"));
        // The second argument caps how many entries readAll returns.
        assertEquals(1, storage.readAll("event.", 1).size());

        storage.remove("event.1");
        assertNull(storage.getString("event.1"));
        assertEquals(1, storage.count("event."));
    }

    // The storage worker's thread name, and the key under which a write's time is kept, are hidden
    // strings (SecureStorage.java:43 and :321): asynchronous work and the expiry check stop there. A
    // timed write stores its value before it stops.
    @Test
    public void timedWriteStoresTheValueThenStopsAtTheHiddenTimeKey() throws Exception {
        SecureStorage storage = storage("timed");
        // This call performs a timed write of "body" under "script". The value is stored before
        // the time key is reached, so the read below finds it.
        Throwable stop = assertThrows(Throwable.class, () -> SecureStorage.dispatch(
                new Object[]{storage, "script", "body"}, 1442195393, -1442195391, 0));
        ScriptLanguageTest.assertStoppedInDecoder(stop, SecureStorage.class);
        assertEquals("body", storage.getString("script"));
        // isExpired reads the write's time under the hidden key and stops there.
        ScriptLanguageTest.assertStoppedInDecoder(
                assertThrows(Throwable.class, () -> storage.isExpired("script", 1000L)), SecureStorage.class);
        // putAsync stops when it hands the write to the storage worker.
        assertTrue(ConnectorTest.stoppedIn(assertThrows(Throwable.class, () -> storage.putAsync("k", "v")),
                SecureStorage.class));
    }
}
