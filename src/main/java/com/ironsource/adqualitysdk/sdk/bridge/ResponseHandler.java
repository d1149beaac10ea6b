/*
 * Handles the result of a settings request. A response with a 2xx status is reported, stored in
 * part in secure storage, given time values and saved into SdkSettings; other status codes go to
 * onError, which reports the code and, unless it is 403, schedules a retry. After a saved response
 * or a logged failure, onResponse marks the settings loaded and calls scheduleRetry, which queues
 * a ReloadTask only while settings.fetcher is set. The keys and messages used here come from
 * decrypt, a static decoder that takes its character mappings and index steps from reflectively
 * loaded methods cached in ReflectionCache.methods. decrypt and onError rethrow any throwable
 * unchanged through sneakyThrow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance holds the settings, context and device info that a ReloadTask later passes back to
 * settings.load, so a retry reloads with the same inputs as the first request.
 */
final class ResponseHandler implements ResponseCallback
{
    /**
     * Seed character that decrypt passes through the cached mapping method; the mapped value
     * becomes gridSize, the row width used for every grid index in decrypt.
     */
    private static char key = '\u8ecb';
    // counters that steer the control flow of the callbacks
    private static int callbackCounter;
    /**
     * After each update these counters hold values from 0 to 127, because every update stores a
     * sum % 128; the parity of the sum picks the branch taken.
     */
    private static int callbackState = 1;
    // counters that steer the control flow of decrypt
    private static int decodeState;
    private static int decodeCounter = 1;
    /**
     * Grid of characters read by decrypt. Each call maps a new local array from it and indexes
     * that array as rows of gridSize characters, so this static array is never reassigned.
     */
    private static char[] table = {};
    /**
     * These fields are package-visible so ReloadTask can read them directly; scheduleRetry also
     * locks on settings.
     */
    final SdkSettings settings;
    final Context context;
    final DeviceInfo deviceInfo;

    ResponseHandler(SdkSettings settings, Context context, DeviceInfo deviceInfo) {
        this.settings = settings;
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    // decodes an obfuscated string into result[0]
    private static void decrypt(int length, byte shift, String encoded, Object[] result) {
        try {
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CipherState state = new CipherState();
            char[] table = ResponseHandler.table;
            Throwable failure;
            decode: {
                // Passes each grid character through a method cached in ReflectionCache.methods
                // under a fixed key. The method is loaded and stored on first use, so later calls
                // skip the reflective lookup.
                if (table != null) {
                    int counter = ResponseHandler.decodeCounter + 47;
                    decodeState = counter % 128;
                    int tableLength;
                    char[] mapped;
                    int start;
                    if ((counter % 2 != 0 ? 84 : 9) != 84) {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                        start = 0;
                    } else {
                        tableLength = table.length;
                        mapped = new char[tableLength];
                        start = 1;
                    }
                    for (; start < tableLength; start++) {
                        char c = table[start];
                        char mappedChar;
                        try {
                            Object[] args = {(int) c};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-881546301);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L) + 1,
                                        (char) Drawable.resolveOpacity(0, 0), 41 - View.getDefaultSize(0, 0)))
                                        .getMethod("", int.class);
                                map.put(-881546301, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break decode;
                        }
                        mapped[start] = mappedChar;
                    }
                    int next = ResponseHandler.decodeCounter + 15;
                    decodeState = next % 128;
                    int parity = next % 2;
                    // From here on the local table names the mapped copy, and all grid lookups
                    // below index that copy.
                    table = mapped;
                }
                // The seed goes through the same mapping method to give gridSize. It uses the same
                // cache key, so whichever lookup loads the method first serves both.
                char keyChar = ResponseHandler.key;
                char gridSize;
                try {
                    Object[] args = {(int) keyChar};
                    Map map = ReflectionCache.methods;
                    Object method = map.get(-881546301);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0),
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                40 - TextUtils.lastIndexOf("", '0', 0))).getMethod("", int.class);
                        map.put(-881546301, method);
                    }
                    gridSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable ex) {
                    failure = ex;
                    break decode;
                }
                // Characters are decoded in pairs. With an odd length the last character falls
                // outside the pairs, and where pairLength becomes length - 1 it is decoded alone
                // by subtracting shift. Example: length 5 gives pairLength 4, so pairs start at 0
                // and 2, and output[4] = input[4] - shift.
                char[] output = new char[length];
                int pairLength;
                if ((length % 2 != 0 ? 89 : 74) != 89) {
                    pairLength = length;
                } else {
                    int counter = decodeState + 105;
                    decodeCounter = counter % 128;
                    if (counter % 2 == 0) {
                        pairLength = length + 0;
                        output[pairLength] = (char) (input[pairLength] + shift);
                    } else {
                        pairLength = length - 1;
                        output[pairLength] = (char) (input[pairLength] - shift);
                    }
                }
                // Pairs are processed only when pairLength is at least 2. state carries the
                // current position, both characters, and the row and column values the code below
                // reads.
                if (pairLength > 1) {
                    state.position = 0;
                    while (true) {
                        int index = state.position;
                        if (index >= pairLength) {
                            break;
                        }
                        char first = input[index];
                        state.leftChar = first;
                        char second = input[index + 1];
                        state.rightChar = second;
                        // A pair of identical characters skips the grid: each one is decoded by
                        // subtracting shift.
                        if ((first == second ? 35 : 89) != 89) {
                            int counter = decodeState + 61;
                            decodeCounter = counter % 128;
                            int parity = counter % 2;
                            output[index] = (char) (first - shift);
                            index++;
                            output[index] = (char) (second - shift);
                        } else {
                            int branch = 13;
                            Map map;
                            int firstColumn;
                            try {
                                // The helper gets the shared state and gridSize and returns the
                                // first column. The code below then reads state.offset as the
                                // second column, state.counter and state.length as the two rows,
                                // and state.mode as a column.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) gridSize;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) gridSize;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) gridSize;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) gridSize;
                                args[1] = state;
                                args[0] = state;
                                map = ReflectionCache.methods;
                                Object method = map.get(-1705462189);
                                if (method == null) {
                                    int deadChar = KeyEvent.getDeadChar(0, 0);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class decoderClass = (Class) ReflectionCache.loadClass(deadChar,
                                            (char) ((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 1),
                                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 41);
                                    Class[] parameterTypes = new Class[13];
                                    parameterTypes[0] = Object.class;
                                    parameterTypes[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    parameterTypes[2] = intType;
                                    parameterTypes[3] = Object.class;
                                    parameterTypes[4] = Object.class;
                                    parameterTypes[5] = intType;
                                    parameterTypes[6] = Object.class;
                                    parameterTypes[7] = Object.class;
                                    parameterTypes[8] = intType;
                                    parameterTypes[9] = Object.class;
                                    parameterTypes[10] = Object.class;
                                    parameterTypes[11] = intType;
                                    parameterTypes[12] = Object.class;
                                    method = decoderClass.getMethod("", parameterTypes);
                                    map.put(-1705462189, method);
                                }
                                firstColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                failure = ex;
                                break decode;
                            }
                            int secondColumn = state.offset;
                            // Equal columns take the last branch; different columns are split by
                            // whether the two rows match.
                            if (firstColumn == secondColumn) {
                                branch = 80;
                            }
                            if (branch != 80) {
                                int row1 = state.counter;
                                int row2 = state.length;
                                // Same row: both columns step back one place, wrapping within the
                                // row, and the new values are written back into state. Example:
                                // with gridSize 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column
                                // 3 becomes 2.
                                if (row1 == row2) {
                                    int col1 = state.mode = (state.mode + gridSize - 1) % gridSize;
                                    int col2 = state.offset = (secondColumn + gridSize - 1) % gridSize;
                                    int position = state.position;
                                    output[position] = table[row1 * gridSize + col1];
                                    output[position + 1] = table[row2 * gridSize + col2];
                                } else {
                                    // Different rows and columns: each output pairs its own row
                                    // with another column. Example: gridSize 5, row1 1, row2 3,
                                    // secondColumn 4, state.mode 2 give indexes 1*5+4 = 9 and
                                    // 3*5+2 = 17.
                                    int secondPosition = row2 * gridSize + state.mode;
                                    int position = state.position;
                                    output[position] = table[row1 * gridSize + secondColumn];
                                    output[position + 1] = table[secondPosition];
                                }
                            } else {
                                // Same column: a second cached helper returns the first output's
                                // grid index, and the second index is built from state.length and
                                // state.offset. Example: gridSize 5, state.length 2, state.offset
                                // 3 gives 2*5+3 = 13.
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) gridSize;
                                    args[8] = state;
                                    args[7] = (int) gridSize;
                                    args[6] = (int) gridSize;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) gridSize;
                                    args[2] = (int) gridSize;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = map.get(1445588609);
                                    if (method == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        Class decoderClass = (Class) ReflectionCache.loadClass((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)
                                                - 1, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 41);
                                        Class[] parameterTypes = new Class[11];
                                        parameterTypes[0] = Object.class;
                                        parameterTypes[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        parameterTypes[2] = intType;
                                        parameterTypes[3] = intType;
                                        parameterTypes[4] = Object.class;
                                        parameterTypes[5] = Object.class;
                                        parameterTypes[6] = intType;
                                        parameterTypes[7] = intType;
                                        parameterTypes[8] = Object.class;
                                        parameterTypes[9] = intType;
                                        parameterTypes[10] = Object.class;
                                        method = decoderClass.getMethod("", parameterTypes);
                                        map.put(1445588609, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable ex) {
                                    failure = ex;
                                    break decode;
                                }
                                int secondIndex = state.length * gridSize + state.offset;
                                int position = state.position;
                                output[position] = table[firstIndex];
                                output[position + 1] = table[secondIndex];
                            }
                        }
                        // Stepping by two keeps position on the start of a pair. The loop ends
                        // when position reaches pairLength, so an odd leftover character is never
                        // read as half a pair.
                        state.position += 2;
                    }
                }
                // The XOR covers all length characters, including one decoded outside the pairs.
                for (int position = 0; position < length; position++) {
                    output[position] ^= 0x359a;
                }
                String text = new String(output);
                int next = decodeState + 95;
                decodeCounter = next % 128;
                int parity = next % 2;
                result[0] = text;
                return;
            }
            // Reached only by a break out of decode. Method.invoke wraps errors from the target in
            // InvocationTargetException, so the cause is thrown in place of the wrapper when there
            // is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Queues a ReloadTask after delay. The fetcher check runs while holding the settings lock, so
     * no retry is queued once fetcher is null.
     */
    private void scheduleRetry(int delay) {
        synchronized (settings) {
            if (settings.fetcher != null) {
                TaskExecutor.schedule(new ReloadTask(this), delay);
            }
        }
    }

    /**
     * A status below 200 or above 299 goes to onError with the response message. Example: 204 is
     * accepted and 304 is rejected. An exception from the response accessors or from any later
     * step jumps to the failed block, which logs it.
     */
    @Override
    public final void onResponse(Response response) {
        done: {
            Exception ex;
            failed: {
                String error;
                rejected: {
                    int code;
                    try {
                        code     = response.getStatus().getCode();
                        error = response.getStatus().getMessage();
                        if ((code >= 200 ? 17 : 95) != 17) {
                            break rejected;
                        }
                    } catch (Exception caught) {
                        ex = caught;
                        break failed;
                    }
                    int counter = callbackCounter + 5;
                    callbackState = counter % 128;
                    int parity = counter % 2;
                    JSONObject json;
                    skipRefresh: {
                        try {
                            if (code > 299) {
                                break rejected;
                            }
                            // If the decoded flag key holds true, SdkCore.getInstance().refresh()
                            // is called before the response is stored. optBoolean gives false for
                            // a missing key, so a missing or false flag goes straight to storing.
                            json = response.getJson();
                            int flagLength = Drawable.resolveOpacity(0, 0) + 3;
                            byte flagShift = (byte) (33 - Drawable.resolveOpacity(0, 0));
                            Object[] decodedFlag = new Object[1];
                            decrypt(flagLength, flagShift, "", decodedFlag);
                            if (!json.optBoolean(((String) decodedFlag[0]).intern())) {
                                break skipRefresh;
                            }
                        } catch (Exception caught) {
                            ex = caught;
                            break failed;
                        }
                        int refreshCounter = callbackState + 57;
                        callbackCounter = refreshCounter % 128;
                        int refreshParity = refreshCounter % 2;
                        try {
                            if ((refreshParity != 0 ? 0 : 1) == 1) {
                                SdkCore.getInstance().refresh();
                                break skipRefresh;
                            }
                            SdkCore.getInstance().refresh();
                        } catch (Exception caught) {
                            ex = caught;
                            break failed;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception caught) {
                                ex = caught;
                                break failed;
                            }
                        } catch (Throwable caught) {
                            throw caught;
                        }
                    }
                    try {
                        int featureLength = 12 - TextUtils.indexOf("", "", 0, 0);
                        byte featureShift = (byte) (25 - android.os.Process.getGidForName(""));
                        Object[] decodedFeature = new Object[1];
                        decrypt(featureLength, featureShift, "", decodedFeature);
                        String feature = ((String) decodedFeature[0]).intern();
                        int messageLength = 29 - (KeyEvent.getMaxKeyCode() >> 16);
                        byte messageShift = (byte) (36 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        Object[] decodedMessage = new Object[1];
                        decrypt(messageLength, messageShift,
                                "",
                                decodedMessage);
                        // The JSON is reported before any key is added or removed, so the report
                        // sees the body as received.
                        ErrorReporter.reportWithData(feature, ((String) decodedMessage[0]).intern(), json);

                        // A copy with one decoded key removed is stored, under another decoded
                        // key, in the SecureStorage that SdkSettings.dispatch returns. The copy is
                        // taken and stored before the time values below are added to json.
                        JSONObject copy = JsonUtils.copy(json);
                        int removedKeyLength = 3 - View.getDefaultSize(0, 0);
                        byte removedKeyShift = (byte) (124 - Color.argb(0, 0, 0, 0));
                        Object[] decodedRemovedKey = new Object[1];
                        decrypt(removedKeyLength, removedKeyShift, "", decodedRemovedKey);
                        copy.remove(((String) decodedRemovedKey[0]).intern());

                        SecureStorage storage = (SecureStorage) SdkSettings.dispatch(new Object[]{settings}, -1333219615, 1333219617,
                                (int) System.currentTimeMillis());
                        int storageKeyLength = KeyEvent.normalizeMetaState(0) + 13;
                        byte storageKeyShift = (byte) (AndroidCharacter.getMirror('0') - 42);
                        Object[] decodedStorageKey = new Object[1];
                        decrypt(storageKeyLength, storageKeyShift, "", decodedStorageKey);
                        SecureStorage.dispatch(new Object[]{storage, ((String) decodedStorageKey[0]).intern(), copy.toString()}, 435036314, -435036313,
                                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                                .invoke(null, storage));

                        // Two decoded keys receive Clock.now() and Clock.uptime(), taken when this
                        // response is handled, so the saved JSON carries both values.
                        int timeKeyLength = View.MeasureSpec.getMode(0) + 2;
                        byte timeKeyShift = (byte) (63 - TextUtils.indexOf("", "", 0, 0));
                        Object[] decodedTimeKey = new Object[1];
                        decrypt(timeKeyLength, timeKeyShift, "", decodedTimeKey);
                        json.put(((String) decodedTimeKey[0]).intern(), Clock.now());
                        int uptimeKeyLength = 50 - AndroidCharacter.getMirror('0');
                        byte uptimeKeyShift = (byte) (29 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        Object[] decodedUptimeKey = new Object[1];
                        decrypt(uptimeKeyLength, uptimeKeyShift, "", decodedUptimeKey);
                        json.put(((String) decodedUptimeKey[0]).intern(), Clock.uptime());

                        // This call runs after the time keys are added and before save, so it sees
                        // json with those keys in place.
                        SdkSettings.access$3100(json, response.getUrl());

                        settings.save(json);
                        break done;
                    } catch (Exception caught) {
                        ex = caught;
                        break failed;
                    }
                }
                // A rejected response is handed off and returns here, which skips markLoaded and
                // the retry below; onError schedules its own retry. An exception from onError
                // falls through to logging instead.
                try {
                    onError(response, error);
                    return;
                } catch (Exception caught) {
                    ex = caught;
                }
            }
            // Any exception caught above is logged with decoded feature and message strings
            // through ErrorLogger.logRaw.
            int featureLength = 11 - TextUtils.indexOf("", '0', 0, 0);
            byte featureShift = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 26);
            Object[] decodedFeature = new Object[1];
            decrypt(featureLength, featureShift, "", decodedFeature);
            String feature = ((String) decodedFeature[0]).intern();
            int messageLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 32;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            byte messageShift = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 62);
            Object[] decodedMessage = new Object[1];
            decrypt(messageLength, messageShift,
                    "",
                    decodedMessage);
            ErrorLogger.logRaw(feature, ((String) decodedMessage[0]).intern(), ex, false, true);
        }

        // Reached after a save or a logged failure. The settings are marked loaded, and another
        // load is scheduled after settings.getRetryDelay().
        SdkSettings.markLoaded(settings);
        scheduleRetry(settings.getRetryDelay());
    }

    /**
     * Reports a decoded message with the status code appended, using -1 when response is null. It
     * then schedules a reload unless the status is 403, so a null response is always retried.
     */
    @Override
    public final void onError(Response response, String error) {
        try {
            int counter = callbackCounter + 77;
            callbackState = counter % 128;
            if ((counter % 2 == 0 ? 3 : 2) == 2) {
                int status;
                if ((response != null ? 34 : 37) != 37) {
                    status = response.getStatus().getCode();
                } else {
                    status = -1;
                }
                StringBuilder builder = new StringBuilder();
                int messageLength = TextUtils.getOffsetBefore("", 0) + 34;
                byte messageShift = (byte) (96 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                Object[] decodedMessage = new Object[1];
                decrypt(messageLength, messageShift,
                        "",
                        decodedMessage);
                String message = builder.append(((String) decodedMessage[0]).intern()).append(status).toString();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int featureLength = 12 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                byte featureShift = (byte) (TextUtils.getCapsMode("", 0, 0) + 26);
                Object[] decodedFeature = new Object[1];
                decrypt(featureLength, featureShift, "", decodedFeature);
                ErrorReporter.report(((String) decodedFeature[0]).intern(), message);

                // a 403 response is not retried
                if ((status != 403 ? 6 : 35) != 35) {
                    int next = callbackState + 75;
                    callbackCounter = next % 128;
                    if (next % 2 != 0) {
                        SdkSettings owner = settings;
                        // The retry delay here comes from SdkSettings.dispatch, called with
                        // settings and its identity hash code, not from getRetryDelay() as on the
                        // onResponse path.
                        scheduleRetry(((Integer) SdkSettings.dispatch(new Object[]{owner}, -1595574348, 1595574349,
                                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                                .invoke(null, owner)).intValue())).intValue());
                        try {
                            int quotient = 78 / 0;
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    } else {
                        SdkSettings owner = settings;
                        scheduleRetry(((Integer) SdkSettings.dispatch(new Object[]{owner}, -1595574348, 1595574349,
                                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                                .invoke(null, owner)).intValue())).intValue());
                    }
                }
                int last = callbackCounter + 111;
                callbackState = last % 128;
                int parity = last % 2;
                return;
            }
            try {
                throw null;
            } catch (Throwable ex) {
                throw ex;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it. At each call T is inferred as
     * an unchecked type, and the erased cast never fails. The RuntimeException return type only
     * lets callers write throw sneakyThrow(t); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
