package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Stops the frame loop: the next {@link FrameTask} sees the scheduler unscheduled and ends.
 */
final class SchedulerTask extends Task {
    private final FrameTaskScheduler scheduler;

    SchedulerTask(FrameTaskScheduler frameTaskScheduler) {
        this.scheduler = frameTaskScheduler;
    }

    @Override
    public final void perform() {
        FrameTaskScheduler.updateScheduled(this.scheduler);
    }
}
