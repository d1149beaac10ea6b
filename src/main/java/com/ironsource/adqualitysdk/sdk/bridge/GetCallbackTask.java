/*
 * Second half of an asynchronous read: it holds the string a GetTask fetched and, when
 * TaskExecutor runs it, passes that string to the GetTask's callback, which is why GetTask exposes
 * its callback field within the package.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

final class GetCallbackTask extends Task {
    private GetTask task;
    private String value;

    GetCallbackTask(GetTask task, String value) {
        this.task = task;
        this.value = value;
    }

    @Override
    public final void perform() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.task.callback.onString(this.value);
    }
}
