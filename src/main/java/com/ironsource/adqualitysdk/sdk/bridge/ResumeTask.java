package com.ironsource.adqualitysdk.sdk.bridge;

final class ResumeTask extends Task {
    private LifecycleListener owner;

    ResumeTask(LifecycleListener lifecycleListener) {
        this.owner = lifecycleListener;
    }

    @Override
    public final void perform() {
        // Runs the scheduler's own task through dispatch.
        FrameTaskScheduler.runSchedulerTask(this.owner.startup.scheduler);
    }
}
