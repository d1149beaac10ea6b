package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ImageFormat;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.VideoView;

import java.util.List;

/**
 * This class holds methods that will be available in the bridge.
 */
public final class AndroidBridgeFunctions extends ArgReader {

    private static int counterA = 1;
    private static int counterB;
    private static long seed;

    static {
        initConstants();
        ViewConfiguration.getScrollBarSize();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        TextUtils.getOffsetAfter("", 0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getJumpTapTimeout();
        SystemClock.currentThreadTimeMillis();
        int i = counterA + 21;
        counterB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }


    //region Helper methods

    static void initConstants() {
        seed = -4494460451598786242L;
    }
    //endregion

    //region BroadcastReceiver

    /**
     * Registers broadcast receiver to listen for broadcasts.
     *
     * @param params list of parameters: context, receiver to register, intent filter
     */
    public static Object registerReceiver(List<Object> params) {
        int i = counterB;
        int i2 = i + 55;
        counterA = i2 % 128;
        boolean odd = i2 % 2 != 0;
        // Arguments are positional: context at 0, receiver at 1, filter at 2. Each is fetched and
        // typed through ArgReader.getArg.
        Context context = ArgReader.getArg(params, 0, Context.class);
        BroadcastReceiver broadcastReceiver = ArgReader.getArg(params, 1, BroadcastReceiver.class);
        IntentFilter intentFilter = ArgReader.getArg(params, 2, IntentFilter.class);
        // The context is unwrapped before use; unregisterReceiver unwraps the same way, so both
        // calls reach the same underlying context.
        AndroidContextBridge.register(AndroidContextBridge.unwrap(context), broadcastReceiver, intentFilter);
        int i3 = (i + 93) % 128;
        counterA = i3;
        // Registration has no result for the bridge, so it returns null.
        return null;
    }

    /**
     * Unregisters a registered broadcast receiver.
     *
     * @param args first element is the list of parameters: context, receiver to unregister
     */
    @SuppressWarnings("unchecked")
    public static Object unregisterReceiver(Object[] args, int key, int negatedKey, int timestamp) {
        // Expects args[0] to hold the parameter list: context at 0, receiver at 1.
        List<Object> params = (List<Object>) args[0];
        int i = counterA;
        int i2 = i + 39;
        counterB = i2 % 128;
        boolean odd = i2 % 2 != 0;
        Context context = ArgReader.getArg(params, 0, Context.class);
        BroadcastReceiver broadcastReceiver = ArgReader.getArg(params, 1, BroadcastReceiver.class);
        AndroidContextBridge.unregister(AndroidContextBridge.unwrap(context), broadcastReceiver);
        int i3 = (i + 89) % 128;
        counterB = i3;
        if ((i3 % 2 != 0)) {
            return null;
        }
        return null;
    }
    //endregion

    //region Create MediaPlayer

    /**
     * Factory method to create MediaPlayer object.
     *
     * @param params list of parameters: VideoView with the content
     * @return new MediaPlayer instance
     */
    public static Object createMediaPlayer(List<Object> params) {
        int i = counterB;
        int i2 = i + 21;
        counterA = i2 % 128;
        boolean odd = i2 % 2 != 0;
        VideoView videoView = ArgReader.getArg(params, 0, VideoView.class);
        // A new player is created from the VideoView given at index 0.
        MediaPlayer player = MediaPlayerFactory.create(videoView);
        int i3 = counterA;
        int i4 = i3 + 79;
        counterB = i4 % 128;
        if (!(i4 % 2 != 0)) {
            return player;
        }
        try {
            int i5 = 13 / 0;
            return player;
        } catch (Throwable th) {
            throw th;
        }
    }
    //endregion

    //region Unwrap Context

    /**
     * Unwrap Context
     *
     * @param params Context instance in first parameter
     * @return the original context
     */
    public static Object resolveContext(List<Object> params) {
        int i = counterB;
        int i2 = i + 23;
        counterA = i2 % 128;
        boolean odd = i2 % 2 != 0;
        Object context = AndroidContextBridge.unwrap(ArgReader.getArg(params, 0, Context.class));
        int i3 = counterB;
        int i4 = i3 + 35;
        counterA = i4 % 128;
        if ((i4 % 2 != 0)) {
            return context;
        }
        try {
            int i5 = 82 / 0;
            return context;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Get First Pair object
     *
     * @param params Pair instance in first parameter
     * @return the Pair's "first" field
     */
    public static Object getPairFirst(List<Object> params) {
        int i = counterB;
        int i2 = i + 79;
        counterA = i2 % 128;
        // Fails with a cast or lookup error if index 0 is not a Pair; a Pair whose first is null
        // returns null.
        Object obj = ArgReader.getArg(params, 0, Pair.class).first;
        int i3 = counterA + 17;
        counterB = i3 % 128;
        if ((i3 % 2 == 0)) {
            return obj;
        }
        try {
            int i4 = 24 / 0;
            return obj;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Get Second Pair object
     *
     * @param params Pair instance in first parameter
     * @return the Pair's "second" field
     */
    public static Object getPairSecond(List<Object> params) {
        int i = counterB;
        int i2 = i + 97;
        counterA = i2 % 128;
        if (!(i2 % 2 == 0)) {
        }
        // Returns the second field as is, which may be null.
        Object obj = ArgReader.getArg(params, 0, Pair.class).second;
        int i3 = counterA + 59;
        counterB = i3 % 128;
        boolean even = i3 % 2 == 0;
        return obj;
    }


    //endregion

    /**
     * Returns the current wall-clock time.
     *
     * @return current Clock.now(), in ms since the epoch
     */
    public static long getElapsedTime() {
        int i = counterB;
        int i2 = i + 65;
        counterA = i2 % 128;
        if ((i2 % 2 == 0)) {
            Clock.now();
            throw null;
        }
        long now = Clock.now();
        int i3 = counterA + 63;
        counterB = i3 % 128;
        if (i3 % 2 == 0) {
            return now;
        }
        throw null;
    }

    public static Object unregisterReceiverBridge(List<Object> params) {
        // Wraps params as args[0], the shape unregisterReceiver reads. It passes a key and its
        // negation, and the current time truncated to int.
        return unregisterReceiver(new Object[]{params}, -538909951, 538909951, (int) System.currentTimeMillis());
    }
}
