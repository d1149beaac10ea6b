package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

// Adds the extra JSON that an event of the given name carries (null when it carries none).
interface ReportCallback {
    /**
     * data is the event's own JSON; a null return adds nothing.
     */
    JSONObject onReport(String name, JSONObject data);
}
