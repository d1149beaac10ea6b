package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;

/** Reaches the context under its wrappers, and registers broadcast receivers on it. */
public final class AndroidContextBridge {

    private AndroidContextBridge() {
    }

    // The innermost context of a chain of ContextWrappers.
    public static Context unwrap(Context context) {
        // A wrapper whose base context is null is returned as it is, not unwrapped further. A null
        // context returns null.
        while (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    /**
     * Pass the context the receiver was registered on. Android throws IllegalArgumentException for
     * a receiver that context does not hold.
     */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
