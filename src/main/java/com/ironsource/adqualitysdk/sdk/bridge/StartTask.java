package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

// The controller's start: logs it, arms the init timeout, starts the source queue, then runs the callback.
final class StartTask extends Task {
    private final AdQualityController controller;
    private final Context context;
    private final Task callback;

    StartTask(AdQualityController controller, Context context, Task callback) {
        this.controller = controller;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void perform() {
        // The report comes first. If it throws, the callback is skipped and the error goes to this
        // task's onError.
        AdQualityController.sendStartupReport(controller, context);
        // run catches the callback's own errors, so they never reach this task's onError.
        callback.run();
    }
}
