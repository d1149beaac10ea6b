/*
 * Holds the data of one report: five lists of distinct, non-empty strings, two StateRecord values
 * and a JSONObject of named string fields, and outside code reaches them only through invoke.
 * invoke packs its arguments and calls the static dispatch, whose branch depends only on key +
 * expected. Branch 3 maps a command name to one of 35 actions and runs the matching private
 * accessor, and some of those actions call dispatch again with other key pairs to reach static
 * handlers. Command names are matched first by hashCode and then by equality with a string built
 * by dec or decryptString, which read the key and table fields that initTables sets in the static
 * initializer. toJson turns the whole state into a new JSONObject, and the static rotor counters
 * are rewritten by most methods and shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Invoker, so callers drive an instance with a command name and an argument list. The
 * static ArgReader.getArg helper reads argument 0 of that list as the type each action needs.
 */
public class EventReport extends ArgReader implements Invoker {
    /**
     * rotorA and rotorB are static counters shared by all instances. Every update takes a
     * non-negative value plus a positive constant and reduces it with % 128, and they start at 0
     * and 1, so both always stay in 0..127.
     */
    private static int rotorA = 0;
    private static int rotorB = 1;
    /**
     * rotorC and rotorD follow the same % 128 rule, stay in 0..127, and are touched only by
     * decryptString and dec.
     */
    private static int rotorC = 0;
    private static int rotorD = 1;

    static {
        // Runs first in the static initializer, so the key and table fields are assigned before
        // any instance exists to send a command name through dispatch's name lookup.
        initTables();
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getTapTimeout();
        TextUtils.lastIndexOf("", '0', 0);
        AudioTrack.getMinVolume();
        TextUtils.indexOf("", '0');
        Color.alpha(0);
        View.resolveSize(0, 0);
        android.os.Process.myPid();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        PointF.length(0.0F, 0.0F);
        Color.blue(0);
        TextUtils.indexOf("", '0');
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getMaximumDrawingCacheSize();
        View.resolveSize(0, 0);
        ViewConfiguration.getJumpTapTimeout();
        KeyEvent.getModifierMetaStateMask();
        AudioTrack.getMinVolume();
        ViewConfiguration.getKeyRepeatTimeout();
        AudioTrack.getMaxVolume();
        ViewConfiguration.getJumpTapTimeout();
        View.resolveSizeAndState(0, 0, 0);
        android.os.Process.getGidForName("");
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.getTrimmedLength("");
        Color.blue(0);
        android.os.Process.getElapsedCpuTime();
        TextUtils.getCapsMode("", 0, 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        ExpandableListView.getPackedPositionType(0L);
        Color.green(0);
        Drawable.resolveOpacity(0, 0);
        android.os.Process.myPid();
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getScrollFriction();
        Gravity.getAbsoluteGravity(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        Color.red(0);
        android.os.Process.myPid();
        View.MeasureSpec.getMode(0);
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getWindowTouchSlop();
        TextUtils.lastIndexOf("", '0', 0);
        android.os.Process.getElapsedCpuTime();
        TextUtils.indexOf("", "");
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getEdgeSlop();
        KeyEvent.keyCodeFromString("");
        TextUtils.indexOf("", '0', 0, 0);
        KeyEvent.getModifierMetaStateMask();
        SystemClock.uptimeMillis();
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getTouchSlop();
        AudioTrack.getMaxVolume();
        MotionEvent.axisFromString("");
        ExpandableListView.getPackedPositionForGroup(0);
        View.getDefaultSize(0, 0);
        TextUtils.indexOf("", '0');
        ViewConfiguration.getZoomControlsTimeout();
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getScrollBarSize();
        SystemClock.uptimeMillis();
        Color.rgb(0, 0, 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        SystemClock.elapsedRealtime();
        SystemClock.uptimeMillis();
        ViewConfiguration.getDoubleTapTimeout();
        AndroidCharacter.getMirror('0');
        android.os.Process.myPid();
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getScrollFriction();
        AudioTrack.getMaxVolume();
        TextUtils.indexOf("", '0');
        TextUtils.indexOf("", '0', 0);
        TextUtils.indexOf("", "");
        ViewConfiguration.getTouchSlop();
        ViewConfiguration.getGlobalActionKeyTimeout();
        ExpandableListView.getPackedPositionForGroup(0);
        SystemClock.elapsedRealtime();
        TextUtils.indexOf("", '0');
        TextUtils.indexOf("", '0');
        ViewConfiguration.getScrollDefaultDelay();
        Gravity.getAbsoluteGravity(0, 0);
        Color.rgb(0, 0, 0);
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getKeyRepeatDelay();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        KeyEvent.getDeadChar(0, 0);
        ExpandableListView.getPackedPositionChild(0L);
        KeyEvent.normalizeMetaState(0);
        android.os.Process.getThreadPriority(0);
        View.MeasureSpec.getMode(0);
        View.resolveSize(0, 0);
        android.os.Process.myPid();
        TextUtils.lastIndexOf("", '0', 0);
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getTapTimeout();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        AudioTrack.getMaxVolume();
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.indexOf("", '0');
        ViewConfiguration.getScrollBarSize();
        TypedValue.complexToFloat(0);
        TextUtils.lastIndexOf("", '0', 0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        Color.rgb(0, 0, 0);
        AudioTrack.getMaxVolume();
        Color.blue(0);
        AudioTrack.getMaxVolume();
        AudioTrack.getMinVolume();
        KeyEvent.getMaxKeyCode();
        SystemClock.uptimeMillis();
        View.resolveSizeAndState(0, 0, 0);
        TextUtils.getCapsMode("", 0, 0);
        View.getDefaultSize(0, 0);
        MotionEvent.axisFromString("");
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getLongPressTimeout();
        rotorB = (rotorA + 19) % 128;
    }

    /**
     * Each list holds distinct, non-empty strings in the order they were first added. This class
     * only appends to them, through addUnique directly or through addAllUnique via dispatch. The
     * list getters return the list object itself, so a caller can still change its contents from
     * outside.
     */
    private final List<String> firstList = new ArrayList<>();
    private final List<String> secondList = new ArrayList<>();
    private final List<String> thirdList = new ArrayList<>();
    private final List<String> fourthList = new ArrayList<>();
    private final List<String> fifthList = new ArrayList<>();
    /**
     * Both StateRecord fields stay null until the matching setter gets a non-null value. The
     * setters ignore null, so once a field is set this class never clears it.
     */
    private StateRecord primaryState;
    private StateRecord secondaryState;
    /**
     * Starts as an empty object and collects the string fields that the setters write under
     * JsonKeys keys. setPayload replaces it wholesale, and toJson embeds it as text only when it
     * has at least one key.
     */
    private JSONObject payload = new JSONObject();

    /**
     * Returns the firstList object itself, not a copy. Changes a caller of action 0 makes are
     * therefore seen by hasEntries and toJson.
     */
    private List<String> getFirstList() {
        int next = rotorB + 81;
        rotorA = next % 128;
        if (next % 2 == 0) {
            return firstList;
        }
        throw null;
    }

    /**
     * Adds one string to firstList under addUnique's rules, so null, empty and repeated strings
     * are dropped. Action 7 calls it with argument 0 read as a String.
     */
    private void addToFirst(String element) {
        int next = rotorB + 81;
        rotorA = next % 128;
        addUnique(element, firstList);
        next = rotorB + 81;
        rotorA = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Appends element only when list is non-null, element is neither null nor empty
     * (TextUtils.isEmpty covers both) and list does not already hold it. This keeps every list
     * free of duplicates and in first-seen order. Example: with list [a], adding a or an empty
     * string leaves [a], and adding b gives [a, b]. contains scans the whole list, so each add
     * costs time proportional to the list's size.
     */
    private static void addUnique(String element, List<String> list) {
        if (list != null) {
            int next = rotorB + 99;
            rotorA = next % 128;
            if (next % 2 != 0) {
                TextUtils.isEmpty(element);
                throw null;
            }
            if (!TextUtils.isEmpty(element) && !list.contains(element)) {
                list.add(element);
            }
        }
        rotorB = (rotorA + 33) % 128;
    }

    /**
     * Static handler for dispatch branch 5, reached from action 20 with args[0] as the instance.
     * It returns the payload's JsonKeys.FIRST field, which setFirstValue writes. optString returns
     * a default value instead of throwing when the key is absent.
     */
    private static Object getFirstValue(Object[] args) {
        EventReport self = (EventReport) args[0];
        int next = rotorB + 93;
        rotorA = next % 128;
        if (next % 2 == 0) {
            return self.payload.optString(JsonKeys.FIRST);
        }
        self.payload.optString(JsonKeys.FIRST);
        throw null;
    }

    /**
     * Returns the secondList object itself, not a copy. Action 1 uses it.
     */
    private List<String> getSecondList() {
        int next = rotorB + 49;
        rotorA = next % 128;
        List<String> result = secondList;
        rotorB = (rotorA + 99) % 128;
        return result;
    }

    /**
     * Adds one string to secondList through addUnique, so null, empty and repeated strings are
     * dropped. Action 9 calls it.
     */
    private void addToSecond(String element) {
        rotorA = (rotorB + 93) % 128;
        addUnique(element, secondList);
        rotorB = (rotorA + 31) % 128;
    }

    /**
     * Static handler for dispatch branch 1, reached from action 27. args[0] is the instance and
     * args[1] is the String to store under JsonKeys.THIRD, which getThirdValue reads back. In
     * org.json, putting a null value removes the key. A JSONException is swallowed, and the
     * handler returns null.
     */
    private static Object setThirdValue(Object[] args) {
        EventReport self = (EventReport) args[0];
        String value = (String) args[1];
        int next = rotorB + 49;
        rotorA = next % 128;
        try {
            if (next % 2 == 0) {
                self.payload.put(JsonKeys.THIRD, value);
                return null;
            }
            self.payload.put(JsonKeys.THIRD, value);
        } catch (JSONException ignored) {
            return null;
        }
        int trap = 48 / 0;
        return null;
    }

    /**
     * The keys decryptString uses. keyOne shifts the starting table index. keyTwo feeds the
     * character count and the first reflected call. keyThree goes to the builder call. initTables
     * assigns all three.
     */
    private static int keyOne;
    private static int keyTwo;
    private static int keyThree;
    /**
     * The tables decoded strings come from. decryptString reads encodedBytes, or encodedShorts
     * when encodedBytes is null. dec reads encodedChars, and turns cipherChar into its table
     * width.
     */
    private static byte[] encodedBytes;
    private static char cipherChar;
    private static short[] encodedShorts;
    private static char[] encodedChars;

    /**
     * Assigns the three keys, encodedBytes, cipherChar and encodedChars. The static initializer
     * calls it before anything else.
     */
    static void initTables() {
        keyOne = 947723393;
        keyTwo = -105010047;
        keyThree = -2027169684;
        encodedBytes = new byte[]{};
        cipherChar = '\u8ecb';
        encodedChars = new char[]{};
    }

    /**
     * Stores state as the secondary StateRecord. A null argument leaves the current value in
     * place. Action 18 reaches it after StateRecord.fromValue has converted the integer argument.
     */
    private void setSecondaryState(StateRecord state) {
        int next = rotorB + 71;
        int low = next % 128;
        rotorA = low;
        if (state != null) {
            int step = low + 101;
            rotorB = step % 128;
            this.secondaryState = state;
            if (step % 2 == 0) {
                int trap = 86 / 0;
            }
        }
        low += 85;
        rotorB = low % 128;
        if (low % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Merges merge into fourthList through dispatch. The keys give -383139183 + 383139189 = 6,
     * which selects addAllUnique, so every element passes through addUnique. A null merge changes
     * nothing. Action 14 calls it.
     */
    private void mergeIntoFourth(List<String> merge) {
        int next = rotorB + 87;
        rotorA = next % 128;
        dispatch(new Object[] { merge, this.fourthList }, -383139183, 383139189, (int) System.currentTimeMillis());
        next = rotorA + 29;
        rotorB = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Replaces the whole payload with what JsonUtils.copyOf returns for the argument. Every field
     * set earlier by the string setters, url included, is dropped unless the new object carries
     * it. Action 30 calls it.
     */
    private void setPayload(JSONObject payload) {
        int next = rotorA + 21;
        rotorB = next % 128;
        this.payload = JsonUtils.copyOf(payload);
        if (next % 2 != 0) {
            int step = rotorB + 33;
            rotorA = step % 128;
            if (step % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Static handler for dispatch branch 4, reached from action 10. args[0] is the instance and
     * args[1] is the list to merge into its secondList. The merge runs through branch 6
     * (addAllUnique), so each element obeys addUnique.
     */
    private static Object mergeIntoSecond(Object[] args) {
        EventReport self = (EventReport) args[0];
        List<String> merge = (List<String>) args[1];
        int next = rotorB + 115;
        rotorA = next % 128;
        List<String> target = self.secondList;
        if (next % 2 != 0) {
            dispatch(new Object[] { merge, target }, -383139183, 383139189, (int) System.currentTimeMillis());
            int trap = 29 / 0;
        } else {
            dispatch(new Object[] { merge, target }, -383139183, 383139189, (int) System.currentTimeMillis());
        }
        return null;
    }

    /**
     * Returns the fourthList object itself, not a copy. Action 3 uses it.
     */
    private List<String> getFourthList() {
        int next = rotorB + 115;
        rotorA = next % 128;
        if (next % 2 == 0) {
            return fourthList;
        }
        throw null;
    }

    /**
     * Stores a non-null state as the primary StateRecord and ignores null, as setSecondaryState
     * does. Action 17 reaches it after StateRecord.fromValue has converted the integer argument.
     */
    private void setPrimaryState(StateRecord state) {
        int next = rotorB + 105;
        int low = next % 128;
        rotorA = low;
        if (next % 2 == 0) {
            if (state != null) {
                primaryState = state;
                low += 119;
                rotorB = low % 128;
            }
            return;
        }
        throw null;
    }

    /**
     * Merges merge into firstList through dispatch branch 6 (addAllUnique), so null, empty and
     * repeated strings are skipped. Action 8 calls it.
     */
    private void mergeIntoFirst(List<String> merge) {
        int next = rotorA + 117;
        rotorB = next % 128;
        if (next % 2 != 0) {
            dispatch(new Object[] { merge, firstList }, -383139183, 383139189, (int) System.currentTimeMillis());
            return;
        }
        dispatch(new Object[] { merge, firstList }, -383139183, 383139189, (int) System.currentTimeMillis());
        throw null;
    }

    // Decodes one of the class's obfuscated strings into out[0].
    private static void decryptString(short length, int base, int key1, byte key2, int key3, Object[] out) {
        try {
            // state carries the decoding position. flags is the next table index, firstChar and
            // secondChar are the current and previous character, and sequence counts the
            // characters produced so far.
            BuilderState state = new BuilderState();
            StringBuilder sb = new StringBuilder();
            int secondKey = keyTwo;
            Throwable failure;
            decode: {
                int count;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = secondKey;
                    callArgs[0] = key3;
                    // Each reflected Method is looked up once and then cached in
                    // ReflectionCache.methods under a fixed integer id. The id 975333835 is used
                    // here and again below, so whichever lookup runs first fills the entry for
                    // both.
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(975333835);
                    if (method == null) {
                        Class type = (Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0),
                                (char) ExpandableListView.getPackedPositionType(0L),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 41);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = type.getMethod("", parameterTypes);
                        cache.put(975333835, method);
                    }
                    // count comes from a static two-int method called with key3 and keyTwo. It
                    // sets how many characters the result gets, unless it is -1.
                    count = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // When count is -1, the routine derives count from the tables instead. It uses
                // encodedBytes after mapping each byte through a reflected int-to-byte method, or
                // encodedShorts when encodedBytes is null, and in both cases XORs the value with a
                // fixed mask and adds a value derived from keyTwo.
                int fallback = count == -1 ? 1 : 0;
                if (fallback != 0) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int size = bytes.length;
                        byte[] decoded = new byte[size];
                        int index = 0;
                        while (index < size) {
                            byte raw = bytes[index];
                            byte value;
                            try {
                                Object[] callArgs = {(int) raw};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-881307973);
                                if (method == null) {
                                    int combined = View.combineMeasuredStates(0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass(combined,
                                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 40))
                                            .getMethod("", int.class);
                                    cache.put(-881307973, method);
                                }
                                value = (Byte) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[index] = value;
                            index++;
                            rotorD = (rotorC + 99) % 128;
                        }
                        bytes = decoded;
                    }
                    if (bytes == null) {
                        count = (short) ((short) (int) (encodedShorts[key1 + (int) (keyOne ^ 0x6ed78f9bdace2L)] ^ 0x6ed78f9bdace2L)
                                + (int) (keyTwo ^ 0x6ed78f9bdace2L));
                    } else {
                        byte[] table = encodedBytes;
                        int firstKey = keyOne;
                        int index;
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = firstKey;
                            callArgs[0] = key1;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(975333835);
                            if (method == null) {
                                int first = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class type = (Class) ReflectionCache.loadClass(first,
                                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                        41 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = type.getMethod("", parameterTypes);
                                cache.put(975333835, method);
                            }
                            index = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        count = (byte) ((byte) (int) (table[index] ^ 0x6ed78f9bdace2L)
                                + (int) (keyTwo ^ 0x6ed78f9bdace2L));
                    }
                }
                // When count is zero or negative, no characters are produced and out[0] receives
                // sb with nothing appended.
                if (count > 0) {
                    // flags becomes the start index into the table, built from key1, count and
                    // keyOne, plus 1 on the count -1 path. The loop below walks it downward, one
                    // entry per character.
                    state.flags = key1 + count - 2 + (int) (keyOne ^ 0x6ed78f9bdace2L) + (fallback != 0 ? 1 : 0);
                    int thirdKey = keyThree;
                    Object builder;
                    try {
                        Object[] callArgs = new Object[4];
                        callArgs[3] = sb;
                        callArgs[2] = thirdKey;
                        callArgs[1] = base;
                        callArgs[0] = state;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(1568265895);
                        if (method == null) {
                            int first = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class type = (Class) ReflectionCache.loadClass(first,
                                    (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    41 - KeyEvent.getDeadChar(0, 0));
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(1568265895, method);
                        }
                        // The builder method receives state, base, keyThree and sb. The character
                        // it leaves in state.firstChar is appended to the StringBuilder it
                        // returns, and secondChar keeps that character as the base for the next
                        // step.
                        builder = ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) builder).append(state.firstChar);
                    state.secondChar = state.firstChar;

                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        int step = rotorD + 9;
                        rotorC = step % 128;
                        int size;
                        byte[] decoded;
                        if (step % 2 != 0) {
                            size = bytes.length;
                            decoded = new byte[size];
                        } else {
                            size = bytes.length;
                            decoded = new byte[size];
                        }
                        for (int i = 0; i < size; i++) {
                            rotorC = (rotorD + 91) % 128;
                            decoded[i] = (byte) (int) (bytes[i] ^ 0x6ed78f9bdace2L);
                        }
                        bytes = decoded;
                    }
                    // byteFlag records whether encodedBytes exists. If it does, the loop reads
                    // encodedBytes, otherwise encodedShorts.
                    boolean byteFlag = bytes != null;

                    // sequence starts at 1 because one character is already in sb. The loop adds
                    // count - 1 more, so the result has exactly count characters, for example 4 in
                    // total when count is 4.
                    state.sequence = 1;
                    while (state.sequence < count) {
                        int step = rotorD + 119;
                        rotorC = step % 128;
                        if (step % 2 != 0) {
                            throw null;
                        }
                        if (byteFlag) {
                            byte raw = (byte) (int) (encodedBytes[state.flags--] ^ 0x6ed78f9bdace2L);
                            // Each character is the previous one plus ((raw + length) ^ key2), so
                            // every table entry stores a difference from its predecessor. Example:
                            // previous 65, raw 3, length 2 and key2 0 give 65 + 5 = 70.
                            state.firstChar = (char) (state.secondChar + ((byte) (raw + length) ^ key2));
                        } else {
                            short raw = (short) (int) (encodedShorts[state.flags--] ^ 0x6ed78f9bdace2L);
                            state.firstChar = (char) (state.secondChar + ((short) (raw + length) ^ key2));
                        }
                        sb.append(state.firstChar);
                        state.secondChar = state.firstChar;
                        state.sequence++;
                    }
                }
                // out is a one-element holder. Callers cast out[0] to String.
                out[0] = sb.toString();
                return;
            }
            // A failure inside a reflected call arrives wrapped. Its cause is rethrown when there
            // is one, and otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions leave this method without a throws clause.
            throw rethrow(throwable);
        }
    }

    // Decodes one of the class's obfuscated strings into out[0].
    private static void dec(int len, byte key, String encoded, Object[] out) {
        try {
            int next = rotorD + 45;
            rotorC = next % 128;
            if (next % 2 == 0) {
                // chars is the encoded text, handled two characters at a time. res receives len
                // output characters.
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                CipherState helper = new CipherState();
                char[] table = encodedChars;
                Throwable failure;
                decode: {
                    // Each entry of encodedChars is first mapped through a reflected int-to-char
                    // method (cache id -881546301). The mapped copy is then used as the lookup
                    // table.
                    if (table != null) {
                        int step = rotorC + 107;
                        rotorD = step % 128;
                        int size = table.length;
                        char[] decoded = new char[size];
                        for (int i = 0; i < size; i++) {
                            char raw = table[i];
                            char value;
                            try {
                                Object[] callArgs = {(int) raw};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-881546301);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                                            (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                            -16777175 - Color.rgb(0, 0, 0))).getMethod("", int.class);
                                    cache.put(-881546301, method);
                                }
                                value = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[i] = value;
                        }
                        table = decoded;
                    }
                    // width is the table's row length, obtained from cipherChar through the same
                    // reflected method. Table positions below are row * width + column.
                    char cipher = cipherChar;
                    char width;
                    try {
                        Object[] callArgs = {(int) cipher};
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(-881546301);
                        if (method == null) {
                            int first = -1 - TextUtils.indexOf("", '0', 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass(first,
                                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41))
                                    .getMethod("", int.class);
                            cache.put(-881546301, method);
                        }
                        width = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    // res has exactly len slots. Every slot is filled either by the odd-length
                    // step or by one of the pair steps.
                    final char[] res = new char[len];
                    int limit;
                    // With an odd len, the last character has no partner and becomes chars[len -
                    // 1] - key. Pairs then cover indexes 0..len - 2. Example: len 5 gives limit 4,
                    // so pairs (0,1) and (2,3) are processed and index 4 is handled alone.
                    if (len % 2 == 0) {
                        limit = len;
                    } else {
                        limit = len - 1;
                        res[limit] = (char) (chars[limit] - key);
                    }
                    if (limit > 1) {
                        rotorC = (rotorD + 65) % 128;
                        helper.mode = 0;
                        // helper.mode is the index of the current pair and advances by 2 after
                        // each pair. leftChar and rightChar are stored on helper because the
                        // reflected calls receive helper rather than the characters.
                        while (true) {
                            int at = helper.mode;
                            if (at >= limit) {
                                break;
                            }
                            char left = chars[at];
                            helper.leftChar = left;
                            char right = chars[at + 1];
                            helper.rightChar = right;
                            // Two equal characters are not looked up in the table. Each one is
                            // shifted by key instead.
                            if (left == right) {
                                int step = rotorC + 71;
                                rotorD = step % 128;
                                if (step % 2 == 0) {
                                    res[at] = (char) (left * key);
                                    res[at >> 1] = (char) (right * key);
                                } else {
                                    res[at] = (char) (left - key);
                                    at++;
                                    res[at] = (char) (right - key);
                                }
                            } else {
                                // For two different characters, a reflected method that receives
                                // helper and width returns row. Comparing row with helper.counter
                                // chooses one of three ways to pick the two output characters from
                                // the table.
                                Map cache;
                                int row;
                                try {
                                    Object[] callArgs = { helper, helper, (int) width, helper, helper, (int) width,
                                            helper, helper, (int) width, helper, helper, (int) width, helper };
                                    cache = ReflectionCache.methods;
                                    Object method = cache.get(-1705462189);
                                    if (method == null) {
                                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                        Class type = (Class) ReflectionCache.loadClass(1 - (currentThreadTimeMillis < -1L ? -1
                                                : currentThreadTimeMillis == -1L ? 0 : 1),
                                                (char) View.resolveSizeAndState(0, 0, 0),
                                                Gravity.getAbsoluteGravity(0, 0) + 41);
                                        Class[] parameterTypes = { Object.class, Object.class, int.class, Object.class,
                                                Object.class, int.class, Object.class, Object.class, int.class,
                                                Object.class, Object.class, int.class, Object.class };
                                        method = type.getMethod("", parameterTypes);
                                        cache.put(-1705462189, method);
                                    }
                                    row = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int counter = helper.counter;
                                // When row equals counter, the first output is table[column],
                                // where column comes from a second reflected call. The second
                                // output is table[position * width + counter].
                                if (row == counter) {
                                    int column;
                                    try {
                                        Object[] callArgs = { helper, helper, (int) width, (int) width, helper, helper,
                                                (int) width, (int) width, helper, (int) width, helper };
                                        Object method = cache.get(1445588609);
                                        if (method == null) {
                                            Class type = (Class) ReflectionCache.loadClass(
                                                    ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                                    41 - View.resolveSize(0, 0));
                                            Class[] parameterTypes = { Object.class, Object.class, int.class, int.class,
                                                    Object.class, Object.class, int.class, int.class, Object.class,
                                                    int.class, Object.class };
                                            method = type.getMethod("", parameterTypes);
                                            cache.put(1445588609, method);
                                        }
                                        column = (Integer) ((Method) method).invoke(null, callArgs);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    int second = helper.position * width + helper.counter;
                                    int slot = helper.mode;
                                    res[slot] = table[column];
                                    res[slot + 1] = table[second];
                                } else {
                                    int length = helper.length;
                                    int position = helper.position;
                                    // When length equals position, offset and counter each step
                                    // back by one with wraparound before indexing. Example: width
                                    // 5 and offset 0 give (0 + 5 - 1) % 5 = 4, and the wrapped
                                    // values are kept in helper.
                                    if (length == position) {
                                        rotorC = (rotorD + 9) % 128;
                                        int offset = helper.offset = (helper.offset + width - 1) % width;
                                        int wrapped = helper.counter = (counter + width - 1) % width;
                                        int slot = helper.mode;
                                        res[slot] = table[length * width + offset];
                                        res[slot + 1] = table[position * width + wrapped];
                                    } else {
                                        // Otherwise the outputs use crossed coordinates: row
                                        // length with column counter, then row position with
                                        // column offset.
                                        int second = position * width + helper.offset;
                                        int slot = helper.mode;
                                        res[slot] = table[length * width + counter];
                                        res[slot + 1] = table[second];
                                        rotorD = (rotorC + 11) % 128;
                                    }
                                }
                            }
                            helper.mode += 2;
                            rotorC = (rotorD + 81) % 128;
                        }
                    }
                    // Every character of res is then XORed with a fixed constant before out[0]
                    // receives the String.
                    int x = 0;
                    while (x < len) {
                        int step = rotorD + 37;
                        rotorC = step % 128;
                        if (step % 2 != 0) {
                            res[x] |= 0x5d59;
                            x += 89;
                            continue;
                        }
                        res[x] ^= 0x359a;
                        x++;
                    }
                    out[0] = new String(res);
                    return;
                }
                // Same unwrapping as in decryptString: the cause of a wrapped reflected failure is
                // thrown when present, otherwise the failure itself.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            throw null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds a new JSONObject on every call. Each StateRecord that is set is written as its
     * getValue(). Each list is written as a JSONArray only when it is non-empty. The payload is
     * written only when it has keys, and then as its toString text, not as a nested object. Action
     * 34 returns this object.
     */
    private JSONObject toJson() {
        final JSONObject payload = new JSONObject();
        try {
            StateRecord primary = primaryState;
            if (primary != null) {
                int next = rotorA + 107;
                rotorB = next % 128;
                if (next % 2 != 0) {
                    payload.put(JsonKeys.PRIMARY_STATE, primary.getValue());
                } else {
                    payload.put(JsonKeys.PRIMARY_STATE, primary.getValue());
                    throw null;
                }
            }
            StateRecord secondary = secondaryState;
            if (secondary != null) {
                int next = rotorB + 107;
                rotorA = next % 128;
                if (next % 2 == 0) {
                    payload.put(JsonKeys.SECONDARY_STATE, secondary.getValue());
                } else {
                    payload.put(JsonKeys.SECONDARY_STATE, secondary.getValue());
                    throw null;
                }
            }
            // Empty lists are left out rather than written as empty arrays. A reader of the output
            // must therefore treat a missing key as no entries.
            if (firstList.size() > 0) {
                payload.put(JsonKeys.FIRST, new JSONArray(firstList));
            }
            if (secondList.size() > 0) {
                payload.put(JsonKeys.SECOND, new JSONArray(secondList));
            }
            if (thirdList.size() > 0) {
                payload.put(JsonKeys.THIRD, new JSONArray(thirdList));
            }
            if (fourthList.size() > 0) {
                payload.put(JsonKeys.FOURTH, new JSONArray(fourthList));
            }
            if (fifthList.size() > 0) {
                payload.put(JsonKeys.FIFTH, new JSONArray(fifthList));
            }
            // The payload's fields use the same key names as the lists (JsonKeys.FIRST and so on).
            // Storing the payload as one string under JsonKeys.PAYLOAD keeps it from overwriting
            // them.
            if (this.payload.length() > 0) {
                rotorA = (rotorB + 1) % 128;
                payload.putOpt(JsonKeys.PAYLOAD, this.payload.toString());
            }
        } catch (JSONException ignored) {
        }
        // A JSONException stops the filling midway, and the partly filled object is still
        // returned.
        return payload;
    }

    /**
     * Returns a boxed Boolean that is true when firstList, secondList or fifthList has at least
     * one entry. thirdList, fourthList, the states and the payload are not consulted. Action 33
     * uses it.
     */
    private Object hasEntries() {
        int next = rotorB + 91;
        rotorA = next % 128;
        if (next % 2 == 0) {
            boolean hasEntries = false;
            if (firstList.size() <= 0 && secondList.size() <= 0 && fifthList.size() <= 0) {
                rotorB = (rotorA + 71) % 128;
            } else {
                rotorA = (rotorB + 75) % 128;
                hasEntries = true;
            }
            return hasEntries;
        }
        firstList.size();
        throw null;
    }

    /**
     * Returns the payload object itself, so edits by a caller of action 29 show up in later reads
     * and in toJson.
     */
    private JSONObject getPayload() {
        int base = rotorA;
        rotorB = (base + 111) % 128;
        JSONObject result = payload;
        int next = base + 61;
        rotorB = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw null;
    }

    /**
     * Reads the payload's JsonKeys.THIRD field, which setThirdValue writes through dispatch branch
     * 1. Action 28 uses it.
     */
    private String getThirdValue() {
        int next = rotorB + 85;
        rotorA = next % 128;
        if (next % 2 == 0) {
            String value = payload.optString(JsonKeys.THIRD);
            rotorB = (rotorA + 41) % 128;
            return value;
        }
        payload.optString(JsonKeys.THIRD);
        throw null;
    }

    /**
     * Stores url under JsonKeys.URL in the payload and swallows any JSONException. A later
     * setPayload discards it. Action 32 calls it.
     */
    private void setUrl(String url) {
        int next = rotorA + 27;
        rotorB = next % 128;
        try {
            if (next % 2 != 0) {
                payload.put(JsonKeys.URL, url);
                return;
            }
            payload.put(JsonKeys.URL, url);
        } catch (JSONException ignored) {
            return;
        }
        throw null;
    }

    /**
     * Reads JsonKeys.FOURTH from the payload, the field setFourthValue writes. Action 26 uses it.
     */
    private String getFourthValue() {
        String value;
        int next = rotorB + 71;
        rotorA = next % 128;
        if (next % 2 == 0) {
            value = payload.optString(JsonKeys.FOURTH);
        } else {
            value = payload.optString(JsonKeys.FOURTH);
            int trap = 57 / 0;
        }
        rotorA = (rotorB + 57) % 128;
        return value;
    }

    /**
     * Reads JsonKeys.SECOND from the payload, the field setSecondValue writes. Action 22 uses it.
     */
    private String getSecondValue() {
        int next = rotorA + 87;
        rotorB = next % 128;
        if (next % 2 != 0) {
            return payload.optString(JsonKeys.SECOND);
        }
        payload.optString(JsonKeys.SECOND);
        throw null;
    }

    /**
     * Reads JsonKeys.URL from the payload, the field setUrl writes. Action 31 uses it.
     */
    private String getUrl() {
        rotorB = (rotorA + 69) % 128;
        String value = payload.optString(JsonKeys.URL);
        int next = rotorB + 117;
        rotorA = next % 128;
        if (next % 2 == 0) {
            return value;
        }
        int trap = 70 / 0;
        return value;
    }

    /**
     * Returns the fifthList object itself, not a copy. Action 2 uses it.
     */
    private List<String> getFifthList() {
        int low = rotorA = (rotorB + 15) % 128;
        List<String> result = fifthList;
        int next = low + 19;
        rotorB = next % 128;
        if (next % 2 == 0) {
            int trap = 53 / 0;
            return result;
        }
        return result;
    }

    /**
     * Writes value under JsonKeys.FOURTH in the payload and swallows any JSONException. Action 25
     * calls it.
     */
    private void setFourthValue(String value) {
        int next = rotorA + 17;
        rotorB = next % 128;
        try {
            if (next % 2 != 0) {
                payload.put(JsonKeys.FOURTH, value);
                return;
            }
            payload.put(JsonKeys.FOURTH, value);
        } catch (JSONException ignored) {
            return;
        }
        int trap = 0 / 0;
    }

    /**
     * Returns the primary StateRecord, which stays null until action 17 sets one. Action 5 turns
     * it into its getValue(), or null.
     */
    private StateRecord getPrimaryState() {
        int next = rotorA + 19;
        int low = next % 128;
        rotorB = low;
        if (next % 2 != 0) {
            StateRecord result = primaryState;
            low += 55;
            rotorA = low % 128;
            return result;
        }
        throw null;
    }

    /**
     * Writes value under JsonKeys.SECOND in the payload and swallows any JSONException. Action 21
     * calls it.
     */
    private void setSecondValue(String value) {
        int next = rotorA + 123;
        rotorB = next % 128;
        try {
            if (next % 2 == 0) {
                payload.put(JsonKeys.SECOND, value);
                throw null;
            }
            payload.put(JsonKeys.SECOND, value);
        } catch (JSONException ignored) {
            return;
        }
        int step = rotorB + 35;
        rotorA = step % 128;
        if (step % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Reads JsonKeys.FIFTH from the payload, the field setFifthValue writes. Action 24 uses it.
     */
    private String getFifthValue() {
        int next = rotorA + 49;
        rotorB = next % 128;
        if (next % 2 != 0) {
            return payload.optString(JsonKeys.FIFTH);
        }
        payload.optString(JsonKeys.FIFTH);
        throw null;
    }

    /**
     * Writes value under JsonKeys.FIFTH in the payload and swallows any JSONException. Action 23
     * calls it.
     */
    private void setFifthValue(String value) {
        int next = rotorB + 43;
        rotorA = next % 128;
        try {
            if (next % 2 == 0) {
                payload.put(JsonKeys.FIFTH, value);
            } else {
                payload.put(JsonKeys.FIFTH, value);
                int trap = 83 / 0;
            }
        } catch (JSONException ignored) {
            return;
        }
        rotorA = (rotorB + 121) % 128;
    }

    /**
     * Static handler for dispatch branch 6. args[0] is the source list and args[1] the target. A
     * null source changes nothing. Otherwise each element goes through addUnique, so duplicates
     * inside the source collapse as well. Example: source [x, x, y] into target [y] gives [y, x].
     */
    private static Object addAllUnique(Object[] args) {
        List<String> source = (List<String>) args[0];
        List<String> target = (List<String>) args[1];
        int base = rotorB;
        int next = base + 47;
        rotorA = next % 128;
        if (next % 2 != 0) {
            int trap = 52 / 0;
            if (source == null) {
                return null;
            }
        } else if (source == null) {
            return null;
        }
        base += 87;
        rotorA = base % 128;
        if (base % 2 != 0) {
            source.iterator();
            throw null;
        }
        // Iterates in source order, so new elements keep their relative order at the end of
        // target.
        for (String element : source) {
            addUnique(element, target);
        }
        return null;
    }

    /**
     * Writes value under JsonKeys.FIRST in the payload and swallows any JSONException. Action 19
     * calls it, and action 20 reads the field back through dispatch branch 5.
     */
    private void setFirstValue(String value) {
        int next = rotorA + 99;
        rotorB = next % 128;
        try {
            if (next % 2 != 0) {
                payload.put(JsonKeys.FIRST, value);
            } else {
                payload.put(JsonKeys.FIRST, value);
                int trap = 34 / 0;
            }
        } catch (JSONException ignored) {
            return;
        }
        rotorB = (rotorA + 17) % 128;
    }

    /**
     * Static handler for dispatch's default branch. Action 6 reaches it with branch 0. It returns
     * the instance's secondary StateRecord, which action 6 then turns into its getValue(), or
     * null.
     */
    private static Object getSecondaryState(Object[] args) {
        EventReport self = (EventReport) args[0];
        int next = rotorB + 35;
        int low = next % 128;
        rotorA = low;
        StateRecord result = self.secondaryState;
        if (next % 2 != 0) {
            int trap = 99 / 0;
        }
        low += 97;
        rotorB = low % 128;
        if (low % 2 == 0) {
            int trap = 86 / 0;
            return result;
        }
        return result;
    }

    /**
     * Returns the thirdList object itself, not a copy. Action 4 uses it.
     */
    private List<String> getThirdList() {
        int low = rotorB = (rotorA + 49) % 128;
        List<String> result = thirdList;
        int next = low + 35;
        rotorA = next % 128;
        if (next % 2 != 0) {
            int trap = 47 / 0;
            return result;
        }
        return result;
    }

    /**
     * Adds one string to fifthList through addUnique. Action 15 calls it.
     */
    private void addToFifth(String value) {
        rotorA = (rotorB + 31) % 128;
        addUnique(value, fifthList);
        rotorB = (rotorA + 75) % 128;
    }

    /**
     * Merges merged into fifthList through dispatch branch 6 (addAllUnique), so null, empty and
     * repeated strings are skipped. Action 16 calls it.
     */
    private void mergeIntoFifth(List<String> merged) {
        int next = rotorB + 19;
        rotorA = next % 128;
        if (next % 2 == 0) {
            dispatch(new Object[] { merged, this.fifthList }, -383139183, 383139189, (int) System.currentTimeMillis());
            int step = rotorB + 119;
            rotorA = step % 128;
            if (step % 2 != 0) {
                int trap = 36 / 0;
                return;
            }
            return;
        }
        dispatch(new Object[] { merged, this.fifthList }, -383139183, 383139189, (int) System.currentTimeMillis());
        throw null;
    }

    /**
     * Static handler for dispatch branch 2, reached from action 12. It merges args[1] into the
     * instance's thirdList through branch 6.
     */
    private static Object mergeIntoThird(Object[] args) {
        EventReport self = (EventReport) args[0];
        List<String> merged = (List<String>) args[1];
        int next = rotorA + 93;
        rotorB = next % 128;
        if (next % 2 != 0) {
            dispatch(new Object[] { merged, self.thirdList }, -383139183, 383139189, (int) System.currentTimeMillis());
        } else {
            dispatch(new Object[] { merged, self.thirdList }, -383139183, 383139189, (int) System.currentTimeMillis());
            int trap = 85 / 0;
        }
        rotorB = (rotorA + 51) % 128;
        return null;
    }

    // Runs the handler selected by a value computed from key, expected and seed.
    public static Object dispatch(Object[] args, int key, int expected, int seed) {
        try {
            int notExpected = ~expected;
            int notSeed = ~seed;
            Object result;
            // Checking every combination of one bit each of key, expected and seed shows this
            // expression equals key + expected, so seed never affects the branch. Example:
            // invoke's -2071872226 + 2071872229 = 3 picks the command case, and the merge helpers'
            // -383139183 + 383139189 = 6 picks addAllUnique.
            select: switch (key * -405 + expected * 407 + (~(notExpected | seed) | ~(notSeed | key | expected)) * -406
                    + ~(notExpected | notSeed | key) * -406 + (~(~key | seed) | ~(expected | notSeed)) * 406) {
                case 1:
                    result = setThirdValue(args);
                    break;
                case 2:
                    result = mergeIntoThird(args);
                    break;
                // Command case. args holds the instance, the command name, its argument list and a
                // VariableScope. The name is turned into an action number from 0 to 34, or -1 when
                // nothing matches.
                case 3: {
                    EventReport self = (EventReport) args[0];
                    String cmd = (String) args[1];
                    List<Object> arguments = (List<Object>) args[2];
                    VariableScope callContext = (VariableScope) args[3];
                    int action;
                    lookup: {
                        // A hash case counts as a match only if cmd also equals the name that dec
                        // or decryptString builds for that case. A string with the same hashCode
                        // but different text falls through to action -1. Each of the 35 actions is
                        // reached from exactly one case.
                        switch (cmd.hashCode()) {
                            case -1836320845: {
                                int len = 12 - View.combineMeasuredStates(0, 0);
                                byte shift = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 77);
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 7;
                                    break lookup;
                                }
                                break;
                            }
                            case -1833890347: {
                                short length = (short) (TextUtils.indexOf("", '0', 0, 0) - 19);
                                int base = -2123789357 - (ViewConfiguration.getTapTimeout() >> 16);
                                int key1 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1044336577;
                                float pointLength = PointF.length(0.0F, 0.0F);
                                byte key2 = (byte) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int key3 = -89 - (packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1);
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 9;
                                    break lookup;
                                }
                                break;
                            }
                            case -1803337567: {
                                short length = (short) (-110 - TextUtils.indexOf("", "", 0));
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int base = (packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1) - 2123789338;
                                int key1 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1044336727;
                                byte key2 = (byte) (MotionEvent.axisFromString("") + 1);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int key3 = -79 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 27;
                                    break lookup;
                                }
                                break;
                            }
                            case -1712168770: {
                                int len = 10 - TextUtils.lastIndexOf("", '0', 0);
                                byte shift = (byte) (102 - MotionEvent.axisFromString(""));
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 14;
                                    break lookup;
                                }
                                break;
                            }
                            case -1409157227: {
                                short length = (short) (110 - TextUtils.indexOf("", ""));
                                int base = -2140566567 - Color.rgb(0, 0, 0);
                                int key1 = View.resolveSize(0, 0) + 1044336541;
                                byte key2 = (byte) TextUtils.indexOf("", "", 0);
                                int key3 = -86 - TextUtils.getCapsMode("", 0, 0);
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 0;
                                    break lookup;
                                }
                                break;
                            }
                            case -1362450249: {
                                int len = 14 - ImageFormat.getBitsPerPixel(0);
                                byte shift = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 64);
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 33;
                                    break lookup;
                                }
                                break;
                            }
                            case -1273813711: {
                                int len = (KeyEvent.getMaxKeyCode() >> 16) + 17;
                                byte shift = (byte) (114 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 23;
                                    break lookup;
                                }
                                break;
                            }
                            case -1249364341: {
                                int len = TextUtils.indexOf("", "", 0, 0) + 6;
                                byte shift = (byte) (29 - View.MeasureSpec.getSize(0));
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 31;
                                    break lookup;
                                }
                                break;
                            }
                            case -1245993915: {
                                short length = (short) (62 - AndroidCharacter.getMirror('0'));
                                int base = TextUtils.getTrimmedLength("") - 2123789351;
                                float maxVolume = AudioTrack.getMaxVolume();
                                int key1 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1044336679;
                                byte key2 = (byte) KeyEvent.keyCodeFromString("");
                                int key3 = View.MeasureSpec.getMode(0) - 82;
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    rotorA = (rotorB + 53) % 128;
                                    action = 22;
                                    break lookup;
                                }
                                break;
                            }
                            case -1190960472: {
                                int len = 21 - Color.red(0);
                                byte shift = (byte) (4 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (!cmd.equals(((String) decoded[0]).intern())) {
                                    break;
                                }
                                int step = rotorB + 125;
                                rotorA = step % 128;
                                action = 29;
                                break lookup;
                            }
                            case -1099149698: {
                                int len = 22 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                byte shift = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 105);
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    int step = rotorA + 17;
                                    rotorB = step % 128;
                                    action = 6;
                                    break lookup;
                                }
                                break;
                            }
                            case -1091371232: {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int len = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 12;
                                byte shift = (byte) (36 - ImageFormat.getBitsPerPixel(0));
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 8;
                                    break lookup;
                                }
                                break;
                            }
                            case -1016025794: {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int len = 13 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                byte shift = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 1);
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 10;
                                    break lookup;
                                }
                                break;
                            }
                            case -924327250: {
                                short length = (short) (29 - Color.blue(0));
                                int base = -2123789358 - TextUtils.lastIndexOf("", '0');
                                int key1 = 1044336599 - Color.green(0);
                                byte key2 = (byte) (ViewConfiguration.getFadingEdgeLength() >> 16);
                                int key3 = -85 - Color.argb(0, 0, 0, 0);
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 12;
                                    break lookup;
                                }
                                break;
                            }
                            case -905814529: {
                                short length = (short) (-38 - View.getDefaultSize(0, 0));
                                int base = TextUtils.lastIndexOf("", '0', 0) - 2123789338;
                                int key1 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1044336765;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                byte key2 = (byte) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                                int key3 = -94 - MotionEvent.axisFromString("");
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 32;
                                    break lookup;
                                }
                                break;
                            }
                            case -890333697: {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int len = 16 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                byte shift = (byte) (64 - Color.argb(0, 0, 0, 0));
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (!cmd.equals(((String) decoded[0]).intern())) {
                                    break;
                                }
                                action = 5;
                                rotorB = (rotorA + 87) % 128;
                                break lookup;
                            }
                            case -887729623: {
                                int len = 12 - TextUtils.getOffsetBefore("", 0);
                                byte shift = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 76);
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 1;
                                    break lookup;
                                }
                                break;
                            }
                            case -869156349: {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                short length = (short) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 123);
                                int base = -2123789338 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                int key1 = 1044336770 - ExpandableListView.getPackedPositionType(0L);
                                byte key2 = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                int key3 = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 93;
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    rotorB = (rotorA + 115) % 128;
                                    action = 34;
                                    break lookup;
                                }
                                break;
                            }
                            case -747967915: {
                                short length = (short) (38 - KeyEvent.normalizeMetaState(0));
                                int base = -2123789357 - Gravity.getAbsoluteGravity(0, 0);
                                int key1 = 1044336611 - (byte) KeyEvent.getModifierMetaStateMask();
                                long uptimeMillis = SystemClock.uptimeMillis();
                                byte key2 = (byte) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                                int key3 = View.resolveSize(0, 0) - 89;
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    rotorA = (rotorB + 65) % 128;
                                    action = 13;
                                    break lookup;
                                }
                                break;
                            }
                            case -333660891: {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                short length = (short) (-70
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                int base = (byte) KeyEvent.getModifierMetaStateMask() - 2123789350;
                                int key1 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1044336696;
                                byte key2 = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                int key3 = -82 - View.resolveSize(0, 0);
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 24;
                                    break lookup;
                                }
                                break;
                            }
                            case -259609707: {
                                int len = View.MeasureSpec.getMode(0) + 19;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                byte shift = (byte) ((zoomControlsTimeout < 0L ? -1
                                        : zoomControlsTimeout == 0L ? 0 : 1) + 92);
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 28;
                                    break lookup;
                                }
                                break;
                            }
                            case -140869031: {
                                short length = (short) (65 - (ViewConfiguration.getScrollBarSize() >> 8));
                                int base = -2140566567 - Color.rgb(0, 0, 0);
                                int key1 = 1044336662 - TextUtils.indexOf("", '0', 0);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                byte key2 = (byte) (-1 - (packedPositionForChild < 0L ? -1
                                        : packedPositionForChild == 0L ? 0 : 1));
                                int key3 = -81 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 20;
                                    break lookup;
                                }
                                break;
                            }
                            case 20418827: {
                                int len = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15;
                                byte shift = (byte) (TextUtils.indexOf("", "", 0, 0) + 18);
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 17;
                                    break lookup;
                                }
                                break;
                            }
                            case 108267695: {
                                int len = AndroidCharacter.getMirror('0') - 32;
                                byte shift = (byte) (112 - ExpandableListView.getPackedPositionGroup(0L));
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 25;
                                    break lookup;
                                }
                                break;
                            }
                            case 177098421: {
                                short length = (short) (TextUtils.getOffsetBefore("", 0) - 91);
                                int base = -2123789357 - Color.blue(0);
                                int key1 = 1044336621 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                byte key2 = (byte) View.combineMeasuredStates(0, 0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int key3 = -87 - (globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1);
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 15;
                                    break lookup;
                                }
                                break;
                            }
                            case 213978610: {
                                short length = (short) (TextUtils.lastIndexOf("", '0', 0, 0) - 47);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                int base = (globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 2123789340;
                                int key1 = KeyEvent.getDeadChar(0, 0) + 1044336642;
                                byte key2 = (byte) TextUtils.indexOf("", "", 0);
                                int key3 = -77 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 18;
                                    break lookup;
                                }
                                break;
                            }
                            case 779164621: {
                                int len = 18 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                byte shift = (byte) (View.MeasureSpec.getSize(0) + 107);
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    int step = rotorB + 3;
                                    rotorA = step % 128;
                                    action = 19;
                                    break lookup;
                                }
                                break;
                            }
                            case 801466981: {
                                short length = (short) (-47 - Color.alpha(0));
                                int base = -2123789357 - (ViewConfiguration.getScrollBarSize() >> 8);
                                int key1 = 1044336587 - TextUtils.indexOf("", "");
                                byte key2 = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                float pointLength = PointF.length(0.0F, 0.0F);
                                int key3 = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 86;
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 11;
                                    break lookup;
                                }
                                break;
                            }
                            case 1195083870: {
                                short length = (short) (View.resolveSize(0, 0) + 92);
                                int base = (ViewConfiguration.getTapTimeout() >> 16) - 2123789357;
                                int key1 = 1044336631 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                float maxVolume = AudioTrack.getMaxVolume();
                                byte key2 = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                                float maxVolumeAgain = AudioTrack.getMaxVolume();
                                int key3 = (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1) - 88;
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 16;
                                    break lookup;
                                }
                                break;
                            }
                            case 1323380041: {
                                short length = (short) (27 - Color.argb(0, 0, 0, 0));
                                int base = (ViewConfiguration.getTouchSlop() >> 8) - 2123789351;
                                int key1 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1044336553;
                                byte key2 = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0));
                                int key3 = (ViewConfiguration.getEdgeSlop() >> 16) - 87;
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    action = 2;
                                    break lookup;
                                }
                                break;
                            }
                            case 1340011123: {
                                int len = TextUtils.indexOf("", '0') + 12;
                                byte shift = (byte) (11 - TextUtils.indexOf("", "", 0, 0));
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    rotorA = (rotorB + 25) % 128;
                                    action = 3;
                                    break lookup;
                                }
                                break;
                            }
                            case 1345250484: {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                short length = (short) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 120);
                                int base = Gravity.getAbsoluteGravity(0, 0) - 2123789339;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int key1 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        + 1044336744;
                                byte key2 = (byte) (TextUtils.lastIndexOf("", '0', 0) + 1);
                                int key3 = -78 - TextUtils.indexOf("", "");
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (!cmd.equals(((String) decoded[0]).intern())) {
                                    break;
                                }
                                action = 30;
                                break lookup;
                            }
                            case 1939710523: {
                                short length = (short) (View.MeasureSpec.getSize(0) - 34);
                                int base = android.os.Process.getGidForName("") - 2123789350;
                                int key1 = 1044336711 - TextUtils.indexOf("", '0', 0);
                                byte key2 = (byte) Color.green(0);
                                int key3 = -83 - (ViewConfiguration.getTouchSlop() >> 8);
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    rotorB = (rotorA + 117) % 128;
                                    action = 26;
                                    break lookup;
                                }
                                break;
                            }
                            case 2108820561: {
                                int len = KeyEvent.normalizeMetaState(0) + 17;
                                byte shift = (byte) (30 - Color.argb(0, 0, 0, 0));
                                Object[] decoded = new Object[1];
                                dec(len, shift, "", decoded);
                                if (cmd.equals(((String) decoded[0]).intern())) {
                                    rotorA = (rotorB + 23) % 128;
                                    action = 21;
                                    break lookup;
                                }
                                break;
                            }
                            case 2109208793: {
                                short length = (short) (-1 - (ViewConfiguration.getTapTimeout() >> 16));
                                int base = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 2123789351;
                                int key1 = TextUtils.getCapsMode("", 0, 0) + 1044336564;
                                byte key2 = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0));
                                int key3 = (ViewConfiguration.getPressedStateDuration() >> 16) - 85;
                                Object[] decoded = new Object[1];
                                decryptString(length, base, key1, key2, key3, decoded);
                                if (!cmd.equals(((String) decoded[0]).intern())) {
                                    break;
                                }
                                action = 4;
                                break lookup;
                            }
                            default:
                                break;
                        }
                        // Reached from a failed comparison or from the default case. Action -1 has
                        // no branch below, so it ends with a null result.
                        action = -1;
                    }
                    // Read actions leave with break select and return their value. Write actions
                    // and -1 leave by plain break and return null.
                    switch (action) {
                        case 0:
                            result = self.getFirstList();
                            break select;
                        case 1:
                            result = self.getSecondList();
                            break select;
                        case 2:
                            result = self.getFifthList();
                            break select;
                        case 3:
                            result = self.getFourthList();
                            break select;
                        case 4:
                            result = self.getThirdList();
                            break select;
                        case 5: {
                            StateRecord primary = self.getPrimaryState();
                            result = primary != null ? primary.getValue() : null;
                            break select;
                        }
                        case 6: {
                            // 1619627745 - 1619627745 = 0, which lands in dispatch's default
                            // branch, getSecondaryState. The identity-hash seed plays no part in
                            // that choice.
                            StateRecord secondary = (StateRecord) dispatch(new Object[] { self }, 1619627745, -1619627745,
                                    ((Integer) Class.forName("java.lang.System")
                                    .getMethod("identityHashCode", Object.class).invoke(null, self)).intValue());
                            result = secondary != null ? secondary.getValue() : null;
                            break select;
                        }
                        case 7:
                            // Actions 7 to 16 alternate between adding one string and merging a
                            // list, for the first through fifth lists in that order. The merges
                            // all run through addAllUnique.
                            self.addToFirst(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 8:
                            self.mergeIntoFirst(ArgReader.getArg(arguments, 0, List.class));
                            break;
                        case 9:
                            self.addToSecond(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 10:
                            // 1230443312 - 1230443308 = 4 selects mergeIntoSecond, which receives
                            // the instance and the list argument.
                            dispatch(new Object[] { self, ArgReader.getArg(arguments, 0, List.class) }, 1230443312, -1230443308,
                                    ((Integer) Class.forName("java.lang.System")
                                    .getMethod("identityHashCode", Object.class).invoke(null, self)).intValue());
                            break;
                        case 11:
                            self.addToThird(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 12:
                            // 471153738 - 471153736 = 2 selects mergeIntoThird, which receives the
                            // instance and the list argument.
                            dispatch(new Object[] { self, ArgReader.getArg(arguments, 0, List.class) }, 471153738, -471153736,
                                    ((Integer) Class.forName("java.lang.System")
                                    .getMethod("identityHashCode", Object.class).invoke(null, self)).intValue());
                            break;
                        case 13:
                            self.addToFourth(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 14:
                            self.mergeIntoFourth(ArgReader.getArg(arguments, 0, List.class));
                            break;
                        case 15:
                            self.addToFifth(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 16:
                            self.mergeIntoFifth(ArgReader.getArg(arguments, 0, List.class));
                            break;
                        case 17:
                            // The integer argument becomes a StateRecord through
                            // StateRecord.fromValue. setPrimaryState ignores a null result.
                            self.setPrimaryState(StateRecord.fromValue(ArgReader.getArg(arguments, 0, Integer.class).intValue()));
                            break;
                        case 18:
                            self.setSecondaryState(StateRecord.fromValue(ArgReader.getArg(arguments, 0, Integer.class).intValue()));
                            break;
                        case 19:
                            self.setFirstValue(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 20:
                            // 979898017 - 979898012 = 5 selects getFirstValue, and its String
                            // becomes the result.
                            result = dispatch(new Object[] { self }, 979898017, -979898012,
                                    ((Integer) Class.forName("java.lang.System")
                                    .getMethod("identityHashCode", Object.class).invoke(null, self)).intValue());
                            break select;
                        case 21:
                            self.setSecondValue(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 22:
                            result = self.getSecondValue();
                            break select;
                        case 23:
                            self.setFifthValue(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 24:
                            result = self.getFifthValue();
                            break select;
                        case 25:
                            self.setFourthValue(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 26:
                            result = self.getFourthValue();
                            break select;
                        case 27:
                            // 1767474394 - 1767474393 = 1 selects setThirdValue, which receives
                            // the String argument.
                            dispatch(new Object[] { self, ArgReader.getArg(arguments, 0, String.class) }, 1767474394,
                                    -1767474393,
                                    ((Integer) Class.forName("java.lang.System")
                                    .getMethod("identityHashCode", Object.class).invoke(null, self)).intValue());
                            break;
                        case 28:
                            result = self.getThirdValue();
                            break select;
                        case 29:
                            result = self.getPayload();
                            break select;
                        case 30:
                            self.setPayload(ArgReader.getArg(arguments, 0, JSONObject.class));
                            break;
                        case 31:
                            result = self.getUrl();
                            break select;
                        case 32:
                            self.setUrl(ArgReader.getArg(arguments, 0, String.class));
                            break;
                        case 33:
                            result = self.hasEntries();
                            break select;
                        case 34:
                            result = self.toJson();
                            break select;
                        default:
                            break;
                    }
                    // Shared exit for every write action and for an unmatched command, so these
                    // always yield null.
                    result = null;
                    break;
                }
                case 4:
                    result = mergeIntoSecond(args);
                    break;
                case 5:
                    result = getFirstValue(args);
                    break;
                case 6:
                    result = addAllUnique(args);
                    break;
                // Every sum other than 1 to 6, including 0, reaches getSecondaryState, which casts
                // args[0] to EventReport.
                default:
                    result = getSecondaryState(args);
                    break;
            }
            return result;
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves through rethrow as it was thrown.
            throw rethrow(throwable);
        }
    }

    /**
     * Adds one string to thirdList through addUnique. Action 11 calls it.
     */
    private void addToThird(String value) {
        rotorB = (rotorA + 103) % 128;
        addUnique(value, thirdList);
        int next = rotorA + 89;
        rotorB = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int trap = 27 / 0;
    }

    /**
     * Entry point. Packs this, cmd, arguments and callContext for dispatch's command case and
     * returns the action's result, or null for a write action or an unknown name.
     */
    @Override
    public final Object invoke(String cmd, List<Object> arguments, VariableScope callContext) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The branch is -2071872226 + 2071872229 = 3. System.identityHashCode, called by
        // reflection, only fills the seed parameter, which does not change the choice.
        return dispatch(new Object[] { this, cmd, arguments, callContext }, -2071872226, 2071872229,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Adds one string to fourthList through addUnique. Action 13 calls it.
     */
    private void addToFourth(String value) {
        int next = rotorB + 117;
        rotorA = next % 128;
        addUnique(value, this.fourthList);
        if (next % 2 == 0) {
            int step = rotorB + 111;
            rotorA = step % 128;
            if (step % 2 != 0) {
                int trap = 84 / 0;
                return;
            }
            return;
        }
        throw null;
    }

    /**
     * Throws t as it is. The unchecked cast to T lets a checked exception pass without being
     * declared. The RuntimeException return type lets callers write throw rethrow(t), so the
     * compiler treats that path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
