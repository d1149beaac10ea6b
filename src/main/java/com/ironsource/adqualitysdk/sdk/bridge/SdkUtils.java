package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.AsyncTask;

public final class SdkUtils {

    private SdkUtils() {
    }

    // args: the AsyncTask and its parameters; it runs on the AsyncTask thread pool.
    public static Object schedule(Object[] args, int first, int second, int seed) {
        ((AsyncTask<Object, Object, Object>) args[0]).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) args[1]);
        // Callers get null at once, not the task's result. AsyncTask requires this on the main
        // thread and throws if the task was already executed.
        return null;
    }

    // Opens an enciphered script from its payload, the SDK key and the two fields sent with it. The
    // cipher is keyed by a hidden string (ConfigLoader.decodedKey), so it does not open any script;
    // ConfigDownloadTask.parseResponse stops at its hidden field names before it.
    public static String create(String payload, String key, String first, String second) {
        // Every call throws, whatever the arguments.
        throw new UnsupportedOperationException();
    }
}
