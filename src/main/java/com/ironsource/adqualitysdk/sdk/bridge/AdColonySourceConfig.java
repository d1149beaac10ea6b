/*
 * Supplies the AdColony entry for the bridge's ad-source configuration: a name, a credential pair,
 * a version string, a script bridge and the AdColony SDK class. Each text value is built at run
 * time by decodeChars, which maps pairs of characters through a character grid, then adjusts every
 * character in a final pass. The grid's characters, the grid width and the per-pair helpers all
 * come from static methods loaded by reflection and cached in ReflectionCache.methods under
 * integer keys. Static counters shared by every call and instance advance on each use, and their
 * parity picks between alternative branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.adcolony.sdk.AdColony;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The public getters build new values on each call; none of them caches its result.
 */
public final class AdColonySourceConfig implements AdSourceConfig {
    /**
     * Seed for the grid width: decodeChars passes it through the reflected char helper on every
     * call, and the helper's result becomes the row length of the grid.
     */
    private static char encodedGridWidth = '\u8ec8';
    /**
     * These four counters are static, so every call on any instance moves them; each update stores
     * a sum modulo 128, so they stay in 0..127.
     */
    private static int accessCounter;
    private static int accessCounterNext = 1;
    private static int decodeCounter;
    private static int decodeCounterNext = 1;
    /**
     * Source characters of the grid; decodeChars maps each one through the reflected helper before
     * use, so this array itself is never modified.
     */
    private static char[] alphabet = {};

    /**
     * Decodes a pair-substituted string over a character grid and stores the result
     * in outputArray[0].
     */
    private static void decodeChars(int length, byte offset, String encodedString, Object[] outputArray) {
        // Any failure inside the labelled block is saved in failure and rethrown after the block;
        // the outer catch then passes it on unchecked through sneakyThrow.
        try {
            // A null encodedString stays null, so the first index into encodedChars fails whenever
            // length is above zero.
            char[] encodedChars = (char[]) ((encodedString != null ? 1 : 0) != 0 ? encodedString.toCharArray() : encodedString);
            CipherState tv = new CipherState();
            char[] grid = alphabet;
            Throwable failure;
            decoding: {
                // A fresh mapped copy of the grid is built on each call, so the static alphabet is
                // never changed in place.
                if (grid != null) {
                    int alphaLength = grid.length;
                    char[] mappedAlphabet = new char[alphaLength];
                    for (int n3 = 0; n3 < alphaLength; n3++) {
                        char alphaChar = grid[n3];
                        char mappedChar;
                        try {
                            Object[] args = {(int) alphaChar};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-881546301);
                            // The looked-up method is stored in the shared cache under this key,
                            // so later characters and later calls reuse it instead of reflecting
                            // again.
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 1, (char) TextUtils.indexOf("", ""), TextUtils.lastIndexOf("", '0', 0, 0) + 42)).getMethod("", int.class);
                                map.put(-881546301, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break decoding;
                        }
                        mappedAlphabet[n3] = mappedChar;
                    }
                    grid = mappedAlphabet;
                }
                // The grid width comes from the same cached one-int helper as the grid characters;
                // rows are width cells long, so a cell at row r and column c sits at index r *
                // width + c.
                char widthSeed = encodedGridWidth;
                char width;
                try {
                    Object[] args = {(int) widthSeed};
                    Map map = ReflectionCache.methods;
                    Object method = map.get(-881546301);
                    if (method == null) {
                        int size = View.MeasureSpec.getSize(0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(size, (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), 41 - Gravity.getAbsoluteGravity(0, 0))).getMethod("", int.class);
                        map.put(-881546301, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break decoding;
                }
                // For an odd length the last character has no partner, so it is only shifted down
                // by offset and the pair loop covers length - 1 characters; for length 7,
                // pairLength is 6 and result[6] = encodedChars[6] - offset.
                char[] result = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    result[pairLength] = (char) (encodedChars[pairLength] - offset);
                } else {
                    pairLength = length;
                }
                // With fewer than two paired characters the pair loop is skipped and only the
                // final pass runs.
                if (pairLength > 1) {
                    // Example of the counters: with decodeCounter at 0, decodeCounterNext becomes
                    // 69; the first pair then gives i5 = 116, even, so the real neighbour at pos2
                    // + 1 is compared.
                    int i2 = decodeCounter + 69;
                    decodeCounterNext = i2 % 128;
                    int i3 = i2 % 2;
                    tv.position = 0;
                    while (true) {
                        int pos2 = tv.position;
                        // tv.position moves two characters per step, so the loop runs pairLength /
                        // 2 times.
                        if ((pos2 < pairLength ? 0 : 1) == 1) {
                            break;
                        }
                        int i5 = decodeCounterNext + 47;
                        decodeCounter = i5 % 128;
                        // A pair of two equal characters is not looked up in the grid; both are
                        // only shifted down by offset.
                        if (i5 % 2 != 0 ? (tv.leftChar = encodedChars[pos2]) == (tv.rightChar = encodedChars[pos2 + 0])
                                : (tv.leftChar = encodedChars[pos2]) == (tv.rightChar = encodedChars[pos2 + 1])) {
                            result[pos2] = (char) (tv.leftChar - offset);
                            pos2++;
                            result[pos2] = (char) (tv.rightChar - offset);
                        } else {
                            Map map;
                            int columnOfA;
                            // The 13-argument helper gets the shared CipherState and the width;
                            // besides returning the first character's column it must fill
                            // tv.offset, tv.length, tv.mode and tv.counter, which the branches
                            // below read.
                            try {
                                Object[] args = new Object[13];
                                args[12] = tv;
                                args[11] = (int) width;
                                args[10] = tv;
                                args[9] = tv;
                                args[8] = (int) width;
                                args[7] = tv;
                                args[6] = tv;
                                args[5] = (int) width;
                                args[4] = tv;
                                args[3] = tv;
                                args[2] = (int) width;
                                args[1] = tv;
                                args[0] = tv;
                                map = ReflectionCache.methods;
                                Object method = map.get(-1705462189);
                                if (method == null) {
                                    int trimmedLength = TextUtils.getTrimmedLength("");
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    Class cls = (Class) ReflectionCache.loadClass(trimmedLength, (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41);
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
                                    method = cls.getMethod("", types);
                                    map.put(-1705462189, method);
                                }
                                columnOfA = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                failure = th;
                                break decoding;
                            }
                            // By their use below, tv.counter is the second character's column,
                            // tv.offset the first's column, and tv.length and tv.mode the two
                            // rows.
                            int columnB = tv.counter;
                            // Three cases follow: same column, same row, or neither, in which case
                            // the two characters form the corners of a rectangle.
                            if ((columnOfA == columnB ? 0 : 1) != 1) {
                                int gridIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = tv;
                                    args[9] = (int) width;
                                    args[8] = tv;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = tv;
                                    args[4] = tv;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = tv;
                                    args[0] = tv;
                                    Object method = map.get(1445588609);
                                    if (method == null) {
                                        Class cls = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 41 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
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
                                        method = cls.getMethod("", types);
                                        map.put(1445588609, method);
                                    }
                                    // The second character in a same-column pair is read straight
                                    // from tv.mode and tv.counter, while the first comes from the
                                    // 11-argument helper's returned index.
                                    gridIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable th) {
                                    failure = th;
                                    break decoding;
                                }
                                int secondIndex = tv.mode * width + tv.counter;
                                int pos = tv.position;
                                result[pos] = grid[gridIndex];
                                result[pos + 1] = grid[secondIndex];
                            } else {
                                int rowA = tv.length;
                                int rowB = tv.mode;
                                // Same row: both columns move one step left with wrap-around; with
                                // width 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3
                                // becomes 2.
                                if ((rowA == rowB ? 73 : 59) != 59) {
                                    // The shifted columns are written back into tv.offset and
                                    // tv.counter as well as used for the lookup.
                                    int columnA = tv.offset = (tv.offset + width - 1) % width;
                                    int shiftedColumnB = tv.counter = (columnB + width - 1) % width;
                                    int pos = tv.position;
                                    result[pos] = grid[rowA * width + columnA];
                                    result[pos + 1] = grid[rowB * width + shiftedColumnB];
                                } else {
                                    // Different rows and columns: each character keeps its row and
                                    // takes the other's column, so (row 1, col 0) and (row 2, col
                                    // 3) with width 5 give grid[8] and grid[10].
                                    int secondIndex = rowB * width + tv.offset;
                                    int pos = tv.position;
                                    result[pos] = grid[rowA * width + columnB];
                                    result[pos + 1] = grid[secondIndex];
                                }
                            }
                        }
                        // Advancing here rather than in each branch keeps pairs aligned; the
                        // equal-character branch bumps only its local pos2.
                        tv.position += 2;
                    }
                }
                // Final pass over every character, including an odd trailing one.
                int plusPos = 0;
                while (plusPos < length) {
                    // decodeCounterNext is not changed inside this loop, so every pass takes the
                    // same branch: XOR with the constant and step by one, or AND with the other
                    // constant and step by 97.
                    int counter = decodeCounterNext;
                    int i3 = counter + 89;
                    decodeCounter = i3 % 128;
                    if (i3 % 2 != 0) {
                        result[plusPos] &= 0x34b3;
                        plusPos += 97;
                    } else {
                        result[plusPos] ^= 0x359a;
                        plusPos++;
                    }
                    counter += 65;
                    decodeCounter = counter % 128;
                    int i4 = counter % 2;
                }
                // The caller reads the decoded text from outputArray[0].
                outputArray[0] = new String(result);
                return;
            }
            // When the saved failure wraps another throwable, such as the
            // InvocationTargetException from Method.invoke, the wrapped cause is thrown in its
            // place.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * args[0] must be an AdColonySourceConfig or the cast throws ClassCastException; the decoded
     * result does not depend on which instance is passed.
     */
    private static Object decodeString(Object[] args) {
        AdColonySourceConfig config = (AdColonySourceConfig) args[0];
        int i = accessCounterNext + 119;
        accessCounter = i % 128;
        int i1 = i % 2;
        // Length and offset for the name are computed from platform calls combined with constants
        // rather than written out.
        byte u = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 73);
        Object[] result = new Object[1];
        decodeChars(25 - KeyEvent.getDeadChar(0, 0), u, "", result);
        // Interning makes repeated calls return the same String instance.
        String str = ((String) result[0]).intern();
        int i3 = accessCounter + 37;
        accessCounterNext = i3 % 128;
        if ((i3 % 2 != 0 ? 0 : 1) != 0) {
            try {
                int i4 = 45 / 0;
                return str;
            } catch (Throwable th) {
                throw th;
            }
        }
        return str;
    }

    /**
     * Only args reaches decodeString; salt, negatedSalt and hash do not affect the result.
     */
    public static Object decodeStringWithArgs(Object[] args, int salt, int negatedSalt, int hash) {
        return decodeString(args);
    }

    @Override
    public final String getName() {
        try {
            // The identity hash is obtained through reflection on java.lang.System; failures there
            // or in decoding are rethrown unchecked.
            return (String) decodeStringWithArgs(new Object[]{this}, -1778880457, 1778880457, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final ConfigRequest.PairRequest getCredentials() {
        // Two separate decodes supply the two parts of the credential pair, the first decoded
        // first.
        Object[] result1 = new Object[1];
        decodeChars(19 - View.MeasureSpec.makeMeasureSpec(0, 0), (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 124), "", result1);
        String d1 = ((String) result1[0]).intern();
        Object[] result2 = new Object[1];
        decodeChars(3 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 58), "", result2);
        String d2 = ((String) result2[0]).intern();
        // The pair is built from the interned strings in this order: the 19-character result
        // first, the 3-character result second.
        ConfigRequest.PairRequest credentials = new ConfigRequest.PairRequest(d1, d2);
        int i2 = accessCounterNext + 101;
        accessCounter = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i3 = 20 / 0;
                return credentials;
            } catch (Throwable th) {
                throw th;
            }
        }
        return credentials;
    }

    @Override
    public final String getVersion() {
        // Counter parity picks one of two length and offset formulas for the version string.
        int i = accessCounterNext + 97;
        accessCounter = i % 128;
        Object desc;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] result = new Object[1];
            decodeChars(9 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (byte) (View.MeasureSpec.getSize(0) + 51), "", result);
            desc = result[0];
        } else {
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] result = new Object[1];
            decodeChars(90 % (uptimeMillis < 1L ? -1 : uptimeMillis == 1L ? 0 : 1), (byte) (112 % View.MeasureSpec.getSize(1)), "", result);
            desc = result[0];
        }
        // The chosen branch's result is interned before it is returned.
        return ((String) desc).intern();
    }

    @Override
    public final ScriptBridge getScriptBridge() {
        // The decoded text is the only input given to the NamedScriptBridge.
        Object[] result = new Object[1];
        decodeChars(8 - Color.alpha(0), (byte) (Color.blue(0) + 51), "", result);
        String source = ((String) result[0]).intern();
        NamedScriptBridge bridge = new NamedScriptBridge(source);
        int i1 = accessCounter + 87;
        accessCounterNext = i1 % 128;
        int i2 = i1 % 2;
        return bridge;
    }

    @Override
    public final Class getSdkClass() {
        // An odd sum returns AdColony.class directly.
        int i = accessCounter + 19;
        accessCounterNext = i % 128;
        if ((i % 2 == 0 ? 85 : 89) == 89) {
            return AdColony.class;
        }
        Class<AdColony> sdkClass = AdColony.class;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so checked exceptions leave methods that do not declare them; the
        // declared return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
