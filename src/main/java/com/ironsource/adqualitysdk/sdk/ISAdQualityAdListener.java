package com.ironsource.adqualitysdk.sdk;

// The app's ad listener; the SDK hands it on to its event dispatcher.
public interface ISAdQualityAdListener {
}
