package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds SecureStorage's values on the device, in the SharedPreferences file named by the tag.
 */
final class StorageBackend {
    private final SharedPreferences preferences;

    /**
     * The tag names the preferences file, so two backends with one tag share the same values.
     */
    StorageBackend(Context context, String tag, String privateKey) {
        preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    final String getString(String key) {
        return preferences.getString(key, null);
    }

    final void put(String key, String value) {
        // commit writes to disk before returning, so the call blocks the calling thread.
        preferences.edit().putString(key, value).commit();
    }

    final void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    // The number of values whose key starts with the prefix.
    final int countWithPrefix(String prefix) {
        int count = 0;
        // Every stored key is checked on each call; an empty prefix counts them all.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    // At most max of the values whose key starts with the prefix, by key.
    final HashMap<String, String> getMap(String prefix, int max) {
        HashMap<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // The limit is checked before each entry, so a max of 0 or less gives an empty map.
            // When more keys match, the map's iteration order decides which are kept.
            if (values.size() >= max) {
                break;
            }
            // Non-String values under a matching key are skipped and do not count toward max.
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return values;
    }
}
