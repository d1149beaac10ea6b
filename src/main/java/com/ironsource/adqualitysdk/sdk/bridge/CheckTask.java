/*
 * Worker-thread task for an age check: it asks SecureStorage.isExpired about the key and maximum
 * age on the worker, then queues a second task on TaskExecutor that hands the boolean to the
 * callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CheckTask extends Task {
    final SecureStorage.BooleanCallback callback;
    private SecureStorage secureStorage;
    private String key;
    private long maxAge;

    CheckTask(SecureStorage secureStorage, String key, long maxAge, SecureStorage.BooleanCallback callback) {
        this.secureStorage = secureStorage;
        this.key = key;
        this.maxAge = maxAge;
        this.callback = callback;
    }

    @Override
    public final void perform() {
        boolean isExpired = secureStorage.isExpired(key, maxAge);
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() {
                callback.onResult(isExpired);
            }
        });
    }
}
