/*
 * Builds a JSON object of device and SDK facts. It starts from a copy of the caller's extras, then
 * adds entries whose names are decoded at run time and whose values come from the DeviceInfo
 * provider, Build, the default time zone, the SDK version and helper collectors. decodeXor and
 * decodeAlphabet each return their string in out[0] of a one-element array. Method handles they
 * resolve by reflection are cached in ReflectionCache.methods under fixed integer ids, so later
 * calls reuse them. Both decoders read static keys that initKeys must set first, and the static
 * initializer does so.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {
    /**
     * Masked with a fixed constant and XORed into every character decodeXor produces, together
     * with intKey and charKey.
     */
    private static long longKey;
    private static int intKey;
    private static char charKey;
    /**
     * Lookup table for decodeAlphabet. Each entry is passed through a reflective call into a fresh
     * array before use, so this array itself is never changed.
     */
    private static char[] alphabet;
    /**
     * Passed through a reflective call, and the result is subtracted from every character
     * decodeAlphabet looks up.
     */
    private static int alphabetShift;
    /**
     * Together with useByteInput, picks the input decodeAlphabet reads. Byte input is chosen over
     * char input, and char input over the int codes.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * These counters are rewritten as (other counter + step) % 128 on many paths, so once written
     * they stay in 0..127. Some branches test the parity of those sums.
     */
    private static int buildCounter;
    private static int decodeCounter;
    private static int decodeCounterMod;
    private static int buildCounterMod;

    /**
     * Handed to ExtraInfoCollector and TouchBounds while the JSON is built.
     */
    private Context context;
    /**
     * Source of the label, model, opt-out flag, id type, device id, enabled flag and extras
     * string.
     */
    private DeviceInfo infoProvider;
    /**
     * Built once from the same context in the constructor.
     */
    private AppContextHolder contextStore;

    static {
        // Both Mod counters start at 1 before initKeys, so the decoders begin from a fixed state.
        buildCounterMod = 1;
        decodeCounterMod = 1;
        // Must run before either decoder is used, because both read the statics it assigns.
        initKeys();
        Color.red(0);
        // buildCounter still holds its default 0 here, so next is 125 and buildCounterMod becomes
        // 125.
        int next = buildCounter + 125;
        buildCounterMod = next % 128;
        int parity = next % 2;
    }

    /**
     * Stores the context and provider, and wraps the same context in a new AppContextHolder.
     */
    public DeviceInfoBuilder(Context context, DeviceInfo infoProvider) {
        this.context = context;
        this.infoProvider = infoProvider;
        this.contextStore = new AppContextHolder(context);
    }

    // Decodes a string with a key stream whose steps are resolved reflectively and cached by id.
    private static void decodeXor(char keyXor, String seedText, String data, int seedShift, String keyText, Object[] out) {
        try {
            Object keySource;
            // A null keyText passes through as null. keyChars.length then throws a
            // NullPointerException, which the outer catch rethrows unchanged. The same holds for
            // null data and seedText.
            if (keyText != null) {
                keySource = keyText.toCharArray();
                int next = decodeCounter + 27;
                decodeCounterMod = next % 128;
                int parity = next % 2;
            } else {
                keySource = keyText;
            }
            char[] keyChars = (char[]) keySource;
            Object dataSource;
            if ((data != null ? 1 : 0) != 0) {
                int next = decodeCounter + 85;
                decodeCounterMod = next % 128;
                int parity = next % 2;
                dataSource = data.toCharArray();
            } else {
                dataSource = data;
            }
            char[] dataChars = (char[]) dataSource;
            char[] seedChars = (char[]) ((seedText != null ? 1 : 0) != 1 ? seedText : seedText.toCharArray());
            DecodeState cursor = new DecodeState();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int seedLength = seedChars.length;
            char[] seed = new char[seedLength];
            // The key and seed are copied because both are modified below, which keeps the
            // caller's arrays unchanged.
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(seedChars, 0, seed, 0, seedLength);
            // Only the first key character is changed by keyXor, and only seed[2] is shifted. The
            // seed therefore needs at least three characters, or this throws
            // ArrayIndexOutOfBoundsException.
            key[0] ^= keyXor;
            seed[2] += (char) seedShift;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            // cursor.intValue is both the output position and the loop counter, and it is passed
            // into the reflective steps.
            cursor.intValue = 0;
            while (cursor.intValue < dataLength) {
                int next = decodeCounter + 5;
                decodeCounterMod = next % 128;
                int parity = next % 2;
                Throwable error;
                failed: {
                    Map map;
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {cursor};
                        map = ReflectionCache.methods;
                        // Handle resolved once and cached under this id. Given the cursor, it
                        // returns firstIndex, which indexes seed below.
                        Object method = map.get(-2099713118);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(-1 - ExpandableListView.getPackedPositionChild(0L),
                                    (char) (ViewConfiguration.getTapTimeout() >> 16),
                                    41 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getMethod("", Object.class);
                            map.put(-2099713118, method);
                        }
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {cursor};
                        // The second cached handle returns secondIndex. That value indexes both
                        // key and seed, so it must be valid for both arrays.
                        Object method2 = map.get(-1888362205);
                        if (method2 == null) {
                            method2 = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                    (char) KeyEvent.normalizeMetaState(0), Drawable.resolveOpacity(0, 0) + 41))
                                    .getMethod("", Object.class);
                            map.put(-1888362205, method2);
                        }
                        secondIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The key is read cyclically by position modulo 4. For example, position 5
                    // reads key[1]. A key shorter than four characters fails once the position
                    // reaches its length.
                    int keyMix = key[cursor.intValue % 4] * 32718;
                    char seedChar = seed[firstIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) seedChar;
                        args[1] = keyMix;
                        args[0] = cursor;
                        // This three-argument handle's result is ignored. Nothing else in this
                        // method assigns cursor.charValue, which is read below after this call.
                        Object method = map.get(1613970820);
                        if (method == null) {
                            Class target = (Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                    (char) Gravity.getAbsoluteGravity(0, 0), android.os.Process.getGidForName("") + 42);
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = target.getMethod("", parameterTypes);
                            map.put(1613970820, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    int keyMix2 = key[secondIndex] * 32718;
                    char seedChar2 = seed[firstIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) seedChar2;
                        args[0] = keyMix2;
                        // The fourth handle combines the scaled key character with the seed
                        // character into a char. That char replaces seed[secondIndex], so the seed
                        // changes with each decoded character.
                        Object method = map.get(2005388625);
                        if (method == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class target = (Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1,
                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                    TextUtils.indexOf("", "", 0, 0) + 41);
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = target.getMethod("", parameterTypes);
                            map.put(2005388625, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    seed[secondIndex] = charValue;
                    // The key slot is overwritten before it is read on the next line. The output
                    // character therefore depends on this step's cursor.charValue, not on the
                    // original key.
                    key[secondIndex] = cursor.charValue;
                    int position = cursor.intValue;
                    char dataChar = dataChars[position];
                    // The output is the current key character XOR the data character XOR the three
                    // masked static keys. The cast to char keeps the low 16 bits.
                    long mixed = key[secondIndex] ^ dataChar ^ (longKey ^ 0xed67e16f54af2f8L);
                    result[position] = (char) (int) ((int) (intKey ^ 0xed67e16f54af2f8L) ^ mixed
                            ^ (char) (int) (charKey ^ 0xed67e16f54af2f8L));
                    cursor.intValue = position + 1;
                    continue;
                }
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException. Rethrowing the cause lets callers see the original
                // exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string by reverse lookup in the shifted alphabet table.
    private static void decodeAlphabet(int[] codes, String charText, int offset, String byteText, Object[] out) {
        try {
            Object byteSource = byteText;
            int counter = decodeCounter;
            int next = counter + 77;
            decodeCounterMod = next % 128;
            if (next % 2 != 0) {
                if (byteText != null) {
                    counter += 31;
                    decodeCounterMod = counter % 128;
                    if (counter % 2 == 0) {
                        byteText.getBytes("");
                        try {
                            throw null;
                        } catch (Throwable thrown) {
                            throw thrown;
                        }
                    }
                    byteSource = byteText.getBytes("");
                }
                // With byteText null, bytes is null. That only fails if the byte branch is taken.
                byte[] bytes = (byte[]) byteSource;
                char[] chars = (char[]) (charText != null ? charText.toCharArray() : charText);
                CharCursor range = new CharCursor();
                char[] table = alphabet;
                Throwable error;
                failed: {
                    // Each alphabet character is mapped through a cached reflective handle into
                    // decodedTable, and the decoded copy replaces table for this call only.
                    if (table != null) {
                        int next2 = decodeCounterMod + 95;
                        decodeCounter = next2 % 128;
                        int length;
                        char[] decodedTable;
                        if ((next2 % 2 != 0 ? 1 : 0) != 0) {
                            length = table.length;
                            decodedTable = new char[length];
                        } else {
                            length = table.length;
                            decodedTable = new char[length];
                        }
                        for (int index = 0; index < length; index++) {
                            char tableChar = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) tableChar};
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-881218600);
                                if (method == null) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    method = ((Class) ReflectionCache.loadClass(1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                            41 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                            .getMethod("", int.class);
                                    map.put(-881218600, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            decodedTable[index] = charValue;
                        }
                        table = decodedTable;
                    }
                    // The shift is mapped through another cached handle. The resulting shiftValue
                    // is subtracted from every character looked up below.
                    int shift = alphabetShift;
                    int shiftValue;
                    try {
                        Object[] args = {shift};
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-881129227);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                                    (char) KeyEvent.keyCodeFromString(""), Color.blue(0) + 41))
                                    .getMethod("", int.class);
                            map.put(-881129227, method);
                        }
                        shiftValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The byte input is used when useByteInput is true. In that case the method
                    // returns from this branch and never reaches the char or codes branches.
                    if ((useByteInput ? 52 : 97) != 97) {
                        char[] result = new char[range.high = bytes.length];
                        range.low = 0;
                        while (true) {
                            int index = range.low;
                            int last = range.high;
                            if ((index < last ? 0 : 1) == 1) {
                                out[0] = new String(result);
                                return;
                            }
                            last--;
                            // Input is read from the end, so the output is reversed. With three
                            // bytes, index 0 reads bytes[2]. Byte values have offset added, while
                            // the char and codes branches subtract it.
                            result[index] = (char) (table[bytes[last - index] + offset] - shiftValue);
                            try {
                                Object[] args = new Object[2];
                                // range.low is not incremented in this loop except through this
                                // call, which receives range as both arguments.
                                args[1] = range;
                                args[0] = range;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-914506731);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                            (char) KeyEvent.keyCodeFromString(""),
                                            41 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    map.put(-914506731, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                        }
                    }
                    if (useCharInput) {
                        char[] result = new char[range.high = chars.length];
                        range.low = 0;
                        while (true) {
                            int index = range.low;
                            int last = range.high;
                            if (index >= last) {
                                break;
                            }
                            last--;
                            // The same reversed lookup over the characters of charText,
                            // subtracting offset. A null charText fails here with
                            // NullPointerException.
                            result[index] = (char) (table[chars[last - index] - offset] - shiftValue);
                            try {
                                Object[] args = new Object[2];
                                args[1] = range;
                                args[0] = range;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(-914506731);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1
                                            : complexToFraction == 0.0F ? 0 : -1,
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                            41 - ExpandableListView.getPackedPositionType(0L)))
                                            .getMethod("", Object.class, Object.class);
                                    map.put(-914506731, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break failed;
                            }
                            int next3 = decodeCounterMod + 101;
                            decodeCounter = next3 % 128;
                            int parity = next3 % 2;
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // The int codes branch advances a local index and copies it into range.low on
                    // each pass, without a reflective step. A null codes array fails at
                    // codes.length.
                    int index = 0;
                    char[] result = new char[range.high = codes.length];
                    while (true) {
                        range.low = index;
                        index = range.low;
                        int last = range.high;
                        if (index >= last) {
                            break;
                        }
                        int next3 = decodeCounter + 103;
                        decodeCounterMod = next3 % 128;
                        int parity = next3 % 2;
                        last--;
                        result[index] = (char) (table[codes[last - index] - offset] - shiftValue);
                        index++;
                    }
                    String decoded = new String(result);
                    int next3 = decodeCounter + 29;
                    decodeCounterMod = next3 % 128;
                    int parity = next3 % 2;
                    out[0] = decoded;
                    return;
                }
                // As in decodeXor, the cause of a reflective wrapper is rethrown in place of the
                // wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Assigns every static that the decoders read. Calling it again restores the same values.
     */
    static void initKeys() {
        intKey = -179637512;
        longKey = 1069180598616781560L;
        charKey = '\ufb20';
        useCharInput = true;
        alphabet = new char[]{};
        useByteInput = true;
        alphabetShift = 881237959;
    }

    public JSONObject buildDeviceInfo(JSONObject extras, boolean isTablet, boolean hasTelephony, boolean includeSnapshot) throws JSONException {
        // A null extras is replaced by an empty object. The method then builds on the result of
        // JsonUtils.copy, not on extras itself.
        JSONObject json = JsonUtils.copy(extras == null ? new JSONObject() : extras);
        // Decoder arguments are computed from platform calls at run time. Changing any argument
        // changes the decoded key name.
        char labelXor = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 29739);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int labelShift = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        Object[] labelKey = new Object[1];
        decodeXor(labelXor, "", "", labelShift, "", labelKey);
        // Each decoded name is interned before it is used as a key.
        json.put(((String) labelKey[0]).intern(), this.infoProvider.getLabel());
        String deviceModel = this.infoProvider.getDeviceModel();
        // The model entry is added only when the provider returns a non-empty model.
        // TextUtils.isEmpty treats both null and "" as empty.
        if ((!TextUtils.isEmpty(deviceModel) ? 2 : 16) == 2) {
            int next = buildCounterMod + 95;
            buildCounter = next % 128;
            Object modelKey;
            // Both branches make the same decodeAlphabet call and differ only in how the offset is
            // computed.
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                int offset = 20 % ExpandableListView.getPackedPositionType(1L);
                Object[] decoded = new Object[1];
                decodeAlphabet(null, null, offset, "", decoded);
                modelKey = decoded[0];
            } else {
                int offset = ExpandableListView.getPackedPositionType(0L) + 127;
                Object[] decoded = new Object[1];
                decodeAlphabet(null, null, offset, "", decoded);
                modelKey = decoded[0];
            }
            json.put(((String) modelKey).intern(), deviceModel);
        }
        // The opt-out entry is written only when hasTelephony is true.
        if (hasTelephony) {
            int optOutOffset = 127 - View.resolveSizeAndState(0, 0, 0);
            Object[] optOutKey = new Object[1];
            decodeAlphabet(null, null, optOutOffset, "", optOutKey);
            json.put(((String) optOutKey[0]).intern(), this.infoProvider.isOptedOut());
        }
            // Despite the indentation, this and every later put run on each call, whatever the
            // flags are.
            int idTypeOffset = 127 - View.resolveSize(0, 0);
            Object[] idTypeKey = new Object[1];
            decodeAlphabet(null, null, idTypeOffset, "", idTypeKey);
            json.put(((String) idTypeKey[0]).intern(), this.infoProvider.getDeviceIdType());
            int deviceIdOffset = ExpandableListView.getPackedPositionGroup(0L) + 127;
            Object[] deviceIdKey = new Object[1];
            decodeAlphabet(null, null, deviceIdOffset, "", deviceIdKey);
            json.put(((String) deviceIdKey[0]).intern(), this.infoProvider.getDeviceId());
            char enabledXor = (char) (52514 - (ViewConfiguration.getJumpTapTimeout() >> 16));
            int enabledShift = TextUtils.indexOf("", "", 0, 0);
            Object[] enabledKey = new Object[1];
            decodeXor(enabledXor, "", "", enabledShift, "", enabledKey);
            json.put(((String) enabledKey[0]).intern(), this.infoProvider.isEnabled());
            int timeZoneOffset = TextUtils.indexOf("", '0', 0, 0) + 128;
            Object[] timeZoneKey = new Object[1];
            decodeAlphabet(null, null, timeZoneOffset, "", timeZoneKey);
            // The raw offset in milliseconds is divided by one hour to give hours as a double, so
            // -12600000 becomes -3.5. getRawOffset ignores daylight saving time.
            json.put(((String) timeZoneKey[0]).intern(), Calendar.getInstance().getTimeZone().getRawOffset() / (double) DateUtils.HOUR_IN_MILLIS);
            char sdkVersionXor = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 47108);
            int sdkVersionShift = 993022524 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            Object[] sdkVersionKey = new Object[1];
            decodeXor(sdkVersionXor, "", "", sdkVersionShift, "", sdkVersionKey);
            json.put(((String) sdkVersionKey[0]).intern(), IronSourceAdQuality.getSDKVersion());
            int extraInfoOffset = 126 - TextUtils.indexOf("", '0');
            Object[] extraInfoKey = new Object[1];
            decodeAlphabet(null, null, extraInfoOffset, "", extraInfoKey);
            json.put(((String) extraInfoKey[0]).intern(), ExtraInfoCollector.collectInfo());
            int modelNameOffset = 127 - Color.blue(0);
            Object[] modelNameKey = new Object[1];
            decodeAlphabet(null, null, modelNameOffset, "", modelNameKey);
            json.put(((String) modelNameKey[0]).intern(), Build.MODEL);
            char manufacturerXor = (char) (-1 - MotionEvent.axisFromString(""));
            int manufacturerShift = -1 - TextUtils.indexOf("", '0', 0);
            Object[] manufacturerKey = new Object[1];
            decodeXor(manufacturerXor, "", "", manufacturerShift, "", manufacturerKey);
            json.put(((String) manufacturerKey[0]).intern(), Build.MANUFACTURER);
            char constantXor = (char) (android.os.Process.getGidForName("") + 1);
            long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
            int constantShift = (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) - 1;
            Object[] constantKey = new Object[1];
            decodeXor(constantXor, "", "", constantShift, "", constantKey);
            // Here both the key name and its string value come from decoders.
            String constantName = ((String) constantKey[0]).intern();
            int constantValueOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127;
            Object[] constantValue = new Object[1];
            decodeAlphabet(null, null, constantValueOffset, "", constantValue);
            json.put(constantName, ((String) constantValue[0]).intern());
            int boundsOffset = 127 - Color.red(0);
            Object[] boundsKey = new Object[1];
            decodeAlphabet(null, null, boundsOffset, "", boundsKey);
            json.put(((String) boundsKey[0]).intern(), TouchBounds.getBounds());
            // From here json is passed to the helper collectors in this fixed order. The tablet
            // entry is added between the two invoke calls.
            ExtraInfoCollector.collect(this.context, json);
            TouchBounds.record(this.context, json);
            // Passes includeSnapshot through to TouchBounds.invoke along with the context and
            // json.
            TouchBounds.invoke(new Object[]{this.context, json, Boolean.valueOf(includeSnapshot)}, -1660591619, 1660591620,
                    (int) System.currentTimeMillis());
            TouchBounds.fill(json);
            TouchBounds.snapshot(json);
            char tabletXor = (char) (TextUtils.indexOf("", "", 0) + 14252);
            int tabletShift = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            Object[] tabletKey = new Object[1];
            decodeXor(tabletXor, "", "", tabletShift, "", tabletKey);
            json.put(((String) tabletKey[0]).intern(), isTablet);
            TouchBounds.invoke(new Object[]{this.context, json}, -1305258037, 1305258039, (int) System.currentTimeMillis());
            TouchBounds.finish(json);
            Exception error;
            failed: {
                JSONObject jSONObject;
                try {
                    // The provider's extras string is parsed as JSON. When the result has no
                    // members, json is returned without an extras entry.
                    jSONObject = new JSONObject(this.infoProvider.getExtras());
                    if ((jSONObject.length() > 0 ? 57 : 78) == 78) {
                        return json;
                    }
                } catch (Exception e) {
                    error = e;
                    break failed;
                }
                int next = buildCounter + 121;
                buildCounterMod = next % 128;
                int parity = next % 2;
                try {
                    char extrasXor = (char) (1723 - ExpandableListView.getPackedPositionType(0L));
                    int extrasShift = ViewConfiguration.getLongPressTimeout() >> 16;
                    Object[] extrasKey = new Object[1];
                    decodeXor(extrasXor, "", "", extrasShift, "", extrasKey);
                    // putOpt stores the parsed extras object under the decoded key.
                    json.putOpt(((String) extrasKey[0]).intern(), jSONObject);
                    return json;
                } catch (Exception e) {
                    error = e;
                }
            }
            // Reached only when parsing or storing the extras fails. The error is reported under a
            // decoded tag and message, and json is still returned with everything added before.
            int tagOffset = 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] errorTag = new Object[1];
            decodeAlphabet(null, null, tagOffset, "", errorTag);
            String tag = ((String) errorTag[0]).intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char messageXor = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            int trimmedLength = TextUtils.getTrimmedLength("");
            Object[] errorMessage = new Object[1];
            decodeXor(messageXor, "", "", trimmedLength, "", errorMessage);
            ErrorReporter.reportError(tag, ((String) errorMessage[0]).intern(), error);
        return json;
    }

    public final DeviceInfo getInfoProvider() {
        // Returns infoProvider when buildCounter + 59 is odd. Its remainder mod 128 is then odd
        // too, so adding 21 gives an even value and the inner test passes. For example, a
        // buildCounter of 0 gives 59, then 80, and buildCounter is left at 80.
        int next = buildCounter + 59;
        int nextMod = next % 128;
        buildCounterMod = nextMod;
        int parity = next % 2;
        int zero = 0;
        if ((parity == 0 ? 0 : 1) != 0) {
            DeviceInfo deviceInfo = this.infoProvider;
            nextMod += 21;
            buildCounter = nextMod % 128;
            if ((nextMod % 2 != 0 ? 1 : zero) == 0) {
                return deviceInfo;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged. The declared
        // RuntimeException is never returned, which lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
