package com.ironsource.adqualitysdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Runs the example host under Robolectric and prints what the SDK answered. It checks nothing, so it is
// not part of the tests; the README gives the command that runs it.
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void runExampleHost() throws Exception {
        Robolectric.buildActivity(ExampleHostActivity.class).setup();
        // Twenty rounds. Each sleeps 10 ms for the SDK's own thread, then moves the paused main
        // looper 100 ms, so the looper sees 2 seconds in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
