/*
 * Returns WebViewUtils.hexId of the given WebView as this probe's extracted info.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

final class WebViewIdProbe extends WebViewProbe
{
    @Override
    final Object extractInfo(WebView view) {
        return WebViewUtils.hexId(view);
    }
}
