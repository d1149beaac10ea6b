/*
 * Resolves a class by name inside a script. evaluate takes the bridge from the runtime, strips a
 * suffix from the end of the stored name, has the bridge find that class and wraps the Class in a
 * Variant. The suffix is rebuilt on each call by decodeString. decodeString first derives round
 * keys from keyWords through reflected helpers that are cached in ReflectionCache.methods, then
 * runs the encoded ints through a block cipher. equals, hashCode and toString depend only on the
 * name, while every public method also advances a pair of static counters that all instances
 * share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * name is assigned only in the constructor; equals and hashCode still handle a null name.
 */
public final class ReflectedClassRef extends Expression {

    private String name;

    public ReflectedClassRef(String name, Token token) {
        super(token);
        // Every later method reads only this field, so the stored name is whatever
        // StringInterner.internString returns for the argument.
        this.name = StringInterner.internString(name);
    }

    /**
     * Nothing keeps the decoded String between evaluations, so each call pays for the full key
     * derivation and cipher run.
     */
    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        ScriptBridge bridge = runtime.getBridge();
        // Four ints give decodeString an 8-char output buffer (in.length * 2), of which only the
        // first length chars are kept.
        int[] encoded = {376635350, 214125899, -1261399374, -665877906};
        // Shifting any timeout below 65536 ms right by 16 gives 0, so length is 6 in that case:
        // for example 300 >> 16 = 0, and 0 + 6 = 6.
        int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 6;
        // Single-slot out-parameter, because decodeString returns void.
        Object[] result = new Object[1];
        // This decodes the suffix passed to removeSuffix; result[0] holds the decoded
        // String afterwards.
        decodeString(encoded, length, result);

        // findClassOrFail takes the name less the decoded suffix at its end. Any
        // failure to find the class surfaces from the bridge, not from here.
        Class<?> clazz = bridge.findClassOrFail(StringMatchHelper.removeSuffix(name, ((String) result[0]).intern()));

        Variant variant = new Variant(clazz);
        // counter and lastIndex are static, so every ReflectedClassRef advances the same pair, and
        // each update stays in 0..127 through mod 128. For example, with lastIndex at its initial
        // 0, next is 83 and counter becomes 83.
        int next = lastIndex + 83;
        counter = next % 128;
        if ((next % 2 == 0 ? 2 : 27) != 2) {
            return variant;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * On the branch that compares, two refs are equal when they are the same object, or when the
     * other's runtime class is exactly ReflectedClassRef and both names are equal or both are
     * null.
     */
    @Override
    public final boolean equals(Object obj) {
        int next = counter + 37;
        int index = next % 128;
        lastIndex = index;
        if (next % 2 == 0) {
            int zero = 0;
            if ((this == obj ? 57 : 13) != 57) {
                if ((obj != null ? 96 : 71) == 96) {
                    Class<?> objClass = obj.getClass();
                    if (ReflectedClassRef.class == objClass) {
                        ReflectedClassRef that = (ReflectedClassRef) obj;
                        String name = this.name;
                        if (name != null) {
                            return name.equals(that.name);
                        }
                        // With a null name, equality holds only if the other name is also null.
                        return (that.name == null ? 8 : 66) != 66;
                    }
                }
                return false;
            }
            index += 91;
            counter = index % 128;
            if ((index % 2 != 0 ? 1 : zero) == 1) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A null name hashes to 0, and otherwise the String hash of name is returned, which keeps
     * equal names on equal hashes as equals requires.
     */
    @Override
    public final int hashCode() {
        int next = counter + 79;
        lastIndex = next % 128;
        int parity = next % 2;
        String name = this.name;
        if ((name != null ? 0 : 1) != 0) {
            return 0;
        }
        int hashCode = name.hashCode();
        int after = counter + 17;
        lastIndex = after % 128;
        if ((after % 2 != 0 ? 30 : 77) == 77) {
            return hashCode;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Gives the stored name as it is, not the suffix-stripped form that evaluate hands to the
     * bridge.
     */
    @Override
    public final String toString() {
        int next = counter + 109;
        lastIndex = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return name;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }


    /**
     * lastIndex and counter are written only by the public methods, and savedIndex and spareIndex
     * only inside decodeString.
     */
    private static int lastIndex;
    private static int counter = 1;
    private static int savedIndex;
    private static int spareIndex = 1;

    // Decodes an obfuscated string: each pair of ints is one block run through a 16-round
    // Feistel cipher keyed by keyWords; the first `length` chars of the output are stored in result[0].
    private static void decodeString(int[] in, int length, Object[] result) {
        try {
            // bc holds the block's two 32-bit halves in left and right, and in round the index
            // into in of the current block. The reflected helpers are passed bc itself.
            BlockCipher bc = new BlockCipher();
            char[] vector = new char[4];
            // Two chars per input int, one for the high 16 bits and one for the low 16 bits.
            char[] out = new char[in.length * 2];
            int[] secretKeyArray = keyWords;
            Throwable error;
            decode: {
                // Each keyWords entry is mapped through the reflected C helper into a fresh array,
                // so keyWords itself is never overwritten.
                if ((secretKeyArray != null ? 72 : 14) == 72) {
                    int keyLength = secretKeyArray.length;
                    int[] decodedKey = new int[keyLength];
                    for (int i = 0; (i < keyLength ? 1 : 0) != 0; i++) {
                        int word = secretKeyArray[i];
                        int decodedWord;
                        try {
                            Object[] args = {word};
                            Map map = ReflectionCache.methods;
                            // The Method is looked up once and kept in ReflectionCache.methods under
                            // a fixed key, so later calls skip getMethod.
                            Object method = map.get(-882440031);
                            if (method == null) {
                                int indexOf = TextUtils.indexOf("", "", 0, 0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(indexOf,
                                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        View.resolveSize(0, 0) + 41)).getMethod("C", int.class);
                                map.put(-882440031, method);
                            }
                            decodedWord = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        decodedKey[i] = decodedWord;
                    }
                    secretKeyArray = decodedKey;
                }
                // work is sized from the mapped key and filled from a second mapping of keyWords.
                // The cipher then reverses work in place for each block.
                int workLength = secretKeyArray.length;
                int[] work = new int[workLength];
                int[] workKey = keyWords;
                if (workKey != null) {
                    int next = spareIndex + 35;
                    savedIndex = next % 128;
                    int[] decodedKey;
                    int keyLength;
                    if (next % 2 != 0) {
                        keyLength = workKey.length;
                        decodedKey = new int[keyLength];
                    } else {
                        keyLength = workKey.length;
                        decodedKey = new int[keyLength];
                    }
                    for (int i = 0; (i < keyLength ? 68 : 81) != 81; i++) {
                        int word = workKey[i];
                        int decodedWord;
                        try {
                            Object[] args = {word};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-882440031);
                            if (method == null) {
                                int deadChar = KeyEvent.getDeadChar(0, 0);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(deadChar,
                                        (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 41))
                                        .getMethod("C", int.class);
                                map.put(-882440031, method);
                            }
                            decodedWord = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break decode;
                        }
                        decodedKey[i] = decodedWord;
                    }
                    int after = spareIndex + 121;
                    savedIndex = after % 128;
                    int parity = after % 2;
                    workKey = decodedKey;
                }
                // work needs at least 18 words, because the rounds read work[0..15] and the output
                // step reads work[16] and work[17].
                System.arraycopy(workKey, 0, work, 0, workLength);
                // Here round is the index into in of the block being read, not a cipher round
                // number.
                bc.round = 0;
                blocks: while (true) {
                    int inIndex = bc.round;
                    if (inIndex < in.length) {
                        int next = savedIndex + 15;
                        spareIndex = next % 128;
                        int parity = next % 2;
                        // The two ints in[inIndex] and in[inIndex+1] are split into four unsigned
                        // chars and rebuilt, so left and right end up equal to those ints. For
                        // example, 0x0001FFFF becomes chars 0x0001 and 0xFFFF, and (1 << 16) +
                        // 0xFFFF gives 0x1FFFF back.
                        vector[0] = (char) (in[inIndex] >> 16);
                        vector[1] = (char) in[inIndex];
                        vector[2] = (char) (in[inIndex + 1] >> 16);
                        inIndex++;
                        vector[3] = (char) in[inIndex];
                        bc.left = (vector[0] << 16) + vector[1];
                        bc.right = (vector[2] << 16) + vector[3];
                        // The rounds read the key words in reversed order. The second reversal
                        // after the block restores work, so every block starts from the same
                        // order.
                        BlockCipher.reverseInts(work);
                        int round = 0;
                        while (round < 16) {
                            // Each round xors left with that round's key word and runs it through
                            // sboxRound. The reflected z helper then yields the new right half,
                            // and the old right becomes left.
                            int mixed = BlockCipher.sboxRound(bc.left ^= work[round]);
                            int newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = bc;
                                args[2] = bc;
                                args[1] = mixed;
                                args[0] = bc;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(574736634);
                                if (method == null) {
                                    int fadeShift = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                    char zeroChar = (char) TextUtils.indexOf("", "", 0, 0);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass(fadeShift, zeroChar,
                                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                            + 41)).getMethod("z", Object.class, int.class, Object.class, Object.class);
                                    map.put(574736634, method);
                                }
                                newRight = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            bc.left = bc.right;
                            bc.right = newRight;
                            round++;
                            int after = savedIndex + 91;
                            spareIndex = after % 128;
                            int roundParity = after % 2;
                        }
                        // The swap made by the last round is undone, then right is xored with
                        // work[16] and left with work[17].
                        int oldLeft = bc.left;
                        int newLeft = bc.left = bc.right;
                        bc.right = oldLeft;
                        int finalRight = oldLeft ^ work[16];
                        bc.right = finalRight;
                        int finalLeft = newLeft ^ work[17];
                        bc.left = finalLeft;
                        // The unsigned shift splits each half into a high char and a low char, in
                        // the same order used to read the input.
                        vector[0] = (char) (finalLeft >>> 16);
                        vector[1] = (char) finalLeft;
                        vector[2] = (char) (finalRight >>> 16);
                        vector[3] = (char) finalRight;
                        BlockCipher.reverseInts(work);
                        int blockIndex = bc.round;
                        // The block read from in[k] and in[k+1] writes out[2k] through out[2k+3].
                        out[blockIndex * 2] = vector[0];
                        out[blockIndex * 2 + 1] = vector[1];
                        out[blockIndex * 2 + 2] = vector[2];
                        out[blockIndex * 2 + 3] = vector[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = bc;
                            args[0] = bc;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-980079902);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                                        (char) (TextUtils.indexOf("", '0', 0) + 1), Color.argb(0, 0, 0, 0) + 41))
                                        .getMethod("A", Object.class, Object.class);
                                map.put(-980079902, method);
                            }
                            ((Method) method).invoke(null, args);
                            // The "A" call advances bc.round to the next block before the loop
                            // continues.
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // This is reached once bc.round is at or past in.length. length must not
                    // exceed in.length * 2, or the String constructor throws
                    // IndexOutOfBoundsException.
                    result[0] = new String(out, 0, length);
                    return;
                }
            }
            // Any failed reflected call ends up here. When the throwable has a cause, such as the
            // target exception wrapped by Method.invoke, the cause is thrown instead, so callers
            // see the helper's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable t) {
            // Checked throwables leave through rethrow without being wrapped.
            throw rethrow(t);
        }
    }

    /**
     * Eighteen words: sixteen are read one per round and the last two are used in the output step.
     */
    private static int[] keyWords = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass through a method that declares none.
        // The RuntimeException return type only exists so callers can write throw rethrow(t).
        throw (T) thrown;
    }
}
