/*
 * Wraps a MediaPlayer.OnSeekCompleteListener so that each seek-complete event reaches a
 * SeekCallback first and then the wrapped listener, which the ListenerWrapper base holds and
 * returns from getListener(). Anything the callback throws is caught and reported through
 * ErrorLogger.logError, so the wrapped listener is still notified. The tag and message for that
 * report come from the private decode routine. decode reads static seeds and tables that init
 * assigns from the static initializer, so init has to run before any decode call. Helper methods
 * that decode needs are resolved by reflection once and then kept in ReflectionCache.methods under
 * integer keys; static counters stepped modulo 128 choose some of its branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Acts as the seek-complete listener itself; the inner listener lives in the base class and the
 * callback lives in a field of this class.
 */
public final class MediaPlayerSeekWrapper extends ListenerWrapper<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {

    /**
     * Gets each seek completion along with the wrapper that delivered it; onSeekComplete catches
     * and logs any exception it throws instead of passing it on.
     */
    public interface SeekCallback {
        void onSeekDelivered(MediaPlayerSeekWrapper source, MediaPlayer mp);
    }

    /**
     * Seeds and tables read only by decode; indexSeed and valueSeed are XORed with the same 64-bit
     * constant before they are used as offset and length corrections.
     */
    private static int indexSeed;
    private static int valueSeed;
    private static int decodeSeed;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static int flowSeed;
    /**
     * Counters stepped by fixed amounts modulo 128; decode uses the parity of some of these steps
     * to choose between paths.
     */
    private static int loopState;
    private static int branchState;
    private static int flowState;

    /**
     * Set once by the constructor and not checked for null; a null callback makes onSeekComplete
     * catch and log a NullPointerException on each event.
     */
    private SeekCallback callback;

    static {
        flowState = 1;
        branchState = 1;
        // Runs first in the static block so the seeds and byte table exist before any decode call
        // can read them.
        init();
        TextUtils.lastIndexOf("", '0', 0, 0);
        Color.blue(0);
        TextUtils.lastIndexOf("", '0');
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getMaximumDrawingCacheSize();
        int next = flowSeed + 47;
        flowState = next % 128;
        int parity = next % 2;
    }

    /**
     * The inner listener goes to the base class and is read back through getListener(); when it is
     * null, onSeekComplete only invokes the callback.
     */
    public MediaPlayerSeekWrapper(MediaPlayer.OnSeekCompleteListener inner, SeekCallback callback) {
        super(inner);
        this.callback = callback;
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(short addend, int seed, int offset, byte mask, int lengthSeed, Object[] out) {
        // The outer try routes every Throwable, checked ones included, through rethrow, so the
        // original exception leaves the method unchanged.
        try {
            // state carries the read cursor (flags), the loop counter (sequence) and the last two
            // characters; it is shared with the reflective helper that produces the first
            // character.
            BuilderState state = new BuilderState();
            StringBuilder builder = new StringBuilder();
            int currentValueSeed = MediaPlayerSeekWrapper.valueSeed;
            Throwable error;
            decoding: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = currentValueSeed;
                    args[0] = lengthSeed;
                    // Resolves the two-int helper on first use and caches it under key 975333835;
                    // later calls reuse the cached Method. Its result is the string length, and -1
                    // selects the indirect path that reads the length from a table.
                    Map map = ReflectionCache.methods;
                    Object method = map.get(975333835);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 1,
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                41 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = type.getMethod("", types);
                        map.put(975333835, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Errors only record the Throwable and leave the labelled block; unwrapping
                    // and rethrowing happen once, after the block.
                    error = e;
                    break decoding;
                }
                int indirect;
                if (length == -1) {
                    int next = loopState + 63;
                    branchState = next % 128;
                    int parity = next % 2;
                    indirect = 1;
                } else {
                    indirect = 0;
                }
                if (indirect != 0) {
                    int next = branchState + 73;
                    loopState = next % 128;
                    byte[] bytes;
                    copy: {
                        if (next % 2 != 0) {
                            bytes = encodedBytes;
                            try {
                                int unused = 20 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (bytes == null) {
                                break copy;
                            }
                        } else {
                            // When the byte table exists, each byte passes through the reflective
                            // helper keyed -881307973 into a fresh array, so encodedBytes itself
                            // is left unchanged.
                            bytes = encodedBytes;
                            if ((bytes != null ? 51 : 92) != 51) {
                                break copy;
                            }
                        }
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int index = 0; index < count; index++) {
                            int step = branchState + 17;
                            loopState = step % 128;
                            int stepParity = step % 2;
                            byte value = bytes[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-881307973);
                                if (method == null) {
                                    int size = View.MeasureSpec.getSize(0);
                                    char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionCache.loadClass(size, key,
                                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 40))
                                            .getMethod("", int.class);
                                    map.put(-881307973, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            decoded[index] = byteValue;
                        }
                        bytes = decoded;
                    }
                    // On the indirect path the length comes from the byte table at a position that
                    // the helper computes, or from encodedShorts at the offset corrected by
                    // indexSeed; either way, the valueSeed correction is added.
                    if (bytes != null) {
                        byte[] table = encodedBytes;
                        int currentIndexSeed = MediaPlayerSeekWrapper.indexSeed;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = currentIndexSeed;
                            args[0] = offset;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(975333835);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0),
                                        (char) Gravity.getAbsoluteGravity(0, 0),
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 41);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = type.getMethod("", types);
                                map.put(975333835, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                        // The byte cast limits the length to -128..127, so a sum above 127 wraps
                        // to a negative value and the non-positive check below then yields an
                        // empty string.
                        length = (byte) ((byte) (int) (table[position] ^ 0x6ed78f9bdace2L)
                                + (int) (MediaPlayerSeekWrapper.valueSeed ^ 0x6ed78f9bdace2L));
                    } else {
                        length = (short) ((short) (int) (encodedShorts[offset + (int) (MediaPlayerSeekWrapper.indexSeed ^ 0x6ed78f9bdace2L)] ^ 0x6ed78f9bdace2L)
                                + (int) (MediaPlayerSeekWrapper.valueSeed ^ 0x6ed78f9bdace2L));
                    }
                }
                // A length of zero or less skips all character work, and out[0] receives an empty
                // string.
                if ((length > 0 ? 0 : 1) == 0) {
                    // Reading moves backward from this start index because flags is
                    // post-decremented. The start is offset + length - 2 plus the corrected
                    // indexSeed, with one more added on the indirect path.
                    int start = offset + length - 2 + (int) (MediaPlayerSeekWrapper.indexSeed ^ 0x6ed78f9bdace2L);
                    int adjust;
                    if ((indirect != 0 ? 49 : 7) != 49) {
                        adjust = 0;
                    } else {
                        int step = loopState + 13;
                        branchState = step % 128;
                        int stepParity = step % 2;
                        adjust = 1;
                    }
                    state.flags = start + adjust;
                    int currentDecodeSeed = MediaPlayerSeekWrapper.decodeSeed;
                    Object result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = currentDecodeSeed;
                        args[1] = seed;
                        args[0] = state;
                        Map map = ReflectionCache.methods;
                        // The four-argument helper receives state, the caller's seed, decodeSeed
                        // and the builder, and returns the builder; the character it leaves in
                        // state.firstChar becomes the first output character.
                        Object method = map.get(1568265895);
                        if (method == null) {
                            Class type = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", ""),
                                    (char) (-1 - TextUtils.lastIndexOf("", '0')), 41 - KeyEvent.getDeadChar(0, 0));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = type.getMethod("", types);
                            map.put(1568265895, method);
                        }
                        result = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decoding;
                    }
                    ((StringBuilder) result).append(state.firstChar);
                    // secondChar holds the previous character, because each later character is
                    // that previous value plus ((table value + addend) ^ mask), which makes the
                    // output a running sum.
                    state.secondChar = state.firstChar;
                    byte[] bytes = encodedBytes;
                    if ((bytes != null ? 22 : 34) != 34) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int index = 0; index < count; index++) {
                            decoded[index] = (byte) (int) (bytes[index] ^ 0x6ed78f9bdace2L);
                        }
                        bytes = decoded;
                    }
                    // Bytes are used only when the table exists and the stepped counter comes out
                    // even; in every other case the loop reads encodedShorts.
                    int useBytes;
                    if (bytes != null) {
                        int step = branchState + 99;
                        loopState = step % 128;
                        if (step % 2 == 0) {
                            useBytes = 1;
                        } else {
                            useBytes = 0;
                        }
                    } else {
                        useBytes = 0;
                    }
                    // Counting starts at 1 because the first character is already appended; for a
                    // length of 3 the loop adds two more characters, for three in total.
                    state.sequence = 1;
                    while (state.sequence < length) {
                        if ((useBytes != 0 ? 0 : 1) != 1) {
                            byte value = (byte) (int) (encodedBytes[state.flags--] ^ 0x6ed78f9bdace2L);
                            // The char cast wraps the sum modulo 65536, so overflow only wraps the
                            // character and does not fail.
                            state.firstChar = (char) (state.secondChar + ((byte) (value + addend) ^ mask));
                        } else {
                            short value = (short) (int) (encodedShorts[state.flags--] ^ 0x6ed78f9bdace2L);
                            state.firstChar = (char) (state.secondChar + ((short) (value + addend) ^ mask));
                        }
                        builder.append(state.firstChar);
                        state.secondChar = state.firstChar;
                        state.sequence++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // A reflective call wraps the helper's exception in InvocationTargetException;
            // throwing the cause when it exists lets callers see the helper's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called from the static initializer; it assigns the three seeds and the byte table that
     * decode reads.
     */
    static void init() {
        indexSeed = 782140924;
        valueSeed = -105010045;
        decodeSeed = -143276822;
        encodedBytes = new byte[]{};
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        int present = 1;
        try {
            this.callback.onSeekDelivered(this, mp);
        } catch (Throwable error) {
            // Each decode call gets its own parameter set, built from constants combined with
            // platform calls on zero arguments; the first result is the log tag and the second is
            // the message.
            short addend = (short) ExpandableListView.getPackedPositionGroup(0L);
            int seed = Color.red(0) - 248014777;
            int offset = 685561569 - ImageFormat.getBitsPerPixel(0);
            byte mask = (byte) View.MeasureSpec.getSize(0);
            int lengthSeed = -98 - Color.argb(0, 0, 0, 0);
            Object[] out = new Object[1];
            decode(addend, seed, offset, mask, lengthSeed, out);
            // Interning makes the decoded tag and message shared canonical String instances.
            String tag = ((String) out[0]).intern();
            short messageAddend = (short) TextUtils.getOffsetBefore("", 0);
            int messageSeed = -248014787 - View.resolveSize(0, 0);
            int messageOffset = 685561601 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            byte messageMask = (byte) Color.argb(0, 0, 0, 0);
            int messageLengthSeed = -98 - Gravity.getAbsoluteGravity(0, 0);
            Object[] messageOut = new Object[1];
            decode(messageAddend, messageSeed, messageOffset, messageMask, messageLengthSeed, messageOut);
            ErrorLogger.logError(tag, ((String) messageOut[0]).intern(), error, false);
        }
        // present is always 1 here, so the test reduces to whether an inner listener is held.
        if ((getListener() == null ? 0 : present) != 0) {
            int next = flowSeed + 49;
            flowState = next % 128;
            int parity = next % 2;
            // Exceptions from the wrapped listener are not caught here and propagate to whatever
            // invoked onSeekComplete.
            getListener().onSeekComplete(mp);
            int after = flowSeed + 41;
            flowState = after % 128;
            int afterParity = after % 2;
        }
    }

    /**
     * The unchecked cast to a type variable is erased, so any Throwable, checked or not, is thrown
     * as is without a throws clause; the RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
