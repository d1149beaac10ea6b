package com.ironsource.adqualitysdk.sdk;

// Why the SDK's start failed, as told to the app's ISAdQualityInitListener.
public enum ISAdQualityInitError {
    /**
     * Named for connector loading timing out; initialize's initTimeout sets that wait.
     */
    CONNECTOR_LOAD_TIMEOUT
}
