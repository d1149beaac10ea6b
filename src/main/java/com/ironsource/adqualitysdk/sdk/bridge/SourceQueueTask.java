package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

// Hands the known ad sources to the controller's source queue; sendStartupReport posts it.
final class SourceQueueTask extends Task {
    private final AdQualityController controller;
    private final Context context;

    SourceQueueTask(AdQualityController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void perform() {
        // The last Task does nothing, so nothing further runs when the queue finishes. The queue
        // holds every known source.
        AdQualityController.processSourceQueue(controller, context, SourceUtils.getSources(), new Task() {
            @Override
            public final void perform() {
            }
        });
    }
}
