package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class UuidConfig extends ConfigHolder {
    private static char encodedWidth = '\u8ece';
    private static int sequenceMark;
    private static int sequenceStep = 1;
    private static int sequenceIndex;
    private static int sequenceBase = 1;
    private static char[] encodedTable = {'\u8ece', '\ubb39', '\ubb3e', '\ubb3d', '\u8ec9', '\u8ecc', '\ubb24', '\ubb7a', '\u8ecf'};
    private final String value;

    public UuidConfig(ConfigStore source) {
        StringBuilder sb = new StringBuilder();
        Object[] prefix = new Object[1];
        decode(1 - (ViewConfiguration.getTouchSlop() >> 8), (byte) (KeyEvent.normalizeMetaState(0) + 24), "\u3601", prefix);
        sb.append(((String) prefix[0]).intern());
        String uuid = UUID.randomUUID().toString();
        Object[] removed = new Object[1];
        decode(KeyEvent.keyCodeFromString("") + 1, (byte) (TextUtils.getTrimmedLength("") + 36), "\u35db", removed);
        sb.append(uuid.replace(((String) removed[0]).intern(), ""));
        this.value = sb.toString();
        setSource(source);
    }

    public final String getValue() {
        int next = sequenceStep + 85;
        sequenceMark = next % 128;
        JSONObject config;
        Object key;
        if (next % 2 == 0) {
            config = getConfig();
            int length = 2 - TextUtils.indexOf("", '0');
            long time = SystemClock.currentThreadTimeMillis();
            byte shift = (byte) (56 - (time < -1L ? -1 : time == -1L ? 0 : 1));
            Object[] out = new Object[1];
            decode(length, shift, "\u0005\0\u362b", out);
            key = out[0];
        } else {
            config = getConfig();
            int length = 4 >>> TextUtils.indexOf("", 'v');
            long time = SystemClock.currentThreadTimeMillis();
            byte shift = (byte) (114 - (time < -1L ? -1 : time == -1L ? 0 : 1));
            Object[] out = new Object[1];
            decode(length, shift, "\u0005\0\u362b", out);
            key = out[0];
        }
        return config.optString(((String) key).intern(), this.value);
    }

    // Decodes an obfuscated string pairwise over a table resolved at runtime and stores it in out[0].
    private static void decode(int length, byte shift, String input, Object[] out) {
        try {
            int next = sequenceBase + 25;
            sequenceIndex = next % 128;
            int parity = next % 2;
            char[] chars = input != null ? input.toCharArray() : null;
            CipherState cipher = new CipherState();
            char[] table = encodedTable;
            Throwable failure;
            decoding: {
                if (table != null) {
                    int step = sequenceIndex + 77;
                    sequenceBase = step % 128;
                    int size;
                    char[] decodedTable;
                    if (step % 2 == 0) {
                        size = table.length;
                        decodedTable = new char[size];
                    } else {
                        size = table.length;
                        decodedTable = new char[size];
                    }
                    for (int i = 0; i < size; i++) {
                        int counter = sequenceBase + 73;
                        sequenceIndex = counter % 128;
                        int counterParity = counter % 2;
                        char encoded = table[i];
                        char decoded;
                        try {
                            Object[] args = {(int) encoded};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-881546301);
                            if (method == null) {
                                int start = TextUtils.indexOf("", "", 0);
                                char mode = (char) TextUtils.getCapsMode("", 0, 0);
                                long uptime = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass(start, mode,
                                        (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 40))
                                        .getMethod("a", int.class);
                                map.put(-881546301, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        decodedTable[i] = decoded;
                    }
                    table = decodedTable;
                }
                char widthKey = encodedWidth;
                char width;
                try {
                    Object[] args = {(int) widthKey};
                    Map map = ReflectionCache.methods;
                    Object method = map.get(-881546301);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                View.MeasureSpec.getMode(0) + 41)).getMethod("a", int.class);
                        map.put(-881546301, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }
                char[] result = new char[length];
                int count;
                if (length % 2 != 0) {
                    int counter = sequenceIndex + 1;
                    sequenceBase = counter % 128;
                    if (counter % 2 == 0) {
                        count = length + 58;
                        result[count] = (char) (chars[count] + shift);
                    } else {
                        count = length - 1;
                        result[count] = (char) (chars[count] - shift);
                    }
                } else {
                    count = length;
                }
                if (count > 1) {
                    cipher.mode = 0;
                    while (true) {
                        int position = cipher.mode;
                        if (position >= count) {
                            break;
                        }
                        char lhs = chars[position];
                        cipher.leftChar = lhs;
                        char rhs = chars[position + 1];
                        cipher.rightChar = rhs;
                        if (lhs == rhs) {
                            result[position] = (char) (lhs - shift);
                            position++;
                            result[position] = (char) (rhs - shift);
                        } else {
                            Map map;
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = cipher;
                                args[11] = (int) width;
                                args[10] = cipher;
                                args[9] = cipher;
                                args[8] = (int) width;
                                args[7] = cipher;
                                args[6] = cipher;
                                args[5] = (int) width;
                                args[4] = cipher;
                                args[3] = cipher;
                                args[2] = (int) width;
                                args[1] = cipher;
                                args[0] = cipher;
                                map = ReflectionCache.methods;
                                Object method = map.get(-1705462189);
                                if (method == null) {
                                    Class resolved = (Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0),
                                            (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                            41 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = resolved.getMethod("b", types);
                                    map.put(-1705462189, method);
                                }
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            int rhsColumn = cipher.counter;
                            if (column == rhsColumn) {
                                int counter = sequenceBase + 59;
                                sequenceIndex = counter % 128;
                                int counterParity = counter % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = cipher;
                                    args[9] = (int) width;
                                    args[8] = cipher;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = cipher;
                                    args[4] = cipher;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = cipher;
                                    args[0] = cipher;
                                    Object method = map.get(1445588609);
                                    if (method == null) {
                                        Class resolved = (Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                                (char) KeyEvent.getDeadChar(0, 0), TextUtils.lastIndexOf("", '0') + 42);
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = resolved.getMethod("c", types);
                                        map.put(1445588609, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decoding;
                                }
                                int secondIndex = cipher.position * width + cipher.counter;
                                int current = cipher.mode;
                                result[current] = table[firstIndex];
                                result[current + 1] = table[secondIndex];
                            } else {
                                int lhsRow = cipher.length;
                                int rhsRow = cipher.position;
                                if (lhsRow == rhsRow) {
                                    int lhsColumn = cipher.offset = (cipher.offset + width - 1) % width;
                                    int shiftedRhsColumn = cipher.counter = (rhsColumn + width - 1) % width;
                                    int current = cipher.mode;
                                    result[current] = table[lhsRow * width + lhsColumn];
                                    result[current + 1] = table[rhsRow * width + shiftedRhsColumn];
                                } else {
                                    int secondIndex = rhsRow * width + cipher.offset;
                                    int current = cipher.mode;
                                    result[current] = table[lhsRow * width + rhsColumn];
                                    result[current + 1] = table[secondIndex];
                                }
                            }
                        }
                        cipher.mode += 2;
                    }
                }
                int i = 0;
                while (i < length) {
                    result[i] ^= 0x359a;
                    i++;
                    int counter = sequenceBase + 65;
                    sequenceIndex = counter % 128;
                    int counterParity = counter % 2;
                }
                out[0] = new String(result);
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

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
