/*
 * Represents a while loop in the script interpreter: a condition Expression and a body Statement,
 * run by evaluate until the condition is false, the body breaks or the body returns. equals and
 * hashCode compare and combine these two fields, null-safely. toString builds its text from a
 * prefix and a separator produced by decodeInts, a 16-round block routine that keeps its progress
 * in a BlockCipher state. decodeInts builds its key schedule from roundKeys through a helper
 * loaded by reflection and cached in ReflectionCache.methods. The static index fields are counters
 * stepped by nearly every method; their parity picks between branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Instances are compared by value through equals and hashCode, so the two fields act as the node's
 * identity.
 */
public final class WhileLoop extends Statement {
    /**
     * The four index fields are counters reduced modulo 128; their parity selects branches
     * throughout the class.
     */
    private static int lastHashIndex = 0;
    private static int equalsIndex = 1;
    private static int hashIndex = 0;
    private static int toStringIndex = 1;
    /**
     * Source of the key schedule for decodeInts; every entry is transformed by the cached helper
     * before use.
     */
    private static int[] roundKeys = {};
    /**
     * Evaluated before every pass of the loop; its truthiness decides whether the body runs.
     */
    private Expression condition;
    private Statement body;

    public WhileLoop(Expression condition, Statement body) {
        this.condition = condition;
        this.body = body;
    }

    // Decodes an obfuscated block-encoded string of the given length into out[0].
    private static void decodeInts(int[] encoded, int obfuscatedMethodOffset, Object[] out) {
        try {
            // The state holds the read cursor in round and the current block halves in left and
            // right; the helpers below read and update it.
            BlockCipher state = new BlockCipher();
            char[] block = new char[4];
            // Each int yields two 16-bit chars, so the buffer holds twice as many chars as the
            // input has ints.
            char[] decoded = new char[encoded.length * 2];
            int[] keys = roundKeys;
            Throwable failure;
            decode:
            {
                if (keys != null) {
                    int step = hashIndex + 107;
                    toStringIndex = step % 128;
                    int length;
                    int[] resolved;
                    int index;
                    // An odd step resolves every key; an even step starts at index 1, leaving the
                    // first resolved key as 0.
                    if ((step % 2 == 0 ? 80 : 43) != 43) {
                        length = keys.length;
                        resolved = new int[length];
                        index = 1;
                    } else {
                        length = keys.length;
                        resolved = new int[length];
                        index = 0;
                    }
                    for (; index < length; index++) {
                        int key = keys[index];
                        int intValue;
                        try {
                            Object[] callArgs = {key};
                            Map cache = ReflectionCache.methods;
                            // The int-to-int helper is looked up once under this key and reused
                            // for every key in both passes.
                            Object method = cache.get(-882440031);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16, (char) Color.blue(0),
                                        View.MeasureSpec.getSize(0) + 41)).getMethod("", int.class);
                                cache.put(-882440031, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        resolved[index] = intValue;
                    }
                    keys = resolved;
                }
                // The schedule length comes from the first resolved array, and the second pass
                // fills it, so both must come from the same roundKeys.
                int length = keys.length;
                int[] schedule = new int[length];
                int[] sourceKeys = roundKeys;
                if (sourceKeys != null) {
                    int sourceLength = sourceKeys.length;
                    int[] resolvedSource = new int[sourceLength];
                    for (int index = 0; (index < sourceLength ? 61 : 21) != 21; index++) {
                        // Only moves toStringIndex on; unlike the first pass, every key is always
                        // resolved here.
                        int keyStep = hashIndex + 11;
                        toStringIndex = keyStep % 128;
                        int keyParity = keyStep % 2;
                        int key = sourceKeys[index];
                        int intValue;
                        try {
                            Object[] callArgs = {key};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-882440031);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0),
                                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        40 - android.os.Process.getGidForName(""))).getMethod("", int.class);
                                cache.put(-882440031, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable error) {
                            failure = error;
                            break decode;
                        }
                        resolvedSource[index] = intValue;
                    }
                    sourceKeys = resolvedSource;
                }
                System.arraycopy(sourceKeys, 0, schedule, 0, length);
                // The cursor starts at the first encoded int; the helper called after each block
                // moves it on.
                state.round = 0;
                int step = hashIndex + 121;
                toStringIndex = step % 128;
                int parity = step % 2;
                blocks:
                while (true) {
                    int position = state.round;
                    if (position < encoded.length) {
                        // Each block takes two ints, split into four chars and rejoined; the
                        // result is that left is encoded[position] and right is encoded[position +
                        // 1], so the input length must be even.
                        block[0] = (char) (encoded[position] >> 16);
                        block[1] = (char) encoded[position];
                        block[2] = (char) (encoded[position + 1] >> 16);
                        position++;
                        block[3] = (char) encoded[position];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // Called once before the rounds and once after, around each block.
                        BlockCipher.reverseInts(schedule);
                        for (int round = 0; round < 16; round++) {
                            // Left is XORed in place with the round key, passed through sboxRound,
                            // then combined with the state by the cached helper.
                            int mixed = BlockCipher.sboxRound(state.left ^= schedule[round]);
                            int intValue;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = state;
                                callArgs[2] = state;
                                callArgs[1] = mixed;
                                callArgs[0] = state;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(574736634);
                                if (method == null) {
                                    int tapShift = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(tapShift, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                            41 - Color.red(0)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    cache.put(574736634, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break blocks;
                            }
                            // The Feistel-style swap: the old right becomes left and the helper
                            // result becomes right.
                            state.left = state.right;
                            state.right = intValue;
                        }
                        // Undoes the last swap, then XORs in schedule[16] and schedule[17], so the
                        // schedule needs at least 18 entries.
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        int finalRight = left ^ schedule[16];
                        state.right = finalRight;
                        int finalLeft = right ^ schedule[17];
                        state.left = finalLeft;
                        // Both final halves are split back into high and low 16-bit chars in the
                        // order they were read.
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        BlockCipher.reverseInts(schedule);
                        // The cursor indexes ints, so doubling it gives the char offset; four
                        // chars are written per block.
                        int current = state.round;
                        decoded[current * 2] = block[0];
                        decoded[current * 2 + 1] = block[1];
                        decoded[current * 2 + 2] = block[2];
                        decoded[current * 2 + 3] = block[3];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = state;
                            callArgs[0] = state;
                            Map cache = ReflectionCache.methods;
                            // This helper receives the state twice; after it returns, the next
                            // block is read at the cursor.
                            Object method = cache.get(-980079902);
                            if (method == null) {
                                int flingShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(flingShift,
                                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        View.MeasureSpec.getSize(0) + 41)).getMethod("", Object.class, Object.class);
                                cache.put(-980079902, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                            continue;
                        } catch (Throwable error) {
                            failure = error;
                            break;
                        }
                    }
                    // Truncates to the requested length, which must not exceed twice the number of
                    // input ints.
                    out[0] = new String(decoded, 0, obfuscatedMethodOffset);
                    return;
                }
            }
            // Reflective failures arrive wrapped, so the underlying cause is thrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        int step = equalsIndex + 77;
        int next = step % 128;
        lastHashIndex = next;
        int parity = step % 2;
        int zero = 0;
        // Identity short-circuits to true; a null argument returns false further down.
        if ((this == obj ? 1 : 0) != 1) {
            if (obj != null) {
                next += 93;
                equalsIndex = next % 128;
                // An odd step takes the plain path: any class other than WhileLoop, subclasses
                // included, is unequal.
                if ((next % 2 == 0 ? 1 : 0) != 1) {
                    Class otherClass = obj.getClass();
                    if (WhileLoop.class != otherClass) {
                        return false;
                    }
                } else {
                    Class otherClass = obj.getClass();
                    int unused = 84 / 0;
                    if ((WhileLoop.class != otherClass ? 50 : 72) == 50) {
                        return false;
                    }
                }
                WhileLoop other = (WhileLoop) obj;
                // Conditions match when both are null or condition.equals says so.
                if (condition != null ? !condition.equals(other.condition) : other.condition != null) {
                    return false;
                }
                // A null body matches only a null body in the other loop.
                if ((body != null ? 43 : 64) != 43) {
                    if ((other.body == null ? 1 : 0) != 1) {
                        return false;
                    }
                    int nullStep = lastHashIndex + 49;
                    equalsIndex = nullStep % 128;
                    if ((nullStep % 2 == 0 ? 1 : zero) == 0) {
                        return true;
                    }
                    throw null;
                }
                // Both conditions matched, so the result is whether the bodies are equal.
                boolean equals = body.equals(other.body);
                int resultStep = lastHashIndex + 35;
                equalsIndex = resultStep % 128;
                int resultParity = resultStep % 2;
                return equals;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int step = equalsIndex + 91;
        int next = step % 128;
        lastHashIndex = next;
        int parity = step % 2;
        int secondaryHash = 0;
        int primaryHash;
        // A null condition contributes 0 to the hash, just as equals treats two null conditions as
        // equal.
        if ((condition != null ? 30 : 24) != 30) {
            primaryHash = 0;
        } else {
            next += 75;
            equalsIndex = next % 128;
            int primaryParity = next % 2;
            primaryHash = condition.hashCode();
            int afterStep = lastHashIndex + 49;
            equalsIndex = afterStep % 128;
            int afterParity = afterStep % 2;
        }
        // Combines as 31 times the condition hash plus the body hash; hashes 2 and 5 give 67.
        int result = primaryHash * 31;
        // A null body adds 0; the else branch only moves the counters on.
        if (body != null) {
            int secondaryStep = lastHashIndex + 89;
            equalsIndex = secondaryStep % 128;
            if (secondaryStep % 2 == 0) {
                body.hashCode();
                throw null;
            }
            secondaryHash = body.hashCode();
        } else {
            int nullStep = equalsIndex + 53;
            lastHashIndex = nullStep % 128;
            int nullParity = nullStep % 2;
        }
        return result + secondaryHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int[] prefixData = {};
        // The prefix comes from an empty input and a length derived from a platform call.
        int prefixLength = TextUtils.indexOf("", '0') + 8;
        Object[] prefixOut = new Object[1];
        decodeInts(prefixData, prefixLength, prefixOut);
        StringBuilder withCondition = builder.append(((String) prefixOut[0]).intern()).append(condition);
        // Two ints decode to four chars, truncated to separatorLength.
        int[] separatorData = {2072841940, -698784694};
        int separatorLength = 2 - View.resolveSizeAndState(0, 0, 0);
        Object[] separatorOut = new Object[1];
        decodeInts(separatorData, separatorLength, separatorOut);
        // Text is prefix, condition, separator, then body, each appended through its own toString.
        String text = withCondition.append(((String) separatorOut[0]).intern()).append(body).toString();
        int step = equalsIndex + 51;
        lastHashIndex = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            return text;
        }
        throw null;
    }

    // Repeats the body while the condition holds, stopping on break or return results.
    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        while (true) {
            exitLoop:
            {
                // The condition is resolved anew on each pass with the same scope and runtime, so
                // changes made by the body are seen.
                if (condition.resolve(scope, runtime).isTruthy()) {
                    int step = equalsIndex + 3;
                    lastHashIndex = step % 128;
                    Variant variant;
                    // An odd step takes the first branch, which evaluates the body and leaves the
                    // loop on a break result.
                    if ((step % 2 != 0 ? 45 : 27) != 45) {
                        variant = body.evaluate(scope, runtime);
                        // A break result is not passed on; the loop yields a fresh Variant holding
                        // null.
                        if (variant.isBreak()) {
                            break exitLoop;
                        }
                    } else {
                        variant = body.evaluate(scope, runtime);
                        boolean isBreak = variant.isBreak();
                        int marker;
                        int unused = 16 / 0;
                        marker = !isBreak ? 36 : 70;
                        if (marker != 36) {
                            break exitLoop;
                        }
                    }
                    // Any result that is neither break nor return starts the next pass.
                    if ((variant.isReturn() ? 64 : 82) != 64) {
                        continue;
                    }
                    int returnStep = lastHashIndex + 35;
                    equalsIndex = returnStep % 128;
                    int returnParity = returnStep % 2;
                    // A return result is passed up unchanged so the enclosing caller can see it.
                    return variant;
                }
            }
            // Reached when the condition is not truthy or the body broke out.
            return new Variant(null);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked exceptions from decodeInts propagate without a throws
        // clause.
        throw (T) thrown;
    }
}
