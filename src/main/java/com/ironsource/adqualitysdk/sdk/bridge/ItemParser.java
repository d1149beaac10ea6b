/*
 * Runs on the worker handler after EventQueue.fetchItems and reads up to maxItems stored strings
 * from the owner's SecureStorage under a prefixed name. Each string is parsed as JSON and turned
 * into a QueuedEvent from one nested object and one string field, whose names are built at runtime
 * by dispatchReflective. An entry that fails to parse is reported through ErrorReporter together
 * with its text, then skipped. The collected list is passed to the listener through TaskExecutor,
 * and onError passes an empty list instead.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class ItemParser extends Task {

    /**
     * Masked values that dispatchReflective unmasks by XOR with a long constant before use.
     * shortKeys starts as null and byteKeys as an empty array.
     */
    private static int keyA = 287262970;
    private static int keyB = -105009947;
    private static int keyC = -985473752;
    private static short[] shortKeys;
    private static int cursorE;
    private static int cursorF = 1;
    private static int cursorG;
    private static int cursorH = 1;
    private static byte[] byteKeys = {};

    // Decodes an obfuscated string into out[0].
    private static void dispatchReflective(short salt, int seed, int index, byte mask, int lengthCode, Object[] out) {
        // Builds a string from a length code and a starting index. A reflective helper turns
        // lengthCode and keyB into a length, and -1 selects a packed form that reads the length
        // from a table. After a first char from a reflective append helper, each char is the
        // previous one plus ((table entry + salt) ^ mask), reading the table backward from
        // state.flags. A length of 0 or less yields an empty string.
        try {
            BuilderState state = new BuilderState();
            StringBuilder builder = new StringBuilder();
            int key = keyB;
            Throwable error;
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = lengthCode;
                    Map map = ReflectionCache.methods;
                    Object method = map.get(975333835);
                    if (method == null) {
                        int classIndex = ViewConfiguration.getFadingEdgeLength() >> 16;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class loaded = (Class) ReflectionCache.loadClass(classIndex,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                40 - ImageFormat.getBitsPerPixel(0));
                        Class[] types = new Class[2];
                        types[1] = types[0] = int.class;
                        method = loaded.getMethod("", types);
                        map.put(975333835, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e2) {
                    error = e2;
                    break decode;
                }
                int packed;
                // packed records whether the real length must be read from byteKeys or shortKeys
                // instead of coming straight from the helper.
                if (length == -1) {
                    packed = 1;
                } else {
                    packed = 0;
                }
                if (packed != 0) {
                    byte[] bytes = byteKeys;
                    // A non-null byteKeys is first passed entry by entry through a reflective
                    // int-to-byte helper. The transformed copy decides which table supplies the
                    // length, while the length value itself is read from the untransformed
                    // byteKeys.
                    if ((bytes != null ? 66 : 72) != 72) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        for (int position = 0; (position < count ? 0 : 1) == 0; position++) {
                            byte value = bytes[position];
                            byte byteValue;
                            try {
                                Object[] args = {(int) value};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-881307973);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(-1 - ExpandableListView.getPackedPositionChild(0L),
                                            (char) (MotionEvent.axisFromString("") + 1),
                                            41 - View.resolveSizeAndState(0, 0, 0))).getMethod("", int.class);
                                    map.put(-881307973, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e2) {
                                error = e2;
                                break decode;
                            }
                            decoded[position] = byteValue;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        byte[] table = byteKeys;
                        int tableKey = keyA;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = tableKey;
                            args[0] = index;
                            Map map = ReflectionCache.methods;
                            Object method = map.get(975333835);
                            if (method == null) {
                                Class loaded = (Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8,
                                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        40 - TextUtils.lastIndexOf("", '0', 0));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = loaded.getMethod("", types);
                                map.put(975333835, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e2) {
                            error = e2;
                            break decode;
                        }
                        // The length is taken from one unmasked table entry plus unmasked keyB and
                        // narrowed to a byte. When no byte table exists, the short table is used
                        // and the result is narrowed to a short.
                        length = (byte) ((byte) (int) (table[tableIndex] ^ 0x6ed78f9bdace2L)
                                + (int) (keyB ^ 0x6ed78f9bdace2L));
                    } else {
                        length = (short) ((short) (int) (shortKeys[index + (int) (keyA ^ 0x6ed78f9bdace2L)] ^ 0x6ed78f9bdace2L)
                                + (int) (keyB ^ 0x6ed78f9bdace2L));
                    }
                }
                // A length of 0 or less skips all char building, so out[0] receives an empty
                // string.
                if (length > 0) {
                    int step = cursorH + 13;
                    cursorG = step % 128;
                    int position;
                    int adjust;
                    if (step % 2 != 0) {
                        position = (index + length) * 5 << (int) (keyA + 1949953702079714L);
                        if ((packed != 0 ? 1 : 0) != 1) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    } else {
                        position = index + length - 2 + (int) (keyA ^ 0x6ed78f9bdace2L);
                        if (packed == 0) {
                            adjust = 0;
                        } else {
                            adjust = 1;
                        }
                    }
                    // state.flags is the starting table index. It is decremented once per char, so
                    // chars are read from the table in descending order.
                    state.flags = position + adjust;
                    int appendKey = keyC;
                    Object appended;
                    // The reflective helper receives state, seed, keyC and the builder. Its return
                    // value is used as a StringBuilder and gets state.firstChar appended as the
                    // first char.
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = appendKey;
                        args[1] = seed;
                        args[0] = state;
                        Map map = ReflectionCache.methods;
                        Object method = map.get(1568265895);
                        if (method == null) {
                            int classIndex = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class loaded = (Class) ReflectionCache.loadClass(classIndex,
                                    (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    - 1), (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 40);
                            Class[] types = new Class[4];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            types[3] = Object.class;
                            method = loaded.getMethod("", types);
                            map.put(1568265895, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e2) {
                        error = e2;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.firstChar);
                    // secondChar holds the previous char, because each following char is built as
                    // an offset from it.
                    state.secondChar = state.firstChar;
                    byte[] bytes = byteKeys;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decoded = new byte[count];
                        int step2 = cursorG + 63;
                        cursorH = step2 % 128;
                        int parity = step2 % 2;
                        // Unmasks every byte by XOR with the same long constant; only the low 8
                        // bits survive the narrowing to byte.
                        for (int i = 0; i < count; i++) {
                            decoded[i] = (byte) (int) (bytes[i] ^ 0x6ed78f9bdace2L);
                        }
                        bytes = decoded;
                    }
                    int useBytes;
                    if ((bytes != null ? 98 : 42) != 42) {
                        int step2 = cursorG + 109;
                        cursorH = step2 % 128;
                        int parity = step2 % 2;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                    }
                    // Counting starts at 1 because the first char is already in the builder.
                    state.sequence = 1;
                    while (state.sequence < length) {
                        int current = cursorG;
                        int step2 = current + 41;
                        cursorH = step2 % 128;
                        if (step2 % 2 != 0) {
                            if ((useBytes != 0 ? 1 : 0) != 0) {
                                current += 121;
                                cursorH = current % 128;
                                int parity = current % 2;
                                byte value = (byte) (int) (byteKeys[state.flags--] ^ 0x6ed78f9bdace2L);
                                // For example, with previous char 'a' (97), (value + salt) equal
                                // to 3 and mask 1, the offset is 3 ^ 1 = 2, giving 'c'.
                                state.firstChar = (char) (state.secondChar + ((byte) (value + salt) ^ mask));
                            } else {
                                short value = (short) (int) (shortKeys[state.flags--] ^ 0x6ed78f9bdace2L);
                                state.firstChar = (char) (state.secondChar + ((short) (value + salt) ^ mask));
                            }
                            builder.append(state.firstChar);
                            state.secondChar = state.firstChar;
                            state.sequence++;
                            continue;
                        }
                        try {
                            throw null;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    }
                }
                // The builder holds the first char and all the chars added in the loop.
                out[0] = builder.toString();
                return;
            }
            // Reflective calls wrap exceptions, so the cause is rethrown when present, through
            // rethrow and without a throws clause.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Queue whose storage and prefix the parser reads.
     */
    private EventQueue owner;
    private int maxItems;
    /**
     * Package-visible so the anonymous tasks below can call it.
     */
    final EventQueue.ItemsListener listener;

    ItemParser(final EventQueue owner, final int maxItems, final EventQueue.ItemsListener listener) {
        this.owner = owner;
        this.maxItems = maxItems;
        this.listener = listener;
    }

    /**
     * Calls the base handler first, then gives the listener an empty list through TaskExecutor, so
     * a failed read still produces a result.
     */
    @Override
    public final void onError(Throwable error) {
        super.onError(error);
        ItemParser parser = this;
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() {
                parser.listener.onItems(new ArrayList<>());
            }
        });
        int step = cursorF + 55;
        cursorE = step % 128;
        int parity = step % 2;
    }

    @Override
    public final void perform() {
        // Filled on the worker thread and handed to the listener only after the loop ends.
        List items = new ArrayList<>();
        SecureStorage storage = EventQueue.store(this.owner);
        EventQueue owner = this.owner;
        short nameSalt = (short) View.combineMeasuredStates(0, 0);
        float length = PointF.length(0.0F, 0.0F);
        int nameSeed = -1023373728 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        int nameIndex = TextUtils.indexOf("", '0') + 391977961;
        byte nameMask = (byte) (52 - (KeyEvent.getMaxKeyCode() >> 16));
        int nameLength = -9 - ImageFormat.getBitsPerPixel(0);
        Object[] nameOut = new Object[1];
        // Builds the name that dispatch prefixes, with selectors summing to 1, to form the prefix
        // passed to readAll.
        dispatchReflective(nameSalt, nameSeed, nameIndex, nameMask, nameLength, nameOut);
        // readAll is limited to maxItems. Only the map's values, the stored JSON strings, are
        // used, in the map's iteration order.
        for (String entry : storage.readAll((String) EventQueue.dispatch(new Object[]{owner, ((String) nameOut[0]).intern()}, -1744721318, 1744721319,
                (int) System.currentTimeMillis()), this.maxItems).values()) {
            try {
                // Each entry is parsed on its own, so one bad entry does not stop the others.
                JSONObject object = new JSONObject(entry);
                short objectSalt = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
                int objectSeed = -1040150874 - Color.rgb(0, 0, 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int objectIndex = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 391977960;
                byte objectMask = (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 123);
                int objectLength = KeyEvent.keyCodeFromString("") - 8;
                Object[] objectOut = new Object[1];
                dispatchReflective(objectSalt, objectSeed, objectIndex, objectMask, objectLength, objectOut);
                // org.json's getJSONObject throws when the field is missing or not an object,
                // which sends the entry to the report branch.
                JSONObject jsonObject = object.getJSONObject(((String) objectOut[0]).intern());
                short valueSalt = (short) TextUtils.indexOf("", "", 0);
                int valueSeed = -1023373653 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                int valueIndex = 391977969 - Color.red(0);
                byte valueMask = (byte) (Color.rgb(0, 0, 0) + 16777114);
                int valueLength = -8 - KeyEvent.getDeadChar(0, 0);
                Object[] valueOut = new Object[1];
                dispatchReflective(valueSalt, valueSeed, valueIndex, valueMask, valueLength, valueOut);
                // optString gives an empty string for a missing field, so this field never causes
                // a failure by itself.
                String value = object.optString(((String) valueOut[0]).intern());
                // true is passed for every event built here from storage.
                items.add(new QueuedEvent(jsonObject, true, value));
            } catch (Exception e1) {
                // The entry is reported with its text appended to the detail and then skipped;
                // this loop does not delete it from storage.
                String signature = EventQueue.logTag(this.owner);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                short messageSalt = (short) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int messageSeed = -1023373703 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                int messageIndex = (ViewConfiguration.getFadingEdgeLength() >> 16) + 391977973;
                float complexToFloat = TypedValue.complexToFloat(0);
                byte messageMask = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 94);
                float complexToFloat1 = TypedValue.complexToFloat(0);
                int messageLength = -8 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
                Object[] messageOut = new Object[1];
                dispatchReflective(messageSalt, messageSeed, messageIndex, messageMask, messageLength, messageOut);
                String message = ((String) messageOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                short detailSalt = (short) (-1 - TextUtils.lastIndexOf("", '0', 0));
                int detailSeed = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1023373703;
                int detailIndex = 391977984 - MotionEvent.axisFromString("");
                byte detailMask = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 21);
                int detailLength = View.resolveSize(0, 0) - 8;
                Object[] detailOut = new Object[1];
                dispatchReflective(detailSalt, detailSeed, detailIndex, detailMask, detailLength, detailOut);
                ErrorReporter.report(signature, message, builder.append(((String) detailOut[0]).intern()).append(entry).toString(), true);
            }
        }
        // The list goes to the listener through TaskExecutor, after every entry has been tried.
        ItemParser parser = this;
        TaskExecutor.execute(new Task() {
            @Override
            public final void perform() {
                parser.listener.onItems(items);
            }
        });
        int step = cursorF + 79;
        cursorE = step % 128;
        int parity = step % 2;
    }

    /**
     * Lets any Throwable leave without a throws clause; the RuntimeException return type lets
     * callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
