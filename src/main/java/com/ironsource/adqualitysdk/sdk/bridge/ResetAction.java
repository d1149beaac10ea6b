/*
 * Notifies the receiver's listeners first and only then clears the connected flag, so during the
 * callbacks isConnected still returns its previous value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResetAction extends Task {

    private ConnectivityTask task;

    ResetAction(ConnectivityTask connectivityTask) {
        this.task = connectivityTask;
    }

    /**
     * use for executing the reset task.
     */
    @Override
    public final void perform() {
        task.receiver.notifyConnectivityChanged();
        ConnectivityReceiver.invokeSetConnected(task.receiver, false);
    }
}
