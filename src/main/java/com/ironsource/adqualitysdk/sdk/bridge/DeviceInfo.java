package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class DeviceInfo {
    private static char encodedWidth = '\u8ece';
    private static char[] alphabet = {'\ubb12', '\ubb08', '\ubb2f', '\ubb19', '\ubb03', '\ubb2d', '\ubb18', '\ubb04', '\ubb2c'};
    private ISAdQualityDeviceIdType deviceIdType;
    private Map<String, String> extras;
    private String label = "";
    private String deviceId;
    private boolean enabled;
    private String deviceModel;
    private boolean optedOut;
    private boolean ready;

    public DeviceInfo() {
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int length = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 7;
        byte shift = (byte) (View.getDefaultSize(0, 0) + 124);
        Object[] result = new Object[1];
        decode(length, shift, "\u0006\0\u0007\u0004\u0006\u0001\u364a", result);
        this.deviceId = ((String) result[0]).intern();
        enabled = true;
        deviceModel = "";
        optedOut = false;
        ready = false;
    }

    // Decodes an obfuscated string literal: character pairs are mapped through a substitution
    // table of the decoded width, then every character is XOR-ed with a fixed mask.
    private static void decode(int length, byte shift, String encoded, Object[] result) {
        try {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            CipherState state = new CipherState();
            char[] table = alphabet;
            if (table != null) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    try {
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(-881546301);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getTapTimeout() >> 16,
                                    (char) (TextUtils.indexOf("", '0') + 1), View.MeasureSpec.getMode(0) + 41))
                                    .getMethod("a", int.class);
                            cache.put(-881546301, method);
                        }
                        decodedTable[index] = (Character) ((Method) method).invoke(null, new Object[]{(int) table[index]});
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        throw cause != null ? cause : thrown;
                    }
                }
                table = decodedTable;
            }
            char width;
            try {
                Map cache = ReflectionCache.methods;
                Object method = cache.get(-881546301);
                if (method == null) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ReflectionCache.loadClass(-1
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) KeyEvent.keyCodeFromString(""), 41 - Color.alpha(0)))
                            .getMethod("a", int.class);
                    cache.put(-881546301, method);
                }
                width = (Character) ((Method) method).invoke(null, new Object[]{(int) encodedWidth});
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                throw cause != null ? cause : thrown;
            }
            char[] output = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                // The trailing unpaired character is only shifted back.
                pairLength = length - 1;
                output[pairLength] = (char) (input[pairLength] - shift);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                state.mode = 0;
                while (state.mode < pairLength) {
                    int index = state.mode;
                    char first = input[index];
                    state.leftChar = first;
                    char second = input[index + 1];
                    state.rightChar = second;
                    if (first == second) {
                        output[index] = (char) (first - shift);
                        output[index + 1] = (char) (second - shift);
                    } else {
                        Map cache;
                        int firstColumn;
                        try {
                            Object[] args = {state, state, (int) width, state, state, (int) width,
                                    state, state, (int) width, state, state, (int) width, state};
                            cache = ReflectionCache.methods;
                            Object method = cache.get(-1705462189);
                            if (method == null) {
                                int classKey = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                                char classSeed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class loaded = (Class) ReflectionCache.loadClass(classKey, classSeed,
                                        42 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                Class[] parameterTypes = {Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class};
                                method = loaded.getMethod("b", parameterTypes);
                                cache.put(-1705462189, method);
                            }
                            firstColumn = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            throw cause != null ? cause : thrown;
                        }
                        int secondColumn = state.counter;
                        if (firstColumn == secondColumn) {
                            int firstIndex;
                            try {
                                Object[] args = {state, state, (int) width, (int) width, state, state,
                                        (int) width, (int) width, state, (int) width, state};
                                Object method = cache.get(1445588609);
                                if (method == null) {
                                    Class loaded = (Class) ReflectionCache.loadClass(-1 - TextUtils.lastIndexOf("", '0', 0),
                                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                            KeyEvent.normalizeMetaState(0) + 41);
                                    Class[] parameterTypes = {Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class,
                                            int.class, Object.class};
                                    method = loaded.getMethod("c", parameterTypes);
                                    cache.put(1445588609, method);
                                }
                                firstIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                Throwable cause = thrown.getCause();
                                throw cause != null ? cause : thrown;
                            }
                            int secondIndex = state.position * width + state.counter;
                            int position = state.mode;
                            output[position] = table[firstIndex];
                            output[position + 1] = table[secondIndex];
                        } else {
                            int firstRow = state.length;
                            int secondRow = state.position;
                            if (firstRow == secondRow) {
                                int shiftedFirstColumn = state.offset = (state.offset + width - 1) % width;
                                int shiftedSecondColumn = state.counter = (secondColumn + width - 1) % width;
                                int position = state.mode;
                                output[position] = table[firstRow * width + shiftedFirstColumn];
                                output[position + 1] = table[secondRow * width + shiftedSecondColumn];
                            } else {
                                int secondIndex = secondRow * width + state.offset;
                                int position = state.mode;
                                output[position] = table[firstRow * width + secondColumn];
                                output[position + 1] = table[secondIndex];
                            }
                        }
                    }
                    state.mode += 2;
                }
            }
            for (int index = 0; index < length; index++) {
                output[index] ^= 0x359a;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Object applyReady(Object[] args) {
        DeviceInfo deviceInfo = (DeviceInfo) args[0];
        deviceInfo.ready = true;
        return null;
    }

    private static Object applyOptedOut(Object[] args) {
        DeviceInfo deviceInfo = (DeviceInfo) args[0];
        deviceInfo.optedOut = (Boolean) args[1];
        return null;
    }

    // Routes to the ready or the opt-out update, depending on the given keys.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notThird = ~third;
        int notSecond = ~second;
        return first * 860 + second * -858 + (first | third) * -859
                + (~(third | (~first | notSecond)) | ~(notThird | first)) * 859
                + (~(first | notSecond) | ~(notSecond | notThird)) * 859 != 1 ? applyReady(args) : applyOptedOut(args);
    }

    public final ISAdQualityDeviceIdType getDeviceIdType() {
        return deviceIdType;
    }

    public final void markReady() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this}, -1846721475, 1846721475,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    public final boolean isReady() {
        return ready;
    }

    public final Map<String, String> getExtras() {
        return extras;
    }

    public final String getLabel() {
        return label;
    }

    public final synchronized void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final synchronized String getDeviceId() {
        return deviceId;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final boolean isOptedOut() {
        return optedOut;
    }

    public final String getDeviceModel() {
        return deviceModel;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public final void setOptedOut(boolean optedOut) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        dispatch(new Object[]{this, Boolean.valueOf(optedOut)}, -590731420, 590731421,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    public final void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
