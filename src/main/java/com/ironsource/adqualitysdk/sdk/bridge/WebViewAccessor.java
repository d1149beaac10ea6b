package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

final class WebViewAccessor extends WebViewProbe
{
    @Override
    final Object extractInfo(WebView view) {
        return WebViewUtils.wrap(view);
    }
}
