package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Iterator;

/**
 * Reports every view that is already tracked to one new listener as attached.
 */
final class ViewTrackerTask extends Task {
    private ViewTracker owner;
    private ViewAttachListener listener;

    ViewTrackerTask(ViewTracker owner, ViewAttachListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void perform() {
        // Runs on the main thread, as the scan that changes the tracked list does.
        Iterator<View> iterator = ViewTracker.trackedViewsOf(this.owner).iterator();

        while(iterator.hasNext()) {
            View view = iterator.next();
            this.listener.onViewAttached(view);
        }

    }
}
