/*
 * Static helpers that let script code read and change JSON through a ScriptRuntime, each taking
 * typed arguments by position through the inherited getArg. readJsonArg and mergeJson take an
 * optional trailing Boolean that defaults to true when absent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

import org.json.JSONObject;

public final class JsonFunctions extends ArgReader {
    private static char[] cipherTable;
    private static long cipherKey;

    static {
        initKeys();
    }

    static void initKeys() {
        cipherTable = new char[]{};
        cipherKey = 1076618692416313912L;
    }

    public static JSONObject findJson(ScriptRuntime ctx) {
        return (JSONObject) ScriptRuntime.dispatch(new Object[]{ctx}, -1211091399, 1211091409, System.identityHashCode(ctx));
    }

    public static Object invokeCallback(ScriptRuntime ctx, List<Object> args) {
        // The first argument is handed to the runtime's setJson; the null return gives the script
        // no value.
        ctx.setJson(getArg(args, 0, JSONObject.class));
        return null;
    }

    public static JSONObject readJsonArg(List<Object> args) {
        JSONObject input = getArg(args, 0, JSONObject.class);
        // Used when only one argument is passed, so args of size 1 copy with the flag true.
        boolean allowArgs = true;
        if (args.size() > 1) {
            allowArgs = getArg(args, 1, Boolean.class).booleanValue();
        }
        return JsonUtils.copy(input, allowArgs);
    }

    public static Object mergeJson(List<Object> args) {
        JSONObject base = getArg(args, 0, JSONObject.class);
        JSONObject mergeWith = getArg(args, 1, JSONObject.class);
        boolean allowSpecialChars = true;
        if (args.size() > 2) {
            allowSpecialChars = getArg(args, 2, Boolean.class);
        }
        JsonUtils.merge(base, mergeWith, allowSpecialChars);
        return null;
    }
}
