/*
 * Builds a JSON payload for an ad placement report. buildPayload adds flag entries for a first
 * launch and for a ready device, adds the placement type, then merges in the controller's report
 * JSON and the JSONObject returned by a dispatch call on the controller. Each key that
 * buildPayload puts directly comes from decodeString, which maps characters through a table and
 * subtracts a factor, both obtained from reflected methods cached in ReflectionCache.methods. The
 * static initializer calls initStatics, which sets the fields that pick the decode branch and
 * supply the table and key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {
    /**
     * These four counters are each updated only as some sum modulo 128, so they stay in 0..127;
     * their parities choose the starting index in the reverse branch and the key expression for
     * the ready-device entry.
     */
    private static int buildCounterSeed = 1;
    private static int decodeCounter;
    private static int decodeCounterSeed = 1;
    private static int buildCounter;

    /**
     * Sets the decode configuration. reverse is tested before forward in decodeString, so while
     * reverse is true the forward branch is never taken.
     */
    static void initStatics() {
        JsonHelper.forward = true;
        JsonHelper.decodeTable = new char[]{};
        JsonHelper.reverse = true;
        JsonHelper.decodeKey = 881237891;
    }

    /**
     * Decodes an obfuscated string from one of the given sources and stores it in {@code anyArray[0]}.
     */
    private static void decodeString(int[] keyTable, String string, int key, String charsetName, Object[] anyArray) {
        try {
            // Bytes of charsetName in ISO-8859-1, one byte per char. This is null when charsetName
            // is null, and the reverse branch reads data.length, so that branch needs a non-null
            // charsetName.
            byte[] data = charsetName != null ? charsetName.getBytes("ISO-8859-1") : (byte[]) null;
            char[] chars;
            if (string != null) {
                int counter = JsonHelper.decodeCounterSeed + 53;
                JsonHelper.decodeCounter = counter % 128;
                int parity = counter % 2;
                chars = string.toCharArray();
            } else {
                chars = null;
            }
            // The cursor keeps the current output index in low and the length in high; every
            // decode loop runs while low < high.
            CharCursor state = new CharCursor();

            char[] table = JsonHelper.decodeTable;

            // A local copy of the table is built with each entry converted by a reflected
            // int-to-Character method; the static decodeTable itself is left unchanged.
            if (table != null) {
                int tableLength = table.length;

                char[] decodeTable = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    char value;
                    try {
                        Object[] args = {(int) table[i]};
                        Map map = ReflectionCache.methods;
                        // Reflected methods are cached by integer key, so the class load and
                        // getMethod lookup happen only while the cache has no entry for that key.
                        Object method = map.get(-881218600);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Color.rgb(0, 0, 0) + 16777216,
                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                                    MotionEvent.axisFromString("") + 42)).getMethod("", int.class);
                            map.put(-881218600, method);
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable throwable) {
                        // If the throwable has a cause, as an InvocationTargetException from
                        // invoke does, the cause is rethrown so the caller sees the underlying
                        // exception instead of the reflection wrapper.
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    decodeTable[i] = value;
                }

                table = decodeTable;
            }

            // The factor is derived from decodeKey by another reflected method and is subtracted
            // from every output character in all three branches.
            int decodeKey = JsonHelper.decodeKey;
            int factor;
            try {
                Object[] args = {decodeKey};
                Map map = ReflectionCache.methods;
                Object method = map.get(-881129227);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(Color.red(0), (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 41)).getMethod("", int.class);
                    map.put(-881129227, method);
                }
                factor = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }

            if (JsonHelper.reverse) {
                int counter = JsonHelper.decodeCounter + 121;
                JsonHelper.decodeCounterSeed = counter % 128;
                char[] newArray;
                // The parity of the counter sets the first output index. For example,
                // decodeCounter 0 gives counter 121, which is odd, so low starts at 0; with an
                // even counter low starts at 1 and newArray[0] stays '\0'.
                if (counter % 2 != 0) {
                    state.high = data.length;
                    newArray = new char[state.high];
                    state.low = 0;
                } else {
                    state.high = data.length;
                    newArray = new char[state.high];
                    state.low = 1;
                }

                while (state.low < state.high) {
                    int step = JsonHelper.decodeCounter + 81;
                    JsonHelper.decodeCounterSeed = step % 128;
                    int stepParity = step % 2;

                    // Output index low reads the input from the end, so the result is reversed:
                    // with high 3, low 0 reads data[2]. Bytes are signed in Java, so the table
                    // index is the byte value in -128..127 plus key.
                    newArray[state.low] = (char) (table[(int) data[(state.high - 1) - state.low] + key] - factor);

                    // advances the cursor
                    try {
                        // Both arguments are the same cursor. The reflected method is what
                        // advances it, since this loop has no low++; the loop ends only if that
                        // call moves low toward high.
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-914506731);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0') + 1,
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16), View.getDefaultSize(0, 0) + 41))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-914506731, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }

                    int next = JsonHelper.decodeCounterSeed + 45;
                    JsonHelper.decodeCounter = next % 128;
                    int nextParity = next % 2;
                }

                anyArray[0] = new String(newArray);
            } else if (JsonHelper.forward) {

                // The forward branch reads the chars of string, so string must be non-null here,
                // and it subtracts key from each char instead of adding it.
                char[] newerArray = new char[(state.high = chars.length)];
                state.low = 0;

                while (state.low < state.high) {
                    newerArray[state.low] = (char) (table[(int) chars[(state.high - 1) - state.low] - key] - factor);

                    // advances the cursor
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-914506731);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Color.red(0), (char) TextUtils.getOffsetBefore("", 0),
                                    40 - TextUtils.lastIndexOf("", '0'))).getMethod("", Object.class, Object.class);
                            map.put(-914506731, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }

                anyArray[0] = new String(newerArray);
            } else {

                // The fallback branch reads keyTable directly and advances with low++ instead of
                // the reflected call.
                state.high = keyTable.length;

                char[] newestArray = new char[state.high];
                state.low = 0;

                while (state.low < state.high) {
                    newestArray[state.low] = (char) (table[(int) keyTable[(state.high - 1) - state.low] - key] - factor);

                    state.low++;
                }

                anyArray[0] = new String(newestArray);
            }
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves decodeString without wrapping, which is why the
            // method declares no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    private static boolean reverse;
    private static boolean forward;
    private static char[] decodeTable;
    private static int decodeKey;

    static {
        // initStatics runs first so the decode fields are set before any call to decodeString. The
        // results of the next two calls are discarded.
        initStatics();
        android.os.Process.getElapsedCpuTime();
        TextUtils.indexOf("", "", 0);
        int counter = JsonHelper.buildCounterSeed + 109;
        JsonHelper.buildCounter = counter % 128;
        int parity = counter % 2;
    }

    /**
     * Returns a new JSONObject each call. deviceInfo and adQualityController must be non-null,
     * since both are dereferenced outside the try block.
     */
    public static JSONObject buildPayload(String placementType, AdQualityController adQualityController, boolean firstLaunch, DeviceInfo deviceInfo) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        JSONObject payload = new JSONObject();
        try {
            if (firstLaunch) {
                int counter = JsonHelper.buildCounter + 115;
                JsonHelper.buildCounterSeed = counter % 128;
                int parity = counter % 2;

                int key = -16777089 - Color.rgb(0, 0, 0);
                Object[] decoded = new Object[1];
                decodeString(null, null, key, "", decoded);
                // The first-launch flag is stored as the boolean true; when firstLaunch is false
                // no entry is added at all.
                payload.put(((String) decoded[0]).intern(), true);
            }

            if (deviceInfo.isReady()) {
                int counter = JsonHelper.buildCounter + 83;
                JsonHelper.buildCounterSeed = counter % 128;
                int parity = counter % 2;

                String name;
                // The parity of buildCounter + 83 picks between two key expressions. For example,
                // buildCounter 0 gives 83, which is odd, so the else branch runs.
                if (parity == 0) {
                    int key = 38 >> ViewConfiguration.getKeyRepeatTimeout() / 111;
                    Object[] decoded = new Object[1];
                    decodeString(null, null, key, "", decoded);
                    name = ((String) decoded[0]).intern();
                } else {
                    int key = 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(null, null, key, "", decoded);
                    name = ((String) decoded[0]).intern();
                }
                payload.put(name, true);
            }

            int key = (ViewConfiguration.getTouchSlop() >> 8) + 127;
            Object[] decoded = new Object[1];
            decodeString(null, null, key, "", decoded);
            // The placement type is always put. Under org.json, putting a null value removes the
            // key instead of storing null.
            payload.put(((String) decoded[0]).intern(), placementType);
        } catch (JSONException throwable) {
            // A JSONException from any put is reported through ErrorReporter with a decoded tag
            // and message. Entries added before the failure remain, and execution continues to the
            // merges.
            int firstKey = 127 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] first = new Object[1];
            decodeString(null, null, firstKey, "", first);
            String tag = ((String) first[0]).intern();

            int secondKey = Gravity.getAbsoluteGravity(0, 0) + 127;
            Object[] second = new Object[1];
            decodeString(null, null, secondKey, "", second);
            ErrorReporter.reportError(tag, ((String) second[0]).intern(), throwable);
        }

        // The controller's report JSON is merged after the local entries have been put.
        JsonUtils.merge(payload, adQualityController.getReportJson());

        // The controller's identity hash, fetched through System.identityHashCode by reflection,
        // is passed with it to dispatch. The result is cast to JSONObject, so any other non-null
        // return type would throw ClassCastException.
        JSONObject onReportReady = (JSONObject) AdQualityController.dispatch(new Object[]{adQualityController}, -1400020414, 1400020414,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, adQualityController)).intValue());
        JsonUtils.merge(payload, onReportReady);
        return payload;
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
