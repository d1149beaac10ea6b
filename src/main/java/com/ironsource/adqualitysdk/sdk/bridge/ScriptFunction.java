/*
 * Holds one named script function built from a JSON object. The constructor reads a parameter-name
 * array and a source string from that object, then runs the source through ScriptLexer and
 * ScriptParser to get a Statement body; lexing or parsing failures are logged, not thrown. call
 * binds positional arguments to the parameter names in a new VariableScope, whose parent comes
 * from the caller's scope, and evaluates the body against the ScriptRuntime. The JSON keys and log
 * text come from decode, which fills a one-element array using the static table, the key char and
 * a byte shift. Static counters are read and rewritten by several methods and pick which branch
 * runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScriptFunction {

    /**
     * Alphabet read by decode as a grid whose row width is the mapped key; initTables sets it to
     * an empty array.
     */
    private static char[] table;
    /**
     * Key char for decode, set in initTables and passed through a reflected method before use as
     * the grid row width.
     */
    private static char key;
    // Rolling counters that steer the control flow of this class.
    private static int seedA;
    /**
     * Each counter is kept in 0..127 by the % 128 applied wherever it is written.
     */
    private static int seedD;
    private static int seedC;
    private static int seedB;

    /**
     * Interned function name, used in log messages and returned by getName.
     */
    private String name;
    /**
     * Parameter names in declaration order; buildParams pairs them with arguments by position.
     */
    private String[] paramNames;
    /**
     * Parsed body; it stays null when decoding, lexing or parsing failed in the constructor, and
     * call then logs and returns null.
     */
    private Statement body;

    static {
        // Counters start at 1 before initTables sets up the alphabet and key that decode needs.
        seedB = 1;
        seedC = 1;
        initTables();
        // The results of these platform queries are discarded.
        ViewConfiguration.getGlobalActionKeyTimeout();
        AudioTrack.getMinVolume();
        ViewConfiguration.getEdgeSlop();
        AudioTrack.getMaxVolume();
        // seedA still holds its default of 0 here, so counter is 53 and seedB becomes 53; 53 is
        // odd, so the branch below is not taken.
        int counter = seedA + 53;
        seedB = counter % 128;
        if (counter % 2 == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public ScriptFunction(String tag, final String functionName, JSONObject jSONObject) {
        this.name = StringInterner.internString(functionName);
        int keysLength = ImageFormat.getBitsPerPixel(0) + 5;
        byte keysShift = (byte) (61 - MotionEvent.axisFromString(""));
        Object[] keysKey = new Object[1];
        decode(keysLength, keysShift, "", keysKey);
        // JsonUtils.dispatch receives the looked-up array and a mapper that interns each element's
        // string form, and its result is used as a List of names.
        List list = (List) JsonUtils.dispatch(new Object[]{jSONObject.optJSONArray(((String) keysKey[0]).intern()), new JsonUtils.ArrayMapper() {
            @Override
            public final Object apply(JSONArray jSONArray, int i) {
                return StringInterner.internString(jSONArray.optString(i));
            }
        }}, -1474567827, 1474567827, (int) System.currentTimeMillis());
        // The names are copied into a fixed array so call can wrap it with Arrays.asList.
        this.paramNames = new String[list.size()];
        list.toArray(this.paramNames);
        try {
            int codeLength = 4 - TextUtils.indexOf("", "");
            byte codeShift = (byte) (TextUtils.indexOf("", '0', 0, 0) + 22);
            Object[] codeKey = new Object[1];
            decode(codeLength, codeShift, "", codeKey);
            // The source string is read with optString under a second decoded key; tag and
            // functionName are passed through to both lexer and parser.
            List<Token> tokens = ScriptLexer.split(tag, functionName, jSONObject.optString(((String) codeKey[0]).intern()));
            this.body = new ScriptParser(tag, functionName).parse(tokens);
        } catch (Throwable th) {
            StringBuilder builder = new StringBuilder();
            int messageLength = (byte) KeyEvent.getModifierMetaStateMask() + 22;
            byte messageShift = (byte) (87 - ImageFormat.getBitsPerPixel(0));
            Object[] message = new Object[1];
            decode(messageLength, messageShift, "", message);
            // The message is a decoded prefix followed by the function name, with the throwable
            // attached.
            LogHelper.logError(tag, builder.append(((String) message[0]).intern()).append(this.name).toString(), th);
        }
    }

    // Decodes an obfuscated string of the given length and stores it in out[0].
    private static void decode(int length, byte shift, String encoded, Object[] out) {
        // Every failure, including a failed reflected call, ends in the outer catch, which
        // rethrows the throwable unchecked through rethrow.
        try {
            int counter = seedC + 15;
            int previous = seedD = counter % 128;
            Object source;
            if (encoded != null) {
                int next = previous + 1;
                seedC = next % 128;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            CipherState state = new CipherState();
            char[] alphabet = table;
            Throwable failure;
            decoding:
            {
                // When the alphabet is non-null, each char goes through the reflected
                // int-to-Character method into a new array that replaces the local alphabet; the
                // static table is not modified.
                if (alphabet != null) {
                    int next = seedC + 27;
                    seedD = next % 128;
                    int size = alphabet.length;
                    char[] mapped = new char[size];
                    for (int index = 0; index < size; index++) {
                        char value;
                        try {
                            Object[] args = {(int) alphabet[index]};
                            Map cache = ReflectionCache.methods;
                            // The Method is resolved once and stored in ReflectionCache.methods
                            // under a fixed int key, so later calls reuse it.
                            Object method = cache.get(-881546301);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                        (char) TextUtils.getOffsetBefore("", 0),
                                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 41))
                                        .getMethod("", int.class);
                                cache.put(-881546301, method);
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            // A failed reflected call stores the throwable and jumps past the
                            // decoding block to the code that unwraps and rethrows it.
                            break decoding;
                        }
                        mapped[index] = value;
                    }
                    alphabet = mapped;
                }
                // The key char goes through the same cached method, and the result becomes the row
                // width for every alphabet index below.
                char keyValue;
                try {
                    Object[] args = {(int) key};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-881546301);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0), (char) KeyEvent.keyCodeFromString(""),
                                View.resolveSizeAndState(0, 0, 0) + 41)).getMethod("", int.class);
                        cache.put(-881546301, method);
                    }
                    keyValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }
                // With an odd length, the last char has no partner and is decoded alone by
                // subtracting the shift; only the first length-1 chars are handled in pairs. For
                // example, length 5 gives pairLength 4, pairs at 0-1 and 2-3, and result[4] =
                // chars[4] - shift.
                char[] result = new char[length];
                int pairLength;
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    result[pairLength] = (char) (chars[pairLength] - shift);
                } else {
                    pairLength = length;
                }
                // Pairs are consumed two chars at a time, and the position is kept in the shared
                // CipherState passed to the reflected helpers.
                if (pairLength > 1) {
                    int position = 0;
                    while (true) {
                        state.position = position;
                        int current = state.position;
                        if (current >= pairLength) {
                            break;
                        }
                        char first = chars[current];
                        state.leftChar = first;
                        char second = chars[current + 1];
                        state.rightChar = second;
                        // Equal chars skip the grid and are shifted down one by one. Differing
                        // chars go through a reflected helper, after which row and column values
                        // are read back from state.
                        if (first != second) {
                            Map cache;
                            int lookup;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) keyValue;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) keyValue;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) keyValue;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) keyValue;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.methods;
                                Object method = cache.get(-1705462189);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.loadClass(ViewConfiguration.getTapTimeout() >> 16,
                                            (char) View.combineMeasuredStates(0, 0), 41 - TextUtils.indexOf("", "", 0));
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
                                    method = type.getMethod("", types);
                                    cache.put(-1705462189, method);
                                }
                                // The returned int is compared with state.offset to choose among
                                // the three grid cases below.
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            int secondColumn = state.offset;
                            if (lookup != secondColumn) {
                                int firstRow = state.counter;
                                int secondRow = state.length;
                                // Same row: each column steps back by one and wraps around. With a
                                // row width of 5, column 0 becomes 4 and column 3 becomes 2;
                                // state.mode and state.offset keep the shifted columns.
                                if (firstRow == secondRow) {
                                    int firstColumn = state.mode = (state.mode + keyValue - 1) % keyValue;
                                    int shiftedColumn = state.offset = (secondColumn + keyValue - 1) % keyValue;
                                    int at = state.position;
                                    result[at] = alphabet[firstRow * keyValue + firstColumn];
                                    result[at + 1] = alphabet[secondRow * keyValue + shiftedColumn];
                                } else {
                                    int secondIndex = secondRow * keyValue + state.mode;
                                    int at = state.position;
                                    result[at] = alphabet[firstRow * keyValue + secondColumn];
                                    result[at + 1] = alphabet[secondIndex];
                                }
                            } else {
                                int found;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) keyValue;
                                    args[8] = state;
                                    args[7] = (int) keyValue;
                                    args[6] = (int) keyValue;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) keyValue;
                                    args[2] = (int) keyValue;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(1445588609);
                                    if (method == null) {
                                        Class type = (Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                                (char) View.resolveSize(0, 0),
                                                41 - (ViewConfiguration.getFadingEdgeLength() >> 16));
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
                                        method = type.getMethod("", types);
                                        cache.put(1445588609, method);
                                    }
                                    found = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decoding;
                                }
                                int secondIndex = state.length * keyValue + state.offset;
                                int at = state.position;
                                result[at] = alphabet[found];
                                result[at + 1] = alphabet[secondIndex];
                                int next = seedD + 83;
                                seedC = next % 128;
                            }
                        } else {
                            // Each char of an equal pair is shifted down on its own; with shift
                            // 22, two 'a' chars (97) both become 75 before the final XOR.
                            result[current] = (char) (first - shift);
                            current++;
                            result[current] = (char) (second - shift);
                        }
                        // The next pair starts two places after state.position, and the loop ends
                        // once that reaches pairLength.
                        position = state.position + 2;
                    }
                }
                // Every output char, including an odd trailing one, is XORed with the same 16-bit
                // constant before the String is built.
                for (int index = 0; index < length; index++) {
                    result[index] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            // Method.invoke wraps exceptions thrown inside the target in
            // InvocationTargetException, so the cause is rethrown when present; otherwise the
            // throwable itself is rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a map from parameter name to argument, or null after logging an error when the
     * counts differ. That message joins the function name, decoded text, the expected count and
     * the actual count.
     */
    private Map<String, Object> buildParams(ScriptRuntime context, List<Object> args, List<String> names) {
        int counter = seedB + 33;
        seedA = counter % 128;
        if (args.size() != names.size()) {
            String name2 = context.getTag();
            StringBuilder append = new StringBuilder().append(this.name);
            int firstLength = Drawable.resolveOpacity(0, 0) + 17;
            byte firstShift = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
            Object[] objArr2 = new Object[1];
            decode(firstLength, firstShift, "", objArr2);
            StringBuilder append2 = append.append(((String) objArr2[0]).intern()).append(names.size());
            int secondLength = View.getDefaultSize(0, 0) + 24;
            // The sign of the packed position (-1, 0 or 1) is added to 61 to form the shift.
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            byte secondShift = (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 61);
            Object[] secondPart = new Object[1];
            decode(secondLength, secondShift, "", secondPart);
            LogHelper.logError(name2, append2.append(((String) secondPart[0]).intern()).append(args.size()).toString(), null);
            return null;
        }
        // Arguments are matched to names by index, so a repeated parameter name keeps the later
        // argument because HashMap.put overwrites; with no names and no arguments the map is
        // empty.
        HashMap hashMap = new HashMap<>();
        int start = seedB + 125;
        seedA = start % 128;
        int i = 0;
        while (i < args.size()) {
            int step = seedB + 19;
            seedA = step % 128;
            if (step % 2 != 0) {
                hashMap.put(names.get(i), args.get(i));
                i += 55;
                continue;
            }
            hashMap.put(names.get(i), args.get(i));
            i++;
        }
        return hashMap;
    }

    /**
     * Sets the key and an empty alphabet. The static initializer calls this before any decode, and
     * with the empty table the mapping loop in decode runs zero times.
     */
    static void initTables() {
        key = '\u8ec8';
        table = new char[]{};
    }

    /**
     * Builds a scope from the bound arguments with callContext.getCallParent() as its parent, then
     * evaluates body in it.
     */
    public final Variant call(VariableScope callContext, ScriptRuntime context, List<Object> args) {
        VariableScope params = new VariableScope(buildParams(context, args, Arrays.asList(this.paramNames)), callContext.getCallParent());
        // A null body means construction failed. The function name is logged between two decoded
        // fragments and null is returned, after the parameter scope has already been built.
        if (body == null) {
            String name2 = context.getTag();
            StringBuilder builder = new StringBuilder();
            int firstLength = KeyEvent.normalizeMetaState(0) + 7;
            byte firstShift = (byte) (ImageFormat.getBitsPerPixel(0) + 77);
            Object[] firstPart = new Object[1];
            decode(firstLength, firstShift, "", firstPart);
            StringBuilder append = builder.append(((String) firstPart[0]).intern()).append(this.name);
            int secondLength = 14 - TextUtils.getOffsetBefore("", 0);
            byte secondShift = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 123);
            Object[] secondPart = new Object[1];
            decode(secondLength, secondShift, "", secondPart);
            LogHelper.logError(name2, append.append(((String) secondPart[0]).intern()).toString(), null);
            return null;
        }
        // seedA is rewritten before and after evaluation, and the result is returned when seedB +
        // 85 is even.
        int before = seedB + 67;
        seedA = before % 128;
        // The body receives the new parameter scope and the runtime, not callContext itself.
        Variant result = body.evaluate(params, context);
        int after = seedB + 85;
        seedA = after % 128;
        if (after % 2 == 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the interned name while advancing seedA and seedB. With seedB at 53, counter is 100,
     * seedA becomes 100, next is 213 and seedB becomes 85; 213 is odd, so the name is returned.
     */
    public final String getName() {
        int counter = seedB + 47;
        int current = seedA = counter % 128;
        String value = this.name;
        int next = current + 113;
        seedB = next % 128;
        if (next % 2 != 0) {
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it by casting to the inferred
     * type parameter; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
