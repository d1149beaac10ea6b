/*
 * Handles one received broadcast for a ConnectivityReceiver. perform checks the intent action,
 * logs, and schedules at most one follow-up on TaskExecutor: ResetAction when a boolean extra is
 * true, ConnectedAction when the network is connected, otherwise DisconnectedAction. A different
 * action schedules nothing. The follow-up reads the receiver field to set the connected flag and
 * notify listeners. String constants come from a private decode that takes the same steps as the
 * one in ConnectivityReceiver, with its own key fields and reflective helpers that share
 * ReflectionCache.methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

final class ConnectivityTask extends Task {
    /**
     * After transformChar, this character becomes the key table width used by decode.
     */
    private static char keyChar = '\u8ecb';
    /**
     * Key table for decode; each entry goes through transformChar into a new array on every call.
     */
    private static char[] cipherChars = {};

    /**
     * Package-private and final so that ResetAction, ConnectedAction and DisconnectedAction can
     * read the receiver directly.
     */
    final ConnectivityReceiver receiver;
    private Intent intent;
    private Context context;

    ConnectivityTask(ConnectivityReceiver connectivityReceiver, Intent intent, Context context) {
        this.receiver = connectivityReceiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void perform() {
        try {
            // getAction can return null; the equals call below then throws, and the catch logs it
            // instead of scheduling anything.
            String action = intent.getAction();
            if (!action.equals(decode(36 - TextUtils.indexOf("", "", 0),
                    (byte) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 97), "").intern())) {
                return;
            }
            String tag = ConnectivityReceiver.getLogTag();
            // Logged for every broadcast whose action matched, before the extra and the network
            // are checked.
            ErrorReporter.dispatch(new Object[]{tag, decode(27 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    (byte) (77 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))), "").intern()},
                    -211567472, 211567474, (int) System.currentTimeMillis());
            // A missing extra defaults to false, so only an explicit true takes this path; because
            // it is checked first, a reset broadcast never reaches ConnectedAction or
            // DisconnectedAction.
            if (intent.getBooleanExtra(decode(14 - Color.alpha(0),
                    (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 46), "").intern(), false)) {
                String resetTag = ConnectivityReceiver.getLogTag();
                ErrorReporter.dispatch(new Object[]{resetTag,
                        decode(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 30,
                        (byte) (21 - ImageFormat.getBitsPerPixel(0)), "").intern()},
                        -211567472, 211567474, (int) System.currentTimeMillis());
                TaskExecutor.execute(new ResetAction(this));
                return;
            }
            // Uses the context passed to onReceive, not the receiver's stored application context.
            if (ConnectivityReceiver.checkNetworkConnected(receiver, context)) {
                TaskExecutor.execute(new ConnectedAction(this));
                return;
            }
            TaskExecutor.execute(new DisconnectedAction(this));
        } catch (Exception e) {
            String tag = ConnectivityReceiver.getLogTag();
            ErrorLogger.logError(tag, decode(Color.red(0) + 18,
                    (byte) (12 - (ViewConfiguration.getLongPressTimeout() >> 16)), "").intern(), e, false);
        }
    }

    /**
     * Decodes an obfuscated string: characters are taken in pairs and looked up in a
     * key table whose width and contents come from a dynamically loaded decoder class,
     * then every character is xored with a fixed mask.
     */
    private static String decode(int length, byte offset, String encoded) {
        try {
            // A null encoded leaves input null, and the first read then throws into the catch
            // below.
            char[] input = encoded != null ? encoded.toCharArray() : null;
            CipherState state = new CipherState();
            // Transformed into a fresh array, so cipherChars itself is never changed.
            char[] alphabet = cipherChars;
            if (alphabet != null) {
                int size = alphabet.length;
                char[] transformed = new char[size];
                for (int index = 0; index < size; index++) {
                    transformed[index] = transformChar(alphabet[index]);
                }
                alphabet = transformed;
            }
            // The transformed key character is the table width, so an index is row * width +
            // column.
            char width = transformChar(keyChar);
            char[] result = new char[length];
            int pairedLength;
            // An odd trailing character is only shifted, not paired
            if (length % 2 != 0) {
                pairedLength = length - 1;
                // Example: length 27 gives pairedLength 26, so result[26] is input[26] minus
                // offset and the loop covers the thirteen pairs before it.
                result[pairedLength] = (char) (input[pairedLength] - offset);
            } else {
                pairedLength = length;
            }
            // With pairedLength 0 there are no pairs, and only the xor mask is applied.
            if (pairedLength > 1) {
                state.position = 0;
                while (state.position < pairedLength) {
                    int position = state.position;
                    char first = input[position];
                    state.leftChar = first;
                    char second = input[position + 1];
                    state.rightChar = second;
                    // Equal characters bypass the table and are only shifted down by offset.
                    if (first == second) {
                        result[position] = (char) (first - offset);
                        result[position + 1] = (char) (second - offset);
                    } else {
                        int located = findPair(state, width);
                        int secondColumn = state.offset;
                        // The branches are in a different order from ConnectivityReceiver.decode
                        // but cover the same three cases: same column, same row, and neither.
                        if (located == secondColumn) {
                            int firstIndex = sameColumnIndex(state, width);
                            int secondIndex = state.length * width + state.offset;
                            int target = state.position;
                            result[target] = alphabet[firstIndex];
                            result[target + 1] = alphabet[secondIndex];
                        } else {
                            int firstRow = state.counter;
                            int secondRow = state.length;
                            if (firstRow == secondRow) {
                                // Same row: both columns move one step left with wraparound; with
                                // width 4, column 2 becomes 1 and column 0 becomes (0 + 3) % 4 =
                                // 3.
                                int firstColumn = state.mode = (state.mode + width - 1) % width;
                                int shiftedColumn = state.offset = (secondColumn + width - 1) % width;
                                int target = state.position;
                                result[target] = alphabet[firstRow * width + firstColumn];
                                result[target + 1] = alphabet[secondRow * width + shiftedColumn];
                            } else {
                                // Different rows and columns: each character keeps its row and
                                // takes the other's column.
                                int secondIndex = secondRow * width + state.mode;
                                int target = state.position;
                                result[target] = alphabet[firstRow * width + secondColumn];
                                result[target + 1] = alphabet[secondIndex];
                            }
                        }
                    }
                    state.position += 2;
                }
            }
            // The mask applies to all length characters, so equal pairs and an odd last character
            // are masked as well.
            for (int index = 0; index < length; index++) {
                result[index] ^= 0x359a;
            }
            return new String(result);
        } catch (Throwable thrown) {
            // The original Throwable is rethrown unwrapped, checked exceptions included, because
            // the generic cast is erased.
            throw rethrow(thrown);
        }
    }

    // Passes a key character through the dynamically loaded decoder class.
    private static char transformChar(char value) {
        try {
            Map map = ReflectionCache.methods;
            // Uses the same cache key as ConnectivityReceiver.transformChar, so whichever class
            // resolves it first stores the Method that both use.
            Object method = map.get(-881546301);
            if (method == null) {
                int offsetAfter = TextUtils.getOffsetAfter("", 0);
                char metaChar = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                float minVolume = AudioTrack.getMinVolume();
                method = ((Class) ReflectionCache.loadClass(offsetAfter, metaChar,
                        41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).getMethod("", int.class);
                map.put(-881546301, method);
            }
            // The char is widened to int for the call, and the Character result is unboxed.
            return (Character) ((Method) method).invoke(null, new Object[]{(int) value});
        } catch (Throwable thrown) {
            // unwrap removes the reflection wrapper so the helper's own exception reaches the
            // caller.
            throw rethrow(unwrap(thrown));
        }
    }

    // Locates the current pair in the key table; fills the row and column fields of the state.
    private static int findPair(CipherState state, int width) {
        try {
            // Thirteen arguments built from the same state and width, matching the parameter types
            // passed to getMethod below.
            Object[] args = {state, state, width, state, state, width, state, state, width, state, state, width, state};
            Map map = ReflectionCache.methods;
            Object method = map.get(-1705462189);
            if (method == null) {
                Class decoderClass = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0') + 1,
                        (char) ExpandableListView.getPackedPositionGroup(0L),
                        (byte) KeyEvent.getModifierMetaStateMask() + 42);
                method = decoderClass.getMethod("", Object.class, Object.class, int.class, Object.class, Object.class,
                        int.class, Object.class, Object.class, int.class, Object.class, Object.class, int.class,
                        Object.class);
                map.put(-1705462189, method);
            }
            return (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
            throw rethrow(unwrap(thrown));
        }
    }

    // Resolves the table index of the first character when both characters share a column.
    private static int sameColumnIndex(CipherState state, int width) {
        try {
            // Eleven arguments built from the same state and width, matching the getMethod
            // signature below.
            Object[] args = {state, state, width, width, state, state, width, width, state, width, state};
            Map map = ReflectionCache.methods;
            Object method = map.get(1445588609);
            if (method == null) {
                Class decoderClass = (Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0),
                        (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                        41 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                method = decoderClass.getMethod("", Object.class, Object.class, int.class, int.class, Object.class,
                        Object.class, int.class, int.class, Object.class, int.class, Object.class);
                map.put(1445588609, method);
            }
            return (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
            throw rethrow(unwrap(thrown));
        }
    }

    private static Throwable unwrap(Throwable thrown) {
        // Removes one level only: the cause when present, otherwise the throwable itself.
        Throwable cause = thrown.getCause();
        return cause != null ? cause : thrown;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
