/*
 * Re-declares the JsCallbackHandler callbacks, naming the arguments webView and host. dataReceived
 * and dataSent declare checked reflection exceptions, so implementations of this interface may
 * throw them, and callers going through it must handle them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public interface WebViewCallbackInterface extends JsCallbackHandler {

    @Override
    void viewDetached(JSONObject json, Object webView, Object host);

    @Override
    void viewAttached(JSONObject json, Object webView, Object host);

    @Override
    void viewReady(JSONObject json, Object webView, Object host);

    @Override
    void eventWithData(JSONObject json, Object webView,
                       Object data, Object host);

    @Override
    void viewClicked(JSONObject json, Object webView, Object host);

    /**
     * Callers of dataReceived or dataSent must catch or declare all four exceptions.
     */
    @Override
    void dataReceived(JSONObject json, Object webView, Object data,
                      Object host) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    @Override
    void viewScrolled(JSONObject json, Object webView, Object host);

    @Override
    void dataSent(JSONObject json, Object webView, Object data,
                  Object host) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

}
