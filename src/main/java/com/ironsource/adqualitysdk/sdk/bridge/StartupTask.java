/*
 * First step of start(). It installs the lifecycle listener and posts the hub registration to the
 * main thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;

final class StartupTask extends Task {
    final FrameTaskScheduler scheduler;

    StartupTask(FrameTaskScheduler frameTaskScheduler) {
        this.scheduler = frameTaskScheduler;
    }

    @Override
    public final void perform() {
        // The listener is set before posting, so any later start() sees a non-null listener and
        // skips both steps.
        if (FrameTaskScheduler.getLifecycleListener(this.scheduler) == null) {
            FrameTaskScheduler.setLifecycleListener(this.scheduler, new LifecycleListener(this));
            ((Handler) FrameTaskScheduler.dispatch(new Object[]{this.scheduler}, 378071464, -378071462,
                    (int) System.currentTimeMillis())).post(new PostStartupTask(this));
        }
    }
}
