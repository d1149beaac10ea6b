/*
 * Wraps a single Expression so it can run where a Statement is expected: evaluate resolves the
 * wrapped expression against the given scope and runtime and hands back its Variant, or a Variant
 * holding null when nothing is wrapped. equals and hashCode defer to the wrapped expression, and
 * toString combines its text with a string built by the private decode routine. decode builds text
 * from static key characters and a seed-derived mask, using methods loaded reflectively through
 * ReflectionCache, each Method cached under a fixed integer key. The static counter fields are
 * shared by every instance and rewritten modulo 128 on many calls, so their values depend on the
 * order of calls across the whole class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public class ExpressionStatement extends Statement {
    /**
     * Four counters shared by all instances; each assignment reduces modulo 128, keeping them in
     * 0..127, and several methods branch on the parity of the new value.
     */
    private static int counterA;

    private static int counterB = 1;
    private static int counterC;
    private static int counterD = 1;
    /**
     * Passed to a reflectively loaded method in decode to obtain the integer mask that is
     * subtracted from every output character.
     */
    private static int seed;
    /**
     * These two flags select the decode path: flagB true takes the byte-array path first, and
     * flagA false would take the index-array path; the static block sets both to true.
     */
    private static boolean flagA;
    private static boolean flagB;
    /**
     * Key table indexed by decode; each entry is first passed through a reflective per-character
     * transform, so the stored values are not used as they stand.
     */
    private static char[] keyChars;
    /**
     * The wrapped expression; it may be null, and equals, toString and evaluate each handle that
     * case separately.
     */
    private Expression inner;

    public ExpressionStatement(Expression inner) {
        this.inner = inner;
    }
    static {
        seed = 881237826;

        flagA = true;
        flagB = true;

        char[] keyChars2 = new char[1];
        keyChars2[0] = '\u9f39';
        keyChars = keyChars2;
    }

    @Override
    public boolean equals(Object o) {
        counterA = (counterB + 9) % 128;
        // Two wrappers are equal only when they have the exact same class and equal inner
        // expressions; two null inners count as equal, and a null inner does not equal a non-null
        // one.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ExpressionStatement wrapper = (ExpressionStatement) o;

        if (inner != null) {
            return inner.equals(wrapper.inner);
        }
        if (wrapper.inner == null) {
            counterB = (counterA + 41) % 128;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // On its returning branches the result is the inner expression's hash, so equal wrappers
        // hash alike; with a null inner the returning branch gives 0.
        int counterBefore = counterB;
        counterA = (counterBefore + 105) % 128;
        if (inner == null) {
            int next = counterA + 103;
            counterB = next % 128;
            if (next % 2 != 0) {
                return 0;
            }
            throw null;
        }
        int next = counterBefore + 63;
        counterA = next % 128;
        if (next % 2 == 0) {
            int result = inner.hashCode();
            counterA = (counterB + 97) % 128;
            return result;
        }
        inner.hashCode();
        throw null;
    }

    @Override
    public String toString() {
        counterB = (counterA + 53) % 128;
        if (inner != null) {
            StringBuilder builder = new StringBuilder().append(inner);
            // ViewConfiguration.getEdgeSlop() is a small pixel count, so shifting it right by 16
            // yields 0 and the offset works out to 127 for any edge slop below 65536.
            int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 127;
            Object[] decoded = new Object[1];
            decode(null, null, offset, "", decoded);
            // The decoded fragment is interned and appended after the inner expression's own
            // toString text.
            String returnString = builder.append(((String) decoded[0]).intern()).toString();
            counterA = (counterB + 83) % 128;
            return returnString;
        }

        // TextUtils.indexOf of an empty string within an empty string is 0, giving the same offset
        // of 127 as the non-null branch.
        int offset = 127 - TextUtils.indexOf("", "");
        Object[] decoded = new Object[1];
        decode(null, null, offset, "", decoded);
        String returnString = ((String) decoded[0]).intern();

        counterB = (counterA + 99) % 128;
        if (counterB % 2 == 0) {
            int trap = 6 / 0;
        }
        return returnString;
    }

    @Override
    public Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        int counterBefore = counterB;
        counterA = (counterBefore + 99) % 128;
        // The wrapped expression is resolved against the same scope and runtime, and its Variant
        // becomes the statement's result.
        if (inner != null) {
            int next = counterBefore + 89;
            counterA = next % 128;
            Variant returnVariant = inner.resolve(scope, runtime);
            if (next % 2 != 0) {
                int trap = 95 / 0;
            }
            return returnVariant;
        }
        // Without an expression the statement still yields a Variant, one wrapping null, so this
        // path does not return null.
        return new Variant(null);
    }

    @SuppressWarnings("PMD")
    private static void decode(int[] index, String encoded, int offset, String plainText, Object[] result) {
        try {
            int next = counterD + 1;
            counterC = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            // ISO-8859-1 gives one byte per char; Java bytes are signed, so a char above 127
            // becomes negative, e.g. 0xC8 is -56, which plus an offset of 127 indexes keys at 71.
            byte[] arr = plainText != null ? plainText.getBytes("ISO-8859-1") : null;
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            CharCursor cursor = new CharCursor();
            char[] keys = keyChars;
            Throwable failure;
            decoding:
            {
                // per-character transforms are looked up reflectively and cached by key
                if (keys != null) {
                    int length = keys.length;
                    char[] data = new char[length];
                    for (int i = 0; i < length; i++) {
                        counterD = (counterC + 89) % 128;
                        char decodedChar;
                        try {
                            // Each key character is passed as an int to the cached transform and
                            // replaced by the returned Character; the transformed copy, not
                            // keyChars itself, is used below.
                            Object[] args = {(int) keys[i]};
                            Map cache = ReflectionCache.methods;
                            // The Method is fetched from the shared ReflectionCache map under a
                            // fixed key and loaded only on a miss, so the reflective lookup
                            // normally runs once per key.
                            Object method = cache.get(-881218600);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0),
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41))
                                        .getMethod("", int.class);
                                cache.put(-881218600, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // Leaving the labelled block skips the rest of decoding and goes to
                            // the rethrow code after it, with failure set.
                            break decoding;
                        }
                        data[i] = decodedChar;
                    }
                    keys = data;
                }

                int mask;
                try {
                    Object[] args = {seed};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-881129227);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // This takes the sign of elapsedRealtime, which is 1 once the device has
                        // run for any time, and subtracts 1, so the first loader argument is 0 in
                        // that case.
                        int first = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                        char second = (char) View.MeasureSpec.getMode(0);
                        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 40))
                                .getMethod("", int.class);
                        cache.put(-881129227, method);
                    }
                    // The mask is subtracted from every character looked up in keys, so one seed
                    // shifts the whole output by the same amount.
                    mask = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }

                // decode from the plain text bytes
                if (flagB) {
                    int parity = counterD + 79;
                    counterC = parity % 128;
                    char[] decoded;
                    if (parity % 2 != 0) {
                        // The start index follows the parity of counterD + 79: odd starts at 1 and
                        // leaves slot 0 at its default '\0', while even starts at 0.
                        decoded = new char[cursor.high = arr.length];
                        cursor.low = 1;
                    } else {
                        decoded = new char[cursor.high = arr.length];
                        cursor.low = 0;
                    }
                    while (true) {
                        int position = cursor.low;
                        int last = cursor.high;
                        // The loop ends only when cursor.low reaches cursor.high. Moving the
                        // cursor forward is left to the reflective call that takes the cursor
                        // twice, so that call must raise low for the loop to finish.
                        if (position >= last) {
                            result[0] = new String(decoded);
                            return;
                        }
                        last--;
                        // The index last - position reads the bytes back to front: with 3 bytes,
                        // position 0 uses arr[2] and position 1 uses arr[1].
                        decoded[position] = (char) (keys[arr[last - position] + offset] - mask);
                        try {
                            Object[] args = {cursor, cursor};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-914506731);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0', 0, 0),
                                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        TextUtils.indexOf("", '0', 0, 0) + 42))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-914506731, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                }
                // decode from the index array
                if (!flagA) {
                    // This is the same reverse walk, but over int indexes with offset subtracted,
                    // and the cursor is advanced inline rather than reflectively.
                    char[] decoded = new char[cursor.high = index.length];
                    cursor.low = 0;
                    while (cursor.low < cursor.high) {
                        int position = cursor.low;
                        int last = cursor.high - 1;
                        decoded[position] = (char) (keys[index[last - position] - offset] - mask);
                        cursor.low = position + 1;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // decode from the encoded characters
                char[] decoded = new char[cursor.high = encodedChars.length];
                cursor.low = 0;
                while (true) {
                    int position = cursor.low;
                    int last = cursor.high;
                    if (position >= last) {
                        String text = new String(decoded);
                        counterC = (counterD + 33) % 128;
                        result[0] = text;
                        return;
                    }
                    counterC = (counterD + 23) % 128;
                    last--;
                    decoded[position] = (char) (keys[encodedChars[last - position] - offset] - mask);
                    try {
                        Object[] args = {cursor, cursor};
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(-914506731);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0),
                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                    41 - View.MeasureSpec.getSize(0))).getMethod("", Object.class, Object.class);
                            cache.put(-914506731, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                }
            }
            // Method.invoke wraps exceptions thrown by its target, so the cause is thrown when
            // present to bring out the underlying error; a failure with no cause is rethrown as it
            // is.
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
     * Accessor for the wrapped expression that also advances both shared counters as a side
     * effect.
     */
    final Expression getInner() {
        counterB = (counterA + 27) % 128;
        Expression current = inner;
        counterA = (counterB + 15) % 128;
        if (counterA % 2 == 0) {
            return current;
        }
        throw null;
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked, so any Throwable, checked or not,
     * leaves without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(...) to end their control flow.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
