package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers: copies, merges, nested writes and array mapping.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** Maps one element of an array. */
    public interface ArrayMapper {
        Object apply(JSONArray array, int index);
    }

    /** A copy of the object that later changes to the original do not reach. */
    public static JSONObject copy(JSONObject json) {
        return copy(json, true);
    }

    /**
     * Shallow copy: nested objects and arrays stay shared with the original. Null gives null,
     * where copy(null) gives an empty object.
     */
    public static JSONObject copyOf(JSONObject json) {
        return json == null ? null : copy(json, false);
    }

    /** Copies the object; with deep set, nested objects and arrays are copied too. */
    public static JSONObject copy(JSONObject json, boolean deep) {
        JSONObject result = new JSONObject();
        // A null source gives an empty object, never null.
        if (json == null) {
            return result;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                result.put(key, deep ? copyValue(json.opt(key)) : json.opt(key));
            } catch (JSONException e) {
                // a key that cannot be put is left out
            }
        }
        return result;
    }

    /**
     * Recurses into objects and arrays. Any other value is kept as it is.
     */
    private static Object copyValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return copy((JSONObject) value, true);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JSONArray result = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                result.put(copyValue(array.opt(i)));
            }
            return result;
        }
        return value;
    }

    public static void merge(JSONObject base, JSONObject other) {
        merge(base, other, true);
    }

    /**
     * Puts every key of other into base; with deep set, objects present in both are merged
     * rather than replaced.
     */
    public static void merge(JSONObject base, JSONObject other, boolean deep) {
        // A null on either side leaves base unchanged.
        if (base == null || other == null) {
            return;
        }
        Iterator<String> keys = other.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = other.opt(key);
            Object current = base.opt(key);
            try {
                // Only an object merging into an object goes deep. Any other value replaces base's
                // value, and objects put from other stay shared with it. Example: {a:{x:1}} merged
                // with {a:{y:2}} gives {a:{x:1,y:2}}, or {a:{y:2}} when not deep.
                if (deep && value instanceof JSONObject && current instanceof JSONObject) {
                    merge((JSONObject) current, (JSONObject) value, true);
                } else {
                    base.put(key, value);
                }
            } catch (JSONException e) {
                // a key that cannot be put is left out
            }
        }
    }

    /** Puts value at the path of keys, making the objects on the way. */
    public static void write(JSONObject json, Object value, List<String> keys) {
        // Example: keys [a, b] and value 1 on {} give {a:{b:1}}. A non-object met on the way is
        // replaced by a new object. Keys must not be empty, because get(-1) is not a
        // JSONException.
        JSONObject node = json;
        try {
            for (int i = 0; i < keys.size() - 1; i++) {
                JSONObject next = node.optJSONObject(keys.get(i));
                if (next == null) {
                    next = new JSONObject();
                    node.put(keys.get(i), next);
                }
                node = next;
            }
            node.put(keys.get(keys.size() - 1), value);
        } catch (JSONException e) {
            // the value is not written
        }
    }

    /**
     * A null array gives an empty list. Otherwise the mapper gets the array and each index in
     * order.
     */
    public static List<Object> map(JSONArray array, ArrayMapper mapper) {
        List<Object> result = new ArrayList<>();
        if (array == null) {
            return result;
        }
        for (int i = 0; i < array.length(); i++) {
            result.add(mapper.apply(array, i));
        }
        return result;
    }

    // Chooses the handler from the key arguments; {array, mapper} maps the array.
    public static Object dispatch(Object[] args, int method, int key, int hash) {
        // Method, key and hash are not read here.
        return map((JSONArray) args[0], (ArrayMapper) args[1]);
    }
}
