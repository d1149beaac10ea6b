/*
 * Builds tagged log and error reports whose tag prefix is decoded at runtime from fixed strings.
 * logError goes through buildAndLog to ErrorLogger.reportErrorEvent, and logMessage goes to
 * ErrorReporter.report; each first calls decode, interns the result and puts it in front of the
 * caller's tag. decode walks the payload one character at a time. Each step calls static methods
 * that are looked up by reflection and cached in ReflectionCache.methods, and mixes in the static
 * keys. Those keys are set once by initKeys when the class loads, so they are in place before any
 * decode call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class LogHelper {

    private static int counterA = 1;
    private static int counterB;
    private static int counterC = 1;
    private static int counterD;
    /**
     * These three keys are read by every decode step, each XORed with the same long constant, so
     * changing one changes every decoded prefix.
     */
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;

    static {
        // Runs first in the class initializer, so decode never sees the keys at their default of
        // zero.
        initKeys();
        Color.red(0);
        SystemClock.elapsedRealtime();
        int i = (counterA + 33) % 128;
        counterD = i;
    }

    // Decodes the payload with the key and table; the mixing steps are resolved by reflection.
    private static void decode(char keyMask, String table, String payload, int shift, String key, Object[] out) {
        // Every failure in this method, including reflection errors, reaches the outer catch and
        // is rethrown unchecked and unwrapped through rethrow.
        try {
            int i1 = counterC + 33;
            counterB = i1 % 128;
            if (i1 % 2 == 0) {
                // A null argument gives a null array, and the length reads below then throw
                // NullPointerException, which propagates through the outer catch.
                char[] keyChars = key != null ? key.toCharArray() : null;
                char[] payloadChars = payload != null ? payload.toCharArray() : null;
                char[] tableChars = table != null ? table.toCharArray() : null;
                DecodeState decodeState = new DecodeState();
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int tableLength = tableChars.length;
                char[] tableCopy = new char[tableLength];
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
                // Only key index 0 is masked and only table index 2 is shifted, so the table needs
                // at least three characters; the callers' four-character tables meet this.
                keyCopy[0] ^= keyMask;
                tableCopy[2] += (char) shift;
                int length = payloadChars.length;
                char[] result = new char[length];
                decodeState.intValue = 0;

                // decodeState.intValue is both the output index and the state passed to the
                // reflected methods; it only advances at the end of each iteration.
                while (decodeState.intValue < length) {
                    int tableIndex;
                    int slot;
                    char nextChar;
                    try {
                        // Each reflected Method is resolved on first use and cached under a fixed
                        // integer key, so later characters and later calls skip the lookup.
                        Map map = ReflectionCache.methods;
                        Object indexMethod = map.get(-2099713118);
                        if (indexMethod == null) {
                            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                            char pidChar = (char) (android.os.Process.myPid() >> 22);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            indexMethod = ((Class) ReflectionCache.loadClass(packedPositionType, pidChar,
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 41))
                                    .getMethod("q", Object.class);
                            map.put(-2099713118, indexMethod);
                        }
                        tableIndex = (Integer) ((Method) indexMethod).invoke(null, new Object[]{decodeState});

                        Object slotMethod = map.get(-1888362205);
                        if (slotMethod == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            slotMethod = ((Class) ReflectionCache.loadClass(
                                    complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                    (char) Color.green(0), 41 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                    .getMethod("r", Object.class);
                            map.put(-1888362205, slotMethod);
                        }
                        slot = (Integer) ((Method) slotMethod).invoke(null, new Object[]{decodeState});

                        // intValue % 4 cycles through the first four key characters, so the key
                        // must have at least four; for example, position 5 reads keyCopy[1].
                        int mixedKey = keyCopy[decodeState.intValue % 4] * 32718;
                        char tableChar = tableCopy[tableIndex];
                        Object mixMethod = map.get(1613970820);
                        if (mixMethod == null) {
                            int touchSlop = ViewConfiguration.getWindowTouchSlop() >> 8;
                            char metaChar = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class targetClass = (Class) ReflectionCache.loadClass(touchSlop, metaChar,
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 41);
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            mixMethod = targetClass.getMethod("s", parameterTypes);
                            map.put(1613970820, mixMethod);
                        }
                        ((Method) mixMethod).invoke(null, new Object[]{decodeState, mixedKey, (int) tableChar});

                        int slotKey = keyCopy[slot] * 32718;
                        char slotTableChar = tableCopy[tableIndex];
                        Object charMethod = map.get(2005388625);
                        if (charMethod == null) {
                            int argb = Color.argb(0, 0, 0, 0);
                            char mirrorChar = (char) (48 - AndroidCharacter.getMirror('0'));
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class targetClass = (Class) ReflectionCache.loadClass(argb, mirrorChar,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 40);
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            charMethod = targetClass.getMethod("p", parameterTypes);
                            map.put(2005388625, charMethod);
                        }
                        nextChar = (Character) ((Method) charMethod).invoke(null, new Object[]{slotKey, (int) slotTableChar});
                    } catch (Throwable e) {
                        // Reflective calls wrap the invoked method's exception, so its cause is
                        // rethrown in preference to the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The slot entries of the table and key are overwritten after every character,
                    // so each output character depends on all earlier steps and the order of steps
                    // matters.
                    tableCopy[slot] = nextChar;
                    keyCopy[slot] = decodeState.charValue;
                    int index = decodeState.intValue;
                    // The payload character is XORed with the freshly updated key slot and the
                    // three static keys, and the result is narrowed to a char.
                    result[index] = (char) (int) (payloadChars[index] ^ keyCopy[slot] ^ (keyLong ^ 0xed67e16f54af2f8L)
                            ^ (int) (keyInt ^ 0xed67e16f54af2f8L) ^ (char) (int) (keyChar ^ 0xed67e16f54af2f8L));
                    decodeState.intValue = index + 1;
                }

                String decoded = new String(result);
                int i2 = counterC + 69;
                counterB = i2 % 128;
                if (i2 % 2 == 0) {
                    out[0] = decoded;
                    return;
                }
                throw null;
            }
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initKeys() {
        keyInt = -179637512;
        keyLong = 1679689321634027469L;
        keyChar = '\uf2f8';
    }

    /**
     * Both the reason prefix and the report identifier are derived here, so logError callers only
     * pass raw text.
     */
    private static void buildAndLog(String reason, String message, Throwable exception) {
        StringBuilder builder = new StringBuilder();
        char mask = (char) (View.resolveSize(0, 0) + 23542);
        int blue = Color.blue(0);
        Object[] parts = new Object[1];
        decode(mask, "\ua535\u1049\u0a9f\u1999", "\u49fd\u0ced\ue1d1\ua562", blue, "\ue6a9\u816f\uf62d\u615b", parts);
        // Interning makes repeated calls share one String instance for the prefix.
        String buildPrefix = ((String) parts[0]).intern();

        builder.append(buildPrefix);
        builder.append(reason);
        reason = builder.toString();

        // The third argument is message.hashCode() in hexadecimal; for example, a hash of 255
        // gives "ff", and a null message throws NullPointerException at this point.
        ErrorLogger.reportErrorEvent(
                reason,
                message,
                Integer.toHexString(message.hashCode()),
                exception,
                null,
                false
        );

        int i = counterD + 89;
        counterA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public static void logError(String reason, String message, Throwable error) {
        int i = counterA + 31;
        counterD = i % 128;
        buildAndLog(reason, message, error);
        int i2 = counterA + 5;
        counterD = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Follows the same prefixing steps as buildAndLog but with its own payload and key, and passes
     * no exception or hash.
     */
    public static void logMessage(String tag, String msg) {
        StringBuilder sb = new StringBuilder();
        char mask = (char) (16725 - MotionEvent.axisFromString(""));
        int green = Color.green(0);
        Object[] out = new Object[1];
        decode(mask, "\ua535\u1049\u0a9f\u1999", "\u3c83\uaa74\u3665\u7260", green, "\ueb0d\u32c9\u56aa\uc241", out);
        String prefix = ((String) out[0]).intern();
        sb.append(prefix);
        sb.append(tag);
        tag = sb.toString();
        ErrorReporter.report(tag, msg);
        int i = counterD + 87;
        counterA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type lets callers write "throw rethrow(x)", although the method
     * never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
