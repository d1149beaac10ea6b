/*
 * Evaluates a script expression that reads a named field from the value of another expression, and
 * gives it value-based equality, hashing and text. The evaluate method resolves the target first.
 * A ScriptRuntime value is then read by name, and any other object through a reflective
 * declared-field read, with failures turned into an empty Variant. The toString method joins the
 * target's text, a separator built by decryptString, and the field name. decryptString gets its
 * character mapping, a checksum and a cursor-advancing step from static methods loaded by
 * reflection and cached in ReflectionCache.methods. All static counters are shared by every
 * instance and change on most calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Evaluates a field access on the value produced by another expression. Equality and hashing use
 * only the target and the field name.
 */
public final class FieldExpression extends Expression {

    /**
     * The reflected "o" method turns seed into the checksum that decryptString subtracts from, or
     * adds to, each output character.
     */
    private static int seed = 881237957;
    private static boolean reversed = true;
    /**
     * Neither reversed nor bytesMode is assigned anywhere in this class, so decryptString always
     * takes its key-byte branch and returns or fails there.
     */
    private static boolean bytesMode = true;
    // Counters that only steer the control-flow obfuscation
    private static int counterA;
    private static int counterB = 1;
    private static int counterC;
    private static int counterD = 1;

    /**
     * This alphabet is not indexed directly. decryptString first maps each of its characters
     * through the reflected "l" method into a local copy, and this array is left unchanged.
     */
    private static char[] encodedChars = {'\u9fb7'};

    /**
     * Both fields feed equals and hashCode. toString and evaluate dereference target without a
     * null check, so they need a non-null target.
     */
    private Expression target;
    private String fieldName;

    /**
     * The token goes to the Expression base class. Neither argument is checked or copied here.
     */
    public FieldExpression(Expression target, String fieldName, Token token) {
        super(token);
        this.target = target;
        this.fieldName = fieldName;
    }

    // Decodes an obfuscated string and stores it in result[0]
    private static void decryptString(int[] encodedInts, String encodedText, int offset, String hexKey, Object[] result) {
        try {
            byte[] keyBytes = null;
            int step = counterD + 35;
            counterC = step % 128;
            if (step % 2 != 0) {
                int trap = 9 / 0;
            }
            // ISO-8859-1 maps each char below 256 to exactly one byte. A null hexKey leaves
            // keyBytes null, and the key-byte branch then fails with a NullPointerException that
            // is rethrown.
            if (hexKey != null) {
                keyBytes = hexKey.getBytes("ISO-8859-1");
            }

            char[] textChars = null;
            if (encodedText != null) {
                counterD = (counterC + 121) % 128;
                textChars = encodedText.toCharArray();
            }

            // The cursor's low and high fields act as the loop index and bound. They are shared
            // with the reflected "t" method, which receives the cursor as both of its arguments.
            CharCursor cursor = new CharCursor();
            char[] alphabet = encodedChars;
            Throwable failure;
            decode: {
                // Each alphabet character goes through the static method "l"(int) and comes back
                // as a Character. A null alphabet skips the mapping and is used as it is.
                if (alphabet != null) {
                    counterC = (counterD + 9) % 128;
                    int length = alphabet.length;
                    char[] mapped = new char[length];
                    int i = 0;
                    while (i < length) {
                        int loopStep = counterD + 39;
                        counterC = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            char mappedChar;
                            try {
                                Object[] args = {(int) alphabet[i]};
                                Map cache = ReflectionCache.methods;
                                // Both loop branches use the same cache key. Whichever branch
                                // resolves the method first stores it, and later lookups reuse it
                                // without loading the class again.
                                Object method = cache.get(-881218600);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getTouchSlop() >> 8,
                                            (char) ExpandableListView.getPackedPositionGroup(0L),
                                            View.getDefaultSize(0, 0) + 41)).getMethod("l", int.class);
                                    cache.put(-881218600, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // this branch does not advance the index
                            mapped[i] = mappedChar;
                            continue;
                        }
                        char mappedChar;
                        try {
                            Object[] args = {(int) alphabet[i]};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-881218600);
                            if (method == null) {
                                int positionType = ExpandableListView.getPackedPositionType(0L);
                                char edge = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                long uptime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.loadClass(positionType, edge,
                                        (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 40))
                                        .getMethod("l", int.class);
                                cache.put(-881218600, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        mapped[i] = mappedChar;
                        i++;
                    }
                    alphabet = mapped;
                }

                // The checksum is computed once per call, so every character in one decode has the
                // same amount removed.
                int checksum;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-881129227);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                41 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).getMethod("o", int.class);
                        cache.put(-881129227, method);
                    }
                    checksum = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }

                // In this branch the output length is the key's byte count. Characters are read
                // from the end of the key toward the start and shifted by offset, then checksum is
                // subtracted. The cursor is advanced only by the reflected call, so that call must
                // move cursor.low forward, or the loop never ends.
                if (bytesMode) {
                    counterC = (counterD + 85) % 128;
                    char[] converted = new char[cursor.high = keyBytes.length];
                    cursor.low = 0;
                    while (true) {
                        int index = cursor.low;
                        int last = cursor.high;
                        if (index >= last) {
                            result[0] = new String(converted);
                            return;
                        }
                        last--;
                        // Java bytes are signed, so offset must bring keyBytes values of 0x80 and
                        // above back into the alphabet's index range.
                        converted[index] = (char) (alphabet[keyBytes[last - index] + offset] - checksum);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-914506731);
                            if (method == null) {
                                int edge = ViewConfiguration.getEdgeSlop() >> 16;
                                float length = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(edge,
                                        (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                        41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                        .getMethod("t", Object.class, Object.class);
                                cache.put(-914506731, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }

                // Unlike the other branches, this loop advances its own local index and makes no
                // reflected call per character. It reads encodedInts from the end and subtracts
                // offset rather than adding it.
                if (!reversed) {
                    char[] converted = new char[cursor.high = encodedInts.length];
                    int index = 0;
                    while (true) {
                        cursor.low = index;
                        index = cursor.low;
                        int last = cursor.high;
                        if (index >= last) {
                            break;
                        }
                        last--;
                        converted[index] = (char) (alphabet[encodedInts[last - index] - offset] - checksum);
                        index++;
                    }
                    result[0] = new String(converted);
                    return;
                }

                // This branch needs a non-null encodedText. Otherwise textChars stays null and
                // reading its length throws.
                char[] converted = new char[cursor.high = textChars.length];
                cursor.low = 0;
                while (true) {
                    int index = cursor.low;
                    int last = cursor.high;
                    if (index >= last) {
                        result[0] = new String(converted);
                        return;
                    }
                    int loopStep = counterC + 99;
                    counterD = loopStep % 128;
                    // The parity of loopStep picks one of two character formulas for each
                    // position. Both formulas rely on the reflected "t" call to advance
                    // cursor.low.
                    if (loopStep % 2 == 0) {
                        converted[index] = (char) (alphabet[textChars[last * 1 + index] * offset] + checksum);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-914506731);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0),
                                        (char) ExpandableListView.getPackedPositionGroup(0L),
                                        41 - TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("t", Object.class, Object.class);
                                cache.put(-914506731, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    } else {
                        last--;
                        converted[index] = (char) (alphabet[textChars[last - index] - offset] - checksum);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-914506731);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0'),
                                        (char) TextUtils.getCapsMode("", 0, 0),
                                        ExpandableListView.getPackedPositionGroup(0L) + 41))
                                        .getMethod("t", Object.class, Object.class);
                                cache.put(-914506731, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                }
            }
            // Method.invoke wraps an exception thrown by the called method in an
            // InvocationTargetException. Rethrowing the cause shows callers the original
            // exception, and the wrapper is thrown only when it has no cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Errors from inside the try, such as a null keyBytes or textChars, are routed here
            // too. They leave through sneakyRethrow unchanged, without being declared.
            throw sneakyRethrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object o) {
        int step = counterA + 53;
        counterB = step % 128;
        if (step % 2 != 0) {
            if (this != o) {
                if (o != null) {
                    if (FieldExpression.class == o.getClass()) {
                        FieldExpression that = (FieldExpression) o;
                        Expression target = this.target;
                        if (target != null) {
                            int innerStep = counterB + 11;
                            counterA = innerStep % 128;
                            if (innerStep % 2 != 0) {
                                boolean same = target.equals(that.target);
                                int trap = 63 / 0;
                                if (!same) {
                                    return false;
                                }
                            } else if (!target.equals(that.target)) {
                                return false;
                            }
                        } else if (that.target != null) {
                            return false;
                        }
                        String fieldName = this.fieldName;
                        if (fieldName != null) {
                            return fieldName.equals(that.fieldName);
                        }
                        if (that.fieldName == null) {
                            counterB = (counterA + 43) % 128;
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }
        throw null;
    }

    @Override
    public final int hashCode() {
        int base = counterA;
        counterB = (base + 85) % 128;
        int compute;
        if (target != null) {
            counterB = (base + 83) % 128;
            compute = target.hashCode();
        } else {
            counterB = (base + 7) % 128;
            compute = 0;
        }
        return compute * 31 + (fieldName != null ? fieldName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The result is the target's text, then the decoded separator, then the field name. A null
        // fieldName appends the text "null".
        StringBuilder sb = new StringBuilder().append(target.toString());
        long uptime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts from boot, so it is positive in practice and key is 127. Only an
        // uptime of exactly 0 gives 128.
        int key = 128 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
        Object[] out = new Object[1];
        decryptString(null, null, key, "\u0081", out);
        // intern() returns the canonical pooled instance of the decoded separator.
        String result = sb.append(((String) out[0]).intern()).append(fieldName).toString();
        counterB = (counterA + 61) % 128;
        return result;
    }

    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        int step = counterA + 113;
        counterB = step % 128;
        if (step % 2 != 0) {
            // The target is resolved against the same scope and runtime before its field is
            // read.
            Object value = target.resolve(scope, runtime).getValue();
            // A ScriptRuntime value is looked up by name, like a map. No reflection is used in that
            // case.
            if (value instanceof ScriptRuntime) {
                // The runtime's own get(fieldName) decides the result. The returned value is
                // wrapped without any check.
                Variant variant = new Variant(((ScriptRuntime) value).get(fieldName));
                counterB = (counterA + 27) % 128;
                return variant;
            }
            Variant variant;
            try {
                // getDeclaredField sees only fields declared by the value's own class, so
                // inherited fields are not found. No setAccessible call is made, so a field that
                // is not accessible here throws IllegalAccessException. A null value fails at
                // getClass(). Each of these cases lands in the catch and gives Variant(null).
                variant = new Variant(value.getClass().getDeclaredField(fieldName).get(value));
            } catch (Exception e) {
                return new Variant(null);
            }
            int endStep = counterB + 37;
            counterA = endStep % 128;
            if (endStep % 2 == 0) {
                return variant;
            }
            int trap = 67 / 0;
            return variant;
        }
        target.resolve(scope, runtime).getValue();
        throw null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
