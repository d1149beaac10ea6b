package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The remote settings singleton. Listeners registered with it are called once the settings are
 * there (at once if they already are).
 */
public final class SdkSettings {
    private static SdkSettings instance;
    /**
     * Changed by tasks on the TaskExecutor.
     */
    final List<SettingsListener> listeners = new ArrayList<>();
    // Fetches the settings; null until started.
    DataFetcher fetcher;
    private String url;
    private boolean ready;
    private SecureStorage storage;
    private SettingsSnapshot snapshot;
    private SettingsParser config;
    private int retryDelay;
    private long scriptMaxAge;
    private boolean enabled;

    public static synchronized SdkSettings getInstance() {
        if (instance == null) {
            instance = new SdkSettings();
        }
        return instance;
    }

    // Starts loading the settings: the device info is posted to the url through the fetcher, the answer is
    // kept in the storage, and a new load follows every retry delay (ms).
    public final void start(Context context, DeviceInfo deviceInfo, DataFetcher fetcher, SecureStorage storage,
            String url, int retryDelay) {
        // Stored under the lock before load reads them under the same lock.
        synchronized (this) {
            this.fetcher = fetcher;
            this.storage = storage;
            this.url = url;
            this.retryDelay = retryDelay;
        }
        load(context, deviceInfo, true);
    }

    final void load(final Context context, final DeviceInfo deviceInfo, boolean first) {
        final DataFetcher fetcher;
        final String address;
        synchronized (this) {
            fetcher = this.fetcher;
            address = url;
        }
        // Nothing is fetched before start has set the fetcher. The answer goes to ResponseHandler
        // on the worker.
        if (fetcher != null) {
            TaskExecutor.execute(new Task() {
                @Override
                public final void perform() throws Exception {
                    fetcher.fetch(address, EventSender.deviceInfoJson(context, deviceInfo),
                            new ResponseHandler(SdkSettings.this, context, deviceInfo));
                }
            });
        }
    }

    // The settings that arrived, with the moment they did.
    final void save(JSONObject json) {
        // Parsed outside the lock. The config and its snapshot are then replaced together, so
        // readers never see one without the other.
        SettingsParser parsed = new SettingsParser(json);
        synchronized (this) {
            config = parsed;
            snapshot = new SettingsSnapshot(Clock.now(), Clock.uptime());
        }
    }

    // The url the settings came from; nothing is kept of it.
    static void access$3100(JSONObject json, String url) {
    }

    public final void register(SettingsListener listener) {
        TaskExecutor.execute(new RegisterTask(this, listener));
    }

    // On the worker, after any registration that is still queued there.
    public final void unregister(final SettingsListener listener) {
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() {
                listeners.remove(listener);
            }
        });
    }

    public final synchronized boolean isReady() {
        return ready;
    }

    public final synchronized SettingsSnapshot getSettingsSnapshot() {
        return snapshot;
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
    public final synchronized long getScriptMaxAge() {
        return scriptMaxAge;
    }

    public final synchronized int getRetryDelay() {
        return retryDelay;
    }

    // 1: the retry delay, 2: the settings storage.
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        SdkSettings settings = (SdkSettings) args[0];
        // The sum selects the answer: (0,1) and (1,0) both give the retry delay, and every other
        // sum gives the storage.
        switch (first + second) {
            case 1:
                return settings.getRetryDelay();
            default:
                synchronized (settings) {
                    return settings.storage;
                }
        }
    }

    // The settings are done (loaded or failed): from now on listeners are called, and the waiting ones now.
    static void markLoaded(final SdkSettings settings) {
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() throws Exception {
                synchronized (settings) {
                    // Only the first call notifies. Later calls, including ones queued before this
                    // task ran, return here.
                    if (settings.ready) {
                        return;
                    }
                    settings.ready = true;
                }
                // Iterates over a copy, so listeners may change the list while being called. They
                // run outside the lock.
                for (SettingsListener listener : new ArrayList<>(settings.listeners)) {
                    listener.onSettingsReady();
                }
            }
        });
    }
}
