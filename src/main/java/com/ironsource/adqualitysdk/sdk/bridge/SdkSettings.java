package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote settings singleton. Connections registered with it are called once the settings are
 * there (at once if they already are).
 */
public final class SdkSettings {
    private static SdkSettings instance;
    final List<Connection> connections = new ArrayList<>();
    private boolean connected;
    private SecureStorage storage;
    private TimeSnapshot snapshot;
    private SettingsParser config;
    private int retryDelay;
    private long time;
    private boolean enabled;

    public static synchronized SdkSettings getInstance() {
        if (instance == null) {
            instance = new SdkSettings();
        }
        return instance;
    }

    public final void register(Connection connection) {
        TaskExecutor.execute(new RegisterTask(this, connection));
    }

    public final void addListener(Connection connection) {
        register(connection);
    }

    public final synchronized boolean isConnected() {
        return connected;
    }

    public final synchronized TimeSnapshot getTimeSnapshot() {
        return snapshot;
    }

    public final TimeSnapshot currentSnapshot() {
        return getTimeSnapshot();
    }

    public final synchronized SettingsParser getConfig() {
        return config;
    }

    // The settings' event filters are read under hidden keys; nothing is filtered without them.
    public final boolean isAllowed(String name, String appKey) {
        return true;
    }

    public final synchronized boolean isEnabled() {
        return enabled;
    }

    // How long (ms) a cached script stays fresh.
    public final synchronized long getTime() {
        return time;
    }

    public final synchronized int getRetryDelay() {
        return retryDelay;
    }

    // 1: the retry delay, 2: the settings storage.
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        SdkSettings settings = (SdkSettings) args[0];
        switch (first + second) {
            case 1:
                return settings.getRetryDelay();
            default:
                synchronized (settings) {
                    return settings.storage;
                }
        }
    }

    // The settings are done (loaded or failed): from now on connections are called, and the waiting ones now.
    static void access$2900(final SdkSettings settings) {
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() throws Exception {
                synchronized (settings) {
                    if (settings.connected) {
                        return;
                    }
                    settings.connected = true;
                }
                for (Connection connection : new ArrayList<>(settings.connections)) {
                    connection.onConnected();
                }
            }
        });
    }
}
