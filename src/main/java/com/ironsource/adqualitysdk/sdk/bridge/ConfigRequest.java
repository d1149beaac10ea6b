package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A script asked of ConfigLoader: its path and name. It is cached under its key and downloaded from
 * its url; after a 403/404 it falls back to the path alone.
 */
public class ConfigRequest {
    /**
     * The path alone is the fallback url.
     */
    private final String path;
    private final String name;
    private boolean fallback;

    ConfigRequest(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public final String getPath() {
        return path;
    }

    public final String getName() {
        return name;
    }

    /**
     * The key is the path and the name joined by '/'. For example, path "a" and name "b" give
     * "a/b".
     */
    public final String getKey() {
        return path + '/' + name;
    }

    /**
     * This is synchronized so it sees a fallback flag that dispatch set from another thread.
     */
    public final synchronized String getUrl() {
        return fallback ? path : getKey();
    }

    // 0: fall back.
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // Only args[0] is read and the ints select nothing, so every call switches to the
        // fallback. Nothing switches it back.
        ConfigRequest request = (ConfigRequest) args[0];
        synchronized (request) {
            request.fallback = true;
        }
        return null;
    }

    public static final class PairRequest extends ConfigRequest {
        public PairRequest(String path, String name) {
            super(path, name);
        }
    }
}
