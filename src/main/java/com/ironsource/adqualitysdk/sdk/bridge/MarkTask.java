/*
 * Records an ad instance's JSON in a map of source reports that the controller holds. The entry is
 * keyed by the given name and replaces any earlier entry under that name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Map;

import org.json.JSONObject;

// Marks an ad instance as started in the controller's report of its sources.
final class MarkTask extends Task {
    private final AdQualityController controller;
    private final AdInstance instance;
    private final String name;

    MarkTask(AdQualityController controller, AdInstance instance, String name, String data) {
        this.controller = controller;
        this.instance = instance;
        this.name = name;
    }

    @Override
    public final void perform() {
        // With these key arguments, the controller's dispatch returns its map from source name to
        // report JSON, which the cast assumes.
        Map<String, JSONObject> reports = (Map<String, JSONObject>) AdQualityController.dispatch(
                new Object[]{controller}, -1156638823, 1156638827, System.identityHashCode(controller));
        reports.put(name, AdQualityController.buildInstanceJson(controller, instance));
    }
}
