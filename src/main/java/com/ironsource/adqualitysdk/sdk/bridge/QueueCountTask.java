/*
 * Counts the stored events of an EventQueue on the worker handler. It builds a name with
 * decryptChars, prefixes it through EventQueue.dispatch, asks the owner's SecureStorage for the
 * count and posts a DispatchTask that hands the number to the CountListener through TaskExecutor.
 * decryptChars turns an encoded string into text using a key array, a table array and several
 * reflectively resolved helpers that share one DecodeState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

final class QueueCountTask extends Task {

    /**
     * Masked constants that decryptChars unmasks by XOR with a long constant and folds into every
     * output char.
     */
    private static long seedLong = 1069180598616781560L;
    private static int keyInt = -179637512;
    private static char keyChar = '\u8ec6';
    private static int cursorI;
    private static int cursorJ = 1;
    private static int cursorK;
    private static int cursorL = 1;
    /**
     * Queue whose storage and prefix are used for the count.
     */
    private EventQueue owner;
    /**
     * Package-visible because DispatchTask reads it to deliver the count.
     */
    final EventQueue.CountListener listener;

    QueueCountTask(final EventQueue owner, final EventQueue.CountListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    // Decodes an obfuscated string into out[0].
    private static void decryptChars(char mask, String tableSource, String encoded, int increment, String keySource,
                                     Object[] out) {
        // Copies the key and table chars, XORs the first key char with mask and adds increment to
        // the third table char. For each position, reflective helpers on the shared state give a
        // table index and a key index and produce a new table char. keys[keyIndex] becomes
        // state.charValue, and the output char is the encoded char XORed with that key and the
        // unmasked constants.
        try {
            int step = cursorK + 69;
            cursorL = step % 128;
            int parity = step % 2;
            // A null keySource or tableSource is passed through as null and would then fail at
            // .length. keySource needs at least one char and tableSource at least three, since
            // keys[0] and table[2] are written.
            char[] keyChars = (char[]) ((keySource != null ? 0 : 1) != 0 ? keySource : keySource.toCharArray());
            Object encodedValue;
            if ((encoded != null ? 7 : 85) != 7) {
                encodedValue = encoded;
            } else {
                int step2 = cursorL + 95;
                cursorK = step2 % 128;
                if (step2 % 2 != 0) {
                    encodedValue = encoded.toCharArray();
                    try {
                        int unused = 53 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    encodedValue = encoded.toCharArray();
                }
            }
            char[] encodedChars = (char[]) encodedValue;
            Object tableValue;
            if ((tableSource != null ? 32 : 66) != 66) {
                int step2 = cursorK + 73;
                cursorL = step2 % 128;
                int parity2 = step2 % 2;
                tableValue = tableSource.toCharArray();
            } else {
                tableValue = tableSource;
            }
            char[] tableChars = (char[]) tableValue;
            DecodeState state = new DecodeState();
            int keyLength = keyChars.length;
            char[] keys = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            // Works on copies, so the caller's strings are untouched by the in-place updates to
            // keys and table.
            System.arraycopy(keyChars, 0, keys, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            keys[0] ^= mask;
            // The cast keeps only the low 16 bits of increment, and the addition wraps within a
            // char.
            table[2] += (char) increment;
            // The output has exactly as many chars as the encoded input, so empty input gives an
            // empty string.
            int outLength = encodedChars.length;
            char[] decoded = new char[outLength];
            // state.intValue is the position being produced and is also read by the reflective
            // helpers.
            state.intValue = 0;
            while (state.intValue < outLength) {
                Throwable error;
                failure: {
                    Map map;
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] args = {state};
                        map = ReflectionCache.methods;
                        Object method = map.get(-2099713118);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getPressedStateDuration() >> 16,
                                    (char) View.MeasureSpec.getSize(0),
                                    41 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("", Object.class);
                            map.put(-2099713118, method);
                        }
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = map.get(-1888362205);
                        if (method2 == null) {
                            method2 = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                                    android.os.Process.getGidForName("") + 42)).getMethod("", Object.class);
                            map.put(-1888362205, method2);
                        }
                        keyIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable e1) {
                        error = e1;
                        break failure;
                    }
                    // Key positions cycle through 0..3, so the key array is expected to hold at
                    // least four chars.
                    int product = keys[state.intValue % 4] * 32718;
                    char tableChar = table[tableIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) tableChar;
                        args[1] = product;
                        args[0] = state;
                        Object method = map.get(1613970820);
                        if (method == null) {
                            int classIndex = AndroidCharacter.getMirror('0') - 48;
                            char classKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class loaded = (Class) ReflectionCache.loadClass(classIndex, classKey,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 41);
                            Class[] types = new Class[3];
                            types[0] = Object.class;
                            types[2] = types[1] = int.class;
                            method = loaded.getMethod("", types);
                            map.put(1613970820, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break failure;
                    }
                    int keyProduct = keys[keyIndex] * 32718;
                    char keyTableChar = table[tableIndex];
                    char charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) keyTableChar;
                        args[0] = keyProduct;
                        Object method = map.get(2005388625);
                        if (method == null) {
                            Class loaded = (Class) ReflectionCache.loadClass(ViewConfiguration.getFadingEdgeLength() >> 16,
                                    (char) TextUtils.indexOf("", ""), TextUtils.lastIndexOf("", '0', 0) + 42);
                            Class[] types = new Class[2];
                            types[1] = types[0] = int.class;
                            method = loaded.getMethod("", types);
                            map.put(2005388625, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e1) {
                        error = e1;
                        break failure;
                    }
                    // Writing the new char back into the table changes the values later positions
                    // read.
                    table[keyIndex] = charValue;
                    keys[keyIndex] = state.charValue;
                    int position = state.intValue;
                    // The three masked constants are the same for every position, so only
                    // encodedChars[position] and keys[keyIndex] vary from char to char.
                    decoded[position] = (char) (int) (encodedChars[position] ^ keys[keyIndex] ^ (seedLong ^ 0xed67e16f54af2f8L)
                            ^ (int) (keyInt ^ 0xed67e16f54af2f8L) ^ (char) (int) (keyChar ^ 0xed67e16f54af2f8L));
                    // Advances to the next position only after the char is stored; a failure above
                    // leaves the loop through the rethrow path.
                    state.intValue = position + 1;
                    continue;
                }
                // Reflective calls wrap exceptions, so the cause is rethrown when present.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(decoded);
        } catch (Throwable undeclared) {
            // The outer catch sends every failure through rethrow, so the method needs no throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs on the worker handler and builds the name, counts, then hands the count on.
     */
    @Override
    public final void perform() {
        SecureStorage storage = EventQueue.store(owner);
        EventQueue fetcher = owner;
        char mask = (char) (android.os.Process.getGidForName("") + 43529);
        int increment = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 761323314;
        Object[] nameOut = new Object[1];
        decryptChars(mask, "\0\0\0\0", "", increment, "", nameOut);
        // Selectors -1744721318 and 1744721319 sum to 1, so dispatch returns the queue prefix
        // followed by the built name. The time argument does not affect the choice.
        int value = storage.count((String) EventQueue.dispatch(new Object[]{fetcher, ((String) nameOut[0]).intern()}, -1744721318, 1744721319,
                (int) System.currentTimeMillis()));
        // The count is delivered through TaskExecutor rather than directly on the storage worker,
        // in the same way ItemParser delivers its list.
        TaskExecutor.execute(new DispatchTask(this, value));
        int step = cursorJ + 61;
        cursorI = step % 128;
        int parity = step % 2;
    }

    /**
     * Lets any Throwable leave without a throws clause; the RuntimeException return type lets
     * callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
