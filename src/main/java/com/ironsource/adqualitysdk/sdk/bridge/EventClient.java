/*
 * Collects analytics events, keeps them in a persistent queue, and sends them in batches as the
 * app moves between foreground and background and as connectivity changes. The constructor sets up
 * storage, the queue, a sender, a connectivity source and a private HandlerThread, then asks for a
 * send and registers lifecycle, connectivity and settings callbacks; shutdown undoes that wiring.
 * Events come in through sendEvent, logEvent or processEvent, and queued entries go out through
 * sendNextBatch, which hands the threshold and an EventBatchSender to the queue. Many internal
 * routes pass through the static dispatch switch. Storage keys and log texts are built at run time
 * by decodeString or decodeStringArray, whose reflective helpers are cached in
 * ReflectionCache.methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns one client's event pipeline. The active and sending flags, the listener and observer lists,
 * and the settings snapshot are read and written under this object's monitor, so a batch cannot
 * start while another one is in flight.
 */
public final class EventClient {
    /**
     * Substitution table for decodeString. initTables assigns it, and each decode passes every
     * entry through a reflective helper before using it.
     */
    private static char[] cipherTable;
    /**
     * Grid width for decodeString. After its reflective transform it is used both as the row
     * stride (row * key + column) and as the modulus for wrapping columns.
     */
    private static char cipherKey;
    /**
     * Packed key schedule for decodeStringArray. It is read twice per call, once to size the
     * schedule and once to fill it, and the Feistel rounds need at least 18 entries.
     */
    private static int[] blockKeys;
    private SdkConfig config;
    /**
     * Persistent store of pending entries. It has package visibility, unlike most fields, so
     * collaborators in this package can reach it directly.
     */
    EventQueue eventQueue;
    EventSender sender;
    private ConnectivityListener sessionCallback;
    DataFetcher fetcher;
    AnalyticsLogger logger;
    /**
     * Posts work onto the private HandlerThread started in the constructor. onPause clears its
     * pending messages, and shutdown clears them and then quits its looper.
     */
    Handler handler;
    private Context context;
    /**
     * True while the app is considered backgrounded. onResume only logs a session start when this
     * flips from true to false, so repeated resumes do not log duplicate starts.
     */
    private boolean inBackground;
    private EventTimeCorrector eventFilter;
    /**
     * Gate for sendNextBatch. It starts false and becomes true once the settings listener fires;
     * shutdown resets it to false.
     */
    private boolean active;
    /**
     * Set while a batch is in flight so sendNextBatch cannot start a second overlapping batch;
     * setSending clears it.
     */
    private boolean sending;
    List<EventObserver> observers;
    private ActivityLifecycleTracker lifecycleTracker;
    private ActivityCallbacks lifecycleCallbacks;
    private SettingsListener settingsListener;
    private List<EventListener> listeners;
    /**
     * Default handler that was installed before this client replaced it. The crash handler
     * forwards every uncaught error to it, and shutdown puts it back.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * The handler this client installed. shutdown compares against it so that it only restores the
     * previous handler if nobody else has replaced ours since.
     */
    private Thread.UncaughtExceptionHandler crashHandler;
    private String appKey;

    static {
        // Must run before any decode, because every decodeString and decodeStringArray call reads
        // the tables this fills.
        initTables();
        // The results of these platform calls are discarded; only initTables above changes any
        // state in this class.
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getMaximumDrawingCacheSize();
        View.combineMeasuredStates(0, 0);
        AudioTrack.getMaxVolume();
        KeyEvent.getDeadChar(0, 0);
        View.resolveSize(0, 0);
        SystemClock.uptimeMillis();
        ExpandableListView.getPackedPositionType(0L);
    }

    /**
     * Builds the whole pipeline in a fixed order: crash handler, secure storage, queue, sequence
     * number and install ID, sender, fetcher, handler thread, time corrector, then an initial send
     * request and callback registration. Reflection failures while building strings propagate as
     * the declared checked exceptions, and no teardown happens if a later step throws.
     */
    public EventClient(Context context, DeviceInfo deviceInfo, SdkConfig sdkConfig, boolean foreground, String appKey, AnalyticsLogger analyticsLogger) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Both lists are created before the crash handler is installed, so an uncaught error
        // during the remaining construction never meets null lists.
        this.listeners = new ArrayList<>();
        this.observers = new ArrayList<>();
        this.logger = analyticsLogger;
        // Captured before replacement so the crash handler can chain to it and shutdown can
        // restore it.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this.crashHandler = new Thread.UncaughtExceptionHandler() {
            // The key for this handler's private copy of the substitution decoder.
            private static char handlerKey = '\u8ec8';
            private static char[] handlerTable = {};

            // Same substitution cipher as the outer decoder, with this handler's own table and key.
            private static void decodeString(int length, byte offset, String data, Object[] out) {
                char[] chars = data != null ? data.toCharArray() : null;
                CipherState state = new CipherState();
                char[] lookup = handlerTable;
                if (lookup != null) {
                    int size = lookup.length;
                    char[] decoded = new char[size];
                    for (int i = 0; i < size; i++) {
                        char value;
                        try {
                            // Each table entry is mapped one at a time through a reflective
                            // int-to-char helper. The Method object is cached under a fixed int
                            // id, so getMethod runs only on the first miss.
                            Object[] args = {(int) lookup[i]};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-881546301);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1,
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        41 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                        .getMethod("", int.class);
                                map.put(-881546301, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw reflectionFailure(e);
                        }
                        decoded[i] = value;
                    }
                    lookup = decoded;
                }
                char key;
                try {
                    Object[] args = {(int) handlerKey};
                    Map map = ReflectionCache.methods;
                    Object method = map.get(-881546301);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getTouchSlop() >> 8,
                                (char) (ViewConfiguration.getTouchSlop() >> 8), 40 - TextUtils.lastIndexOf("", '0')))
                                .getMethod("", int.class);
                        map.put(-881546301, method);
                    }
                    key = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw reflectionFailure(e);
                }
                char[] result = new char[length];
                int pairedLength;
                // An odd length leaves one unpaired trailing char. It is decoded by subtracting
                // offset alone, and the pair loop then covers only the even prefix. Example:
                // length 9 gives pairedLength 8, with index 8 handled here.
                if (length % 2 != 0) {
                    pairedLength = length - 1;
                    result[pairedLength] = (char) (chars[pairedLength] - offset);
                } else {
                    pairedLength = length;
                }
                if (pairedLength > 1) {
                    state.mode = 0;
                    while (state.mode < pairedLength) {
                        int position = state.mode;
                        char first = chars[position];
                        state.leftChar = first;
                        char second = chars[position + 1];
                        state.rightChar = second;
                        // Two equal chars in a pair bypass the grid and are both shifted down by
                        // offset.
                        if (first == second) {
                            result[position] = (char) (first - offset);
                            result[position + 1] = (char) (second - offset);
                        } else {
                            Map map;
                            int row;
                            try {
                                // The reflective call fills state's row and column fields for the
                                // current pair and returns a row index. The next steps compare
                                // that index with state.counter to choose among three grid cases.
                                Object[] args = {state, state, (int) key, state, state, (int) key, state, state,
                                        (int) key, state, state, (int) key, state};
                                map = ReflectionCache.methods;
                                Object method = map.get(-1705462189);
                                if (method == null) {
                                    int size = View.MeasureSpec.getSize(0);
                                    char marker = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class owner = (Class) ReflectionCache.loadClass(size, marker,
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 41);
                                    method = owner.getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class);
                                    map.put(-1705462189, method);
                                }
                                row = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                throw reflectionFailure(e);
                            }
                            int counter = state.counter;
                            // When the returned index equals the counter, a second reflective
                            // helper gives the first output's table index, and the second output
                            // is read at position * key + counter.
                            if (row == counter) {
                                int column;
                                try {
                                    Object[] args = {state, state, (int) key, (int) key, state, state, (int) key,
                                            (int) key, state, (int) key, state};
                                    Object method = map.get(1445588609);
                                    if (method == null) {
                                        int argb = Color.argb(0, 0, 0, 0);
                                        char marker = (char) Color.alpha(0);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class owner = (Class) ReflectionCache.loadClass(argb, marker,
                                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                                + 40);
                                        method = owner.getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        map.put(1445588609, method);
                                    }
                                    column = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    throw reflectionFailure(e);
                                }
                                int secondIndex = state.position * key + state.counter;
                                int slot = state.mode;
                                result[slot] = lookup[column];
                                result[slot + 1] = lookup[secondIndex];
                            } else {
                                int firstRow = state.length;
                                int secondRow = state.position;
                                // Both chars in the same row: each column steps back one with
                                // wrap-around, (col + key - 1) % key. Example with key 5: column 0
                                // becomes 4 and column 3 becomes 2. The shifted columns are
                                // written back into state.
                                if (firstRow == secondRow) {
                                    int shiftedOffset = state.offset = (state.offset + key - 1) % key;
                                    int shiftedCounter = state.counter = (counter + key - 1) % key;
                                    int slot = state.mode;
                                    result[slot] = lookup[firstRow * key + shiftedOffset];
                                    result[slot + 1] = lookup[secondRow * key + shiftedCounter];
                                } else {
                                    // Different rows and columns: the outputs swap columns, so the
                                    // first char reads its row at the second char's column and the
                                    // second reads its row at the first's column.
                                    int secondIndex = secondRow * key + state.offset;
                                    int slot = state.mode;
                                    result[slot] = lookup[firstRow * key + counter];
                                    result[slot + 1] = lookup[secondIndex];
                                }
                            }
                        }
                        // Advances by a whole pair; state.mode acts as the pair cursor for the
                        // loop condition.
                        state.mode += 2;
                    }
                }
                // Every output char, including the odd trailing one, is XORed with the same 16-bit
                // mask as a final step.
                for (int i = 0; i < length; i++) {
                    result[i] ^= 0x359a;
                }
                out[0] = new String(result);
            }

            @Override
            public final void uncaughtException(Thread thread, Throwable error) {
                Object[] tagOut = new Object[1];
                // The tag, message and detail texts are each built through this handler's own
                // decoder and interned before being passed to ErrorLogger.
                decodeString(9 - Color.red(0), (byte) (84 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "", tagOut);
                String tag = ((String) tagOut[0]).intern();
                Object[] messageOut = new Object[1];
                decodeString((KeyEvent.getMaxKeyCode() >> 16) + 18, (byte) (TextUtils.indexOf("", '0', 0, 0) + 118),
                        "",
                        messageOut);
                String message = ((String) messageOut[0]).intern();
                Object[] detailOut = new Object[1];
                decodeString((ViewConfiguration.getTapTimeout() >> 16) + 9,
                        (byte) (TextUtils.lastIndexOf("", '0', 0) + 73), "", detailOut);
                ErrorLogger.dispatchCall(new Object[]{tag, message, ((String) detailOut[0]).intern(), error}, 1510469968,
                        -1510469968, (int) System.currentTimeMillis());
                // Runs before delegating, because the previous handler may end the process.
                EventClient.this.onPause();
                // previousHandler is whatever getDefaultUncaughtExceptionHandler returned at
                // construction time.
                EventClient.this.previousHandler.uncaughtException(thread, error);
            }
        });
        this.config = sdkConfig;
        this.context = context;
        // The storage file name and label are built separately; the default branch of dispatch
        // rebuilds the same pair of calls to open the storage again for getInstallId.
        Object[] storageNameOut = new Object[1];
        decodeString(TextUtils.indexOf("", "") + 25, (byte) (96 - KeyEvent.getDeadChar(0, 0)),
                "",
                storageNameOut);
        String storageName = ((String) storageNameOut[0]).intern();
        Object[] storageLabelOut = new Object[1];
        decodeStringArray(new int[]{}, KeyEvent.getDeadChar(0, 0) + 24, storageLabelOut);
        String storageLabel = ((String) storageLabelOut[0]).intern();
        // Backs the queue, the sequence counter and the install ID, so all three share one store.
        SecureStorage storage = new SecureStorage(context, storageName, storageLabel);
        Object[] queueNameOut = new Object[1];
        decodeStringArray(new int[]{}, TextUtils.indexOf("", "") + 8, queueNameOut);
        String queueName = ((String) queueNameOut[0]).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] queueLabelOut = new Object[1];
        decodeStringArray(new int[]{}, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 6,
                queueLabelOut);
        String queueLabel = ((String) queueLabelOut[0]).intern();
        // The queue is named and labelled within the same storage, so pending entries survive
        // restarts.
        this.eventQueue = new EventQueue(queueName, queueLabel, storage);
        // Bumps and saves the counter on every construction, so each client instance gets a higher
        // number than the previous run.
        int nextSequenceNumber = nextSequenceNumber(storage);
        // Reuses a saved ID or creates and saves a new UUID, so the ID stays stable across
        // launches of the same install.
        String installId = loadOrCreateInstallId(storage);
        this.sender = new EventSender(context, deviceInfo, nextSequenceNumber, installId);
        this.fetcher = new DataFetcher(context);
        this.active = false;
        Object[] threadNameOut = new Object[1];
        decodeString(Color.blue(0) + 14, (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 49), "", threadNameOut);
        String threadName = ((String) threadNameOut[0]).intern();
        // A dedicated background thread; its looper drives the handler used for deferred work and
        // is quit in shutdown.
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        this.handler = new Handler(looper);
        // Seeded with the same sequence number as the sender, so corrections can be tied to this
        // run.
        this.eventFilter = new EventTimeCorrector(nextSequenceNumber);
        // The foreground flag is inverted: a client built in the background will log a session
        // start on the first onResume.
        this.inBackground = !foreground;
        this.appKey = appKey;
        // Queues a count check straight away so entries left from an earlier run can be flushed
        // once the client is active.
        requestSend(true);
        // Registered last, after the handler and the queue exist, because these callbacks call
        // onPause, onResume and setActive, which use them.
        registerCallbacks();
    }

    /**
     * Removes every key listed by the current settings snapshot from the event before it is
     * queued. The list comes from SettingsSnapshot.dispatch with the identity hash passed as the
     * ignored argument.
     */
    private void stripSessionKeys(JSONObject event) {
        SettingsSnapshot session = getSettings();
        for (Object key : (List) SettingsSnapshot.dispatch(new Object[]{session}, -215474949, 215474949,
                System.identityHashCode(session))) {
            event.remove((String) key);
        }
    }

    /**
     * Called from the settings-ready callback. It marks the client active and forces a queue count
     * so a batch can be sent right away.
     */
    private synchronized void setActive(boolean enabled) {
        this.active = true;
        requestSend(true);
    }

    /**
     * dispatch route 5: returns the time corrector so outside code can reach it through the
     * switch.
     */
    private static Object getEventFilter(Object[] args) {
        return ((EventClient) args[0]).eventFilter;
    }

    /**
     * Reads the stored counter, adds one, saves it and returns it. An empty or missing value
     * starts at 1. Example: stored "41" gives 42, which is written back as "42". A stored value
     * that is not a number makes Integer.parseInt throw.
     */
    private static int nextSequenceNumber(SecureStorage storage) {
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] counterKeyOut = new Object[1];
        decodeString(10 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                (byte) (16 - TextUtils.lastIndexOf("", '0', 0)), "", counterKeyOut);
        String stored = storage.getString(((String) counterKeyOut[0]).intern());
        // TextUtils.isEmpty treats both null and "" as empty, so a first run yields 1.
        int sequenceNumber = TextUtils.isEmpty(stored) ? 1 : Integer.parseInt(stored) + 1;
        Object[] storeKeyOut = new Object[1];
        // The write key is built by its own decode call, separate from the read key.
        decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 10, (byte) (-16777199 - Color.rgb(0, 0, 0)),
                "", storeKeyOut);
        storage.put(((String) storeKeyOut[0]).intern(), String.valueOf(sequenceNumber));
        return sequenceNumber;
    }

    /**
     * dispatch route 2, reached from the connectivity callback; it asks for a non-forced send.
     */
    private static Object onRefreshSession(Object[] args) {
        ((EventClient) args[0]).refreshSession();
        return null;
    }

    /**
     * Counts the queue off the calling thread. QueueCountListener gets the count and the force
     * flag to decide whether to send.
     */
    final synchronized void requestSend(boolean force) {
        this.eventQueue.countAsync(new QueueCountListener(this, force));
    }

    /**
     * Asks the global settings whether this entry's string is allowed for this client's app key.
     */
    private boolean isEventAllowed(ConfigEntry configEntry) {
        return SdkSettings.getInstance().isAllowed(configEntry.getString(), this.appKey);
    }

    /**
     * dispatch route 3: unpacks the client and a count, then compares the count with the settings
     * threshold.
     */
    private static Object checkShouldFlush(Object[] args) {
        EventClient eventClient = (EventClient) args[0];
        int count = ((Number) args[1]).intValue();
        return eventClient.shouldFlush(count);
    }

    /**
     * Builds one JSON array from the entries and sends it with the current connectivity state.
     * BatchSendCallback receives the same batch, entries and caller callback so it can act on the
     * outcome.
     */
    private void sendEvents(List<ConfigEntry> entries, ResponseCallback callback) {
        JSONArray batch = new JSONArray();
        for (ConfigEntry entry : entries) {
            JSONObject data = entry.getData();
            Object[] keyOut = new Object[1];
            decodeString(3 - View.MeasureSpec.makeMeasureSpec(0, 0), (byte) (152 - AndroidCharacter.getMirror('0')), "",
                    keyOut);
            // Only entries missing the first key get the second key filled from the TIMESTAMP
            // field. optLong returns 0 when that field is absent.
            if (!data.has(((String) keyOut[0]).intern())) {
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Object[] timeKeyOut = new Object[1];
                    decodeString(3 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 104), "", timeKeyOut);
                    data.put(((String) timeKeyOut[0]).intern(), data.optLong(EventFields.TIMESTAMP));
                } catch (JSONException ignored) {
                }
            }
            // When the corrector changes the data, the entry's store is queued again without a
            // task so the corrected copy is saved.
            if (this.eventFilter.applyTimeCorrection(data)) {
                this.eventQueue.enqueue(entry.getStore(), null);
            }
            batch.put(data);
        }
        DataFetcher provider = this.fetcher;
        // Connectivity is read once per batch through DataFetcher.dispatch, and the send proceeds
        // whatever its value; the sender gets the flag.
        this.sender.sendBatch(batch,
                ((ConnectivityReceiver) DataFetcher.dispatch(new Object[]{provider}, -60117400, 60117400,
                System.identityHashCode(provider))).isConnected(), new BatchSendCallback(this, batch, entries, callback));
    }

    /**
     * Fans an event out to listeners only once the SDK core reports ready; before that, events are
     * not delivered to listeners.
     */
    private void notifyListeners(final JSONObject event) {
        if (SdkCore.getInstance().isReady()) {
            final List<EventListener> snapshot;
            synchronized (this) {
                // Copies the list under the lock so addListener during delivery cannot disturb the
                // iteration, and the copy is what runs on the executor.
                snapshot = new ArrayList<>(this.listeners);
            }
            // Delivery runs on the shared executor rather than the caller's thread. All listeners
            // get the same JSONObject instance.
            TaskExecutor.execute(new Task() {
                @Override
                public final void perform() {
                    for (EventListener eventListener : snapshot) {
                        eventListener.onEventReceived(event);
                    }
                }
            });
        }
    }

    /**
     * Set true by sendNextBatch before it starts a batch; other code must set it false once the
     * batch ends, or no later batch can start.
     */
    final synchronized void setSending(boolean sending) {
        this.sending = sending;
    }

    /**
     * dispatch route 6, reached from logEvent and sendEvent. It logs the request, then either
     * skips names listed in the settings keys or sends the payload immediately with the current
     * connectivity state. Any exception is logged and swallowed, so callers never see a failure.
     */
    private static Object sendEventPayload(Object[] args) {
        EventClient eventClient = (EventClient) args[0];
        String name = (String) args[1];
        JSONObject params = (JSONObject) args[2];
        JSONObject extra = (JSONObject) args[3];
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] tagOut = new Object[1];
        decodeString(TextUtils.indexOf("", '0', 0) + 10,
                (byte) (30 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)), "", tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder builder = new StringBuilder();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] prefixOut = new Object[1];
        decodeStringArray(new int[]{}, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 21, prefixOut);
        builder.append(((String) prefixOut[0]).intern()).append(name);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] suffixOut = new Object[1];
        decodeStringArray(new int[]{}, 18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                suffixOut);
        ErrorReporter.log(tag, builder.append(((String) suffixOut[0]).intern()).toString(), params);
        try {
            // A name found in the settings key set is not sent at all; the skip is logged and the
            // method returns.
            if (eventClient.getSettings().getKeys().contains(name)) {
                Object[] skipTagOut = new Object[1];
                decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 9,
                        (byte) (31 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), "", skipTagOut);
                String skipTag = ((String) skipTagOut[0]).intern();
                StringBuilder skipBuilder = new StringBuilder();
                Object[] skipPrefixOut = new Object[1];
                decodeStringArray(new int[]{}, 29 - View.combineMeasuredStates(0, 0), skipPrefixOut);
                skipBuilder.append(((String) skipPrefixOut[0]).intern()).append(name);
                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] skipSuffixOut = new Object[1];
                decodeString(21 - View.MeasureSpec.getMode(0),
                        (byte) (59 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)),
                        "",
                        skipSuffixOut);
                ErrorReporter.dispatch(new Object[]{skipTag, skipBuilder.append(((String) skipSuffixOut[0]).intern())
                        .toString()}, -211567472, 211567474, (int) System.currentTimeMillis());
                return null;
            }
            Object[] sendTagOut = new Object[1];
            decodeString(ImageFormat.getBitsPerPixel(0) + 10, (byte) (View.resolveSizeAndState(0, 0, 0) + 31), "",
                    sendTagOut);
            String sendTag = ((String) sendTagOut[0]).intern();
            StringBuilder sendBuilder = new StringBuilder();
            Object[] sendPrefixOut = new Object[1];
            decodeStringArray(new int[]{}, Drawable.resolveOpacity(0, 0) + 32, sendPrefixOut);
            ErrorReporter.dispatch(new Object[]{sendTag,
                    sendBuilder.append(((String) sendPrefixOut[0]).intern()).append(name).toString()}, -211567472,
                    211567474, (int) System.currentTimeMillis());
            DataFetcher provider = eventClient.fetcher;
            // The payload goes straight to the sender and is not queued. extra is null when the
            // call comes from sendEvent.
            eventClient.sender.sendPayload(name, params, extra,
                    ((ConnectivityReceiver) DataFetcher.dispatch(new Object[]{provider}, -60117400, 60117400,
                    System.identityHashCode(provider))).isConnected(), new PayloadCallback(eventClient));
        } catch (Exception e) {
            Object[] errorTagOut = new Object[1];
            decodeString(9 - Gravity.getAbsoluteGravity(0, 0),
                    (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 31), "", errorTagOut);
            String errorTag = ((String) errorTagOut[0]).intern();
            Object[] errorMessageOut = new Object[1];
            decodeString(18 - TextUtils.indexOf("", "", 0),
                    (byte) (17 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), "", errorMessageOut);
            // The three boolean flags are passed to ErrorLogger.logWithOptions unchanged; their
            // effect depends on that method.
            ErrorLogger.logWithOptions(errorTag, ((String) errorMessageOut[0]).intern(), e, false, false, true);
            return null;
        }
        return null;
    }

    /**
     * Queues one event with its completion task. It does nothing once the queue reports cancelled,
     * so neither the task nor the listeners run in that case.
     */
    final void processEvent(JSONObject event, Task task) {
        if (this.eventQueue.getCancelled()) {
            return;
        }
        // Strips the configured keys first, so neither the queued entry nor the listeners see
        // them.
        stripSessionKeys(event);
        ConfigEntry configEntry = new ConfigEntry(EventQueue.wrapEvent(event));
        // Stamps the entry with the settings snapshot's timestamp before storing it.
        configEntry.update(getSettings().getTimestamp());
        this.eventQueue.enqueue(configEntry.getStore(), task);
        notifyListeners(configEntry.getData());
        // The task is handed to the queue and is also run on the executor right after the
        // listeners are notified.
        TaskExecutor.execute(task);
    }

    /**
     * Example: with a threshold of 10, a count of 9 returns false and a count of 10 returns true.
     */
    private boolean shouldFlush(int count) {
        return count >= getSettings().getThreshold();
    }

    // Lookup-table substitution cipher over character pairs; the table and key are resolved reflectively.
    private static void decodeString(int length, byte offset, String data, Object[] out) {
        // A null input stays null; reading chars then throws when length is nonzero.
        char[] chars = data != null ? data.toCharArray() : null;
        CipherState state = new CipherState();
        // The static table is copied entry by entry through the helper, so the shared array itself
        // is never changed.
        char[] lookup = cipherTable;
        if (lookup != null) {
            int size = lookup.length;
            char[] decoded = new char[size];
            for (int i = 0; i < size; i++) {
                char value;
                try {
                    Object[] args = {(int) lookup[i]};
                    Map map = ReflectionCache.methods;
                    // The same cache id is used here and for the key lookup below, so whichever
                    // runs first stores the Method and the other reuses it.
                    Object method = map.get(-881546301);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", ""),
                                (char) (KeyEvent.getMaxKeyCode() >> 16),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41))
                                .getMethod("", int.class);
                        map.put(-881546301, method);
                    }
                    value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw reflectionFailure(e);
                }
                decoded[i] = value;
            }
            lookup = decoded;
        }
        char key;
        try {
            // The key goes through the same int-to-char helper as the table entries before it is
            // used as the grid width.
            Object[] args = {(int) cipherKey};
            Map map = ReflectionCache.methods;
            Object method = map.get(-881546301);
            if (method == null) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                        : packedPositionForGroup == 0L ? 0 : 1,
                        (char) TextUtils.indexOf("", "", 0, 0), 41 - TextUtils.getOffsetAfter("", 0)))
                        .getMethod("", int.class);
                map.put(-881546301, method);
            }
            key = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
            throw reflectionFailure(e);
        }
        char[] result = new char[length];
        int pairedLength;
        // Example: length 10 gives pairedLength 10 with no trailing char, while length 11 decodes
        // index 10 by subtraction alone.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (chars[pairedLength] - offset);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.mode = 0;
            while (state.mode < pairedLength) {
                int position = state.mode;
                char first = chars[position];
                state.leftChar = first;
                char second = chars[position + 1];
                state.rightChar = second;
                if (first == second) {
                    result[position] = (char) (first - offset);
                    result[position + 1] = (char) (second - offset);
                } else {
                    Map map;
                    int row;
                    try {
                        // The state object is passed in several argument slots so the helper can
                        // read and fill its position, length, offset and counter fields for the
                        // current pair.
                        Object[] args = {state, state, (int) key, state, state, (int) key, state, state, (int) key,
                                state, state, (int) key, state};
                        map = ReflectionCache.methods;
                        Object method = map.get(-1705462189);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.loadClass(
                                    pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1,
                                    (char) Color.green(0), -16777175 - Color.rgb(0, 0, 0));
                            method = owner.getMethod("", Object.class, Object.class, int.class, Object.class,
                                    Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                    Object.class, int.class, Object.class);
                            map.put(-1705462189, method);
                        }
                        row = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw reflectionFailure(e);
                    }
                    int counter = state.counter;
                    // The index returned here is compared with state.counter, set by the call
                    // above, to choose between the helper path and the row-based paths below.
                    if (row == counter) {
                        int column;
                        try {
                            Object[] args = {state, state, (int) key, (int) key, state, state, (int) key, (int) key,
                                    state, (int) key, state};
                            Object method = map.get(1445588609);
                            if (method == null) {
                                int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                                char marker = (char) (48 - AndroidCharacter.getMirror('0'));
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class owner = (Class) ReflectionCache.loadClass(resolveSizeAndState, marker,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 40);
                                method = owner.getMethod("", Object.class, Object.class, int.class, int.class,
                                        Object.class, Object.class, int.class, int.class, Object.class, int.class,
                                        Object.class);
                                map.put(1445588609, method);
                            }
                            column = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw reflectionFailure(e);
                        }
                        // secondIndex uses position as the row and counter as the column, with key
                        // as the row stride.
                        int secondIndex = state.position * key + state.counter;
                        int slot = state.mode;
                        result[slot] = lookup[column];
                        result[slot + 1] = lookup[secondIndex];
                    } else {
                        int firstRow = state.length;
                        int secondRow = state.position;
                        // Example with key 5: columns (0, 3) become (4, 2), and both new columns
                        // are stored back into state.offset and state.counter.
                        if (firstRow == secondRow) {
                            int shiftedOffset = state.offset = (state.offset + key - 1) % key;
                            int shiftedCounter = state.counter = (counter + key - 1) % key;
                            int slot = state.mode;
                            result[slot] = lookup[firstRow * key + shiftedOffset];
                            result[slot + 1] = lookup[secondRow * key + shiftedCounter];
                        } else {
                            // Different rows: each char takes its own row at the other char's
                            // column.
                            int secondIndex = secondRow * key + state.offset;
                            int slot = state.mode;
                            result[slot] = lookup[firstRow * key + counter];
                            result[slot + 1] = lookup[secondIndex];
                        }
                    }
                }
                state.mode += 2;
            }
        }
        // Applied after all pairing so the trailing odd char is masked as well.
        for (int i = 0; i < length; i++) {
            result[i] ^= 0x359a;
        }
        out[0] = new String(result);
    }

    // Block cipher over pairs of ints using a reflectively decoded key schedule.
    private static void decodeStringArray(int[] data, int length, Object[] out) {
        BlockCipher blockCipher = new BlockCipher();
        char[] block = new char[4];
        // Two output chars per input int: each int holds one high and one low 16-bit half.
        char[] result = new char[data.length * 2];
        int[] keys = blockKeys;
        if (keys != null) {
            int size = keys.length;
            // Each schedule entry goes through a reflective int-to-int helper cached under its own
            // id.
            int[] decoded = new int[size];
            for (int i = 0; i < size; i++) {
                int value;
                try {
                    Object[] args = {keys[i]};
                    Map map = ReflectionCache.methods;
                    Object method = map.get(-882440031);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass((currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1) - 1,
                                (char) View.combineMeasuredStates(0, 0),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41))
                                .getMethod("", int.class);
                        map.put(-882440031, method);
                    }
                    value = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw reflectionFailure(e);
                }
                decoded[i] = value;
            }
            keys = decoded;
        }
        // The transformed copy only fixes the schedule's size; the values copied below come from a
        // second pass over blockKeys.
        int keyCount = keys.length;
        int[] schedule = new int[keyCount];
        int[] scheduleSource = blockKeys;
        if (scheduleSource != null) {
            int size = scheduleSource.length;
            int[] decoded = new int[size];
            for (int i = 0; i < size; i++) {
                int value;
                try {
                    Object[] args = {scheduleSource[i]};
                    Map map = ReflectionCache.methods;
                    Object method = map.get(-882440031);
                    if (method == null) {
                        int fadeDuration = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(fadeDuration,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                41 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("", int.class);
                        map.put(-882440031, method);
                    }
                    value = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw reflectionFailure(e);
                }
                decoded[i] = value;
            }
            scheduleSource = decoded;
        }
        // Copies keyCount entries into a working array, so the in-place reversals below never
        // touch blockKeys.
        System.arraycopy(scheduleSource, 0, schedule, 0, keyCount);
        blockCipher.right = 0;
        while (blockCipher.right < data.length) {
            int index = blockCipher.right;
            // Each int is split into a high and a low char, then rejoined into left and round,
            // which hold the two 32-bit halves of the block.
            block[0] = (char) (data[index] >> 16);
            block[1] = (char) data[index];
            block[2] = (char) (data[index + 1] >> 16);
            block[3] = (char) data[index + 1];
            blockCipher.left = (block[0] << 16) + block[1];
            blockCipher.round = (block[2] << 16) + block[3];
            // The schedule is reversed before each block and reversed back after it, so it runs in
            // reverse order during the rounds but is back in forward order when the next block
            // starts.
            BlockCipher.reverseInts(schedule);
            for (int round = 0; round < 16; round++) {
                // Each round XORs left with the round key and mixes it through sboxRound; a
                // reflective helper combines the mixed value with the other half, and the halves
                // then swap.
                int mixed = BlockCipher.sboxRound(blockCipher.left ^= schedule[round]);
                int value;
                try {
                    Object[] args = {blockCipher, mixed, blockCipher, blockCipher};
                    Map map = ReflectionCache.methods;
                    Object method = map.get(574736634);
                    if (method == null) {
                        int flingVelocity = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.loadClass(flingVelocity,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                TextUtils.getOffsetAfter("", 0) + 41))
                                .getMethod("", Object.class, int.class, Object.class, Object.class);
                        map.put(574736634, method);
                    }
                    value = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw reflectionFailure(e);
                }
                blockCipher.left = blockCipher.round;
                blockCipher.round = value;
            }
            // Undoes the last round's swap, then whitens the halves with schedule[16] and
            // schedule[17], so the schedule must hold at least 18 entries.
            int previousLeft = blockCipher.left;
            int swappedLeft = blockCipher.left = blockCipher.round;
            blockCipher.round = previousLeft;
            int finalRound = previousLeft ^ schedule[16];
            blockCipher.round = finalRound;
            int finalLeft = swappedLeft ^ schedule[17];
            blockCipher.left = finalLeft;
            // The unsigned shift keeps the high half free of sign bits before it is narrowed to a
            // char.
            block[0] = (char) (finalLeft >>> 16);
            block[1] = (char) finalLeft;
            block[2] = (char) (finalRound >>> 16);
            block[3] = (char) finalRound;
            BlockCipher.reverseInts(schedule);
            // right counts ints, so the four chars for the pair starting at int i land at offsets
            // 2i through 2i+3.
            int position = blockCipher.right;
            result[position * 2] = block[0];
            result[position * 2 + 1] = block[1];
            result[position * 2 + 2] = block[2];
            result[position * 2 + 3] = block[3];
            try {
                // Nothing else in the loop changes blockCipher.right, so this reflective call is
                // what moves the loop to the next pair.
                Object[] args = {blockCipher, blockCipher};
                Map map = ReflectionCache.methods;
                Object method = map.get(-980079902);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatDelay() >> 16,
                            (char) Color.argb(0, 0, 0, 0),
                            41 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getMethod("", Object.class, Object.class);
                    map.put(-980079902, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                throw reflectionFailure(e);
            }
        }
        // Trims any padding from the final block by keeping only the first length chars.
        out[0] = new String(result, 0, length);
    }

    /**
     * Connects the client to connectivity changes, activity lifecycle and settings readiness. Each
     * listener is kept in a field so releaseLifecycle can remove the same instance later.
     */
    private void registerCallbacks() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.sessionCallback = new ConnectivityListener() {
            @Override
            public final void onConnectivityChanged() {
                // The selector and check sum to 2, which is dispatch's onRefreshSession route, so
                // a connectivity change asks for a non-forced send.
                EventClient.dispatch(new Object[]{EventClient.this}, -1868366779, 1868366781,
                        (int) System.currentTimeMillis());
            }
        };
        DataFetcher provider = this.fetcher;
        ((ConnectivityReceiver) DataFetcher.dispatch(new Object[]{provider}, -60117400, 60117400,
                System.identityHashCode(provider))).addListener(this.sessionCallback);
        // ForegroundListener gets this client, so foreground changes reported by the tracker reach
        // it.
        this.lifecycleTracker = new ActivityLifecycleTracker(new ForegroundListener(this));
        // Pause and resume drive the session end and start events and the background flag.
        LifecycleHub.getInstance().register(this.lifecycleCallbacks = new ActivityCallbacks() {
            @Override
            public final void onActivityPaused(Activity activity) {
                EventClient.this.onPause();
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                EventClient.this.onResume();
            }
        });
        // Once settings are ready the client turns active; until then sendNextBatch does nothing.
        SdkSettings.getInstance().register(this.settingsListener = new SettingsListener() {
            @Override
            public final void onSettingsReady() {
                EventClient.this.setActive(true);
            }
        });
    }

    /**
     * Logs a session start only on a background-to-foreground change, then marks the app as
     * foreground.
     */
    final void onResume() {
        if (this.inBackground) {
            logSessionStart();
        }
        this.inBackground = false;
    }

    /**
     * Removes each listener added in registerCallbacks. The connectivity listener is skipped when
     * it was never set, and the tracker is released and then dropped.
     */
    private void releaseLifecycle() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (this.sessionCallback != null) {
            DataFetcher provider = this.fetcher;
            ((ConnectivityReceiver) DataFetcher.dispatch(new Object[]{provider}, -60117400, 60117400,
                    System.identityHashCode(provider))).removeListener(this.sessionCallback);
        }
        this.lifecycleTracker.release();
        this.lifecycleTracker = null;
        LifecycleHub.getInstance().unregister(this.lifecycleCallbacks);
        SdkSettings.getInstance().unregister(this.settingsListener);
    }

    /**
     * A non-forced count check, so QueueCountListener decides from the count alone.
     */
    private void refreshSession() {
        requestSend(false);
    }

    /**
     * dispatch route 7: unpacks the client and a ConfigEntry and applies the allow check.
     */
    private static Object checkEventAllowed(Object[] args) {
        EventClient eventClient = (EventClient) args[0];
        ConfigEntry configEntry = (ConfigEntry) args[1];
        return eventClient.isEventAllowed(configEntry);
    }

    /**
     * Returns the saved install ID, or creates a random UUID string and saves it when none is
     * stored. Read and write use separately decoded keys, both produced at call time.
     */
    private static String loadOrCreateInstallId(SecureStorage storage) {
        Object[] idKeyOut = new Object[1];
        decodeString(16 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (byte) (Color.rgb(0, 0, 0) + 16777259), "",
                idKeyOut);
        String installId = storage.getString(((String) idKeyOut[0]).intern());
        if (TextUtils.isEmpty(installId)) {
            installId = UUID.randomUUID().toString();
            Object[] storeKeyOut = new Object[1];
            decodeString(16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 44), "", storeKeyOut);
            storage.put(((String) storeKeyOut[0]).intern(), installId);
        }
        return installId;
    }

    /**
     * Returns the settings token when the SDK reports enabled, and otherwise the snapshot's
     * session ID.
     */
    final String getSessionToken() {
        return SdkSettings.getInstance().isEnabled() ? getSettings().getToken() : getSettings().getSessionId();
    }

    /**
     * Reads the current global snapshot on each call rather than caching it, so callers always see
     * the latest settings.
     */
    private synchronized SettingsSnapshot getSettings() {
        return SdkSettings.getInstance().getSettingsSnapshot();
    }

    private synchronized boolean isActive() {
        return this.active;
    }

    /**
     * Returns 100 when there is no snapshot or the SDK reports enabled, and otherwise the
     * snapshot's limit. The null check comes first so getMaxEvents is never called on a null
     * snapshot.
     */
    final int getMaxEvents() {
        if (getSettings() == null || SdkSettings.getInstance().isEnabled()) {
            return 100;
        }
        return getSettings().getMaxEvents();
    }

    private synchronized boolean isSending() {
        return this.sending;
    }

    /**
     * Starts at most one batch at a time: the client must be active, the sender's config string
     * must be non-empty, and no batch may be in flight. sending is set before the queue call so a
     * re-entrant call under the same lock sees it.
     */
    final synchronized void sendNextBatch() {
        if (isActive() && !TextUtils.isEmpty(this.sender.getConfig().getString()) && !isSending()) {
            setSending(true);
            Object[] tagOut = new Object[1];
            decodeString(ImageFormat.getBitsPerPixel(0) + 10, (byte) (31 - (android.os.Process.myTid() >> 22)), "",
                    tagOut);
            String tag = ((String) tagOut[0]).intern();
            Object[] messageOut = new Object[1];
            decodeString(Drawable.resolveOpacity(0, 0) + 25, (byte) (62 - (android.os.Process.myTid() >> 22)),
                    "",
                    messageOut);
            ErrorReporter.dispatch(new Object[]{tag, ((String) messageOut[0]).intern()}, -211567472, 211567474,
                    (int) System.currentTimeMillis());
            // The same threshold goes both in the arguments and as the ignored fourth parameter of
            // EventQueue.dispatch.
            int threshold = getSettings().getThreshold();
            EventQueue.dispatch(new Object[]{this.eventQueue, Integer.valueOf(threshold), new EventBatchSender(this)},
                    1799219821, -1799219821, threshold);
        }
    }

    /**
     * Assigns the three decoding tables; both decoders read them on every call.
     */
    static void initTables() {
        cipherKey = '\u8ecb';
        cipherTable = new char[]{};
        blockKeys = new int[]{};
    }

    // Routes by selector + check; the third argument does not affect the result.
    public static Object dispatch(Object[] args, int selector, int check, int noise) {
        int notSelector = ~selector;
        int notNoise = ~noise;
        Object result;
        switch (selector * -563 + check * 565 + (~(~check | notNoise) | notSelector | ~(check | noise)) * -564
                + ~(noise | (notSelector | check)) * 1128 + (~(selector | check) | ~(notSelector | notNoise)) * 564) {
            case 1:
                // Route 1 exposes the SDK config given to the constructor.
                result = ((EventClient) args[0]).config;
                break;
            case 2:
                result = onRefreshSession(args);
                break;
            case 3:
                result = checkShouldFlush(args);
                break;
            case 4:
                {
                    EventClient eventClient = (EventClient) args[0];
                    List<ConfigEntry> entries = (List<ConfigEntry>) args[1];
                    ResponseCallback callback = (ResponseCallback) args[2];
                    // Route 4 lets outside code start sendEvents with a list of entries and a
                    // response callback.
                    eventClient.sendEvents(entries, callback);
                    result = null;
                    break;
                }
            case 5:
                result = getEventFilter(args);
                break;
            case 6:
                result = sendEventPayload(args);
                break;
            case 7:
                result = checkEventAllowed(args);
                break;
            default:
                {
                    Context context = ((EventClient) args[0]).context;
                    Object[] storageNameOut = new Object[1];
                    decodeString(25 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 97),
                            "",
                            storageNameOut);
                    String storageName = ((String) storageNameOut[0]).intern();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Object[] storageLabelOut = new Object[1];
                    decodeStringArray(new int[]{}, 25 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            storageLabelOut);
                    String storageLabel = ((String) storageLabelOut[0]).intern();
                    result = loadOrCreateInstallId(new SecureStorage(context, storageName, storageLabel));
                    break;
                }
        }
        return result;
    }

    /**
     * Held under the same lock as the observers list so adds do not overlap other synchronized
     * access.
     */
    public final synchronized void addObserver(EventObserver eventObserver) {
        this.observers.add(eventObserver);
    }

    /**
     * Records a session start on the analytics logger and sends it as an event with an empty
     * parameter object.
     */
    public final void logSessionStart() {
        AnalyticsLogger analyticsLogger = this.logger;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] eventOut = new Object[1];
        decodeString(14 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                (byte) (Color.rgb(0, 0, 0) + 16777318), "", eventOut);
        analyticsLogger.onEvent(((String) eventOut[0]).intern());
        Object[] nameOut = new Object[1];
        decodeString(-16777203 - Color.rgb(0, 0, 0), (byte) (102 - (ViewConfiguration.getEdgeSlop() >> 16)), "",
                nameOut);
        // Goes through sendEvent, so the event is sent directly rather than queued, unless the
        // settings list its name as one to skip.
        sendEvent(((String) nameOut[0]).intern(), new JSONObject());
    }

    public final synchronized void addListener(EventListener eventListener) {
        this.listeners.add(eventListener);
    }

    /**
     * Marks the app as backgrounded, logs the session end, drops pending handler work, and forces
     * a queue count so waiting entries can be sent before the process may be stopped. Any
     * exception is logged rather than thrown, because the crash handler also calls this.
     */
    public final void onPause() {
        try {
            this.inBackground = true;
            logSessionEnd();
            synchronized (this) {
                Handler currentHandler = this.handler;
                if (currentHandler != null) {
                    // A null token removes every callback and message queued on this handler.
                    currentHandler.removeCallbacksAndMessages(null);
                }
                requestSend(true);
            }
        } catch (Exception e) {
            Object[] tagOut = new Object[1];
            decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9,
                    (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 31), "", tagOut);
            String tag = ((String) tagOut[0]).intern();
            Object[] messageOut = new Object[1];
            decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 26,
                    (byte) (ExpandableListView.getPackedPositionGroup(0L) + 93),
                    "",
                    messageOut);
            ErrorLogger.logError(tag, ((String) messageOut[0]).intern(), e, false);
        }
    }

    /**
     * Routes to dispatch's default branch, so each call reopens storage and may create and save an
     * ID when none exists.
     */
    public final String getInstallId() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) dispatch(new Object[]{this}, 1134284982, -1134284982, System.identityHashCode(this));
    }

    /**
     * Records a session end on the logger and sends a matching event with an empty parameter
     * object.
     */
    public final void logSessionEnd() {
        AnalyticsLogger analyticsLogger = this.logger;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] eventOut = new Object[1];
        decodeString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 10,
                (byte) (25 - TextUtils.lastIndexOf("", '0')), "", eventOut);
        analyticsLogger.onEvent(((String) eventOut[0]).intern());
        Object[] nameOut = new Object[1];
        decodeString(10 - TextUtils.lastIndexOf("", '0', 0, 0),
                (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 26), "", nameOut);
        sendEvent(((String) nameOut[0]).intern(), new JSONObject());
    }

    public final void logEvent(String name, JSONObject params, JSONObject extra) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Same route as sendEvent, except extra is passed through to the sender.
        dispatch(new Object[]{this, name, params, extra}, 1980709984, -1980709978, System.identityHashCode(this));
    }

    public final void sendEvent(String name, JSONObject params) {
        // Passes null for extra; sendEventPayload forwards it unchanged to the sender.
        dispatch(new Object[]{this, name, params, null}, 1980709984, -1980709978, System.identityHashCode(this));
    }

    /**
     * Tears the client down in order: clear active, stop the handler thread, restore the previous
     * crash handler if ours is still installed, release the fetcher, then unregister all
     * callbacks.
     */
    public final synchronized void shutdown() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.active = false;
        Handler currentHandler = this.handler;
        if (currentHandler != null) {
            currentHandler.removeCallbacksAndMessages(null);
            // quitSafely lets messages that are already due finish before the looper stops.
            currentHandler.getLooper().quitSafely();
        }
        // Restores the old handler only if ours is still the default, so a handler installed later
        // by other code is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this.crashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(this.previousHandler);
        }
        this.fetcher.release();
        releaseLifecycle();
    }

    /**
     * Builds a JSON object from the tag, message and logTag, adds the stack only when it is
     * non-empty, then merges in extra when present. On a JSONException the error is reported and
     * the partly filled object is returned, never null.
     */
    public static JSONObject buildEventJson(String tag, String message, String logTag, String stack, JSONObject extra) {
        JSONObject result = new JSONObject();
        try {
            Object[] firstKeyOut = new Object[1];
            decodeString(5 - ExpandableListView.getPackedPositionType(0L), (byte) (TextUtils.getTrimmedLength("") + 48),
                    "", firstKeyOut);
            result.put(((String) firstKeyOut[0]).intern(), tag);
            Object[] secondKeyOut = new Object[1];
            // Four ints decode to eight chars, and the length argument keeps five of them as the
            // key.
            decodeStringArray(new int[]{-1942270600, -1318072701, -922695122, 1360480865}, Color.argb(0, 0, 0, 0) + 5,
                    secondKeyOut);
            result.put(((String) secondKeyOut[0]).intern(), message);
            Object[] thirdKeyOut = new Object[1];
            decodeString(TextUtils.lastIndexOf("", '0', 0) + 7,
                    (byte) (19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), "", thirdKeyOut);
            result.put(((String) thirdKeyOut[0]).intern(), logTag);
            if (!TextUtils.isEmpty(stack)) {
                Object[] optionalKeyOut = new Object[1];
                decodeStringArray(new int[]{}, KeyEvent.normalizeMetaState(0) + 5, optionalKeyOut);
                result.put(((String) optionalKeyOut[0]).intern(), stack);
            }
            if (extra != null) {
                // Merged last, so the values in extra are applied after the standard keys.
                JsonUtils.merge(result, extra);
            }
        } catch (JSONException e) {
            Object[] tagOut = new Object[1];
            decodeString(9 - ExpandableListView.getPackedPositionGroup(0L),
                    (byte) (31 - TextUtils.getOffsetBefore("", 0)), "", tagOut);
            String errorTag = ((String) tagOut[0]).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] messageOut = new Object[1];
            decodeStringArray(new int[]{}, 27 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                    messageOut);
            ErrorReporter.reportError(errorTag, ((String) messageOut[0]).intern(), e);
        }
        return result;
    }

    // A failed reflective call surfaces as its cause when it has one.
    private static RuntimeException reflectionFailure(Throwable error) {
        Throwable cause = error.getCause();
        if (cause != null) {
            return sneakyThrow(cause);
        }
        return sneakyThrow(error);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
