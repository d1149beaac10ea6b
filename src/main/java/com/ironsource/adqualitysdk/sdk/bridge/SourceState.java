package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// A source that the settings stop, for the app keys it names (for every app when it names none).
final class SourceState {
    private final List<String> appKeys;

    SourceState(List<String> appKeys) {
        this.appKeys = appKeys;
    }

    final boolean isEnabledFor(String appKey) {
        // A null or empty list applies to every app key; otherwise only the listed ones.
        return appKeys == null || appKeys.isEmpty() || appKeys.contains(appKey);
    }
}
