/*
 * Timed write queued on the worker by dispatch when putWithTimeAsync runs. When it runs, it calls
 * SecureStorage.dispatch with the same selectors and identity-hash argument that putWithTime uses;
 * their sum of 2 selects the branch that writes the value and then its Clock.now() timestamp.
 * After that, it passes its callback, which dispatch sets to null, to runCallback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

final class WriteTask extends Task {
    private SecureStorage secureStorage;
    private String key;
    private String value;
    private SecureStorage.Callback callback;

    WriteTask(SecureStorage secureStorage, String key, String value, SecureStorage.Callback callback) {
        this.secureStorage = secureStorage;
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void perform() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        SecureStorage storage = this.secureStorage;
        SecureStorage.dispatch(new Object[]{storage, key, value}, 1442195393, -1442195391,
                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, storage));
        this.secureStorage.runCallback(this.callback);
    }
}
