package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;

import org.json.JSONObject;

// Hands the SDK's logged errors and its ad instances' events on as events.
public final class EventDispatcher {
    /**
     * Tasks run through TaskExecutor.execute, which is static, so this field is never used by this
     * class.
     */
    private final TaskExecutor executor;
    private final EventClient config;
    private ReportCallback listener;
    private ISAdQualityAdListener adListener;

    EventDispatcher(TaskExecutor executor, EventClient config) {
        this.executor = executor;
        this.config = config;
    }

    final synchronized void setListener(ReportCallback listener) {
        this.listener = listener;
    }

    final synchronized void setAdListener(ISAdQualityAdListener adListener) {
        this.adListener = adListener;
    }

    // Sends an event, with the extra JSON that the report callback adds to it.
    final void send(final String name, final JSONObject params) {
        // The listener is read under the lock, and the task gets this local copy; a later
        // setListener cannot change the callback of an event already sent.
        final ReportCallback callback;
        synchronized (this) {
            callback = listener;
        }
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() throws Exception {
                // With no report callback set, the event is logged with null extras.
                config.logEvent(name, params, callback != null ? callback.onReport(name, params) : null);
            }
        });
    }

    public final void reportError(String tag, String message, String logTag, String stack, JSONObject details,
            boolean eventFlag) {
        // The stack and details become part of the event JSON; eventFlag plays no part here.
        send(EventTypes.ERROR_EVENT, EventClient.buildEventJson(tag, message, logTag, stack, details));
    }

    // ErrorLogger's tagged log: (dispatcher, tag, message, logTag, extras).
    public static Object dispatch(Object[] args, int selector, int key, int seed) {
        // args must hold the dispatcher and then four strings; extras go on as null, and selector,
        // key and seed are not read.
        EventDispatcher dispatcher = (EventDispatcher) args[0];
        dispatcher.reportError((String) args[1], (String) args[2], (String) args[3], (String) args[4], null, false);
        return null;
    }
}
