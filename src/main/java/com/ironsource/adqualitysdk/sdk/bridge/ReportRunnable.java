/*
 * Delivers a successful fetch: FetchTask creates one for each non-null response and runs it
 * through TaskExecutor, and perform passes the response to the callback's onResponse.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ReportRunnable extends Task {
    private FetchTask task;
    private ResponseCallback callback;
    private Response response;

    @Override
    public final void perform() throws Exception {
        this.callback.onResponse(this.response);
    }

    ReportRunnable(FetchTask task, ResponseCallback callback, Response response) {
        this.task = task;
        this.callback = callback;
        this.response = response;
    }
}
