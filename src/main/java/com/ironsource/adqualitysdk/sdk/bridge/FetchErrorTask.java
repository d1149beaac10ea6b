/*
 * Reports a failed fetch to its callback. perform builds a message from a decoded prefix followed
 * by the response status code, using -1 when there is no response, and passes the response and the
 * message to callback.onError. FetchTask creates this task when the provider returns null and runs
 * it through TaskExecutor. decode turns pairs of ints into four chars each with a 16-round
 * Feistel-style loop; its round step is a cached reflective call, and its keys are copied from
 * keySchedule after each entry is mapped through another reflective call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

final class FetchErrorTask extends Task {
    /**
     * Counters advanced modulo 128; their parity picks branches in perform and decode.
     */
    private static int loadCounter;
    private static int loadFlag = 1;
    private static int cipherCounter;
    private static int cipherFlag = 1;
    /**
     * Source of decode's round keys; decode indexes the copied keys up to position 17, so it needs
     * at least 18 entries.
     */
    private static int[] keySchedule = {};

    /**
     * All three fields are set once in the constructor; the callback receives the error and the
     * response may be null.
     */
    private FetchTask task;
    private Response response;
    private ResponseCallback callback;

    @Override
    public final void perform() throws Exception {
        int code;
        // A null response gives code -1; FetchTask creates this task only after a null response,
        // so that path always reports -1.
        if ((response != null ? 1 : 0) != 1) {
            code = -1;
        } else {
            code = response.getStatus().getCode();
            int step = loadFlag + 107;
            loadCounter = step % 128;
            int parity = step % 2;
        }
        StringBuilder builder = new StringBuilder();
        int[] encoded = {};
        int length = View.combineMeasuredStates(0, 0) + 69;
        Object[] out = new Object[1];
        decode(encoded, length, out);
        // The message is the decoded prefix immediately followed by the decimal code, for example
        // the prefix then "-1".
        callback.onError(response, builder.append(((String) out[0]).intern()).append(code).toString());
        int step = loadCounter + 5;
        loadFlag = step % 128;
        if ((step % 2 == 0 ? 27 : 71) != 71) {
            try {
                int failure = 81 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    FetchErrorTask(FetchTask task, Response response, ResponseCallback callback) {
        this.task = task;
        this.response = response;
        this.callback = callback;
    }

    // Decodes an encoded block array into a string stored in out[0].
    private static void decode(int[] encoded, int length, Object[] out) {
        // Each pair of ints yields four chars: the pair is split into 16-bit halves, run through
        // 16 rounds with reversed subkeys, whitened with subkeys 16 and 17, and written into
        // result at twice the block index. Finally the first length chars become out[0].
        try {
            BlockCipher state = new BlockCipher();
            char[] block = new char[4];
            char[] result = new char[encoded.length * 2];
            int[] keys = keySchedule;
            Throwable error;
            decoding: {
                // Each key entry is mapped through a cached one-argument reflective method; the
                // converted array only sets keyCount.
                if (keys != null) {
                    int count = keys.length;
                    int[] converted = new int[count];
                    for (int index = 0; (index < count ? 22 : 66) == 22; index++) {
                        int value = keys[index];
                        int intValue;
                        try {
                            Object[] args = {value};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-882440031);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                        (char) (-1 - TextUtils.lastIndexOf("", '0')),
                                        (android.os.Process.myTid() >> 22) + 41)).getMethod("", int.class);
                                cache.put(-882440031, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                        converted[index] = intValue;
                    }
                    keys = converted;
                }
                // subkeys gets keyCount entries copied from a second converted pass over
                // keySchedule, so both passes must yield arrays of the same length.
                int keyCount = keys.length;
                int[] subkeys = new int[keyCount];
                int[] source = keySchedule;
                if (source != null) {
                    int sourceCount = source.length;
                    int[] converted = new int[sourceCount];
                    for (int index = 0; (index < sourceCount ? 48 : 14) != 14; index++) {
                        int value = source[index];
                        int intValue;
                        try {
                            Object[] args = {value};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-882440031);
                            if (method == null) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.loadClass(1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                        (char) (Color.rgb(0, 0, 0) + 16777216), TextUtils.indexOf("", '0') + 42))
                                        .getMethod("", int.class);
                                cache.put(-882440031, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                        converted[index] = intValue;
                    }
                    source = converted;
                }
                System.arraycopy(source, 0, subkeys, 0, keyCount);
                state.round = 0;
                // This method sets state.round only to 0 at the start, so the reflective call at
                // the end of each block must move it to the next pair, or the loop would repeat.
                blocks: while (true) {
                    int position = state.round;
                    if ((position < encoded.length ? 0 : 1) != 1) {
                        int step = cipherCounter + 119;
                        cipherFlag = step % 128;
                        int parity = step % 2;
                        // Each int holds two 16-bit chars, for example 0x00410042 splits into
                        // 0x0041 and 0x0042, and recombining them gives back 0x00410042 as the
                        // left half.
                        block[0] = (char) (encoded[position] >> 16);
                        block[1] = (char) encoded[position];
                        block[2] = (char) (encoded[position + 1] >> 16);
                        position++;
                        block[3] = (char) encoded[position];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // Subkeys are reversed before the rounds and reversed back afterwards, so
                        // every block starts from the same key order.
                        BlockCipher.reverseInts(subkeys);
                        int setupStep = cipherCounter + 71;
                        cipherFlag = setupStep % 128;
                        int setupParity = setupStep % 2;
                        int round = 0;
                        // Each round mixes the left half with the round subkey, runs it through
                        // sboxRound, and combines the result with the state through a reflective
                        // call; the halves then swap, with the old right half becoming the new
                        // left.
                        while (round < 16) {
                            int roundStep = cipherFlag + 79;
                            cipherCounter = roundStep % 128;
                            if ((roundStep % 2 != 0 ? 0 : 1) != 1) {
                                int mixed = BlockCipher.sboxRound(state.left &= subkeys[round]);
                                int intValue;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(574736634);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(android.os.Process.getGidForName("") + 1,
                                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                41 - TextUtils.getOffsetAfter("", 0)))
                                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                                        cache.put(574736634, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break blocks;
                                }
                                state.left = state.right;
                                state.right = intValue;
                                round += 58;
                                continue;
                            }
                            int mixed = BlockCipher.sboxRound(state.left ^= subkeys[round]);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(574736634);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16777216,
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 41))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    cache.put(574736634, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = intValue;
                            round++;
                        }
                        // Undoes the last round's swap, then XORs the right half with subkeys[16]
                        // and the left with subkeys[17].
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        int newRight = left ^ subkeys[16];
                        state.right = newRight;
                        int newLeft = right ^ subkeys[17];
                        state.left = newLeft;
                        // Splits both halves back into high and low 16-bit chars; result is sized
                        // at two chars per int, so each block fills four slots.
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (newRight >>> 16);
                        block[3] = (char) newRight;
                        BlockCipher.reverseInts(subkeys);
                        int offset = state.round;
                        result[offset * 2] = block[0];
                        result[offset * 2 + 1] = block[1];
                        result[offset * 2 + 2] = block[2];
                        result[offset * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-980079902);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.green(0), (char) (AndroidCharacter.getMirror('0') - 48),
                                        41 - Color.blue(0))).getMethod("", Object.class, Object.class);
                                cache.put(-980079902, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Only the first length chars become the string; the rest of result is
                    // dropped.
                    String text = new String(result, 0, length);
                    int step = cipherCounter + 117;
                    cipherFlag = step % 128;
                    if ((step % 2 == 0 ? 54 : 92) != 92) {
                        try {
                            int failure = 33 / 0;
                            out[0] = text;
                            return;
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                    out[0] = text;
                    return;
                }
            }
            // Unwraps InvocationTargetException so the underlying failure surfaces to the caller.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Lets any throwable escape decode without a throws clause; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
