package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the reflective step helpers behind the hidden strings. The class that holds those helpers
 * ships separately and is not part of this source tree, so loading always fails with
 * {@link ClassNotFoundException}.
 */
public final class ReflectionCache {
    /**
     * Keyed by fixed integers that each caller picks; entries are only added, never removed.
     * loadClass ignores its arguments.
     */
    public static final Map<Integer, Object> methods = new HashMap<>();

    private ReflectionCache() {
    }

    public static Object loadClass(int index, char seed, int length) {
        return ReflectionCache.<RuntimeException>sneakyThrow(new ClassNotFoundException());
    }

    private static <T extends Throwable> Object sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
