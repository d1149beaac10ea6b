/*
 * Wraps one queued event: a JSON payload, a persistence flag and a uuid. toJson builds a fresh
 * two-key object holding the payload and the uuid. The key names come from valueOf, which rebuilds
 * each string from a slice of encodedChars through three reflectively loaded static methods, and
 * caches those methods in ReflectionCache.methods by integer keys. The counters TopEdge,
 * setTouchDelegate, decodeSeed and decodeCounter are updated on each call but never affect the
 * stored data.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one queued event's JSON object with a persistence flag and a uuid; toJson wraps both into a new
 * object.
 */
public final class QueuedEvent {
    /**
     * Like the other counters here, these stay in 0..127, since each update has the form (x + k) %
     * 128.
     */
    private static int TopEdge = 1;
    private static int setTouchDelegate = 0;
    private static int decodeCounter;
    private static int decodeSeed = 1;
    /**
     * Source table for valueOf; each key name reads the slice from offset to offset + length - 1,
     * so that slice must lie within these 12 entries, or the lookup throws and the error is
     * rethrown.
     */
    private static char[] encodedChars = {'\u190c', '\udca3', '\u926f', '\u4818', '\u0ff8', '\uc56d', '\ubb28',
            '\u7ecd', '\u8958', '\u4ce8', '\u0224', '\ud859'};
    /**
     * Passed unchanged as the key argument to the reflective "e" call for every character.
     */
    private static long appendFloor = -5067608555138715993L;
    private JSONObject json;
    /**
     * Set only through the constructor; toJson doesn't write it into its result.
     */
    private boolean persistent;
    private String uuid;

    /**
     * Each event built this way gets a fresh random uuid and is not persistent.
     */
    QueuedEvent(JSONObject json) {
        // A new random uuid per call, so two events built from the same payload still differ.
        this(json, false, UUID.randomUUID().toString());
    }

    /**
     * Stores the arguments as given, with no null checks; a null json or uuid is kept and reaches
     * toJson.
     */
    QueuedEvent(JSONObject json, boolean persistent, String uuid) {
        this.json = json;
        this.persistent = persistent;
        this.uuid = uuid;
    }

    public final String getUuid() {
        int topEdge = TopEdge;
        int i = topEdge + 23;
        setTouchDelegate = i % 128;
        int i2 = i % 2;
        String str = this.uuid;
        int i3 = topEdge + 115;
        setTouchDelegate = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public final JSONObject toJson() throws JSONException {
        // A new object on each call; the stored payload is put by reference, so later changes to
        // it show up in earlier results too.
        JSONObject jSONObject = new JSONObject();
        // The char, length and offset passed to valueOf are built from platform calls; the length
        // and offset must keep the slice within encodedChars.
        char c = (char) (Gravity.getAbsoluteGravity(0, 0) + 12907);
        int length = (ViewConfiguration.getTapTimeout() >> 16) + 8;
        int offset = TextUtils.indexOf("", "", 0);
        Object[] objArr = new Object[1];
        valueOf(c, length, offset, objArr);
        // The decoded key is interned, so repeated calls use one shared String instance for each
        // key name.
        jSONObject.put(((String) objArr[0]).intern(), this.json);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char c2 = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 41529);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int length2 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4;
        int offset2 = MotionEvent.axisFromString("") + 9;
        Object[] objArr2 = new Object[1];
        valueOf(c2, length2, offset2, objArr2);
        // The second key carries the uuid string unchanged.
        jSONObject.put(((String) objArr2[0]).intern(), this.uuid);
        int i = setTouchDelegate + 87;
        TopEdge = i % 128;
        if (i % 2 != 0) {
            return jSONObject;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the stored payload itself, not a copy, so callers' changes affect this event.
     */
    public final JSONObject getJson() {
        int i = TopEdge + 113;
        int i1 = setTouchDelegate = i % 128;
        int i2 = i % 2;
        JSONObject jSONObject = this.json;
        int i3 = i1 + 53;
        TopEdge = i3 % 128;
        int i4 = i3 % 2;
        return jSONObject;
    }

    // Decodes an obfuscated string of the given length; the result is stored in objArr[0].
    private static void valueOf(char c, int i, int i2, Object[] objArr) {
        try {
            // state.index is the only loop counter. Only the reflective "g" call touches it inside
            // the loops, so each pass ends only once that call has moved it to i.
            IndexHolder state = new IndexHolder();
            long[] values = new long[i];
            state.index = 0;
            int i3 = decodeSeed + 29;
            decodeCounter = i3 % 128;
            int i4 = i3 % 2;
            Throwable failure;
            while (true) {
                int index = state.index;
                if (index >= i) {
                    // Second pass: every decoded long is narrowed to a char, keeping its low 16
                    // bits, and the chars form the result string.
                    char[] chars = new char[i];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= i) {
                            objArr[0] = new String(chars);
                            return;
                        }
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = {state, state};
                            Map cache = ReflectionCache.methods;
                            // The "g" method is looked up once and cached under a fixed key; both
                            // passes share that entry, so whichever pass runs first fills it.
                            Object method = cache.get(-1520726776);
                            if (method == null) {
                                int first = -1 - TextUtils.indexOf("", '0', 0);
                                char second = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(first, second,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 40))
                                        .getMethod("g", Object.class, Object.class);
                                cache.put(-1520726776, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            // Any failure ends decoding; no partial string is stored in objArr.
                            failure = th;
                            break;
                        }
                    }
                    break;
                }
                int i5 = decodeSeed + 25;
                decodeCounter = i5 % 128;
                int i6 = i5 % 2;
                // First pass, step one: the encoded char at offset plus the current index goes to
                // "d", which returns a long.
                char encoded = encodedChars[i2 + index];
                Map map;
                long mixed;
                try {
                    Object[] args = {(int) encoded};
                    map = ReflectionCache.methods;
                    Object method = map.get(-881456928);
                    if (method == null) {
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                41 - (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("d", int.class);
                        map.put(-881456928, method);
                    }
                    // Unboxing the result assumes "d" returns a non-null Long; a null would throw
                    // here and be caught below.
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                long offset = state.index;
                long key = appendFloor;
                long decoded;
                try {
                    // Step two: "e" combines the mixed value, the current index, the fixed key and
                    // the char argument into the decoded long for this position.
                    Object[] args = {mixed, offset, key, (int) c};
                    Object method = map.get(1751674375);
                    if (method == null) {
                        int mode = View.MeasureSpec.getMode(0);
                        char second = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class owner = (Class) ReflectionCache.loadClass(mode, second,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 40);
                        method = owner.getMethod("e", long.class, long.class, long.class, int.class);
                        map.put(1751674375, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                // Decoded values are kept as longs until the second pass narrows them.
                values[index] = decoded;
                try {
                    Object[] args = {state, state};
                    Object method = map.get(-1520726776);
                    if (method == null) {
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        float length = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(trimmedLength,
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                View.MeasureSpec.getMode(0) + 41)).getMethod("g", Object.class, Object.class);
                        map.put(-1520726776, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Continues only after "g" succeeds; any exception falls through to the break
                    // below.
                    continue;
                } catch (Throwable th) {
                    failure = th;
                }
                break;
            }
            // A reflective invoke wraps the target's exception in its cause, so the cause is
            // thrown when present, and the wrapper itself only when there is none.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // The outer catch also receives the throwable raised above and passes it on unchanged
            // as an unchecked throw.
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
