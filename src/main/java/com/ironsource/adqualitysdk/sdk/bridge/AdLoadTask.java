package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class AdLoadTask extends Task {
    private AdQualityController owner;
    private Context context;
    private String adUnitId;
    private ScriptBridge config;
    private String type;
    private String source;
    private AdSourceConfig callback;
    private Task listener;

    AdLoadTask(AdQualityController owner, Context context, String adUnitId, ScriptBridge config, String type, String source, AdSourceConfig callback, Task listener) {
        this.owner = owner;
        this.context = context;
        this.adUnitId = adUnitId;
        this.config = config;
        this.type = type;
        this.source = source;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void perform() {
        AdInstance instance = (AdInstance) AdQualityController.dispatch(new Object[]{owner, context, adUnitId, config}, 1722047485, -1722047476, (int) System.currentTimeMillis());
        AdQualityController.access$4600(owner, context, type, source, callback, instance, true, config, listener);
    }
}
