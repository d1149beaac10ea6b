/*
 * Models a return statement in the bridge's script interpreter: it evaluates its inner expression
 * through ExpressionStatement, hands the result to Variant.dispatch with a flag, and returns the
 * evaluated Variant. Its text form is assembled from strings that decode produces at run time.
 * decode runs two passes over the input, both driven by a shared CharState and reflectively loaded
 * helpers cached in ReflectionCache.methods: the first turns each character into a long, and the
 * second narrows those longs to chars. Static counters shared by all instances advance modulo 128,
 * and their parity picks between branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * `ReturnStatement` subclasses ExpressionStatement; its evaluation result is passed to
 * Variant.dispatch together with a flag before being returned.
 */
public final class ReturnStatement extends ExpressionStatement {
    /**
     * Mixed with a second constant on every character, so the effective mask is xorKey ^
     * 0x2c76e012532bf148L.
     */
    private static long xorKey = 5448300902106020636L;
    /**
     * Both counter pairs are static, so every evaluation and every toString on any instance
     * updates them.
     */
    private static int evalCounter;
    private static int evalCounterNext = 1;
    private static int decodeCounter;
    private static int decodeCounterNext = 1;

    /**
     * The inner expression is kept by ExpressionStatement and read back through getInner().
     */
    public ReturnStatement(Expression inner) {
        super(inner);
    }

    /**
     * Decodes an encoded string with the given key through reflectively resolved helpers
     * and stores the result in out[0].
     */
    private static void decode(String str, int key, Object[] out) {
        // Failures from the reflective helpers are saved and rethrown after the loops, and
        // sneakyThrow passes them on unchecked.
        try {
            int i = decodeCounter + 115;
            decodeCounterNext = i % 128;
            Object source;
            if ((i % 2 == 0 ? 78 : 9) != 78) {
                if ((str != null ? 42 : 32) != 42) {
                    source = str;
                } else {
                    source = str.toCharArray();
                }
            } else {
                try {
                    int i2 = 14 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (str == null) {
                    source = str;
                } else {
                    source = str.toCharArray();
                }
            }
            // A null str stays null here, so cArr.length then throws NullPointerException.
            char[] cArr = (char[]) source;
            CharState state = new CharState();
            // state.first holds the caller's key, and the helpers read it through the shared state
            // object.
            state.first = key;
            int length = cArr.length;
            // One long per input character, so the output string has exactly the input's length.
            long[] decoded = new long[length];
            state.second = 0;
            Throwable failure;
            // First pass: for each index in state.second, the three-argument helper turns the
            // character and state into a long, and the two-argument helper then updates the state.
            while (true) {
                int i3 = state.second;
                if ((i3 < cArr.length ? 98 : 51) == 98) {
                    char c = cArr[i3];
                    Map map;
                    long longValue;
                    try {
                        Object[] objArr2 = new Object[3];
                        objArr2[2] = state;
                        objArr2[1] = state;
                        objArr2[0] = (int) c;
                        map = ReflectionCache.methods;
                        Object obj = map.get(1040775439);
                        if (obj == null) {
                            obj = ((Class) ReflectionCache.loadClass(Color.green(0), (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), Gravity.getAbsoluteGravity(0, 0) + 41)).getMethod("", int.class, Object.class, Object.class);
                            map.put(1040775439, obj);
                        }
                        longValue = (Long) ((Method) obj).invoke(null, objArr2);
                    } catch (Throwable th) {
                        failure = th;
                        break;
                    }
                    // Only the low 16 bits of each stored long survive the narrowing cast in the
                    // second pass.
                    decoded[i3] = longValue ^ (xorKey ^ 0x2c76e012532bf148L);
                    // Nothing in this loop increments state.second, so the loop only ends if this
                    // helper moves it forward.
                    try {
                        Object[] objArr3 = new Object[2];
                        objArr3[1] = state;
                        objArr3[0] = state;
                        Object obj2 = map.get(1802873829);
                        if (obj2 == null) {
                            obj2 = ((Class) ReflectionCache.loadClass(ViewConfiguration.getFadingEdgeLength() >> 16, (char) (ViewConfiguration.getEdgeSlop() >> 16), 41 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("", Object.class, Object.class);
                            map.put(1802873829, obj2);
                        }
                        ((Method) obj2).invoke(null, objArr3);
                    } catch (Throwable th) {
                        failure = th;
                        break;
                    }
                    int i4 = decodeCounter + 51;
                    decodeCounterNext = i4 % 128;
                    int i5 = i4 % 2;
                    continue;
                }
                // Second pass: the index is reset to zero and each long is narrowed to a char,
                // with the same state helper advancing the index.
                char[] cArr2 = new char[length];
                state.second = 0;
                while (true) {
                    int i5 = state.second;
                    // Once every index is converted, the string is placed in out[0] for the
                    // caller.
                    if ((i5 < cArr.length ? 72 : 69) != 72) {
                        String str2 = new String(cArr2);
                        int i6 = decodeCounter + 111;
                        decodeCounterNext = i6 % 128;
                        int i7 = i6 % 2;
                        out[0] = str2;
                        return;
                    }
                    // The cast keeps the low 16 bits of the masked long.
                    cArr2[i5] = (char) (int) decoded[i5];
                    try {
                        Object[] objArr4 = new Object[2];
                        objArr4[1] = state;
                        objArr4[0] = state;
                        Map map2 = ReflectionCache.methods;
                        Object obj3 = map2.get(1802873829);
                        if (obj3 == null) {
                            obj3 = ((Class) ReflectionCache.loadClass(ViewConfiguration.getTouchSlop() >> 8, (char) (ViewConfiguration.getTapTimeout() >> 16), 41 - KeyEvent.getDeadChar(0, 0))).getMethod("", Object.class, Object.class);
                            map2.put(1802873829, obj3);
                        }
                        ((Method) obj3).invoke(null, objArr4);
                    } catch (Throwable th) {
                        failure = th;
                        break;
                    }
                }
                break;
            }
            // A reflection wrapper's cause is thrown in preference to the wrapper itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String toString() {
        // The counter update here does not change the text produced.
        int i = evalCounter + 15;
        evalCounterNext = i % 128;
        int i2 = i % 2;
        String str = "";
        // With an inner expression the text is a decoded prefix followed by ExpressionStatement's
        // own text; without one it is a separately decoded string under a different key.
        if (getInner() != null) {
            StringBuilder sb = new StringBuilder();
            Object[] objArr = new Object[1];
            decode(str, 54940 - ImageFormat.getBitsPerPixel(0), objArr);
            sb.append(((String) objArr[0]).intern());
            sb.append(super.toString());
            String sb2 = sb.toString();
            int i3 = evalCounterNext + 119;
            evalCounter = i3 % 128;
            int i4 = i3 % 2;
            return sb2;
        }
        // This key differs from the one above, so the empty-statement text is a distinct decoded
        // string.
        Object[] objArr2 = new Object[1];
        decode(str, KeyEvent.getDeadChar(0, 0) + 62743, objArr2);
        return ((String) objArr2[0]).intern();
    }

    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        try {
            // The counter parity alone picks whether dispatch gets TRUE or FALSE; both branches
            // evaluate the inner expression the same way.
            int i = evalCounter + 107;
            evalCounterNext = i % 128;
            Variant variant;
            Object dispatched;
            if ((i % 2 == 0 ? 56 : 3) != 56) {
                variant = super.evaluate(scope, runtime);
                // The identity hash of the evaluated variant is taken through reflection and
                // passed as the last argument.
                dispatched = Variant.dispatch(new Object[]{variant, Boolean.TRUE}, 1052373781, -1052373781, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, variant)).intValue());
            } else {
                variant = super.evaluate(scope, runtime);
                dispatched = Variant.dispatch(new Object[]{variant, Boolean.FALSE}, 1052373781, -1052373781, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, variant)).intValue());
            }
            // The method returns the evaluated variant itself; the object returned by dispatch is
            // kept in dispatched but never used.
            return variant;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so checked exceptions from reflection can escape evaluate and
        // decode without being declared.
        throw (T) thrown;
    }
}
