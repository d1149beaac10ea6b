/*
 * Checks storage for a first-launch marker and then reports a launch event. perform decodes a
 * storage key with decodeToString and asks SecureStorage for its value asynchronously, handing
 * itself to a FirstLaunchCallback. That callback treats an empty stored string as a first launch
 * and writes the marker in that case. In every case it sends an event built from this task's
 * fields and flushes the reporter when flushAfter is set. The fields are final and set once in the
 * constructor, so the callback reads the same settings no matter when storage answers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

final class FirstLaunchTask extends Task {
    /**
     * When true, the callback puts value, or a decoded default if value is null, into the event
     * payload; when false, it puts null.
     */
    final boolean includeValue;
    /**
     * Supplies the storage, reporter, controller, context and device info that both this task and
     * its callback use.
     */
    final SdkCore core;
    /**
     * When true, the callback flushes the reporter right after sending the event, not leaving it
     * to a later flush.
     */
    final boolean flushAfter;
    final String value;

    /**
     * Passed unchanged into the per-character mixing step, so every decoded character depends on
     * it.
     */
    private static long longKey = 2291001305511166771L;
    /**
     * Source characters for decodeToString; a call reads the slice from offset to offset + length
     * - 1.
     */
    private static char[] charTable = {};
    private static int counterE;
    private static int counterG;
    private static int counterF;
    private static int counterD;

    static {
        counterG = 1;
        counterE = 1;
    }

    /**
     * Only stores the arguments; no storage or reporting happens until perform runs.
     */
    FirstLaunchTask(SdkCore core, boolean includeValue, String str, boolean flushAfter) {
        this.core = core;
        this.includeValue = includeValue;
        this.value = str;
        this.flushAfter = flushAfter;
    }

    /**
     * Decodes length characters of charTable starting at offset and puts the resulting String in
     * outResult[0]. The first pass turns each table char into a long through a cached reflective
     * method, then mixes it with its index, longKey and key through a second reflective method.
     * The second pass narrows each long to a char. offset + length must not exceed
     * charTable.length, or the read throws ArrayIndexOutOfBoundsException. When length is 0, both
     * passes are skipped and the result is an empty String.
     */
    private static void decodeToString(char key, int length, int offset, Object[] outResult) {
        try {
            // The index lives in a holder object rather than a local int so that the reflective
            // calls can read and move it.
            IndexHolder decodeIndex = new IndexHolder();
            long[] longArr = new long[length];
            decodeIndex.index = 0;
            while (true) {
                int position = decodeIndex.index;
                Throwable error;
                decode: {
                    // This is the first pass; once position reaches length, control falls through
                    // to the second pass below.
                    if (position < length) {
                        char tableChar = charTable[offset + position];
                        Map cache;
                        long decoded;
                        try {
                            Object[] args = {(int) tableChar};
                            cache = ReflectionCache.methods;
                            // ReflectionCache.methods maps an int key to a Method, so each lookup
                            // and loadClass runs once per key and later calls reuse the cached
                            // Method.
                            Object method = cache.get(-881456928);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", ""),
                                        (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                        41 - (ViewConfiguration.getLongPressTimeout() >> 16))).getMethod("", int.class);
                                cache.put(-881456928, method);
                            }
                            // Method.invoke returns a boxed value, so the result is unboxed to
                            // long here.
                            decoded = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        long index = decodeIndex.index;
                        long keyValue = longKey;
                        long mixed;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) key;
                            args[2] = keyValue;
                            args[1] = index;
                            args[0] = decoded;
                            Object method = cache.get(1751674375);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""),
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        40 - TextUtils.indexOf("", '0', 0, 0));
                                Class[] parameterTypes = new Class[4];
                                Class<Long> longType = long.class;
                                parameterTypes[0] = longType;
                                parameterTypes[1] = longType;
                                parameterTypes[2] = longType;
                                parameterTypes[3] = int.class;
                                method = owner.getMethod("", parameterTypes);
                                cache.put(1751674375, method);
                            }
                            mixed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        // Each mixed value is kept as a long until the second pass narrows it.
                        longArr[position] = mixed;
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeIndex;
                            args[0] = decodeIndex;
                            Object method = cache.get(-1520726776);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(-1 - android.os.Process.getGidForName(""),
                                        (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                        (ViewConfiguration.getTapTimeout() >> 16) + 41))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1520726776, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        int i3 = counterF + 79;
                        counterG = i3 % 128;
                        int i4 = i3 % 2;
                        continue;
                    }
                    // This is the second pass; it restarts the shared index at 0 and walks the
                    // mixed values again.
                    char[] cArr = new char[length];
                    decodeIndex.index = 0;
                    while (true) {
                        int current = decodeIndex.index;
                        if (current >= length) {
                            // The String is built only after every position is filled, so
                            // outResult[0] is never set to a partial result.
                            outResult[0] = new String(cArr);
                            return;
                        }
                        int i4 = counterG + 33;
                        counterF = i4 % 128;
                        if (i4 % 2 != 0) {
                            cArr[current] = (char) (int) longArr[current];
                            try {
                                Object[] args = new Object[2];
                                args[1] = decodeIndex;
                                args[0] = decodeIndex;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-1520726776);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            41 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-1520726776, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            try {
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // The (char)(int) cast keeps only the low 16 bits of the mixed value; for
                        // example 0x10041L becomes 'A' (0x0041).
                        cArr[current] = (char) (int) longArr[current];
                        try {
                            Object[] args = new Object[2];
                            args[1] = decodeIndex;
                            args[0] = decodeIndex;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-1520726776);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                        (char) TextUtils.getOffsetBefore("", 0),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1520726776, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                }
                // Reflection failures surface their underlying cause
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave through rethrowUnchecked without being wrapped, even though
            // this method declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void perform() {
        SecureStorage storage = SdkCore.getStorage(this.core);
        // Any double-tap timeout below 65536 shifts to 0 here, so key is normally 0.
        char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so its sign term is 0 and length comes out as 14.
        int length = 14 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        // '0' has no mirror character, so getMirror returns '0' (48) and offset is 0.
        int offset = 48 - AndroidCharacter.getMirror('0');
        Object[] objArr = new Object[1];
        decodeToString(key, length, offset, objArr);
        // The lookup is asynchronous, so perform returns before the callback runs, and the event
        // is sent later from the callback.
        storage.getStringAsync(((String) objArr[0]).intern(), new FirstLaunchCallback(this));
        int i4 = counterE + 5;
        counterD = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * The cast to the inferred type T lets a checked Throwable leave without a throws clause. The
     * RuntimeException return type lets callers write throw so the compiler sees the path end, but
     * the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
