package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Device info and the first launch reach hidden strings at once. Device info: the JSON's first key is
 * hidden (DeviceInfoBuilder.java:406); DeviceInfo's own constructor stops at its default id
 * (DeviceInfo.java:34), as the start's test shows. First launch: the key under which the launch is
 * remembered is hidden (FirstLaunchTask.java:194), and so are the key and value written on the first
 * launch (FirstLaunchCallback.java:207), the event's name and the payload's keys (JsonHelper.java:223, :249).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAndLaunchTest {

    @Test
    public void deviceInfoStopsAtItsFirstHiddenKey() {
        DeviceInfoBuilder builder = new DeviceInfoBuilder(RuntimeEnvironment.getApplication(), null);
        // Any exception satisfies assertThrows; stoppedIn then requires DeviceInfoBuilder on the
        // stack, so a failure somewhere else still fails the test.
        Exception stop = assertThrows(Exception.class, () -> builder.buildDeviceInfo(new JSONObject(), false, true, false));
        assertTrue(ConnectorTest.stoppedIn(stop, DeviceInfoBuilder.class));
    }

    @Test
    public void firstLaunchCheckStopsAtItsHiddenStorageKey() {
        // Building the task does not stop, so only perform sits inside assertThrows and the
        // storage key is reached there.
        FirstLaunchTask loader = new FirstLaunchTask(SdkCore.getInstance(), false, null, true);
        Exception stop = assertThrows(Exception.class, loader::perform);
        assertTrue(ConnectorTest.stoppedIn(stop, FirstLaunchTask.class));
    }
}
