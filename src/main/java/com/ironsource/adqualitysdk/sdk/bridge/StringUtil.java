package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class StringUtil {

    private StringUtil() {
    }

    // An empty value (as optString gives for a missing key) becomes null.
    public static String sanitize(String value) {
        // Null stays null; a string of spaces is kept, because isEmpty only checks the length.
        return TextUtils.isEmpty(value) ? null : value;
    }
}
