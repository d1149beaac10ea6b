package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Implements the raw interface, so callbacks take Object and cast; a view that is not a WebView or
 * a host that is not an Activity throws ClassCastException, while null passes the cast.
 */
public class WebViewBridgeHandler
        implements JsCallbackHandler {
    /**
     * Callback and handler names differ: viewReady goes to handleRefresh, viewClicked to handleOpen,
     * viewAttached to handleShow, viewScrolled to handleHide.
     */
    @Override
    public void viewReady(JSONObject json, Object view, Object activity) {
        this.handleRefresh(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void viewDetached(JSONObject json, Object view, Object activity) {
        this.handleClose(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void viewClicked(JSONObject json, Object view, Object activity) {
        this.handleOpen(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void viewAttached(JSONObject json, Object view, Object activity) {
        this.handleShow(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void viewScrolled(JSONObject json, Object view, Object activity) {
        this.handleHide(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void eventWithData(JSONObject json, Object view, Object arg, Object activity) {
        this.handleUpdateWithArg(json, (WebView) view, arg, (Activity) activity);
    }

    /**
     * Without the throws clause, callers typed as this class need not catch the reflection
     * exceptions.
     */
    @Override
    public void dataSent(JSONObject json, Object view, Object arg, Object activity) {
        this.handleSendWithArg(json, (WebView) view, arg, (Activity) activity);
    }

    @Override
    public void dataReceived(JSONObject json, Object view, Object arg, Object activity) {
        this.handleReceiveWithArg(json, (WebView) view, arg, (Activity) activity);
    }

    /**
     * Every handler is an empty default, so unhandled callbacks are silently ignored unless a
     * subclass overrides them.
     */
    public void handleOpen(JSONObject json, WebView webView, Activity activity) {
    }

    public void handleClose(JSONObject json, WebView webView, Activity activity) {
    }

    public void handleSendWithArg(JSONObject json, WebView webView, Object arg, Activity activity) {
    }

    public void handleReceiveWithArg(JSONObject json, WebView webView, Object arg, Activity activity) {
    }

    public void handleShow(JSONObject json, WebView webView, Activity activity) {
    }

    public void handleHide(JSONObject json, WebView webView, Activity activity) {
    }

    public void handleUpdateWithArg(JSONObject json, WebView webView, Object arg, Activity activity) {
    }

    public void handleRefresh(JSONObject json, WebView webView, Activity activity) {
    }
}
