/*
 * Keeps one weak map, shared by the whole class, from each tracked WebView to its probe, so of()
 * finds the probe for a view. setWebViews first calls reset, which unhooks the previous run's
 * views, then maps the new ones and hangs one shared detach listener on each. The deliver methods
 * record the host and pass events to the callback when one is set, and detach events reuse that
 * host. dispatch describes the first WebView through the subclass's extractInfo.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Tracks the WebViews of one ad: hands their events to the ad's callback, tells it when one is
 * detached, and describes the ad through its one hook on the first WebView.
 */
abstract class WebViewProbe {
    /**
     * Weak keys let a WebView be collected once nothing else holds it; every access to the map
     * goes through the class lock.
     */
    private static final Map<WebView, WebViewProbe> PROBES = new WeakHashMap<>();

    private final List<WebView> webViews = new ArrayList<>();
    /**
     * One instance serves all of this probe's views, so reset can remove it by identity.
     */
    private final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            deliverDetached((WebView) view);
        }
    };
    private JsCallbackHandler callback;
    /**
     * The host from the last ready, attached or clicked delivery; detach events carry it, and it
     * is null before any delivery.
     */
    private Object host;
    private String identifier;
    private String name;
    private List<String> tags;
    private boolean autoLoaded;
    private boolean attached;
    private boolean hidden;
    private boolean visible;

    /** What the probe tells about a WebView. */
    abstract Object extractInfo(WebView webView);

    /** The probe tracking a WebView, or null. */
    static synchronized WebViewProbe of(Object webView) {
        return PROBES.get(webView);
    }

    /** Dispatcher: {probe, target}: the description of the target through its probe. */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        WebViewProbe probe = (WebViewProbe) args[0];
        WebView webView = probe.getWebView();
        // Null when the probe tracks no WebView; a null from extractInfo comes back as the text
        // null.
        return webView != null ? String.valueOf(probe.extractInfo(webView)) : null;
    }

    final void setCallback(JsCallbackHandler callback) {
        this.callback = callback;
    }

    /** Stops tracking the WebViews of the last run. */
    final void reset() {
        synchronized (WebViewProbe.class) {
            for (WebView webView : this.webViews) {
                webView.removeOnAttachStateChangeListener(this.detachListener);
                PROBES.remove(webView);
            }
        }
        this.webViews.clear();
        this.identifier = null;
    }

    final void configure(String name, List<String> tags, boolean autoLoaded, boolean attached, boolean hidden,
                         boolean visible) {
        this.name = name;
        this.tags = tags;
        this.autoLoaded = autoLoaded;
        this.attached = attached;
        this.hidden = hidden;
        this.visible = visible;
    }

    final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    final void setWebViews(List<WebView> webViews) {
        // Previous views lose the listener and the map entry first, so a view present in both runs
        // is unhooked and then hooked again.
        reset();
        this.webViews.addAll(webViews);
        synchronized (WebViewProbe.class) {
            for (WebView webView : webViews) {
                // put replaces any existing mapping, so of() now returns this probe for the view.
                PROBES.put(webView, this);
                webView.addOnAttachStateChangeListener(this.detachListener);
            }
        }
    }

    final WebView getWebView() {
        return this.webViews.isEmpty() ? null : this.webViews.get(0);
    }

    final void deliverReady(JSONObject json, WebView webView, Object host) {
        // Set even without a callback, so a later detach still reports this host.
        this.host = host;
        if (this.callback != null) {
            this.callback.viewReady(json, webView, host);
        }
    }

    final void deliverAttached(JSONObject json, WebView webView, Object host) {
        this.host = host;
        if (this.callback != null) {
            this.callback.viewAttached(json, webView, host);
        }
    }

    final void deliverClicked(JSONObject json, WebView webView, Object host) {
        this.host = host;
        if (this.callback != null) {
            this.callback.viewClicked(json, webView, host);
        }
    }

    private void deliverDetached(WebView webView) {
        if (this.callback != null) {
            this.callback.viewDetached(new JSONObject(), webView, this.host);
        }
    }
}
