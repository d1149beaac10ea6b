/*
 * Marks the receiver held by a ConnectivityTask as connected and then notifies that receiver's
 * listeners through the static dispatch entry, passing the receiver's identity hash as the last
 * argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

final class ConnectedAction extends Task {
    private ConnectivityTask task;

    ConnectedAction(ConnectivityTask connectivityTask) {
        this.task = connectivityTask;
    }

    /**
     * use for executing the connected action.
     */
    @Override
    public final void perform() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // The flag is set before the listeners run, so a listener that calls isConnected during
        // its callback already sees true.
        ConnectivityReceiver.invokeSetConnected(task.receiver, true);
        ConnectivityReceiver receiver = task.receiver;
        ConnectivityReceiver.notifyListenersDispatch(new Object[]{receiver}, 807492775, -807492775,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, receiver)).intValue());
    }
}
