/*
 * Adapts the untyped JsCallbackHandler events to WebView-based hooks. Each interface method casts
 * its first object to WebView and its last to View, then calls the matching onView... hook with
 * the JSON and any data passed through unchanged. All hooks are empty, so subclasses override only
 * the events they need.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

public class WebViewCallbackHandler implements JsCallbackHandler {
    /**
     * Empty by default, so a ready event reaches no code unless a subclass overrides this.
     */
    public void onViewReady(JSONObject jsonObject, WebView webView, View host) {
    }

    public void onViewAttached(JSONObject jsonObject, WebView webView, View host) {
    }

    public void onViewDataReceived(JSONObject jsonObject, WebView webView, Object data, View host) {
    }

    public void onViewDataSent(JSONObject jsonObject, WebView webView, Object data, View host) {
    }

    public void onViewClicked(JSONObject jsonObject, WebView webView, View host) {
    }

    public void onViewScrolled(JSONObject jsonObject, WebView webView, View host) {
    }

    public void onViewEventWithData(JSONObject jsonObject, WebView webView, Object data, View host) {
    }

    public void onViewDetached(JSONObject jsonObject, WebView webView, View host) {
    }

    @Override
    public void viewDetached(JSONObject json, Object webView, Object view) {
        // A null argument passes the cast as null. An object of the wrong type throws
        // ClassCastException before the hook runs, and the other forwarders behave the same way.
        onViewDetached(json, (WebView) webView, (View) view);
    }

    @Override
    public void viewAttached(JSONObject json, Object webView, Object view) {
        onViewAttached(json, (WebView) webView, (View) view);
    }

    @Override
    public void viewReady(JSONObject json, Object webView, Object view) {
        onViewReady(json, (WebView) webView, (View) view);
    }

    @Override
    public void viewClicked(JSONObject json, Object webView, Object view) {
        onViewClicked(json, (WebView) webView, (View) view);
    }

    @Override
    public void viewScrolled(JSONObject json, Object webView, Object view) {
        onViewScrolled(json, (WebView) webView, (View) view);
    }

    @Override
    public void eventWithData(JSONObject json, Object webView, Object data, Object view) {
        onViewEventWithData(json, (WebView) webView, data, (View) view);
    }

    @Override
    public void dataReceived(JSONObject json, Object webView, Object data, Object view) {
        onViewDataReceived(json, (WebView) webView, data, (View) view);
    }

    /**
     * onViewDataSent declares no checked exceptions, so this throws clause only affects callers:
     * code calling dataSent through this class type must handle these reflection exceptions.
     */
    @Override
    public void dataSent(JSONObject json, Object webView, Object data, Object view) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        onViewDataSent(json, (WebView) webView, data, (View) view);
    }
}
