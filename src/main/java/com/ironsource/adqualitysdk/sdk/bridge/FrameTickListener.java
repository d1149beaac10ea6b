package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Work that {@link FrameTaskScheduler} runs on the main thread once per frame while it is added.
 */
public interface FrameTickListener {
    /**
     * Runs on the main thread, so long work here holds up that frame.
     */
    void onTick();
}
