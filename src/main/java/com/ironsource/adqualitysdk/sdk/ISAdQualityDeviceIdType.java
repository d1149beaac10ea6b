package com.ironsource.adqualitysdk.sdk;

// The kind of device id the app hands to the SDK (DeviceInfo keeps it and puts it in the device JSON).
public enum ISAdQualityDeviceIdType {
}
