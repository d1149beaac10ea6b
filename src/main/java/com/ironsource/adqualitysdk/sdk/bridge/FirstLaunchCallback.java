package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

final class FirstLaunchCallback implements SecureStorage.StringCallback {
    private static int lastError = 0;
    private static int counterB = 0;
    private static int counterC;
    private static int counterA;

    static {
        counterC = 1;
        counterA = 1;
    }

    private FirstLaunchTask loader;

    private static long xorLong = 1069180598616781560L;
    private static int xorInt = -179637512;
    private static char xorChar = '\u7672';

    FirstLaunchCallback(FirstLaunchTask loader) {
        this.loader = loader;
    }

    private static void decryptChars(char key, String table, String data, int adjust, String seed, Object[] outResult) {
        try {
            Object seedObj;
            if (seed != null) {
                int i1 = counterC + 19;
                counterB = i1 % 128;
                if (i1 % 2 != 0) {
                    seedObj = seed.toCharArray();
                    try {
                        int i2 = 63 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    seedObj = seed.toCharArray();
                }
            } else {
                seedObj = seed;
            }
            char[] seedChars = (char[]) seedObj;
            char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
            Object tableObj;
            if (table != null) {
                int i1 = counterB + 67;
                counterC = i1 % 128;
                if (i1 % 2 == 0) {
                    table.toCharArray();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                tableObj = table.toCharArray();
            } else {
                tableObj = table;
            }
            char[] tableChars = (char[]) tableObj;
            DecodeState indexedString = new DecodeState();
            int seedLength = seedChars.length;
            char[] seedCopy = new char[seedLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            seedCopy[0] ^= key;
            tableCopy[2] += (char) adjust;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            indexedString.intValue = 0;
            while (indexedString.intValue < dataLength) {
                Throwable error;
                decode: {
                    Map cache;
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {indexedString};
                        cache = ReflectionCache.methods;
                        Object method = cache.get(-2099713118);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8,
                                    (char) KeyEvent.keyCodeFromString(""),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41))
                                    .getMethod("", Object.class);
                            cache.put(-2099713118, method);
                        }
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {indexedString};
                        Object method2 = cache.get(-1888362205);
                        if (method2 == null) {
                            int offset = TextUtils.lastIndexOf("", '0') + 1;
                            char deadChar = (char) KeyEvent.getDeadChar(0, 0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            method2 = ((Class) ReflectionCache.loadClass(offset, deadChar,
                                    42 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                                    .getMethod("", Object.class);
                            cache.put(-1888362205, method2);
                        }
                        secondIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable e) {
                        error = e;
                        break decode;
                    }
                    int mixed = seedCopy[indexedString.intValue % 4] * 32718;
                    char tableChar = tableCopy[firstIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = mixed;
                        args[0] = indexedString;
                        Object method = cache.get(1613970820);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class owner = (Class) ReflectionCache.loadClass(1
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                    (char) (-1 - android.os.Process.getGidForName("")),
                                    TextUtils.getOffsetBefore("", 0) + 41);
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            cache.put(1613970820, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decode;
                    }
                    int mixed2 = seedCopy[secondIndex] * 32718;
                    char tableChar2 = tableCopy[firstIndex];
                    char decoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) tableChar2;
                        args[0] = mixed2;
                        Object method = cache.get(2005388625);
                        if (method == null) {
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            Class owner = (Class) ReflectionCache.loadClass((zoomTimeout < 0L ? -1
                                    : zoomTimeout == 0L ? 0 : 1) - 1,
                                    (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1),
                                    41 - TextUtils.getOffsetAfter("", 0));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            cache.put(2005388625, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break decode;
                    }
                    tableCopy[secondIndex] = decoded;
                    seedCopy[secondIndex] = indexedString.charValue;
                    int position = indexedString.intValue;
                    long mixedValue = dataChars[position] ^ seedCopy[secondIndex] ^ (xorLong ^ 0xed67e16f54af2f8L);
                    result[position] = (char) (int) ((int) (xorInt ^ 0xed67e16f54af2f8L) ^ mixedValue
                            ^ (char) (int) (xorChar ^ 0xed67e16f54af2f8L));
                    indexedString.intValue = position + 1;
                    int i4 = counterC + 35;
                    counterB = i4 % 128;
                    int i5 = i4 % 2;
                    continue;
                }
                // Reflection failures surface their underlying cause
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            outResult[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void onString(String str) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        boolean firstLaunch = TextUtils.isEmpty(str);
        if (firstLaunch) {
            int i1 = counterA + 105;
            lastError = i1 % 128;
            int i2 = i1 % 2;
            SecureStorage storage = SdkCore.getStorage(this.loader.core);
            char c = (char) (1968 - ExpandableListView.getPackedPositionChild(0L));
            int adjust = android.os.Process.getThreadPriority(0) + 20 >> 6;
            Object[] objArr = new Object[1];
            decryptChars(c, "\u0000\u0000\u0000\u0000", "", adjust, "", objArr);
            String storageKey = ((String) objArr[0]).intern();
            char c2 = (char) (KeyEvent.keyCodeFromString("") + 31815);
            int adjust2 = View.combineMeasuredStates(0, 0) + 828295439;
            Object[] objArr2 = new Object[1];
            decryptChars(c2, "\u0000\u0000\u0000\u0000", "", adjust2, "", objArr2);
            storage.putAsync(storageKey, ((String) objArr2[0]).intern());
        }
        EventReporter reporter = SdkCore.getReporter(this.loader.core);
        char c3 = (char) (android.os.Process.myTid() >> 22);
        int adjust3 = TextUtils.indexOf("", '0', 0) + 1997270518;
        Object[] objArr3 = new Object[1];
        decryptChars(c3, "\u0000\u0000\u0000\u0000", "", adjust3, "", objArr3);
        String eventName = ((String) objArr3[0]).intern();
        String value;
        if (this.loader.includeValue) {
            value = this.loader.value;
            if (value == null) {
                char c4 = (char) (32838 - Gravity.getAbsoluteGravity(0, 0));
                int adjust4 = (byte) KeyEvent.getModifierMetaStateMask() + 1;
                Object[] objArr4 = new Object[1];
                decryptChars(c4, "\u0000\u0000\u0000\u0000", "", adjust4, "", objArr4);
                value = ((String) objArr4[0]).intern();
                int i3 = counterA + 111;
                lastError = i3 % 128;
                int i4 = i3 % 2;
            }
        } else {
            value = null;
        }
        AdQualityController controller = SdkCore.getController(this.loader.core);
        new AppContextHolder(SdkCore.getContext(this.loader.core));
        Context context = (Context) SdkCore.dispatch(new Object[]{this.loader.core}, -1875732770, 1875732773,
                (int) System.currentTimeMillis());
        reporter.send(eventName, JsonHelper.buildPayload(value, controller, firstLaunch, SdkCore.getDeviceInfo(this.loader.core)));
        if (this.loader.flushAfter) {
            SdkCore.getReporter(this.loader.core).flush();
        }
        int i5 = counterA + 95;
        lastError = i5 % 128;
        int i6 = i5 % 2;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
