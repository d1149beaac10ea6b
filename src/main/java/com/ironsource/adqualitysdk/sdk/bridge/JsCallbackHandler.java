/*
 * Defines eight event callbacks, generic over the view and host types, that an implementation
 * receives. WebViewBridgeHandler implements it as a raw type and casts the view and host to
 * WebView and Activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

/**
 * Callbacks get the JSON payload, the view K and host T; only dataReceived and dataSent
 * declare checked exceptions.
 */
public interface JsCallbackHandler<K, T> {
    void viewDetached(JSONObject json, K view, T host);

    void viewReady(JSONObject json, K view, T host);

    void viewClicked(JSONObject json, K view, T host);

    void viewScrolled(JSONObject json, K view, T host);

    void viewAttached(JSONObject json, K view, T host);

    /**
     * Unlike the five view callbacks above, this one and the two after it also carry an untyped
     * extra argument.
     */
    void eventWithData(JSONObject json, K view, Object arg, T host);

    void dataReceived(JSONObject json, K view, Object arg, T host) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    void dataSent(JSONObject json, K view, Object arg, T host) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;
}
