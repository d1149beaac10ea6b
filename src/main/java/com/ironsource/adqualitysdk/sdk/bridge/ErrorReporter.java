package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

import org.json.JSONObject;

/**
 * The SDK's logcat reporter. Every overload writes one line to logcat; error events are made by
 * ErrorLogger, which calls in here for its logcat line.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    /**
     * String.valueOf turns a null message into "null", so Log is never given a null message.
     */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message, JSONObject params) {
        Log.d(tag, message + " " + params);
    }

    /**
     * A null error gives a plain error line. includeStack chooses between the full stack trace and
     * only the error's toString.
     */
    public static void log(String tag, String message, Throwable error, boolean includeStack) {
        if (error == null) {
            Log.e(tag, String.valueOf(message));
        } else if (includeStack) {
            Log.e(tag, message, error);
        } else {
            Log.e(tag, message + " " + error);
        }
    }

    public static void report(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void reportError(String tag, String message, Throwable error) {
        log(tag, message, error, true);
    }

    /**
     * The error passed on is null, so includeStack never changes the output here.
     */
    public static void report(String tag, String message, String detail, boolean includeStack) {
        log(tag, message + " " + detail, null, includeStack);
    }

    public static void reportWithValue(String tag, String message, String detail, String value, boolean includeStack) {
        log(tag, message + " " + detail + " " + value, null, includeStack);
    }

    public static void reportWithData(String tag, String message, JSONObject data) {
        Log.w(tag, message + " " + data);
    }

    // Chooses the handler from the key arguments: {tag, message, includeStack} as an error line,
    // {tag, message} as a debug or a verbose line.
    public static Object dispatch(Object[] args, int method, int key, int hash) {
        String tag = (String) args[0];
        String message = (String) args[1];
        // EventClient passes -211567472 and 211567474, which sum to 2 and give a debug line. The
        // hash is never read.
        switch (method + key) {
            case 1:
                // args[2] must be a Boolean; any other value fails the cast.
                log(tag, message, null, ((Boolean) args[2]).booleanValue());
                break;
            case 2:
                log(tag, message);
                break;
            default:
                Log.v(tag, String.valueOf(message));
                break;
        }
        return null;
    }
}
