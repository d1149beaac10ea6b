/*
 * Records the most recent screen touch that falls inside TouchBounds by hooking every ViewGroup
 * that ViewTracker reports as attached. register subscribes one listener. For a group in an
 * Activity, that listener first narrows the target to a view on the path to the content view.
 * attach then either adds an invisible full-size OverlayLayout whose intercepted events reach
 * dispatchTouch, or wires a touch callback onto the group and every descendant. dispatchTouch
 * copies the event and, on a TaskExecutor task, stores the rounded raw position with two Clock
 * timestamps, or logs it when it is out of bounds. Layout listeners repeat attach after each
 * layout, and release removes the overlays and the subscription.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One shared instance comes from getInstance; lastTouch, attachListener and the overlay map are
 * read and written under this object's lock.
 */
public final class TouchOverlayManager {
    /**
     * Created lazily by getInstance while it holds the class lock, and the constructor is private,
     * so at most one instance exists.
     */
    private static TouchOverlayManager instance;
    /**
     * keyE to keyH are assigned once by initKeys during class initialisation and read only by the
     * pair decoder; keyG and keyE are XORed with a long constant and narrowed before use, while
     * keyH and keyF are passed as they are.
     */
    private static char keyE;
    private static char keyF;
    private static char keyG;
    private static char keyH;
    /**
     * Shared counters: each update stores a sum modulo 128, so values stay in 0 to 127, and
     * several methods branch on the parity of the sum taken before the modulo.
     */
    static int stateA;
    private static int stateC;
    private static int stateD;
    static int stateB;
    /**
     * Non-null exactly while subscribed: register creates it only when it is null and release
     * clears it, so repeated register calls subscribe once.
     */
    private ViewAttachListener attachListener;
    /**
     * Used as a set of every overlay added, with placeholder objects as values; weak keys let an
     * overlay that nothing else references be collected, and release walks the keys to detach the
     * rest.
     */
    private Map<RelativeLayout, Object> overlays = new WeakHashMap<>();
    /**
     * Coordinates and both times start at -1 until the first in-bounds touch replaces the point.
     */
    private TouchPoint lastTouch = new TouchPoint(-1, -1, -1L, -1L);

    static {
        // Counters B and D start at 1, and the keys are set before any decode can run.
        stateB = 1;
        stateD = 1;
        initKeys();
        ExpandableListView.getPackedPositionType(0L);
        int n2 = stateA + 7;
        stateB = n2 % 128;
        if (n2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Private so that getInstance is the only way to obtain a manager.
     */
    private TouchOverlayManager() {
    }

    // Decodes an encoded string into result[0], two characters per block.
    private static void decode(String encoded, int length, Object[] result) {
        // Each two-character block goes through 16 rounds. In each round, pair[1] is replaced by a
        // reflectively found method applied to pair[1] and a mix of pair[0], the running sum and
        // key parts; pair[0] is then replaced the same way using the new pair[1]. The block is
        // written back, a second reflective call advances the shared index, and the first length
        // characters become result[0].
        try {
            int n2 = stateC + 79;
            stateD = n2 % 128;
            // A null input leaves chars null, so the length read below throws and the outer catch
            // rethrows it.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            IndexHolder state = new IndexHolder();
            // output matches the input length, and only its first length characters are kept, so
            // length must not exceed the input length.
            char[] output = new char[chars.length];
            state.index = 0;
            char[] pair = new char[2];
            blocks:
            while (true) {
                // index is a local copy; state.index moves only through the reflective advance
                // call at the end of each block.
                int index = state.index;
                if (index >= chars.length) {
                    break;
                }
                int n3 = stateC + 91;
                stateD = n3 % 128;
                // The sum restarts at 58224 for every block, so each block is transformed
                // independently of the others.
                int sum = 58224;
                int round;
                if (n3 % 2 == 0) {
                    pair[1] = chars[index];
                    pair[0] = chars[index % 0];
                    round = 1;
                } else {
                    // This reads the character at the block start and the one after it, so the
                    // input is expected to hold an even number of characters; otherwise the last
                    // block reads past the end and that exception propagates.
                    pair[0] = chars[index];
                    index++;
                    pair[1] = chars[index];
                    round = 0;
                }
                Throwable failure;
                while (true) {
                    // Sixteen rounds per block; control leaves this loop early only when a
                    // reflective call throws.
                    if (round < 16) {
                        int n4 = stateC + 59;
                        stateD = n4 % 128;
                        char second = pair[1];
                        // Java binds + before ^, so this is (pair[0] + sum) XOR ((pair[0] << 4) +
                        // key part).
                        int mixed = pair[0] + sum ^ (pair[0] << 4) + (char) (int) (keyG ^ 0x27a9b000c0cd3254L);
                        int shifted = pair[0] >>> 5;
                        char keyPart = keyH;
                        Map map;
                        char value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyPart;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) second;
                            map = ReflectionCache.methods;
                            // Methods are cached in ReflectionCache.methods under an int key, so
                            // the class load and getMethod lookup happen only on the first miss;
                            // both halves of the round share this key.
                            Object method = map.get(-810904765);
                            if (method == null) {
                                int alpha = Color.alpha(0);
                                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                // The class comes from ReflectionCache.loadClass with three small
                                // arguments computed from framework calls on constant inputs.
                                Class decoderClass = (Class) ReflectionCache.loadClass(alpha,
                                        (char) ((packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)
                                        + 1), TextUtils.indexOf("", "", 0) + 41);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = decoderClass.getMethod("", types);
                                map.put(-810904765, method);
                            }
                            // Invoked as a static method; the Character result is unboxed into the
                            // new pair[1].
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            // Leaving the round loop with failure set sends control to the
                            // unwrap-and-rethrow step that follows it.
                            break;
                        }
                        pair[1] = value;
                        char first = pair[0];
                        // This half uses the pair[1] just updated above, so the two updates within
                        // a round must stay in this order.
                        int mixedSecond = pair[1] + sum ^ (pair[1] << 4) + (char) (int) (keyE ^ 0x27a9b000c0cd3254L);
                        int shiftedSecond = pair[1] >>> 5;
                        char keyPartSecond = keyF;
                        char valueSecond;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyPartSecond;
                            args[2] = shiftedSecond;
                            args[1] = mixedSecond;
                            args[0] = (int) first;
                            Object method = map.get(-810904765);
                            if (method == null) {
                                float complex = TypedValue.complexToFloat(0);
                                int sign = complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1;
                                char marker = (char) (TextUtils.indexOf("", '0', 0) + 1);
                                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class decoderClass = (Class) ReflectionCache.loadClass(sign, marker,
                                        (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 41);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = decoderClass.getMethod("", types);
                                map.put(-810904765, method);
                            }
                            valueSecond = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        pair[0] = valueSecond;
                        // The sum falls by 40503 per round; after 16 rounds it is 58224 - 648048 =
                        // -589824, which int arithmetic holds exactly.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The finished block goes back to the same two positions it was read from.
                    int position = state.index;
                    output[position] = pair[0];
                    output[position + 1] = pair[1];
                    try {
                        Object[] args = new Object[2];
                        // The loop ends only once state.index reaches the input length, so this
                        // call is what moves on to the next block.
                        args[1] = state;
                        args[0] = state;
                        Map map = ReflectionCache.methods;
                        Object method = map.get(290860264);
                        if (method == null) {
                            int offset = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                            char marker = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.loadClass(offset, marker,
                                    41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(290860264, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable e) {
                        failure = e;
                    }
                    break;
                }
                // Method.invoke wraps exceptions in InvocationTargetException; rethrowing the
                // cause when there is one surfaces the original error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // A length above the output size makes the String constructor throw.
            String decoded = new String(output, 0, length);
            int n3 = stateD + 27;
            stateC = n3 % 128;
            result[0] = decoded;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds a listener bound to viewGroup that reruns attachTo for that same group after each
     * layout pass while SdkCore is not stopped. It passes itself along so attach can re-add it
     * without duplicates. Any throwable from attaching is logged and does not reach the layout
     * pass.
     */
    private View.OnLayoutChangeListener createLayoutListener(ViewGroup viewGroup) {
        // Captured so the listener can hand this manager to the static attachTo.
        TouchOverlayManager manager = this;
        View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
            // The seed is XORed with a constant for the initial permutation and passed unchanged
            // to each per-character call.
            private static long cipherSeed = 4695290866200795621L;
            private static int layoutCounterA;
            private static int layoutCounterB = 1;
            private static int decodeCounterA;
            private static int decodeCounterB = 1;

            // Decodes an encoded string into result[0].
            private static void decode(String encoded, int length, Object[] result) {
                try {
                    // The decode path below runs when this sum is even.
                    int n2 = decodeCounterB + 5;
                    decodeCounterA = n2 % 128;
                    if (n2 % 2 == 0) {
                        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                        DecodeStateM decodeStateM = new DecodeStateM();
                        // permuteChars rearranges the input using the seed; its first four
                        // characters then serve only as mixing material and are dropped from the
                        // result.
                        char[] buffer = DecodeStateM.permuteChars(cipherSeed ^ 0xd9054af8bfb68abL, chars, length);
                        decodeStateM.index = 4;
                        while (true) {
                            int position = decodeStateM.index;
                            if (position >= buffer.length) {
                                break;
                            }
                            // outLength tracks the offset from the first kept character, and
                            // position % 4 always indexes one of the four leading characters; for
                            // example, position 6 gives offset 2 and is mixed with buffer[2].
                            int offset = decodeStateM.outLength = position - 4;
                            long mixed = buffer[position] ^ buffer[position % 4];
                            long offsetValue = offset;
                            long seed = cipherSeed;
                            Throwable failure;
                            failed:
                            {
                                Map map;
                                char value;
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = seed;
                                    args[1] = offsetValue;
                                    args[0] = mixed;
                                    map = ReflectionCache.methods;
                                    Object method = map.get(-95847284);
                                    if (method == null) {
                                        Class decoderClass = (Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0),
                                                (char) Color.blue(0), 41 - KeyEvent.keyCodeFromString(""));
                                        Class[] types = new Class[3];
                                        Class<Long> longType = long.class;
                                        types[0] = longType;
                                        types[1] = longType;
                                        types[2] = longType;
                                        method = decoderClass.getMethod("", types);
                                        map.put(-95847284, method);
                                    }
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                buffer[position] = value;
                                try {
                                    Object[] args = new Object[2];
                                    // The state is passed twice to the advance method; the loop
                                    // ends only when that call moves the index to the buffer
                                    // length.
                                    args[1] = decodeStateM;
                                    args[0] = decodeStateM;
                                    Object method = map.get(-490860009);
                                    if (method == null) {
                                        int red = Color.red(0);
                                        char marker = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        method = ((Class) ReflectionCache.loadClass(red, marker,
                                                42 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                                .getMethod("", Object.class, Object.class);
                                        map.put(-490860009, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                int n3 = decodeCounterB + 83;
                                decodeCounterA = n3 % 128;
                                continue;
                            }
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        // The four leading characters are skipped, so the string holds
                        // buffer.length - 4 characters.
                        result[0] = new String(buffer, 4, buffer.length - 4);
                        return;
                    }
                    throw null;
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public final void onLayoutChange(View view, int n2, int n3, int n4, int n5, int n6, int n7, int n8, int n9) {
                int n10 = layoutCounterA + 41;
                layoutCounterB = n10 % 128;
                // Once SdkCore reports stopped, the listener stays registered but does nothing.
                if (!SdkCore.getInstance().isStopped()) {
                    int n11 = layoutCounterA + 11;
                    layoutCounterB = n11 % 128;
                    try {
                        if (n11 % 2 == 0) {
                            // Passing this listener lets attach remove and re-add the same
                            // instance rather than stack new ones.
                            attachTo(manager, viewGroup, this);
                            throw null;
                        }
                        attachTo(manager, viewGroup, this);
                    } catch (Throwable throwable) {
                        // The log tag and message are decoded here with lengths taken from
                        // framework calls, then interned before logging.
                        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                        Object[] tagResult = new Object[1];
                        decode("",
                                packedPositionType, tagResult);
                        String tag = ((String) tagResult[0]).intern();
                        int messageLength = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                        Object[] messageResult = new Object[1];
                        decode("",
                                messageLength, messageResult);
                        ErrorLogger.logError(tag, ((String) messageResult[0]).intern(), throwable, false);
                        return;
                    }
                    int n12 = layoutCounterA + 67;
                    layoutCounterB = n12 % 128;
                    if (n12 % 2 != 0) {
                        return;
                    }
                    throw null;
                }
            }
        };
        int n3 = stateB + 5;
        stateA = n3 % 128;
        return onLayoutChangeListener;
    }

    /**
     * Skips null groups and groups whose children are all TextViews. If overlays are enabled for
     * the group's Activity, it adds one only when none with the overlay id exists in the subtree.
     * Otherwise, if child scanning is enabled, it wires touch callbacks through the children. With
     * neither mode enabled, nothing happens.
     */
    private void attach(ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        // allChildrenAreText is false for a group with no children, so empty groups are still
        // processed.
        if (viewGroup != null && !allChildrenAreText(viewGroup)) {
            Activity activity = WebViewUtils.getActivity(viewGroup);
            if (!TouchCaptureModes.getInstance().isOverlayEnabled(activity)) {
                if (TouchCaptureModes.getInstance().isChildScanEnabled(activity)) {
                    int n2 = stateA + 25;
                    stateB = n2 % 128;
                    scanChildren(viewGroup, onLayoutChangeListener);
                }
            } else if (viewGroup.findViewById(160766228) == null) {
                addOverlay(viewGroup, onLayoutChangeListener);
                return;
            }
            int n2 = stateB + 5;
            stateA = n2 % 128;
        }
    }

    /**
     * Records the overlay in the map immediately; adding it to the group and re-registering the
     * layout listener are posted to the main looper, where view changes must happen.
     */
    private void addOverlay(ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        RelativeLayout relativeLayout = new OverlayLayout(this, viewGroup.getContext());
        // Alpha 0 hides the overlay while it still takes part in touch dispatch as the topmost
        // child.
        relativeLayout.setAlpha(0.0F);
        // Locked because release iterates the same map under this object's lock.
        synchronized (this) {
            overlays.put(relativeLayout, new Object());
        }
        // Id that marks the transparent overlay already added to a container
        relativeLayout.setId(160766228);
        new Handler(Looper.getMainLooper()).post(new Task() {
            @Override
            public final void perform() {
                // Added last with MATCH_PARENT in both directions, so it covers the whole group
                // above the existing children.
                viewGroup.addView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Removing first keeps exactly one registration of this listener on the group when
                // attach runs repeatedly.
                viewGroup.removeOnLayoutChangeListener(onLayoutChangeListener);
                viewGroup.addOnLayoutChangeListener(onLayoutChangeListener);
            }
        });
    }

    /**
     * Posts a main-looper task that sets the callback on the group and on each non-group child. It
     * recurses into child groups through scanChildrenOf, which posts its own task, so each nesting
     * level is wired on a later pass. Every scanned group also gets the layout listener, which
     * reruns attach for the group it was created with.
     */
    private void scanChildren(ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        TouchOverlayManager manager = this;
        TouchListenerWrapper.TouchCallback callback = new TouchListenerWrapper.TouchCallback() {
            @Override
            public final boolean onTouchDelivered(TouchListenerWrapper wrapper, View view, MotionEvent event) {
                // Every delivered event takes the same path as overlay touches.
                handleTouch(manager, event);
                return true;
            }
        };
        new Handler(Looper.getMainLooper()).post(new Task() {
            @Override
            public final void perform() {
                registerTouchFor(viewGroup, callback);
                for (int index = 0; index < viewGroup.getChildCount(); index++) {
                    View child = viewGroup.getChildAt(index);
                    if (child instanceof ViewGroup) {
                        scanChildrenOf(manager, (ViewGroup) child, onLayoutChangeListener);
                    } else {
                        registerTouchFor(child, callback);
                    }
                }
                viewGroup.removeOnLayoutChangeListener(onLayoutChangeListener);
                viewGroup.addOnLayoutChangeListener(onLayoutChangeListener);
            }
        });
        int n2 = stateA + 111;
        stateB = n2 % 128;
    }

    /**
     * Hands the view and callback to MediaPlayerFactory.setTouchCallback.
     */
    private static void registerTouch(View view, TouchListenerWrapper.TouchCallback callback) {
        int n2 = stateB + 99;
        stateA = n2 % 128;
        boolean odd = n2 % 2 != 0;
        MediaPlayerFactory.setTouchCallback(view, callback);
        if (!odd) {
            int n3 = stateA + 91;
            stateB = n3 % 128;
            if (n3 % 2 != 0) {
                return;
            }
            int trap = 62 / 0;
            return;
        }
        throw null;
    }

    /**
     * Copies the event and hands it to a TaskExecutor task; errors while copying or scheduling are
     * logged rather than thrown back to the touch caller.
     */
    final void dispatchTouch(MotionEvent motionEvent) {
        try {
            // A copy is needed because the framework may recycle the original event once dispatch
            // returns, before the task reads it.
            MotionEvent touchEvent = MotionEvent.obtain(motionEvent);
            TouchOverlayManager manager = this;
            TaskExecutor.execute(new Task() {
                // cipherMask, cipherMaskInt and cipherMaskChar are each XORed with the same long
                // constant when an output character is formed.
                private static long cipherMask = -4364875878169054338L;
                private static int cipherMaskInt = -179637512;
                private static char cipherMaskChar = '\uf2f8';
                private static int runCounterA;
                private static int runCounterB = 1;
                private static int decodeCounterA;
                private static int decodeCounterB = 1;

                // Decodes an encoded string into result[0] using a key and a lookup table.
                private static void decode(char keySeed, String tableText, String encoded, int tableShift,
                        String keyText, Object[] result) {
                    // Works on copies of the key and table so the inputs stay untouched. Each
                    // input character takes two indices and a state update from reflective calls,
                    // then stores a new value into the table and key. Its output is the new key
                    // character XORed with the input character and three masks.
                    try {
                        // A null keyText leaves keyChars null, so the length read below throws and
                        // the outer catch rethrows it.
                        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
                        Object encodedValue;
                        if (encoded != null) {
                            int n2 = decodeCounterB + 35;
                            decodeCounterA = n2 % 128;
                            if (n2 % 2 != 0) {
                                encoded.toCharArray();
                                throw null;
                            }
                            encodedValue = encoded.toCharArray();
                        } else {
                            encodedValue = encoded;
                        }
                        char[] input = (char[]) encodedValue;
                        Object tableValue;
                        if (tableText != null) {
                            int n2 = decodeCounterB + 97;
                            decodeCounterA = n2 % 128;
                            if (n2 % 2 != 0) {
                                tableValue = tableText.toCharArray();
                                int trap = 23 / 0;
                            } else {
                                tableValue = tableText.toCharArray();
                            }
                        } else {
                            tableValue = tableText;
                        }
                        char[] table = (char[]) tableValue;
                        DecodeState decodeState = new DecodeState();
                        int keyLength = keyChars.length;
                        char[] key = new char[keyLength];
                        int tableLength = table.length;
                        char[] tableCopy = new char[tableLength];
                        System.arraycopy(keyChars, 0, key, 0, keyLength);
                        System.arraycopy(table, 0, tableCopy, 0, tableLength);
                        // Adjusting the first key character and the third table character makes
                        // the same texts decode differently per call; the key needs at least one
                        // character and the table at least three.
                        key[0] ^= keySeed;
                        tableCopy[2] += (char) tableShift;
                        int inputLength = input.length;
                        char[] output = new char[inputLength];
                        decodeState.intValue = 0;
                        while (decodeState.intValue < inputLength) {
                            int n2 = decodeCounterB + 93;
                            decodeCounterA = n2 % 128;
                            Throwable failure;
                            failed:
                            {
                                Map map;
                                int firstIndex;
                                int secondIndex;
                                try {
                                    Object[] args = {decodeState};
                                    map = ReflectionCache.methods;
                                    Object method = map.get(-2099713118);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getFadingEdgeLength() >> 16,
                                                (char) (android.os.Process.myTid() >> 22),
                                                41 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                                .getMethod("", Object.class);
                                        map.put(-2099713118, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                    Object[] secondArgs = {decodeState};
                                    Object secondMethod = map.get(-1888362205);
                                    if (secondMethod == null) {
                                        secondMethod = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                                (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                                TextUtils.indexOf("", "", 0, 0) + 41)).getMethod("", Object.class);
                                        map.put(-1888362205, secondMethod);
                                    }
                                    secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                // The key index cycles through the first four key characters; for
                                // example, character 5 uses key[1].
                                int keyProduct = key[decodeState.intValue % 4] * 32718;
                                char tableChar = tableCopy[firstIndex];
                                try {
                                    Object[] args = new Object[3];
                                    args[2] = (int) tableChar;
                                    args[1] = keyProduct;
                                    args[0] = decodeState;
                                    Object method = map.get(1613970820);
                                    if (method == null) {
                                        Class decoderClass = (Class) ReflectionCache.loadClass(TextUtils.indexOf("", ""),
                                                (char) ExpandableListView.getPackedPositionGroup(0L),
                                                (ViewConfiguration.getEdgeSlop() >> 16) + 41);
                                        Class[] types = new Class[3];
                                        types[0] = Object.class;
                                        types[2] = types[1] = int.class;
                                        method = decoderClass.getMethod("", types);
                                        map.put(1613970820, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                int secondProduct = key[secondIndex] * 32718;
                                char secondTableChar = tableCopy[firstIndex];
                                char value;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) secondTableChar;
                                    args[0] = secondProduct;
                                    Object method = map.get(2005388625);
                                    if (method == null) {
                                        int offset = ViewConfiguration.getLongPressTimeout() >> 16;
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class decoderClass = (Class) ReflectionCache.loadClass(offset,
                                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                                41 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = decoderClass.getMethod("", types);
                                        map.put(2005388625, method);
                                    }
                                    value = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                tableCopy[secondIndex] = value;
                                key[secondIndex] = decodeState.charValue;
                                int index = decodeState.intValue;
                                char inputChar = input[index];
                                // The key character just replaced, the input character and the
                                // masks combine by XOR, and only the low 16 bits survive the char
                                // cast.
                                long mixed = key[secondIndex] ^ inputChar ^ (cipherMask ^ 0xed67e16f54af2f8L);
                                output[index] = (char) (int) ((int) (cipherMaskInt ^ 0xed67e16f54af2f8L) ^ mixed
                                        ^ (char) (int) (cipherMaskChar ^ 0xed67e16f54af2f8L));
                                // Advancing intValue is the only step that moves the loop towards
                                // the input length.
                                decodeState.intValue = index + 1;
                                continue;
                            }
                            Throwable cause = failure.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw failure;
                        }
                        // The string has exactly as many characters as the input.
                        result[0] = new String(output);
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }

                // Rounds the copied event's raw, screen-absolute coordinates. Inside TouchBounds
                // they become the new last touch with two Clock timestamps; outside, they are
                // logged together with the coordinates. Any throwable is logged through
                // ErrorLogger.
                @Override
                public final void perform() {
                    int n3 = runCounterA + 93;
                    runCounterB = n3 % 128;
                    try {
                        int x;
                        int y;
                        outside:
                        {
                            if (n3 % 2 != 0) {
                                // Math.round rounds half up; for example, 120.5 becomes 121 and
                                // 120.4 becomes 120.
                                x = Math.round(touchEvent.getRawX());
                                y = Math.round(touchEvent.getRawY());
                                if (!TouchBounds.contains(x, y)) {
                                    break outside;
                                }
                            } else {
                                x = Math.round(touchEvent.getRawX());
                                y = Math.round(touchEvent.getRawY());
                                boolean inside = TouchBounds.contains(x, y);
                                int trap = 69 / 0;
                                if (!inside) {
                                    break outside;
                                }
                            }
                            // Both timestamps are read from Clock when the task runs, not when the
                            // touch occurred.
                            TouchPoint touchPoint = new TouchPoint(x, y, Clock.uptime(), Clock.now());
                            // first + second is 2, so dispatch routes to applyLastTouch, which
                            // stores the point under the manager's lock.
                            TouchOverlayManager.dispatch(new Object[]{manager, touchPoint}, -237302434, 237302436,
                                    (int) System.currentTimeMillis());
                            return;
                        }
                        // Out-of-bounds touches are reported as a tag and a message assembled from
                        // decoded parts around x and y.
                        char tagSeed = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19169);
                        int tagShift = TextUtils.getTrimmedLength("");
                        Object[] tagResult = new Object[1];
                        decode(tagSeed, "",
                                "",
                                tagShift, "", tagResult);
                        String tag = ((String) tagResult[0]).intern();
                        StringBuilder builder = new StringBuilder();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        char prefixSeed = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        int prefixShift = 862976542 - TextUtils.lastIndexOf("", '0', 0);
                        Object[] prefixResult = new Object[1];
                        decode(prefixSeed, "",
                                "",
                                prefixShift, "", prefixResult);
                        StringBuilder withX = builder.append(((String) prefixResult[0]).intern()).append(x);
                        char separatorSeed = (char) (62280 - View.resolveSize(0, 0));
                        int separatorShift = TextUtils.indexOf("", '0') + 1;
                        Object[] separatorResult = new Object[1];
                        decode(separatorSeed, "", "", separatorShift, "", separatorResult);
                        StringBuilder withY = withX.append(((String) separatorResult[0]).intern()).append(y);
                        char suffixSeed = (char) (TextUtils.indexOf("", "", 0, 0) + 18978);
                        int suffixShift = 1043956483 - View.resolveSizeAndState(0, 0, 0);
                        Object[] suffixResult = new Object[1];
                        decode(suffixSeed, "", "", suffixShift, "", suffixResult);
                        ErrorReporter.log(tag, withY.append(((String) suffixResult[0]).intern()).toString());
                    } catch (Throwable throwable) {
                        // Failures inside the task are logged here and not rethrown, so they stay
                        // on the executor side.
                        float length = PointF.length(0.0F, 0.0F);
                        char tagSeed = (char) (19169 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                        int tagShift = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
                        Object[] tagResult = new Object[1];
                        decode(tagSeed, "",
                                "",
                                tagShift, "", tagResult);
                        String tag = ((String) tagResult[0]).intern();
                        char messageSeed = (char) (5374 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int messageShift = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
                        Object[] messageResult = new Object[1];
                        decode(messageSeed, "",
                                "",
                                messageShift, "", messageResult);
                        ErrorLogger.logError(tag, ((String) messageResult[0]).intern(), throwable, false);
                        return;
                    }
                    int n4 = runCounterB + 111;
                    runCounterA = n4 % 128;
                }
            });
        } catch (Throwable throwable) {
            // Reached when copying the event or scheduling the task fails; the error is logged
            // with a decoded tag and message.
            int tagLength = 26 - (android.os.Process.myPid() >> 22);
            Object[] tagResult = new Object[1];
            decode("",
                    tagLength, tagResult);
            String tag = ((String) tagResult[0]).intern();
            int messageLength = 31 - (byte) KeyEvent.getModifierMetaStateMask();
            Object[] messageResult = new Object[1];
            decode("",
                    messageLength, messageResult);
            ErrorLogger.logError(tag, ((String) messageResult[0]).intern(), throwable, false);
            return;
        }
        int n2 = stateA + 77;
        stateB = n2 % 128;
    }

    /**
     * True only for a group with at least one child where every child is a TextView. Empty groups
     * give false, and any exception is reported through ErrorReporter and also gives false.
     */
    private static boolean allChildrenAreText(ViewGroup viewGroup) {
        int n2 = stateA + 113;
        stateB = n2 % 128;
        emptyGroup:
        {
            otherChild:
            {
                try {
                    if (viewGroup.getChildCount() == 0) {
                        // An empty group counts as not all text, so attach still handles it.
                        break emptyGroup;
                    }
                    for (int index = 0; index < viewGroup.getChildCount(); index++) {
                        // The first child that is not a TextView ends the scan with false.
                        if (!(viewGroup.getChildAt(index) instanceof TextView)) {
                            break otherChild;
                        }
                    }
                    return true;
                } catch (Throwable throwable) {
                    int tagLength = (android.os.Process.myPid() >> 22) + 26;
                    Object[] tagResult = new Object[1];
                    decode("",
                            tagLength, tagResult);
                    String tag = ((String) tagResult[0]).intern();
                    int messageLength = 51 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    Object[] messageResult = new Object[1];
                    decode("",
                            messageLength, messageResult);
                    ErrorReporter.reportError(tag, ((String) messageResult[0]).intern(), throwable);
                    return false;
                }
            }
            int n3 = stateB + 11;
            stateA = n3 % 128;
            return false;
        }
        int n3 = stateB + 87;
        int n4 = stateA = n3 % 128;
        int n5 = n4 + 27;
        stateB = n5 % 128;
        return false;
    }

    /**
     * Static bridge to the instance method, so the attach listener can build a layout listener for
     * a given manager and group.
     */
    static View.OnLayoutChangeListener createLayoutListenerFor(TouchOverlayManager manager, ViewGroup viewGroup) {
        int n2 = stateA + 73;
        stateB = n2 % 128;
        View.OnLayoutChangeListener onLayoutChangeListener = manager.createLayoutListener(viewGroup);
        int n3 = stateA + 23;
        stateB = n3 % 128;
        if (n3 % 2 != 0) {
            return onLayoutChangeListener;
        }
        int trap = 21 / 0;
        return onLayoutChangeListener;
    }

    /**
     * Static entry that the layout listener and the attach listener use to run attach on a
     * manager.
     */
    static void attachTo(TouchOverlayManager manager, ViewGroup viewGroup,
            View.OnLayoutChangeListener onLayoutChangeListener) {
        int n2 = stateB + 23;
        stateA = n2 % 128;
        manager.attach(viewGroup, onLayoutChangeListener);
        int n3 = stateB + 33;
        stateA = n3 % 128;
    }

    /**
     * Static entry used by OverlayLayout and the child-scan callback to pass events to
     * dispatchTouch.
     */
    static void handleTouch(TouchOverlayManager manager, MotionEvent motionEvent) {
        int n2 = stateB + 65;
        stateA = n2 % 128;
        manager.dispatchTouch(motionEvent);
        int n3 = stateA + 99;
        stateB = n3 % 128;
        if (n3 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Static wrapper over registerTouch, called from the posted scan task.
     */
    static void registerTouchFor(View view, TouchListenerWrapper.TouchCallback callback) {
        int n2 = stateB + 103;
        stateA = n2 % 128;
        boolean even = n2 % 2 == 0;
        registerTouch(view, callback);
        if (even) {
            return;
        }
        throw null;
    }

    /**
     * Lets the posted scan task recurse into a child group; each call posts its own main-looper
     * task.
     */
    static void scanChildrenOf(TouchOverlayManager manager, ViewGroup viewGroup,
            View.OnLayoutChangeListener onLayoutChangeListener) {
        int n2 = stateA + 105;
        stateB = n2 % 128;
        manager.scanChildren(viewGroup, onLayoutChangeListener);
        int n3 = stateB + 113;
        stateA = n3 % 128;
    }

    // Walks up from the given view towards the root and returns the view found just below the root's child.
    private static Object findContainerChild(Object[] objectArray) {
        // objectArray holds the root group and then the starting view, and a null start returns
        // the root. If the starting view is the root's direct child, it is returned itself. For
        // example, with root R > A > B > C and a start at C, the walk returns B. If the walk
        // leaves the view tree without meeting the root, the topmost view reached is returned.
        ViewGroup root = (ViewGroup) objectArray[0];
        View view = (ViewGroup) objectArray[1];
        int n2 = stateA + 23;
        stateB = n2 % 128;
        if (view == null) {
            return root;
        }
        View previous = view;
        while (true) {
            if (view != null) {
                int n3 = stateA + 109;
                stateB = n3 % 128;
                ViewParent parent = view.getParent();
                if (parent == root) {
                    if (previous == view) {
                        int n4 = stateA + 65;
                        stateB = n4 % 128;
                        return view;
                    }
                    return previous;
                }
                if (parent instanceof ViewGroup) {
                    int n4 = stateA + 111;
                    stateB = n4 % 128;
                    View next = (ViewGroup) parent;
                    if (n4 % 2 == 0) {
                        int trap = 52 / 0;
                    }
                    previous = view;
                    view = next;
                    continue;
                }
            }
            return view;
        }
    }

    /**
     * Forwards the same pair to findContainerChild through dispatch, since 2026271081 plus
     * -2026271080 is 1.
     */
    private static Object resolveContainerChild(Object[] objectArray) {
        ViewGroup root = (ViewGroup) objectArray[0];
        ViewGroup view = (ViewGroup) objectArray[1];
        int n2 = stateA + 79;
        stateB = n2 % 128;
        ViewGroup found = (ViewGroup) dispatch(new Object[]{root, view}, 2026271081, -2026271080,
                (int) System.currentTimeMillis());
        int n3 = stateA + 123;
        stateB = n3 % 128;
        if (n3 % 2 != 0) {
            return found;
        }
        throw null;
    }

    /**
     * Called from the static initializer before any decode; the pair decoder reads these four
     * values.
     */
    static void initKeys() {
        keyG = '\u8998';
        keyF = '\u83b3';
        keyH = '\uc1bd';
        keyE = '\ucdcc';
    }

    /**
     * Shares the object lock with getLastTouch, so a reader on another thread sees the latest
     * stored point.
     */
    private synchronized void setLastTouch(TouchPoint touchPoint) {
        int n2 = stateB + 47;
        stateA = n2 % 128;
        if (n2 % 2 == 0) {
            lastTouch = touchPoint;
            return;
        }
        lastTouch = touchPoint;
        throw null;
    }

    /**
     * Unpacks the manager and point passed through dispatch and stores the point.
     */
    private static Object applyLastTouch(Object[] objectArray) {
        TouchOverlayManager manager = (TouchOverlayManager) objectArray[0];
        TouchPoint touchPoint = (TouchPoint) objectArray[1];
        int n2 = stateA + 79;
        stateB = n2 % 128;
        manager.setLastTouch(touchPoint);
        int n3 = stateA + 103;
        stateB = n3 % 128;
        if (n3 % 2 != 0) {
            return null;
        }
        throw null;
    }

    // Selects the operation to run from the three selector arguments.
    public static Object dispatch(Object[] objectArray, int first, int second, int third) {
        // The weighted sum reduces to first + second with int wrap-around, whatever third is. Per
        // bit, the three masked terms contribute 614 times (second - first), which cancels the
        // extra 614 in the first two weights. Selector 1 runs findContainerChild, 2 runs
        // applyLastTouch, and any other value runs resolveContainerChild; for example, -485528751
        // and 485528751 give 0.
        int notFirst = ~first;
        int mixed = ~(notFirst | second);
        int notSecond = ~second;
        int notThird = ~third;
        int selector = first * 615 + second * -613 + (third | mixed | ~(notSecond | first)) * 614
                + (mixed | ~(notFirst | notThird) | ~(notThird | second)) * -1228
                + (~(first | notThird | second) | ~(notFirst | notSecond | notThird)) * 614;
        return selector != 1 ? selector != 2 ? resolveContainerChild(objectArray) : applyLastTouch(objectArray)
                : findContainerChild(objectArray);
    }

    /**
     * Creates the instance on first use; the class lock keeps concurrent callers from creating
     * two.
     */
    public static synchronized TouchOverlayManager getInstance() {
        int n2 = stateA + 85;
        stateB = n2 % 128;
        if (n2 % 2 != 0) {
            if (instance == null) {
                instance = new TouchOverlayManager();
                int n3 = stateB + 21;
                stateA = n3 % 128;
            }
            return instance;
        }
        throw null;
    }

    /**
     * Subscribes one attach listener to ViewTracker, and while that listener exists further calls
     * do nothing; reflection failures are rethrown unchecked.
     */
    public final synchronized void register() {
        try {
            int n2 = stateB + 35;
            stateA = n2 % 128;
            if (this.attachListener == null) {
                TouchOverlayManager manager = this;
                this.attachListener = new ViewAttachListener() {
                    @Override
                    public final void onViewAttached(View view) {
                        // A stopped SdkCore makes the next attach event release all overlays and
                        // unsubscribe; views that are not ViewGroups are ignored.
                        if (!SdkCore.getInstance().isStopped()) {
                            if (view instanceof ViewGroup) {
                                ViewGroup viewGroup = (ViewGroup) view;
                                // For an Activity context, the target is narrowed through
                                // resolveContainerChild along the path from the attached group to
                                // the Activity's content view.
                                if (viewGroup.getContext() instanceof Activity) {
                                    viewGroup = (ViewGroup) TouchOverlayManager.dispatch(new Object[]{viewGroup,
                                            (ViewGroup) ((Activity) viewGroup.getContext())
                                            .findViewById(android.R.id.content)}, -485528751, 485528751,
                                            (int) System.currentTimeMillis());
                                }
                                // A new layout listener is made for each attached group and passed
                                // to attach, so later layouts repeat the same attach.
                                attachTo(manager, viewGroup, createLayoutListenerFor(manager, viewGroup));
                                return;
                            }
                        } else {
                            manager.release();
                        }
                    }

                    @Override
                    public final void onViewDetached(View view) {
                    }
                };
                ViewTracker viewTracker = ViewTracker.getInstance();
                // The tracker and listener go through ViewTracker.dispatch with the tracker's
                // identity hash as the last argument; release later removes the listener with
                // removeListener.
                ViewTracker.dispatch(new Object[]{viewTracker, this.attachListener}, 1477296087, -1477296087,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, viewTracker)).intValue());
            }
            int n3 = stateB + 117;
            stateA = n3 % 128;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the stored point, which holds -1 in every field until an in-bounds touch is
     * recorded.
     */
    public final synchronized TouchPoint getLastTouch() {
        int n2 = stateB + 15;
        stateA = n2 % 128;
        if (n2 % 2 == 0) {
            return lastTouch;
        }
        throw null;
    }

    /**
     * Detaches every recorded overlay from its parent, empties the map, unsubscribes from
     * ViewTracker and clears attachListener so register can subscribe again. With no listener,
     * only the counter update runs.
     */
    public final synchronized void release() {
        if (attachListener != null) {
            int n2 = stateA + 91;
            stateB = n2 % 128;
            if (n2 % 2 == 0) {
                overlays.keySet().iterator();
                throw null;
            }
            Iterator<RelativeLayout> iterator = overlays.keySet().iterator();
            while (iterator.hasNext()) {
                View overlay = iterator.next();
                ViewParent viewParent = overlay.getParent();
                // Overlays whose add task has not run yet, or that were already removed, have no
                // ViewGroup parent and are skipped.
                if (viewParent instanceof ViewGroup) {
                    int n3 = stateB + 97;
                    stateA = n3 % 128;
                    if (n3 % 2 == 0) {
                        ((ViewGroup) viewParent).removeView(overlay);
                        continue;
                    }
                    ((ViewGroup) viewParent).removeView(overlay);
                    throw null;
                }
            }
            // Clearing drops the references even for overlays that were skipped above.
            overlays.clear();
            ViewTracker.getInstance().removeListener(attachListener);
            attachListener = null;
            int n3 = stateB + 55;
            stateA = n3 % 128;
        }
        int n2 = stateB + 17;
        stateA = n2 % 128;
        if (n2 % 2 != 0) {
            int trap = 59 / 0;
            return;
        }
    }

    /**
     * The cast to T is unchecked and erased, so the throwable passes through as it is and callers
     * need no throws clause; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
