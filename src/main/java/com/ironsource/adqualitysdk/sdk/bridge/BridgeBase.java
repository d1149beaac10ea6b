package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Base of the handlers that connect an ad's views to the SDK: an event about a WebView goes to
 * the probe that tracks it, which hands it to the ad's callback; a view no probe tracks is ignored.
 * An event without a WebView goes to the probe of its context.
 */
public abstract class BridgeBase {

    /** Describes the target of a script call. */
    protected abstract String describe(Object target);

    /** The probe tracking a context's WebViews, or null. */
    abstract WebViewProbe probeOf(Object context);

    /**
     * A given WebView picks its own probe, and only a null WebView falls back to the context. A
     * view no probe tracks yields null, and the event is dropped.
     */
    private WebViewProbe probeFor(Object webView, Object context) {
        return webView != null ? WebViewProbe.of(webView) : probeOf(context);
    }

    /** The target's views were set up: the callback hears that the view is ready. */
    public void sendEvent(JSONObject data, Object webView, Object context) {
        WebViewProbe probe = probeFor(webView, context);
        if (probe != null) {
            // The cast requires a non-null webView to be a WebView; a null one passes through as
            // null.
            probe.deliverReady(data, (WebView) webView, context);
        }
    }

    /** An event the ad reports about its view: the callback hears a click on it. */
    void dispatchClicked(JSONObject data, WebView webView, Object context) {
        WebViewProbe probe = probeFor(webView, context);
        if (probe != null) {
            probe.deliverClicked(data, webView, context);
        }
    }

    /** The view appeared in a layout: the callback hears that it is attached. */
    void dispatchAttached(JSONObject data, WebView webView, Object context) {
        WebViewProbe probe = probeFor(webView, context);
        if (probe != null) {
            probe.deliverAttached(data, webView, context);
        }
    }
}
