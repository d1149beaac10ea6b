/*
 * Tracks network connectivity for a set of listeners. The constructor registers the instance as a
 * broadcast receiver for one action on the application context. Each broadcast is handed to
 * TaskExecutor as a ConnectivityTask, which checks the network and, through ConnectedAction,
 * DisconnectedAction or ResetAction, updates the connected flag and notifies listeners. The flag
 * and the listener set are guarded by the instance lock, and listeners are called on a snapshot of
 * the set. String constants are built at run time by decode, which calls helper methods looked up
 * by reflection and cached in ReflectionCache.methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * The transformed value of this character is used by decode as the width of the key table, so
     * a table index is row * width + column.
     */
    private static char keyChar;
    /**
     * Key table read by decode; each entry is passed through transformChar into a fresh array
     * before use.
     */
    private static char[] decodedChars;
    /**
     * Set once in the static initializer and sent with the messages this class and
     * ConnectivityTask pass to ErrorReporter and ErrorLogger.
     */
    private static String logTag;

    /**
     * Written only through the synchronized setConnected and read through the synchronized
     * isConnected; it stays false until a follow-up action sets it.
     */
    private boolean connected = false;
    /**
     * Guarded by the instance lock; being a HashSet, adding the same listener twice keeps a single
     * entry, so it is notified once.
     */
    private Set<ConnectivityListener> listeners = new HashSet<>();
    /**
     * Holds the application context so that unregister targets the same context the constructor
     * registered on.
     */
    private Context context;

    static {
        // initKeys has to run before decode, because decode reads keyChar and decodedChars; moving
        // the logTag line above it would decode with unset keys.
        initKeys();
        // complexToFloat(0) yields 0.0, so the sign term below is 0 and the offset byte is 42.
        float complexToFloat = TypedValue.complexToFloat(0);
        logTag = decode(KeyEvent.getDeadChar(0, 0) + 20,
                (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 42), "").intern();
    }

    public ConnectivityReceiver(Context context) {
        this.context = context.getApplicationContext();
        // Reports a message under logTag, together with the current time cast to int.
        ErrorReporter.dispatch(new Object[]{logTag, decode((ViewConfiguration.getJumpTapTimeout() >> 16) + 30,
                (byte) (ExpandableListView.getPackedPositionChild(0L) + 124), "").intern()},
                -147288487, 147288490, (int) System.currentTimeMillis());
        IntentFilter intentFilter = new IntentFilter();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        intentFilter.addAction(decode(Color.argb(0, 0, 0, 0) + 36,
                (byte) (Long.signum(packedPositionForChild) + 52), "").intern());
        // Registration is the last step, after context is assigned; each instance must later call
        // unregister to remove itself from that context.
        this.context.registerReceiver(this, intentFilter);
    }

    /**
     * Decodes an obfuscated string: characters are taken in pairs and looked up in a
     * key table whose width and contents come from a dynamically loaded decoder class,
     * then every character is xored with a fixed mask.
     */
    private static String decode(int length, byte offset, String encoded) {
        try {
            // When encoded is null, input stays null and the first read from it throws; the catch
            // at the end rethrows that unchanged.
            char[] input = encoded != null ? encoded.toCharArray() : null;
            CipherState state = new CipherState();
            // The key table is transformed into a new array, so decodedChars keeps its original
            // contents across calls.
            char[] alphabet = decodedChars;
            if (alphabet != null) {
                int size = alphabet.length;
                char[] transformed = new char[size];
                for (int index = 0; index < size; index++) {
                    transformed[index] = transformChar(alphabet[index]);
                }
                alphabet = transformed;
            }
            char width = transformChar(keyChar);
            // The output length comes from the length argument, not from the length of encoded.
            char[] result = new char[length];
            int pairedLength;
            // An odd trailing character is only shifted, not paired
            if (length % 2 != 0) {
                pairedLength = length - 1;
                // Example: length 5 gives pairedLength 4, so result[4] is input[4] minus offset
                // and the loop handles pairs (0,1) and (2,3).
                result[pairedLength] = (char) (input[pairedLength] - offset);
            } else {
                pairedLength = length;
            }
            // With pairedLength 0 the loop is skipped and only the xor step below runs.
            if (pairedLength > 1) {
                state.position = 0;
                while (state.position < pairedLength) {
                    int position = state.position;
                    char first = input[position];
                    state.leftChar = first;
                    char second = input[position + 1];
                    state.rightChar = second;
                    // Equal characters skip the table lookup; each is just shifted down by offset.
                    if (first == second) {
                        result[position] = (char) (first - offset);
                        result[position + 1] = (char) (second - offset);
                    } else {
                        // After findPair, counter and length are read as the rows of the two
                        // characters and mode and offset as their columns; a return value equal to
                        // offset selects the same-column case.
                        int located = findPair(state, width);
                        int secondColumn = state.offset;
                        if (located != secondColumn) {
                            int firstRow = state.counter;
                            int secondRow = state.length;
                            // Same row: both columns step one place left with wraparound, and
                            // adding width - 1 before the modulo keeps the value non-negative.
                            // With width 5, column 0 becomes (0 + 4) % 5 = 4 and column 3 becomes
                            // 2.
                            if (firstRow == secondRow) {
                                int firstColumn = state.mode = (state.mode + width - 1) % width;
                                int shiftedColumn = state.offset = (secondColumn + width - 1) % width;
                                int target = state.position;
                                result[target] = alphabet[firstRow * width + firstColumn];
                                result[target + 1] = alphabet[secondRow * width + shiftedColumn];
                            } else {
                                // Different rows and columns: each character takes the other's
                                // column in its own row, so the first maps to (firstRow,
                                // secondColumn) and the second to (secondRow, mode).
                                int secondIndex = secondRow * width + state.mode;
                                int target = state.position;
                                result[target] = alphabet[firstRow * width + secondColumn];
                                result[target + 1] = alphabet[secondIndex];
                            }
                        } else {
                            // Same column: sameColumnIndex supplies the first index, and the
                            // second is built from state.length and state.offset as they stand
                            // after that call.
                            int firstIndex = sameColumnIndex(state, width);
                            int secondIndex = state.length * width + state.offset;
                            int target = state.position;
                            result[target] = alphabet[firstIndex];
                            result[target + 1] = alphabet[secondIndex];
                        }
                    }
                    state.position += 2;
                }
            }
            // The mask covers every one of the length characters, including equal pairs and an odd
            // trailing one, so each output char is xored exactly once.
            for (int index = 0; index < length; index++) {
                result[index] ^= 0x359a;
            }
            return new String(result);
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable without wrapping, checked exceptions included,
            // because the generic cast is erased.
            throw rethrow(thrown);
        }
    }

    // Passes a key character through the dynamically loaded decoder class.
    private static char transformChar(char value) {
        try {
            // The Method is resolved once and cached under a fixed integer key; later calls skip
            // loadClass and getMethod.
            Map map = ReflectionCache.methods;
            Object method = map.get(-881546301);
            if (method == null) {
                method = ((Class) ReflectionCache.loadClass(Color.red(0), (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        41 - TextUtils.getOffsetBefore("", 0))).getMethod("", int.class);
                map.put(-881546301, method);
            }
            // The char is widened to int for the reflective call, and the boxed Character result
            // is unboxed on return.
            return (Character) ((Method) method).invoke(null, new Object[]{(int) value});
        } catch (Throwable thrown) {
            // unwrap removes the InvocationTargetException layer so the helper's own exception
            // propagates to the caller.
            throw rethrow(unwrap(thrown));
        }
    }

    // Locates the current pair in the key table; fills the row and column fields of the state.
    private static int findPair(CipherState state, int width) {
        try {
            // The same state object and width fill a thirteen-slot argument list whose types match
            // the getMethod signature below.
            Object[] args = {state, state, width, state, state, width, state, state, width, state, state, width, state};
            Map map = ReflectionCache.methods;
            Object method = map.get(-1705462189);
            if (method == null) {
                int offsetBefore = TextUtils.getOffsetBefore("", 0);
                float minVolume = AudioTrack.getMinVolume();
                Class decoderClass = (Class) ReflectionCache.loadClass(offsetBefore,
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        Drawable.resolveOpacity(0, 0) + 41);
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
            // The same state and width fill an eleven-slot argument list matching the getMethod
            // signature below.
            Object[] args = {state, state, width, width, state, state, width, width, state, width, state};
            Map map = ReflectionCache.methods;
            Object method = map.get(1445588609);
            if (method == null) {
                Class decoderClass = (Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                        (char) (48 - AndroidCharacter.getMirror('0')),
                        41 - View.MeasureSpec.getMode(0));
                method = decoderClass.getMethod("", Object.class, Object.class, int.class, int.class, Object.class,
                        Object.class, int.class, int.class, Object.class, int.class, Object.class);
                map.put(1445588609, method);
            }
            return (Integer) ((Method) method).invoke(null, args);
        } catch (Throwable thrown) {
            throw rethrow(unwrap(thrown));
        }
    }

    /**
     * Only one level is removed: the direct cause if there is one, otherwise the throwable itself.
     */
    private static Throwable unwrap(Throwable thrown) {
        Throwable cause = thrown.getCause();
        return cause != null ? cause : thrown;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context yields null without touching any system service, which isNetworkConnected
        // treats as not connected.
        if (context == null) {
            return null;
        }
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String service = decode((ViewConfiguration.getLongPressTimeout() >> 16) + 12,
                (byte) (Long.signum(packedPositionForGroup) + 54), "").intern();
        // The decoded name is passed to getSystemService and the result is cast to
        // ConnectivityManager, whose active network info is returned and may be null.
        return ((ConnectivityManager) context.getSystemService(service)).getActiveNetworkInfo();
    }

    static void initKeys() {
        keyChar = 0x8ecb;
        decodedChars = new char[]{};
    }

    /**
     * The snapshot is taken under the lock, so callers iterate without holding it and listeners
     * may add or remove listeners during their callbacks.
     */
    private synchronized Set<ConnectivityListener> copyListeners() {
        return new HashSet<>(listeners);
    }

    final synchronized void setConnected(boolean connected) {
        this.connected = connected;
    }

    static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // True only when there is active network info and it reports connected; a null context or
        // null info gives false.
        boolean isActive = networkInfo != null && networkInfo.isConnected();

        if (isActive) {
            // Logged only in the connected case, with the network type name placed between two
            // decoded fragments.
            String message = decode(8 - TextUtils.getOffsetAfter("", 0),
                    (byte) (113 - TextUtils.getOffsetBefore("", 0)), "").intern()
                    + networkInfo.getTypeName()
                    + decode(10 - android.os.Process.getGidForName(""),
                    (byte) (90 - KeyEvent.getDeadChar(0, 0)), "").intern();
            ErrorReporter.dispatch(new Object[]{logTag, message}, -211567472, 211567474, (int) System.currentTimeMillis());
        }
        return isActive;
    }

    private static Object notifyListeners(Object[] args) {
        // Expects the receiver in slot 0; any other slots are ignored, and null is always
        // returned.
        ConnectivityReceiver receiver = (ConnectivityReceiver) args[0];
        for (ConnectivityListener listener : receiver.copyListeners()) {
            listener.onConnectivityChanged();
        }
        return null;
    }

    static void invokeSetConnected(ConnectivityReceiver receiver, boolean value) {
        receiver.setConnected(value);
    }

    static boolean checkNetworkConnected(ConnectivityReceiver receiver, Context context) {
        // The receiver argument is not read; the result depends only on the given context.
        return isNetworkConnected(context);
    }

    static String getLogTag() {
        return logTag;
    }

    // Entry point used by callers that pass the receiver wrapped in an argument array.
    public static Object notifyListenersDispatch(Object[] args, int key, int keyComplement, int hash) {
        // key, keyComplement and hash are not used; the call always forwards to notifyListeners.
        return notifyListeners(args);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // onReceive does not touch the flag or the listeners itself; all handling happens in the
        // ConnectivityTask given to TaskExecutor.
        TaskExecutor.execute(new ConnectivityTask(this, intent, context));
    }

    public final synchronized void addListener(ConnectivityListener listener) {
        listeners.add(listener);
    }

    public final void notifyConnectivityChanged() {
        // Iterates a snapshot, so a listener that adds or removes listeners does not disturb this
        // loop.
        Iterator<ConnectivityListener> iterator = copyListeners().iterator();
        while (iterator.hasNext()) {
            iterator.next().onConnectivityChanged();
        }
    }

    public final void unregister() {
        // The platform throws IllegalArgumentException when the receiver is not registered, for
        // example on a second call.
        context.unregisterReceiver(this);
    }

    public final void notifyConnected() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Notifies listeners as ConnectedAction does but leaves the connected flag unchanged; the
        // identity hash is obtained reflectively, which is why the reflection exceptions are
        // declared.
        notifyListenersDispatch(new Object[]{this}, 807492775, -807492775,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    public final synchronized void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
    }

    public final synchronized boolean isConnected() {
        return connected;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
