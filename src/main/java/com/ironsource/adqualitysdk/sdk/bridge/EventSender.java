package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a batch of events from the queue to the server on the worker thread: the device info, the
 * session number and the install id go with the events, and the callback hears the response or the
 * error. One event is handed to the queue.
 */
final class EventSender {
    private final Context context;
    private final DeviceInfo deviceInfo;
    private final int sessionNumber;
    private final String installId;
    private final ConfigEntry config;

    EventSender(Context context, DeviceInfo deviceInfo, int sessionNumber, String installId) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.sessionNumber = sessionNumber;
        this.installId = installId;
        this.config = new ConfigEntry(new QueuedEvent(new JSONObject()));
    }

    /** The sender's settings; their string is the address the events go to, empty until known. */
    final ConfigEntry getConfig() {
        return this.config;
    }

    final void sendBatch(final JSONArray batch, boolean connected, final ResponseCallback callback) {
        // With no connection the callback hears the error at once, on the caller's thread, and no
        // task is queued.
        if (!connected) {
            callback.onError(null, "no connection");
            return;
        }
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() throws Exception {
                // The device part is built on the worker thread at send time. The three puts that
                // follow replace any same keys coming from it.
                JSONObject body = deviceInfoJson(EventSender.this.context, EventSender.this.deviceInfo);
                body.put(EventFields.SESSION, EventSender.this.sessionNumber);
                body.put(EventFields.INSTALL_ID, EventSender.this.installId);
                body.put(EventFields.EVENTS, batch);
                Response response = NetworkClient.post(body, EventSender.this.config.getString());
                // A missing response or a status of 400 or more goes to onError. With no response,
                // both the response and the message are null.
                if (response == null || response.getStatus().getCode() >= 400) {
                    callback.onError(response, response == null ? null : response.getStatus().getMessage());
                } else {
                    callback.onResponse(response);
                }
            }

            @Override
            public final void onError(Throwable error) {
                // Exceptions thrown in perform, from building the JSON or from the post, reach the
                // callback with a null response and the throwable's string.
                super.onError(error);
                callback.onError(null, String.valueOf(error));
            }
        });
    }

    // One event: it goes into the queue, and goes out with the next batch; the connection is looked at then.
    final void sendPayload(String name, JSONObject params, JSONObject extra, boolean connected,
            PayloadCallback callback) throws JSONException {
        JSONObject event = JsonUtils.copy(params);
        JsonUtils.merge(event, extra);
        // The name is put after the merge, so it replaces any same key coming from params or
        // extra.
        event.put(EventFields.NAME, name);
        callback.enqueue(event);
    }

    // The device's part of a request body.
    static JSONObject deviceInfoJson(Context context, DeviceInfo deviceInfo) throws JSONException {
        Configuration configuration = context.getResources().getConfiguration();
        // Only the size bits of screenLayout are compared. Large and xlarge screens count as a
        // tablet.
        boolean isTablet = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        boolean hasTelephony = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        return new DeviceInfoBuilder(context, deviceInfo).buildDeviceInfo(null, isTablet, hasTelephony, false);
    }
}
