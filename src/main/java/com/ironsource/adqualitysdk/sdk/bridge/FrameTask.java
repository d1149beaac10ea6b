/*
 * One pass of the frame loop. While the scheduler is marked scheduled, it posts every registered
 * tick task to the main-thread handler, then schedules itself again for the next frame.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Build;
import android.os.Handler;
import android.view.Choreographer;

import java.util.HashMap;

final class FrameTask extends Task {
    private FrameTaskScheduler owner;

    FrameTask(FrameTaskScheduler frameTaskScheduler) {
        this.owner = frameTaskScheduler;
    }

    @Override
    public final void perform() {
        if (FrameTaskScheduler.isScheduled(this.owner)) {
            // Iterates a copy, so listeners added or removed during this pass don't disturb the
            // loop.
            HashMap<FrameTickListener, Task> map = FrameTaskScheduler.copyTasksOf(this.owner);
            for (FrameTickListener tickListener : map.keySet()) {
                ((Handler) FrameTaskScheduler.dispatch(new Object[]{this.owner}, 378071464, -378071462,
                        (int) System.currentTimeMillis())).post(map.get(tickListener));
            }
            // From Jelly Bean on, the loop repeats through one reused Choreographer callback.
            // Older versions rerun after 50 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (FrameTaskScheduler.getFrameCallback(this.owner) == null) {
                    FrameTaskScheduler.dispatch(new Object[]{this.owner, new FrameCallbackImpl(this, this)},
                            -1008374770, 1008374771, (int) System.currentTimeMillis());
                }
                Choreographer.getInstance().postFrameCallback(FrameTaskScheduler.getFrameCallback(this.owner));
                return;
            }
            TaskExecutor.schedule(this, 50L);
            return;
        }
        // Once scheduled is false, the stored callback is cleared, so a later start builds a new
        // one.
        FrameTaskScheduler.dispatch(new Object[]{this.owner, null}, -1008374770, 1008374771,
                (int) System.currentTimeMillis());
    }
}
