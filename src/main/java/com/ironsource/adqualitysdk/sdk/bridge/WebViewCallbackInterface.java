package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public interface WebViewCallbackInterface extends JsCallbackHandler {

    @Override
    void viewDetached(JSONObject json, Object webView, Object interstitialWebView);

    @Override
    void viewAttached(JSONObject json, Object webView, Object contentWebView);

    @Override
    void viewReady(JSONObject json, Object webView, Object contentWebView);

    @Override
    void eventWithData(JSONObject json, Object webView,
                       Object data, Object contentWebView);

    @Override
    void viewClicked(JSONObject json, Object webView, Object contentWebView);

    @Override
    void dataReceived(JSONObject json, Object webView, Object data,
                      Object contentWebView) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    @Override
    void viewScrolled(JSONObject json, Object webView, Object contentWebView);

    @Override
    void dataSent(JSONObject json, Object webView, Object data,
                  Object contentWebView) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

}
