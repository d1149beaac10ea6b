package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The runtime a script runs in: its tag (used in log messages), its root scope, its script functions
 * by name, the bridge that finds classes for it, the handler for calls that nothing else answers, and
 * the JSON object the script works on.
 */
public class ScriptRuntime {

    private final String tag;
    private final VariableScope scope;
    private final Map<String, ScriptFunction> functions = new HashMap<>();
    private final ScriptBridge bridge;
    private final FallbackHandler fallbackHandler;
    private JSONObject json;
    private int fallbackCalls;

    public ScriptRuntime(String tag, VariableScope scope, ScriptBridge bridge, FallbackHandler fallbackHandler) {
        this.tag = tag;
        this.scope = scope;
        this.bridge = bridge;
        this.fallbackHandler = fallbackHandler;
    }

    // Answers the runtime's JSON (JsonFunctions.findJson).
    public static Object dispatch(Object[] args, int a, int b, int seed) {
        // args[0] must be a ScriptRuntime. The other arguments are not read, and the answer is
        // null until setJson is called.
        return ((ScriptRuntime) args[0]).json;
    }

    public String getTag() {
        return tag;
    }

    public VariableScope getScope() {
        return scope;
    }

    // A runtime read as a value answers its variables by name.
    public Object get(String name) {
        // A name not found in the scope gives whatever the scope's lookup gives for it.
        return scope.lookup(name);
    }

    public Map<String, ScriptFunction> getFunctionRegistry() {
        // This is the live map, so functions put into it are the ones invoke finds.
        return functions;
    }

    // Runs the script function of that name in the root scope.
    public Variant invoke(String name, List<Object> args) {
        // The name must be registered. An unknown name leaves get with null, and the call throws
        // NullPointerException.
        return functions.get(name).call(scope, this, args);
    }

    public ScriptBridge getBridge() {
        return bridge;
    }

    public FallbackHandler getFallbackHandler() {
        return fallbackHandler;
    }

    public void onFallback() {
        fallbackCalls++;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}
