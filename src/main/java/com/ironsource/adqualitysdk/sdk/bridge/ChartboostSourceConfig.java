/*
 * Supplies the AdSourceConfig values for the Chartboost source: a name, the Chartboost entry
 * class, a pair of credential strings, a version string and a NamedScriptBridge. Each string is
 * produced by decode from an input string and an int seed that callers compute from platform
 * calls. decode works in two phases: each char is turned into a long through a cached reflective
 * method and combined with mixKey, and then each long is narrowed back to a char. getVersion
 * reaches its decode call through dispatch, passing itself in args[0].
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.chartboost.sdk.Chartboost;

import java.lang.reflect.Method;
import java.util.Map;

public final class ChartboostSourceConfig implements AdSourceConfig {

    /**
     * Combined with fixed constants in decode, subtraction on one branch and XOR on the other, to
     * reduce each per-char value.
     */
    private static long mixKey = 8570961523768211581L;
    /**
     * Advanced modulo 128 by the public methods, so they stay in 0..127. Their parity picks
     * branches in getName, getSdkClass, getCredentials and getScriptBridge.
     */
    private static int guardMix;
    private static int guardSeed = 1;
    /**
     * decode's own pair of counters, changed on every decode call and shared by all callers.
     */
    private static int decodeMix;
    private static int decodeSeed = 1;

    // Turns each input char into a value via the shared runtime, then stores the resulting string in out[0].
    private static void decode(String str, int seed, Object[] out) {
        try {
            int step = decodeMix + 103;
            int stepMod = step % 128;
            decodeSeed = stepMod;
            if ((step % 2 == 0 ? 70 : 1) == 1) {
                Object input;
                if (str != null) {
                    stepMod += 79;
                    decodeMix = stepMod % 128;
                    if (stepMod % 2 != 0) {
                        str.toCharArray();
                        try {
                            throw null;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    input = str.toCharArray();
                } else {
                    input = str;
                }
                char[] chars = (char[]) input;
                // charState.first is the position cursor for both phases. charState.second carries
                // the seed, so the same input with a different seed gives a different result.
                CharState charState = new CharState();
                charState.second = seed;
                int length = chars.length;
                long[] values = new long[length];
                charState.first = 0;
                Throwable failure;
                while (true) {
                    // First phase: computes one long for each input char. It ends when the cursor
                    // reaches the input length.
                    int position = charState.first;
                    if (position >= chars.length) {
                        char[] result = new char[length];
                        charState.first = 0;
                        while (true) {
                            // Second phase: restarts the cursor at zero and narrows each stored
                            // long to a char.
                            int outPos = charState.first;
                            if (outPos >= chars.length) {
                                out[0] = new String(result);
                                return;
                            }
                            // The cast keeps only the low 16 bits, so 65601 (0x10041) becomes 65,
                            // the char 'A'.
                            result[outPos] = (char) (int) values[outPos];
                            try {
                                Object[] args = new Object[2];
                                args[1] = charState;
                                args[0] = charState;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(1802873829);
                                if (method == null) {
                                    // The advancing method is looked up once and cached under its
                                    // key. Each branch carries its own lookup expression, but
                                    // whichever branch runs first stores the method, and the
                                    // others reuse it.
                                    method = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                            (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                            (ViewConfiguration.getTouchSlop() >> 8) + 41))
                                            .getMethod("", Object.class, Object.class);
                                    map.put(1802873829, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                // A failed advance call ends both loops. The outer break then
                                // reaches the cause-unwrapping code after the loop.
                                break;
                            }
                            int tail = decodeMix + 93;
                            decodeSeed = tail % 128;
                            int tailParity = tail % 2;
                        }
                        break;
                    }
                    int branch = decodeMix + 33;
                    decodeSeed = branch % 128;
                    // The parity of decodeMix + 33 decides how this position's long is reduced:
                    // modulo a value derived from mixKey on even, XOR with one on odd. Because
                    // decodeMix changes, the choice can differ from one position to the next.
                    if (branch % 2 == 0) {
                        char current = chars[position];
                        Map map;
                        long longValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = charState;
                            args[1] = charState;
                            args[0] = (int) current;
                            map = ReflectionCache.methods;
                            Object method = map.get(1040775439);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (char) TextUtils.indexOf("", "", 0), 40 - MotionEvent.axisFromString("")))
                                        .getMethod("", int.class, Object.class, Object.class);
                                map.put(1040775439, method);
                            }
                            // The reflective method gets the char and the state twice and returns
                            // a Long, which is unboxed here.
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        // Java's % keeps the sign of the dividend, so a negative long stays
                        // negative or zero after this step before it is narrowed to a char.
                        values[position] = longValue % (mixKey - 3203994554230108488L);
                        try {
                            Object[] args = new Object[2];
                            args[1] = charState;
                            args[0] = charState;
                            Object method = map.get(1802873829);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.loadClass((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1,
                                        (char) (ViewConfiguration.getTapTimeout() >> 16),
                                        AndroidCharacter.getMirror('0') - 7)).getMethod("", Object.class, Object.class);
                                map.put(1802873829, method);
                            }
                            ((Method) method).invoke(null, args);
                            // Nothing else in this loop moves charState.first. The loop continues
                            // only after this reflective call has run, and the call is expected to
                            // advance the cursor.
                            continue;
                        } catch (Throwable t) {
                            failure = t;
                        }
                    } else {
                        char current = chars[position];
                        Map map;
                        long longValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = charState;
                            args[1] = charState;
                            args[0] = (int) current;
                            map = ReflectionCache.methods;
                            Object method = map.get(1040775439);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0),
                                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        41 - Drawable.resolveOpacity(0, 0)))
                                        .getMethod("", int.class, Object.class, Object.class);
                                map.put(1040775439, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        values[position] = longValue ^ (mixKey ^ 0x2c76e012532bf148L);
                        try {
                            Object[] args = new Object[2];
                            args[1] = charState;
                            args[0] = charState;
                            Object method = map.get(1802873829);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0),
                                        (char) ExpandableListView.getPackedPositionType(0L), Color.alpha(0) + 41))
                                        .getMethod("", Object.class, Object.class);
                                map.put(1802873829, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            failure = t;
                        }
                    }
                    break;
                }
                // Reflective invoke wraps errors thrown by the target. The cause is rethrown when
                // there is one, so callers see the underlying error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            try {
                throw null;
            } catch (Throwable t) {
                throw t;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the decoded version string. Only args[0] is read, and it must be a
     * ChartboostSourceConfig or the cast throws ClassCastException.
     */
    public static Object dispatch(Object[] args, int key, int check, int salt) {
        ChartboostSourceConfig self = (ChartboostSourceConfig) args[0];
        int step = guardMix + 57;
        guardSeed = step % 128;
        int parity = step % 2;
        // Uses the same base constant, 51869, as the seed in getScriptBridge.
        int seed = 51869 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] out = new Object[1];
        decode("", seed, out);
        String version = ((String) out[0]).intern();
        int step2 = guardMix + 3;
        guardSeed = step2 % 128;
        int parity2 = step2 % 2;
        return version;
    }

    /**
     * Decodes the source name with its own seed and returns the interned string.
     */
    @Override
    public final String getName() {
        int step = guardMix + 109;
        guardSeed = step % 128;
        int parity = step % 2;
        int seed = 31687 - TextUtils.getTrimmedLength("");
        Object[] out = new Object[1];
        decode("",
                seed, out);
        String name = ((String) out[0]).intern();
        int step2 = guardSeed + 69;
        guardMix = step2 % 128;
        if ((step2 % 2 != 0 ? 20 : 36) != 20) {
            return name;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Both branches set the result to the Chartboost class, which is referenced directly.
     */
    @Override
    public final Class getSdkClass() {
        int step = guardSeed + 35;
        guardMix = step % 128;
        Class<Chartboost> target;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            target = Chartboost.class;
            try {
                int trap = 8 / 0;
            } catch (Throwable t) {
                throw t;
            }
        } else {
            target = Chartboost.class;
        }
        return target;
    }

    /**
     * Two decode calls with different seeds give the two credential strings, which are paired in
     * order.
     */
    @Override
    public final ConfigRequest.PairRequest getCredentials() {
        int seed = ImageFormat.getBitsPerPixel(0) + 458;
        Object[] out = new Object[1];
        decode("",
                seed, out);
        String first = ((String) out[0]).intern();
        int seed2 = (ViewConfiguration.getTouchSlop() >> 8) + 27983;
        Object[] out2 = new Object[1];
        decode("", seed2, out2);
        String second = ((String) out2[0]).intern();
        ConfigRequest.PairRequest credentials = new ConfigRequest.PairRequest(first, second);
        int step = guardSeed + 13;
        guardMix = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            return credentials;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Passes this as args[0] and its identity hash, obtained by reflection on System, as the last
     * argument. Any failure, checked or not, is rethrown through sneakyThrow.
     */
    @Override
    public final String getVersion() {
        try {
            return (String) dispatch(new Object[]{this}, 1794425759, -1794425759,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Names the returned NamedScriptBridge with a string decoded from a seed built on the same
     * base constant as dispatch.
     */
    @Override
    public final ScriptBridge getScriptBridge() {
        int seed = 51869 - KeyEvent.normalizeMetaState(0);
        Object[] out = new Object[1];
        decode("", seed, out);
        String name = ((String) out[0]).intern();
        NamedScriptBridge bridge = new NamedScriptBridge(name);
        int step = guardMix + 41;
        guardSeed = step % 128;
        if ((step % 2 == 0 ? 6 : 82) != 6) {
            return bridge;
        }
        try {
            int trap = 92 / 0;
            return bridge;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * T is inferred as RuntimeException at each call, so checked throwables pass out of methods
     * that declare none. The return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
