/*
 * Defers an ad load until perform runs. The constructor only stores its eight arguments. perform
 * first gets an AdInstance from AdQualityController.dispatch using the controller, context, cached
 * script and bridge. It then hands that instance and the stored values to
 * AdQualityController.startLoading.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class AdLoadTask extends Task {
    private AdQualityController owner;
    private Context context;
    private String cachedScript;
    private ScriptBridge bridge;
    private String sourceData;
    private String sourceName;
    private AdSourceConfig config;
    private Task callback;

    AdLoadTask(AdQualityController owner, Context context, String cachedScript, ScriptBridge bridge, String sourceData, String sourceName, AdSourceConfig config, Task callback) {
        this.owner = owner;
        this.context = context;
        this.cachedScript = cachedScript;
        this.bridge = bridge;
        this.sourceData = sourceData;
        this.sourceName = sourceName;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public final void perform() {
        AdInstance instance = (AdInstance) AdQualityController.dispatch(new Object[]{owner, context, cachedScript, bridge}, 1722047485, -1722047476, (int) System.currentTimeMillis());
        // The instance from dispatch is passed with a literal true flag and the callback given at
        // construction.
        AdQualityController.startLoading(owner, context, sourceData, sourceName, config, instance, true, bridge, callback);
    }
}
