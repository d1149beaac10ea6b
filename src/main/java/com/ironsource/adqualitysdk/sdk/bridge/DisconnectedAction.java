/*
 * Clears the receiver's connected flag and then notifies its listeners, so listeners that read
 * isConnected during the callback see false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class DisconnectedAction extends Task {
    private ConnectivityTask task;

    DisconnectedAction(ConnectivityTask connectivityTask) {
        this.task = connectivityTask;
    }

    /**
     * use for doing the disconnect task.
     */
    @Override
    public final void perform() {
        ConnectivityReceiver.invokeSetConnected(task.receiver, false);
        task.receiver.notifyConnectivityChanged();
    }
}
