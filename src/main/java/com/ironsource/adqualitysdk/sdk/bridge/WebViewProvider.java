package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.List;

/**
 * Finds the WebViews an ad object shows, in addition to those its handler finds itself.
 */
public interface WebViewProvider {
    /**
     * The WebViews returned here are added to the ones the ad's handler finds itself.
     */
    List<WebView> getWebViews(Object target);
}
