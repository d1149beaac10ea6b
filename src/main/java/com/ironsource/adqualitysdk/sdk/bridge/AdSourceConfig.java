package com.ironsource.adqualitysdk.sdk.bridge;

// One ad network that the SDK can watch: its name, its SDK's class, the credential pair of its connector
// script, its version and the script bridge its connector runs with.
public interface AdSourceConfig {
    String getName();

    Class getSdkClass();

    /**
     * The name and value pair this source's connector script is configured with.
     */
    ConfigRequest.PairRequest getCredentials();

    String getVersion();

    ScriptBridge getScriptBridge();
}
