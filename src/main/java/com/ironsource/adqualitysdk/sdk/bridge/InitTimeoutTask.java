package com.ironsource.adqualitysdk.sdk.bridge;

// The init timeout: marks the controller's start as over and tells the init listener how it went.
final class InitTimeoutTask extends Task {
    private final AdQualityController controller;

    InitTimeoutTask(AdQualityController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform() {
        // Marked stopped first, so whatever the dispatch below reaches already sees the start as
        // over.
        AdQualityController.setStopped(controller);
        AdQualityController.dispatch(new Object[]{controller}, -1156638823, 1156638831,
                System.identityHashCode(controller));
    }
}
