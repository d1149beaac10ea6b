/*
 * Supplies the settings the SDK bridge uses for the DTBAdRequest ad source: a name, the SDK class,
 * a credential pair, a version string and a script bridge. Each text value is built at call time
 * by decodeString. It passes each pair of chars through 16 rounds of mixing, where each half-step
 * is a helper method loaded by reflection and cached in ReflectionCache.methods, and a second
 * cached helper moves the shared cursor on. getVersion goes through resolveString, which picks the
 * decoded length from a counter and a platform timeout. The public methods also move the static
 * counters seedIndex and pollIndex, so their branch choices depend on which methods ran earlier.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.amazon.device.ads.DTBAdRequest;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stateless apart from the static counters and key chars below, so every instance returns the same
 * values for the same counter state.
 */
public final class AmazonSourceConfig implements AdSourceConfig {
    /**
     * Written by decodeString from seed on every call and every round, but never read in the code
     * here.
     */
    private static int lastIndex = 0;
    /**
     * keyD and keyB are passed as the fourth helper argument for the high and low half-steps; keyC
     * and keyA are XORed with a constant and added into the mixed value.
     */
    private static char keyD = '\u6618';
    /**
     * Read but never reassigned here, so it stays 1: decodeString's step is 96, which is even, and
     * the decoding branch runs.
     */
    private static int seed = 1;
    private static char keyC = '\u43ce';
    private static char keyA = '\u3e52';
    private static char keyB = '\u3c36';
    /**
     * pollIndex and seedIndex are counters kept in the range 0 to 127 by the modulo 128 steps;
     * their parity picks the branches in resolveString, getName, getSdkClass and getScriptBridge.
     */
    private static int pollIndex = 0;
    private static int seedIndex = 1;

    // Decodes an obfuscated string of the given length into out[0].
    private static void decodeString(String str, int single, Object[] out) {
        // Any failure, including exceptions unwrapped from reflective calls, reaches the outer
        // catch and is rethrown unchecked.
        try {
            int step = seed + 95;
            lastIndex = step % 128;
            if ((step % 2 != 0 ? 0 : 1) == 1) {
                // Two chars are read per pass, at the cursor and the cursor plus one, so the
                // encoded text must have an even length.
                char[] encoded = str != null ? str.toCharArray() : null;
                IndexHolder cursor = new IndexHolder();
                // The output buffer matches the input length; only the first single chars become
                // the result.
                char[] decoded = new char[encoded.length];
                cursor.index = 0;
                char[] pair = new char[2];
                pairs:
                while (true) {
                    int position = cursor.index;
                    // The outer loop ends once the cursor reaches the input length; the cursor is
                    // moved only by the helper invoked after each pair is stored.
                    if ((position < encoded.length ? 45 : 21) == 21) {
                        break;
                    }
                    pair[0] = encoded[position];
                    position++;
                    pair[1] = encoded[position];
                    // The running sum starts at 58224 and drops by 40503 each round, so after the
                    // first round it is 17721.
                    int sum = 58224;
                    int round = 0;
                    Throwable failure;
                    while (true) {
                        if (round < 16) {
                            int roundStep = seed + 5;
                            lastIndex = roundStep % 128;
                            int roundParity = roundStep % 2;
                            char high = pair[1];
                            // Addition binds tighter than XOR, so this is (low + sum) XOR ((low <<
                            // 4) + key); the char cast keeps only the low 16 bits of the XORed
                            // key.
                            int mixedHigh = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (keyC ^ 0x27a9b000c0cd3254L);
                            int shiftedHigh = pair[0] >>> 5;
                            char highKey = keyD;
                            char highValue;
                            Map cache;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = (int) highKey;
                                callArgs[2] = shiftedHigh;
                                callArgs[1] = mixedHigh;
                                callArgs[0] = (int) high;
                                cache = ReflectionCache.methods;
                                // The helper is looked up once under this key and reused for both
                                // halves of every round; the platform calls only feed the class
                                // loader arguments on that first lookup.
                                Object method = cache.get(-810904765);
                                if (method == null) {
                                    int capsMode = TextUtils.getCapsMode("", 0, 0);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    Class mixerClass = (Class) ReflectionCache.loadClass(capsMode,
                                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                            41 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                    Class[] paramTypes = new Class[4];
                                    Class<Integer> intType = int.class;
                                    paramTypes[0] = intType;
                                    paramTypes[1] = intType;
                                    paramTypes[2] = intType;
                                    paramTypes[3] = intType;
                                    method = mixerClass.getMethod("", paramTypes);
                                    cache.put(-810904765, method);
                                }
                                // The helper's Character result replaces the high half before the
                                // low half is mixed.
                                highValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                // Leaving the round loop with a recorded failure skips storing the
                                // pair and goes to the unwrap and rethrow below.
                                failure = error;
                                break;
                            }
                            pair[1] = highValue;
                            char low = pair[0];
                            // The low half is mixed from the high half just updated, so the two
                            // half-steps must keep this order.
                            int mixedLow = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (keyA ^ 0x27a9b000c0cd3254L);
                            int shiftedLow = pair[1] >>> 5;
                            char lowKey = keyB;
                            char lowValue;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = (int) lowKey;
                                callArgs[2] = shiftedLow;
                                callArgs[1] = mixedLow;
                                callArgs[0] = (int) low;
                                // Reuses the map read in the high half-step; that block either
                                // sets it or leaves the loop first.
                                Object method = cache.get(-810904765);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class mixerClass = (Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1
                                            : complexToFraction == 0.0F ? 0 : -1,
                                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                            41 - Color.alpha(0));
                                    Class[] paramTypes = new Class[4];
                                    Class<Integer> intType = int.class;
                                    paramTypes[0] = intType;
                                    paramTypes[1] = intType;
                                    paramTypes[2] = intType;
                                    paramTypes[3] = intType;
                                    method = mixerClass.getMethod("", paramTypes);
                                    cache.put(-810904765, method);
                                }
                                lowValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable error) {
                                failure = error;
                                break;
                            }
                            pair[0] = lowValue;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After the 16 rounds the finished pair goes to the cursor position and
                        // the next slot.
                        int current = cursor.index;
                        decoded[current] = pair[0];
                        decoded[current + 1] = pair[1];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = cursor;
                            callArgs[0] = cursor;
                            Map cache = ReflectionCache.methods;
                            // A second cached helper receives the cursor in both argument slots;
                            // after it returns, the outer loop reads the next pair at the cursor.
                            Object method = cache.get(290860264);
                            if (method == null) {
                                int deadChar = KeyEvent.getDeadChar(0, 0);
                                char flingChar = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(deadChar, flingChar,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 40))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(290860264, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                            continue pairs;
                        } catch (Throwable error) {
                            failure = error;
                        }
                        break;
                    }
                    // Reflective calls wrap the helper's own exception, so the cause is thrown
                    // when present, otherwise the failure itself.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
                // Truncates to the requested length, which must not exceed the input length.
                out[0] = new String(decoded, 0, single);
                return;
            }
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only args[0] is used, and it must be an AmazonSourceConfig; the three int parameters are
     * ignored.
     */
    public static Object resolveString(Object[] args, int obfuscatedFieldOffset, int obfuscatedMethodOffset, int metadataDeclaredMethods) {
        AmazonSourceConfig provider = (AmazonSourceConfig) args[0];
        int step = seedIndex + 51;
        pollIndex = step % 128;
        Object result;
        // With seedIndex at its starting value 1 the step is 52, which is even, so the second
        // branch runs; a positive timeout then gives length 9.
        if ((step % 2 != 0 ? 75 : 95) != 95) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = 127 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            Object[] out = new Object[1];
            decodeString("", length, out);
            result = out[0];
        } else {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 8;
            Object[] out = new Object[1];
            decodeString("", length, out);
            result = out[0];
        }
        // Interning makes repeated calls return the same String instance for equal text.
        return ((String) result).intern();
    }

    @Override
    public final String getName() {
        int step = seedIndex + 55;
        pollIndex = step % 128;
        int parity = step % 2;
        // The decoded length is a platform call result offset by 35.
        int length = TextUtils.lastIndexOf("", '0') + 35;
        Object[] out = new Object[1];
        decodeString("", length, out);
        String name = ((String) out[0]).intern();
        // Moves seedIndex on from pollIndex; an odd step returns the decoded name.
        int nextStep = pollIndex + 91;
        seedIndex = nextStep % 128;
        if ((nextStep % 2 == 0 ? 79 : 21) != 79) {
            return name;
        }
        throw null;
    }

    @Override
    public final Class getSdkClass() {
        // An odd step returns DTBAdRequest.class, the class of the ad SDK this source covers.
        int step = pollIndex + 101;
        seedIndex = step % 128;
        if ((step % 2 == 0 ? 29 : 93) == 93) {
            return DTBAdRequest.class;
        }
        Class<DTBAdRequest> cls = DTBAdRequest.class;
        throw null;
    }

    @Override
    public final ConfigRequest.PairRequest getCredentials() {
        // The name and value are decoded one after another into separate holders, then paired in a
        // new ConfigRequest.PairRequest.
        int nameLength = 68 - AndroidCharacter.getMirror('0');
        Object[] nameOut = new Object[1];
        decodeString("", nameLength, nameOut);
        String name = ((String) nameOut[0]).intern();
        int valueLength = 3 - TextUtils.indexOf("", "");
        Object[] valueOut = new Object[1];
        decodeString("", valueLength, valueOut);
        String value = ((String) valueOut[0]).intern();
        ConfigRequest.PairRequest credentials = new ConfigRequest.PairRequest(name, value);
        // Only moves seedIndex on; the parity is not used and the pair is returned either way.
        int step = pollIndex + 75;
        seedIndex = step % 128;
        int parity = step % 2;
        return credentials;
    }

    @Override
    public final String getVersion() {
        try {
            // Passes this as the single argument; the identity hash is fetched through reflection
            // but resolveString ignores it, and reflection failures are rethrown unchecked.
            return (String) resolveString(new Object[]{this}, 504816482, -504816482,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final ScriptBridge getScriptBridge() {
        // Decodes the bridge name, using a platform call result plus 10 as its length, and wraps
        // it in a new NamedScriptBridge on each call.
        int length = ImageFormat.getBitsPerPixel(0) + 10;
        Object[] out = new Object[1];
        decodeString("", length, out);
        String name = ((String) out[0]).intern();
        NamedScriptBridge bridge = new NamedScriptBridge(name);
        int step = seedIndex + 5;
        pollIndex = step % 128;
        if ((step % 2 != 0 ? 72 : 35) != 35) {
            int unused = 4 / 0;
            return bridge;
        }
        return bridge;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
