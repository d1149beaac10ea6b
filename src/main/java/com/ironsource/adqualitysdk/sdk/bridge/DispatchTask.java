/*
 * Hands a count computed by a QueueCountTask to that task's CountListener, so the result reaches
 * the caller on whichever thread TaskExecutor runs it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class DispatchTask extends Task {

    private QueueCountTask parent;
    private int count;

    DispatchTask(final QueueCountTask parent, final int count) {
        this.parent = parent;
        this.count = count;
    }

    @Override
    public final void perform() {
        this.parent.listener.onCount(this.count);
    }
}
