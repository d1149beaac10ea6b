/*
 * Represents a conditional in the script tree. evaluate resolves the condition and runs ifTrue
 * when the resulting Variant is truthy; otherwise it runs ifFalse when present, and yields a
 * Variant of Boolean.FALSE when no branch runs. equals and hashCode compare and combine all three
 * parts with null-safe checks. toString joins decoded fragments with the text of the condition and
 * branches, choosing calls by whether a branch is a Block. decode builds each fragment from a
 * slice of the key table, using reflectively loaded transforms cached in ReflectionCache and then
 * rotation, reversal and a subtraction shift. The static index fields are shared by all instances
 * and rewritten modulo 128 along the way.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class IfStatement extends Statement {
    /**
     * Shared counters, each reassigned modulo 128 so they stay in 0..127; equals, hashCode,
     * toString, evaluate and decode all update them, and some branches test their parity.
     */
    private static int lastIndex;
    private static int nextIndex = 1;

    private static int counter;
    private static int counterIndex = 1;
    /**
     * Source table that decode slices using the start and count from its index array; every entry
     * passes through a reflective transform before slicing.
     */
    private static char[] keyChars = {};
    /**
     * Optional else branch; when it is null, a false condition produces Boolean.FALSE instead of
     * running anything.
     */
    private Statement ifFalse;
    private Statement ifTrue;
    /**
     * Must be non-null for evaluate, which resolves it without a check, while equals and hashCode
     * accept null.
     */
    private Expression condition;

    public IfStatement(Expression condition, Statement ifTrue, Statement ifFalse) {
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IfStatement that = (IfStatement) o;

        // Each of the three fields is compared null-safely: two nulls match, null against non-null
        // does not, and otherwise the field's own equals decides. Comparison stops at the first
        // mismatch.
        boolean conditionMatches;
        if (condition != null) {
            nextIndex = (lastIndex + 123) % 128;
            conditionMatches = condition.equals(that.condition);
        } else {
            conditionMatches = that.condition == null;
        }
        if (!conditionMatches) {
            lastIndex = (nextIndex + 3) % 128;
            if (lastIndex % 2 == 0) {
                return false;
            }
            throw null;
        }
        if (ifTrue == null) {
            if (that.ifTrue != null) {
                return false;
            }
        } else {
            nextIndex = (lastIndex + 29) % 128;
            if (!ifTrue.equals(that.ifTrue)) {
                return false;
            }
        }
        // The else branch is compared last, and its equals result is the final answer.
        if (ifFalse != null) {
            return ifFalse.equals(that.ifFalse);
        }
        if (that.ifFalse == null) {
            lastIndex = (nextIndex + 29) % 128;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme with 0 for null parts: a condition hash of 2, an
        // ifTrue hash of 3 and no ifFalse give (31*2+3)*31+0 = 2015.
        int result = condition != null ? condition.hashCode() : 0;
        int ifTrueHash;
        if (ifTrue != null) {
            ifTrueHash = ifTrue.hashCode();
        } else {
            lastIndex = (nextIndex + 33) % 128;
            ifTrueHash = 0;
        }
        result = 31 * result + ifTrueHash;
        int ifFalseHash = 0;
        if (ifFalse != null) {
            nextIndex = (lastIndex + 7) % 128;
            ifFalseHash = ifFalse.hashCode();
            nextIndex = (lastIndex + 39) % 128;
        }
        result = 31 * result + ifFalseHash;
        return result;
    }

    @Override
    public final String toString() {
        // The output interleaves decoded fragments with the condition, ifTrue and, when present,
        // ifFalse, each appended through StringBuilder.append(Object), which writes "null" for a
        // null part.
        StringBuilder stringBuilder = new StringBuilder();
        Object[] decoded = new Object[1];
        // Only this first fragment asks decode for the reversed form; every later call passes
        // false.
        decode("", true, new int[]{}, decoded);
        stringBuilder.append(((String) decoded[0]).intern());
        stringBuilder.append(condition);
        decoded = new Object[1];
        decode("", false, new int[]{}, decoded);
        stringBuilder.append(((String) decoded[0]).intern());
        if (ifTrue instanceof Block) {
            decoded = new Object[1];
            decode("", false, new int[]{}, decoded);
            stringBuilder.append(((String) decoded[0]).intern());
            nextIndex = (lastIndex + 87) % 128;
        } else {
            decoded = new Object[1];
            decode("", false, new int[]{}, decoded);
            stringBuilder.append(((String) decoded[0]).intern());
        }
        stringBuilder.append(ifTrue);
        // The else part is written only when ifFalse exists: a fragment chosen by its Block type,
        // a middle fragment, another Block-dependent fragment, and then ifFalse itself.
        if (ifFalse != null) {
            nextIndex = (lastIndex + 71) % 128;
            if (nextIndex % 2 == 0) {
                throw null;
            }
            if (ifFalse instanceof Block) {
                decoded = new Object[1];
                decode("", false, new int[]{}, decoded);
                stringBuilder.append(((String) decoded[0]).intern());
            } else {
                decoded = new Object[1];
                decode("", false, new int[]{}, decoded);
                stringBuilder.append(((String) decoded[0]).intern());
            }
            decoded = new Object[1];
            decode("", false, new int[]{}, decoded);
            stringBuilder.append(((String) decoded[0]).intern());
            if (ifFalse instanceof Block) {
                decoded = new Object[1];
                decode("", false, new int[]{}, decoded);
                stringBuilder.append(((String) decoded[0]).intern());
            } else {
                decoded = new Object[1];
                decode("", false, new int[]{}, decoded);
                stringBuilder.append(((String) decoded[0]).intern());
            }
            stringBuilder.append(ifFalse);
            lastIndex = (nextIndex + 95) % 128;
        }
        return stringBuilder.toString();
    }

    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        // isTruthy on the condition's Variant decides the branch; only one branch is evaluated,
        // and its Variant becomes the result.
        if (condition.resolve(scope, runtime).isTruthy()) {
            int next = nextIndex + 97;
            lastIndex = next % 128;
            if (next % 2 != 0) {
                Variant returnVariant = ifTrue.evaluate(scope, runtime);
                int trap = 38 / 0;
                return returnVariant;
            }
            return ifTrue.evaluate(scope, runtime);
        }
        if (ifFalse != null) {
            return ifFalse.evaluate(scope, runtime);
        }
        // With no else branch, a false condition yields a new Variant wrapping Boolean.FALSE
        // rather than null.
        Variant returnVariant = new Variant(Boolean.FALSE);
        lastIndex = (nextIndex + 105) % 128;
        if (lastIndex % 2 == 0) {
            return returnVariant;
        }
        throw null;
    }

    @SuppressWarnings("PMD")
    private static void decode(String string, boolean xor, int[] indexes, Object[] result) {
        try {
            byte[] arr = null;
            if (string != null) {
                int next = counter + 77;
                counterIndex = next % 128;
                // ISO-8859-1 gives one byte per char, and each byte selects which of two
                // reflective transforms is used at its position, so a non-null string must be at
                // least count characters long.
                arr = string.getBytes("ISO-8859-1");
                if (next % 2 == 0) {
                    int trap = 82 / 0;
                }
            }
            CharCursor charCursor = new CharCursor();
            int start = indexes[0];
            int count = indexes[1];
            int shift = indexes[2];
            int rotation = indexes[3];
            char[] keys = keyChars;
            Throwable failure;
            decoding:
            {
                // per-character transforms are looked up reflectively and cached by key
                if (keys != null) {
                    int length = keys.length;
                    char[] data = new char[length];
                    for (int index = 0; index < length; index++) {
                        counterIndex = (counter + 61) % 128;
                        char decodedChar;
                        try {
                            // Each key character goes through a cached reflective transform that
                            // takes an int and returns a Character; the transformed array replaces
                            // keys for the rest of decode, and keyChars itself is left unchanged.
                            Object[] args = {(int) keys[index]};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-881337764);
                            if (method == null) {
                                int first = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(first,
                                        (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41))
                                        .getMethod("", int.class);
                                cache.put(-881337764, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        data[index] = decodedChar;
                    }
                    keys = data;
                }

                char[] chars = new char[count];
                // Copies count characters starting at start; if start + count runs past the key
                // table, arraycopy throws.
                System.arraycopy(keys, start, chars, 0, count);
                // decrypt
                if (arr != null) {
                    char[] decrypted = new char[count];
                    charCursor.low = 0;
                    char previous = '\0';
                    // Chained transform: each output character comes from the sliced character and
                    // the previous output character, starting from '\0', so a change early in the
                    // slice alters every later character.
                    while (charCursor.low < count) {
                        int index = charCursor.low;
                        char decodedChar;
                        // A byte of exactly 1 selects the first transform, and any other byte
                        // value selects the second.
                        if (arr[index] == 1) {
                            counterIndex = (counter + 29) % 128;
                            try {
                                Object[] args = {(int) chars[index], (int) previous};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(1862837516);
                                if (method == null) {
                                    int first = -1 - android.os.Process.getGidForName("");
                                    char second = (char) ExpandableListView.getPackedPositionType(0L);
                                    float friction = ViewConfiguration.getScrollFriction();
                                    Class type = (Class) ReflectionCache.loadClass(first, second,
                                            42 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1));
                                    method = type.getMethod("", int.class, int.class);
                                    cache.put(1862837516, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                        } else {
                            try {
                                Object[] args = {(int) chars[index], (int) previous};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(230381263);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(Color.alpha(0),
                                            (char) (-1 - TextUtils.indexOf("", '0')),
                                            android.os.Process.getGidForName("") + 42);
                                    method = type.getMethod("", int.class, int.class);
                                    cache.put(230381263, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                        }
                        decrypted[index] = decodedChar;
                        // Because index equals charCursor.low here, this reads back the character
                        // just stored, making it the chaining input for the next position.
                        previous = decrypted[charCursor.low];
                        try {
                            // The cursor is advanced by a reflective method given the cursor
                            // twice, and the while loop depends on that call raising low toward
                            // count.
                            Object[] args = {charCursor, charCursor};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-249786610);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        View.combineMeasuredStates(0, 0) + 41))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-249786610, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                    chars = decrypted;
                }
                // rotate
                if (rotation > 0) {
                    // Left rotation through a temporary copy: with count 5 and rotation 2, abcde
                    // becomes cdeab, as the first two characters move to positions 3 and 4.
                    // rotation must not exceed count.
                    char[] temp = new char[count];
                    System.arraycopy(chars, 0, temp, 0, count);
                    int split = count - rotation;
                    System.arraycopy(temp, 0, chars, split, rotation);
                    System.arraycopy(temp, rotation, chars, 0, split);
                }
                // mirror
                if (xor) {
                    // Despite the flag's name this reverses the array: with count 3, index 0 takes
                    // chars[2] and index 2 takes chars[0].
                    char[] mirrored = new char[count];
                    charCursor.low = 0;
                    while (charCursor.low < count) {
                        int index = charCursor.low;
                        mirrored[index] = chars[count - index - 1];
                        charCursor.low = index + 1;
                    }
                    chars = mirrored;
                }
                // shift
                if (shift > 0) {
                    charCursor.low = 0;
                    while (charCursor.low < count) {
                        int index = charCursor.low;
                        // Subtracts indexes[2], the same value as shift, from every character, so
                        // a shift of 3 turns 'd' into 'a'; the compound assignment narrows back to
                        // char and wraps around below zero.
                        chars[index] -= indexes[2];
                        charCursor.low = index + 1;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            // Exceptions from Method.invoke arrive wrapped, so the cause is rethrown when present
            // to bring out the transform's own error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, letting a checked Throwable propagate without being
     * declared; the return type only serves the throw sneakyThrow(...) call pattern.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
