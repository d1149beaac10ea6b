package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The script bridge of an ad network connector known by its name: the name is its log tag and its
 * script name; it adds no handlers to the base ones and resolves class names with the app's loader.
 */
public class NamedScriptBridge extends ScriptBridge {

    private final String name;

    public NamedScriptBridge(String name) {
        super(name);
        // Kept here as well as passed to super, because computeName reads this field.
        this.name = name;
    }

    @Override
    String computeName() {
        return name;
    }

    @Override
    Map<String, BridgeFunction> createHandlers() {
        // A new empty map on every call, so callers never share it.
        return new HashMap<>();
    }

    @Override
    Class resolveClass(String className) {
        return ReflectionHelper.forName(className, false);
    }
}
