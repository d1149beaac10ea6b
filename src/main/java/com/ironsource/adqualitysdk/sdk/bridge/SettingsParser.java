/*
 * Reads two boolean settings and one string setting from a JSONObject, looking each one up under a
 * key that decodeString rebuilds at run time from the static charTable. decodeString maps table
 * characters through methods it loads by reflection and caches in ReflectionCache.methods. It then
 * takes a slice, may convert it position by position according to the key bytes, and may rotate
 * it, reverse it and shift every character down. The static counters tick, turn, pass and cycle
 * are written on class load and by the getters, and each write is taken modulo 128. The instance
 * fields are set once in the constructor and only read afterwards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public final class SettingsParser {
    /**
     * Holds the source characters for every key that decodeString builds; the static block fills
     * it through initCharTable before any instance can be made.
     */
    private static char[] charTable;
    /**
     * Shared by all instances and updated without synchronization; every write stores a value
     * modulo 128, so it stays within 0..127.
     */
    private static int tick;
    private static int turn;
    private static int pass;
    private static int cycle;

    private boolean primaryFlag;
    private boolean secondaryFlag;
    private String token;

    static {
        // tick still holds its default 0 here, so next is 37 and cycle becomes 37; because 37 is
        // odd, the body of the following if is skipped.
        cycle = 1;
        pass = 1;
        initCharTable();
        int next = tick + 37;
        cycle = next % 128;
        if (next % 2 == 0) {
            try {
                int trap = 10 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The keys are decoded in a fixed order: the primary flag, then the secondary flag (decoded
     * with the reversal step on), then the token.
     */
    public SettingsParser(JSONObject in) {
        Object[] obj = new Object[1];
        decodeString("", false, new int[]{}, obj);
        // optBoolean yields false when the key is absent or not a boolean, so a missing setting
        // leaves the flag off instead of throwing.
        primaryFlag = in.optBoolean(((String) obj[0]).intern());
        Object[] obj2 = new Object[1];
        decodeString("", true, new int[]{}, obj2);
        secondaryFlag = in.optBoolean(((String) obj2[0]).intern());
        Object[] obj3 = new Object[1];
        decodeString("", false, new int[]{}, obj3);
        // optString yields an empty string for an absent key, so sanitize always receives a
        // non-null value.
        token = StringUtil.sanitize(in.optString(((String) obj3[0]).intern()));
    }

    // Decodes a string from the character table into params[0]; offsets holds start, length, shift and rotation.
    private static void decodeString(String key, boolean obfuscate, int[] offsets, Object[] params) {
        try {
            // Each byte of the key later chooses the converter for the character at the same
            // position: a byte equal to 1 picks one converter and any other value picks the other.
            // A null key skips that whole step.
            byte[] encoded = key != null ? key.getBytes("") : null;
            IndexHolder indexHolder = new IndexHolder();
            int start = offsets[0];
            int length = offsets[1];
            int offset2 = offsets[2];
            int step = offsets[3];
            char[] table = charTable;
            Throwable failure;
            decode:
            {
                // The first pass maps the whole table, not just the slice, through a one-argument
                // method. That Method is looked up once and stored in the shared cache under a
                // fixed integer, so later calls reuse it.
                if (table != null) {
                    int tableLength = table.length;
                    char[] newTable = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char current = table[i];
                        char converted;
                        try {
                            Object[] objArr = {(int) current};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-881337764);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        41 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("", int.class);
                                cache.put(-881337764, method);
                            }
                            converted = (Character) ((Method) method).invoke(null, objArr);
                        } catch (Throwable th) {
                            failure = th;
                            break decode;
                        }
                        newTable[i] = converted;
                    }
                    table = newTable;
                }
                // Copies length characters starting at start from the mapped table; if start plus
                // length exceeds the table size, arraycopy throws.
                char[] curCharTable = new char[length];
                System.arraycopy(table, start, curCharTable, 0, length);
                if (encoded != null) {
                    char[] shadowTable = new char[length];
                    indexHolder.index = 0;
                    // check carries the character produced for the previous position into the next
                    // conversion, so each output depends on the ones before it; the first position
                    // sees '\0'.
                    char check = '\0';
                    while (true) {
                        int i3 = indexHolder.index;
                        if (i3 >= length) {
                            curCharTable = shadowTable;
                            break;
                        }
                        if (encoded[i3] == 1) {
                            char current = curCharTable[i3];
                            char converted;
                            try {
                                Object[] objArr = {(int) current, (int) check};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(1862837516);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                            TextUtils.getTrimmedLength("") + 41);
                                    method = type.getMethod("", int.class, int.class);
                                    cache.put(1862837516, method);
                                }
                                converted = (Character) ((Method) method).invoke(null, objArr);
                            } catch (Throwable th) {
                                failure = th;
                                break decode;
                            }
                            shadowTable[i3] = converted;
                        } else {
                            char current = curCharTable[i3];
                            char converted;
                            try {
                                Object[] objArr2 = {(int) current, (int) check};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(230381263);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41);
                                    method = type.getMethod("", int.class, int.class);
                                    cache.put(230381263, method);
                                }
                                converted = (Character) ((Method) method).invoke(null, objArr2);
                            } catch (Throwable th) {
                                failure = th;
                                break decode;
                            }
                            shadowTable[i3] = converted;
                        }
                        // Reads from shadowTable rather than curCharTable, so the chain passes on
                        // converted values and not the originals.
                        check = shadowTable[indexHolder.index];
                        // Advances the holder's index
                        try {
                            // The while loop ends only when indexHolder.index reaches length, and
                            // inside the loop nothing but this call changes that index.
                            Object[] objArr3 = {indexHolder, indexHolder};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-249786610);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0),
                                        (char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                        41 - View.MeasureSpec.getMode(0))).getMethod("", Object.class, Object.class);
                                cache.put(-249786610, method);
                            }
                            ((Method) method).invoke(null, objArr3);
                        } catch (Throwable th) {
                            failure = th;
                            break decode;
                        }
                    }
                }
                // Rotates left by step. With length 5 and step 2, split is 3: the first two
                // characters move to positions 3 and 4 and the other three move to 0..2, so
                // "abcde" becomes "cdeab".
                if (step > 0) {
                    int next = turn + 5;
                    pass = next % 128;
                    char[] shadowTable2 = new char[length];
                    System.arraycopy(curCharTable, 0, shadowTable2, 0, length);
                    int split = length - step;
                    System.arraycopy(shadowTable2, 0, curCharTable, split, step);
                    System.arraycopy(shadowTable2, step, curCharTable, 0, split);
                }
                // Reverses the whole buffer, so "cdeab" would become "baedc".
                if (obfuscate) {
                    char[] tempBuf = new char[length];
                    for (indexHolder.index = 0; indexHolder.index < length; indexHolder.index++) {
                        tempBuf[indexHolder.index] = curCharTable[length - indexHolder.index - 1];
                    }
                    curCharTable = tempBuf;
                }
                // Subtracts offsets[2] from every character; with an offset of 3, for example, 'd'
                // becomes 'a'.
                if (offset2 > 0) {
                    int next = turn + 35;
                    pass = next % 128;
                    for (indexHolder.index = 0; indexHolder.index < length; indexHolder.index++) {
                        curCharTable[indexHolder.index] -= offsets[2];
                    }
                }
                params[0] = new String(curCharTable);
                return;
            }
            // Method.invoke wraps an exception thrown by the target in an
            // InvocationTargetException, so the cause is unwrapped to surface the underlying
            // error. A failure without a cause is rethrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            // Sends every error, checked ones included, through rethrow, so the method needs no
            // throws clause.
            throw rethrow(th);
        }
    }

    /**
     * Runs from the static block before any decoding; decodeString reads this array for every key
     * it builds.
     */
    static void initCharTable() {
        charTable = new char[]{};
    }

    /**
     * Returns the token set at construction; the counter updates do not change the result. For
     * example, with cycle at 1, tick becomes 70 and cycle becomes (70 + 81) % 128 = 23.
     */
    public final String getToken() {
        int next = cycle + 69;
        int current = tick = next % 128;
        String value = this.token;
        int after = current + 81;
        cycle = after % 128;
        return value;
    }

    /**
     * Returns primaryFlag only when cycle + 83 is even, which means cycle is odd. It also stores
     * that sum modulo 128 in tick.
     */
    public final boolean isPrimaryFlag() {
        int next = cycle + 83;
        tick = next % 128;
        if (next % 2 == 0) {
            return primaryFlag;
        }
        throw null;
    }

    /**
     * Stores tick + 73 modulo 128 in cycle, then overwrites cycle with tick + 19 modulo 128. The
     * flag is returned only on the path where both sums are odd, and both are odd exactly when
     * tick is even.
     */
    public final boolean isSecondaryFlag() {
        int current = tick;
        int next = current + 73;
        cycle = next % 128;
        boolean flag = this.secondaryFlag;
        if (next % 2 == 0) {
            try {
                int trap = 81 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        current += 19;
        cycle = current % 128;
        if (current % 2 != 0) {
            return flag;
        }
        throw null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        // The unchecked cast to T lets any Throwable leave without a throws clause at the call
        // site. The RuntimeException return type lets callers write throw rethrow(th), so the
        // compiler sees that path end even though the method never returns.
        throw (T) thr;
    }
}
