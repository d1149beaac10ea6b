/*
 * Checks one ad instance and either adds it to the controller's running list or drops it. Any
 * failed check ends the task early, and a dropped instance is released. An instance that passes
 * joins the list under the controller's lock, and then its start is reported. The finally block
 * runs the callback for every retry, however perform ends, even when it throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

// Takes a loaded ad instance into the controller; startLoading runs it. The instance from the
// cache (retry, after the load timeout) comes only where none runs yet; a downloaded one replaces it.
final class InstanceStartTask extends Task {
    private final AdQualityController controller;
    private final AdInstance instance;
    private final AdSourceConfig config;
    private final String sourceName;
    private final boolean retry;
    private final Task callback;
    private final String sourceData;

    InstanceStartTask(AdQualityController controller, AdInstance instance, AdSourceConfig config, String sourceName,
            boolean retry, Task callback, String sourceData, ScriptBridge bridge, Context context) {
        this.controller = controller;
        this.instance = instance;
        this.config = config;
        this.sourceName = sourceName;
        this.retry = retry;
        this.callback = callback;
        this.sourceData = sourceData;
    }

    @Override
    public final void perform() {
        try {
            if (instance == null) {
                // A missing instance is reported only on a retry, and only when the controller has
                // a reporter. The LOAD_FAILED error is posted through TaskExecutor, not raised on
                // this thread. A first attempt with no instance ends without a report.
                if (retry && AdQualityController.getReporter(controller) != null) {
                    TaskExecutor.post(new EventReporter.ErrorTask(AdQualityController.getReporter(controller),
                            sourceName, EventTypes.ErrorType.LOAD_FAILED));
                }
                return;
            }
            // If the source was stopped in the meantime, the instance is released instead of run,
            // and the source is marked stopped with no instance.
            if (AdQualityController.isSourceStopped(controller, sourceName)) {
                AdQualityController.markInstanceStopped(controller, sourceName, null);
                instance.release();
                return;
            }
            // An instance that fails the SDK version check, or does not match the config's
            // version, is released and never joins the list.
            if (!AdQualityController.checkSdkVersion(instance)
                    || !AdQualityController.checkInstanceMatch(instance, config.getVersion())) {
                instance.release();
                return;
            }
            List<AdInstance> instances = AdQualityController.getAdInstances(controller);
            // The lock on the controller keeps the scan and the replacement in one step with
            // respect to other code that locks the controller. The iterator's remove lets the list
            // shrink while it is being scanned.
            synchronized (controller) {
                for (Iterator<AdInstance> iterator = instances.iterator(); iterator.hasNext();) {
                    AdInstance running = iterator.next();
                    if (running.getName().equals(instance.getName())) {
                        // On a retry, a running instance with the same name wins: the new one is
                        // released, and nothing is added or reported. Otherwise the running one is
                        // released and removed, and the new instance takes its place.
                        if (retry) {
                            instance.release();
                            return;
                        }
                        running.release();
                        iterator.remove();
                    }
                }
                instances.add(instance);
            }
            AdQualityController.reportInstanceStart(controller, instance, sourceData);
        } finally {
            if (retry && callback != null) {
                callback.run();
            }
        }
    }
}
