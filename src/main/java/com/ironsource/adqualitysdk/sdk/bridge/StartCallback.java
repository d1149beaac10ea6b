package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

// Runs the caller's ready action once the controller has started.
final class StartCallback extends Task {
    private final Runnable onReady;

    StartCallback(AdQualityController controller, Runnable onReady, Context context) {
        this.onReady = onReady;
    }

    @Override
    public final void perform() {
        // onReady must not be null; a null here fails inside run and goes to onError.
        onReady.run();
    }
}
