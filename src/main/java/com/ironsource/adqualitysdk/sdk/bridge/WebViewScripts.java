package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/**
 * Runs a script in a WebView, on the main thread as WebViews require.
 */
public final class WebViewScripts {
    private WebViewScripts() {
    }

    public static void evaluate(WebView webView, String script) {
        // Posted rather than run directly, since WebView calls must happen on the main thread. The
        // script's result is dropped.
        TaskExecutor.post(new Task() {
            @Override
            public void perform() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
