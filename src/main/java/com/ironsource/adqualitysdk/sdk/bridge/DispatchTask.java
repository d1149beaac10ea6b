package com.ironsource.adqualitysdk.sdk.bridge;

final class DispatchTask extends Task {

    private QueueCountTask parent;
    private int progress;

    DispatchTask(final QueueCountTask parent, final int progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public final void perform() {
        this.parent.listener.onProgress(this.progress);
    }
}
