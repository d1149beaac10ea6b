package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Receives the outcome of a request made through {@link DataFetcher}: the response, or an error with
 * the response if there was one.
 */
public interface ResponseCallback {
    void onResponse(Response response);

    /**
     * response may be null here, so implementations must check it.
     */
    void onError(Response response, String error);
}
