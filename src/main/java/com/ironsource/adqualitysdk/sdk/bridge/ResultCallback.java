package com.ironsource.adqualitysdk.sdk.bridge;

final class ResultCallback implements SecureStorage.BooleanCallback {
	final ConfigLoader loader;
	private ValueListener callback;
	private String saveCache;
	private String requestUrl;
	private ConfigRequest request;

	ResultCallback(ConfigLoader loader, String str, ConfigRequest jjVar, String str2, ValueListener iwVar) {
		this.loader = loader;
		requestUrl = str;
		request = jjVar;
		saveCache = str2;
		this.callback = iwVar;
	}

	@Override
	public final void onResult(boolean valid) {
		if (SdkSettings.getInstance().isConnected() && valid) {
			SdkUtils.schedule(new Object[]{new ConfigDownloadTask(this),
							new Object[]{
									requestUrl,
									request,
									saveCache,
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
