/*
 * Script calls are turned into Task objects and handed to TaskExecutor under different scheduling
 * calls: post, postDelayed, schedulePeriodic, executeSync and execute. buildCallback wraps a
 * ScriptFunction and its captured arguments into a Task. readLongArg pulls the Integer delay or
 * period out of the same argument list and widens it to a long. When the arguments cannot be read,
 * buildCallback asks decodeString for a message and logs the exception. decodeString builds that
 * message from the static key fields and tables, which initTables fills from the static
 * initializer, using helper methods looked up once by reflection and cached in
 * ReflectionCache.methods. All methods step the shared static counters modulo 128, and the parity
 * of a step picks branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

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

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public final class TaskFunctions extends ArgReader {
    private static int keyA;
    private static int keyB;
    private static int keyC;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static int stateCounter;
    private static int otherCounter;
    private static int indexCounter;
    private static int callCounter;

    static {
        // Both counters start at 1, and initTables must run before any decodeString call reads the
        // keys or encodedBytes.
        callCounter = 1;
        indexCounter = 1;
        initTables();
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.indexOf("", "");
        SystemClock.elapsedRealtime();
        KeyEvent.normalizeMetaState(0);
        ImageFormat.getBitsPerPixel(0);
        Gravity.getAbsoluteGravity(0, 0);
        MotionEvent.axisFromString("");
        ExpandableListView.getPackedPositionType(0L);
        Color.red(0);
        Gravity.getAbsoluteGravity(0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getWindowTouchSlop();
        View.resolveSize(0, 0);
        ViewConfiguration.getFadingEdgeLength();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getTouchSlop();
        TextUtils.lastIndexOf("", '0', 0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        PointF.length(0.0F, 0.0F);
        KeyEvent.keyCodeFromString("");
        TextUtils.lastIndexOf("", '0', 0);
        TextUtils.lastIndexOf("", '0');
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getMaximumFlingVelocity();
        SystemClock.uptimeMillis();
        Color.argb(0, 0, 0, 0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        ImageFormat.getBitsPerPixel(0);
        TextUtils.getCapsMode("", 0, 0);
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getDoubleTapTimeout();
        KeyEvent.getDeadChar(0, 0);
        TextUtils.getOffsetBefore("", 0);
        // stateCounter still holds its default 0 here, so the step is 119 and callCounter becomes
        // 119. 119 is odd, which makes the condition below false.
        int step = stateCounter + 119;
        callCounter = step % 128;
        if ((step % 2 == 0 ? 8 : 5) != 5) {
            try {
                int zero = 26 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string from the tables into out[0].
    private static void decodeString(short shift, int offsetKey, int startIndex, byte mask, int lengthKey, Object[] out) {
        try {
            BuilderState state = new BuilderState();
            StringBuilder builder = new StringBuilder();
            // keyB and lengthKey are the two ints given to the reflected "j" method, and its
            // result is the number of characters to produce.
            int lengthSeed = keyB;
            Throwable error;
            failed: {
                int length;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = lengthSeed;
                    callArgs[0] = lengthKey;
                    Map map = ReflectionCache.methods;
                    // The Method is cached in ReflectionCache.methods under a fixed int key. The
                    // class lookup and getMethod therefore run only on the first call, and later
                    // calls reuse the same Method, including the table-index lookup further down.
                    Object method = map.get(975333835);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class resolved = (Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1, (char) (MotionEvent.axisFromString("") + 1),
                                41 - KeyEvent.normalizeMetaState(0));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        // "j" is looked up with two int parameters and invoked with a null
                        // receiver, so it must be a static method of the loaded class.
                        method = resolved.getMethod("j", types);
                        map.put(975333835, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e1) {
                    error = e1;
                    break failed;
                }
                int fromTable;
                // A length of -1 from "j" is the signal to take the length from the tables
                // instead.
                if (length == -1) {
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    int step = indexCounter + 49;
                    otherCounter = step % 128;
                    int parity = step % 2;
                    // Each raw byte goes through the reflected static "i" method into a fresh
                    // array. Only the local table is replaced, and encodedBytes itself is left
                    // unchanged.
                    byte[] table = encodedBytes;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int pos = 0; pos < tableLength; pos++) {
                            int loopStep = indexCounter + 83;
                            otherCounter = loopStep % 128;
                            int loopParity = loopStep % 2;
                            byte value = table[pos];
                            byte byteValue;
                            try {
                                Object[] callArgs = {(int) value};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-881307973);
                                if (method == null) {
                                    int first = TextUtils.lastIndexOf("", '0') + 1;
                                    char second = (char) View.resolveSizeAndState(0, 0, 0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(first, second,
                                            41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                            .getMethod("i", int.class);
                                    map.put(-881307973, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e1) {
                                error = e1;
                                break failed;
                            }
                            decoded[pos] = byteValue;
                        }
                        table = decoded;
                    }
                    int nextStep;
                    // A null table means there are no bytes, so the length comes from
                    // encodedShorts at startIndex offset by keyA and is shifted by keyB. Otherwise
                    // "j" maps startIndex and keyA to an index into the raw encodedBytes.
                    if ((table != null ? 0 : 1) != 0) {
                        length = (short) ((short) (int) (encodedShorts[startIndex + (int) (keyA ^ 0x6ed78f9bdace2L)] ^ 0x6ed78f9bdace2L)
                                + (int) (keyB ^ 0x6ed78f9bdace2L));
                        nextStep = indexCounter + 65;
                    } else {
                        byte[] source = encodedBytes;
                        int indexSeed = keyA;
                        int tableIndex;
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = indexSeed;
                            callArgs[0] = startIndex;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(975333835);
                            if (method == null) {
                                int first = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class resolved = (Class) ReflectionCache.loadClass(first,
                                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        41 - View.getDefaultSize(0, 0));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = resolved.getMethod("j", types);
                                map.put(975333835, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e1) {
                            error = e1;
                            break failed;
                        }
                        length = (byte) ((byte) (int) (source[tableIndex] ^ 0x6ed78f9bdace2L)
                                + (int) (keyB ^ 0x6ed78f9bdace2L));
                        nextStep = indexCounter + 101;
                    }
                    otherCounter = nextStep % 128;
                    int nextParity = nextStep % 2;
                }
                // A length of zero or less skips all reading, so out[0] receives an empty string.
                if (length > 0) {
                    // The read cursor starts at startIndex + length - 2 plus the keyA offset, one
                    // further when the length came from the tables. It is stored in state.flags so
                    // the reflected append call and the loop share it.
                    int position = startIndex + length - 2 + (int) (keyA ^ 0x6ed78f9bdace2L);
                    int adjust;
                    if ((fromTable != 0 ? 0 : 1) != 1) {
                        int step = otherCounter + 101;
                        indexCounter = step % 128;
                        int parity = step % 2;
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                    state.flags = position + adjust;
                    // The reflected static "f" gets the state, offsetKey, keyC and the builder.
                    // Its return value is treated as the StringBuilder, and the first character
                    // appended is whatever state.firstChar holds after the call.
                    int appendSeed = keyC;
                    Object appended;
                    try {
                        Object[] callArgs = new Object[4];
                        callArgs[3] = builder;
                        callArgs[2] = appendSeed;
                        callArgs[1] = offsetKey;
                        callArgs[0] = state;
                        Map map = ReflectionCache.methods;
                        Object method = map.get(1568265895);
                        if (method == null) {
                            Class resolved = (Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                    (char) TextUtils.getOffsetBefore("", 0), 40 - TextUtils.lastIndexOf("", '0', 0, 0));
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = resolved.getMethod("f", types);
                            map.put(1568265895, method);
                        }
                        appended = ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e1) {
                        error = e1;
                        break failed;
                    }
                    ((StringBuilder) appended).append(state.firstChar);
                    state.secondChar = state.firstChar;
                    // The XOR copy is only tested for null. useBytes is 1 exactly when
                    // encodedBytes is non-null, and the loop then reads the raw encodedBytes
                    // again.
                    byte[] table = encodedBytes;
                    if (table != null) {
                        int step = indexCounter + 37;
                        otherCounter = step % 128;
                        int parity = step % 2;
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        for (int pos = 0; pos < tableLength; pos++) {
                            decoded[pos] = (byte) (int) (table[pos] ^ 0x6ed78f9bdace2L);
                        }
                        table = decoded;
                    }
                    int useBytes;
                    if ((table != null ? 1 : 41) != 41) {
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // Characters are chained. Each one is the previous character plus ((table
                    // value + shift) ^ mask), so with previous 'A' (65), value 3, shift 2 and mask
                    // 1 the result is 65 + (5 ^ 1) = 69, 'E'. sequence counts from 1 because the
                    // first character is already appended.
                    state.sequence = 1;
                    while (state.sequence < length) {
                        int step = otherCounter + 101;
                        int nextCounter = step % 128;
                        indexCounter = nextCounter;
                        charDone: {
                            short shortValue;
                            if (step % 2 == 0) {
                                try {
                                    int zero = 13 / 0;
                                } catch (Throwable ex) {
                                    throw ex;
                                }
                                if (useBytes == 0) {
                                    // state.flags is post-decremented, so characters are read
                                    // from the tables walking backwards from the start position.
                                    shortValue = (short) (int) (encodedShorts[state.flags--] ^ 0x6ed78f9bdace2L);
                                    // In this short branch the sum is cut to a short before the
                                    // XOR, so it wraps at 32768. The byte branch below wraps at
                                    // 128 instead, for example (byte) (127 + 1) is -128.
                                    state.firstChar = (char) (state.secondChar + ((short) (shortValue + shift) ^ mask));
                                    break charDone;
                                }
                            } else if ((useBytes != 0 ? 0 : 1) == 1) {
                                shortValue = (short) (int) (encodedShorts[state.flags--] ^ 0x6ed78f9bdace2L);
                                state.firstChar = (char) (state.secondChar + ((short) (shortValue + shift) ^ mask));
                                break charDone;
                            }
                            nextCounter += 101;
                            otherCounter = nextCounter % 128;
                            int parity = nextCounter % 2;
                            // The byte branch runs when useBytes is 1. It walks encodedBytes
                            // backwards with the same cursor and char chaining as the short
                            // branches.
                            byte byteValue = (byte) (int) (encodedBytes[state.flags--] ^ 0x6ed78f9bdace2L);
                            state.firstChar = (char) (state.secondChar + ((byte) (byteValue + shift) ^ mask));
                        }
                        builder.append(state.firstChar);
                        state.secondChar = state.firstChar;
                        state.sequence++;
                    }
                }
                // The result goes into out[0] rather than a return value, and callers read it from
                // there.
                out[0] = builder.toString();
                return;
            }
            // Errors from a reflective invoke usually come wrapped, so a non-null cause is thrown
            // in place of the wrapper and the caller sees the helper's own exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, leaves through rethrowUnchecked, so the method
            // needs no throws clause.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sets the three int keys and the byte table that decodeString reads. The static initializer
     * calls it once, before any string is built.
     */
    static void initTables() {
        keyA = 1454885072;
        keyB = -105010027;
        keyC = 2114832637;
        encodedBytes = new byte[]{-119, 28, -31, -105, -26, -119, -25, 52, 82, -107, -21, -102, -29, -114, 93, 73, -119, -27, -107,
                -9, -110, -105, -29, 39, 64, -25, -115, -26, -3, 51, -96, -93, 58, 56, -46, 51, -85, 61, -90, -33, 44,
                -89, 16, -7, 7, -37, -89, -48, 4, -39, 47, 13, -4, 45, 40, -89, -72, 93, 40, -77, -123, 91, -72, 32,
                -114, 95, 36, -71, 92, -115, 74, -68, 64, -66, -75, 92, 109, 124, 125, 106, 100, 82, 109, 117, 99, 126,
                65, 112, 121, -116, 39, -103, 83, 123, 109, 81, 24, -31, 78, 64, -14, 83, 76, 64, 53, 117, -23, 21, -24,
                124, -29, 77, 55, 4, 87, 80, 21, 98, -97, -110, 101, 119, -127, 100, 107, 119, -66, 126, -70, 96, 103,
                -98, 107, -102, -101, 96, 66, -116, 109, 102, 66, -73, 119, -119, -111, 107, -33, 110, 103, -47, 100,
                -33, -127, -45, -41, 113, -96, -47, 109, -30, -30, -30, -30, -30, -30, -30, -30};
    }

    /**
     * params[0] must be the script argument List. The value is a long, so the boxed return is
     * always a Long, which the callers cast to Long; returning an Integer would break those casts.
     */
    public static Object readLongArg(Object[] params, int token, int tokenComplement, int time) {
        List<Object> list = (List<Object>) params[0];
        int step = stateCounter + 25;
        callCounter = step % 128;
        int parity = step % 2;
        long value = 0L;
        // Worked cases: [fn] yields 0, and [fn, "x", 1000] has a non-Integer at index 1 and index
        // 0, so it falls through to index 2 and yields 1000.
        if (list.size() > 1) {
            int nextStep = stateCounter + 29;
            callCounter = nextStep % 128;
            if (nextStep % 2 == 0 ? (isArgOfType(list, 0, Integer.class) ? 3 : 21) != 21 : isArgOfType(list, 1, Integer.class)) {
                value = getArg(list, 1, Integer.class).intValue();
                int lastStep = stateCounter + 125;
                callCounter = lastStep % 128;
                int lastParity = lastStep % 2;
                return value;
            }
        }
        // A third argument, when present, is read as an Integer at index 2 and widened to long.
        if ((list.size() > 2 ? 58 : 9) != 9) {
            value = getArg(list, 2, Integer.class).intValue();
        }
        return value;
    }

    public final Object dispatchVoid(ScriptRuntime context, List<Object> args, VariableScope callContext) {
        int step = stateCounter + 37;
        callCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 0) {
            // buildCallback returns null when the arguments cannot be read, and that null is
            // passed to TaskExecutor.post unchanged.
            TaskExecutor.post(buildCallback(context, args, callContext));
            return null;
        }
        TaskExecutor.post(buildCallback(context, args, callContext));
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Object dispatchWithTime(ScriptRuntime context, List<Object> args, VariableScope callContext) {
        int step = stateCounter + 121;
        callCounter = step % 128;
        int parity = step % 2;
        // readLongArg reads only params[0], so the argument list is wrapped in a one-element
        // array. The Long it returns is unboxed to give the delay for postDelayed.
        TaskExecutor.postDelayed(buildCallback(context, args, callContext),
                ((Long) readLongArg(new Object[]{args}, 2130095187, -2130095187, (int) System.currentTimeMillis())).longValue());
        int nextStep = callCounter + 61;
        stateCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    public final Object dispatchArrayWithTime(ScriptRuntime context, List<Object> args, VariableScope callContext) {
        int step = callCounter + 7;
        stateCounter = step % 128;
        int parity = step % 2;
        // schedulePeriodic takes its inputs packed as one Object array, holding the task and the
        // Long from readLongArg, along with a constant int pair and the current time truncated to
        // int.
        TaskExecutor.schedulePeriodic(new Object[]{buildCallback(context, args, callContext),
                (Long) readLongArg(new Object[]{args}, 2130095187, -2130095187, (int) System.currentTimeMillis())},
                362364318, -362364318, (int) System.currentTimeMillis());
        int nextStep = callCounter + 1;
        stateCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) == 1) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Object dispatchSync(ScriptRuntime context, List<Object> args, VariableScope callContext) {
        int step = stateCounter + 35;
        callCounter = step % 128;
        int parity = step % 2;
        // The task is handed to TaskExecutor.executeSync. As in the other dispatch methods, a null
        // from buildCallback is passed on as is.
        TaskExecutor.executeSync(buildCallback(context, args, callContext));
        int nextStep = stateCounter + 9;
        callCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) == 1) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final Object dispatchDefault(ScriptRuntime context, List<Object> args, VariableScope callContext) {
        int step = stateCounter + 25;
        callCounter = step % 128;
        int parity = step % 2;
        // Same pattern as the other dispatch methods: build the Task from the script arguments and
        // hand it to TaskExecutor.execute, returning null to the script.
        TaskExecutor.execute(buildCallback(context, args, callContext));
        int nextStep = stateCounter + 59;
        callCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    /**
     * If args[0] is already a Task, it is returned unchanged. Otherwise args[0] must be a
     * ScriptFunction. The template arguments start at index 1, or at index 2 when more than two
     * arguments are given, so that args[1] is skipped in that case. Any exception while reading is
     * logged with a decoded message, and null is returned.
     */
    public final Task buildCallback(ScriptRuntime context, List<Object> args, VariableScope callContext) {
        int step = callCounter + 119;
        stateCounter = step % 128;
        int parity = step % 2;
        Exception error;
        failed: {
            ScriptFunction parser;
            List callArgs;
            argsRead: {
                fromThird: {
                    try {
                        // Both parity branches test whether index 0 is already a Task, so an
                        // existing Task handed back in by a script is scheduled again without
                        // being wrapped.
                        if (parity != 0 ? (isArgOfType(args, 0, Task.class) ? 23 : 17) == 23 : isArgOfType(args, 0, Task.class)) {
                            return getArg(args, 0, Task.class);
                        }
                        parser = getArg(args, 0, ScriptFunction.class);
                        // With args [fn, a, b] the template arguments come from getArgsFrom(args,
                        // 2). With [fn, a] they come from getArgsFrom(args, 1).
                        if ((args.size() > 2 ? 3 : 94) != 94) {
                            break fromThird;
                        }
                        callArgs = getArgsFrom(args, 1);
                    } catch (Exception e1) {
                        error = e1;
                        break failed;
                    }
                    int nextStep = stateCounter + 19;
                    callCounter = nextStep % 128;
                    int nextParity = nextStep % 2;
                    break argsRead;
                }
                int nextStep = callCounter + 123;
                stateCounter = nextStep % 128;
                int nextParity = nextStep % 2;
                try {
                    callArgs = getArgsFrom(args, 2);
                } catch (Exception e1) {
                    error = e1;
                    break failed;
                }
            }
            try {
                final List taskArgs = callArgs;
                // One taskArgs list is captured and reused on every run of this Task. The insert
                // at 0 and the removal after the call leave it holding its captured contents
                // between runs.
                return new Task() {
                    @Override
                    public final void perform() {
                        // The task itself is passed as the first argument while the template runs
                        taskArgs.add(0, this);
                        // The ScriptFunction runs with the scope and runtime captured from the
                        // buildCallback call, not with anything current at run time.
                        parser.call(callContext, context, taskArgs);
                        taskArgs.remove(0);
                    }
                };
            } catch (Exception e1) {
                error = e1;
            }
        }
        // Only the error path reaches here. The log tag comes from the runtime, and the five
        // decodeString inputs are fixed constants adjusted by framework call results.
        String name = context.getTag();
        short shift = (short) (68 - ImageFormat.getBitsPerPixel(0));
        int offsetKey = 2018483238 - View.MeasureSpec.getMode(0);
        int startIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1358273486;
        byte mask = (byte) (72 - android.os.Process.getGidForName(""));
        int lengthKey = -89 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] out = new Object[1];
        decodeString(shift, offsetKey, startIndex, mask, lengthKey, out);
        // The message string from out[0] is interned and logged with the caught exception, and
        // null is returned in place of a Task.
        LogHelper.logError(name, ((String) out[0]).intern(), error);
        return null;
    }

    public final Object dispatchAlt(ScriptRuntime context, List<Object> args, VariableScope callContext) {
        int step = callCounter + 81;
        stateCounter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            // Same scheduling as dispatchDefault: the built Task, or null, goes to
            // TaskExecutor.execute.
            TaskExecutor.execute(buildCallback(context, args, callContext));
            return null;
        }
        TaskExecutor.execute(buildCallback(context, args, callContext));
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so the unchecked cast lets any
     * throwable escape undeclared. The method never returns normally, and its RuntimeException
     * return type lets callers write "throw rethrowUnchecked(x)".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
