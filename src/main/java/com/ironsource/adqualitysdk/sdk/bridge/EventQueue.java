/*
 * Keeps a bounded queue of events in a SecureStorage, with each event stored as JSON under a key
 * made of the prefix followed by the event's UUID. Every storage access is posted as a Task to
 * SecureStorage's worker handler: enqueue writes an event when the stored count is at most
 * maxEvents, removePayload deletes one, fetchItems posts an ItemParser and countAsync posts a
 * QueueCountTask. Results and callbacks are handed to TaskExecutor, so listeners run apart from
 * the worker that touched storage. The static dispatch method chooses between posting an
 * ItemParser and building a prefixed name, based on the sum of two selector ints. Static cursor
 * counters are shared by all instances and advanced by many methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventQueue {

    /**
     * Passed as the second int argument to the reflectively resolved char helper in decodeString.
     * It is set once by initSeed from the static initializer, so it must be set before any string
     * is built.
     */
    private static int keySeed;
    /**
     * The cursor fields are shared by all instances and every thread. Each update is taken mod
     * 128, so their values stay in 0..127, and some methods branch on the parity of a cursor plus
     * a constant.
     */
    static int cursorA = 1;
    private static int cursorB;
    private static int cursorC = 1;
    static int cursorD;

    static {
        // Runs first in the static initializer, so keySeed holds its value before any instance can
        // call decodeString.
        initSeed();
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getGlobalActionKeyTimeout();
        ExpandableListView.getPackedPositionForGroup(0);
        // Starting from cursorA = 1, step is 80, so cursorD begins at 80 % 128 = 80.
        int step = cursorA + 79;
        cursorD = step % 128;
        int parity = step % 2;
    }

    /**
     * Static accessor for the store field that the anonymous tasks, ItemParser and QueueCountTask
     * use to reach the queue's storage from the worker handler.
     */
    static SecureStorage store(EventQueue fetcher) {
        int step = cursorD + 17;
        int next = cursorA = step % 128;
        int parity = step % 2;
        SecureStorage store = fetcher.store;
        int step2 = next + 125;
        cursorD = step2 % 128;
        if ((step2 % 2 != 0 ? 62 : 52) != 62) {
            return store;
        }
        try {
            int unused = 34 / 0;
            return store;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Prepended to each event UUID to form storage keys, and to the names passed to
     * SecureStorage.count and readAll.
     */
    private final String prefix;
    /**
     * Upper bound checked by the enqueue task: a new event is written only while the stored count
     * is at most this value.
     */
    private final int maxEvents;
    /**
     * Inserted between the two built pieces of the log tag by buildLogTag.
     */
    private final String suffix;
    final SecureStorage store;
    /**
     * Read only through the synchronized getCancelled, so a write made on another thread is
     * visible there; enqueue drops events while it is true.
     */
    private boolean cancelled;

    /**
     * Receives processed QueuedEvent items from an async fetch operation.
     */
    public interface ItemsListener {
        void onItems(List<QueuedEvent> items);
    }

    /**
     * Receives a count computed asynchronously.
     */
    public interface CountListener {
        void onCount(int count);
    }

    /**
     * The suffix comes first and the prefix second, the reverse of their field order. maxEvents is
     * fixed at 10000 and is not configurable through this constructor.
     */
    public EventQueue(String suffix, String prefix, SecureStorage store) {
        this.prefix = prefix;
        this.maxEvents = 10000;
        this.suffix = suffix;
        this.store = store;
        this.cancelled = false;
    }

    /**
     * Passes selectors 1799219821 and -1799219821, whose sum is 0, so dispatch posts an
     * ItemParser. The listener is later given up to maxItems parsed events, or an empty list if
     * the parser fails.
     */
    public final void fetchItems(int maxItems, ItemsListener listener) {
        dispatch(new Object[]{this, Integer.valueOf(maxItems), listener}, 1799219821, -1799219821, maxItems);
    }

    public final void countAsync(CountListener listener) {
        // The count is taken on the worker handler, and the listener receives it later through a
        // DispatchTask run by TaskExecutor.
        SecureStorage.getWorkerHandler().post(new QueueCountTask(this, listener));
        int step = cursorA + 29;
        cursorD = step % 128;
        int parity = step % 2;
    }

    /**
     * Synchronized so that reads from the caller and worker threads see the latest value of
     * cancelled.
     */
    public final synchronized boolean getCancelled() {
        int current = cursorD;
        int step = current + 65;
        cursorA = step % 128;
        int parity = step % 2;
        boolean result = this.cancelled;
        int step2 = current + 21;
        cursorA = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    /**
     * Deletion is deferred to the worker handler. The key is rebuilt with keyFor, the same
     * prefix-plus-UUID rule that enqueue uses, so it matches the key the event was stored under.
     */
    public final void removePayload(QueuedEvent payload) {
        EventQueue fetcher = this;
        // The task captures both the queue and the payload, so the payload's UUID is read when the
        // task runs, not when it is posted.
        SecureStorage.getWorkerHandler().post(new Task() {
            @Override
            public final void perform() {
                EventQueue.store(fetcher).remove(EventQueue.keyFor(fetcher, payload));
            }
        });
        int step = cursorD + 59;
        cursorA = step % 128;
        if ((step % 2 == 0 ? 97 : 47) == 47) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Only wraps the JSON. Nothing is stored until the QueuedEvent is passed to enqueue.
     */
    public static QueuedEvent wrapEvent(JSONObject event) {
        QueuedEvent queuedEvent = new QueuedEvent(event);
        int step = cursorD + 39;
        cursorA = step % 128;
        int parity = step % 2;
        return queuedEvent;
    }

    /**
     * Checks the cancelled flag on the caller's thread, then posts the real work to the worker
     * handler. Storing the event and running the callback both happen later on that worker.
     */
    public final void enqueue(QueuedEvent payload, Task callback) {
        int step = cursorD + 41;
        cursorA = step % 128;
        if ((step % 2 == 0 ? 48 : 49) != 48) {
            // A cancelled queue returns without posting anything, so neither the event is stored
            // nor the callback run.
            if (getCancelled()) {
                int step2 = cursorA + 27;
                cursorD = step2 % 128;
                if ((step2 % 2 != 0 ? 1 : 0) != 1) {
                    return;
                }
                try {
                    int unused = 36 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Captured so the anonymous task can reach the queue's storage, prefix and limits
            // through the static accessors.
            EventQueue fetcher = this;
            SecureStorage.getWorkerHandler().post(new Task() {
                // Counters and key table that belong to this anonymous task alone. blockKeys
                // starts as an empty array.
                private static int cursorM;
                private static int cursorN = 1;
                private static int cursorO;
                private static int cursorP = 1;
                private static int[] blockKeys = {};

                // Decodes packed blocks into out[0].
                private static void decodeBlocks(int[] input, int length, Object[] out) {
                    // Treats the input as pairs of ints. Each pair is split into four 16-bit
                    // chars, run through sixteen rounds of a two-half mixing scheme with a final
                    // whitening step, and written back as four chars. The first length chars of
                    // the output become the result string. state carries the left and right halves
                    // and the index of the current pair.
                    BlockCipher state = new BlockCipher();
                    char[] block = new char[4];
                    // Each input int yields two chars, so the output holds input.length * 2 chars;
                    // length must not exceed that.
                    char[] output = new char[input.length * 2];
                    int[] keys = blockKeys;
                    Throwable error;
                    decode: {
                        // When a key table is present, every entry is first passed through a
                        // reflectively resolved int-to-int helper, and the rounds use the
                        // transformed copy.
                        if (keys != null) {
                            int step = cursorO + 73;
                            cursorP = step % 128;
                            int count;
                            int[] decodedKeys;
                            if ((step % 2 == 0 ? 1 : 0) != 1) {
                                count = keys.length;
                                decodedKeys = new int[count];
                            } else {
                                count = keys.length;
                                decodedKeys = new int[count];
                            }
                            for (int position = 0; (position < count ? 0 : 1) != 1; position++) {
                                int key = keys[position];
                                int intValue;
                                try {
                                    Object[] args = {key};
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(-882440031);
                                    // The helper Method is looked up once through
                                    // ReflectionCache.loadClass and getMethod, then stored in the
                                    // shared ReflectionCache.methods map under a fixed int key, so
                                    // later calls reuse it without another lookup.
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(-1
                                                - TextUtils.lastIndexOf("", '0', 0),
                                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                                41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                                .getMethod("", int.class);
                                        map.put(-882440031, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    // Any reflective failure leaves the labelled block and reaches
                                    // the shared handler at the end, which unwraps the cause.
                                    error = e1;
                                    break decode;
                                }
                                decodedKeys[position] = intValue;
                            }
                            keys = decodedKeys;
                        }
                        // roundKeys is sized from the transformed key table and filled from a
                        // transformed copy of blockKeys, so the source table itself is never
                        // modified.
                        int keyCount = keys.length;
                        int[] roundKeys = new int[keyCount];
                        int[] source = blockKeys;
                        if (source != null) {
                            int step = cursorO + 83;
                            cursorP = step % 128;
                            int[] decodedSource;
                            int sourceCount;
                            if ((step % 2 == 0 ? 40 : 94) != 40) {
                                sourceCount = source.length;
                                decodedSource = new int[sourceCount];
                            } else {
                                sourceCount = source.length;
                                decodedSource = new int[sourceCount];
                            }
                            for (int position = 0; position < sourceCount; position++) {
                                int key = source[position];
                                int intValue;
                                try {
                                    Object[] args = {key};
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(-882440031);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0,
                                                0), (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                                41 - TextUtils.getOffsetBefore("", 0))).getMethod("", int.class);
                                        map.put(-882440031, method);
                                    }
                                    intValue = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break decode;
                                }
                                decodedSource[position] = intValue;
                            }
                            source = decodedSource;
                        }
                        System.arraycopy(source, 0, roundKeys, 0, keyCount);
                        // Processing starts at the first input int; each loop pass handles the
                        // pair that begins at state.round.
                        state.round = 0;
                        blocks: while (true) {
                            int index = state.round;
                            if (index < input.length) {
                                // The high 16 bits of input[index] go to block[0] and the low 16
                                // bits to block[1]; input[index + 1] fills block[2] and block[3]
                                // the same way.
                                block[0] = (char) (input[index] >> 16);
                                block[1] = (char) input[index];
                                block[2] = (char) (input[index + 1] >> 16);
                                index++;
                                block[3] = (char) input[index];
                                // Rebuilds left from the first int and right from the second, so
                                // the halves are the two input ints as they were.
                                state.left = (block[0] << 16) + block[1];
                                state.right = (block[2] << 16) + block[3];
                                // Reverses the round keys before the rounds so they are applied
                                // last-to-first. The second reversal after the block restores the
                                // order for the next pair.
                                BlockCipher.reverseInts(roundKeys);
                                int roundIndex = 0;
                                while ((roundIndex < 16 ? 84 : 34) != 34) {
                                    int step = cursorO + 19;
                                    cursorP = step % 128;
                                    if (step % 2 == 0) {
                                        int mixed = BlockCipher.sboxRound(state.left &= roundKeys[roundIndex]);
                                        int intValue;
                                        try {
                                            Object[] args = new Object[4];
                                            args[3] = state;
                                            args[2] = state;
                                            args[1] = mixed;
                                            args[0] = state;
                                            Map map = ReflectionCache.methods;
                                            Object method = map.get(574736634);
                                            if (method == null) {
                                                int red = Color.red(0);
                                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                                method = ((Class) ReflectionCache.loadClass(red,
                                                        (char) (packedPositionForGroup < 0L ? -1
                                                        : packedPositionForGroup == 0L ? 0 : 1), Color.alpha(0) + 41))
                                                        .getMethod("", Object.class, int.class, Object.class,
                                                        Object.class);
                                                map.put(574736634, method);
                                            }
                                            intValue = (Integer) ((Method) method).invoke(null, args);
                                        } catch (Throwable e1) {
                                            error = e1;
                                            break blocks;
                                        }
                                        state.left = state.right;
                                        state.right = intValue;
                                        roundIndex += 52;
                                        continue;
                                    }
                                    // Each round XORs left with its round key, passes the result
                                    // through sboxRound, and combines it through a reflective
                                    // helper; the halves then swap, with the helper's result as
                                    // the new right half.
                                    int mixed = BlockCipher.sboxRound(state.left ^= roundKeys[roundIndex]);
                                    int intValue;
                                    try {
                                        Object[] args = new Object[4];
                                        args[3] = state;
                                        args[2] = state;
                                        args[1] = mixed;
                                        args[0] = state;
                                        Map map = ReflectionCache.methods;
                                        Object method = map.get(574736634);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.loadClass(Color.blue(0),
                                                    (char) TextUtils.getOffsetAfter("", 0),
                                                    KeyEvent.normalizeMetaState(0) + 41))
                                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                                            map.put(574736634, method);
                                        }
                                        intValue = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable e1) {
                                        error = e1;
                                        break blocks;
                                    }
                                    state.left = state.right;
                                    state.right = intValue;
                                    roundIndex++;
                                }
                                // Undoes the swap made by the last round, then XORs the halves
                                // with roundKeys[16] and roundKeys[17]. The key table therefore
                                // needs at least eighteen entries.
                                int oldLeft = state.left;
                                int oldRight = state.left = state.right;
                                state.right = oldLeft;
                                int newRight = oldLeft ^ roundKeys[16];
                                state.right = newRight;
                                int newLeft = oldRight ^ roundKeys[17];
                                state.left = newLeft;
                                // The >>> shift keeps the high half free of sign bits before the
                                // int is narrowed to a char.
                                block[0] = (char) (newLeft >>> 16);
                                block[1] = (char) newLeft;
                                block[2] = (char) (newRight >>> 16);
                                block[3] = (char) newRight;
                                BlockCipher.reverseInts(roundKeys);
                                int blockIndex = state.round;
                                // The pair that starts at input index i is written to output
                                // positions 2i through 2i+3. For example, the pair at index 2
                                // fills chars 4 to 7.
                                output[blockIndex * 2] = block[0];
                                output[blockIndex * 2 + 1] = block[1];
                                output[blockIndex * 2 + 2] = block[2];
                                output[blockIndex * 2 + 3] = block[3];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(-980079902);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(-1
                                                - ImageFormat.getBitsPerPixel(0),
                                                (char) TextUtils.getCapsMode("", 0, 0),
                                                41 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                                .getMethod("", Object.class, Object.class);
                                        map.put(-980079902, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                    continue;
                                } catch (Throwable e1) {
                                    error = e1;
                                    break;
                                }
                            }
                            // Trims the result to the requested length, so padding chars in the
                            // last block are dropped.
                            out[0] = new String(output, 0, length);
                            return;
                        }
                    }
                    // Reflective calls wrap thrown exceptions, so the cause is rethrown when
                    // present. rethrow lets a checked exception leave without a throws clause.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(error);
                }

                @Override
                public final void perform() {
                    // Runs on the worker handler. If the count for the queue's prefixed name is at
                    // most maxEvents, the event is stored as JSON under its prefixed UUID. The
                    // callback is then handed to TaskExecutor, whether the event was stored or the
                    // queue was full.
                    SecureStorage storage = EventQueue.store(fetcher);
                    EventQueue owner = fetcher;
                    int[] encoded = {-617253884, 1900088505};
                    int zero = 0;
                    int nameLength = TextUtils.getOffsetAfter("", 0) + 1;
                    Object[] nameOut = new Object[1];
                    decodeBlocks(encoded, nameLength, nameOut);
                    // dispatch receives selectors -1744721318 and 1744721319, whose sum is 1, so
                    // it returns the prefix followed by the built name. The time value passed as
                    // the third argument has no effect on the choice.
                    if (storage.count((String) EventQueue.dispatch(new Object[]{owner, ((String) nameOut[0]).intern()},
                            -1744721318, 1744721319, (int) System.currentTimeMillis())) <= EventQueue.maxEvents(fetcher)) {
                        String key = EventQueue.keyFor(fetcher, payload);
                        // withPrefix builds the key with a StringBuilder, which turns a null UUID
                        // into the text null. The key is therefore empty only when both the prefix
                        // and the UUID are empty.
                        if ((TextUtils.isEmpty(key) ? 1 : 0) == 1) {
                            String signature = EventQueue.logTag(fetcher);
                            int[] messageEncoded = {};
                            int messageLength = 12 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            Object[] messageOut = new Object[1];
                            decodeBlocks(messageEncoded, messageLength, messageOut);
                            String message = ((String) messageOut[0]).intern();
                            int[] detailEncoded = {};
                            int detailLength = TextUtils.indexOf("", '0', 0, 0) + 46;
                            Object[] detailOut = new Object[1];
                            decodeBlocks(detailEncoded, detailLength, detailOut);
                            // An empty key is reported and the task returns early, so the callback
                            // is not run in this case.
                            ErrorReporter.report(signature, message, ((String) detailOut[0]).intern(), true);
                            return;
                        }
                        String json;
                        try {
                            // If the event cannot be serialised, the task returns silently;
                            // nothing is stored and the callback is skipped.
                            json = payload.toJson().toString();
                        } catch (JSONException e1) {
                            return;
                        }
                        int step = cursorN + 125;
                        cursorM = step % 128;
                        int parity = step % 2;
                        String signature = EventQueue.logTag(fetcher);
                        int[] messageEncoded = {};
                        int messageLength = KeyEvent.keyCodeFromString("") + 12;
                        Object[] messageOut = new Object[1];
                        decodeBlocks(messageEncoded, messageLength, messageOut);
                        String message = ((String) messageOut[0]).intern();
                        int[] detailEncoded = {};
                        int detailLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 15;
                        Object[] detailOut = new Object[1];
                        decodeBlocks(detailEncoded, detailLength, detailOut);
                        // The JSON is reported before it is written, so the report appears even if
                        // the put that follows fails.
                        ErrorReporter.reportWithValue(signature, message, ((String) detailOut[0]).intern(), json, true);
                        // Uses the key computed before serialisation, the same value removePayload
                        // rebuilds later.
                        EventQueue.store(fetcher).put(key, json);
                    }
                    // Reached both after a successful store and when the count exceeded maxEvents,
                    // so a full queue still lets the caller continue.
                    Task next = callback;
                    if (next != null) {
                        int step = cursorN + 67;
                        cursorM = step % 128;
                        int failed = step % 2 != 0 ? 1 : zero;
                        TaskExecutor.execute(next);
                        if (failed != 0) {
                            try {
                                throw null;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                    }
                }
            });
            int step3 = cursorD + 17;
            cursorA = step3 % 128;
            int parity = step3 % 2;
            return;
        }
        getCancelled();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Casting to the inferred type parameter lets any Throwable, checked or not, leave without a
     * throws clause. The RuntimeException return type lets callers write throw rethrow(x), so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes an obfuscated string into out[0].
    private static void decodeString(int length, boolean reverse, String source, int shift, int offset, Object[] out) {
        // Builds a string one char at a time: each source char plus offset is passed, with
        // keySeed, to a reflectively resolved char helper. The finished array is then rotated left
        // by shift when shift is positive, and reversed when reverse is true.
        try {
            // A null source is kept as null, which works only when length is 0, since the loop
            // reads sourceChars[index] for each index below length.
            char[] sourceChars = (char[]) (source != null ? source.toCharArray() : source);
            BuilderState state = new BuilderState();
            char[] result = new char[length];
            state.sequence = 0;
            Throwable error;
            decode: while (true) {
                int index = state.sequence;
                if (index >= length) {
                    // Rotates left by shift. For example, with length 4, shift 1 and chars abcd,
                    // copy[0] moves to the end and copy[1..3] to the front, giving bcda. shift
                    // must not exceed length.
                    if ((shift > 0 ? 76 : 55) == 76) {
                        int step = cursorB + 21;
                        cursorC = step % 128;
                        int parity = step % 2;
                        state.flags = shift;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int head = state.flags;
                        System.arraycopy(copy, 0, result, length - head, head);
                        int tail = state.flags;
                        System.arraycopy(copy, tail, result, 0, length - tail);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.sequence = 0;
                        while (true) {
                            int position = state.sequence;
                            if ((position < length ? 57 : 47) != 57) {
                                result = reversed;
                                break;
                            }
                            int step = cursorB + 9;
                            cursorC = step % 128;
                            if ((step % 2 == 0 ? 41 : 28) != 28) {
                                reversed[position] = result[(length - position) * 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(-67213287);
                                    if (method == null) {
                                        int classIndex = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                                (char) (1
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                                41 - Color.blue(0))).getMethod("", Object.class, Object.class);
                                        map.put(-67213287, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break decode;
                                }
                            } else {
                                // Reverses the array. For example, with length 3, position 0 reads
                                // index 2, so abc becomes cba.
                                reversed[position] = result[length - position - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(-67213287);
                                    if (method == null) {
                                        int classIndex = ViewConfiguration.getWindowTouchSlop() >> 8;
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                                (char) (packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1),
                                                41 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                                .getMethod("", Object.class, Object.class);
                                        map.put(-67213287, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e1) {
                                    error = e1;
                                    break decode;
                                }
                            }
                        }
                    }
                    String decoded = new String(result);
                    int step = cursorC + 63;
                    cursorB = step % 128;
                    int parity = step % 2;
                    out[0] = decoded;
                    return;
                }
                int step = cursorC + 9;
                cursorB = step % 128;
                int parity = step % 2;
                // The raw source char is kept in state.firstChar, while the result slot gets that
                // char plus offset, narrowed to 16 bits.
                result[index] = (char) (offset + (state.firstChar = sourceChars[index]));
                char current = result[index];
                int seed = keySeed;
                Map map;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = (int) current;
                    map = ReflectionCache.methods;
                    Object method = map.get(1402987162);
                    if (method == null) {
                        Class loaded = (Class) ReflectionCache.loadClass(-1
                                - android.os.Process.getGidForName(""), (char) View.getDefaultSize(0, 0),
                                41 - ExpandableListView.getPackedPositionType(0L));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = loaded.getMethod("", types);
                        map.put(1402987162, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    error = e1;
                    break;
                }
                // The helper's output replaces the offset char, so the rotation and reversal that
                // follow operate on transformed chars.
                result[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = map.get(-67213287);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatDelay()
                                >> 16, (char) TextUtils.indexOf("", "", 0, 0),
                                (ViewConfiguration.getTouchSlop() >> 8) + 41))
                                .getMethod("", Object.class, Object.class);
                        map.put(-67213287, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e1) {
                    error = e1;
                }
                break;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // The outer catch sends every failure through rethrow, so the method's signature needs
            // no throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Assembles the tag used by the ErrorReporter calls. It is a first built piece, then suffix,
     * then a second built piece that is built with reverse set.
     */
    final String buildLogTag() {
        StringBuilder builder = new StringBuilder();
        long uptimeMillis = SystemClock.uptimeMillis();
        int firstLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 13;
        int firstShift = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 13;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int firstOffset = 285 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        Object[] firstOut = new Object[1];
        decodeString(firstLength, false, "", firstShift, firstOffset, firstOut);
        StringBuilder withSuffix = builder.append(((String) firstOut[0]).intern()).append(suffix);
        // TextUtils.lastIndexOf on an empty string gives -1, so secondLength is 1.
        int secondLength = -TextUtils.lastIndexOf("", '0', 0);
        int secondShift = 1 - (android.os.Process.myPid() >> 22);
        float complexToFloat = TypedValue.complexToFloat(0);
        int secondOffset = 235 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] secondOut = new Object[1];
        decodeString(secondLength, true, "", secondShift, secondOffset, secondOut);
        String signature = withSuffix.append(((String) secondOut[0]).intern()).toString();
        int step = cursorD + 15;
        cursorA = step % 128;
        if ((step % 2 == 0 ? 20 : 37) != 20) {
            return signature;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static access to buildLogTag for the enqueue task and ItemParser. The tag is rebuilt on
     * every call rather than cached.
     */
    static String logTag(EventQueue fetcher) {
        int step = cursorA + 5;
        cursorD = step % 128;
        int parity = step % 2;
        String signature = fetcher.buildLogTag();
        int step2 = cursorA + 103;
        cursorD = step2 % 128;
        int parity2 = step2 % 2;
        return signature;
    }

    /**
     * Shared by enqueue and removePayload so both compute the same storage key for a payload.
     */
    static String keyFor(EventQueue fetcher, QueuedEvent payload) {
        int step = cursorA + 71;
        cursorD = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 1) {
            return fetcher.buildKey(payload);
        }
        fetcher.buildKey(payload);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The key is the queue prefix followed by the payload UUID. For example, prefix q_ and UUID 42
     * give q_42.
     */
    private String buildKey(QueuedEvent payload) {
        int step = cursorA + 73;
        cursorD = step % 128;
        int parity = step % 2;
        String withPrefix = withPrefix(payload.getUuid());
        int step2 = cursorD + 89;
        cursorA = step2 % 128;
        int parity2 = step2 % 2;
        return withPrefix;
    }

    /**
     * StringBuilder.append writes null as the text null, so a null argument or a null prefix never
     * causes an exception here.
     */
    private String withPrefix(String str) {
        String result = new StringBuilder().append(prefix).append(str).toString();
        int step = cursorA + 61;
        cursorD = step % 128;
        int parity = step % 2;
        return result;
    }

    // Routes to either posting an ItemParser or prefixing a key, depending on the selector values.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notFirst = ~first;
        int notSecond = ~second;
        int notEither = ~(first | second);
        String result;
        // The condition reduces to first + second, which was checked bit by bit for every
        // combination. fetchItems sends 1799219821 and -1799219821, whose sum of 0 takes this
        // branch; the name builders send -1744721318 and 1744721319, whose sum of 1 takes the else
        // branch. third never affects the choice.
        if (first * -721 + second * -721 + (~third | ~(notFirst | notSecond) | notEither) * 1444
                + (~(third | second) | (~(first | third) | notEither)) * -1444
                + (~(first | notSecond) | ~(second | notFirst)) * 722 != 1) {
            // Expects args as {EventQueue, Number maxItems, ItemsListener}. It posts the parser
            // and returns null, because results go to the listener.
            EventQueue fetcher = (EventQueue) args[0];
            int maxItems = ((Number) args[1]).intValue();
            ItemsListener listener = (ItemsListener) args[2];
            SecureStorage.getWorkerHandler().post(new ItemParser(fetcher, maxItems, listener));
            int step = cursorD + 9;
            cursorA = step % 128;
            int parity = step % 2;
            result = null;
        } else {
            // Expects args as {EventQueue, String} and returns the queue prefix followed by that
            // string.
            EventQueue fetcher = (EventQueue) args[0];
            String value = (String) args[1];
            int step = cursorA + 69;
            cursorD = step % 128;
            int parity = step % 2;
            result = fetcher.withPrefix(value);
            int step2 = cursorD + 1;
            cursorA = step2 % 128;
            int parity2 = step2 % 2;
        }
        return result;
    }

    static void initSeed() {
        // Sets the seed that decodeString passes to its char helper.
        keySeed = -388451304;
    }

    /**
     * Static access to the fixed limit of 10000, used by the enqueue task.
     */
    static int maxEvents(EventQueue fetcher) {
        int current = cursorD;
        int step = current + 75;
        cursorA = step % 128;
        int parity = step % 2;
        int maxEvents = fetcher.maxEvents;
        int step2 = current + 73;
        cursorA = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 0) {
            return maxEvents;
        }
        try {
            int unused = 3 / 0;
            return maxEvents;
        } catch (Throwable e) {
            throw e;
        }
    }
}
