/*
 * Starts the frame loop after startup registration; like every request, it does nothing when
 * frames are running or no listener is registered.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class StartFramesTask extends Task {
    private PostStartupTask owner;

    StartFramesTask(PostStartupTask postStartupTask) {
        this.owner = postStartupTask;
    }

    @Override
    public final void perform() {
        FrameTaskScheduler.requestFrameTask(this.owner.startup.scheduler);
    }
}
