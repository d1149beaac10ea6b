/*
 * Holds a value, and when run through Task.perform it passes that value to the listener's
 * onResult. The task and key are stored by the constructor but perform does not read them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class CallbackRunnable extends Task {
	private ConfigDownloadTask task;
	private String value;
	private ValueListener callback;
	private String key;

	CallbackRunnable(ConfigDownloadTask task, ValueListener callback, String key, String value) {
		this.task = task;
		this.callback = callback;
		this.key = key;
		this.value = value;
	}

	@Override
	public final void perform() {
		this.callback.onResult(this.value);
	}
}
