package com.ironsource.adqualitysdk.sdk.bridge;

// reloads the settings with the handler's context and device info
final class ReloadTask extends Task
{
    private ResponseHandler owner;

    ReloadTask(ResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        ResponseHandler owner = this.owner;
        owner.settings.load(owner.context, owner.deviceInfo, false);
    }
}
