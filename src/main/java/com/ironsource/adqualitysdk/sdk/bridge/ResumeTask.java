/*
 * On any activity resume, asks the scheduler to start frames; this does nothing if they already
 * run or no listeners exist.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResumeTask extends Task {
    private LifecycleListener owner;

    ResumeTask(LifecycleListener lifecycleListener) {
        this.owner = lifecycleListener;
    }

    @Override
    public final void perform() {
        FrameTaskScheduler.requestFrameTask(this.owner.startup.scheduler);
    }
}
