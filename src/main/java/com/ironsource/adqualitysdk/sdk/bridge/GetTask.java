/*
 * Reads one key through SecureStorage.getString when run on the worker, then queues a
 * GetCallbackTask carrying the value on TaskExecutor, so the caller's StringCallback receives it
 * in a separate task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class GetTask extends Task {
    final SecureStorage.StringCallback callback;
    private SecureStorage secureStorage;
    private String key;

    GetTask(SecureStorage secureStorage, String key, SecureStorage.StringCallback callback) {
        this.secureStorage = secureStorage;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void perform() {
        TaskExecutor.execute(new GetCallbackTask(this, this.secureStorage.getString(this.key)));
    }
}
