/*
 * Shared tracker that reports views appearing and disappearing to registered ViewAttachListeners.
 * addListener goes through dispatch to registerListener, which stores the listener, hands the scan
 * listener to FrameTaskScheduler and posts a ViewTrackerTask that replays the views already
 * tracked. On each frame tick, the scan compares MediaPlayerFactory.collectViews with
 * trackedViews, then reports new views as attached and vanished ones as detached. removeListener
 * unregisters the scan once no listeners remain. The static counters cursor and phase are advanced
 * modulo 128 throughout but never change what is reported.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"unchecked", "unused", "JavaAbbreviationUsage"})
public final class ViewTracker {
    private static ViewTracker instance;
    private static char[] scrambleTable;
    private static long seed;
    static int cursor;
    static int phase;
    // Views found by the last scan. This list is read by ViewTrackerTask through trackedViewsOf
    // and changed only by the scan.
    List<View> trackedViews = new ArrayList();
    private FrameTickListener scanListener;
    private List<ViewAttachListener> listeners = new ArrayList();
    // Scratch list used only within one tick; it is emptied at the start and at the end of each
    // tick.
    private List<View> pendingViews = new ArrayList();

    static {
        phase = 1;
        initCharTable();
        View.getDefaultSize(0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getMinimumFlingVelocity();
        int step = cursor + 67;
        phase = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    private ViewTracker() {
        this.scanListener = new FrameTickListener() {
            @Override
            public final void onTick() {
                // Compare the current views with the tracked ones and report what was added or removed
                List<View> views = MediaPlayerFactory.collectViews();
                // Pending starts as a copy of the tracked list, and each view still present is
                // struck from it, so what is left at the end has gone. For example, tracked {A, B}
                // and current {B, C} give pending {A, B}; B is struck, C is added and reported
                // attached, and A stays in pending.
                ViewTracker.pendingViewsOf(ViewTracker.this).clear();
                ViewTracker.pendingViewsOf(ViewTracker.this).addAll(ViewTracker.trackedViewsOf(ViewTracker.this));

                int index;
                View view;
                for(index = 0; index < views.size(); ++index) {
                    view = views.get(index);
                    ViewTracker.pendingViewsOf(ViewTracker.this).remove(view);
                    // The contains check keeps a view that collectViews returns twice from being
                    // tracked or reported twice.
                    if (!ViewTracker.trackedViewsOf(ViewTracker.this).contains(view)) {
                        ViewTracker.trackedViewsOf(ViewTracker.this).add(view);
                        ViewTracker.dispatchViewAdded(ViewTracker.this, view);
                    }
                }

                // Anything left here was tracked but not found this tick, such as A in the
                // example, so it is dropped and reported detached.
                for(index = 0; index < ViewTracker.pendingViewsOf(ViewTracker.this).size(); ++index) {
                    view = ViewTracker.pendingViewsOf(ViewTracker.this).get(index);
                    ViewTracker.trackedViewsOf(ViewTracker.this).remove(view);
                    ViewTracker.dispatchViewRemoved(ViewTracker.this, view);
                }

                ViewTracker.pendingViewsOf(ViewTracker.this).clear();
            }
        };
    }

    // Synchronized on the tracker, as addListener and removeListener are, so the listener list
    // cannot change during iteration. Listener callbacks therefore run while the lock is held.
    private synchronized void notifyViewAdded(View view) {
        int step = phase + 21;
        cursor = step % 128;
        Iterator<ViewAttachListener> iterator = this.listeners.iterator();
        step = phase + 51;
        cursor = step % 128;

        while(iterator.hasNext()) {
            step = cursor + 123;
            phase = step % 128;
            iterator.next().onViewAttached(view);
            step = phase + 51;
            cursor = step % 128;
        }

    }

    private synchronized void notifyViewRemoved(View view) {
        int step = cursor + 109;
        phase = step % 128;
        if (step % 2 != 0) {
            Iterator<ViewAttachListener> iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
                step = cursor + 111;
                phase = step % 128;
                iterator.next().onViewDetached(view);
                if (step % 2 == 0) {
                    int crash = 92 / 0;
                }
            }

            step = cursor + 63;
            phase = step % 128;
            return;
        }
        this.listeners.iterator();
        throw null;
    }

    static void dispatchViewAdded(ViewTracker tracker, View view) {
        int step = phase + 123;
        cursor = step % 128;
        tracker.notifyViewAdded(view);
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }

    static void dispatchViewRemoved(ViewTracker tracker, View view) {
        int step = cursor + 79;
        phase = step % 128;
        tracker.notifyViewRemoved(view);
        step = phase + 69;
        cursor = step % 128;
    }

    private void registerScanner() {
        int step = cursor + 79;
        phase = step % 128;
        FrameTaskScheduler.getInstance().addTask(this.scanListener);
        step = phase + 119;
        cursor = step % 128;
    }

    // The argument array must hold the tracker at index 0 and the listener at index 1. Only the
    // list addition is locked; the scan registration and the replay post happen after the lock is
    // released.
    private static Object registerListener(Object[] args) {
        ViewTracker tracker = (ViewTracker) args[0];
        ViewAttachListener listener = (ViewAttachListener) args[1];
        synchronized (tracker) {
            tracker.listeners.add(listener);
        }
        tracker.registerScanner();
        // Replays the views already tracked to the new listener, which otherwise would only hear
        // about later changes; on the main thread, where the frame scan changes the tracked list.
        TaskExecutor.post(new ViewTrackerTask(tracker, listener));
        return null;
    }

    // This returns the live list rather than a copy, so the scan's clear and addAll calls change
    // the tracker's own state.
    static List<View> pendingViewsOf(ViewTracker tracker) {
        int step = cursor + 9;
        int next = phase = step % 128;
        List<View> views = tracker.pendingViews;
        step = next + 43;
        cursor = step % 128;
        return views;
    }

    static void initCharTable() {
        scrambleTable = new char[]{'\u2b40', '\u78e6', '\u8c49', '\ud1bb', '\u6518', '\u8a98', '\udecb', '\u6256', '\ub7a4',
                '\udb3b', '\u6882', '\ubcf1', '\uc052', '\u15dd', '\ub914', '\uce9a', '\u12e5', '\ua679', '\ucbce',
                '\u1f3c', '\uac92'};
        seed = 3463523637846505615L;
    }

    private void unregisterScanner() {
        int step = phase + 59;
        cursor = step % 128;
        FrameTaskScheduler.getInstance().tickTask(this.scanListener);
        step = cursor + 99;
        phase = step % 128;
    }

    // This also returns the live list, which is why the replay task iterates it on the main
    // thread.
    static List<View> trackedViewsOf(ViewTracker tracker) {
        int step = phase + 121;
        int next = cursor = step % 128;
        List<View> views = tracker.trackedViews;
        step = next + 45;
        phase = step % 128;
        return views;
    }

    // The three int arguments are ignored, and the array is passed unchanged to registerListener.
    public static Object dispatch(Object[] objArr, int key_a, int key_b, int len_enc) {
        return registerListener(objArr);
    }

    // Synchronized, so concurrent first calls create only one instance.
    public static synchronized ViewTracker getInstance() {
        int step = cursor + 9;
        phase = step % 128;
        if (step % 2 == 0) {
            ViewTracker existing = instance;
            int crash = 33 / 0;
            if (existing == null) {
                instance = new ViewTracker();
            }
        } else if (instance == null) {
            instance = new ViewTracker();
        }

        ViewTracker current = instance;
        step = cursor + 29;
        phase = step % 128;
        return current;
    }

    public final void addListener(ViewAttachListener listener) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // The last argument is System.identityHashCode(this), fetched by reflection. A reflection
        // failure surfaces as one of the declared checked exceptions before any listener is added.
        dispatch(new Object[]{this, listener}, 1477296087, -1477296087,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    // Removing a listener that is not registered leaves the list unchanged. The scan is still
    // unregistered whenever the list is empty afterwards. trackedViews is not cleared, so a later
    // addListener replays the views from the last scan.
    public final void removeListener(ViewAttachListener listener) {
        synchronized(this) {
            this.listeners.remove(listener);
            if (this.listeners.size() == 0) {
                this.unregisterScanner();
            }

        }
    }
}
