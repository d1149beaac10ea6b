/*
 * Wraps a View.OnTouchListener so that each touch event goes to a TouchCallback first and then, if
 * present, to the wrapped listener, whose result onTouch returns on its forwarding branch. With no
 * wrapped listener, onTouch returns false. An exception from the callback is caught and logged
 * through ErrorLogger.logError, using a tag and message that decode builds. decode takes a slice
 * of the static encodedChars table, maps it one character at a time through reflective helpers and
 * can then mix, rotate, reverse and shift it. init fills the table from the static initializer
 * before any decode runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Acts as the touch listener itself; the wrapped listener is held by the base class, and the
 * callback is held here.
 */
public final class TouchListenerWrapper
        extends ListenerWrapper<View.OnTouchListener>
        implements View.OnTouchListener {

    /**
     * Its boolean result is discarded by onTouch, so the callback observes events but cannot mark
     * them consumed.
     */
    public interface TouchCallback {
        boolean onTouchDelivered(TouchListenerWrapper source, View v, MotionEvent event);
    }

    /**
     * Source table for decode, assigned by init; decode maps it into a new array and does not
     * modify it.
     */
    private static char[] encodedChars;
    /**
     * Counters stepped modulo 128 whose parity picks some branches in decode and onTouch.
     */
    private static int flowState = 1;
    private static int loopState;
    private static int branchState = 1;
    private static int flowSeed;

    private TouchCallback callback;

    static {
        init();
        int next = flowState + 23;
        flowSeed = next % 128;
        int parity = next % 2;
    }

    /**
     * The inner listener goes to the base class; when it is null, onTouch calls only the callback
     * and returns false.
     */
    public TouchListenerWrapper(View.OnTouchListener inner, TouchCallback callback) {
        super(inner);
        this.callback = callback;
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(String flags, boolean reverse, int[] params, Object[] out) {
        try {
            // Non-null flags become ISO-8859-1 bytes, one byte per character, and each byte
            // chooses the mixing helper for the output character at the same index.
            Object flagData = flags;
            int next = loopState + 73;
            int branch = branchState = next % 128;
            convert: {
                if (next % 2 == 0) {
                    try {
                        int unused = 6 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    // Null flags skip the conversion, so flagBytes is null and the mixing stage is
                    // skipped.
                    if (flags == null) {
                        break convert;
                    }
                } else if (flags == null) {
                    break convert;
                }
                int step = branch + 13;
                loopState = step % 128;
                if ((step % 2 != 0 ? 0 : 1) == 0) {
                    flags.getBytes("ISO-8859-1");
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                flagData = flags.getBytes("ISO-8859-1");
            }
            byte[] flagBytes = (byte[]) flagData;
            // cursor is shared with the reflective helper that advances it during mixing; the
            // rotation, reversal and shift stages also use it as their loop index.
            IndexHolder cursor = new IndexHolder();
            // params must hold at least four entries: the start index, the character count, the
            // shift and the rotation.
            int start = params[0];
            int count = params[1];
            int shift = params[2];
            int rotate = params[3];
            char[] chars = encodedChars;
            Throwable error;
            decoding: {
                // The whole table is mapped one character at a time through the helper keyed
                // -881337764 into a new array before any slice is taken.
                if ((chars != null ? 85 : 53) == 85) {
                    int length = chars.length;
                    char[] decoded = new char[length];
                    for (int index = 0; (index < length ? 13 : 48) == 13; index++) {
                        char value = chars[index];
                        char charValue;
                        try {
                            Object[] args = {(int) value};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-881337764);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                        (char) View.resolveSizeAndState(0, 0, 0), -16777175 - Color.rgb(0, 0, 0)))
                                        .getMethod("", int.class);
                                map.put(-881337764, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                        decoded[index] = charValue;
                    }
                    chars = decoded;
                }
                char[] result = new char[count];
                // start + count must stay within the table, or System.arraycopy throws.
                System.arraycopy(chars, start, result, 0, count);
                // Mixing: a flag byte of 1 sends the character to the helper keyed 1862837516, and
                // any other value sends it to 230381263. Both helpers also get the previous output
                // character, starting from '\0', so each output depends on the one before it.
                // flagBytes must be at least count long.
                if (flagBytes != null) {
                    char[] mixed = new char[count];
                    cursor.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = cursor.index;
                        if ((index < count ? 1 : 0) == 0) {
                            result = mixed;
                            break;
                        }
                        if (flagBytes[index] == 1) {
                            char value = result[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) value;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(1862837516);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class type = (Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1
                                            : complexToFraction == 0.0F ? 0 : -1,
                                            (char) TextUtils.getOffsetBefore("", 0), 41 - Color.alpha(0));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod("", types);
                                    map.put(1862837516, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            mixed[index] = charValue;
                        } else {
                            char value = result[index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) value;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(230381263);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""),
                                            (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod("", types);
                                    map.put(230381263, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decoding;
                            }
                            mixed[index] = charValue;
                        }
                        // The loop body never increments the index itself; the loop ends only
                        // after the helper keyed -249786610 has moved cursor.index up to count.
                        previous = mixed[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-249786610);
                            if (method == null) {
                                int mode = View.MeasureSpec.getMode(0);
                                char key = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass(mode, key,
                                        42 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-249786610, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decoding;
                        }
                    }
                }
                // Rotates left by rotate positions: with count 5 and "abcde", rotate 2 copies "ab"
                // to result[3..4] and "cde" to result[0..2], giving "cdeab". A rotate larger than
                // count makes split negative, and arraycopy throws.
                if (rotate > 0) {
                    int step = loopState + 25;
                    branchState = step % 128;
                    int stepParity = step % 2;
                    char[] copy = new char[count];
                    System.arraycopy(result, 0, copy, 0, count);
                    int split = count - rotate;
                    System.arraycopy(copy, 0, result, split, rotate);
                    System.arraycopy(copy, rotate, result, 0, split);
                }
                if ((reverse ? 71 : 97) != 97) {
                    int step = loopState + 69;
                    branchState = step % 128;
                    char[] reversed;
                    if ((step % 2 == 0 ? 10 : 26) != 10) {
                        reversed = new char[count];
                        cursor.index = 0;
                    } else {
                        reversed = new char[count];
                        cursor.index = 1;
                    }
                    while (true) {
                        int index = cursor.index;
                        if ((index < count ? 54 : 31) != 54) {
                            result = reversed;
                            break;
                        }
                        // Mirrors around the centre: for count 3, reversed[0], reversed[1] and
                        // reversed[2] take result[2], result[1] and result[0].
                        reversed[index] = result[count - index - 1];
                        index++;
                        cursor.index = index;
                    }
                }
                // Subtracts the shift from each character with char wraparound; with a shift of 1,
                // 'a' (97) becomes 96 and 0 wraps to 65535.
                if (shift > 0) {
                    cursor.index = 0;
                    while (true) {
                        int index = cursor.index;
                        if (index >= count) {
                            break;
                        }
                        int step = loopState + 31;
                        branchState = step % 128;
                        int stepParity = step % 2;
                        // params[2] is the same value as shift, read again from the array.
                        result[index] -= params[2];
                        index++;
                        cursor.index = index;
                    }
                }
                out[0] = new String(result);
                return;
            }
            // Unwraps the exception that a reflective call wraps, so callers see the helper's own
            // failure.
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
     * Called from the static initializer; it assigns the table that decode reads.
     */
    static void init() {
        encodedChars = new char[]{};
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int next = flowSeed + 17;
        flowState = next % 128;
        int parity = next % 2;
        int zero = 0;
        try {
            // The callback's return value is ignored; only the wrapped listener's result can be
            // returned.
            callback.onTouchDelivered(this, v, event);
        } catch (Throwable error) {
            int[] params = {};
            Object[] out = new Object[1];
            // The tag is decoded with reverse set to true and the message with reverse set to
            // false; each call gets its own flags, parameters and output holder.
            decode("",
                    true, params, out);
            String tag = ((String) out[0]).intern();
            int[] messageParams = {};
            Object[] messageOut = new Object[1];
            decode("",
                    false, messageParams, messageOut);
            ErrorLogger.logError(tag, ((String) messageOut[0]).intern(), error, false);
        }
        // Entered only when an inner listener is held; otherwise control reaches the final return
        // false, which reports the event as not consumed.
        if ((getListener() != null ? 73 : 94) != 94) {
            int step = flowSeed + 15;
            flowState = step % 128;
            // The parity of the stepped counter decides the branch; an odd step returns the inner
            // listener's own result.
            int forward = step % 2 != 0 ? 1 : zero;
            View.OnTouchListener listener = getListener();
            if (forward == 1) {
                return listener.onTouch(v, event);
            }
            listener.onTouch(v, event);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    /**
     * An erased generic cast lets any Throwable pass through unchanged without a throws clause;
     * decode's catch-all relies on this.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
