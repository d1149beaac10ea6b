/*
 * Key-value store wrapper over StorageBackend that adds a shared background worker and per-key
 * write timestamps. Synchronous methods call the backend directly, while the async ones post
 * PutTask, GetTask, WriteTask or CheckTask to one worker Handler, and results come back through
 * TaskExecutor into StringCallback or BooleanCallback. Timed writes store the value and also store
 * Clock.now() as a decimal string under keyFor(key), which isExpired later parses to judge age.
 * putWithTime, putWithTimeAsync and isExpiredAsync route through dispatch, whose selector
 * arithmetic picks the branch. Worker tasks run one at a time in posting order, so a timed write
 * posted before an age check is visible to that check.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SecureStorage {
    /**
     * Masking constants XORed into every decoded character in decrypt, each first combined with
     * the same 64-bit mask.
     */
    private static long keyLong = 1069180598616781560L;
    private static char keyChar = (char) 14402;
    private static int keyInt = -179637512;
    // Branch counters; every update keeps sequenceC and sequenceA even and sequenceD and sequenceB odd.
    static int sequenceD = 1;
    static int sequenceC = 0;
    private static int sequenceA;
    private static int sequenceB = 1;
    /**
     * Created on first use in getWorkerHandler and shared by every instance; its single looper
     * thread runs posted tasks one after another in order.
     */
    private static Handler workerHandler;

    /**
     * Every read, write, count and removal is delegated to this backend, keyed by plain strings.
     */
    private StorageBackend storage;

    /**
     * Each instance owns its own backend but shares the static worker handler with all other
     * instances.
     */
    public SecureStorage(Context context, String tag, String privateKey) {
        storage = new StorageBackend(context, tag, privateKey);
    }

    /**
     * Creates the worker on the first call while holding the class lock, so concurrent first
     * callers cannot start two threads; later calls return the same Handler.
     */
    public static Handler getWorkerHandler() {
        Handler handler;
        synchronized (SecureStorage.class) {
            if (SecureStorage.workerHandler == null) {
                char seed = (char) (View.resolveSize(0, 0) + 1838);
                int offset = 1059842617 - TextUtils.lastIndexOf("", '0', 0);
                final Object[] name = {null};
                // The thread name is decoded at runtime into name[0] before the thread is built.
                SecureStorage.decrypt(seed, "\0\0\0\0", "", offset, "", name);

                HandlerThread thread = new HandlerThread(((String) name[0]).intern());
                // The thread must be started before getLooper can supply the looper that the
                // Handler is bound to.
                thread.start();
                SecureStorage.workerHandler = new Handler(thread.getLooper());
            }
            handler = SecureStorage.workerHandler;
        }
        return handler;
    }

    // Decodes data with the reflectively loaded cipher steps and stores the text in out[0].
    private static void decrypt(char seed, String key, String data, int offset, String iv, Object[] out) {
        try {
            int counter = SecureStorage.sequenceB + 65;
            SecureStorage.sequenceA = counter % 128;
            if (counter % 2 != 0) {
                int crash = 93 / 0;
            }
            // iv, key and data must be non-null, because their lengths are read below without
            // checks.
            char[] ivChars = iv == null ? null : iv.toCharArray();
            char[] dataChars = null;
            if (data != null) {
                int dataCounter = SecureStorage.sequenceB + 3;
                SecureStorage.sequenceA = dataCounter % 128;
                dataChars = data.toCharArray();
            }
            char[] keyChars = key == null ? null : key.toCharArray();
            CipherState state = new CipherState();
            int ivLength = ivChars.length;
            char[] block = new char[ivLength];
            int keyLength = keyChars.length;
            char[] keyStream = new char[keyLength];
            // block and keyStream are modified for each character, so the loop works on copies
            // sized to iv and key.
            System.arraycopy(ivChars, 0, block, 0, ivLength);
            System.arraycopy(keyChars, 0, keyStream, 0, keyLength);
            // The seed changes only the first block entry and the offset only the third key entry,
            // so iv needs at least one char and key at least three.
            block[0] ^= seed;
            keyStream[2] += (char) offset;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            // state carries position and leftChar between the reflective steps; position also
            // serves as the index into data and result.
            state.position = 0;
            while (state.position < dataLength) {
                try {
                    // Each step method is looked up by reflection once and cached in
                    // ReflectionCache.methods under a fixed int id, so later characters and later
                    // calls skip the lookup.
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-2099713118);
                    if (method == null) {
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class<?> type = (Class) ReflectionCache.loadClass(View.resolveSize(0, 0), (char) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1), (ViewConfiguration.getLongPressTimeout() >> 16) + 41);
                        Class[] parameterTypes = {Object.class};
                        method = type.getMethod("", parameterTypes);
                        cache.put(-2099713118, method);
                    }
                    // curInd picks the keyStream entry and csin picks the block entry that this
                    // character updates.
                    int curInd = (Integer) ((Method) method).invoke(null, new Object[]{state});

                    method = cache.get(-1888362205);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        Class<?> type = (Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0), (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), TextUtils.indexOf("", "", 0) + 41);
                        Class[] parameterTypes = {Object.class};
                        method = type.getMethod("", parameterTypes);
                        cache.put(-1888362205, method);
                    }
                    int csin = (Integer) ((Method) method).invoke(null, new Object[]{state});

                    int mixed = block[state.position % 4] * 32718;
                    char keyValue = keyStream[curInd];
                    method = cache.get(1613970820);
                    if (method == null) {
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float complexValue = TypedValue.complexToFloat(0);
                        Class<?> type = (Class) ReflectionCache.loadClass(1 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1), 41 - View.getDefaultSize(0, 0));
                        Class[] parameterTypes = {Object.class, Integer.TYPE, Integer.TYPE};
                        method = type.getMethod("", parameterTypes);
                        cache.put(1613970820, method);
                    }
                    ((Method) method).invoke(null, new Object[]{state, mixed, (int) keyValue});

                    int mixedSwap = block[csin] * 32718;
                    char swapKey = keyStream[curInd];
                    method = cache.get(2005388625);
                    if (method == null) {
                        Class<?> type = (Class) ReflectionCache.loadClass(View.resolveSize(0, 0), (char) (-1 - MotionEvent.axisFromString("")), 41 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        Class[] parameterTypes = {Integer.TYPE, Integer.TYPE};
                        method = type.getMethod("", parameterTypes);
                        cache.put(2005388625, method);
                    }
                    char nextKey = (Character) ((Method) method).invoke(null, new Object[]{mixedSwap, (int) swapKey});
                    // Both tables are rewritten at csin, so later characters see the updated
                    // entries.
                    keyStream[csin] = nextKey;
                    block[csin] = state.leftChar;
                    int position = state.position;
                    char dataChar = dataChars[position];
                    // The output char is the data char XOR the new block entry XOR the three
                    // masked constants, truncated to 16 bits.
                    result[position] = (char) (int) (block[csin] ^ dataChar ^ (keyLong ^ 0xed67e16f54af2f8L)
                            ^ (int) (keyInt ^ 0xed67e16f54af2f8L) ^ (char) (int) (keyChar ^ 0xed67e16f54af2f8L));
                    state.position = position + 1;
                } catch (Throwable error) {
                    // A reflective invoke wraps failures in InvocationTargetException; throwing
                    // the cause surfaces the step's own exception instead.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // rethrow lets a checked throwable leave this method even though the method declares
            // none.
            throw rethrow(thrown);
        }
    }

    public final void putAsync(final String key, final String value) {
        // Stores the value without a timestamp, so a later isExpired on this key still judges by
        // whatever time an earlier timed write left.
        SecureStorage.getWorkerHandler().post(new PutTask(this, key, value, null));
        int counter = SecureStorage.sequenceD + 65;
        SecureStorage.sequenceC = counter % 128;
    }

    public final void putWithTime(String key, String value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object[] args = {this, key, value};
        // The selectors sum to 2, so dispatch writes the value and its timestamp on the calling
        // thread; the identity hash, looked up reflectively, has no effect on the branch.
        SecureStorage.dispatch(args, 1442195393, -1442195391,
                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this));
    }

    public final void putWithTimeAsync(String key, String value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object[] args = {this, key, value};
        // The selectors sum to 1, so dispatch posts a WriteTask and the timed write happens later
        // on the worker.
        SecureStorage.dispatch(args, 435036314, -435036313,
                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this));
    }

    /**
     * Reads the backend on whichever thread calls; GetTask calls this on the worker, and isExpired
     * calls it for the timestamp key.
     */
    public final String getString(String key) {
        int counter = SecureStorage.sequenceC + 7;
        SecureStorage.sequenceD = counter % 128;
        int marker = counter % 2 == 0 ? 98 : 18;
        String value = this.storage.getString(key);
        if (marker != 18) {
            int crash = 50 / 0;
        }
        return value;
    }

    public final void getStringAsync(String key, StringCallback callback) {
        // The read happens later on the worker, and the callback gets the value by way of
        // GetCallbackTask.
        SecureStorage.getWorkerHandler().post(new GetTask(this, key, callback));
        int counter = SecureStorage.sequenceC + 103;
        SecureStorage.sequenceD = counter % 128;
    }

    public final void isExpiredAsync(String key, long maxAge, BooleanCallback callback) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object[] args = {this, key, Long.valueOf(maxAge), callback};
        // The selectors sum to 0, which sends dispatch to its default branch, where a CheckTask is
        // posted with maxAge boxed as a Long.
        SecureStorage.dispatch(args, 371849806, -371849806,
                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this));
    }

    public final boolean isExpired(String key, long maxAge) {
        // A missing timestamp falls through to the expired result, so keys that were never written
        // with a time count as expired.
        String storedTime = this.getString(SecureStorage.keyFor(key));
        if (storedTime != null) {
            int counter = SecureStorage.sequenceC + 33;
            SecureStorage.sequenceD = counter % 128;
            // Fresh only while elapsed time is under maxAge: with a stored value of 1000 and a
            // current time of 1500, elapsed is 500, so maxAge 600 returns false and maxAge 500
            // returns true; a stored value that is not a decimal long makes parseLong throw
            // NumberFormatException.
            if (Clock.now() - Long.parseLong(storedTime) < maxAge) {
                return false;
            }
        }
        int counter = SecureStorage.sequenceC + 41;
        SecureStorage.sequenceD = counter % 128;
        if (counter % 2 != 0) {
            return true;
        }
        throw null;
    }

    public final HashMap<String, String> readAll(String prefix, int max) {
        int counter = SecureStorage.sequenceD + 37;
        SecureStorage.sequenceC = counter % 128;
        StorageBackend storage = this.storage;
        if (counter % 2 == 0) {
            // prefix and max are passed straight through to StorageBackend.getMap.
            return storage.getMap(prefix, max);
        }
        storage.getMap(prefix, max);
        throw null;
    }

    public final void put(String key, String value) {
        int counter = SecureStorage.sequenceD + 11;
        SecureStorage.sequenceC = counter % 128;
        // Writes only the value; any timestamp under keyFor(key) is left as it was.
        this.storage.put(key, value);
        counter = SecureStorage.sequenceC + 31;
        SecureStorage.sequenceD = counter % 128;
    }

    public final void remove(String key) {
        int counter = SecureStorage.sequenceD + 99;
        SecureStorage.sequenceC = counter % 128;
        // Removes only this key; a timestamp under keyFor(key) stays, so isExpired keeps judging
        // by it.
        this.storage.remove(key);
        counter = SecureStorage.sequenceC + 101;
        SecureStorage.sequenceD = counter % 128;
        if (counter % 2 != 0) {
            return;
        }
        throw null;
    }

    public final int count(String prefix) {
        int counter = SecureStorage.sequenceC + 71;
        SecureStorage.sequenceD = counter % 128;
        // Timestamp keys begin with their base key, so a prefix that begins a key also begins that
        // key's timestamp entry.
        int value = this.storage.countWithPrefix(prefix);
        counter = SecureStorage.sequenceC + 35;
        SecureStorage.sequenceD = counter % 128;
        if (counter % 2 == 0) {
            int crash = 41 / 0;
        }
        return value;
    }

    final void runCallback(Callback callback) {
        if (callback != null) {
            TaskExecutor.execute(new Task() {
                @Override
                public final void perform() {
                }
            });
            int counter = SecureStorage.sequenceC + 49;
            SecureStorage.sequenceD = counter % 128;
        }
        int counter = SecureStorage.sequenceC + 125;
        SecureStorage.sequenceD = counter % 128;
        if (counter % 2 != 0) {
            return;
        }
        throw null;
    }

    public static Object dispatch(Object[] args, int selectorA, int selectorB, int selectorC) {
        Object res = null;
        // Checked bit by bit over all eight input combinations, the expression below reduces to
        // selectorA + selectorB, so selectorC never changes the branch; for example 435036314 +
        // (-435036313) gives 1.
        int notA = ~selectorA;
        int combined = notA | selectorB;
        int notC = ~selectorC;
        // Selects the operation: 1 posts a timed write, 2 writes now, anything else posts an age check.
        int y = selectorA * 755 + selectorB * -753 + (~combined | ~(notA | selectorC) | ~(selectorB | selectorC)) * -754
                + (~(selectorA | notC | selectorB) | ~(combined | selectorC)) * -754 + (notA | notC) * 754;
        switch (y) {
            case 1: {
                // The posted WriteTask later re-enters dispatch with the selectors that sum to 2,
                // so the timed write runs on the worker.
                String key = (String) args[1];
                String value = (String) args[2];
                SecureStorage.getWorkerHandler().post(new WriteTask((SecureStorage) args[0], key, value, null));
                int counter = SecureStorage.sequenceD + 79;
                SecureStorage.sequenceC = counter % 128;
                if (counter % 2 != 0) {
                    int crash = 17 / 0;
                }
                break;
            }
            case 2: {
                SecureStorage target = (SecureStorage) args[0];
                String key = (String) args[1];
                String value = (String) args[2];
                int counter = SecureStorage.sequenceD + 15;
                SecureStorage.sequenceC = counter % 128;
                // The value is written before its timestamp, and the timestamp is stored as
                // decimal Clock.now() text, the form isExpired parses.
                target.put(key, value);
                target.put(SecureStorage.keyFor(key), Long.toString(Clock.now()));
                if (counter % 2 != 0) {
                    throw null;
                }
                break;
            }
            default: {
                SecureStorage target = (SecureStorage) args[0];
                String key = (String) args[1];
                // Reading the value through Number accepts the boxed Long that isExpiredAsync
                // supplies.
                long maxAge = ((Number) args[2]).longValue();
                BooleanCallback callback = (BooleanCallback) args[3];
                SecureStorage.getWorkerHandler().post(new CheckTask(target, key, maxAge, callback));
                int counter = SecureStorage.sequenceC + 119;
                SecureStorage.sequenceD = counter % 128;
                break;
            }
        }
        return res;
    }

    /**
     * Builds the timestamp key by appending a suffix, decoded at runtime, to the caller's key.
     */
    private static String keyFor(String key) {
        StringBuilder builder = new StringBuilder().append(key);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        char c = (char) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        int i = -2092262484 - (ViewConfiguration.getScrollBarSize() >> 8);
        final Object[] suffix = {null};
        SecureStorage.decrypt(c, "\0\0\0\0", "", i, "", suffix);
        String result = builder.append(((String) suffix[0]).intern()).toString();
        int counter = SecureStorage.sequenceD + 125;
        SecureStorage.sequenceC = counter % 128;
        if (counter % 2 == 0) {
            return result;
        }
        throw null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface StringCallback {
        void onString(String value) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    }

    public interface BooleanCallback {
        /**
         * expired is true when isExpired found no timestamp, or found one at least maxAge old.
         */
        void onResult(boolean expired);
    }

    /**
     * Marker type with no methods; tasks accept it only to hand it to runCallback.
     */
    public interface Callback {
    }
}
