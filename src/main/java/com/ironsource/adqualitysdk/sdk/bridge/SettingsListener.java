package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

/**
 * Registered with {@link SdkSettings}; called once the settings are there (at once if they already are).
 */
public interface SettingsListener {
    void onSettingsReady() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;
}
