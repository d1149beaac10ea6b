/*
 * Activity callbacks that tie the frame loop to the app: every resume requests frames, and every
 * pause queues a task that stops them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class LifecycleListener extends ActivityCallbacks {
    final StartupTask startup;

    LifecycleListener(StartupTask startupTask) {
        this.startup = startupTask;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        TaskExecutor.execute(new ResumeTask(this));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        TaskExecutor.execute(new PauseTask(this));
    }
}
