/*
 * Runs the ad-quality setup and holds its live state: ad instances, per-source report JSON, load
 * errors and source states. The public start method posts one start task. sendStartupReport arms
 * an init timeout and posts a queue task, and processSourceQueue hands each source string to a
 * SourceTask. Each source config then goes through the loading case of dispatch, which stores a
 * report, posts a LOADING event, asks the ConfigLoader for a cached script and schedules an
 * AdLoadTask. stopStoppedInstances and destroy release instances on the TaskExecutor. The static
 * counters and ReflectionCache.methods are shared by every controller and thread without locking,
 * and log texts are decoded at run time from char tables by reflectively loaded helpers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most work is done on TaskExecutor threads, so the list, report and error accessors are
 * synchronized on the controller. Static wrappers taking the controller as their first argument
 * forward to the instance methods, so that posted tasks can reach private state.
 */
public final class AdQualityController {
    /**
     * Char table that decode reads from, starting at a caller-given offset. The static initializer
     * fills it through initDecodeTables before any decode can run.
     */
    private static char[] decodeTableA;
    /**
     * Passed unchanged to the reflective mixing helper for every character that decode produces.
     */
    private static long decodeKey;
    /**
     * Char table that decodeBytes converts char by char through a helper before copying a slice
     * out of it.
     */
    private static char[] decodeTableB;
    /**
     * Counter pair updated on most calls as (other counter + constant) % 128, which keeps both
     * values in 0..127. They are static, so every controller and thread writes them without
     * locking.
     */
    static int stateIndex = 1;
    /**
     * Second counter pair, written only inside decode and decodeBytes, using the same % 128
     * scheme.
     */
    private static int stateIndexB;
    private static int stateCounterB = 1;
    static int stateCounter;
    /**
     * Set by start only after the start task has been dispatched. Later start calls then post
     * onReady directly instead of starting again.
     */
    private boolean started = false;
    /**
     * Live instance list. Callers iterate a copy from copyAdInstances because stopStoppedInstances
     * removes from it. dropAdInstances sets it to null during destroy.
     */
    private List<AdInstance> adInstances = new ArrayList<>();
    private List<AdSourceConfig> adSources = new ArrayList<>();
    /**
     * Report JSON per source name, written by storeReport and read by getReportJson, which
     * lowercases the names as keys.
     */
    private Map<String, JSONObject> reports = new HashMap<>();
    /**
     * Maps a raw source string (not its name) to the root-cause text of its load failure.
     * loadSourcesAsync fills it, and buildSourcesJson publishes it under one decoded key.
     */
    private Map<String, String> loadErrors = new HashMap<>();
    private DataCollector dataCollector = new DataCollector();
    /**
     * Scope handed to every AdConfig that createAdInstance builds. dropGlobalScope nulls it on
     * destroy, after which new configs would receive null.
     */
    private VariableScope globalScope = VariableScope.getInstance();
    /**
     * Replaced as a whole by applySourceStates. isSourceStopped checks the entry for a name
     * against appKey.
     */
    private Map<String, SourceState> sourceStates = new HashMap<>();
    /**
     * Written by setStopped. When true and the reporter is not ready, notifyInitResult reports a
     * timeout failure instead of success.
     */
    boolean stopped = false;
    private ConfigLoader loader;
    private EventDispatcher eventHandler;
    /**
     * Key that each source state is checked against in isSourceStopped.
     */
    String appKey;
    /**
     * Target of the STARTED, STOPPED, LOADING and error events. destroy posts its release task
     * first and then nulls this field, so the later null checks in the load path matter.
     */
    EventReporter reporter;
    private ISAdQualityInitListener initListener;

    static {
        // The decode tables must be filled before anything else. The platform calls that follow
        // have their results discarded and change no field.
        initDecodeTables();
        TextUtils.indexOf("", '0', 0);
        SystemClock.uptimeMillis();
        android.os.Process.myPid();
        TextUtils.indexOf("", "");
        KeyEvent.keyCodeFromString("");
        TextUtils.lastIndexOf("", '0', 0, 0);
        // Seeds stateCounter from stateIndex. With stateIndex at its initial 1, the sum is 44, so
        // stateCounter starts at 44.
        int state = stateIndex + 43;
        stateCounter = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
    }

    /**
     * Wiring order matters. The dispatcher is created and installed as the ErrorLogger target
     * first, so errors logged later in setup reach it. Then the report callback is attached, and
     * the key, reporter and init listener are stored last.
     */
    public AdQualityController(ConfigLoader loader, EventClient config, String appKey, EventReporter reporter,
            ISAdQualityInitListener initListener) {
        this.loader = loader;
        // The dispatcher runs on the shared TaskExecutor singleton, so its callbacks arrive on
        // executor threads, not on the caller's thread.
        eventHandler = new EventDispatcher(TaskExecutor.getInstance(), config);
        ErrorLogger.setLogger(eventHandler);
        // Captured so that the anonymous callback below can call getReportJson on this controller.
        final AdQualityController controller = this;
        eventHandler.setListener(new ReportCallback() {
            // Mixed with a fixed constant by XOR. The result is then XORed into every value
            // decryptText produces.
            private static long decodeSeed = -7252592316586681409L;
            private static int counterA;
            private static int counterB = 1;
            private static int counterC;
            private static int counterD = 1;

            // Decodes a text value through the reflective helpers.
            private static void decryptText(String input, int base, Object[] out) {
                int counter = counterC;
                int state = counter + 123;
                counterD = state % 128;
                char[] chars;
                if (input != null) {
                    counter += 99;
                    counterD = counter % 128;
                    if (counter % 2 == 0) {
                        input.toCharArray();
                        throw null;
                    }
                    chars = input.toCharArray();
                    int state2 = counterD + 25;
                    counterC = state2 % 128;
                } else {
                    chars = null;
                }
                // The helpers receive the cursor object itself and move cursor.second. The loops
                // read their index from that field, so they advance only through the helper calls.
                CharState cursor = new CharState();
                cursor.first = base;
                int length = chars.length;
                long[] values = new long[length];
                cursor.second = 0;
                Throwable failure;
                failed: {
                    while (cursor.second < chars.length) {
                        int index = cursor.second;
                        char encoded = chars[index];
                        Map map;
                        long value;
                        try {
                            Object[] args = new Object[3];
                            args[2] = cursor;
                            args[1] = cursor;
                            args[0] = (int) encoded;
                            map = ReflectionCache.methods;
                            // Each helper Method is looked up once through
                            // ReflectionCache.loadClass and cached under a fixed integer key in
                            // the shared methods map. Later calls skip the class load.
                            Object method = map.get(1040775439);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                        (char) TextUtils.indexOf("", ""),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41))
                                        .getMethod("", int.class, Object.class, Object.class);
                                map.put(1040775439, method);
                            }
                            value = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        // Removes the mask from the helper's result. The stored long is narrowed
                        // to a char in the second pass.
                        values[index] = value ^ (decodeSeed ^ 0x2c76e012532bf148L);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = map.get(1802873829);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0),
                                        (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                        41 - (KeyEvent.getMaxKeyCode() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(1802873829, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    // Second pass. The cursor is reset to 0 so that the same advancing helper
                    // walks the positions again while each long becomes one char.
                    char[] result = new char[length];
                    cursor.second = 0;
                    while (true) {
                        int index = cursor.second;
                        if (index >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        int state2 = counterD + 15;
                        counterC = state2 % 128;
                        if (state2 % 2 != 0) {
                            result[index] = (char) (int) values[index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(1802873829);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                            (char) ExpandableListView.getPackedPositionType(0L),
                                            40 - ImageFormat.getBitsPerPixel(0)))
                                            .getMethod("", Object.class, Object.class);
                                    map.put(1802873829, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            throw null;
                        }
                        result[index] = (char) (int) values[index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(1802873829);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0),
                                        (char) (ViewConfiguration.getScrollBarSize() >> 8), 41 - Color.green(0)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(1802873829, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                }
                // Reached only through break failed. A reflective call wraps the helper's
                // exception in InvocationTargetException, so the cause is rethrown when one is
                // present and the wrapper otherwise.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(failure);
            }

            @Override
            public final JSONObject onReport(String name, JSONObject data) {
                // MeasureSpec.makeMeasureSpec(0, 0) packs size 0 with mode 0 into 0, so base is
                // 14821 before it is passed to decryptText.
                int base = 14821 - View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] out = new Object[1];
                decryptText("", base, out);
                // intern gives the decoded text a canonical instance. The comparison itself still
                // uses equals, so the match is by content.
                if (!name.equals(((String) out[0]).intern())) {
                    int state = counterB + 101;
                    counterA = state % 128;
                    return null;
                }
                int state = counterA + 71;
                counterB = state % 128;
                return controller.getReportJson();
            }
        });
        this.appKey = appKey;
        this.reporter = reporter;
        this.initListener = initListener;
    }

    /**
     * Wraps the instance in a one-element array and lets dispatch build its JSON. The seed is the
     * wall-clock time in milliseconds, truncated to int.
     */
    static JSONObject buildInstanceJson(AdQualityController controller, AdInstance instance) {
        int state = stateCounter + 73;
        stateIndex = state % 128;
        JSONObject json;
        if (state % 2 != 0) {
            json = (JSONObject) dispatch(new Object[]{instance}, -694021971, 694021976, (int) System.currentTimeMillis());
        } else {
            json = (JSONObject) dispatch(new Object[]{instance}, -694021971, 694021976, (int) System.currentTimeMillis());
            int ignored = 35 / 0;
        }
        int state2 = stateCounter + 65;
        stateIndex = state2 % 128;
        return json;
    }

    /**
     * Hands the whole start of one instance, including the retry flag, bridge and callback, to an
     * InstanceStartTask on the executor and returns without waiting.
     */
    final void startLoading(Context context, String sourceData, String sourceName, AdSourceConfig config,
            AdInstance instance, boolean retry, ScriptBridge bridge, Task callback) {
        TaskExecutor.execute(new InstanceStartTask(this, instance, config, sourceName, retry, callback, sourceData, bridge, context));
        int state = stateIndex + 3;
        stateCounter = state % 128;
        if (state % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Runs loadSources off the calling thread. If anything is thrown, it posts a LOAD_FAILED event
     * when a reporter still exists, stores the root cause under sourceData in loadErrors and logs
     * the failure, so the throwable does not reach the executor.
     */
    final void loadSourcesAsync(final Context context, final String sourceData, final String sourceName,
            final List<AdSourceConfig> configs, final Task callback) {
        final AdQualityController controller = this;
        TaskExecutor.execute(new Task() {
            private static int counterA;
            private static int counterB = 1;
            private static int counterC;
            private static int counterD = 1;
            private static char[] charTable = {};

            // Decodes a log text through the reflective helpers.
            private static void decodeMessage(String input, boolean reverse, int[] params, Object[] out) {
                try {
                    byte[] bytes = null;
                    if (input != null) {
                        // ISO-8859-1 yields one byte per char, so bytes[i] lines up with output
                        // position i and selects the helper used for that char.
                        bytes = input.getBytes("ISO-8859-1");
                        int state = counterD + 47;
                        counterC = state % 128;
                    }
                    IndexHolder cursor = new IndexHolder();
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = charTable;
                    Throwable failure;
                    failed: {
                        // A null table skips conversion, and arraycopy then reads directly from
                        // the null table.
                        if (table != null) {
                            int tableLength = table.length;
                            char[] converted = new char[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                char encoded = table[index];
                                char value;
                                try {
                                    Object[] args = {(int) encoded};
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(-881337764);
                                    if (method == null) {
                                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                        method = ((Class) ReflectionCache.loadClass(packedPosition < 0L ? -1
                                                : packedPosition == 0L ? 0 : 1,
                                                (char) (-1 - android.os.Process.getGidForName("")),
                                                -16777175 - Color.rgb(0, 0, 0))).getMethod("", int.class);
                                        map.put(-881337764, method);
                                    }
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                converted[index] = value;
                            }
                            table = converted;
                        }
                        char[] chars = new char[length];
                        // The slice must fit in the table: offset + length greater than the table
                        // length makes arraycopy throw IndexOutOfBoundsException.
                        System.arraycopy(table, offset, chars, 0, length);
                        if (bytes != null) {
                            char[] decoded = new char[length];
                            cursor.index = 0;
                            char previous = '\0';
                            while (true) {
                                int position = cursor.index;
                                if (position >= length) {
                                    break;
                                }
                                char current = chars[position];
                                char value;
                                // A byte of exactly 1 selects the helper cached under 1862837516,
                                // and any other byte selects the one under 230381263. Both receive
                                // the current char and the previous decoded char, so each output
                                // depends on the one before it.
                                if (bytes[position] != 1) {
                                    try {
                                        Object[] args = {(int) current, (int) previous};
                                        Map map = ReflectionCache.methods;
                                        Object method = map.get(230381263);
                                        if (method == null) {
                                            method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.lastIndexOf("", '0'),
                                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 41))
                                                    .getMethod("", int.class, int.class);
                                            map.put(230381263, method);
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break failed;
                                    }
                                } else {
                                    try {
                                        Object[] args = {(int) current, (int) previous};
                                        Map map = ReflectionCache.methods;
                                        Object method = map.get(1862837516);
                                        if (method == null) {
                                            int start = -16777216 - Color.rgb(0, 0, 0);
                                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            method = ((Class) ReflectionCache.loadClass(start,
                                                    (char) ((actionKeyTimeout < 0L ? -1
                                                    : actionKeyTimeout == 0L ? 0 : 1) - 1),
                                                    View.combineMeasuredStates(0, 0) + 41))
                                                    .getMethod("", int.class, int.class);
                                            map.put(1862837516, method);
                                        }
                                        value = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break failed;
                                    }
                                }
                                decoded[position] = value;
                                // The output just written becomes the chain value for the next
                                // position. For position 0 the chain value is '\0'.
                                previous = decoded[cursor.index];
                                try {
                                    Object[] args = {cursor, cursor};
                                    Map map = ReflectionCache.methods;
                                    Object method = map.get(-249786610);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(android.os.Process.getGidForName("") + 1,
                                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 41))
                                                .getMethod("", Object.class, Object.class);
                                        map.put(-249786610, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                int state = counterD + 107;
                                counterC = state % 128;
                            }
                            int state = counterC + 121;
                            counterD = state % 128;
                            chars = decoded;
                        }
                        // Rotates left by rotation places. For example, with length 5 and rotation
                        // 2, "abcde" becomes "cdeab": copy[0..1] lands at positions 3..4 and
                        // copy[2..4] at positions 0..2. A rotation above length makes split
                        // negative, and arraycopy then throws.
                        if (rotation > 0) {
                            int state = counterD + 1;
                            counterC = state % 128;
                            char[] copy = new char[length];
                            System.arraycopy(chars, 0, copy, 0, length);
                            int split = length - rotation;
                            System.arraycopy(copy, 0, chars, split, rotation);
                            System.arraycopy(copy, rotation, chars, 0, split);
                        }
                        // Builds a mirrored copy, so position 0 receives the last char. The cursor
                        // field is rewritten on each step but is not read by any helper here.
                        if (reverse) {
                            int state = counterC + 47;
                            counterD = state % 128;
                            char[] reversed = new char[length];
                            int position = 0;
                            while (true) {
                                cursor.index = position;
                                position = cursor.index;
                                if (position >= length) {
                                    chars = reversed;
                                    break;
                                }
                                reversed[position] = chars[length - position - 1];
                                position++;
                            }
                        }
                        // Lowers each char by params[2]. The compound assignment wraps modulo
                        // 65536, so 'B' minus 1 gives 'A', and 'A' minus 66 wraps to a value near
                        // 65535.
                        if (shift > 0) {
                            int position = 0;
                            while (true) {
                                cursor.index = position;
                                position = cursor.index;
                                if (position >= length) {
                                    break;
                                }
                                chars[position] -= params[2];
                                position++;
                            }
                        }
                        out[0] = new String(chars);
                        return;
                    }
                    // Same unwrapping as in decryptText: the helper's own exception is preferred
                    // over the reflective wrapper. The outer catch rethrows it unchecked.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public final void perform() {
                Object[] out = new Object[1];
                decodeMessage("", true, new int[]{}, out);
                String tag = ((String) out[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] out1 = new Object[1];
                decodeMessage("", true, new int[]{}, out1);
                ErrorReporter.dispatch(new Object[]{tag, builder.append(((String) out1[0]).intern()).append(sourceName).toString()},
                        -211567472, 211567474, (int) System.currentTimeMillis());
                try {
                    AdQualityController.loadSources(controller, context, sourceData, sourceName, configs, callback);
                } catch (Throwable e) {
                    // destroy nulls the reporter, so this check skips the failure event after
                    // teardown instead of building an ErrorTask with a null reporter.
                    if (AdQualityController.getReporter(controller) != null) {
                        TaskExecutor.post(new EventReporter.ErrorTask(AdQualityController.getReporter(controller), sourceName,
                                EventTypes.ErrorType.LOAD_FAILED));
                    }
                    // The key is the raw sourceData, not sourceName, so two sources with the same
                    // name keep separate error entries. ErrorLogger.rootCause picks which
                    // throwable's text is stored.
                    AdQualityController.getLoadErrors(controller).put(sourceData, ErrorLogger.rootCause(e).toString());
                    Object[] out2 = new Object[1];
                    decodeMessage("", true, new int[]{}, out2);
                    String errorTag = ((String) out2[0]).intern();
                    StringBuilder errorBuilder = new StringBuilder();
                    Object[] out3 = new Object[1];
                    decodeMessage("", true, new int[]{}, out3);
                    ErrorLogger.logWithOptions(errorTag, errorBuilder.append(((String) out3[0]).intern()).append(sourceName).toString(),
                            e, true, true, true);
                    int state = counterB + 11;
                    counterA = state % 128;
                }
            }
        });
        int state = stateCounter + 103;
        stateIndex = state % 128;
    }

    /**
     * Static entry that posted tasks use to reach the instance version of sendStartupReport.
     */
    static void sendStartupReport(AdQualityController controller, Context context) {
        int state = stateIndex + 41;
        stateCounter = state % 128;
        controller.sendStartupReport(context);
        int state2 = stateIndex + 1;
        stateCounter = state2 % 128;
    }

    /**
     * Returns true when version equals one decoded marker text. Otherwise it returns true only for
     * a non-empty version that compareVersions places at or above the instance's minimum and at or
     * below the bound returned by AdInstance.dispatch. An empty or null version that is not the
     * marker returns false.
     */
    private static boolean matchesInstance(AdInstance instance, String version) {
        try {
            int state = stateIndex + 105;
            stateCounter = state % 128;
            matched: {
                if (state % 2 != 0) {
                    char key = (char) ((ViewConfiguration.getWindowTouchSlop() << 58) + 61714);
                    int length = 106 >> TextUtils.lastIndexOf("", '^', 0, 1);
                    int offset = 16777367 % Color.rgb(1, 1, 0);
                    Object[] out = new Object[1];
                    decode(key, length, offset, out);
                    if (((String) out[0]).intern().equals(version)) {
                        break matched;
                    }
                } else {
                    char key = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 61714);
                    int length = 6 - TextUtils.lastIndexOf("", '0', 0, 0);
                    int offset = Color.rgb(0, 0, 0) + 16777367;
                    Object[] out = new Object[1];
                    decode(key, length, offset, out);
                    if (((String) out[0]).intern().equals(version)) {
                        break matched;
                    }
                }
                // Checked after the marker comparison, so a marker that decodes to empty text
                // could still match an empty version, while any other empty or null version is
                // rejected here.
                if (TextUtils.isEmpty(version)) {
                    return false;
                }
                int state2 = stateCounter + 51;
                stateIndex = state2 % 128;
                // A negative result rejects the instance: the version sorts below getMinVersion.
                // Equal versions pass.
                if (StringMatchHelper.compareVersions(version, instance.getMinVersion()) < 0) {
                    return false;
                }
                int state3 = stateCounter + 109;
                stateIndex = state3 % 128;
                if (state3 % 2 == 0) {
                    StringMatchHelper.compareVersions(version,
                            (String) AdInstance.dispatch(new Object[]{instance}, 130304272, -130304270,
                            ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, instance)).intValue()));
                    throw null;
                }
                // A positive result against the second bound rejects the instance. Equality
                // passes, so both limits are inclusive; for a range of 1.0 to 2.0, version 2.0
                // passes and 2.1 fails.
                if (StringMatchHelper.compareVersions(version,
                        (String) AdInstance.dispatch(new Object[]{instance}, 130304272, -130304270,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, instance)).intValue())) > 0) {
                    return false;
                }
            }
            int state4 = stateCounter + 71;
            stateIndex = state4 % 128;
            if (state4 % 2 != 0) {
                return true;
            }
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns true only when a state is stored for the name and that state reports enabled for
     * appKey. An unknown name returns false. A name mapped to a null state passes containsKey and
     * then throws on the method call.
     */
    final boolean isSourceStopped(String name) {
        if (!sourceStates.containsKey(name) || !sourceStates.get(name).isEnabledFor(appKey)) {
            int state = stateIndex + 111;
            stateCounter = state % 128;
            return false;
        }
        int state = stateIndex + 15;
        stateCounter = state % 128;
        return true;
    }

    /**
     * Unpacks the instance and version that dispatch received and returns the result boxed as an
     * Object.
     */
    private static Object checkInstanceMatch(Object[] args) {
        AdInstance instance = (AdInstance) args[0];
        String version = (String) args[1];
        int state = stateIndex + 45;
        stateCounter = state % 128;
        boolean matches = matchesInstance(instance, version);
        int state2 = stateIndex + 7;
        stateCounter = state2 % 128;
        if (state2 % 2 == 0) {
            return matches;
        }
        throw null;
    }

    /**
     * Leaves the field null, so getAdInstances returns null and copyAdInstances would throw
     * afterwards. destroy calls it only after releasing and clearing every instance.
     */
    static List dropAdInstances(AdQualityController controller) {
        int state = stateIndex + 7;
        stateCounter = state % 128;
        controller.adInstances = null;
        if (state % 2 == 0) {
            return null;
        }
        throw null;
    }

    /**
     * Sends each config, in list order and on the calling thread, through dispatch using the same
     * six-element argument layout that case 3 reads. The seed is this controller's identity hash,
     * fetched reflectively.
     */
    private void loadSources(Context context, String sourceData, String sourceName, List<AdSourceConfig> configs,
            Task callback) {
        try {
            int state = stateIndex + 93;
            stateCounter = state % 128;
            Iterator<AdSourceConfig> iterator = configs.iterator();
            int state2 = stateIndex + 83;
            stateCounter = state2 % 128;
            while (iterator.hasNext()) {
                // Each iteration builds a fresh argument array, so the config and callback passed
                // for one entry cannot leak into the next.
                dispatch(new Object[]{this, context, sourceData, sourceName, iterator.next(), callback}, -733497212, 733497215,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Posts the STOPPED event first. If a report object is given, it then sets a decoded flag key
     * in that report to true. A JSONException from put is swallowed, and the event has already
     * been queued.
     */
    final void markInstanceStopped(String name, JSONObject data) {
        TaskExecutor.post(new EventReporter.StateTask(reporter, name, EventTypes.ReportType.STOPPED));
        if (data != null) {
            int state = stateCounter + 39;
            stateIndex = state % 128;
            try {
                if (state % 2 != 0) {
                    Object[] out = new Object[1];
                    decodeBytes("", true, new int[]{}, out);
                    data.put(((String) out[0]).intern(), true);
                    return;
                }
                Object[] out = new Object[1];
                decodeBytes("", true, new int[]{}, out);
                data.put(((String) out[0]).intern(), true);
                return;
            } catch (JSONException e) {
            }
        }
        int state = stateCounter + 7;
        stateIndex = state % 128;
    }

    /**
     * Reads the current reporter field. After destroy this returns null, which loadSourcesAsync
     * checks for.
     */
    static EventReporter getReporter(AdQualityController controller) {
        int counter = stateCounter;
        int state = counter + 41;
        stateIndex = state % 128;
        EventReporter current = controller.reporter;
        if (state % 2 == 0) {
            int ignored = 90 / 0;
        }
        counter += 17;
        stateIndex = counter % 128;
        return current;
    }

    /**
     * Returns the live reports map, not a copy, so callers see later storeReport writes.
     */
    private static Object reportsOf(Object[] args) {
        AdQualityController controller = (AdQualityController) args[0];
        int state = stateIndex + 3;
        stateCounter = state % 128;
        Map<String, JSONObject> map = controller.getReports();
        int state2 = stateIndex + 101;
        stateCounter = state2 % 128;
        if (state2 % 2 == 0) {
            return map;
        }
        throw null;
    }

    /**
     * Returns the name of the first config, or null for a null list, an empty list or a null first
     * element. processSourceQueue treats null as a source to skip.
     */
    private static String getFirstSourceName(List<AdSourceConfig> configs) {
        int state = stateIndex + 29;
        stateCounter = state % 128;
        if (state % 2 != 0) {
            int ignored = 2 / 0;
            if (configs == null) {
                return null;
            }
        } else if (configs == null) {
            return null;
        }
        // Only the first config names the source. Names of later configs in the same source string
        // are not consulted here.
        if (!configs.isEmpty()) {
            int state2 = stateCounter + 59;
            stateIndex = state2 % 128;
            if (configs.get(0) != null) {
                String name = configs.get(0).getName();
                int state3 = stateCounter + 13;
                stateIndex = state3 % 128;
                if (state3 % 2 != 0) {
                    return name;
                }
                int ignored = 0 / 0;
                return name;
            }
        }
        return null;
    }

    /**
     * Logs a startup line with the SDK version, then schedules InitTimeoutTask after SdkConfig's
     * init timeout, and only then posts SourceQueueTask. The timer is therefore already armed when
     * queue processing begins.
     */
    final void sendStartupReport(Context context) {
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 39554);
        int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12;
        int offset = TextUtils.lastIndexOf("", '0', 0) + 52;
        Object[] out = new Object[1];
        decode(key, length, offset, out);
        String tag = ((String) out[0]).intern();
        StringBuilder builder = new StringBuilder();
        char key2 = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 2256);
        int length2 = 36 - Color.green(0);
        int offset2 = android.os.Process.getGidForName("") + 64;
        Object[] out1 = new Object[1];
        decode(key2, length2, offset2, out1);
        StringBuilder message = builder.append(((String) out1[0]).intern()).append(IronSourceAdQuality.getSDKVersion());
        char key3 = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        int length3 = ImageFormat.getBitsPerPixel(0) + 16;
        float pointLength = PointF.length(0.0F, 0.0F);
        int offset3 = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 99;
        Object[] out2 = new Object[1];
        decode(key3, length3, offset3, out2);
        // Three decoded texts form the tag and the two pieces of text around the SDK version in
        // the startup line.
        ErrorReporter.report(tag, message.append(((String) out2[0]).intern()).toString());
        // The delay is read from the SdkConfig singleton at this moment. A later change to the
        // config does not move an already scheduled timeout.
        TaskExecutor.schedule(new InitTimeoutTask(this), SdkConfig.getInstance().getInitTimeout());
        TaskExecutor.post(new SourceQueueTask(this, context));
        int state = stateIndex + 111;
        stateCounter = state % 128;
        if (state % 2 == 0) {
            return;
        }
        int ignored = 46 / 0;
    }

    /**
     * Loads one config. It uses the same dispatch route and argument layout as each iteration of
     * loadSources, with the controller's identity hash as seed.
     */
    static void loadSource(AdQualityController controller, Context context, String sourceData, String sourceName,
            AdSourceConfig config, Task callback) {
        try {
            int state = stateIndex + 95;
            stateCounter = state % 128;
            dispatch(new Object[]{controller, context, sourceData, sourceName, config, callback}, -733497212, 733497215,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, controller)).intValue());
            int state2 = stateIndex + 109;
            stateCounter = state2 % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static entry to the queue walk. Tasks use it to continue the same list after one source has
     * been handed off.
     */
    static void processSourceQueue(AdQualityController controller, Context context, List list, Runnable onComplete) {
        int state = stateCounter + 47;
        stateIndex = state % 128;
        controller.processSourceQueue(context, list, onComplete);
        int state2 = stateCounter + 33;
        stateIndex = state2 % 128;
        if (state2 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Posts the STARTED event and then a MarkTask for the same name and data. Both go through
     * TaskExecutor.post, in that order.
     */
    final void reportInstanceStart(AdInstance instance, String data) {
        String name = instance.getName();
        TaskExecutor.post(new EventReporter.StateTask(reporter, name, EventTypes.ReportType.STARTED));
        TaskExecutor.post(new MarkTask(this, instance, name, data));
        int state = stateIndex + 61;
        stateCounter = state % 128;
    }

    /**
     * Stores a {script} JSON under the source name, built from the bridge's resolved name. A null
     * bridge leaves the reports unchanged. Calling it again for the same name replaces the earlier
     * entry.
     */
    private void storeReport(String name, ScriptBridge bridge) {
        if (bridge != null) {
            int state = stateIndex + 19;
            stateCounter = state % 128;
            if (state % 2 != 0) {
                String script = bridge.resolveName();
                getReports().put(name, createSourceJson(script));
                throw null;
            }
            String script = bridge.resolveName();
            getReports().put(name, createSourceJson(script));
        }
        int state = stateIndex + 97;
        stateCounter = state % 128;
    }

    /**
     * Returns false only when the instance names a required version and the running SDK version
     * compares below it. A null requirement counts as supported; for example, required "3.0" with
     * SDK "2.5" is rejected.
     */
    static boolean isSdkVersionSupported(AdInstance instance) {
        try {
            int state = stateCounter + 103;
            stateIndex = state % 128;
            String requiredVersion = (String) AdInstance.dispatch(new Object[]{instance}, 348850205, -348850204,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, instance)).intValue());
            if (requiredVersion != null
                    && StringMatchHelper.compareVersions(IronSourceAdQuality.getSDKVersion(), requiredVersion) < 0) {
                return false;
            }
            int state2 = stateIndex + 85;
            stateCounter = state2 % 128;
            if (state2 % 2 == 0) {
                return true;
            }
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Snapshots the error keys into a HashSet, so entries added during the loop do not disturb the
     * iteration. Each message is re-read from the live map. The errors object is wrapped under one
     * decoded key. On a JSONException the failure is reported and the possibly empty result is
     * returned.
     */
    private static Object buildSourcesJson(Object[] args) {
        AdQualityController controller = (AdQualityController) args[0];
        JSONObject result = new JSONObject();
        JSONObject errors = new JSONObject();
        try {
            Iterator<String> iterator = new HashSet<>(controller.getLoadErrors().keySet()).iterator();
            int state = stateCounter + 57;
            stateIndex = state % 128;
            while (iterator.hasNext()) {
                int state2 = stateCounter + 33;
                stateIndex = state2 % 128;
                String key = iterator.next();
                // A key removed from the map after the snapshot makes get return null, and
                // JSONObject.put with a null value removes that key instead of writing it.
                errors.put(key, controller.getLoadErrors().get(key));
            }
            char keyChar = (char) (ViewConfiguration.getTapTimeout() >> 16);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 3;
            int offset = 47 - TextUtils.getOffsetBefore("", 0);
            Object[] out = new Object[1];
            decode(keyChar, length, offset, out);
            result.put(((String) out[0]).intern(), errors);
            return result;
        } catch (JSONException e) {
            char keyChar = (char) (40336 - KeyEvent.normalizeMetaState(0));
            float complexValue = TypedValue.complexToFloat(0);
            int length = 16 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
            int offset = -1 - MotionEvent.axisFromString("");
            Object[] out = new Object[1];
            decode(keyChar, length, offset, out);
            String tag = ((String) out[0]).intern();
            Object[] out1 = new Object[1];
            decodeBytes("", true, new int[]{}, out1);
            ErrorReporter.reportError(tag, ((String) out1[0]).intern(), e);
            return result;
        }
    }

    /**
     * Static route to the snapshot copy of the instance list, used by destroy's release task.
     */
    static List copyAdInstances(AdQualityController controller) {
        int state = stateIndex + 31;
        stateCounter = state % 128;
        if (state % 2 == 0) {
            List<AdInstance> list = controller.copyAdInstances();
            int state2 = stateCounter + 17;
            stateIndex = state2 % 128;
            if (state2 % 2 != 0) {
                return list;
            }
            int ignored = 97 / 0;
            return list;
        }
        controller.copyAdInstances();
        throw null;
    }

    /**
     * Builds a one-key object holding the script under JsonKeys.SCRIPT. JSONObject.put with a null
     * value removes the mapping, so a null script yields an empty object. If put fails, the error
     * is reported and the object is returned as it stands.
     */
    private static JSONObject createSourceJson(String script) {
        JSONObject json = new JSONObject();
        try {
            json.put(JsonKeys.SCRIPT, script);
            int state = stateCounter + 27;
            stateIndex = state % 128;
        } catch (JSONException e) {
            char key = (char) (40336 - TextUtils.getOffsetAfter("", 0));
            int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16;
            int offset = Color.red(0);
            Object[] out = new Object[1];
            decode(key, length, offset, out);
            String tag = ((String) out[0]).intern();
            char key2 = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
            int length2 = 37 - TextUtils.indexOf("", "", 0, 0);
            int offset2 = 113 - TextUtils.indexOf("", '0', 0);
            Object[] out1 = new Object[1];
            decode(key2, length2, offset2, out1);
            ErrorReporter.reportError(tag, ((String) out1[0]).intern(), e);
        }
        int state = stateIndex + 33;
        stateCounter = state % 128;
        if (state % 2 == 0) {
            return json;
        }
        throw null;
    }

    /**
     * Copies every report under its lowercased name, inside one decoded top-level key. "Foo" and
     * "foo" collapse into one entry, and whichever is iterated last wins; HashSet order is
     * unspecified. JSONException is left to the caller.
     */
    private static JSONObject buildReportsJson(Map<String, JSONObject> reports) throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject sources = new JSONObject();
        Iterator<String> iterator = new HashSet<>(reports.keySet()).iterator();
        int state = stateIndex + 29;
        stateCounter = state % 128;
        while (iterator.hasNext()) {
            int state2 = stateIndex + 75;
            stateCounter = state2 % 128;
            String name = iterator.next();
            JSONObject report = reports.get(name);
            sources.put(name.toLowerCase(), report);
            if (state2 % 2 != 0) {
                throw null;
            }
        }
        char key = (char) (KeyEvent.keyCodeFromString("") + 42377);
        float minVolume = AudioTrack.getMinVolume();
        int length = 4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int offset = 158 - Gravity.getAbsoluteGravity(0, 0);
        Object[] out = new Object[1];
        decode(key, length, offset, out);
        result.put(((String) out[0]).intern(), sources);
        return result;
    }

    /**
     * Consumes the caller's list from the front, mutating it. An invalid string is dropped and the
     * loop continues. A parsed source without a name is dropped by recursing. A named source is
     * registered with the reporter and handed to SourceTask together with the remaining list, and
     * onComplete runs once the list is null or empty.
     */
    final void processSourceQueue(Context context, List<String> sources, Runnable onComplete) {
        while (true) {
            if (sources != null) {
                int state = stateIndex + 59;
                stateCounter = state % 128;
                if (sources.size() > 0) {
                    int state2 = stateCounter + 59;
                    stateIndex = state2 % 128;
                    // remove(0) shifts the list, so the SourceTask and any recursive call see only
                    // the entries that follow.
                    String sourceData = sources.remove(0);
                    if (!SourceUtils.isValid(sourceData)) {
                        continue;
                    }
                    int state3 = stateCounter + 69;
                    stateIndex = state3 % 128;
                    // The parse runs only after SourceUtils.isValid has accepted the string.
                    // getFirstSourceName handles a null or empty result.
                    List<AdSourceConfig> configs = SourceUtils.parse(sourceData);
                    String sourceName = getFirstSourceName(configs);
                    if (state3 % 2 == 0) {
                        int ignored = 64 / 0;
                    }
                    if (sourceName == null) {
                        processSourceQueue(context, sources, onComplete);
                        return;
                    }
                    // The name is registered before the task is submitted, so the reporter already
                    // knows the source when its LOADING event arrives.
                    reporter.addSource(sourceName);
                    TaskExecutor.execute(new SourceTask(this, sourceName, context, sourceData, configs, sources, onComplete));
                    // while the network is enabled, the submitted task continues the queue itself
                    if (isNetworkEnabled()) {
                        return;
                    }
                    // Without the network the walk continues immediately by recursion, one stack
                    // frame per named source. A list of [a, b] runs SourceTask(a), then
                    // SourceTask(b), then onComplete, all from this thread.
                    processSourceQueue(context, sources, onComplete);
                    return;
                }
            }
            // Runs for a null list as well as an empty one, so callers may pass null to finish
            // immediately.
            onComplete.run();
            return;
        }
    }

    /**
     * Static entry used by tasks to start the asynchronous load of one source's configs.
     */
    static void loadSourcesAsync(AdQualityController controller, Context context, String sourceData, String sourceName,
            List list, Task callback) {
        int state = stateIndex + 33;
        stateCounter = state % 128;
        controller.loadSourcesAsync(context, sourceData, sourceName, list, callback);
        int state2 = stateIndex + 59;
        stateCounter = state2 % 128;
    }

    /**
     * Static entry that posts the STARTED event and the MarkTask for an instance.
     */
    static void reportInstanceStart(AdQualityController controller, AdInstance instance, String data) {
        int state = stateCounter + 67;
        stateIndex = state % 128;
        controller.reportInstanceStart(instance, data);
        if (state % 2 != 0) {
            return;
        }
        throw null;
    }

    // Decodes a text value from decodeTableA through the reflective helpers.
    private static void decode(char key, int length, int offset, Object[] out) {
        try {
            IndexHolder cursor = new IndexHolder();
            long[] values = new long[length];
            cursor.index = 0;
            Throwable failure;
            failed: {
                while (cursor.index < length) {
                    int index = cursor.index;
                    char encoded = decodeTableA[offset + index];
                    Map map;
                    long value;
                    try {
                        Object[] args = {(int) encoded};
                        map = ReflectionCache.methods;
                        Object method = map.get(-881456928);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0),
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 41 - Color.alpha(0)))
                                    .getMethod("", int.class);
                            map.put(-881456928, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    long position = cursor.index;
                    long mixed;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = decodeKey;
                        // The position is passed as a long, taken from the cursor before the
                        // helper advances it, so each char is mixed with its own index.
                        args[1] = position;
                        args[0] = value;
                        Object method = map.get(1751674375);
                        if (method == null) {
                            int start = TextUtils.indexOf("", '0', 0, 0) + 1;
                            char marker = (char) (-16777216 - Color.rgb(0, 0, 0));
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(start, marker,
                                    41 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            map.put(1751674375, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    values[index] = mixed;
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = map.get(-1520726776);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0),
                                    (char) (TextUtils.indexOf("", '0') + 1), TextUtils.indexOf("", '0', 0, 0) + 42))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-1520726776, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                }
                // Second pass. The cursor restarts at 0 and each mixed long is narrowed to a char,
                // keeping its low 16 bits.
                char[] chars = new char[length];
                cursor.index = 0;
                int state = stateIndexB + 47;
                stateCounterB = state % 128;
                while (true) {
                    int index = cursor.index;
                    if (index >= length) {
                        out[0] = new String(chars);
                        return;
                    }
                    int state2 = stateIndexB + 57;
                    stateCounterB = state2 % 128;
                    chars[index] = (char) (int) values[index];
                    try {
                        Object[] args = {cursor, cursor};
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-1520726776);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(-1 - ExpandableListView.getPackedPositionChild(0L),
                                    (char) KeyEvent.normalizeMetaState(0),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 41))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-1520726776, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    state = stateCounterB + 39;
                    stateIndexB = state % 128;
                }
            }
            // Rethrows the helper's own exception when the reflective wrapper carries one, so
            // callers see the original failure type.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static entry used by posted tasks to mark a source stopped and flag its report.
     */
    static void markInstanceStopped(AdQualityController controller, String name, JSONObject data) {
        int state = stateIndex + 73;
        stateCounter = state % 128;
        controller.markInstanceStopped(name, data);
        if (state % 2 == 0) {
            int state2 = stateIndex + 121;
            stateCounter = state2 % 128;
            if (state2 % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    // Decodes a text value from decodeTableB through the reflective helpers.
    private static void decodeBytes(String input, boolean reverse, int[] params, Object[] out) {
        try {
            int state = stateIndexB + 95;
            stateCounterB = state % 128;
            // A null input skips the chained step entirely. The sliced table chars then go
            // straight to rotation, reversal and shift.
            byte[] bytes = input != null ? input.getBytes("ISO-8859-1") : null;
            IndexHolder cursor = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = decodeTableB;
            Throwable failure;
            failed: {
                if (table != null) {
                    int state2 = stateIndexB + 35;
                    stateCounterB = state2 % 128;
                    int tableLength = table.length;
                    char[] converted = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int state3 = stateCounterB + 111;
                        stateIndexB = state3 % 128;
                        char encoded = table[index];
                        char value;
                        if (state3 % 2 != 0) {
                            try {
                                Object[] args = {(int) encoded};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-881337764);
                                if (method == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectionCache.loadClass(1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                            (char) View.getDefaultSize(0, 0),
                                            ExpandableListView.getPackedPositionChild(0L) + 42))
                                            .getMethod("", int.class);
                                    map.put(-881337764, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            converted[index] = value;
                            index <<= 0;
                        } else {
                            try {
                                Object[] args = {(int) encoded};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-881337764);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                            40 - TextUtils.lastIndexOf("", '0'))).getMethod("", int.class);
                                    map.put(-881337764, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            converted[index] = value;
                            index++;
                        }
                    }
                    table = converted;
                }
                char[] chars = new char[length];
                // As in decodeMessage, offset + length must not exceed the converted table's
                // length, or arraycopy throws.
                System.arraycopy(table, offset, chars, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    cursor.index = 0;
                    char previous = '\0';
                    while (true) {
                        int position = cursor.index;
                        if (position >= length) {
                            int state2 = stateIndexB + 55;
                            stateCounterB = state2 % 128;
                            chars = decoded;
                            break;
                        }
                        char current = chars[position];
                        char value;
                        if (bytes[position] == 1) {
                            int state2 = stateCounterB + 37;
                            stateIndexB = state2 % 128;
                            try {
                                Object[] args = {(int) current, (int) previous};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(1862837516);
                                if (method == null) {
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(1 - (threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1),
                                            (char) TextUtils.getOffsetAfter("", 0), TextUtils.indexOf("", "", 0) + 41))
                                            .getMethod("", int.class, int.class);
                                    map.put(1862837516, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        } else {
                            try {
                                Object[] args = {(int) current, (int) previous};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(230381263);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0),
                                            (char) View.getDefaultSize(0, 0), ImageFormat.getBitsPerPixel(0) + 42))
                                            .getMethod("", int.class, int.class);
                                    map.put(230381263, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                        decoded[position] = value;
                        // The char just decoded becomes the previous value for the next position,
                        // chaining each output to the one before it.
                        previous = decoded[cursor.index];
                        try {
                            Object[] args = {cursor, cursor};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-249786610);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0),
                                        (char) View.getDefaultSize(0, 0), Color.green(0) + 41))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-249786610, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                }
                // Left rotation by rotation places. With length 4 and rotation 1, "wxyz" becomes
                // "xyzw".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    int state2 = stateCounterB + 29;
                    stateIndexB = state2 % 128;
                    char[] reversed = new char[length];
                    int position = 0;
                    while (true) {
                        cursor.index = position;
                        position = cursor.index;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                    }
                    chars = reversed;
                }
                // The shift is read again from params[2] on every step, and each char wraps modulo
                // 65536 when lowered.
                if (shift > 0) {
                    int position = 0;
                    while (true) {
                        cursor.index = position;
                        position = cursor.index;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= params[2];
                        position++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static alias for isSdkVersionSupported that passes its answer through unchanged.
     */
    static boolean checkSdkVersion(AdInstance instance) {
        int state = stateCounter + 63;
        stateIndex = state % 128;
        boolean supported = isSdkVersionSupported(instance);
        int state2 = stateIndex + 71;
        stateCounter = state2 % 128;
        return supported;
    }

    /**
     * Returns a snapshot, so callers can iterate while other threads add to or remove from the
     * live list. After dropAdInstances has nulled the list, the ArrayList copy constructor throws
     * NullPointerException.
     */
    private List<AdInstance> copyAdInstances() {
        ArrayList<AdInstance> list = new ArrayList<>(getAdInstances());
        int state = stateIndex + 125;
        stateCounter = state % 128;
        if (state % 2 == 0) {
            return list;
        }
        throw null;
    }

    /**
     * Goes through dispatch with the instance and version, and unboxes the Boolean that comes
     * back. The seed is the current time in milliseconds, truncated to int.
     */
    static boolean checkInstanceMatch(AdInstance instance, String version) {
        return (Boolean) dispatch(new Object[]{instance, version}, 75885706, -75885704, (int) System.currentTimeMillis());
    }

    /**
     * Static route to the synchronized source-config accessor.
     */
    static List getAdSources(AdQualityController controller) {
        int state = stateIndex + 125;
        stateCounter = state % 128;
        List<AdSourceConfig> list = controller.getAdSources();
        if (state % 2 != 0) {
            int ignored = 53 / 0;
        }
        return list;
    }

    /**
     * Reports CONNECTOR_LOAD_TIMEOUT, with a decoded message, only when stopped is set and the
     * reporter is not ready. Every other combination reports success. Both checks and the callback
     * run under the controller lock, so a concurrent start or destroy waits until the listener
     * returns.
     */
    private synchronized void notifyInitResult() {
        if (stopped) {
            int state = stateCounter + 97;
            stateIndex = state % 128;
            if (!reporter.isReady()) {
                ISAdQualityInitListener listener = getInitListener();
                ISAdQualityInitError error = ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT;
                Object[] out = new Object[1];
                decodeBytes("", false, new int[]{}, out);
                listener.adQualitySdkInitFailed(error, ((String) out[0]).intern());
                int state2 = stateCounter + 5;
                stateIndex = state2 % 128;
                return;
            }
        }
        getInitListener().adQualitySdkInitSuccess();
    }

    /**
     * Static read of appKey for posted tasks.
     */
    static String getAppKey(AdQualityController controller) {
        int state = stateIndex + 83;
        stateCounter = state % 128;
        String key = controller.appKey;
        if (state % 2 != 0) {
            int ignored = 70 / 0;
        }
        return key;
    }

    /**
     * Reads the flag from the SdkConfig singleton on every call, so a change there is seen by the
     * next queue step. The lock taken is the controller's, not the config's.
     */
    final synchronized boolean isNetworkEnabled() {
        int state = stateIndex + 93;
        stateCounter = state % 128;
        boolean enabled = SdkConfig.getInstance().isNetworkEnabled();
        if (state % 2 != 0) {
            int ignored = 31 / 0;
        }
        return enabled;
    }

    /**
     * Returns the live map, not a copy. loadSourcesAsync writes failures into it directly, while
     * buildSourcesJson iterates a key snapshot of it.
     */
    final synchronized Map<String, String> getLoadErrors() {
        int state = stateIndex + 29;
        int counter = state % 128;
        stateCounter = counter;
        if (state % 2 == 0) {
            Map<String, String> store = loadErrors;
            counter += 17;
            stateIndex = counter % 128;
            if (counter % 2 == 0) {
                int ignored = 75 / 0;
            }
            return store;
        }
        throw null;
    }

    /**
     * Static route used by tasks that decide whether they must continue the source queue
     * themselves.
     */
    static boolean isNetworkEnabled(AdQualityController controller) {
        int state = stateIndex + 1;
        stateCounter = state % 128;
        boolean enabled = controller.isNetworkEnabled();
        if (state % 2 != 0) {
            int ignored = 25 / 0;
        }
        int state2 = stateCounter + 83;
        stateIndex = state2 % 128;
        return enabled;
    }

    /**
     * Works in two phases. First it collects, from a snapshot, every instance whose source reports
     * stopped. Then, for each one, it logs its id, flags its report through markInstanceStopped,
     * queues its release on the executor and removes it from the live list. Collecting first keeps
     * removal out of the iteration.
     */
    final void stopStoppedInstances() {
        List<AdInstance> matched = new ArrayList<>();
        Iterator<AdInstance> iterator = copyAdInstances().iterator();
        while (iterator.hasNext()) {
            AdInstance instance = iterator.next();
            if (isSourceStopped(instance.getName())) {
                int state = stateCounter + 33;
                stateIndex = state % 128;
                matched.add(instance);
                if (state % 2 == 0) {
                    int ignored = 86 / 0;
                }
            }
            int state = stateIndex + 29;
            stateCounter = state % 128;
        }
        for (final AdInstance instance : matched) {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 40335);
            int length = 15 - ExpandableListView.getPackedPositionChild(0L);
            int offset = Color.argb(0, 0, 0, 0);
            Object[] out = new Object[1];
            decode(key, length, offset, out);
            String tag = ((String) out[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] out1 = new Object[1];
            decodeBytes("", false, new int[]{}, out1);
            // The log line has the instance id between two decoded texts, the second of which is
            // decoded in reverse mode.
            StringBuilder message = builder.append(((String) out1[0]).intern()).append(instance.getId());
            Object[] out2 = new Object[1];
            decodeBytes("", true, new int[]{}, out2);
            ErrorReporter.report(tag, message.append(((String) out2[0]).intern()).toString());
            String name = instance.getName();
            // The report is looked up by instance name. A source with no stored report passes
            // null, which markInstanceStopped treats as event-only.
            markInstanceStopped(name, getReports().get(name));
            TaskExecutor.execute(new Task() {
                @Override
                public final void perform() throws ClassNotFoundException, IllegalAccessException,
                        NoSuchMethodException, InvocationTargetException {
                    // Runs on an executor thread, possibly after the instance has already been
                    // removed from the list below.
                    instance.release();
                }
            });
            // Removes the instance from the live list right away, even though its release is still
            // queued. List.remove uses equals, so an instance equal to this one is removed first
            // if one comes earlier in the list.
            getAdInstances().remove(instance);
            int state = stateCounter + 39;
            stateIndex = state % 128;
        }
    }

    /**
     * Returns the live config list under the controller lock, not a copy.
     */
    final synchronized List<AdSourceConfig> getAdSources() {
        int state = stateCounter + 95;
        int counter = stateIndex = state % 128;
        List<AdSourceConfig> sources = adSources;
        int state2 = counter + 53;
        stateCounter = state2 % 128;
        return sources;
    }

    /**
     * Static route to the live load-error map.
     */
    static Map getLoadErrors(AdQualityController controller) {
        int state = stateIndex + 89;
        stateCounter = state % 128;
        if (state % 2 == 0) {
            return controller.getLoadErrors();
        }
        controller.getLoadErrors();
        throw null;
    }

    /**
     * Replaces the state map by reference, with no copy, so later changes made by the caller to
     * that map are seen by isSourceStopped. A null map would make containsKey throw there.
     */
    private static Object applySourceStates(Object[] args) {
        AdQualityController controller = (AdQualityController) args[0];
        Map map = (Map) args[1];
        int state = stateIndex + 33;
        stateCounter = state % 128;
        controller.sourceStates = map;
        if (state % 2 == 0) {
            return map;
        }
        throw null;
    }

    /**
     * Returns the live list under the lock. Callers that iterate it must use copyAdInstances
     * instead, because removal runs concurrently.
     */
    final synchronized List<AdInstance> getAdInstances() {
        int state = stateCounter + 121;
        int counter = stateIndex = state % 128;
        List<AdInstance> instances = adInstances;
        int state2 = counter + 43;
        stateCounter = state2 % 128;
        return instances;
    }

    /**
     * Static entry that lets posted tasks run the stop pass.
     */
    static void stopStoppedInstances(AdQualityController controller) {
        int state = stateIndex + 17;
        stateCounter = state % 128;
        controller.stopStoppedInstances();
        int state2 = stateIndex + 61;
        stateCounter = state2 % 128;
        if (state2 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Returns the live reports map, which storeReport writes and buildReportsJson snapshots by
     * key.
     */
    private synchronized Map<String, JSONObject> getReports() {
        int state = stateIndex + 45;
        int counter = stateCounter = state % 128;
        Map<String, JSONObject> map = reports;
        int state2 = counter + 5;
        stateIndex = state2 % 128;
        if (state2 % 2 != 0) {
            return map;
        }
        throw null;
    }

    /**
     * Writes stopped and returns the value it wrote. The value follows the parity of stateIndex +
     * 95: for example, stateIndex 1 gives 96, which is even, so stopped becomes true and true is
     * returned.
     */
    static boolean setStopped(AdQualityController controller) {
        int state = stateIndex + 95;
        int counter = state % 128;
        stateCounter = counter;
        boolean result = false;
        if (state % 2 == 0) {
            controller.stopped = true;
            result = true;
        } else {
            controller.stopped = false;
        }
        counter += 7;
        stateIndex = counter % 128;
        return result;
    }

    /**
     * Builds an AdConfig from the source string and the shared scope, then an AdInstance wired to
     * this controller's dispatcher and data collector and to the given bridge. A null sourceData
     * yields null, and no AdConfig is created.
     */
    private AdInstance createAdInstance(Context context, String sourceData, ScriptBridge bridge) {
        int counter = stateIndex;
        int state = counter + 17;
        stateCounter = state % 128;
        if (sourceData != null) {
            AdConfig adConfig = new AdConfig(sourceData, globalScope);
            AdInstance instance = new AdInstance(context, adConfig, eventHandler, dataCollector, bridge);
            int state2 = stateIndex + 23;
            stateCounter = state2 % 128;
            return instance;
        }
        counter += 63;
        stateCounter = counter % 128;
        if (counter % 2 == 0) {
            return null;
        }
        int ignored = 70 / 0;
        return null;
    }

    /**
     * Clears the scope reference and returns null. AdConfigs built earlier still hold whatever
     * scope they were given.
     */
    static VariableScope dropGlobalScope(AdQualityController controller) {
        int state = stateCounter + 63;
        int counter = stateIndex = state % 128;
        controller.globalScope = null;
        int state2 = counter + 13;
        stateCounter = state2 % 128;
        return null;
    }

    /**
     * Delivers the event name and extras to each instance in a snapshot. An instance removed while
     * the loop runs can still receive the event. An exception thrown by one instance's onEvent
     * stops delivery to the instances after it.
     */
    private static Object broadcastEvent(Object[] args) {
        AdQualityController controller = (AdQualityController) args[0];
        String name = (String) args[1];
        List list = (List) args[2];
        int state = stateIndex + 117;
        stateCounter = state % 128;
        Iterator<AdInstance> iterator;
        if (state % 2 != 0) {
            iterator = controller.copyAdInstances().iterator();
            int ignored = 0 / 0;
        } else {
            iterator = controller.copyAdInstances().iterator();
        }
        int state2 = stateIndex + 99;
        stateCounter = state2 % 128;
        while (iterator.hasNext()) {
            int state3 = stateCounter + 113;
            stateIndex = state3 % 128;
            iterator.next().onEvent(name, list);
        }
        return null;
    }

    /**
     * Fills both tables and the key that decode and decodeBytes depend on. The static initializer
     * calls it first.
     */
    static void initDecodeTables() {
        decodeTableA = new char[]{};
        decodeKey = 36811336739069948L;
        decodeTableB = new char[]{};
    }

    /**
     * Static entry for posted tasks that start one instance through InstanceStartTask.
     */
    static void startLoading(AdQualityController controller, Context context, String sourceData, String sourceName,
            AdSourceConfig config, AdInstance instance, boolean retry, ScriptBridge bridge, Task callback) {
        int state = stateIndex + 5;
        stateCounter = state % 128;
        controller.startLoading(context, sourceData, sourceName, config, instance, retry, bridge, callback);
        if (state % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Static entry that runs loadSources for one source on the calling thread.
     */
    static void loadSources(AdQualityController controller, Context context, String sourceData, String sourceName,
            List list, Task callback) {
        int state = stateCounter + 59;
        stateIndex = state % 128;
        controller.loadSources(context, sourceData, sourceName, list, callback);
        int state2 = stateIndex + 45;
        stateCounter = state2 % 128;
        if (state2 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Static route to isSourceStopped for tasks that check a source before loading it.
     */
    static boolean isSourceStopped(AdQualityController controller, String name) {
        int state = stateIndex + 29;
        stateCounter = state % 128;
        boolean sourceStopped = controller.isSourceStopped(name);
        if (state % 2 != 0) {
            int ignored = 21 / 0;
        }
        return sourceStopped;
    }

    /**
     * Builds {script, instance id} for one instance, on top of createSourceJson. If adding the id
     * fails, the error is reported and the script-only object is returned.
     */
    private static Object buildInstanceJson(Object[] args) {
        AdInstance instance = (AdInstance) args[0];
        int state = stateIndex + 39;
        stateCounter = state % 128;
        JSONObject json = createSourceJson(instance.getScript());
        try {
            json.put(JsonKeys.INSTANCE_ID, instance.getInstanceId());
        } catch (JSONException e) {
            char key = (char) (40336 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
            int length = TextUtils.indexOf("", "", 0, 0) + 16;
            int offset = TextUtils.indexOf("", "");
            Object[] out = new Object[1];
            decode(key, length, offset, out);
            String tag = ((String) out[0]).intern();
            char key2 = (char) (ViewConfiguration.getTapTimeout() >> 16);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int length2 = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 36;
            int offset2 = (ViewConfiguration.getTapTimeout() >> 16) + 114;
            Object[] out1 = new Object[1];
            decode(key2, length2, offset2, out1);
            ErrorReporter.reportError(tag, ((String) out1[0]).intern(), e);
            return json;
        }
        int state2 = stateIndex + 65;
        stateCounter = state2 % 128;
        return json;
    }

    /**
     * Static route to the live, not copied, instance list. destroy's task calls clear on it before
     * dropAdInstances nulls the field.
     */
    static List getAdInstances(AdQualityController controller) {
        int state = stateCounter + 1;
        stateIndex = state % 128;
        if (state % 2 != 0) {
            return controller.getAdInstances();
        }
        controller.getAdInstances();
        throw null;
    }

    // Routes a call to one of the private handlers; the selector and key pick the case.
    public static Object dispatch(Object[] args, int selector, int key, int seed) {
        int inverted = ~selector;
        switch (selector * 236 + key * 471 + (~(~seed | inverted) | key) * -235 + (~(inverted | seed) | key) * -470
                + (~(selector | ~key) | ~(key | inverted | seed)) * 235) {
            case 1: {
                AdQualityController controller = (AdQualityController) args[0];
                Context context = (Context) args[1];
                Task callback = (Task) args[2];
                // Posts a StartTask carrying the controller, context and callback, which start has
                // wrapped around onReady.
                TaskExecutor.post(new StartTask(controller, context, callback));
                int state = stateCounter + 37;
                stateIndex = state % 128;
                break;
            }
            case 2:
                return checkInstanceMatch(args);
            case 3: {
                AdQualityController controller = (AdQualityController) args[0];
                Context context = (Context) args[1];
                String sourceData = (String) args[2];
                String sourceName = (String) args[3];
                AdSourceConfig config = (AdSourceConfig) args[4];
                Task callback = (Task) args[5];
                ConfigRequest.PairRequest credentials = config.getCredentials();
                ScriptBridge bridge = config.getScriptBridge();
                // The report is stored before the LOADING event and the loader lookup, so the
                // source already appears in getReportJson while its script loads.
                controller.storeReport(sourceName, bridge);
                TaskExecutor.post(new EventReporter.StateTask(controller.reporter, sourceName, EventTypes.ReportType.LOADING));
                ConfigLoader configLoader = controller.loader;
                ScriptDownloadCallback loadCallback = new ScriptDownloadCallback(controller, context, bridge, sourceData, sourceName,
                        config, callback);
                // lookup receives the download callback for the asynchronous path and returns a
                // script right away. AdLoadTask gets that returned value after a 2000 ms delay,
                // together with the bridge and config.
                String cachedScript = configLoader.lookup(credentials, loadCallback);
                TaskExecutor.schedule(new AdLoadTask(controller, context, cachedScript, bridge, sourceData,
                        sourceName, config, callback), 2000L);
                int state = stateCounter + 89;
                stateIndex = state % 128;
                break;
            }
            case 4:
                return reportsOf(args);
            case 5:
                return buildInstanceJson(args);
            case 6:
                return broadcastEvent(args);
            case 7:
                return applySourceStates(args);
            case 8: {
                AdQualityController controller = (AdQualityController) args[0];
                int state = stateIndex + 23;
                stateCounter = state % 128;
                // Runs notifyInitResult, which takes the controller lock.
                controller.notifyInitResult();
                int state2 = stateIndex + 123;
                stateCounter = state2 % 128;
                break;
            }
            case 9: {
                AdQualityController controller = (AdQualityController) args[0];
                Context context = (Context) args[1];
                String sourceData = (String) args[2];
                ScriptBridge bridge = (ScriptBridge) args[3];
                int state = stateCounter + 51;
                stateIndex = state % 128;
                Object instance = controller.createAdInstance(context, sourceData, bridge);
                int state2 = stateIndex + 97;
                stateCounter = state2 % 128;
                return instance;
            }
            default:
                // Also reached by getJson, whose selector and key pair matches no numbered case.
                return buildSourcesJson(args);
        }
        return null;
    }

    /**
     * Forwards the ad listener to the event dispatcher that all instances share.
     */
    public final void setAdListener(ISAdQualityAdListener listener) {
        int state = stateIndex + 97;
        stateCounter = state % 128;
        eventHandler.setAdListener(listener);
        if (state % 2 == 0) {
            int state2 = stateIndex + 95;
            stateCounter = state2 % 128;
            return;
        }
        throw null;
    }

    /**
     * Synchronized, so two concurrent calls cannot both start. The first call dispatches a start
     * task wrapping onReady and then sets started. Later calls post onReady to the executor, so it
     * always runs off the caller's thread.
     */
    public final synchronized void start(Context context, final Runnable onReady) {
        try {
            int state = stateIndex + 69;
            stateCounter = state % 128;
            if (!started) {
                dispatch(new Object[]{this, context, new StartCallback(this, onReady, context)}, -517817014, 517817015,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
                // Set only after dispatch returns. If dispatch throws, started stays false and a
                // later call tries again.
                started = true;
                int state2 = stateIndex + 81;
                stateCounter = state2 % 128;
                if (state2 % 2 == 0) {
                    return;
                }
                throw null;
            }
            TaskExecutor.post(new Task() {
                @Override
                public final void perform() {
                    onReady.run();
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the lowercased-name report tree. On a JSONException it reports the error and returns
     * an empty object, so callers never receive null from here.
     */
    public final JSONObject getReportJson() {
        int state = stateCounter + 3;
        stateIndex = state % 128;
        try {
            if (state % 2 != 0) {
                return buildReportsJson(getReports());
            }
            JSONObject result = buildReportsJson(getReports());
            int ignored = 50 / 0;
            return result;
        } catch (JSONException e) {
            char key = (char) (40335 - ExpandableListView.getPackedPositionChild(0L));
            int length = 16 - (ViewConfiguration.getLongPressTimeout() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int offset = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] out = new Object[1];
            decode(key, length, offset, out);
            String tag = ((String) out[0]).intern();
            long threadTime = SystemClock.currentThreadTimeMillis();
            char key2 = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1);
            int length2 = 30 - ExpandableListView.getPackedPositionChild(0L);
            int offset2 = 16 - TextUtils.getOffsetBefore("", 0);
            Object[] out1 = new Object[1];
            decode(key2, length2, offset2, out1);
            ErrorReporter.reportError(tag, ((String) out1[0]).intern(), e);
            return new JSONObject();
        }
    }

    /**
     * Read under the controller lock, so it is consistent with notifyInitResult.
     */
    public final synchronized ISAdQualityInitListener getInitListener() {
        int state = stateIndex + 123;
        stateCounter = state % 128;
        ISAdQualityInitListener listener;
        if (state % 2 != 0) {
            listener = initListener;
            int ignored = 2 / 0;
        } else {
            listener = initListener;
        }
        return listener;
    }

    /**
     * Queues the release of every instance, followed by clearing and nulling the list, then posts
     * the reporter's release event and nulls the field right away. The global scope is dropped in
     * a separate executor task. The method returns before any of this has run.
     */
    public final synchronized void destroy() {
        final AdQualityController controller = this;
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
                    InvocationTargetException {
                // Iterates a snapshot, so removals by a concurrent stop pass do not disturb the
                // loop.
                for (Iterator iterator = AdQualityController.copyAdInstances(controller).iterator(); iterator.hasNext();) {
                    AdInstance instance = (AdInstance) iterator.next();
                    instance.release();
                }
                AdQualityController.getAdInstances(controller).clear();
                AdQualityController.dropAdInstances(controller);
            }
        });
        // The task takes the reporter reference now, before the field is set to null on the next
        // line.
        TaskExecutor.post(new EventReporter.ReleaseTask(reporter));
        reporter = null;
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() throws Exception {
                AdQualityController.dropGlobalScope(controller);
            }
        });
        int state = stateIndex + 59;
        stateCounter = state % 128;
    }

    /**
     * Broadcasts the event name with a fresh empty extras list, through the same dispatch route as
     * sendEvent.
     */
    public final void reportEvent(String name) {
        try {
            dispatch(new Object[]{this, name, new ArrayList()}, 987759335, -987759329,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
            int state = stateCounter + 67;
            stateIndex = state % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Broadcasts the name together with the caller's extras list. The list is passed through as is
     * to each instance's onEvent.
     */
    public final void sendEvent(String name, List<Object> extras) {
        try {
            dispatch(new Object[]{this, name, extras}, 987759335, -987759329,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the JSON that dispatch builds for this controller. Its selector and key are not used
     * by any other call in this class.
     */
    public final JSONObject getJson() {
        try {
            return (JSONObject) dispatch(new Object[]{this}, -1400020414, 1400020414,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
