/*
 * Holds the two operand expressions of a binary expression and defines equality, hashing and text
 * form over both of them. Subclasses read the operands through getFirst and getSecond. equals
 * compares the runtime class and both operands, and hashCode combines both operand hashes in the
 * same way. toString joins the first operand, a separator, the second operand and a suffix, with
 * the separator and suffix produced by decode. decode turns pairs of chars through 16 rounds of a
 * reflective helper, and shares a method cache and static counters with its other callers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * An expression over two operands. equals, hashCode and toString all depend on both
 * children.
 */
public abstract class BinaryExpression extends Expression {
    /**
     * The counters stay in 0..127 through % 128. seed is only read here, as the base for the
     * recentIndexC steps in decode.
     */
    private static int recentIndexA = 0;
    private static int recentIndexB = 1;
    private static int recentIndexC = 0;
    private static int seed = 1;

    /**
     * key0 and key2 are XORed with a long constant and cast to char before use in decode, while
     * key1 and key3 are passed to the round helper as they are.
     */
    private static char key0 = '\u9cc7';

    private static char key1 = '\u7254';

    private static char key2 = '\ued93';

    private static char key3 = '\u04fe';
    /**
     * Either operand may be null as far as equals and hashCode go, which treat null as a value.
     * toString calls toString on both and would throw NullPointerException.
     */
    private Expression first;
    private Expression second;

    /**
     * The constructor is package-private, so only classes in this package can create subclasses
     * directly.
     */
    BinaryExpression(Expression first, Expression second, Token token) {
        super(token);
        this.first = first;
        this.second = second;
    }

    // Decodes the encoded pairs of chars and stores the first `length` chars in result[0].
    private static void decode(String encoded, int length, Object[] result) {
        // encoded is read two chars at a time, so an odd length makes the second read go out of
        // bounds. The resulting exception is rethrown unchecked.
        try {
            char[] charArray;
            int step = seed + 47;
            recentIndexC = step % 128;
            int parity = step % 2;
            if (encoded != null) {
                charArray = encoded.toCharArray();
            } else {
                charArray = null;
            }
            StringState stringState = new StringState();
            char[] decoded = new char[charArray.length];
            stringState.stored = 0;
            char[] block = new char[2];
            // stored is only advanced by the reflective "G" call near the end of each pass, so
            // that helper controls how the loop moves through the input.
            while (stringState.stored < charArray.length) {
                int readIndex = stringState.stored;
                block[0] = charArray[readIndex];
                readIndex++;
                block[1] = charArray[readIndex];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. The second
                // round therefore uses 17721 and the third uses -22782.
                int sum = 58224;
                try {
                    for (int round = 0; round < 16; round++) {
                        int roundStep = seed + 121;
                        recentIndexC = roundStep % 128;
                        int roundParity = roundStep % 2;
                        char right = block[1];
                        // The new right half comes from helper "B", which combines the old right
                        // char, the left char plus sum mixed with its left shift and key2, the
                        // left char shifted right by five, and key3.
                        int mixedLeft = (block[0] + sum) ^ ((block[0] << 4) + (char) (int) (key2 ^ 0x27a9b000c0cd3254L));
                        int shiftedLeft = block[0] >>> 5;
                        Object[] firstArgs = new Object[4];
                        firstArgs[3] = (int) key3;
                        firstArgs[2] = shiftedLeft;
                        firstArgs[1] = mixedLeft;
                        firstArgs[0] = (int) right;
                        Map map = ReflectionCache.methods;
                        Object roundMethod = map.get(-810904765);
                        // Both lookups in a round use the same cache key, so after the first call
                        // the second lookup always finds the Method stored here.
                        if (roundMethod == null) {
                            Class roundClass = (Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    View.resolveSizeAndState(0, 0, 0) + 41);
                            Class[] paramTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            paramTypes[3] = intType;
                            roundMethod = roundClass.getMethod("B", paramTypes);
                            map.put(-810904765, roundMethod);
                        }
                        char charValue = (Character) ((Method) roundMethod).invoke(null, firstArgs);
                        block[1] = charValue;
                        // The left half is then updated the same way from the new right half,
                        // using key0 and key1.
                        char left = block[0];
                        int mixedRight = (block[1] + sum) ^ ((block[1] << 4) + (char) (int) (key0 ^ 0x27a9b000c0cd3254L));
                        int shiftedRight = block[1] >>> 5;
                        Object[] secondArgs = new Object[4];
                        secondArgs[3] = (int) key1;
                        secondArgs[2] = shiftedRight;
                        secondArgs[1] = mixedRight;
                        secondArgs[0] = (int) left;
                        Object secondRoundMethod = map.get(-810904765);
                        if (secondRoundMethod == null) {
                            int capsMode = TextUtils.getCapsMode("", 0, 0);
                            char classKey = (char) (KeyEvent.getMaxKeyCode() >> 16);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class roundClass = (Class) ReflectionCache.loadClass(capsMode, classKey,
                                    42 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            Class[] paramTypes = new Class[4];
                            Class<Integer> intType = int.class;
                            paramTypes[0] = intType;
                            paramTypes[1] = intType;
                            paramTypes[2] = intType;
                            paramTypes[3] = intType;
                            secondRoundMethod = roundClass.getMethod("B", paramTypes);
                            map.put(-810904765, secondRoundMethod);
                        }
                        char charValue1 = (Character) ((Method) secondRoundMethod).invoke(null, secondArgs);
                        block[0] = charValue1;
                        sum -= 40503;
                    }
                    // The transformed pair goes back at the positions it was read from.
                    int writeIndex = stringState.stored;
                    decoded[writeIndex] = block[0];
                    decoded[writeIndex + 1] = block[1];
                    // The same stringState goes in both argument slots of "G".
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = stringState;
                    advanceArgs[0] = stringState;
                    Map map = ReflectionCache.methods;
                    Object advanceMethod = map.get(290860264);
                    if (advanceMethod == null) {
                        advanceMethod = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0') + 1,
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                TextUtils.getOffsetBefore("", 0) + 41)).getMethod("G", Object.class, Object.class);
                        map.put(290860264, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                } catch (Throwable th) {
                    // The cause of a reflective InvocationTargetException is unwrapped so that the
                    // helper's own exception propagates.
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
            }
            // Only the first length chars are kept, so length must lie between 0 and the encoded
            // length or the String constructor throws.
            result[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns the first operand when recentIndexB + 93 is even. It also moves recentIndexA, which
     * the other methods read.
     */
    final Expression getFirst() {
        int step = recentIndexB + 81;
        recentIndexA = step % 128;
        int parity = step % 2;
        Expression first = this.first;
        int exitStep = recentIndexB + 93;
        recentIndexA = exitStep % 128;
        if (!(exitStep % 2 != 0)) {
            return first;
        }
        throw null;
    }

    /**
     * Returns the second operand when the updated recentIndexB + 75 is even.
     */
    final Expression getSecond() {
        int step = recentIndexA + 83;
        recentIndexB = step % 128;
        int parity = step % 2;
        Expression second = this.second;
        int exitStep = recentIndexB + 75;
        recentIndexA = exitStep % 128;
        if (exitStep % 2 == 0) {
            return second;
        }
        throw null;
    }

    /**
     * Operands are compared null-safely. The exact runtime class must match, so two different
     * operators with equal operands are not equal. The Token passed to the constructor takes no
     * part in the comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            int step = recentIndexA + 29;
            recentIndexB = step % 128;
            int parity = step % 2;
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BinaryExpression other = (BinaryExpression) obj;
        Expression first = this.first;
        if (first != null) {
            int step = recentIndexA + 55;
            recentIndexB = step % 128;
            int parity = step % 2;
            if (!first.equals(other.first)) {
                int failStep = recentIndexA + 111;
                recentIndexB = failStep % 128;
                int failParity = failStep % 2;
                return false;
            }
        } else if (other.first != null) {
            int failStep = recentIndexA + 111;
            recentIndexB = failStep % 128;
            int failParity = failStep % 2;
            return false;
        }
        Expression second = this.second;
        if (second != null) {
            int step = recentIndexA + 13;
            recentIndexB = step % 128;
            int parity = step % 2;
            return second.equals(other.second);
        }
        if (other.second == null) {
            int step = recentIndexB + 31;
            recentIndexA = step % 128;
            int parity = step % 2;
            return true;
        }
        return false;
    }

    /**
     * Computes 31 * hash(first) + hash(second), with a null operand counting as 0, which keeps it
     * consistent with equals. Operand hashes of 2 and 5, for example, give 67.
     */
    @Override
    public int hashCode() {
        int step = recentIndexA + 105;
        int counter = step % 128;
        recentIndexB = counter;
        int parity = step % 2;
        int secondHash = 0;
        boolean firstIsNull;
        if (parity == 0) {
            Expression first = this.first;
            try {
                int trap = 58 / 0;
                firstIsNull = first == null;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            firstIsNull = this.first == null;
        }
        int firstHash;
        if (firstIsNull) {
            firstHash = 0;
        } else {
            counter += 65;
            recentIndexA = counter % 128;
            int hashParity = counter % 2;
            firstHash = this.first.hashCode();
        }
        int result = firstHash * 31;
        Expression second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
            int secondStep = recentIndexB + 11;
            recentIndexA = secondStep % 128;
            int secondParity = secondStep % 2;
        }
        return result + secondHash;
    }

    /**
     * ImageFormat.getBitsPerPixel returns -1 for format 0, so separatorLength is 1.
     * AudioTrack.getMaxVolume returns 1.0, so suffixLength is also 1, and only one char of each
     * decoded pair is used.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(getFirst().toString());
        int separatorLength = -ImageFormat.getBitsPerPixel(0);
        Object[] separatorOut = new Object[1];
        decode("\uf817\u607f", separatorLength, separatorOut);
        StringBuilder withSecond = builder.append(((String) separatorOut[0]).intern()).append(getSecond().toString());
        float maxVolume = AudioTrack.getMaxVolume();
        int suffixLength = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
        Object[] suffixOut = new Object[1];
        decode("\u0f22\u1c56", suffixLength, suffixOut);
        String str = withSecond.append(((String) suffixOut[0]).intern()).toString();
        int step = recentIndexA + 1;
        recentIndexB = step % 128;
        if (step % 2 == 0) {
            try {
                int trap = 61 / 0;
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
