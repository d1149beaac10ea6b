/*
 * Holds the controller, context, bridge and source details until a value arrives. It then turns
 * that result into an AdInstance through AdQualityController.dispatch and starts loading the
 * source with it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class ScriptDownloadCallback implements ValueListener {
    private String sourceData;
    private AdSourceConfig config;
    private Context context;
    private Task listener;
    private String sourceName;
    private AdQualityController owner;
    private ScriptBridge bridge;

    ScriptDownloadCallback(
            AdQualityController adQualityController,
            Context context,
            ScriptBridge bridge,
            String sourceData,
            String sourceName,
            AdSourceConfig config,
            Task listener) {
        this.owner = adQualityController;
        this.context = context;
        this.bridge = bridge;
        this.sourceData = sourceData;
        this.sourceName = sourceName;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final void onResult(String result) {
        // Passes owner, context, the delivered result and the bridge packed in one array; a return
        // that is not an AdInstance fails with ClassCastException before loading begins.
        AdInstance instance = (AdInstance) AdQualityController.dispatch(
                new Object[]{owner, context, result, bridge},
                1722047485,
                -1722047476,
                (int) System.currentTimeMillis()
        );
        // Passes false for the retry flag on this callback path, along with the source data, name and config
        // captured at construction.
        AdQualityController.startLoading(
                owner,
                context,
                sourceData,
                sourceName,
                config,
                instance,
                false,
                bridge,
                listener);
    }
}
