package com.ironsource.adqualitysdk.sdk.bridge;

final class PauseTask extends Task {
    private LifecycleListener owner;

    PauseTask(LifecycleListener lifecycleListener) {
        this.owner = lifecycleListener;
    }

    @Override
    public final void perform() {
        // Runs the scheduler's own task through dispatch, which stops the frame loop.
        FrameTaskScheduler.runSchedulerTask(this.owner.startup.scheduler);
    }
}
