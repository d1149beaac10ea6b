package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertThrows;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 3 and 4 reach hidden strings at once. Device info: DeviceInfo's constructor decodes its
 * default id (DeviceInfo.java:34) and the JSON's first key is hidden (DeviceInfoBuilder.java:405).
 * First launch: the key under which the launch is remembered is hidden (AdWebViewLoader.java:194),
 * and so are the key and value written on the first launch (DecodedCallback.java:207), the event's
 * name and the payload's keys (JsonHelper.java:223, :249).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAndLaunchTest {

    @Test
    public void deviceInfoStopsAtItsHiddenDefaultIdAndFirstKey() {
        assertThrows(Exception.class, DeviceInfo::new);
        DeviceInfoBuilder builder = new DeviceInfoBuilder(RuntimeEnvironment.getApplication(), null);
        assertThrows(Exception.class, () -> builder.buildDeviceInfo(new JSONObject(), false, true, false));
    }

    @Test
    public void firstLaunchCheckStopsAtItsHiddenStorageKey() {
        AdWebViewLoader loader = new AdWebViewLoader(AdWebViewController.getInstance(), false, null, true);
        assertThrows(Exception.class, loader::perform);
    }
}
