/*
 * Plain write queued by SecureStorage.putAsync: when run on the worker it stores the value through
 * SecureStorage.put with no timestamp, then passes its callback, which putAsync leaves null, to
 * runCallback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class PutTask extends Task {
    private SecureStorage secureStorage;
    private String key;
    private String value;
    private SecureStorage.Callback callback;

    PutTask(SecureStorage secureStorage, String key, String value, SecureStorage.Callback callback) {
        this.secureStorage = secureStorage;
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void perform() {
        this.secureStorage.put(this.key, this.value);
        this.secureStorage.runCallback(this.callback);
    }
}
