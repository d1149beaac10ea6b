package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

// registers the listener with the settings and calls it at once if they are ready
final class RegisterTask extends Task
{
    private SettingsListener listener;
    private SdkSettings settings;

    RegisterTask(SdkSettings settings, SettingsListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public final void perform() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        settings.listeners.add(listener);
        if (settings.isReady()) {
            listener.onSettingsReady();
        }
    }
}
