/*
 * Supplies a WebView's URL, read through WebViewUtils.getUrl, as extracted info.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

final class WebViewUrlProbe extends WebViewProbe {

    @Override
    final Object extractInfo(WebView webView) {
        return WebViewUtils.getUrl(webView);
    }
}
