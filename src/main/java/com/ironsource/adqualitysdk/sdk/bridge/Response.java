/*
 * Holds the result of one HTTP request as unchanging values: the requested url, a Status that
 * pairs the code with its message, and the raw body text, which getJson parses on demand.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTTP response: the requested url, the status (code and message) and the body.
 */
public final class Response {
    private final String url;
    private final Status status;
    final String body;

    Response(String url, int code, String message, String body) {
        this.url = url;
        this.status = new Status(code, message);
        this.body = body;
    }

    public final Status getStatus() {
        return status;
    }

    /**
     * Parses the body again on each call and returns a new object; a body that is not JSON object
     * text throws JSONException to the caller.
     */
    public final JSONObject getJson() throws JSONException {
        return new JSONObject(body);
    }

    public final String getUrl() {
        return url;
    }

    public static final class Status {
        private final int code;
        private final String message;

        Status(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public final int getCode() {
            return code;
        }

        public final String getMessage() {
            return message;
        }
    }
}
