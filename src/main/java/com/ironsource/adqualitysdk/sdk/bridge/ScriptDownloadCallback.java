package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

final class ScriptDownloadCallback implements ValueListener {
    private String tag;
    private AdSourceConfig config;
    private Context context;
    private Task listener;
    private String name;
    private AdQualityController owner;
    private ScriptBridge settings;

    ScriptDownloadCallback(
            AdQualityController adQualityController,
            Context context,
            ScriptBridge settings,
            String applicationControllerAddress,
            String id,
            AdSourceConfig config,
            Task listener) {
        this.owner = adQualityController;
        this.context = context;
        this.settings = settings;
        this.tag = applicationControllerAddress;
        this.name = id;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final void onResult(String result) {
        // The raw result string is turned into an AdInstance before the shared result handler
        // runs.
        AdInstance invoke = (AdInstance) AdQualityController.dispatch(
                new Object[]{owner, context, result, settings},
                1722047485,
                -1722047476,
                (int) System.currentTimeMillis()
        );
        // Passes false for the flag on this callback path, along with the tag, name and config
        // captured at construction.
        AdQualityController.access$4600(
                owner,
                context,
                tag,
                name,
                config,
                invoke,
                false,
                settings,
                listener);
    }
}
