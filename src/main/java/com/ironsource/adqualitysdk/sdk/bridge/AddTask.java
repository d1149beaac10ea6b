/*
 * Adds the listener to the scheduler's live map with a task that ticks it each frame, then asks
 * the scheduler to start the frame loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AddTask extends Task {
    private FrameTaskScheduler scheduler;
    final FrameTickListener key;

    AddTask(FrameTaskScheduler frameTaskScheduler, FrameTickListener tickListener) {
        this.scheduler = frameTaskScheduler;
        this.key = tickListener;
    }

    @Override
    public final void perform() {
        FrameTaskScheduler.getTasks(this.scheduler).put(this.key, new FrameTickTask(this));
        FrameTaskScheduler.requestFrameTask(this.scheduler);
    }
}
