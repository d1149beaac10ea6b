/*
 * Runs on the main thread after startup, registering the lifecycle listener with the hub, then
 * starting the frame loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class PostStartupTask extends Task {
    final StartupTask startup;

    PostStartupTask(StartupTask startupTask) {
        this.startup = startupTask;
    }

    @Override
    public final void perform() {
        LifecycleHub.getInstance().register(FrameTaskScheduler.getLifecycleListener(this.startup.scheduler));
        TaskExecutor.execute(new StartFramesTask(this));
    }
}
