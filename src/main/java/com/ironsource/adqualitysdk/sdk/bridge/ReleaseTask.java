package com.ironsource.adqualitysdk.sdk.bridge;

final class ReleaseTask extends Task {
    private PostStartupTask owner;

    ReleaseTask(PostStartupTask postStartupTask) {
        this.owner = postStartupTask;
    }

    @Override
    public final void perform() {
        // Starts frame posting once the listener is registered.
        FrameTaskScheduler.requestFrameTask(this.owner.startup.scheduler);
    }
}
