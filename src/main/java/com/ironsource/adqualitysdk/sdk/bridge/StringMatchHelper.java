/*
 * Regex and string helpers: they extract capture groups with java.util.regex, search a JSONArray
 * of patterns for the first match or for all matches, check bounded string length, cut a suffix
 * and compare dotted-style version strings. The patterns and separators used by padWithAnchors,
 * compareVersions and matchesPattern are produced at run time by decode, which writes its string
 * into a one-element result array that the caller reads and interns. Most methods advance the
 * shared static counters modulo 128, and the parity of those sums picks the branch that runs.
 * hasLengthUpTo and findFirstInArray pack their arguments into an Object[] and go through
 * dispatch, which picks checkLengthUpTo or searchArray.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public final class StringMatchHelper {
    /**
     * These three constants are each XORed in decode with the same long literal, and the results
     * are folded into the mask applied to every output character.
     */
    private static long decodeKey = 1069180598616781560L;
    private static int decodeMask = -179637512;
    private static char decodeChar = '\u9af9';
    /**
     * Shared counters that many methods add fixed amounts to and reduce modulo 128; they carry
     * state from one call to the next, so results of the parity tests depend on the order of
     * earlier calls.
     */
    private static int opaqueState;
    private static int opaqueStep = 1;
    private static int decodeState;
    private static int decodeStep = 1;

    // Decodes an obfuscated string into result[0] using a reflectively resolved key schedule.
    private static void decode(char keyChar, String seed, String data, int offset, String key, Object[] result) {
        // decode copies the key and seed, then loops once per data character, so the output has
        // exactly the data's length.
        try {
            Object keySource;
            if ((key != null ? 3 : 40) != 3) {
                keySource = key;
            } else {
                int next = decodeState + 105;
                decodeStep = next % 128;
                if (next % 2 == 0) {
                    keySource = key.toCharArray();
                    try {
                        int unused = 90 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    keySource = key.toCharArray();
                }
            }
            char[] keyChars = (char[]) keySource;
            Object dataSource;
            if ((data != null ? 81 : 23) != 81) {
                dataSource = data;
            } else {
                int next = decodeStep + 113;
                decodeState = next % 128;
                int parity = next % 2;
                dataSource = data.toCharArray();
            }
            char[] dataChars = (char[]) dataSource;
            char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
            // DecodeState is the mutable cursor passed to the reflective helpers: intValue is the
            // current output position and charValue is read back after the helper calls.
            DecodeState state = new DecodeState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int seedLength = seedChars.length;
            char[] seedCopy = new char[seedLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
            // Folding keyChar into the first key character and offset into the third seed
            // character makes the same key and seed yield a different schedule for each call site.
            keyCopy[0] ^= keyChar;
            seedCopy[2] += (char) offset;
            int dataLength = dataChars.length;
            char[] output = new char[dataLength];
            state.intValue = 0;
            while (state.intValue < dataLength) {
                int next = decodeState + 107;
                decodeStep = next % 128;
                int parity = next % 2;
                Throwable error;
                failed: {
                    Map cache;
                    int seedIndex;
                    int slot;
                    try {
                        // Each helper Method is looked up once and stored in
                        // ReflectionCache.methods under a fixed int key, so later iterations and
                        // later calls skip the class loading and getMethod lookup.
                        Object[] args = {state};
                        cache = ReflectionCache.methods;
                        Object method = cache.get(-2099713118);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0),
                                    (char) (-1 - MotionEvent.axisFromString("")),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 41)).getMethod("", Object.class);
                            cache.put(-2099713118, method);
                        }
                        // The first two helpers both read the cursor: one returns an index into
                        // the seed copy, the other returns the key and seed slot that this step
                        // rewrites.
                        seedIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] slotArgs = {state};
                        Object slotMethod = cache.get(-1888362205);
                        if (slotMethod == null) {
                            int resolveSize = View.resolveSize(0, 0);
                            char ownerChar = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            float length = PointF.length(0.0F, 0.0F);
                            slotMethod = ((Class) ReflectionCache.loadClass(resolveSize, ownerChar, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 41))
                                    .getMethod("", Object.class);
                            cache.put(-1888362205, slotMethod);
                        }
                        slot = (Integer) ((Method) slotMethod).invoke(null, slotArgs);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    // Cycles through the first four key characters by position, so position 5 uses
                    // keyCopy[1], and scales that character by 32718 before handing it to the
                    // state-update helper.
                    int mixed = keyCopy[state.intValue % 4] * 32718;
                    char seedChar = seedCopy[seedIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) seedChar;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = cache.get(1613970820);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class owner = (Class) ReflectionCache.loadClass(1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    41 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            cache.put(1613970820, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    int mixedSlot = keyCopy[slot] * 32718;
                    char slotSeedChar = seedCopy[seedIndex];
                    char mixedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) slotSeedChar;
                        args[0] = mixedSlot;
                        Object method = cache.get(2005388625);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            int ownerIndex = 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            char ownerChar = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class owner = (Class) ReflectionCache.loadClass(ownerIndex, ownerChar,
                                    41 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = owner.getMethod("", parameterTypes);
                            cache.put(2005388625, method);
                        }
                        mixedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break failed;
                    }
                    // Writing the mixed character back into both copies makes every later step
                    // depend on all earlier ones, so characters cannot be decoded independently or
                    // out of order.
                    seedCopy[slot] = mixedChar;
                    keyCopy[slot] = state.charValue;
                    int position = state.intValue;
                    char dataChar = dataChars[position];
                    // XOR is associative, so each static field is unmasked by the same literal;
                    // the output character is the data character XORed with the updated key slot
                    // and those three values, truncated to 16 bits.
                    long mask = keyCopy[slot] ^ dataChar ^ (decodeKey ^ 0xed67e16f54af2f8L);
                    output[position] = (char) (int) ((int) (decodeMask ^ 0xed67e16f54af2f8L) ^ mask
                            ^ (char) (int) (decodeChar ^ 0xed67e16f54af2f8L));
                    state.intValue = position + 1;
                    continue;
                }
                // Method.invoke wraps a helper's exception in an InvocationTargetException, so the
                // underlying cause is rethrown when present to keep the original exception type.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The decoded text leaves through result[0] rather than a return value; callers pass a
            // fresh Object[1] and read it back.
            result[0] = new String(output);
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked exceptions from reflection escape a method with no throws
            // clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * args holds the input text, the JSONArray of patterns and the wrapPattern flag, in that
     * order. It tries each pattern in array order and returns the first non-null firstGroup
     * result, e.g. patterns ["x(\\d)", "(\\d+)"] on "a12" give null for the first and "12" for the
     * second, so "12" is returned. It returns null when nothing matches or the array is empty.
     */
    private static Object searchArray(Object[] args) {
        String input = (String) args[0];
        JSONArray array = (JSONArray) args[1];
        boolean wrapPattern = (Boolean) args[2];
        int next = opaqueStep + 49;
        opaqueState = next % 128;
        int parity = next % 2;
        int index = 0;
        while (index < array.length()) {
            int step = opaqueState + 97;
            opaqueStep = step % 128;
            String match;
            if ((step % 2 == 0 ? 92 : 44) != 92) {
                // optString returns the empty string for a missing index and the string form of a
                // non-string element, so every element is tried as a regex.
                match = firstGroup(input, array.optString(index), wrapPattern);
                if (match != null) {
                    return match;
                }
            } else {
                match = firstGroup(input, array.optString(index), wrapPattern);
                try {
                    int unused = 82 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (match != null) {
                    return match;
                }
            }
            index++;
            int after = opaqueStep + 17;
            opaqueState = after % 128;
            int afterParity = after % 2;
        }
        int last = opaqueState + 51;
        opaqueStep = last % 128;
        if ((last % 2 == 0 ? 1 : 0) != 1) {
            return null;
        }
        try {
            int unused = 89 / 0;
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Leaves null and empty input as they are. Otherwise it prepends a decoded prefix only when
     * the regex does not already start with one, and appends a decoded suffix only when it does
     * not already end with one, so applying it twice gives the same result as applying it once.
     */
    private static String padWithAnchors(String regex) {
        int next = opaqueStep + 93;
        opaqueState = next % 128;
        if ((next % 2 != 0 ? 67 : 43) == 43) {
            if (!TextUtils.isEmpty(regex)) {
                char prefixChar = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 55401);
                float complexToFloat = TypedValue.complexToFloat(0);
                int prefixOffset = 1326692782 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] prefixResult = new Object[1];
                decode(prefixChar, "\0\0\0\0", "", prefixOffset, "", prefixResult);
                if (!regex.startsWith(((String) prefixResult[0]).intern())) {
                    StringBuilder builder = new StringBuilder();
                    char addedChar = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                    Object[] addedResult = new Object[1];
                    decode(addedChar, "\0\0\0\0", "", packedPositionType,
                            "", addedResult);
                    regex = builder.append(((String) addedResult[0]).intern()).append(regex).toString();
                    int step = opaqueState + 119;
                    opaqueStep = step % 128;
                    int parity = step % 2;
                }
                char suffixChar = (char) (34848 - TextUtils.getCapsMode("", 0, 0));
                float minVolume = AudioTrack.getMinVolume();
                int suffixOffset = 1796105923 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                Object[] suffixResult = new Object[1];
                decode(suffixChar, "\0\0\0\0", "", suffixOffset, "", suffixResult);
                if (!regex.endsWith(((String) suffixResult[0]).intern())) {
                    StringBuilder builder = new StringBuilder().append(regex);
                    char appendedChar = (char) View.resolveSize(0, 0);
                    int appendedOffset = -545687632 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] appendedResult = new Object[1];
                    decode(appendedChar, "\0\0\0\0", "", appendedOffset, "", appendedResult);
                    regex = builder.append(((String) appendedResult[0]).intern()).toString();
                }
            }
            return regex;
        }
        TextUtils.isEmpty(regex);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * args holds the string and a Number bound. It returns TRUE only when the string is non-null,
     * non-empty and its length is at most the bound, e.g. "abc" with 3 is TRUE, with 2 is FALSE;
     * an empty or null string, or any bound below 1, gives FALSE.
     */
    private static Object checkLengthUpTo(Object[] args) {
        int zero = 0;
        String value = (String) args[0];
        int maxLength = ((Number) args[1]).intValue();
        int next = opaqueStep + 101;
        opaqueState = next % 128;
        int parity = next % 2;
        if (!TextUtils.isEmpty(value)) {
            int step = opaqueState + 3;
            opaqueStep = step % 128;
            if (step % 2 == 0) {
                value.length();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (value.length() > 0 && (value.length() <= maxLength ? 1 : zero) == 1) {
                int check = opaqueState + 87;
                opaqueStep = check % 128;
                if ((check % 2 == 0 ? 55 : 77) == 77) {
                    return Boolean.TRUE;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Collects match text in match order. When the pattern has no capturing groups it adds the
     * whole match; otherwise it adds groups 1 through groupCount of every match, e.g. "(a)(b)" on
     * "abab" gives [a, b, a, b]. With onlyFirst it stops after the first added element. A group
     * that took no part in a match adds null, and an invalid regex makes Pattern.compile throw
     * PatternSyntaxException.
     */
    private static List<String> findGroups(String text, String regex, boolean onlyFirst) {
        List<String> list = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (true) {
            boolean find = matcher.find();
            int group = 1;
            if ((find ? 0 : 1) == 1) {
                return list;
            }
            // groupCount belongs to the pattern, not the match, so the same branch is taken for
            // every match of one regex.
            if ((matcher.groupCount() == 0 ? 3 : 83) != 83) {
                list.add(matcher.group());
                if (onlyFirst) {
                    int next = opaqueState + 65;
                    opaqueStep = next % 128;
                    int parity = next % 2;
                    return list;
                }
                continue;
            }
            for (; group <= matcher.groupCount(); group++) {
                list.add(matcher.group(group));
                if ((onlyFirst ? 86 : 20) != 20) {
                    int next = opaqueStep + 85;
                    opaqueState = next % 128;
                    int parity = next % 2;
                    return list;
                }
            }
            int next = opaqueState + 81;
            opaqueStep = next % 128;
            int parity = next % 2;
        }
    }

    /**
     * Returns the match or group texts of regex in text as collected by findGroups, with the
     * onlyFirst flag chosen by the parity of the shared counter sum.
     */
    public static List<String> findAll(String text, String regex) {
        int next = opaqueState + 125;
        opaqueStep = next % 128;
        List<String> list = (next % 2 == 0 ? 0 : 1) != 0 ? findGroups(text, regex, false) : findGroups(text, regex, true);
        int step = opaqueStep + 101;
        opaqueState = step % 128;
        if ((step % 2 != 0 ? 43 : 56) != 43) {
            return list;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Selects the implementation from the mixed selector values.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // The expression always reduces to first + second with int wraparound, whatever third is:
        // evaluated bit by bit on all eight combinations of the three inputs, the terms sum to the
        // first bit plus the second bit. hasLengthUpTo passes -276051810 and 276051811, sum 1, so
        // checkLengthUpTo runs; findFirstInArray passes -1631281376 and 1631281376, sum 0, so
        // searchArray runs.
        int invertedSecond = ~second;
        int mixedBits = ~(invertedSecond | first | third);
        return first * 477 + second * -475 + (~(~first | second) | mixedBits) * -476 + mixedBits * 952
                + ~(first | (invertedSecond | ~third)) * 476 != 1 ? searchArray(args) : checkLengthUpTo(args);
    }

    /**
     * Drops marker.length() characters from the end without checking that input actually ends with
     * marker, e.g. "file.txt" and ".txt" give "file"; a marker longer than the input makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static String removeSuffix(String input, String marker) {
        int next = opaqueStep + 117;
        opaqueState = next % 128;
        int start;
        int end;
        if ((next % 2 != 0 ? 64 : 82) != 82) {
            start = 1;
            end = input.length() % marker.length();
        } else {
            start = 0;
            end = input.length() - marker.length();
        }
        return input.substring(start, end);
    }

    /**
     * Returns the first group of the first match, or the whole first match when the pattern has no
     * groups; the pattern is first passed through padWithAnchors when wrapPattern is set. It
     * returns null when nothing matches, and may also return null when group 1 exists but took no
     * part in the match.
     */
    public static String firstGroup(String input, String regex, boolean wrapPattern) {
        int next = opaqueState + 97;
        opaqueStep = next % 128;
        int parity = next % 2;
        List<String> groups = findGroups(input, (wrapPattern ? 39 : 26) != 26 ? padWithAnchors(regex) : regex, true);
        if ((groups.size() > 0 ? 24 : 42) != 42) {
            String first = groups.get(0);
            int step = opaqueState + 61;
            opaqueStep = step % 128;
            if ((step % 2 != 0 ? 1 : 0) == 1) {
                return first;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Both strings are cleaned with a decoded removal regex and split on a decoded separator
     * regex, then compared component by component. The loop skips equal leading components; at the
     * first difference the two components are compared as integers, so "10" ranks above "2". If
     * one list runs out first, the longer one ranks higher, so components [1, 2] against [1, 2, 0]
     * give -1. The result is -1, 0 or 1, and a non-numeric differing component makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static int compareVersions(String v1, String v2) {
        char stripChar = (char) Gravity.getAbsoluteGravity(0, 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int stripOffset = -1734303145 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] stripResult = new Object[1];
        decode(stripChar, "\0\0\0\0", "", stripOffset, "", stripResult);
        String replaceAll = v1.replaceAll(((String) stripResult[0]).intern(), "");
        char splitChar = (char) (2089 - (ViewConfiguration.getFadingEdgeLength() >> 16));
        int splitOffset = TextUtils.indexOf("", '0') + 1;
        Object[] splitResult = new Object[1];
        decode(splitChar, "\0\0\0\0", "", splitOffset, "", splitResult);
        String[] split = replaceAll.split(((String) splitResult[0]).intern());
        char stripChar2 = (char) (TextUtils.indexOf("", '0') + 1);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int stripOffset2 = -1734303145 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] stripResult2 = new Object[1];
        decode(stripChar2, "\0\0\0\0", "", stripOffset2, "", stripResult2);
        String replaceAll2 = v2.replaceAll(((String) stripResult2[0]).intern(), "");
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        char splitChar2 = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2089);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int splitOffset2 = -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        Object[] splitResult2 = new Object[1];
        decode(splitChar2, "\0\0\0\0", "", splitOffset2, "", splitResult2);
        String[] split2 = replaceAll2.split(((String) splitResult2[0]).intern());
        int index = 0;
        while (true) {
            mismatch: {
                if ((index < split.length ? 0 : 1) == 0) {
                    int next = opaqueStep + 79;
                    opaqueState = next % 128;
                    if (next % 2 != 0) {
                        int length = split2.length;
                        int outOfRange;
                        try {
                            int unused = 18 / 0;
                            outOfRange = index < length ? 0 : 1;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (outOfRange == 1) {
                            break mismatch;
                        }
                    } else if ((index < split2.length ? 40 : 36) == 36) {
                        break mismatch;
                    }
                    if (split[index].equals(split2[index])) {
                        int step = opaqueState + 39;
                        opaqueStep = step % 128;
                        if (step % 2 == 0) {
                            index += 124;
                            continue;
                        }
                        index++;
                        continue;
                    }
                }
            }
            // Reached either at the first unequal pair or once one list is exhausted; only the
            // first case still has a component on both sides to compare.
            if (index < split.length && index < split2.length) {
                return Integer.signum(Integer.valueOf(split[index]).compareTo(Integer.valueOf(split2[index])));
            }
            return Integer.signum(split.length - split2.length);
        }
    }

    /**
     * Concatenates every match or group text for each pattern in array order, e.g. patterns ["a",
     * "(b)"] on "abab" give [a, a, b, b]. An empty array gives an empty list.
     */
    public static List<String> findAllInArray(String input, JSONArray array) {
        List<String> list = new ArrayList<>();
        int next = opaqueState + 97;
        opaqueStep = next % 128;
        int parity = next % 2;
        int index = 0;
        while (true) {
            int length = array.length();
            int single = 1;
            if ((index < length ? 1 : 0) == 0) {
                return list;
            }
            int step = opaqueState + 23;
            opaqueStep = step % 128;
            if (step % 2 == 0) {
                single = 0;
            }
            if (single != 0) {
                // optString returns the empty string for a missing index, so every element is used
                // as a regex, and non-string elements are used in their string form.
                list.addAll(findGroups(input, array.optString(index), false));
                index++;
                continue;
            }
            list.addAll(findGroups(input, array.optString(index), false));
            index += 57;
        }
    }

    /**
     * Returns false for null or empty input; otherwise String.matches applies the decoded pattern
     * to the entire value, not to a substring.
     */
    public static boolean matchesPattern(String value) {
        int next = opaqueState + 71;
        opaqueStep = next % 128;
        if (next % 2 != 0) {
            if ((TextUtils.isEmpty(value) ? 12 : 87) != 87) {
                return false;
            }
            float scrollFriction = ViewConfiguration.getScrollFriction();
            char patternChar = (char) (62489 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
            int red = Color.red(0);
            Object[] patternResult = new Object[1];
            decode(patternChar, "\0\0\0\0", "",
                    red, "", patternResult);
            boolean matches = value.matches(((String) patternResult[0]).intern());
            int step = opaqueStep + 43;
            opaqueState = step % 128;
            if ((step % 2 != 0 ? 76 : 32) == 32) {
                return matches;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        TextUtils.isEmpty(value);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Goes through dispatch with selectors that sum to 1, which routes to checkLengthUpTo;
     * maxLength is passed as the third selector, and dispatch's choice does not depend on it.
     */
    public static boolean hasLengthUpTo(String value, int maxLength) {
        return (Boolean) dispatch(new Object[]{value, Integer.valueOf(maxLength)}, -276051810, 276051811, maxLength);
    }

    /**
     * Goes through dispatch with selectors that sum to 0, which routes to searchArray, so the
     * result is the first non-null firstGroup hit across the array or null. The time value passed
     * as the third selector does not affect the choice.
     */
    public static String findFirstInArray(String input, JSONArray array, boolean wrapPattern) {
        return (String) dispatch(new Object[]{input, array, Boolean.valueOf(wrapPattern)}, -1631281376, 1631281376,
                (int) System.currentTimeMillis());
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked ones included, is rethrown
     * unchanged without a throws clause; the RuntimeException return type only lets callers write
     * throw sneakyThrow(...) so the compiler sees the method end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
