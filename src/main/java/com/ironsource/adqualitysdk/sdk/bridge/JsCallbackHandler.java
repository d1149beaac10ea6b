package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

/**
 * Callbacks get the JSON payload, the view K and host T; only the two WithArg result and error
 * calls declare checked exceptions.
 */
public interface JsCallbackHandler<K, T> {
    void onUnload(JSONObject json, K view, T host);

    void onLoad(JSONObject json, K view, T host);

    void onEvent(JSONObject json, K view, T host);

    void onResult(JSONObject json, K view, T host);

    void onError(JSONObject json, K view, T host);

    void onEventWithArg(JSONObject json, K view, Object arg, T host);

    /**
     * Callers through this interface must handle these four reflection exceptions.
     */
    void onResultWithArg(JSONObject json, K view, Object arg, T host) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    void onErrorWithArg(JSONObject json, K view, Object arg, T host) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;
}
