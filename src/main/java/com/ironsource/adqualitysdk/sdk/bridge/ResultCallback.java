/*
 * Storage callback that schedules a ConfigDownloadTask only when SdkSettings is ready and the
 * cached value is reported expired; otherwise it does nothing. The inner array passes url,
 * request, storage key and listener in the order doInBackground reads them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ResultCallback implements SecureStorage.BooleanCallback {
	final ConfigLoader loader;
	private ValueListener callback;
	private String storageKey;
	private String requestUrl;
	private ConfigRequest request;

	ResultCallback(ConfigLoader loader, String url, ConfigRequest request, String storageKey, ValueListener listener) {
		this.loader = loader;
		requestUrl = url;
		this.request = request;
		this.storageKey = storageKey;
		this.callback = listener;
	}

	@Override
	public final void onResult(boolean expired) {
		if (SdkSettings.getInstance().isReady() && expired) {
			SdkUtils.schedule(new Object[]{new ConfigDownloadTask(this),
							new Object[]{
									requestUrl,
									request,
									storageKey,
									callback
							}
					},
					-1741657007,
					1741657007,
					(int) System.currentTimeMillis()
			);
		}
	}
}
