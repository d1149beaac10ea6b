/*
 * Supplies the AdSourceConfig values for the Google Mobile Ads source: a name, the MobileAds entry
 * class, a pair of credential strings, a version string and a NamedScriptBridge. Every string
 * value comes from the private decode routine. decode builds its text from charTable through a
 * fixed series of steps, some of which call methods that are looked up by reflection and cached in
 * ReflectionCache.methods under int keys. The static counters are advanced on each call, and their
 * parity picks branches. getScriptBridge first asks isSdkPresent, which reaches checkSdkPresent
 * through dispatch to test whether a decoded class name can be loaded.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Method;
import java.util.Map;

public final class AdMobSourceConfig implements AdSourceConfig {

    /**
     * guardMix and guardSeed are advanced modulo 128 by the public methods, so they stay in
     * 0..127. Their parity chooses a branch in getSdkClass, getVersion and getScriptBridge, so
     * results can depend on the order of earlier calls.
     */
    private static int guardMix;
    private static int guardSeed = 1;
    /**
     * decodeMix and decodeSeed play the same role inside decode and change on every decode call.
     * Like the guard pair they are static and shared by all callers.
     */
    private static int decodeMix;
    private static int decodeSeed = 1;
    /**
     * Holds the source characters for decode, which copies params[1] of them starting at index
     * params[0].
     */
    private static char[] charTable = {};

    // Builds a string from the character table as described by params; the result is stored in out[0].
    private static void decode(String str, boolean reverse, int[] params, Object[] out) {
        // Every Throwable raised below, checked ones included, ends in the outer catch and is
        // rethrown unchecked through sneakyThrow.
        try {
            Object input = str;
            int flow = decodeSeed + 85;
            decodeMix = flow % 128;
            if (flow % 2 == 0) {
                // The bytes of str serve as flags, one for each output position. A null str leaves
                // flags null, so the step at the flags check is skipped; getVersion and
                // getScriptBridge rely on that by passing null.
                byte[] flags = (byte[]) (str != null ? str.getBytes("") : input);
                IndexHolder index = new IndexHolder();
                // params is read as offset, count, a per-char subtrahend and a rotation amount, in
                // that order. The array must hold at least four entries.
                int charOffset = params[0];
                int charCount = params[1];
                int keyProto = params[2];
                int keyIncr = params[3];
                char[] chars = charTable;
                Throwable failure;
                decoding: {
                    // When the table is present, each of its chars is first replaced by the result
                    // of a reflective one-int method. That method is found once, stored in the
                    // shared cache under its key, and reused on later calls without another
                    // lookup.
                    if ((chars != null ? 0 : 1) == 0) {
                        int length = chars.length;
                        char[] mapped = new char[length];
                        for (int i = 0; i < length; i++) {
                            int mapStep = decodeSeed + 125;
                            decodeMix = mapStep % 128;
                            int mapParity = mapStep % 2;
                            char source = chars[i];
                            char charValue;
                            try {
                                Object[] args = {(int) source};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-881337764);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                            40 - ExpandableListView.getPackedPositionChild(0L)))
                                            .getMethod("", int.class);
                                    map.put(-881337764, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                // A failed reflective call leaves the labelled block at once.
                                // Control moves to the cause-unwrapping code after the block, and
                                // the remaining steps are skipped.
                                break decoding;
                            }
                            mapped[i] = charValue;
                        }
                        chars = mapped;
                    }
                    // Requires offset + count to be no greater than the table length. Otherwise
                    // arraycopy throws IndexOutOfBoundsException, which leaves through
                    // sneakyThrow.
                    char[] keyChars = new char[charCount];
                    System.arraycopy(chars, charOffset, keyChars, 0, charCount);
                    // With flags present, each position goes through one of two reflective two-int
                    // methods, and the result is written into a fresh array that then replaces
                    // keyChars.
                    if (flags != null) {
                        int flagStep = decodeMix + 47;
                        decodeSeed = flagStep % 128;
                        int flagParity = flagStep % 2;
                        char[] result = new char[charCount];
                        index.index = 0;
                        // Starts at zero and then carries the previous output char into the next
                        // call, so each output char depends on the one before it.
                        char secondProto = '\0';
                        while (true) {
                            int position = index.index;
                            if (position >= charCount) {
                                keyChars = result;
                                break;
                            }
                            int branch = decodeMix + 17;
                            int branchMod = branch % 128;
                            decodeSeed = branchMod;
                            // On an even branch value a nonzero flag takes the first method. On an
                            // odd one any flag other than 1 does, so flag 0 takes the second
                            // method when the value is even but the first when it is odd.
                            if (branch % 2 == 0 ? flags[position] != 0 : (flags[position] == 1 ? 36 : 71) != 36) {
                                char current = keyChars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) secondProto;
                                    args[0] = (int) current;
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(230381263);
                                    if (method == null) {
                                        int measuredStates = View.combineMeasuredStates(0, 0);
                                        float pointLength = PointF.length(0.0F, 0.0F);
                                        Class decoderClass = (Class) ReflectionCache.loadClass(measuredStates,
                                                (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                                40 - TextUtils.indexOf("", '0', 0));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = decoderClass.getMethod("", types);
                                        map.put(230381263, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decoding;
                                }
                                result[position] = charValue;
                            } else {
                                branchMod += 97;
                                decodeMix = branchMod % 128;
                                int elseParity = branchMod % 2;
                                char current = keyChars[position];
                                char charValue;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) secondProto;
                                    args[0] = (int) current;
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(1862837516);
                                    if (method == null) {
                                        Class decoderClass = (Class) ReflectionCache.loadClass(-1 - TextUtils.lastIndexOf("", '0', 0, 0),
                                                (char) KeyEvent.getDeadChar(0, 0),
                                                android.os.Process.getGidForName("") + 42);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = decoderClass.getMethod("", types);
                                        map.put(1862837516, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decoding;
                                }
                                result[position] = charValue;
                            }
                            // Feeds this position's output into the next iteration as the chaining
                            // value.
                            secondProto = result[index.index];
                            // Nothing else in this loop changes index.index. The loop ends only
                            // when this reflective call, which gets the holder twice, moves the
                            // index to charCount or beyond.
                            try {
                                Object[] args = new Object[2];
                                args[1] = index;
                                args[0] = index;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-249786610);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0),
                                            (char) View.resolveSizeAndState(0, 0, 0),
                                            40 - TextUtils.indexOf("", '0', 0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    map.put(-249786610, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                        }
                    }
                    // Rotates left by keyIncr. For example, with charCount 5 and keyIncr 2, split
                    // is 3: copy[0..1] lands at positions 3..4 and copy[2..4] at 0..2, so "abcde"
                    // becomes "cdeab".
                    if (keyIncr > 0) {
                        char[] copy = new char[charCount];
                        System.arraycopy(keyChars, 0, copy, 0, charCount);
                        int split = charCount - keyIncr;
                        System.arraycopy(copy, 0, keyChars, split, keyIncr);
                        System.arraycopy(copy, keyIncr, keyChars, 0, split);
                    }
                    // The condition is true exactly when reverse is true. The array is then
                    // mirrored, so "abc" becomes "cba".
                    if ((reverse ? 4 : 32) == 4) {
                        int reverseStep = decodeMix + 59;
                        decodeSeed = reverseStep % 128;
                        char[] reversed;
                        int pos;
                        if (reverseStep % 2 == 0) {
                            reversed = new char[charCount];
                            pos = 0;
                        } else {
                            pos = 0;
                            reversed = new char[charCount];
                        }
                        while (true) {
                            index.index = pos;
                            pos = index.index;
                            if (pos >= charCount) {
                                break;
                            }
                            reversed[pos] = keyChars[charCount - pos - 1];
                            pos++;
                        }
                        keyChars = reversed;
                    }
                    // Subtracts params[2] from every char. The compound assignment narrows back to
                    // char, so values wrap modulo 65536: 'd' (100) minus 3 gives 'a' (97), but 97
                    // minus 100 gives 65533.
                    if (keyProto > 0) {
                        int shiftStep = decodeSeed + 101;
                        decodeMix = shiftStep % 128;
                        int shiftParity = shiftStep % 2;
                        int pos = 0;
                        while (true) {
                            index.index = pos;
                            pos = index.index;
                            if ((pos < charCount ? 11 : 31) == 31) {
                                break;
                            }
                            keyChars[pos] -= params[2];
                            pos++;
                        }
                    }
                    // The string is passed back through out[0] because the method returns void.
                    // Callers read out[0] and intern it.
                    String decoded = new String(keyChars);
                    int finalStep = decodeMix + 97;
                    decodeSeed = finalStep % 128;
                    if (finalStep % 2 == 0) {
                        try {
                            int trap = 92 / 0;
                            out[0] = decoded;
                            return;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    out[0] = decoded;
                    return;
                }
                // Reflective invoke wraps exceptions thrown by the target in
                // InvocationTargetException. The wrapped cause is rethrown when there is one, so
                // callers see the underlying error.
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
            // sneakyThrow lets checked throwables leave a method that declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Goes through the public dispatch entry point. The three int arguments passed here are never
     * read by dispatch.
     */
    private static boolean isSdkPresent() {
        return (Boolean) dispatch(new Object[0], -1982828183, 1982828183, (int) System.currentTimeMillis());
    }

    /**
     * Reports whether a class whose name is decoded here can be loaded. When DevMode is enabled it
     * answers TRUE without trying.
     */
    private static Object checkSdkPresent(Object[] args) {
        int step = guardSeed + 43;
        guardMix = step % 128;
        int parity = step % 2;
        Throwable error;
        present: {
            try {
                if ((DevMode.isEnabled() ? 1 : 0) == 1) {
                    break present;
                }
                int[] params = {};
                Object[] out = new Object[1];
                decode("",
                        true, params, out);
                // Class.forName loads and initializes the named class. ClassNotFoundException, a
                // decode failure, or any other Throwable makes the result FALSE rather than
                // propagating.
                Class.forName(((String) out[0]).intern());
            } catch (Throwable t) {
                error = t;
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }
        int step2 = guardMix + 105;
        guardSeed = step2 % 128;
        int parity2 = step2 % 2;
        try {
            return Boolean.TRUE;
        } catch (Throwable t) {
            error = t;
        }
        return Boolean.FALSE;
    }

    /**
     * Public entry that passes args to checkSdkPresent and returns its Boolean.
     */
    public static Object dispatch(Object[] args, int key, int check, int salt) {
        return checkSdkPresent(args);
    }

    /**
     * Decodes the source name from the table without reversal and returns the interned string.
     */
    @Override
    public final String getName() {
        int step = guardSeed + 81;
        guardMix = step % 128;
        int parity = step % 2;
        int[] params = {};
        Object[] out = new Object[1];
        decode("",
                false, params, out);
        // intern returns the canonical instance, so equal results from separate calls are the same
        // object.
        String name = ((String) out[0]).intern();
        int step2 = guardMix + 33;
        guardSeed = step2 % 128;
        int parity2 = step2 % 2;
        return name;
    }

    /**
     * Returns the MobileAds class, which is referenced directly rather than loaded by name.
     */
    @Override
    public final Class getSdkClass() {
        int step = guardMix + 57;
        int stepMod = step % 128;
        guardSeed = stepMod;
        if ((step % 2 == 0 ? 5 : 75) != 75) {
            try {
                int trap = 9 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
        stepMod += 19;
        guardMix = stepMod % 128;
        int parity = stepMod % 2;
        return MobileAds.class;
    }

    /**
     * Makes two independent decode calls with reversal and pairs the results in order: the first
     * goes to the first slot of the PairRequest and the second to the second.
     */
    @Override
    public final ConfigRequest.PairRequest getCredentials() {
        int[] params = {};
        Object[] out = new Object[1];
        decode("", true, params, out);
        String first = ((String) out[0]).intern();
        int[] params2 = {};
        Object[] out2 = new Object[1];
        decode("", true, params2, out2);
        String second = ((String) out2[0]).intern();
        ConfigRequest.PairRequest credentials = new ConfigRequest.PairRequest(first, second);
        int step = guardSeed + 117;
        guardMix = step % 128;
        int parity = step % 2;
        return credentials;
    }

    /**
     * Decodes with a null input, so the flag step is skipped. The parity of guardSeed + 59 decides
     * whether the chars are reversed.
     */
    @Override
    public final String getVersion() {
        int step = guardSeed + 59;
        guardMix = step % 128;
        Object decoded;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            int[] params = {};
            Object[] out = new Object[1];
            decode(null, false, params, out);
            decoded = out[0];
        } else {
            int[] params = {};
            Object[] out = new Object[1];
            decode(null, true, params, out);
            decoded = out[0];
        }
        String version = ((String) decoded).intern();
        int step2 = guardSeed + 63;
        guardMix = step2 % 128;
        int parity = step2 % 2;
        return version;
    }

    /**
     * Builds a NamedScriptBridge named by a decoded string. Both branches decode in the same way;
     * the presence result only changes how the guard counters advance.
     */
    @Override
    public final ScriptBridge getScriptBridge() {
        if (isSdkPresent()) {
            int[] params = {};
            Object[] out = new Object[1];
            decode(null, true, params, out);
            String name = ((String) out[0]).intern();
            NamedScriptBridge bridge = new NamedScriptBridge(name);
            int step = guardMix + 89;
            guardSeed = step % 128;
            int parity = step % 2;
            return bridge;
        }
        int[] params = {};
        Object[] out = new Object[1];
        decode(null, true, params, out);
        String name = ((String) out[0]).intern();
        NamedScriptBridge bridge = new NamedScriptBridge(name);
        int step = guardMix + 33;
        guardSeed = step % 128;
        if ((step % 2 == 0 ? 84 : 34) != 84) {
            return bridge;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * The type parameter T is inferred as RuntimeException at the call site, so a checked
     * throwable passes through without a throws clause. The RuntimeException return type lets
     * callers write throw sneakyThrow(t), which tells the compiler that control ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
