package com.ironsource.adqualitysdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

// An app's part: starts the SDK with an app key and an init listener and prints what comes back.
public class ExampleHostActivity extends Activity {
    static final String APP_KEY = "example-app-key";
    // How long (ms) the start waits for the ad sources before it tells the init listener.
    static final long INIT_TIMEOUT = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            IronSourceAdQuality.initialize(this, APP_KEY, null, null, null, null, INIT_TIMEOUT, true, new ISAdQualityInitListener() {
                @Override
                public void adQualitySdkInitSuccess() {
                    System.out.println("example host: SDK init success");
                }

                @Override
                public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
                    System.out.println("example host: SDK init failed: " + error + " " + message);
                }
            });
            // Reached only when initialize returned without throwing; the listener may answer
            // later.
            System.out.println("example host: SDK " + IronSourceAdQuality.getSDKVersion() + " started");
        } catch (Throwable stop) {
            StackTraceElement at = null;
            // Skips frames of classes whose names end in ReflectionCache, so the printed place is
            // the first frame outside them. It stays null if every frame is such a class.
            for (StackTraceElement frame : stop.getStackTrace()) {
                if (!frame.getClassName().endsWith("ReflectionCache")) {
                    at = frame;
                    break;
                }
            }
            System.out.println("example host: SDK start stopped: " + stop + " at " + at);
        }
    }
}
