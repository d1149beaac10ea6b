/*
 * Evaluates the logical AND of two operand expressions and produces its label string at run time
 * instead of holding it as a literal. evaluate resolves the operands through the getFirst and
 * getSecond accessors inherited from BinaryExpression and wraps the boolean in a new Variant.
 * getLabel passes fixed key, data and state strings to decode. decode transforms the data one char
 * per pass, calling helper methods that it looks up by reflection once and then keeps in
 * ReflectionCache.methods under integer keys. The static counters are shared by every call and
 * change on each one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Evaluates to the logical AND of its two operands. The label is built at run time from
 * char tables, not stored as a literal.
 */
public final class AndExpression extends BinaryOperator {
    /**
     * seed, key and mask are each XORed with the same long constant in the last step of decode,
     * and the results are mixed into every output char.
     */
    private static  long seed = 1069180598616781560L;
    private static int key = -179637512;
    private static  char mask = '\u0fdf';
    /**
     * The counters move by fixed steps modulo 128, so they stay in 0..127, and their parity picks
     * the branch that decode and getLabel take.
     */
    private static int recentIndexA = 0;
    private static int recentIndexB = 1;
    private static int recentIndexC = 0;
    private static int recentIndexD = 1;

    /**
     * Passes both operands and the source token to the superclass, which stores them for getFirst
     * and getSecond.
     */
    public AndExpression(Expression first, Expression second, Token token) {
        super(first, second, token);
    }

    // Decodes dataText with the given key and state strings and stores the result in result[0].
    private static void decode(char stateMask, String keyText, String dataText, int keyOffset, String stateText, Object[] result) {
        // Any throwable in the body, including one raised inside a reflective helper, reaches the
        // catch at the end and is rethrown without being wrapped.
        try {
            int step = recentIndexD + 45;
            recentIndexC = step % 128;
            int parity = step % 2;
            char[] stateChars;
            // A null stateText, keyText or dataText gives a null array, and the later .length read
            // then throws NullPointerException, which is rethrown unchanged.
            if (stateText != null) {
                stateChars = stateText.toCharArray();
            } else {
                stateChars = null;
            }
            char[] dataChars;
            if (dataText != null) {
                int branchStep = recentIndexC + 97;
                recentIndexD = branchStep % 128;
                if (branchStep % 2 == 0) {
                    dataChars = dataText.toCharArray();
                    try {
                        int trap = 36 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    dataChars = dataText.toCharArray();
                }
            } else {
                dataChars = null;
            }
            char[] keyChars;
            if (keyText != null) {
                keyChars = keyText.toCharArray();
            } else {
                keyChars = null;
            }
            // decodeState carries the loop position in intValue and a char result in charValue
            // between this loop and the reflective helpers.
            DecodeState decodeState = new DecodeState();
            int stateLength = stateChars.length;
            char[] workState = new char[stateLength];
            int keyLength = keyChars.length;
            char[] workKey = new char[keyLength];
            // The copies let the XOR and the addition below change only the working arrays.
            System.arraycopy(stateChars, 0, workState, 0, stateLength);
            System.arraycopy(keyChars, 0, workKey, 0, keyLength);
            // keyOffset goes into workKey[2], so keyText needs at least three chars or an
            // ArrayIndexOutOfBoundsException is thrown.
            workState[0] ^= stateMask;
            workKey[2] += (char) keyOffset;
            int dataLength = dataChars.length;
            char[] decoded = new char[dataLength];
            decodeState.intValue = 0;
            int loopStep = recentIndexD + 103;
            recentIndexC = loopStep % 128;
            int loopParity = loopStep % 2;
            // Each pass writes one output char at decodeState.intValue, so the result is exactly
            // as long as dataText.
            while (decodeState.intValue < dataLength) {
                int roundStep = recentIndexC + 107;
                recentIndexD = roundStep % 128;
                int roundParity = roundStep % 2;
                try {
                    // Helper "q" is looked up by reflection only on a cache miss and then stored
                    // under its key, so later passes and later calls reuse the same Method.
                    Object[] firstIndexArgs = {decodeState};
                    Map map = ReflectionCache.methods;
                    Object firstIndexMethod = map.get(-2099713118);
                    if (firstIndexMethod == null) {
                        firstIndexMethod = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0), (char) Drawable.resolveOpacity(0, 0),
                                TextUtils.getOffsetBefore("", 0) + 41)).getMethod("q", Object.class);
                        map.put(-2099713118, firstIndexMethod);
                    }
                    int firstIndex = (Integer) ((Method) firstIndexMethod).invoke(null, firstIndexArgs);
                    Object[] secondIndexArgs = {decodeState};
                    Object secondIndexMethod = map.get(-1888362205);
                    if (secondIndexMethod == null) {
                        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        secondIndexMethod = ((Class) ReflectionCache.loadClass(packedPositionGroup,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                41 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("r", Object.class);
                        map.put(-1888362205, secondIndexMethod);
                    }
                    int secondIndex = (Integer) ((Method) secondIndexMethod).invoke(null, secondIndexArgs);
                    // The state index wraps with % 4, so stateText needs at least four chars. At
                    // position 5, for example, this reads workState[1].
                    int mixedState = workState[decodeState.intValue % 4] * 32718;
                    char keyChar = workKey[firstIndex];
                    // The argument order (decodeState, int, int) matches the parameter types that
                    // helper "s" is looked up with below.
                    Object[] updateArgs = new Object[3];
                    updateArgs[2] = (int) keyChar;
                    updateArgs[1] = mixedState;
                    updateArgs[0] = decodeState;
                    Object updateMethod = map.get(1613970820);
                    if (updateMethod == null) {
                        Class updateClass = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L) + 1,
                                (char) TextUtils.indexOf("", "", 0), 41 - KeyEvent.getDeadChar(0, 0));
                        Class[] paramTypes = new Class[3];
                        paramTypes[0] = Object.class;
                        paramTypes[2] = paramTypes[1] = int.class;
                        updateMethod = updateClass.getMethod("s", paramTypes);
                        map.put(1613970820, updateMethod);
                    }
                    ((Method) updateMethod).invoke(null, updateArgs);
                    // secondKeyChar reads workKey[firstIndex] again after "s" has run.
                    int mixedSecond = workState[secondIndex] * 32718;
                    char secondKeyChar = workKey[firstIndex];
                    Object[] mixArgs = new Object[2];
                    mixArgs[1] = (int) secondKeyChar;
                    mixArgs[0] = mixedSecond;
                    Object mixMethod = map.get(2005388625);
                    if (mixMethod == null) {
                        int classIndex = MotionEvent.axisFromString("") + 1;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class mixClass = (Class) ReflectionCache.loadClass(classIndex,
                                (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                TextUtils.indexOf("", '0') + 42);
                        Class[] paramTypes = new Class[2];
                        paramTypes[1] = paramTypes[0] = int.class;
                        mixMethod = mixClass.getMethod("p", paramTypes);
                        map.put(2005388625, mixMethod);
                    }
                    char charValue = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                    // The new key and state chars are written back at secondIndex, so every later
                    // pass reads the updated working arrays.
                    workKey[secondIndex] = charValue;
                    workState[secondIndex] = decodeState.charValue;
                    int index = decodeState.intValue;
                    char dataChar = dataChars[index];
                    // The XOR runs in long arithmetic and is narrowed to char, so only the low 16
                    // bits of the combined value reach the output.
                    decoded[index] = (char) (int) (workState[secondIndex] ^ dataChar ^ (seed ^ 0xed67e16f54af2f8L)
                            ^ (int) (key ^ 0xed67e16f54af2f8L) ^ (char) (int) (mask ^ 0xed67e16f54af2f8L));
                    // Moving to the next position is the only thing that ends the loop, once it
                    // equals dataLength.
                    decodeState.intValue = index + 1;
                } catch (Throwable th2) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException.
                    // Rethrowing the cause surfaces the helper's own exception, and a throwable
                    // without a cause is rethrown as it is.
                    Throwable cause = th2.getCause();
                    if (cause == null) {
                        throw th2;
                    }
                    throw cause;
                }
            }
            // The result is returned through the one-element out array, not a return value.
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            // rethrowUnchecked lets checked exceptions propagate without a throws clause on
            // decode.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Each operand's result is reduced with isTruthy, so the Variant always holds a plain boolean
     * and never an operand's own value.
     */
    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        // && short-circuits: the second operand is only resolved when the first gives true.
        return new Variant(getFirst().resolve(scope, runtime).isTruthy() && getSecond().resolve(scope, runtime).isTruthy());
    }

    /**
     * Both branches decode the same key, data and state strings and differ only in stateMask and
     * keyOffset. The branch is picked by the parity of recentIndexB + 69.
     */
    @Override
    public final String getLabel() {
        String str;
        int step = recentIndexB + 69;
        recentIndexA = step % 128;
        boolean evenStep = step % 2 == 0;
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        if (evenStep) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // elapsedRealtime counts milliseconds since boot, so it is positive here, its sign is
            // 1, and keyOffset is 1 - 1 = 0. A positive zoom timeout adds 1 to give stateMask
            // 59092.
            int keyOffset = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decode((char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 59091), "\0\0\0\0",
                    "\ue57a\ucf0e", keyOffset, "\u2d1d\u5c9a\ud46a\u33e6", out);
            str = (String) out[0];
        } else {
            // With a positive zoom timeout the divisor is 1, so stateMask is 59091 % 1 = 0.
            char stateMask = (char) (59091 % (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The sign is taken relative to 1 ms, so keyOffset is 1 once more than a millisecond
            // has passed since boot.
            int keyOffset = (elapsedRealtime < 1L ? -1 : elapsedRealtime == 1L ? 0 : 1) + 0;
            Object[] out = new Object[1];
            decode(stateMask, "\0\0\0\0", "\ue57a\ucf0e", keyOffset, "\u2d1d\u5c9a\ud46a\u33e6", out);
            str = (String) out[0];
        }
        // Interning makes equal labels share one String instance.
        String strIntern = str.intern();
        // The label is returned when recentIndexB + 99 is even.
        int exitStep = recentIndexB + 99;
        recentIndexA = exitStep % 128;
        boolean oddExit = exitStep % 2 != 0;
        if (!oddExit) {
            return strIntern;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Type erasure turns the cast to T into a no-op, so a checked throwable passes through
        // unchanged. The RuntimeException return type lets callers write throw
        // rethrowUnchecked(...).
        throw (T) thrown;
    }
}
