package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.regex.Matcher;

public final class ScriptInjector {

    private static int nextCounter;
    private static int stateCounter;
    private static int callCounter = 1;
    private static int lastCounter = 1;

    static {
        initKeys();
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getEdgeSlop();
        TextUtils.getTrimmedLength("");
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getPressedStateDuration();
        Color.alpha(0);
        int next = callCounter + 11;
        stateCounter = next % 128;
        int parity = next % 2;
    }

    public ScriptInjector(String replacementText, boolean hashed) {
        this.replacementText = replacementText;
        this.hashed = hashed;
    }

    public static void setSource(SectionConfig config) {
        int counter = stateCounter;
        int next = counter + 89;
        callCounter = next % 128;
        int marker = next % 2 == 0 ? 77 : 30;
        source = config;
        if (marker != 30) {
            try {
                int zero = 48 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        counter += 41;
        callCounter = counter % 128;
        if ((counter % 2 == 0 ? 54 : 7) == 7) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void injectInto(WebView webView) {
        int next = stateCounter + 7;
        callCounter = next % 128;
        int parity = next % 2;
        try {
            WebViewScripts.evaluate(webView, buildScript());
        } catch (Exception e) {
            int[] tagData = {};
            int tagLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17;
            Object[] tagOut = new Object[1];
            decipher(tagData, tagLength, tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder builder = new StringBuilder();
            int[] messageParams = {};
            Object[] messageOut = new Object[1];
            unscramble("",
                    true, messageParams, messageOut);
            ErrorReporter.log(tag, builder.append(((String) messageOut[0]).intern()).append(e.getLocalizedMessage()).toString());
            return;
        }
        int after = stateCounter + 21;
        callCounter = after % 128;
        int afterParity = after % 2;
    }

    private String buildScript() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        String script = source.getText();
        int[] tokenData = {};
        int tokenLength = 22 - TextUtils.indexOf("", '0');
        Object[] tokenOut = new Object[1];
        decipher(tokenData, tokenLength, tokenOut);
        String replace = script.replaceAll(((String) tokenOut[0]).intern(), Matcher.quoteReplacement(readConfigToken()));
        int[] suffixData = {};
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int suffixLength = 17 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        Object[] suffixOut = new Object[1];
        decipher(suffixData, suffixLength, suffixOut);
        replace = replace.replaceAll(((String) suffixOut[0]).intern(), Matcher.quoteReplacement(source.getSuffix()));
        if (!hashed) {
            int[] idData = {};
            int idLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 16;
            Object[] idOut = new Object[1];
            decipher(idData, idLength, idOut);
            replace = replace.replaceAll(((String) idOut[0]).intern(), "");
        } else {
            int[] idData = {};
            int idLength = 16 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] idOut = new Object[1];
            decipher(idData, idLength, idOut);
            String format = ((String) idOut[0]).intern();
            SectionConfig sectionConfig = source;
            replace = replace.replaceAll(format,
                    Matcher.quoteReplacement((String) SectionConfig.dispatch(new Object[]{sectionConfig}, 1072328963, -1072328963,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, sectionConfig)).intValue())));
            int i = stateCounter + 23;
            callCounter = i % 128;
            int i2 = i % 2;
        }
        int[] valueParams = {};
        Object[] valueOut = new Object[1];
        unscramble("",
                true, valueParams, valueOut);
        String replace2 = replace.replaceAll(((String) valueOut[0]).intern(), Matcher.quoteReplacement(replacementText));
        int i3 = stateCounter + 3;
        callCounter = i3 % 128;
        int i4 = i3 % 2;
        return replace2;
    }

    private static String readConfigToken() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        int i = callCounter + 113;
        stateCounter = i % 128;
        int parity = i % 2;
        String token = SdkSettings.getInstance().getConfig().getToken();
        int after = callCounter + 55;
        stateCounter = after % 128;
        int afterParity = after % 2;
        return token;
    }


    private final String replacementText;
    private final boolean hashed;

    private static char[] keyChars;

    private static SectionConfig source;

    private static int[] keyCodes;

    static void initKeys() {
        keyCodes = new int[]{};
        keyChars = new char[]{};
    }

    // Decodes the block-encrypted data into out[0], keeping the first length characters.
    private static void decipher(int[] data, int length, Object[] out) {
        try {
            BlockCipher cipher = new BlockCipher();
            char[] block = new char[4];
            char[] result = new char[data.length * 2];
            int[] keys = ScriptInjector.keyCodes;
            Throwable failure;
            decode: {
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] mappedKeys = new int[keyCount];
                    for (int index = 0; (index < keyCount ? 46 : 6) == 46; index++) {
                        int key = keys[index];
                        int mapped;
                        try {
                            Object[] args = {key};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-882440031);
                            if (method == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
                                        (char) TextUtils.getOffsetAfter("", 0), 41 - (KeyEvent.getMaxKeyCode() >> 16)))
                                        .getMethod("", int.class);
                                cache.put(-882440031, method);
                            }
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mappedKeys[index] = mapped;
                    }
                    keys = mappedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = ScriptInjector.keyCodes;
                if ((sourceKeys != null ? 0 : 1) == 0) {
                    int sourceCount = sourceKeys.length;
                    int[] mappedSource = new int[sourceCount];
                    for (int index = 0; index < sourceCount; index++) {
                        int next = nextCounter + 25;
                        lastCounter = next % 128;
                        int parity = next % 2;
                        int key = sourceKeys[index];
                        int mapped;
                        try {
                            Object[] args = {key};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-882440031);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                        (char) ExpandableListView.getPackedPositionGroup(0L),
                                        41 - KeyEvent.normalizeMetaState(0))).getMethod("", int.class);
                                cache.put(-882440031, method);
                            }
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mappedSource[index] = mapped;
                    }
                    int next = nextCounter + 83;
                    lastCounter = next % 128;
                    int parity = next % 2;
                    sourceKeys = mappedSource;
                }
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                cipher.round = 0;
                rounds: while (true) {
                    int index = cipher.round;
                    if (index < data.length) {
                        int next = nextCounter + 123;
                        lastCounter = next % 128;
                        int parity = next % 2;
                        block[0] = (char) (data[index] >> 16);
                        block[1] = (char) data[index];
                        block[2] = (char) (data[index + 1] >> 16);
                        index++;
                        block[3] = (char) data[index];
                        cipher.left = (block[0] << 16) + block[1];
                        cipher.right = (block[2] << 16) + block[3];
                        BlockCipher.reverseInts(roundKeys);
                        for (int step = 0; step < 16; step++) {
                            int mixed = BlockCipher.sboxRound(cipher.left ^= roundKeys[step]);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixed;
                                args[0] = cipher;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(574736634);
                                if (method == null) {
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    long uptime = SystemClock.elapsedRealtime();
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(1 - (threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1),
                                            (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1),
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 41))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    cache.put(574736634, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break rounds;
                            }
                            cipher.left = cipher.right;
                            cipher.right = value;
                        }
                        int oldLeft = cipher.left;
                        int newLeft = cipher.left = cipher.right;
                        cipher.right = oldLeft;
                        int finalRight = oldLeft ^ roundKeys[16];
                        cipher.right = finalRight;
                        int finalLeft = newLeft ^ roundKeys[17];
                        cipher.left = finalLeft;
                        block[0] = (char) (finalLeft >>> 16);
                        block[1] = (char) finalLeft;
                        block[2] = (char) (finalRight >>> 16);
                        block[3] = (char) finalRight;
                        BlockCipher.reverseInts(roundKeys);
                        int position = cipher.round;
                        result[position * 2] = block[0];
                        result[position * 2 + 1] = block[1];
                        result[position * 2 + 2] = block[2];
                        result[position * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-980079902);
                            if (method == null) {
                                int sizeShift = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                                char state = (char) View.resolveSizeAndState(0, 0, 0);
                                float complexValue = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(sizeShift, state,
                                        41 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-980079902, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    out[0] = new String(result, 0, length);
                    return;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a slice of the key table into out[0], applying the flags, rotation, reversal and shift.
    private static void unscramble(String text, boolean reverse, int[] params, Object[] out) {
        try {
            Object raw = text;
            if (text != null) {
                int next = lastCounter + 123;
                nextCounter = next % 128;
                int parity = next % 2;
                raw = text.getBytes("ISO-8859-1");
            }
            byte[] flags = (byte[]) raw;
            CharCursor cursor = new CharCursor();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = ScriptInjector.keyChars;
            Throwable failure;
            decode: {
                if ((table != null ? 63 : 61) == 63) {
                    int tableLength = table.length;
                    char[] mappedTable = new char[tableLength];
                    for (int index = 0; (index < tableLength ? 1 : 0) != 0; index++) {
                        char value = table[index];
                        char mapped;
                        try {
                            Object[] args = {(int) value};
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-881337764);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0),
                                        (char) TextUtils.indexOf("", ""),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 41))
                                        .getMethod("", int.class);
                                cache.put(-881337764, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mappedTable[index] = mapped;
                    }
                    table = mappedTable;
                }
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if ((flags != null ? 40 : 52) == 40) {
                    int next = nextCounter + 33;
                    lastCounter = next % 128;
                    char[] decoded;
                    char previous;
                    if (next % 2 == 0) {
                        decoded = new char[length];
                        cursor.low = 1;
                        previous = '\u0001';
                    } else {
                        decoded = new char[length];
                        cursor.low = 0;
                        previous = '\0';
                    }
                    while (true) {
                        int position = cursor.low;
                        if (position >= length) {
                            chars = decoded;
                            break;
                        }
                        int step = nextCounter + 87;
                        lastCounter = step % 128;
                        if ((step % 2 == 0 ? 0 : 1) != 1 ? flags[position] == 1 : flags[position] == 1) {
                            char current = chars[position];
                            char mapped;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(1862837516);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8,
                                            (char) (ImageFormat.getBitsPerPixel(0) + 1),
                                            40 - ImageFormat.getBitsPerPixel(0));
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = owner.getMethod("", paramTypes);
                                    cache.put(1862837516, method);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[position] = mapped;
                            int after = lastCounter + 91;
                            nextCounter = after % 128;
                            int afterParity = after % 2;
                        } else {
                            char current = chars[position];
                            char mapped;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(230381263);
                                if (method == null) {
                                    int childSeed = ExpandableListView.getPackedPositionChild(0L) + 1;
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class owner = (Class) ReflectionCache.loadClass(childSeed,
                                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                            - 1), 41 - (KeyEvent.getMaxKeyCode() >> 16));
                                    Class[] paramTypes = new Class[2];
                                    paramTypes[1] = paramTypes[0] = int.class;
                                    method = owner.getMethod("", paramTypes);
                                    cache.put(230381263, method);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            decoded[position] = mapped;
                        }
                        previous = decoded[cursor.low];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Map cache = ReflectionCache.methods;
                            Object method = cache.get(-249786610);
                            if (method == null) {
                                int mirrorSeed = 48 - AndroidCharacter.getMirror('0');
                                char tapSeed = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(mirrorSeed, tapSeed,
                                        41 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-249786610, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    int next = nextCounter + 107;
                    lastCounter = next % 128;
                    int parity = next % 2;
                    char[] reversed = new char[length];
                    int index = 0;
                    while (true) {
                        cursor.low = index;
                        index = cursor.low;
                        if ((index < length ? 21 : 58) != 21) {
                            chars = reversed;
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                    }
                }
                if ((shift > 0 ? 0 : 1) != 1) {
                    int index = 0;
                    while (true) {
                        cursor.low = index;
                        index = cursor.low;
                        if ((index < length ? 26 : 90) == 90) {
                            break;
                        }
                        int next = nextCounter + 9;
                        lastCounter = next % 128;
                        if ((next % 2 == 0 ? 17 : 11) != 17) {
                            chars[index] -= params[2];
                            index++;
                            continue;
                        }
                        chars[index] += params[5];
                        index *= 0;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
