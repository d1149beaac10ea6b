/*
 * Runs once a pause has gone 500 ms with no later create, start, resume or destroy cancelling it.
 * It then marks the tracker so the next resume reports a return, and tells the listener if one is
 * set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class LeaveCheckTask extends Task {
    private ActivityLifecycleTracker tracker;
    private Activity activity;

    LeaveCheckTask(ActivityLifecycleTracker tracker, Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void perform() {
        this.tracker.leftReported = true;
        if (this.tracker.listener != null) {
            this.tracker.listener.onActivityLeft(this.activity);
        }

    }
}
