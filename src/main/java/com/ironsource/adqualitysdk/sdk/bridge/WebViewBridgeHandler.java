/*
 * Adapts the generic callback interface to WebView and Activity: each interface method casts its
 * view and host arguments and forwards them to the matching on* hook. Every hook is empty, so the
 * base class ignores each event until a subclass overrides that hook. Because the class implements
 * the raw interface type, the casts are checked only at runtime. A view that is not a WebView, or
 * a host that is not an Activity, throws ClassCastException before the hook runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewBridgeHandler
        implements JsCallbackHandler {
    @Override
    public void viewReady(JSONObject json, Object view, Object activity) {
        // A null view or activity casts without error and reaches the hook as null.
        this.onViewReady(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void viewDetached(JSONObject json, Object view, Object activity) {
        this.onViewDetached(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void viewClicked(JSONObject json, Object view, Object activity) {
        this.onViewClicked(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void viewAttached(JSONObject json, Object view, Object activity) {
        this.onViewAttached(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void viewScrolled(JSONObject json, Object view, Object activity) {
        this.onViewScrolled(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void eventWithData(JSONObject json, Object view, Object arg, Object activity) {
        this.onEventWithData(json, (WebView) view, arg, (Activity) activity);
    }

    /**
     * This override and dataReceived drop the interface's checked exceptions. Java allows this
     * narrowing, so callers holding a WebViewBridgeHandler need not catch them.
     */
    @Override
    public void dataSent(JSONObject json, Object view, Object arg, Object activity) {
        this.onDataSent(json, (WebView) view, arg, (Activity) activity);
    }

    @Override
    public void dataReceived(JSONObject json, Object view, Object arg, Object activity) {
        this.onDataReceived(json, (WebView) view, arg, (Activity) activity);
    }

    public void onViewClicked(JSONObject json, WebView webView, Activity activity) {
    }

    public void onViewDetached(JSONObject json, WebView webView, Activity activity) {
    }

    public void onDataSent(JSONObject json, WebView webView, Object arg, Activity activity) {
    }

    public void onDataReceived(JSONObject json, WebView webView, Object arg, Activity activity) {
    }

    public void onViewAttached(JSONObject json, WebView webView, Activity activity) {
    }

    public void onViewScrolled(JSONObject json, WebView webView, Activity activity) {
    }

    public void onEventWithData(JSONObject json, WebView webView, Object arg, Activity activity) {
    }

    public void onViewReady(JSONObject json, WebView webView, Activity activity) {
    }
}
