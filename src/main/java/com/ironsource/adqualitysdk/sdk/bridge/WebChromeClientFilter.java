/*
 * A predicate that accepts an item only when its descriptor's type equals WebChromeClient exactly,
 * so subclasses do not match.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebChromeClient;

final class WebChromeClientFilter implements Predicate {
    @Override
    public final boolean test(Item item) {
        return WebChromeClient.class.equals(item.getDescriptor().getType());
    }
}
