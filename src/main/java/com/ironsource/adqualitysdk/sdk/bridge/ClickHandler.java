/*
 * Wraps a View.OnClickListener so that each click is first reported to a ClickCallback and then
 * passed to the wrapped listener. onClick calls the callback first. If the callback throws,
 * onClick builds a tag and a message with the private decode routine and hands them, with the
 * exception, to ErrorLogger. It still forwards the click to getListener() when that is non-null.
 * decode remaps a char table through methods fetched by reflection and cached in
 * ReflectionCache.methods, then rewrites its input two characters at a time using row and column
 * positions in that table. The static counters are shared by all instances and rewritten on every
 * call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The instance is itself an OnClickListener, so it can be set on a view in place of the listener
 * it wraps; ListenerWrapper holds that wrapped listener and returns it from getListener().
 */
public final class ClickHandler extends ListenerWrapper<View.OnClickListener> implements View.OnClickListener {

    /**
     * Char table that decode indexes as row * gridSize + column; it is only assigned in
     * initCipherTables.
     */
    private static char[] alphabet;
    /**
     * Passed through the same reflective conversion as the table characters to give gridSize, the
     * row width used for every table index in decode.
     */
    private static char gridKey;
    /**
     * These four counters each take a sum with a constant reduced modulo 128, so after any update
     * they stay in 0..127.
     */
    private static int clickStep = 1;
    private static int decodeStep;
    private static int decodeToggle = 1;
    private static int clickToggle;

    /**
     * Called on every click before the wrapped listener; the constructor does not check it, so a
     * null callback throws inside onClick and goes down the logging path.
     */
    private ClickCallback callback;

    static {
        // Must run first in the static block, because decode reads alphabet and gridKey and
        // nothing else assigns them.
        initCipherTables();
        View.resolveSize(0, 0);
        ViewConfiguration.getPressedStateDuration();
        // With clickStep starting at 1 this gives 110, so clickToggle becomes 110 and the parity
        // test below picks 29, skipping the try block.
        int step = clickStep + 109;
        clickToggle = step % 128;
        if ((step % 2 != 0 ? 19 : 29) == 19) {
            try {
                int quotient = 36 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public interface ClickCallback {
        void onClicked(ClickHandler clickHandler, View view);
    }

    public ClickHandler(View.OnClickListener listener, ClickCallback callback) {
        // The superclass stores the wrapped listener that onClick later fetches through
        // getListener().
        super(listener);
        this.callback = callback;
    }

    // Decodes an encoded string by substituting character pairs through the alphabet grid.
    private static void decode(int length, byte offset, String encoded, Object[] result) {
        // The decoded string is returned in result[0]. Any failure, including one raised inside a
        // reflectively invoked method, leaves through rethrow as an unchecked throw.
        try {
            Object source;
            if (encoded != null) {
                int step = decodeStep + 65;
                decodeToggle = step % 128;
                int parity = step % 2;
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] input = (char[]) source;
            // The state object is handed to the reflective lookups below, and its offset, counter,
            // mode and length fields are read back after those calls; position and the two pair
            // characters are set here.
            CipherState state = new CipherState();
            char[] table = ClickHandler.alphabet;
            Throwable failure;
            decoding: {
                // With a null table, no remapping is done and the static alphabet is indexed as it
                // is.
                if (table != null) {
                    int step = decodeToggle + 61;
                    decodeStep = step % 128;
                    int parity = step % 2;
                    int tableLength = table.length;
                    // Converted characters go into a new array, so the static alphabet itself is
                    // never overwritten.
                    char[] mapped = new char[tableLength];
                    for (int index = 0; (index < tableLength ? 1 : 0) != 0; index++) {
                        char raw = table[index];
                        char converted;
                        try {
                            Object[] args = {(int) raw};
                            Map cache = ReflectionCache.methods;
                            // The method is looked up once under this key and reused; the gridKey
                            // conversion below uses the same key, so after the loop it is normally
                            // a cache hit.
                            Object method = cache.get(-881546301);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                        (char) KeyEvent.getDeadChar(0, 0),
                                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 41)).getMethod("", int.class);
                                cache.put(-881546301, method);
                            }
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // Leaving the labeled block skips building the output and jumps to the
                            // cause unwrapping near the end.
                            break decoding;
                        }
                        mapped[index] = converted;
                    }
                    int next = decodeStep + 91;
                    decodeToggle = next % 128;
                    int nextParity = next % 2;
                    table = mapped;
                }
                // gridSize comes from the same single-int method as the table characters, applied
                // to gridKey.
                char key = ClickHandler.gridKey;
                char gridSize;
                try {
                    Object[] args = {(int) key};
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-881546301);
                    if (method == null) {
                        int classIndex = ViewConfiguration.getKeyRepeatDelay() >> 16;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                ExpandableListView.getPackedPositionChild(0L) + 42)).getMethod("", int.class);
                        cache.put(-881546301, method);
                    }
                    gridSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                char[] output = new char[length];
                int pairEnd;
                // Even lengths are handled entirely as pairs. For length 5, pairEnd is 4,
                // output[4] is input[4] - offset, and the pairs are (0,1) and (2,3).
                if ((length % 2 != 0 ? 0 : 1) != 0) {
                    pairEnd = length;
                } else {
                    // odd length: the last character is only shifted
                    pairEnd = length - 1;
                    output[pairEnd] = (char) (input[pairEnd] - offset);
                }
                // With length 0 or 1, pairEnd is at most 0, so the pair loop is skipped.
                if (pairEnd > 1) {
                    state.position = 0;
                    while (true) {
                        int position = state.position;
                        if ((position < pairEnd ? 0 : 1) != 0) {
                            break;
                        }
                        int step = decodeStep + 85;
                        decodeToggle = step % 128;
                        int parity = step % 2;
                        char first = input[position];
                        state.leftChar = first;
                        char second = input[position + 1];
                        state.rightChar = second;
                        // Two equal characters skip the table and are each shifted by offset; for
                        // example 'k','k' with offset 3 become 'h','h'.
                        if (first == second) {
                            output[position] = (char) (first - offset);
                            position++;
                            output[position] = (char) (second - offset);
                        } else {
                            Map cache;
                            int lookup;
                            try {
                                // The 13 arguments mix the shared state with gridSize in a fixed
                                // order that must match the parameter types built below, or
                                // getMethod will not find the method.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) gridSize;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) gridSize;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) gridSize;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) gridSize;
                                args[1] = state;
                                args[0] = state;
                                cache = ReflectionCache.methods;
                                Object method = cache.get(-1705462189);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0),
                                            (char) (ViewConfiguration.getScrollBarSize() >> 8), 41 - Color.green(0));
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
                                    method = owner.getMethod("", types);
                                    cache.put(-1705462189, method);
                                }
                                lookup = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            int secondColumn = state.offset;
                            // When the looked-up value equals the second column (state.offset),
                            // the first index comes from another reflective call and the second is
                            // state.mode * gridSize + state.offset.
                            if (lookup == secondColumn) {
                                int shuffle = decodeStep + 97;
                                decodeToggle = shuffle % 128;
                                int shuffleParity = shuffle % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) gridSize;
                                    args[8] = state;
                                    args[7] = (int) gridSize;
                                    args[6] = (int) gridSize;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) gridSize;
                                    args[2] = (int) gridSize;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = cache.get(1445588609);
                                    if (method == null) {
                                        Class owner = (Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatTimeout() >> 16,
                                                (char) Color.green(0),
                                                ExpandableListView.getPackedPositionChild(0L) + 42);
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
                                        method = owner.getMethod("", types);
                                        cache.put(1445588609, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                int secondIndex = state.mode * gridSize + state.offset;
                                int current = state.position;
                                output[current] = table[firstIndex];
                                output[current + 1] = table[secondIndex];
                            } else {
                                // Otherwise the pair is placed by comparing the rows read back
                                // into state.counter and state.mode.
                                int firstRow = state.counter;
                                int secondRow = state.mode;
                                if (firstRow == secondRow) {
                                    int shuffle = decodeToggle + 9;
                                    decodeStep = shuffle % 128;
                                    int shuffleParity = shuffle % 2;
                                    // Same row: both columns move one to the left with wraparound,
                                    // and the results are written back into the state; with
                                    // gridSize 5, column 0 becomes (0 + 5 - 1) % 5 = 4.
                                    int firstColumn = state.length = (state.length + gridSize - 1) % gridSize;
                                    int shiftedSecondColumn = state.offset = (secondColumn + gridSize - 1) % gridSize;
                                    int current = state.position;
                                    output[current] = table[firstRow * gridSize + firstColumn];
                                    output[current + 1] = table[secondRow * gridSize + shiftedSecondColumn];
                                } else {
                                    // Different rows: each character keeps its row and takes the
                                    // other's column, so the first uses secondColumn and the
                                    // second uses state.length.
                                    int secondIndex = secondRow * gridSize + state.length;
                                    int current = state.position;
                                    output[current] = table[firstRow * gridSize + secondColumn];
                                    output[current + 1] = table[secondIndex];
                                }
                            }
                        }
                        // The loop always advances by two. The position++ in the equal-pair branch
                        // only moves a local copy and does not change state.position.
                        state.position += 2;
                        int tail = decodeStep + 13;
                        decodeToggle = tail % 128;
                        int tailParity = tail % 2;
                    }
                }
                // A last pass over the output: on an odd step a character is XORed with 0x359a and
                // the cursor moves by 1; on an even step it is ANDed with 0xe23 and the cursor
                // jumps by 40. The parity depends on decodeStep as it stands at each step.
                int cursor = 0;
                while ((cursor < length ? 0 : 1) != 1) {
                    int step = decodeStep + 99;
                    decodeToggle = step % 128;
                    if (step % 2 == 0) {
                        output[cursor] &= 0xe23;
                        cursor += 40;
                        continue;
                    }
                    output[cursor] ^= 0x359a;
                    cursor++;
                }
                result[0] = new String(output);
                return;
            }
            // Only reached by breaking out of the labeled block. A reflective call wraps the
            // thrown exception, so its cause is thrown instead when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape from a method that declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Package-private, and called from the static initializer; it sets both fields that decode
     * reads.
     */
    static void initCipherTables() {
        gridKey = '\u8ec8';
        alphabet = new char[]{};
    }

    @Override
    public final void onClick(View view) {
        int step = clickToggle + 15;
        clickStep = step % 128;
        int parity = step % 2;
        // Used only in the null test before delegation; any non-zero value there means there is no
        // wrapped listener to call.
        int absent = 1;
        notified: {
            try {
                // A failure in the callback is caught so that logging happens and the wrapped
                // listener still receives the click.
                this.callback.onClicked(this, view);
            } catch (Throwable e) {
                // The tag's length and shift byte are computed from platform calls; Color.alpha(0)
                // is 0, so the length is 24.
                int tagLength = 24 - Color.alpha(0);
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                byte tagOffset = (byte) (9 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                Object[] tag = new Object[1];
                decode(tagLength, tagOffset, "",
                        tag);
                // Interning returns the canonical instance for equal strings.
                String tagText = ((String) tag[0]).intern();
                int messageLength = ImageFormat.getBitsPerPixel(0) + 29;
                byte messageOffset = (byte) (TextUtils.getOffsetBefore("", 0) + 93);
                Object[] message = new Object[1];
                decode(messageLength, messageOffset,
                        "",
                        message);
                // The exception itself is passed along with the decoded tag and message, so the
                // log keeps the original stack.
                ErrorLogger.logError(tagText, ((String) message[0]).intern(), e, false);
                break notified;
            }
            int next = clickToggle + 25;
            clickStep = next % 128;
            int nextParity = next % 2;
        }
        // The click is forwarded only when a wrapped listener exists; otherwise only the callback
        // has seen it.
        if ((getListener() != null ? 0 : absent) == 0) {
            getListener().onClick(view);
        }
        int last = clickStep + 99;
        clickToggle = last % 128;
        int lastParity = last % 2;
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is erased at run time, so
     * any Throwable, checked or not, is thrown unchanged. The return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
