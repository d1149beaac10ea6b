/*
 * Holds a config source and a JSON config object; config reads and writes lock the instance, while
 * source access takes no lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public class ConfigHolder {
    private ConfigStore source;
    private JSONObject config;

    public final ConfigStore getSource() {
        return source;
    }

    /**
     * Returns null until setConfig has been called.
     */
    public final synchronized JSONObject getConfig() {
        return config;
    }

    public synchronized void setConfig(JSONObject config) {
        this.config = config;
    }

    public final void setSource(ConfigStore source) {
        this.source = source;
    }

}
