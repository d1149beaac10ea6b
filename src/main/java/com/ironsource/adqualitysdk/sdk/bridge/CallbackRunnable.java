package com.ironsource.adqualitysdk.sdk.bridge;

final class CallbackRunnable extends Task {
	private ConfigDownloadTask this$1;
	private String ToastTypePros;
	private ValueListener val$callback;
	private String val$key;

	CallbackRunnable(ConfigDownloadTask b3, ValueListener iw, String key, String pros) {
		this.this$1 = b3;
		this.val$callback = iw;
		this.val$key = key;
		this.ToastTypePros = pros;
	}

	@Override
	public final void perform() {
		this.val$callback.onResult(this.ToastTypePros);
	}
}
