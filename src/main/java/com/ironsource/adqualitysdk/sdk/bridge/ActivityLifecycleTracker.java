package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Detects that the app left the foreground when a pause is not followed by an activity's create,
 * start, resume or destroy within 500 ms, and reports the matching return on the next resume. The
 * paused activity's own save and stop come when the app leaves, so they do not cancel the check.
 */
public final class ActivityLifecycleTracker {
    boolean leftReported = false;
    ActivityListener listener;
    private Handler handler;
    private ActivityCallbacks lifecycleCallbacks;

    public ActivityLifecycleTracker(ActivityListener listener) {
        this.listener = listener;
        // Bound to the main looper so the delayed check runs on the thread that delivers lifecycle
        // callbacks.
        this.handler = new Handler(Looper.getMainLooper());
        this.lifecycleCallbacks = new ActivityCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle bundle) {
                // An activity made after a pause means the app is still active, so the pending
                // leave check is cancelled.
                ActivityLifecycleTracker.this.handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                ActivityLifecycleTracker.this.handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                // 500 ms allows an activity-to-activity switch to finish before it counts as
                // leaving the app.
                ActivityLifecycleTracker.this.handler.postDelayed(new LeaveCheckTask(ActivityLifecycleTracker.this, activity), 500L);
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                // Returned is only reported after a leave was reported, so each leave and return
                // come as a pair.
                if (ActivityLifecycleTracker.this.leftReported) {
                    ActivityLifecycleTracker.this.leftReported = false;
                    if (ActivityLifecycleTracker.this.listener != null) {
                        ActivityLifecycleTracker.this.listener.onActivityReturned(activity);
                    }
                }

                ActivityLifecycleTracker.this.handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                ActivityLifecycleTracker.this.handler.removeCallbacksAndMessages(null);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }
        };
        LifecycleHub.getInstance().register(this.lifecycleCallbacks);
    }

    /**
     * Cancels any pending leave check and unregisters the callbacks; calling this twice is
     * harmless because the field is cleared.
     */
    public final void release() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.lifecycleCallbacks != null) {
            LifecycleHub.getInstance().unregister(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }

    }
}
