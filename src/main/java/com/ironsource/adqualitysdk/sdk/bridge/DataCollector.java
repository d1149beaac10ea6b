package com.ironsource.adqualitysdk.sdk.bridge;

// What the controller's ad instances collect, shared among them.
final class DataCollector {
}
