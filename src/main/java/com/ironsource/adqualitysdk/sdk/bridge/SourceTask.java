/*
 * Loads one source's configs through the controller. If the controller's network is enabled, it
 * then hands the remaining sources and the completion action back to the controller's queue
 * processing, so the chain continues.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.List;

// Loads one source's configs; while the network is enabled, it then goes on with the rest of the queue.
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
        AdQualityController.loadSourcesAsync(controller, context, sourceData, sourceName, configs, null);
        // Checked only after the load. When the network is off, the remaining sources are not
        // queued, and this task does not pass onComplete on.
        if (AdQualityController.isNetworkEnabled(controller)) {
            AdQualityController.processSourceQueue(controller, context, sources, onComplete);
        }
    }
}
