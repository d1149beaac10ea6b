/*
 * One synchronized instance owns the SDK's parts and two state flags; start, destroy,
 * setAdListener, isReady and isStopped all hold its monitor. A non-null controller marks the SDK
 * as started: start returns early while it is set, and destroy clears it. onEvent and refresh copy
 * the controller under the lock and call it outside. The static accessors give other classes in
 * the package the parts without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Application;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

// The SDK's core singleton: creates the SDK's parts in the order their constructors ask, starts them and
// holds them; the session events that EventClient logs go on to the controller's ad instances. Values
// that the code does not hold (the settings address, the script address prefix, the storage names, the
// start-up configuration) come from the caller.
public final class SdkCore implements AnalyticsLogger {
    // How long (ms) after a load the settings are loaded again.
    private static final int SETTINGS_RETRY_DELAY = 60000;
    private static SdkCore instance;
    private Context context;
    private DeviceInfo deviceInfo;
    private DataFetcher dataFetcher;
    private ConfigLoader configLoader;
    private EventClient eventClient;
    private EventReporter reporter;
    private AdQualityController controller;
    private SecureStorage storage;
    private boolean ready;
    private boolean stopped;

    private SdkCore() {
    }

    public static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public final synchronized void start(Context context, String appKey, String settingsUrl, String scriptPrefix,
            String storageName, String storageKey, long initTimeout, boolean networkEnabled, boolean foreground,
            ISAdQualityInitListener initListener) throws Exception {
        // A repeated start is ignored until destroy has set controller back to null.
        if (controller != null) {
            return;
        }
        // Set before any part is built, since EventClient is handed this same SdkConfig instance.
        SdkConfig.getInstance().set(initTimeout, networkEnabled);
        // The application context is kept rather than the one passed in; the cast to Application
        // below depends on that.
        this.context = context.getApplicationContext();
        deviceInfo = new DeviceInfo();
        dataFetcher = new DataFetcher(this.context);
        configLoader = new ConfigLoader(this.context, dataFetcher, scriptPrefix);
        eventClient = new EventClient(this.context, deviceInfo, SdkConfig.getInstance(), foreground, appKey, this);
        reporter = new EventReporter(eventClient);
        controller = new AdQualityController(configLoader, eventClient, appKey, reporter, initListener);
        FrameTaskScheduler.getInstance().start();
        TouchOverlayManager.getInstance().register();
        LifecycleHub.getInstance().start((Application) this.context);
        storage = new SecureStorage(this.context, storageName, storageKey);
        SdkSettings.getInstance().start(this.context, deviceInfo, dataFetcher, storage, settingsUrl,
                SETTINGS_RETRY_DELAY);
        TaskExecutor.execute(new FirstLaunchTask(this, false, null, true));
        // The flags change only after every part has been created and started; an exception thrown
        // earlier leaves ready as it was.
        stopped = false;
        ready = true;
        // The controller starts last, with a completion task that does nothing.
        controller.start(this.context, new Task() {
            @Override
            public final void perform() {
            }
        });
    }

    @Override
    public final void onEvent(String name) {
        AdQualityController current;
        // Only the reference is read under the lock; reportEvent runs without holding SdkCore's
        // monitor. A destroy running at the same time may clear the field, but the copy taken here
        // is still used.
        synchronized (this) {
            current = controller;
        }
        if (current != null) {
            current.reportEvent(name);
        }
    }

    public final synchronized void setAdListener(ISAdQualityAdListener listener) {
        if (controller != null) {
            controller.setAdListener(listener);
        }
    }

    public final synchronized void destroy() throws Exception {
        if (controller == null) {
            return;
        }
        // The flags flip before teardown, so isReady and isStopped report the stop while the parts
        // shut down. controller is cleared last, which lets start run again.
        stopped = true;
        ready = false;
        controller.destroy();
        TouchOverlayManager.getInstance().release();
        eventClient.shutdown();
        dataFetcher.release();
        controller = null;
    }

    public final synchronized boolean isReady() {
        return ready;
    }

    public final synchronized boolean isStopped() {
        return stopped;
    }

    // The remote settings changed: instances of the sources they stop are stopped.
    public final void refresh() {
        AdQualityController current;
        synchronized (this) {
            current = controller;
        }
        if (current != null) {
            AdQualityController.stopStoppedInstances(current);
        }
    }

    /**
     * These accessors read fields without the lock, so they see whatever the last start left.
     */
    static SecureStorage getStorage(SdkCore core) {
        return core.storage;
    }

    static EventReporter getReporter(SdkCore core) {
        return core.reporter;
    }

    static Context getContext(SdkCore core) {
        return core.context;
    }

    static AdQualityController getController(SdkCore core) {
        return core.controller;
    }

    static DeviceInfo getDeviceInfo(SdkCore core) {
        return core.deviceInfo;
    }

    /**
     * Ignores selector, key and seed, and returns the stored context of the SdkCore passed as
     * args[0].
     */
    public static Object dispatch(Object[] args, int selector, int key, int seed) {
        return ((SdkCore) args[0]).context;
    }
}
