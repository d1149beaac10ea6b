package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Gets the number of queued events and starts a send when there are enough of them, or when the
 * send is forced and there is any.
 */
final class QueueCountListener implements EventQueue.CountListener {
    private final EventClient eventClient;
    private final boolean force;

    QueueCountListener(EventClient eventClient, boolean force) {
        this.eventClient = eventClient;
        this.force = force;
    }

    @Override
    public final void onCount(int count) {
        // Nothing is sent for an empty queue, even when forced; force only skips the dispatch
        // check on the count.
        if (count > 0 && (this.force || ((Boolean) EventClient.dispatch(new Object[]{this.eventClient, count},
                1340958725, -1340958722, System.identityHashCode(this.eventClient))).booleanValue())) {
            this.eventClient.sendNextBatch();
        }
    }
}
