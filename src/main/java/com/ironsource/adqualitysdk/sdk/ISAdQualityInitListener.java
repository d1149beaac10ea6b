package com.ironsource.adqualitysdk.sdk;

// The app's listener for the outcome of the SDK's start.
public interface ISAdQualityInitListener {
    /**
     * Called when the SDK's start succeeds.
     */
    void adQualitySdkInitSuccess();

    /**
     * Called when the start fails, with the reason and a message.
     */
    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
