/*
 * Wraps an AdConfig in its own ScriptRuntime, whose function registry holds the config's
 * functions. It runs the function named by each incoming event until release is called, and
 * ignores events after that.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.List;
import java.util.UUID;

// One ad network's connector at work: ad events run the connector function of the same name.
final class AdInstance {
    private final AdConfig config;
    /**
     * This is new for each instance, so two instances of one config share getId but differ here.
     */
    private final String instanceId = UUID.randomUUID().toString();
    private final ScriptRuntime runtime;
    private boolean released;

    AdInstance(Context context, AdConfig config, EventDispatcher dispatcher, DataCollector collector,
            ScriptBridge bridge) {
        this.config = config;
        this.runtime = new ScriptRuntime(config.getName(), new VariableScope(null, config.getScope()), bridge, null);
        runtime.getFunctionRegistry().putAll(config.getFunctions());
    }

    final String getName() {
        return config.getName();
    }

    final String getId() {
        return config.getId();
    }

    final String getInstanceId() {
        return instanceId;
    }

    final String getScript() {
        return config.getScript();
    }

    final String getMinVersion() {
        return config.getMinVersion();
    }

    final void onEvent(String name, List<Object> args) {
        synchronized (this) {
            if (released || !runtime.getFunctionRegistry().containsKey(name)) {
                return;
            }
        }
        // The call runs outside the lock, so release does not wait for a running function, and an
        // event that passed the check may still run after release.
        runtime.invoke(name, args);
    }

    final synchronized void release() {
        released = true;
    }

    // Case 1: the SDK version the connector needs; case 2: the newest network version it takes.
    static Object dispatch(Object[] args, int selector, int key, int seed) {
        AdInstance instance = (AdInstance) args[0];
        // For example, selector 5 and key -4 sum to 1 and give the SDK version; any other sum
        // gives the max version.
        return selector + key == 1 ? instance.config.getSdkVersion() : instance.config.getMaxVersion();
    }
}
