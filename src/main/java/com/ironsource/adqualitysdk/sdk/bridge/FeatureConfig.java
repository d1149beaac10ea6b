package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class FeatureConfig extends ConfigHolder {
    private static char key0 = '\u331f';
    private static char key1 = '\u7b87';
    private static char key2 = '\u0a72';
    private static char key3 = '\u48eb';
    private static int sequenceBase;
    private static int sequenceStep = 1;
    private static int sequenceMark;
    private static int sequenceIndex = 1;

    private final boolean flagA;
    private final boolean flagB;

    public FeatureConfig(ConfigStore source) {
        this.flagA = true;
        this.flagB = true;
        setSource(source);
    }

    // Decodes an obfuscated string two chars at a time in 16 rounds and stores it in out[0].
    private static void decode(String input, int length, Object[] out) {
        try {
            int next = sequenceMark + 103;
            sequenceIndex = next % 128;
            if (next % 2 != 0) {
                Object source;
                if (input != null) {
                    source = input.toCharArray();
                    int counter = sequenceMark + 43;
                    sequenceIndex = counter % 128;
                    int counterParity = counter % 2;
                } else {
                    source = input;
                }
                char[] chars = (char[]) source;
                StringState stringState = new StringState();
                char[] resultContainer = new char[chars.length];
                stringState.stored = 0;
                char[] current = new char[2];
                int counter = sequenceIndex + 111;
                sequenceMark = counter % 128;
                int counterParity = counter % 2;
                while (true) {
                    int position = stringState.stored;
                    if (position >= chars.length) {
                        out[0] = new String(resultContainer, 0, length);
                        return;
                    }
                    current[0] = chars[position];
                    position++;
                    current[1] = chars[position];
                    int offset = 58224;
                    int round = 0;
                    while (true) {
                        Throwable failure;
                        rounds: {
                            if (round < 16) {
                                char second = current[1];
                                int mixed = current[0] + offset ^ (current[0] << 4) + (char) (int) (key2 ^ 0x27a9b000c0cd3254L);
                                int shifted = current[0] >>> 5;
                                char salt = key3;
                                Map map;
                                char updatedSecond;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) salt;
                                    args[2] = shifted;
                                    args[1] = mixed;
                                    args[0] = (int) second;
                                    map = ReflectionCache.methods;
                                    Object method = map.get(-810904765);
                                    if (method == null) {
                                        Class resolved = (Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                                (char) (ViewConfiguration.getTouchSlop() >> 8),
                                                View.MeasureSpec.makeMeasureSpec(0, 0) + 41);
                                        Class[] types = new Class[4];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        types[3] = intType;
                                        method = resolved.getMethod("B", types);
                                        map.put(-810904765, method);
                                    }
                                    updatedSecond = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break rounds;
                                }
                                current[1] = updatedSecond;
                                char first = current[0];
                                int mixedFirst = current[1] + offset ^ (current[1] << 4) + (char) (int) (key0 ^ 0x27a9b000c0cd3254L);
                                int shiftedFirst = current[1] >>> 5;
                                char saltFirst = key1;
                                char updatedFirst;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = (int) saltFirst;
                                    args[2] = shiftedFirst;
                                    args[1] = mixedFirst;
                                    args[0] = (int) first;
                                    Object method = map.get(-810904765);
                                    if (method == null) {
                                        Class resolved = (Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0),
                                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                41 - TextUtils.getOffsetBefore("", 0));
                                        Class[] types = new Class[4];
                                        Class<Integer> intType = int.class;
                                        types[0] = intType;
                                        types[1] = intType;
                                        types[2] = intType;
                                        types[3] = intType;
                                        method = resolved.getMethod("B", types);
                                        map.put(-810904765, method);
                                    }
                                    updatedFirst = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break rounds;
                                }
                                current[0] = updatedFirst;
                                offset -= 40503;
                                round++;
                                continue;
                            }
                            int stored = stringState.stored;
                            resultContainer[stored] = current[0];
                            resultContainer[stored + 1] = current[1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = stringState;
                                args[0] = stringState;
                                Map map = ReflectionCache.methods;
                                Object method = map.get(290860264);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ImageFormat.getBitsPerPixel(0) + 1,
                                            (char) View.combineMeasuredStates(0, 0),
                                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 41))
                                            .getMethod("G", Object.class, Object.class);
                                    map.put(290860264, method);
                                }
                                ((Method) method).invoke(null, args);
                                break;
                            } catch (Throwable t) {
                                failure = t;
                            }
                        }
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                }
            }
            throw new NullPointerException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object resolveFlag(Object[] args, int code, int inverse, int hash) {
        ConfigHolder holder = (FeatureConfig) args[0];
        int next = sequenceStep + 45;
        sequenceBase = next % 128;
        int even = next % 2 != 0 ? 0 : 1;
        JSONObject config = holder.getConfig();
        Object key;
        if (even != 0) {
            int length = View.MeasureSpec.getMode(0) + 4;
            Object[] out = new Object[1];
            decode("\ufae0\u7e15\ud6dc\ud686", length, out);
            key = out[0];
        } else {
            int length = 5 >> View.MeasureSpec.getMode(0);
            Object[] out = new Object[1];
            decode("\ufae0\u7e15\ud6dc\ud686", length, out);
            key = out[0];
        }
        return config.optBoolean(((String) key).intern(), true);
    }

    public final boolean isEnabled() {
        int next = sequenceStep + 109;
        sequenceBase = next % 128;
        int parity = next % 2;
        JSONObject config = getConfig();
        int length = 4 - (android.os.Process.myPid() >> 22);
        Object[] out = new Object[1];
        decode("\ufae0\u7e15\u6203\u000b", length, out);
        boolean enabled = config.optBoolean(((String) out[0]).intern(), true);
        int counter = sequenceBase + 47;
        sequenceStep = counter % 128;
        int counterParity = counter % 2;
        return enabled;
    }

    public final List<String> getKeys() {
        int next = sequenceStep + 19;
        sequenceBase = next % 128;
        int parity = next % 2;
        List<String> keys = getSource().getKeyList();
        int counter = sequenceBase + 79;
        sequenceStep = counter % 128;
        int counterParity = counter % 2;
        return keys;
    }

    public final int getCount() {
        int next = sequenceBase + 5;
        sequenceStep = next % 128;
        int parity = next % 2;
        int count = getSource().getRetryCount();
        int counter = sequenceStep + 111;
        sequenceBase = counter % 128;
        int counterParity = counter % 2;
        return count;
    }

    public final List<String> getItems() {
        try {
            int next = sequenceStep + 65;
            sequenceBase = next % 128;
            int odd = next % 2 != 0 ? 1 : 0;
            ConfigStore source = getSource();
            if (odd != 1) {
                return (List) ConfigStore.lookup(new Object[]{source}, 1491293728, -1491293728,
                        (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, source));
            }
            List items = (List) ConfigStore.lookup(new Object[]{source}, 1491293728, -1491293728,
                    (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, source));
            throw new NullPointerException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean isActive() {
        try {
            return (Boolean) resolveFlag(new Object[]{this}, -913855197, 913855197,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final int getLimit() {
        int next = sequenceStep + 119;
        sequenceBase = next % 128;
        int parity = next % 2;
        int limit = getSource().getBatchSize();
        int counter = sequenceStep + 47;
        sequenceBase = counter % 128;
        int counterParity = counter % 2;
        return limit;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
