package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Stops the frame loop: the next {@link FrameTask} sees the scheduler unscheduled and ends.
 */
final class StopFramesTask extends Task {
    private final FrameTaskScheduler scheduler;

    StopFramesTask(FrameTaskScheduler frameTaskScheduler) {
        this.scheduler = frameTaskScheduler;
    }

    @Override
    public final void perform() {
        // A frame already running is not interrupted; the stop takes effect between frames.
        FrameTaskScheduler.updateScheduled(this.scheduler);
    }
}
