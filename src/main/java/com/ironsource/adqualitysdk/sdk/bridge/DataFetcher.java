/*
 * Posts a JSON body to a URL on a background task and refuses new work once released. fetch wraps
 * NetworkClient.post in a ResultProvider and passes it to execute. If the URL is empty, fetch
 * instead reports a decoded message through ErrorReporter under the isOverLapping tag. execute
 * hands a new FetchTask, the callback and the provider to SdkUtils.schedule. After release() has
 * unregistered the connectivity receiver and set the released flag, execute only logs a decoded
 * message. Package-level static helpers give FetchTask the receiver and the tag. decode builds
 * those messages from the static key fields that initKeys fills in before the first decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public final class DataFetcher {
    /**
     * Key fields read by decode; initKeys sets them at the start of the static initializer, before
     * its first decode call, and decode XORs several of them with a fixed long mask before use.
     */
    private static int offsetKey;
    private static int valueKey;
    private static int seedKey;
    /**
     * Byte table walked by decode; initKeys sets it to an empty array, and shortTable is read
     * instead when decode finds this one null.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    /**
     * Counters advanced modulo 128 by most methods here; in several places their parity picks
     * which branch runs.
     */
    static int stepCount = 1;
    private static int branchCount;
    private static int branchState = 1;
    /**
     * Tag decoded once in the static initializer; fetch and execute pass it to ErrorReporter, and
     * FetchTask reads it through access$2800.
     */
    static String isOverLapping;
    static int onPopupDismissed;
    /**
     * Set by release and checked by execute, so scheduling stops for good once it is true.
     */
    private boolean released = false;
    /**
     * Created in the constructor and unregistered in release; FetchTask reads it through
     * connectivityReceiverOf to decide between fetching now and waiting for a connectivity change.
     */
    ConnectivityReceiver connectivityReceiver;

    /**
     * A non-empty URL starts an asynchronous POST whose result reaches the callback; an empty or
     * null URL, as TextUtils.isEmpty treats both, only reports an error and never calls the
     * callback.
     */
    @TargetApi(3)
    public final void fetch(String url, JSONObject json, ResponseCallback callback) {
        int step = stepCount + 113;
        onPopupDismissed = step % 128;
        int parity = step % 2;
        if ((TextUtils.isEmpty(url) ? 0 : 1) != 0) {
            // The provider does not post here; NetworkClient.post runs only when FetchTask calls
            // provide() on its worker, and again on each retry after a connectivity change.
            execute(callback, new ResultProvider() {
                @Override
                public final Response provide() {
                    return NetworkClient.post(json, url);
                }
            });
            int next = onPopupDismissed + 79;
            stepCount = next % 128;
            if ((next % 2 == 0 ? 91 : 62) == 62) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Empty-URL path: the message is rebuilt by decode from the numeric arguments below, and
        // the result is interned before ErrorReporter.report receives it with the tag.
        String tag = isOverLapping;
        short addend = (short) (41 - Color.alpha(0));
        int seed = 1641532483 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int start = -168557797 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        byte xorMask = (byte) ((ViewConfiguration.getTapTimeout() >> 16) - 50);
        int length = Color.red(0) + 60;
        Object[] out = new Object[1];
        decode(addend, seed, start, xorMask, length, out);
        ErrorReporter.report(tag, ((String) out[0]).intern());
        int last = stepCount + 99;
        onPopupDismissed = last % 128;
        int lastParity = last % 2;
    }

    // Decodes an encoded string into out[0].
    private static void decode(short addend, int seed, int start, byte xorMask, int encodedLength, Object[] out) {
        // The result length comes from a cached reflective call; a value of -1 selects the
        // byte-table route, where the length is read from the table instead. With a positive
        // length, the first character comes from another reflective call. Each later character is
        // the previous one plus a table entry combined with addend and xorMask, reading downward
        // from state.sequence. Exceptions from those calls are unwrapped to their cause before
        // being rethrown.
        try {
            BuilderState state = new BuilderState();
            StringBuilder builder = new StringBuilder();
            int key = valueKey;
            Throwable error;
            decoding: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = encodedLength;
                    // Reflective methods are cached in ReflectionCache.methods under a fixed int
                    // key. Only the first call loads the class and looks up the method; later
                    // calls reuse the cached Method.
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(975333835);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                (char) Drawable.resolveOpacity(0, 0), 41 - View.MeasureSpec.getMode(0));
                        Class[] paramTypes = new Class[2];
                        paramTypes[1] = paramTypes[0] = int.class;
                        method = type.getMethod("", paramTypes);
                        cache.put(975333835, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decoding;
                }
                int useTable;
                // -1 from the reflective call is the signal to take the length from byteTable or
                // shortTable rather than from the call.
                if (length == -1) {
                    useTable = 1;
                } else {
                    int step = branchCount + 79;
                    branchState = step % 128;
                    int parity = step % 2;
                    useTable = 0;
                }
                if (useTable != 0) {
                    // Every byte of byteTable is mapped through a cached one-argument reflective
                    // method into a fresh array; a null table skips this and falls through to
                    // shortTable.
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] converted = new byte[count];
                        int index = 0;
                        while (index < count) {
                            int step = branchState + 9;
                            branchCount = step % 128;
                            if ((step % 2 != 0 ? 8 : 42) != 42) {
                                byte value = bytes[index];
                                byte convertedByte;
                                try {
                                    Object[] args = {(int) value};
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(-881307973);
                                    if (method == null) {
                                        long uptimeMillis = SystemClock.uptimeMillis();
                                        int sign = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                        char marker = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                        float minVolume = AudioTrack.getMinVolume();
                                        method = ((Class) ReflectionCache.loadClass(sign, marker,
                                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 41))
                                                .getMethod("", int.class);
                                        cache.put(-881307973, method);
                                    }
                                    convertedByte = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decoding;
                                }
                                converted[index] = convertedByte;
                                index /= 0;
                                continue;
                            }
                            byte value = bytes[index];
                            byte convertedByte;
                            try {
                                Object[] args = {(int) value};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-881307973);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0),
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            41 - TextUtils.indexOf("", "", 0, 0))).getMethod("", int.class);
                                    cache.put(-881307973, method);
                                }
                                convertedByte = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decoding;
                            }
                            converted[index] = convertedByte;
                            index++;
                        }
                        bytes = converted;
                    }
                    // The length is the table entry at the reflectively computed index plus
                    // valueKey after masking, narrowed to a byte, or to a short when the
                    // shortTable route is taken.
                    if (bytes != null) {
                        byte[] table = byteTable;
                        int offset = offsetKey;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offset;
                            args[0] = start;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(975333835);
                            if (method == null) {
                                Class type = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 1,
                                        (char) Color.argb(0, 0, 0, 0), (byte) KeyEvent.getModifierMetaStateMask() + 42);
                                Class[] paramTypes = new Class[2];
                                paramTypes[1] = paramTypes[0] = int.class;
                                method = type.getMethod("", paramTypes);
                                cache.put(975333835, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decoding;
                        }
                        length = (byte) ((byte) (int) (table[tableIndex] ^ 0x6ed78f9bdace2L)
                                + (int) (valueKey ^ 0x6ed78f9bdace2L));
                    } else {
                        length = (short) ((short) (int) (shortTable[start + (int) (offsetKey ^ 0x6ed78f9bdace2L)] ^ 0x6ed78f9bdace2L)
                                + (int) (valueKey ^ 0x6ed78f9bdace2L));
                    }
                }
                // Only a positive length produces characters; zero or negative leaves the builder
                // empty, so out[0] becomes an empty string.
                if ((length > 0 ? 43 : 19) != 19) {
                    // The read position starts at the far end of the encoded run, because the loop
                    // below moves state.sequence downward.
                    int position = start + length - 2 + (int) (offsetKey ^ 0x6ed78f9bdace2L);
                    int extra;
                    if (useTable != 0) {
                        int step = branchState + 51;
                        branchCount = step % 128;
                        int parity = step % 2;
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    state.sequence = position + extra;
                    int seedValue = seedKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seedValue;
                        args[1] = seed;
                        args[0] = state;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(1568265895);
                        if (method == null) {
                            int gid = android.os.Process.getGidForName("") + 1;
                            char axis = (char) (MotionEvent.axisFromString("") + 1);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class type = (Class) ReflectionCache.loadClass(gid, axis, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 40);
                            Class[] paramTypes = new Class[4];
                            paramTypes[0] = Object.class;
                            paramTypes[2] = paramTypes[1] = int.class;
                            paramTypes[3] = Object.class;
                            method = type.getMethod("", paramTypes);
                            cache.put(1568265895, method);
                        }
                        // The reflective call receives the state, the seed, seedKey and the
                        // builder and returns the builder; state.firstChar, which the call leaves
                        // for it, becomes the first character.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.firstChar);
                    state.secondChar = state.firstChar;
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] converted = new byte[count];
                        for (int index = 0; (index < count ? 0 : 1) != 1; index++) {
                            converted[index] = (byte) (int) (bytes[index] ^ 0x6ed78f9bdace2L);
                        }
                        bytes = converted;
                    }
                    int hasBytes = (bytes != null ? 0 : 1) != 1 ? 1 : 0;
                    state.flags = 1;
                    // state.flags counts the characters already produced and starts at 1 for the
                    // first, so exactly length characters are built; for example, length 3 runs
                    // this loop for flags 1 and 2. Each character is chained from the previous one
                    // through state.secondChar.
                    while (state.flags < length) {
                        if ((hasBytes != 0 ? 1 : 0) != 0) {
                            int step = branchState + 51;
                            branchCount = step % 128;
                            int next;
                            if (step % 2 != 0) {
                                byte[] table = byteTable;
                                int index = state.sequence;
                                state.sequence = index % 1;
                                byte value = (byte) (int) (table[index] - 1949953702079714L);
                                next = state.secondChar * ((byte) (value >> addend) | xorMask);
                            } else {
                                byte value = (byte) (int) (byteTable[state.sequence--] ^ 0x6ed78f9bdace2L);
                                next = state.secondChar + ((byte) (value + addend) ^ xorMask);
                            }
                            state.firstChar = (char) next;
                        } else {
                            short value = (short) (int) (shortTable[state.sequence--] ^ 0x6ed78f9bdace2L);
                            state.firstChar = (char) (state.secondChar + ((short) (value + addend) ^ xorMask));
                            int step = branchCount + 67;
                            branchState = step % 128;
                            int parity = step % 2;
                        }
                        builder.append(state.firstChar);
                        state.secondChar = state.firstChar;
                        state.flags++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Reflective invoke wraps failures in InvocationTargetException, so the underlying
            // cause is thrown when present, otherwise the caught throwable itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables leave a method that declares none; the throw keyword
            // only satisfies the compiler, since rethrow never returns.
            throw rethrow(undeclared);
        }
    }

    static {
        initKeys();
        short addend = (short) (Color.blue(0) + 105);
        int seed = 1641532476 - TextUtils.getTrimmedLength("");
        int start = -168557659 + KeyEvent.keyCodeFromString("");
        byte xorMask = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) - 93);
        int length = -3 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] out = new Object[1];
        decode(addend, seed, start, xorMask, length, out);
        isOverLapping = ((String) out[0]).intern();
        int step = stepCount + 1;
        onPopupDismissed = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Only byteTable is assigned here; shortTable keeps its default unless set elsewhere.
     */
    static void initKeys() {
        offsetKey = -206155769;
        valueKey = -105009933;
        seedKey = 1737857264;
        byteTable = new byte[]{};
    }

    /**
     * dispatch ignores its numeric arguments and the identity hash computed here by reflection, so
     * this returns this instance's connectivityReceiver field.
     */
    public final ConnectivityReceiver getConnectivityReceiver() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (ConnectivityReceiver) dispatch(new Object[]{this}, -60117400, 60117400,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * The receiver is built from the application context, not the given one, so it does not hold
     * the caller's context.
     */
    public DataFetcher(Context context) {
        connectivityReceiver = new ConnectivityReceiver(context.getApplicationContext());
    }

    /**
     * After this, execute logs instead of scheduling, and that includes the retries that
     * FetchTask's connectivity listener starts.
     */
    public final void release() {
        int step = stepCount + 109;
        onPopupDismissed = step % 128;
        int parity = step % 2;
        connectivityReceiver.unregister();
        released = true;
        int next = stepCount + 125;
        onPopupDismissed = next % 128;
        int nextParity = next % 2;
    }

    /**
     * The callback and the provider travel to FetchTask as one array in that order, which
     * doInBackground relies on as params[0] and params[1]; the other arguments to
     * SdkUtils.schedule are passed as given.
     */
    final void execute(ResponseCallback callback, ResultProvider provider) {
        if ((released ? 11 : 58) != 11) {
            SdkUtils.schedule(new Object[]{new FetchTask(this), new Object[]{callback, provider}}, -1741657007, 1741657007,
                    (int) System.currentTimeMillis());
            int step = onPopupDismissed + 25;
            stepCount = step % 128;
            if ((step % 2 == 0 ? 51 : 59) != 59) {
                try {
                    int failure = 26 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        int step = onPopupDismissed + 101;
        stepCount = step % 128;
        int parity = step % 2;
        // Released path: nothing is scheduled and the callback is not called; only a decoded
        // message is logged under the tag.
        String tag = isOverLapping;
        short addend = (short) (-93 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int seed = TextUtils.getTrimmedLength("") + 1641532481;
        int start = -168557721 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        byte xorMask = (byte) (View.resolveSize(0, 0) + 28);
        int length = TextUtils.getOffsetAfter("", 0) + 46;
        Object[] out = new Object[1];
        decode(addend, seed, start, xorMask, length, out);
        ErrorReporter.log(tag, ((String) out[0]).intern());
    }

    /**
     * args[0] must be a DataFetcher; this reads its receiver for dispatch.
     */
    private static Object readConnectivityReceiver(Object[] args) {
        DataFetcher fetcher = (DataFetcher) args[0];
        int step = onPopupDismissed + 5;
        int next = stepCount = step % 128;
        int parity = step % 2;
        ConnectivityReceiver result = fetcher.connectivityReceiver;
        int following = next + 47;
        onPopupDismissed = following % 128;
        if ((following % 2 != 0 ? 1 : 0) != 1) {
            return result;
        }
        try {
            int failure = 1 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static accessor that FetchTask uses to check connectivity and to add or remove its retry
     * listener.
     */
    static ConnectivityReceiver connectivityReceiverOf(DataFetcher fetcher) {
        int count = onPopupDismissed;
        int step = count + 27;
        stepCount = step % 128;
        int parity = step % 2;
        ConnectivityReceiver result = fetcher.connectivityReceiver;
        int next = count + 59;
        stepCount = next % 128;
        int nextParity = next % 2;
        return result;
    }

    /**
     * Returns the shared tag for FetchTask's response logging.
     */
    static String access$2800() {
        int step = stepCount + 35;
        int next = step % 128;
        onPopupDismissed = next;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            String tag = isOverLapping;
            next += 33;
            stepCount = next % 128;
            int parity = next % 2;
            return tag;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Re-enters execute for FetchTask's connectivity listener, so a retry obeys the released check
     * like a first attempt.
     */
    static void executeOn(DataFetcher fetcher, ResponseCallback callback, ResultProvider provider) {
        int step = onPopupDismissed + 89;
        stepCount = step % 128;
        int parity = step % 2;
        fetcher.execute(callback, provider);
        int next = stepCount + 101;
        onPopupDismissed = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Only args is used; key, offset and hash have no effect on the result.
     */
    public static Object dispatch(Object[] args, int key, int offset, int hash) {
        return readConnectivityReceiver(args);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Supplies one Response per call on the FetchTask worker; a null return is treated as an error
     * and handled by FetchErrorTask.
     */
    interface ResultProvider {
        Response provide();
    }
}
