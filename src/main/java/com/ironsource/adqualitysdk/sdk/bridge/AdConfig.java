/*
 * Parses a connector script's JSON text once, when it is built, into its name, id, version fields
 * and a map of ScriptFunction objects keyed by function name. It also keeps the raw text and the
 * VariableScope it was given. AdInstance reads these through the getters and copies the function
 * map into its own runtime's registry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// A connector script as it comes from the config download: its name, id, the SDK and network versions
// it needs, and its functions, each built by the script language's parser.
final class AdConfig {
    static final String NAME = "name";
    static final String ID = "id";
    static final String SDK_VERSION = "sdkVersion";
    static final String MIN_VERSION = "minVersion";
    static final String MAX_VERSION = "maxVersion";
    static final String FUNCTIONS = "functions";

    private final String script;
    private final String name;
    private final String id;
    private final String sdkVersion;
    private final String minVersion;
    private final String maxVersion;
    private final VariableScope scope;
    private final Map<String, ScriptFunction> functions = new HashMap<>();

    AdConfig(String script, VariableScope scope) {
        JSONObject json;
        try {
            json = new JSONObject(script);
        } catch (JSONException e) {
            // rethrow throws the JSONException itself, unchecked, so bad JSON fails the
            // constructor with that exception even though no throws clause declares it.
            throw rethrow(e);
        }
        this.script = script;
        this.scope = scope;
        // A missing name or id reads as an empty string, while missing version fields stay null.
        name = json.optString(NAME);
        id = json.optString(ID);
        sdkVersion = json.optString(SDK_VERSION, null);
        minVersion = json.optString(MIN_VERSION, null);
        maxVersion = json.optString(MAX_VERSION, null);
        JSONObject functionsJson = json.optJSONObject(FUNCTIONS);
        // With no functions object, or a non-object value under that key, the map stays empty.
        if (functionsJson != null) {
            for (Iterator<String> keys = functionsJson.keys(); keys.hasNext();) {
                String function = keys.next();
                // For example, {"name":"n","functions":{"f":{}}} maps "f" to ScriptFunction("n",
                // "f", {}); a function whose value is not an object passes null.
                functions.put(function, new ScriptFunction(name, function, functionsJson.optJSONObject(function)));
            }
        }
    }

    final String getScript() {
        return script;
    }

    final String getName() {
        return name;
    }

    final String getId() {
        return id;
    }

    final String getSdkVersion() {
        return sdkVersion;
    }

    final String getMinVersion() {
        return minVersion;
    }

    final String getMaxVersion() {
        return maxVersion;
    }

    final VariableScope getScope() {
        return scope;
    }

    final Map<String, ScriptFunction> getFunctions() {
        return functions;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
