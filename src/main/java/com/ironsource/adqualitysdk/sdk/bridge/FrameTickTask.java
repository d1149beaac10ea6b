package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Forwards one frame tick to the listener held by the owning AddTask.
 */
final class FrameTickTask extends Task {
    private AddTask owner;

    FrameTickTask(AddTask addTask) {
        this.owner = addTask;
    }

    @Override
    public final void perform() {
        // Each run ticks the key; it runs once per frame while the key stays in the
        // map.
        this.owner.key.onTick();
    }
}
