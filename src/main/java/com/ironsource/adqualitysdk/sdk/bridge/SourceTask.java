package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.List;

// Loads one source's configs; while connected, it then goes on with the rest of the queue.
final class SourceTask extends Task {
    private final AdQualityController controller;
    private final String sourceName;
    private final Context context;
    private final String sourceData;
    private final List<AdSourceConfig> configs;
    private final List<String> sources;
    private final Runnable onComplete;

    SourceTask(AdQualityController controller, String sourceName, Context context, String sourceData,
            List<AdSourceConfig> configs, List<String> sources, Runnable onComplete) {
        this.controller = controller;
        this.sourceName = sourceName;
        this.context = context;
        this.sourceData = sourceData;
        this.configs = configs;
        this.sources = sources;
        this.onComplete = onComplete;
    }

    @Override
    public final void perform() {
        AdQualityController.access$3400(controller, context, sourceData, sourceName, configs, null);
        if (AdQualityController.access$4100(controller)) {
            AdQualityController.access$3200(controller, context, sources, onComplete);
        }
    }
}
