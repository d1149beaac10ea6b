/*
 * Turns a Task into a Choreographer frame callback, so each frame it is posted for runs that task
 * on the task executor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Choreographer;

final class FrameCallbackImpl implements Choreographer.FrameCallback {
    private FrameTask owner;
    private Task task;

    FrameCallbackImpl(FrameTask owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void doFrame(long j) {
        TaskExecutor.execute(this.task);
    }
}
