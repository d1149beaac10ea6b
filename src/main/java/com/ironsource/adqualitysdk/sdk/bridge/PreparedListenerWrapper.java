/*
 * Wraps a MediaPlayer.OnPreparedListener so that a PreparedCallback runs before the wrapped
 * listener whenever the player reports it is prepared. If the callback throws, the throwable is
 * caught and passed to ErrorLogger.logError with two strings that decode builds from the static
 * chars table and seed, and the wrapped listener is then still notified when present. decode
 * reaches its helper methods through reflection, caching each Method in ReflectionCache.methods
 * under an integer key. The static fields are shared by every instance, and initData must run
 * before any decode call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * The wrapped listener goes to the ListenerWrapper base, and this class registers itself as the
 * player's prepared listener in its place.
 */
public final class PreparedListenerWrapper extends ListenerWrapper<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    /**
     * Encoded source table that decode reads from, indexed by offset plus position.
     */
    private static char[] chars;
    /**
     * Mixed into every character that decode produces.
     */
    private static long seed;
    /**
     * flowSeed and flowState are counters kept in 0..127 by the modulo 128 updates.
     */
    private static int flowSeed = 1;
    private static int decodeState;
    private static int decodeSeed = 1;
    private static int flowState;
    private PreparedCallback callback;

    static {
        // Runs first so chars and seed are set before anything can call decode.
        initData();
        android.os.Process.getGidForName("");
        ViewConfiguration.getKeyRepeatDelay();
        KeyEvent.normalizeMetaState(0);
        // flowSeed starts at 1, so i is 94 and 94 % 2 is 0, which means the throw below is not
        // reached during class initialisation.
        int i = flowSeed + 93;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * The callback is not checked here; a null callback surfaces later as a NullPointerException
     * that onPrepared catches and logs.
     */
    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener listener, PreparedCallback callback) {
        super(listener);
        this.callback = callback;
    }

    /**
     * Decodes {@code length} characters of the encoded table starting at {@code offset}
     * with the given key and stores the resulting string in {@code out[0]}.
     */
    private static void decode(char key, int length, int offset, Object[] out) {
        try {
            // The holder's index serves as the loop counter; it is changed only through the
            // reflective call at the end of each pass, so both loops depend on that call advancing
            // it.
            IndexHolder state = new IndexHolder();
            long[] values = new long[length];
            state.index = 0;
            while (state.index < length) {
                // decodeSeed is never assigned, so i is always 30 here and parity is 0.
                int i = decodeSeed + 29;
                decodeState = i % 128;
                int parity = i % 2;
                int position = state.index;
                char encodedChar = chars[offset + position];
                long mixed;
                try {
                    Object[] args = {(int) encodedChar};
                    // Reflective methods are looked up once, on first use, and then reused from
                    // the cache under the same key.
                    Object method = ReflectionCache.methods.get(-881456928);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0), (char) View.getDefaultSize(0, 0), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41)).getMethod("", int.class);
                        ReflectionCache.methods.put(-881456928, method);
                    }
                    // A null receiver means the looked-up method is invoked as a static method.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    // Reflection wraps failures, so the underlying cause is rethrown when there is
                    // one, otherwise the original throwable.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                long index = state.index;
                long currentSeed = seed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = currentSeed;
                    args[1] = index;
                    args[0] = mixed;
                    Object method = ReflectionCache.methods.get(1751674375);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class owner = (Class) ReflectionCache.loadClass(1 - (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)), (char) Drawable.resolveOpacity(0, 0), TextUtils.indexOf("", '0', 0, 0) + 42);
                        method = owner.getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methods.put(1751674375, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Results are kept as longs until the second pass narrows them to chars.
                values[position] = decoded;
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methods.get(-1520726776);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 1, (char) (-1 - ExpandableListView.getPackedPositionChild(0L)), Color.red(0) + 41)).getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-1520726776, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            char[] result = new char[length];
            state.index = 0;
            while (state.index < length) {
                // With decodeSeed fixed at 1, i is 68 and even, so the branch below is skipped and
                // each character is written at the line after it.
                int i = decodeSeed + 67;
                decodeState = i % 128;
                int position = state.index;
                if (i % 2 != 0) {
                    result[position] = (char) values[position];
                    try {
                        Object[] args = {state, state};
                        Object method = ReflectionCache.methods.get(-1520726776);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0), (char) KeyEvent.keyCodeFromString(""), View.resolveSizeAndState(0, 0, 0) + 41)).getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-1520726776, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    throw null;
                }
                // Casting a long to char keeps only its low 16 bits.
                result[position] = (char) values[position];
                try {
                    Object[] args = {state, state};
                    Object method = ReflectionCache.methods.get(-1520726776);
                    if (method == null) {
                        int defaultSize = View.getDefaultSize(0, 0);
                        char typeChar = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.loadClass(defaultSize, typeChar, (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1)) + 41)).getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-1520726776, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            out[0] = new String(result);
        } catch (Throwable th) {
            // Lets checked throwables from the reflective calls leave this method without a throws
            // clause.
            throw rethrow(th);
        }
    }

    /**
     * Resets the table and seed; reading either before this runs would fail inside decode.
     */
    static void initData() {
        chars = new char[]{};
        seed = -8418087983994217922L;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            // The callback runs before the wrapped listener; if it is null or throws, control
            // moves to the catch and the listener is still notified afterwards.
            this.callback.handlePrepared(this, mediaPlayer);
            int i = flowSeed + 27;
            flowState = i % 128;
            int parity = i % 2;
        } catch (Throwable th) {
            // The key, length and offset for each string come from constants combined with
            // platform calls, and the two decoded strings become the first two arguments of the
            // log call.
            float length = PointF.length(0.0F, 0.0F);
            char firstKey = (char) (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1));
            int firstLength = 27 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int firstOffset = android.os.Process.getThreadPriority(0) + 20 >> 6;
            Object[] objArr = new Object[1];
            decode(firstKey, firstLength, firstOffset, objArr);
            // Interning returns the canonical String instance for equal content.
            String str = ((String) objArr[0]).intern();
            char secondKey = (char) (62408 - Color.argb(0, 0, 0, 0));
            int secondLength = (ViewConfiguration.getScrollBarSize() >> 8) + 31;
            int secondOffset = 27 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            Object[] objArr2 = new Object[1];
            decode(secondKey, secondLength, secondOffset, objArr2);
            // The original throwable is logged and not rethrown, so a failing callback does not
            // stop the wrapped listener from being called.
            ErrorLogger.logError(str, ((String) objArr2[0]).intern(), th, false);
        }
        // The wrapped listener is optional; with none set, the event is consumed by the callback
        // alone.
        if (getListener() != null) {
            int i = flowState + 9;
            flowSeed = i % 128;
            int parity = i % 2;
            getListener().onPrepared(mediaPlayer);
        }
        int i = flowSeed + 11;
        flowState = i % 128;
        int parity = i % 2;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through unchanged; the
        // RuntimeException return type lets callers write throw rethrow(th) so the compiler treats
        // the path as ending.
        throw (T) thrown;
    }

    /**
     * Hook invoked with both the wrapper and the player on every prepared event, before the
     * wrapped listener runs.
     */
    public interface PreparedCallback {
        void handlePrepared(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer);
    }
}
