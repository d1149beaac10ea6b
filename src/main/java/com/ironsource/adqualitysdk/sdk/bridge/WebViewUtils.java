package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * View and WebView helpers.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    /**
     * The activity a view is shown in, or null when neither its context nor (for a window's root
     * view, whose context is the window's own) its first child's is one.
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Walks down the chain of wrapped contexts until it reaches an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Falls back to the first child only, recursing down the first-child chain until a context
        // is an Activity or a view has no children.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            return getActivity(((ViewGroup) view).getChildAt(0));
        }
        return null;
    }

    /** The handle by which a script reaches a WebView: its hash in hex. */
    public static Object hexId(WebView view) {
        // Two WebViews can share a hash code, so this handle is not guaranteed to be unique.
        return Integer.toHexString(view.hashCode());
    }

    /** The page a WebView shows. */
    public static Object getUrl(WebView webView) {
        return webView.getUrl();
    }
}
