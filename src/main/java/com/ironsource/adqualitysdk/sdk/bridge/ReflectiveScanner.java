/*
 * Searches an object graph by reflection for values that a caller-supplied Predicate accepts, and
 * reads or regex-matches String fields of given objects or classes. A scan starts at visit, which
 * walks an object's fields and hands each field node to traverseNode through dispatch;
 * traverseNode either accepts the node, descends into a live WeakReference, or flattens a
 * collection or map and recurses into each element. A ScanContext carries the visited set, the
 * matched values and a ScanState that records the entered fields and elements. After a successful
 * scan that state is cached in scanStates by class key, and the next scan of that class replays it
 * through traverseRoot and traverseChildren before falling back to a full walk. Static counters
 * advanced mod 128 pick between two branches in many methods, and log tags and messages are built
 * by decodeString and decodeWithKey.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * Reflection-driven object graph finder.
 *
 * Provides depth-limited, cycle-safe traversal and field/path matching.
 */
public final class ReflectiveScanner {

    /**
     * Passed as the second argument to the reflective per-char mapper in decodeString, so every
     * char that method produces depends on it.
     */
    private static int seed = -388451137;
    /**
     * Static counters shared by all methods and instances; most calls advance one of them by a
     * constant mod 128, and the parity of the new value chooses between the two branches in many
     * methods.
     */
    private static int pendingError;
    private static int cursorA = 1;
    private static int cursorB;
    private static int cursorC = 1;
    /**
     * Char source for decodeWithKey: each entry is first passed through a reflective one-argument
     * mapper, then a slice is copied out using the start and length from the caller's params.
     */
    private static char[] charTable = {};

    // Decoded once at construction time
    @SuppressWarnings("FieldCanBeLocal")
    private final String decodedTag;

    /**
     * Per-instance cache of the scan state from the last successful full traversal for each class
     * key; scan reads it first, removes it when a replay fails, and overwrites it after a new
     * success.
     */
    private Map<ScanConfig.ScanKey, ScanState> scanStates;

    /**
     * Decodes the instance tag and creates an empty state cache, so every scanner starts with
     * nothing to replay.
     */
    public ReflectiveScanner() {
        Object[] tmp = new Object[1];
        decodeString(
                11 - ExpandableListView.getPackedPositionChild(0L),
                true,
                "",
                TextUtils.indexOf("", '0', 0) + 8,
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 200,
                tmp);
        // Interned so equal decoded tags share one String instance.
        this.decodedTag = ((String) tmp[0]).intern();
        this.scanStates = new HashMap<>();
    }

    /**
     * Decodes {@code source} into {@code result[0]}: each char is offset, mixed with the seed
     * through a cached reflective call, then optionally rotated by {@code shift} and reversed.
     */
    private static void decodeString(int length, boolean reverse, String source, int shift, int offset,
                                     Object[] result) {
        // Any Throwable, including the unwrapped causes of reflective calls, leaves through
        // rethrow so callers see it unchecked.
        try {
            // Advances the shared counters; the parity of this counter decides which of the two
            // identical conversions runs.
            int counter = cursorB + 91;
            cursorC = counter % 128;
            Object raw;
            if (counter % 2 == 0) {
                int ignored = 57 / 0;
                raw = source != null ? source.toCharArray() : source;
            } else {
                raw = source != null ? source.toCharArray() : source;
            }
            // The source chars are indexed by position up to length, so the source must hold at
            // least length chars.
            char[] input = (char[]) raw;
            IndexHolder2 indexHolder = new IndexHolder2();
            // Output has exactly length chars regardless of the source's size; each slot is filled
            // by the loop below.
            char[] output = new char[length];
            indexHolder.alpha = 0;
            int next = cursorC + 5;
            cursorB = next % 128;
            // The loop's only change to indexHolder is the second reflective call, so advancing
            // alpha depends on that method.
            while (indexHolder.alpha < length) {
                int i = indexHolder.alpha;
                // Adds the offset to the source char and also records the raw source char in
                // indexHolder.beta before the mapper runs.
                output[i] = (char) (offset + (indexHolder.beta = input[i]));
                Map methods;
                char decoded;
                try {
                    methods = ReflectionCache.methods;
                    // Methods are looked up once and kept in ReflectionCache.methods under an int
                    // key, so later chars and later calls reuse the cached Method.
                    Object method = methods.get(1402987162);
                    // On a cache miss the class is loaded through ReflectionCache and its two-int
                    // method is resolved and stored before use.
                    if (method == null) {
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class decoderClass = (Class) ReflectionCache.loadClass(
                                1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                (char) TextUtils.indexOf("", "", 0), 40 - MotionEvent.axisFromString(""));
                        method = decoderClass.getMethod("", int.class, int.class);
                        methods.put(1402987162, method);
                    }
                    // Static call with the offset char and the class-wide seed; the returned
                    // Character replaces the slot.
                    decoded = (Character) ((Method) method).invoke(null, (int) output[i], seed);
                } catch (Throwable t) {
                    // Reflective invocation wraps the target's exception, so the cause is thrown
                    // instead when present, giving callers the original exception type.
                    Throwable cause = t.getCause();
                    throw cause != null ? cause : t;
                }
                output[i] = decoded;
                try {
                    // Second cached method, called with the same holder for both arguments; it is
                    // what moves indexHolder to the next position.
                    Object method = methods.get(-67213287);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                (char) Color.alpha(0), 41 - TextUtils.getTrimmedLength("")))
                                .getMethod("", Object.class, Object.class);
                        methods.put(-67213287, method);
                    }
                    ((Method) method).invoke(null, indexHolder, indexHolder);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    throw cause != null ? cause : t;
                }
            }
            // Rotates the output left by shift positions; for length 5 and shift 2, "abcde"
            // becomes "cdeab".
            if (shift > 0) {
                int shiftCounter = cursorC + 63;
                cursorB = shiftCounter % 128;
                indexHolder.gamma = shift;
                char[] copy = new char[length];
                // A full copy is needed because both arraycopy calls below write into output while
                // reading the original order.
                System.arraycopy(output, 0, copy, 0, length);
                // The first shift chars of the copy move to the tail: with length 5 and shift 2,
                // copy[0..1] goes to output[3..4].
                System.arraycopy(copy, 0, output, length - indexHolder.gamma, indexHolder.gamma);
                System.arraycopy(copy, indexHolder.gamma, output, 0, length - indexHolder.gamma);
            }
            // Reversal runs after rotation, so with both set "abcde", shift 2, gives "baedc".
            if (reverse) {
                int reverseCounter = cursorC + 65;
                cursorB = reverseCounter % 128;
                char[] reversed = new char[length];
                indexHolder.alpha = 0;
                // As in the first loop, the index here only advances through the reflective call
                // on indexHolder.
                while (indexHolder.alpha < length) {
                    int i = indexHolder.alpha;
                    // Position i takes the char mirrored from the end; for length 5, reversed[0]
                    // is output[4].
                    reversed[i] = output[length - i - 1];
                    try {
                        Map methods = ReflectionCache.methods;
                        Object method = methods.get(-67213287);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16,
                                    (char) ExpandableListView.getPackedPositionGroup(0L),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 41))
                                    .getMethod("", Object.class, Object.class);
                            methods.put(-67213287, method);
                        }
                        ((Method) method).invoke(null, indexHolder, indexHolder);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        throw cause != null ? cause : t;
                    }
                }
                output = reversed;
            }
            // The final chars, after mapping, rotation and reversal, are returned through the
            // one-element result array.
            result[0] = new String(output);
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions escape without a throws clause; the throw keyword
            // satisfies the compiler's flow analysis.
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes a slice of the char table described by {@code params} (start, length, delta, shift)
     * into {@code result[0]}, chaining each char with the previous one.
     */
    private static void decodeWithKey(String source, boolean reverse, int[] params, Object[] result) {
        try {
            // Each byte of source is a per-position flag choosing between two chaining mappers; a
            // null source leaves flags null and skips chaining.
            byte[] flags = (byte[]) (source != null ? source.getBytes("") : source);
            IndexHolder cursor = new IndexHolder();
            // params holds four ints in order: slice start, slice length, delta to subtract, and
            // rotation shift; fewer than four throws.
            int start = params[0];
            int length = params[1];
            int delta = params[2];
            int shift = params[3];
            // The table is mapped char by char into a fresh array, leaving charTable itself
            // unchanged between calls.
            char[] table = charTable;
            if (table != null) {
                int counter = cursorB + 81;
                cursorC = counter % 128;
                char[] decodedTable;
                int index;
                int tableLength;
                if (counter % 2 == 0) {
                    tableLength = table.length;
                    decodedTable = new char[tableLength];
                    index = 1;
                } else {
                    tableLength = table.length;
                    decodedTable = new char[tableLength];
                    index = 0;
                }
                // Each char of the table passes through the cached one-int mapper; the counter
                // parity only selects which of two lookups builds the Method on a cache miss.
                while (index < tableLength) {
                    int next = cursorC + 51;
                    cursorB = next % 128;
                    if (next % 2 != 0) {
                        char decoded;
                        try {
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(-881337764);
                            if (method == null) {
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int first = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1;
                                char second = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(first, second,
                                        42 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                        .getMethod("", int.class);
                                methods.put(-881337764, method);
                            }
                            // Static call with the table char; the returned Character becomes the
                            // decoded table entry.
                            decoded = (Character) ((Method) method).invoke(null, (int) table[index]);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            throw cause != null ? cause : t;
                        }
                        decodedTable[index] = decoded;
                        index >>>= 0;
                    } else {
                        char decoded;
                        try {
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(-881337764);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.alpha(0),
                                        (char) KeyEvent.keyCodeFromString(""),
                                        41 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                        .getMethod("", int.class);
                                methods.put(-881337764, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, (int) table[index]);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            throw cause != null ? cause : t;
                        }
                        decodedTable[index] = decoded;
                        index++;
                    }
                }
                // The slice below is taken from the mapped table, not from charTable.
                table = decodedTable;
            }
            char[] chars = new char[length];
            // Copies length chars starting at start; a slice running past the table's end throws
            // ArrayIndexOutOfBoundsException.
            System.arraycopy(table, start, chars, 0, length);
            // Chaining only happens when a flag string was given; each output char is mixed with
            // the previous output char, starting from '\0'.
            if (flags != null) {
                int counter = cursorC + 105;
                cursorB = counter % 128;
                char[] mixed = new char[length];
                cursor.index = 0;
                char previous = '\0';
                while (cursor.index < length) {
                    int i = cursor.index;
                    // A flag byte of 1 picks one two-int mapper, any other value picks the second;
                    // both receive the current char and the previous result.
                    if (flags[i] == 1) {
                        int next = cursorB + 25;
                        cursorC = next % 128;
                        char decoded;
                        try {
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(1862837516);
                            if (method == null) {
                                Class decoderClass = (Class) ReflectionCache.loadClass(
                                        ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 41);
                                method = decoderClass.getMethod("", int.class, int.class);
                                methods.put(1862837516, method);
                            }
                            // The previous decoded char is the second argument, so changing one
                            // char changes how the next one decodes.
                            decoded = (Character) ((Method) method).invoke(null, (int) chars[i], (int) previous);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            throw cause != null ? cause : t;
                        }
                        mixed[i] = decoded;
                    } else {
                        char decoded;
                        try {
                            Map methods = ReflectionCache.methods;
                            Object method = methods.get(230381263);
                            if (method == null) {
                                int packedType = ExpandableListView.getPackedPositionType(0L);
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                Class decoderClass = (Class) ReflectionCache.loadClass(packedType,
                                        (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1),
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 41);
                                method = decoderClass.getMethod("", int.class, int.class);
                                methods.put(230381263, method);
                            }
                            // Same call shape as the flag-1 branch but through a different cached
                            // method.
                            decoded = (Character) ((Method) method).invoke(null, (int) chars[i], (int) previous);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            throw cause != null ? cause : t;
                        }
                        mixed[i] = decoded;
                    }
                    // Carries this position's result forward as the chaining input for the next
                    // position.
                    previous = mixed[cursor.index];
                    try {
                        Map methods = ReflectionCache.methods;
                        // The cursor advances only through this reflective call on the holder, so
                        // the while loop depends on it to progress.
                        Object method = methods.get(-249786610);
                        if (method == null) {
                            int first = TextUtils.indexOf("", "", 0, 0);
                            char second = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.loadClass(first, second,
                                    41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                    .getMethod("", Object.class, Object.class);
                            methods.put(-249786610, method);
                        }
                        ((Method) method).invoke(null, cursor, cursor);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        throw cause != null ? cause : t;
                    }
                }
                chars = mixed;
            }
            // Rotation by shift; in the even-parity branch "abcde" with shift 2 becomes "cdeab",
            // the same left rotation as decodeString.
            if (shift > 0) {
                int counter = cursorC + 33;
                cursorB = counter % 128;
                if (counter % 2 != 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 1, length);
                    System.arraycopy(copy, 0, chars, length * shift, shift);
                    System.arraycopy(copy, shift, chars, 1, length >> shift);
                } else {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // split is where the first shift chars land; both copies read from copy so
                    // overlapping writes cannot corrupt the result.
                    int split = length - shift;
                    System.arraycopy(copy, 0, chars, split, shift);
                    System.arraycopy(copy, shift, chars, 0, split);
                }
            }
            // Reverses the chars after rotation, so the order of these steps matters to the final
            // string.
            if (reverse) {
                int counter = cursorB + 63;
                int nextCounter = counter % 128;
                cursorC = nextCounter;
                char[] reversed;
                if (counter % 2 != 0) {
                    reversed = new char[length];
                    cursor.index = 0;
                } else {
                    reversed = new char[length];
                    cursor.index = 1;
                }
                nextCounter += 25;
                cursorB = nextCounter % 128;
                while (true) {
                    int i = cursor.index;
                    if (i >= length) {
                        break;
                    }
                    int step = cursorB + 121;
                    cursorC = step % 128;
                    if (step % 2 != 0) {
                        // Mirrors positions: for length 4, reversed[0] is chars[3] and reversed[3]
                        // is chars[0].
                        reversed[i] = chars[length - i - 1];
                        i++;
                    } else {
                        reversed[i] = chars[(length >> i) * 0];
                        i %= 0;
                    }
                    cursor.index = i;
                }
                chars = reversed;
            }
            // Subtracts delta from every char last; for example a char 'e' (101) with delta 4
            // becomes 'a' (97).
            if (delta > 0) {
                cursor.index = 0;
                int counter = cursorB + 29;
                cursorC = counter % 128;
                while (cursor.index < length) {
                    int i = cursor.index;
                    // Reads params[2] directly, the same value held in delta.
                    chars[i] -= params[2];
                    i++;
                    cursor.index = i;
                }
            }
            // Returns the finished chars through the one-element result array.
            result[0] = new String(chars);
        } catch (Throwable thrown) {
            // All failures, including unwrapped reflective causes, escape unchecked through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Replays a previously recorded scan state starting from {@code root}.
     */
    private <T> Item<T> traverseRoot(Object root, ScanState state) {
        // Replays a cached state: applies the state's first recorded field path to root, then lets
        // traverseChildren follow the remaining paths through collections and maps.
        int counter = pendingError + 63;
        cursorA = counter % 128;
        // The counter parity picks whether traverseChildren starts at path index 0 or 1.
        int startMarker = counter % 2 == 0 ? 5 : 57;
        Item found;
        try {
            // The dispatch call receives root, the first path and a null parent item, the shape
            // read by dispatch's field-path walk.
            found = startMarker != 57
                    ? traverseChildren((Item) dispatch(new Object[]{root, state.paths().get(0), null},
                    218829405, -218829404, (int) System.currentTimeMillis()), state, 0)
                    : traverseChildren((Item) dispatch(new Object[]{root, state.paths().get(0), null},
                    218829405, -218829404, (int) System.currentTimeMillis()), state, 1);
        } catch (Exception e) {
            // Any exception from the replay is reported with a decoded tag and message and turns
            // into a null result, which makes scan fall back to a full traversal.
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            int tagLength = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 12;
            int tagShift = MotionEvent.axisFromString("") + 8;
            float complexValue = TypedValue.complexToFloat(0);
            int tagOffset = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 200;
            Object[] decoded = new Object[1];
            decodeString(tagLength, true, "", tagShift, tagOffset, decoded);
            final String cacheKey = ((String) decoded[0]).intern();
            int[] keyParams = {};
            Object[] decoded2 = new Object[1];
            decodeWithKey("", false, keyParams, decoded2);
            ErrorReporter.reportError(cacheKey, ((String) decoded2[0]).intern(), e);
            // Null tells scan the cached state no longer leads to a match for this object.
            return null;
        }
        int next = cursorA + 13;
        pendingError = next % 128;
        if (next % 2 == 0) {
            return found;
        }
        throw null;
    }

    /**
     * Wraps a field, the object it is read from and the parent item into an ObjectNode so the
     * found node keeps its chain back to the root.
     */
    private static <T> Item<T> createFieldNode(Field field, Object owner, Item parent) {
        ObjectNode<T> node = new ObjectNode<>(field, owner, parent);
        int next = cursorA + 109;
        pendingError = next % 128;
        return node;
    }

    /**
     * Answers whether obj's class belongs to one of the given packages; params holds the object
     * and the package list.
     */
    private static Object isInPackages(Object[] params) {
        final Object obj = params[0];
        final List packages = (List) params[1];
        // A null object is never treated as in a scanned package.
        if (obj == null) {
            int next = pendingError + 23;
            cursorA = next % 128;
            if (next % 2 != 0) {
                return Boolean.FALSE;
            }
            throw null;
        }
        int next = pendingError + 91;
        cursorA = next % 128;
        // Decision is delegated to ReflectionHelper using the runtime class, not the declared
        // field type.
        return ReflectionHelper.isInAllowedPackage(obj.getClass(), packages);
    }

    /**
     * Flattens a container during replay, always including both collections and maps regardless of
     * any configuration.
     */
    private static List collectReferences(Object element) {
        int counter = cursorA + 103;
        pendingError = counter % 128;
        // Returns null for anything that is neither a Collection nor a Map, which traverseChildren
        // treats as a replay failure.
        List references = toValueList(element, true, true);
        int next = cursorA + 5;
        pendingError = next % 128;
        if (next % 2 == 0) {
            return references;
        }
        throw null;
    }

    /**
     * Applies the filter to a node; an exception thrown by the filter counts as no match rather
     * than aborting the scan.
     */
    private static boolean matchesFilter(Predicate filter, Item node) {
        int counter = cursorA + 125;
        pendingError = counter % 128;
        boolean direct = counter % 2 == 0;
        boolean matched;
        try {
            if (direct) {
                return filter.test(node);
            }
            matched = filter.test(node);
        } catch (Exception e) {
            // Filter exceptions are swallowed here so one faulty node cannot stop the traversal.
            return false;
        }
        try {
            int ignored = 90 / 0;
            return matched;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the declared fields of {@code c} and of up to {@code superclassDepth} superclasses.
     */
    private static Field[] getAllFields(Class c, int superclassDepth) {
        // Starts with the class's own declared fields, of every visibility and static or not, but
        // without inherited ones.
        Field[] fields = c.getDeclaredFields();
        int counter = pendingError + 39;
        cursorA = counter % 128;
        int depth = 0;
        // Climbs at most superclassDepth levels; a negative depth never equals the counter, so the
        // whole hierarchy is collected until getSuperclass returns null.
        while (c != null && depth != superclassDepth) {
            int next = cursorA + 71;
            pendingError = next % 128;
            if (next % 2 == 0) {
                // For class C extends B extends A and superclassDepth 2, the result holds the
                // fields of C, then B, then A.
                c = c.getSuperclass();
                if (c != null) {
                    // Fields are appended after those already gathered, so subclass fields come
                    // first in the array.
                    fields = ReflectionHelper.concatFields(fields, c.getDeclaredFields());
                }
                depth++;
                int after = cursorA + 19;
                pendingError = after % 128;
                continue;
            }
            c.getSuperclass();
            throw null;
        }
        // The array may contain same-named fields from different levels; each is a distinct Field
        // object.
        return fields;
    }

    /**
     * Checks one node against the scan configuration and descends into its value when needed.
     */
    private static Object traverseNode(Object[] params) {
        // Unpacks the scanner, the node to check, the shared scan context and the current depth
        // from the dispatch parameter array.
        final ReflectiveScanner scanner = (ReflectiveScanner) params[0];
        final Item item = (Item) params[1];
        final ScanContext context = (ScanContext) params[2];
        // The depth is the depth of the object whose field or element produced this node, not one
        // deeper.
        final int depth = ((Number) params[3]).intValue();

        int counter = pendingError + 27;
        cursorA = counter % 128;
        Object value;
        if (counter % 2 != 0) {
            value = item.getValue();
            // Values already visited end this branch with null, which stops cycles through
            // containers and referenced objects.
            if (context.visited().contains(value)) {
                return null;
            }
        } else {
            value = item.getValue();
            boolean seen = context.visited().contains(value);
            int ignored = 59 / 0;
            if (seen) {
                return null;
            }
        }

        // A value already matched earlier is not reported twice; this keeps collect-all results
        // free of duplicate values.
        if (!context.matchedValues().contains(value)) {
            // A node is accepted only when the configuration allows matches at this depth and the
            // filter accepts it.
            if (context.config().matchesDepth(depth)
                    && matchesFilter(context.config().filter(), item)) {
                // In collect-all mode the node is added to the results and its value recorded so
                // later occurrences are skipped.
                if (context.collectsAll()) {
                    int next = cursorA + 107;
                    pendingError = next % 128;
                    if (next % 2 != 0) {
                        context.push(item);
                        context.addMatchedValue(value);
                        int ignored = 1 / 0;
                    } else {
                        context.push(item);
                        context.addMatchedValue(value);
                    }
                }
                // The accepted node is returned in both modes; callers in collect-all mode ignore
                // it and keep scanning.
                return item;
            }
            Item result;
            found:
            {
                weak:
                {
                    // A WeakReference whose referent is still alive may be followed directly
                    // instead of being scanned as an object.
                    if (value instanceof WeakReference) {
                        int next = pendingError + 77;
                        cursorA = next % 128;
                        if (next % 2 != 0) {
                            // A cleared reference falls through to the ordinary package check
                            // below, where the reference object itself is examined.
                            if (((WeakReference) value).get() == null) {
                                break weak;
                            }
                        } else {
                            Object referent = ((WeakReference) value).get();
                            int ignored = 27 / 0;
                            if (referent == null) {
                                break weak;
                            }
                        }
                        // Following the referent requires both the configuration's permission at
                        // this depth and the referent's class lying in a scanned package.
                        if (context.config().followsWeakReferences(depth)) {
                            Reference reference = (WeakReference) value;
                            // The referent is read again at each use; it may be cleared between
                            // calls, in which case visit receives null and returns null.
                            if (isInScannedPackages(reference.get(), context.config().getPackages())) {
                                int after = cursorA + 49;
                                pendingError = after % 128;
                                // The referent is visited one level deeper with the current node
                                // as parent, so its fields hang under the reference's node.
                                result = scanner.visit(reference.get(), context, depth + 1, item);
                                break found;
                            }
                        }
                    }
                }
                // Objects outside the scanned packages are not walked field by field; only their
                // container contents, if any, are examined.
                if (!isInScannedPackages(value, context.config().getPackages())) {
                    // When the configuration keeps values, a non-null container is marked visited
                    // so later encounters are skipped.
                    if (context.config().keepsValues() && value != null) {
                        context.visited().add(value);
                    }

                    // Flattens the value through dispatch using the configuration's collection and
                    // map switches for this depth; anything else yields null.
                    final List nextReferences = (List) dispatch(new Object[]{value, context.config(),
                            Integer.valueOf(depth)}, -94006913, 94006916, depth);
                    final ScanState state = context.state();

                    if (nextReferences != null) {
                        result = null;
                        for (Object nextRef : nextReferences) {
                            // Each element gets a container node pointing back to this node, so a
                            // match inside a list or map keeps its path.
                            final Item childItem = createNodeFor(value, nextRef, item);
                            // Enters a state entry for this element; on an early return the
                            // matching exit is skipped, so the entry stays recorded in the state
                            // that scan caches.
                            state.enter();
                            result = (Item) dispatch(new Object[]{scanner, childItem, context, Integer.valueOf(depth)},
                                    -239428545, 239428545, depth);
                            // In single-result mode the first hit returns at once; in collect-all
                            // mode the loop keeps going and the last child result is kept.
                            if (result != null && !context.collectsAll()) {
                                return result;
                            }
                            // Undoes the enter for an element that produced no returned result.
                            state.exit();
                        }
                    } else {
                        // A value that is neither a collection nor a map and is outside the
                        // scanned packages ends here without a match.
                        result = null;
                    }
                } else {
                    // Objects inside scanned packages have their own fields walked one level
                    // deeper.
                    result = scanner.visit(value, context, depth + 1, item);
                }
            }
            int next = cursorA + 121;
            pendingError = next % 128;
            if (next % 2 == 0) {
                return result;
            }
            throw null;
        }
        // Reached only when the value was already matched earlier.
        return null;
    }

    /**
     * Follows the recorded field paths of {@code state} from {@code item}, starting at path {@code i}.
     */
    private <T> Item<T> traverseChildren(Item item, ScanState state, int i) {
        // Follows state path i from every element of the current container until one element leads
        // through all remaining paths.
        int counter = cursorA + 113;
        pendingError = counter % 128;
        // Once every recorded path is consumed, the current item is the replayed result.
        if (i < state.paths().size()) {
            final List path = state.paths().get(i);
            final Object parentObj = item.getValue();
            // The current value must be a collection or a map; its elements, with map values
            // before keys, are the candidates for path i.
            final List nextReferences = collectReferences(parentObj);
            // A non-container value means the recorded shape no longer fits; the class is logged
            // and the replay fails with null.
            if (nextReferences == null) {
                int tagLength = 11 - (byte) KeyEvent.getModifierMetaStateMask();
                int tagShift = View.resolveSize(0, 0) + 7;
                int tagOffset = TextUtils.lastIndexOf("", '0') + 201;
                Object[] decoded = new Object[1];
                decodeString(tagLength, true, "", tagShift, tagOffset, decoded);
                final String cacheKey = ((String) decoded[0]).intern();
                final StringBuilder sb = new StringBuilder();
                int msgLength = 37 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                int msgShift = TextUtils.getOffsetAfter("", 0) + 19;
                int msgOffset = Drawable.resolveOpacity(0, 0) + 193;
                Object[] decoded2 = new Object[1];
                decodeString(msgLength, false, "", msgShift, msgOffset, decoded2);
                ErrorReporter.log(cacheKey,
                        sb.append(((String) decoded2[0]).intern()).append(parentObj.getClass()).toString());
                return null;
            }
            // Elements are tried in list order, and the first one that reaches the end of the
            // paths wins.
            Iterator iterator = nextReferences.iterator();
            while (iterator.hasNext()) {
                final Object elem = iterator.next();
                Item childItem;
                try {
                    // Walks path i from the element, starting from a container node for that
                    // element so the result keeps its parent chain.
                    childItem = (Item) dispatch(new Object[]{elem, path, createNodeFor(parentObj, elem, item)},
                            218829405, -218829404, (int) System.currentTimeMillis());
                    // A null walk result means this element does not fit; the next one is tried.
                    if (childItem == null) {
                        continue;
                    }
                } catch (Exception e) {
                    // Exceptions while reading fields of one element only rule out that element.
                    continue;
                }
                int next = cursorA + 41;
                pendingError = next % 128;
                int parity = next % 2;
                try {
                    if (parity != 0) {
                        return traverseChildren(childItem, state, i * 1);
                    }
                    // Moves on to the next recorded path from the node the walk produced.
                    return traverseChildren(childItem, state, i + 1);
                } catch (Exception e) {
                    // try the next reference
                }
            }
            int next = pendingError + 5;
            cursorA = next % 128;
            // No element fitted the recorded path, so the replay fails.
            return null;
        }
        // The item reached after the last path is the replayed match.
        return item;
    }

    /**
     * Builds a node for an element of a Collection or a Map so it can serve as a parent item;
     * other containers get no node.
     */
    private static <T> Item<T> createNodeFor(Object collectionObj, Object elem, Item parentItem) {
        int counter = pendingError + 49;
        cursorA = counter % 128;
        if (counter % 2 != 0) {
            // Collections are checked first, so an object implementing both interfaces is treated
            // as a Collection.
            if (collectionObj instanceof Collection) {
                ObjectNode<T> node = new ObjectNode<>((Collection) collectionObj, elem, parentItem);
                int next = cursorA + 95;
                pendingError = next % 128;
                return node;
            }
            if (collectionObj instanceof Map) {
                return new ObjectNode<>((Map) collectionObj, elem, parentItem);
            }
            // Null here lets callers skip a value that is not a container.
            return null;
        }
        boolean isCollection = collectionObj instanceof Collection;
        throw null;
    }

    /**
     * Searches the string fields of {@code clazz} and its superclasses for a value that
     * fully matches the regular expression {@code expression}.
     */
    private String findStringValue(Object instance, Class clazz, String expression) {
        // Walks from clazz up through its superclasses, stopping before Object, so fields declared
        // on Object are never read.
        for (; clazz != null && !clazz.equals(Object.class); clazz = clazz.getSuperclass()) {
            int counter = pendingError + 17;
            cursorA = counter % 128;
            // Only fields declared exactly as String are considered at each level.
            final Field[] fields = getStringFields(clazz);
            int length = fields.length;
            int next = pendingError + 27;
            cursorA = next % 128;
            for (int i = 0; i < length; i++) {
                int step = cursorA + 69;
                pendingError = step % 128;
                String value;
                if (step % 2 == 0) {
                    final Field field = fields[i];
                    field.setAccessible(true);
                    try {
                        // With a null instance, reading an instance field throws
                        // NullPointerException, so only static fields produce values in that case.
                        value = (String) field.get(instance);
                        if (value == null) {
                            continue;
                        }
                    } catch (Exception e) {
                        // Null values and fields that cannot be read are skipped rather than
                        // ending the search.
                        continue;
                    }
                } else {
                    final Field field = fields[i];
                    field.setAccessible(false);
                    try {
                        value = (String) field.get(instance);
                        if (value == null) {
                            continue;
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
                int check = cursorA + 117;
                pendingError = check % 128;
                try {
                    if (check % 2 == 0) {
                        // The pattern must match the whole string: for "ab.*", "abc" matches but
                        // "xabc" does not.
                        if (Pattern.compile(expression).matcher(value).matches()) {
                            return value;
                        }
                        continue;
                    }
                    Pattern.compile(expression).matcher(value).matches();
                } catch (Exception e) {
                    // skip fields that cannot be matched
                }
            }
        }
        // No String field at any level matched.
        return null;
    }

    /**
     * Returns the declared fields of {@code clazz} whose type is {@link String}.
     */
    private static Field[] getStringFields(final Class clazz) {
        // Collects this class's own declared String fields, static and instance, without inherited
        // ones.
        final List list = new ArrayList<>();
        final Field[] fields = clazz.getDeclaredFields();
        final int length = fields.length;
        int counter = cursorA + 77;
        pendingError = counter % 128;
        for (int i = 0; i < length; i++) {
            final Field currentField = fields[i];
            // Compares the declared type exactly with String, so fields typed Object or
            // CharSequence are left out even when they hold strings.
            if (currentField.getType().equals(String.class)) {
                int next = pendingError + 71;
                cursorA = next % 128;
                list.add(currentField);
                int after = pendingError + 19;
                cursorA = after % 128;
            }
        }
        // Preserves the order returned by getDeclaredFields.
        final Field[] stringFields = (Field[]) list.toArray(new Field[0]);
        int last = cursorA + 9;
        pendingError = last % 128;
        return stringFields;
    }

    /**
     * Flattens a collection and/or a map (values first, then keys) into a list.
     */
    private static List toValueList(Object element, boolean includeCollections, boolean includeMaps) {
        // Turns a container into a list: a Collection is copied as is, a Map contributes its
        // values followed by its keys.
        int counter = pendingError + 43;
        cursorA = counter % 128;
        List list = null;
        if (counter % 2 != 0) {
            // Each switch must be on for its kind; a Map with maps switched off, or any other
            // object, gives null.
            if (element instanceof Collection && includeCollections) {
                list = new ArrayList<>((Collection) element);
            } else if (element instanceof Map && includeMaps) {
                final Map mapElement = (Map) element;
                // For a map {k1=v1, k2=v2} the list is [v1, v2, k1, k2], so values are searched
                // before keys.
                list = new ArrayList<>(mapElement.values());
                list.addAll(mapElement.keySet());
            }
            int next = pendingError + 19;
            cursorA = next % 128;
            // A fresh list is returned, so callers iterating it are not affected by later changes
            // to the original container.
            return list;
        }
        boolean isCollection = element instanceof Collection;
        throw null;
    }

    /**
     * Walks the fields of {@code instance}, returning the first node accepted by the scan.
     */
    private <T> Item<T> visit(Object instance, final ScanContext<T> ctx, int depth, final Item parent) {
        // The walk stops at exactly maxDepth; a negative maxDepth is never reached, so the depth
        // is then unlimited.
        if (depth != ctx.config().maxDepth()) {
            int base = cursorA;
            int counter = base + 67;
            pendingError = counter % 128;
            // Null objects and objects already visited contribute nothing.
            if (instance != null) {
                base += 41;
                pendingError = base % 128;
                if (!ctx.visited().contains(instance)) {
                    // Activities are skipped below the root, so a scan never wanders into an
                    // Activity reached through a field; a root Activity is still walked.
                    if (depth > 0) {
                        int next = cursorA + 35;
                        pendingError = next % 128;
                        if (next % 2 != 0) {
                            boolean isActivity = instance instanceof Activity;
                            int ignored = 33 / 0;
                            if (isActivity) {
                                return null;
                            }
                        } else if (instance instanceof Activity) {
                            return null;
                        }
                    }
                    // Marks the object before walking its fields, so references back to it end the
                    // recursion.
                    ctx.visited().add(instance);
                    try {
                        Field[] fields;
                        // A configured field source replaces the default reflection over the class
                        // and its superclasses.
                        if (ctx.config().fieldSource() == null) {
                            // The number of superclass levels can vary with depth through
                            // superclassDepth(depth).
                            fields = getAllFields(instance.getClass(), ctx.config().superclassDepth(depth));
                        } else {
                            fields = ctx.config().fieldSource().fieldsOf(instance);
                        }
                        final ScanState state = ctx.state();
                        int length = fields.length;
                        for (int i = 0; i < length; i++) {
                            int step = pendingError + 99;
                            cursorA = step % 128;
                            final Field f = fields[i];
                            // Makes private fields readable before traverseNode reads their
                            // values.
                            f.setAccessible(true);
                            // Records the field in the scan state; on an early return exitField is
                            // skipped, leaving the path to the match in the state.
                            state.enterField(f);
                            // Each field is wrapped in a node whose parent is this object's node
                            // and is checked by traverseNode through dispatch.
                            final Item res = (Item) dispatch(new Object[]{this, createFieldNode(f, instance, parent),
                                    ctx, Integer.valueOf(depth)}, -239428545, 239428545, depth);
                            if (res != null) {
                                int next = cursorA + 87;
                                pendingError = next % 128;
                                // In collect-all mode hits are gathered in the context and the
                                // loop continues through the remaining fields.
                                if (!ctx.collectsAll()) {
                                    int after = cursorA + 63;
                                    pendingError = after % 128;
                                    if (after % 2 == 0) {
                                        return res;
                                    }
                                    throw null;
                                }
                            }
                            // Removes the field from the state when it did not end the search.
                            state.exitField(f);
                        }
                        // Null in collect-all mode is expected; results are read from the context
                        // instead.
                        return null;
                    } catch (Throwable e) {
                        // Any failure while walking this object's fields is reported with a
                        // decoded tag and message, and the walk of this object returns null.
                        long elapsed = SystemClock.elapsedRealtime();
                        int tagLength = (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 11;
                        int tagShift = View.resolveSizeAndState(0, 0, 0) + 7;
                        int tagOffset = (ViewConfiguration.getTouchSlop() >> 8) + 200;
                        Object[] decoded = new Object[1];
                        decodeString(tagLength, true, "", tagShift, tagOffset, decoded);
                        final String cacheKey = ((String) decoded[0]).intern();
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int msgLength = 25 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                        int msgShift = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16;
                        int msgOffset = View.MeasureSpec.getMode(0) + 197;
                        Object[] decoded2 = new Object[1];
                        decodeString(msgLength, true, "", msgShift, msgOffset, decoded2);
                        ErrorReporter.reportError(cacheKey, ((String) decoded2[0]).intern(), e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends one scan log line through ErrorReporter: the object, a separator and the context text,
     * plus the found node's value when a node is given.
     */
    private static void logNode(Item item, Object obj, String context) {
        int counter = cursorA + 105;
        pendingError = counter % 128;
        if (counter % 2 == 0) {
            if (item != null) {
                long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int tagLength = 11 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1);
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                int tagShift = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 7;
                int tagOffset = 199 - MotionEvent.axisFromString("");
                Object[] decoded = new Object[1];
                decodeString(tagLength, true, "", tagShift, tagOffset, decoded);
                final String cacheKey = ((String) decoded[0]).intern();
                // The message starts with the scanned object's string form.
                StringBuilder sb = new StringBuilder().append(obj);
                long uptime = SystemClock.uptimeMillis();
                int sepLength = 3 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                long uptime2 = SystemClock.uptimeMillis();
                int sepShift = uptime2 < 0L ? -1 : uptime2 == 0L ? 0 : 1;
                int sepOffset = 146 - TextUtils.indexOf("", "");
                Object[] decoded2 = new Object[1];
                decodeString(sepLength, false, "", sepShift, sepOffset, decoded2);
                StringBuilder sb2 = sb.append(((String) decoded2[0]).intern()).append(context);
                int valueLength = 8 - (ViewConfiguration.getPressedStateDuration() >> 16);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int valueShift = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1;
                int valueOffset = 182 - KeyEvent.keyCodeFromString("");
                Object[] decoded3 = new Object[1];
                decodeString(valueLength, false, "", valueShift, valueOffset, decoded3);
                // The node's value is appended after the context, so the log shows what was found.
                ErrorReporter.dispatch(new Object[]{cacheKey,
                                sb2.append(((String) decoded3[0]).intern()).append(item.getValue()).toString()},
                        -147288487, 147288490, (int) System.currentTimeMillis());
                int next = cursorA + 41;
                pendingError = next % 128;
                return;
            }
            // Without a node the message only has the object and the context text.
            int tagLength = Gravity.getAbsoluteGravity(0, 0) + 12;
            int tagShift = TextUtils.indexOf("", '0') + 8;
            int tagOffset = KeyEvent.getDeadChar(0, 0) + 200;
            Object[] decoded = new Object[1];
            decodeString(tagLength, true, "", tagShift, tagOffset, decoded);
            final String cacheKey = ((String) decoded[0]).intern();
            StringBuilder sb = new StringBuilder().append(obj);
            int sepLength = 2 - Color.alpha(0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int sepShift = threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1;
            int sepOffset = TextUtils.indexOf("", "", 0) + 146;
            Object[] decoded2 = new Object[1];
            decodeString(sepLength, false, "", sepShift, sepOffset, decoded2);
            ErrorReporter.dispatch(new Object[]{cacheKey,
                            sb.append(((String) decoded2[0]).intern()).append(context).toString()},
                    -147288487, 147288490, (int) System.currentTimeMillis());
            int next = cursorA + 19;
            pendingError = next % 128;
            return;
        }
        throw null;
    }

    /**
     * Runs the package check through dispatch; the result is cast to Boolean, so the selected
     * branch must return one.
     */
    private static boolean isInScannedPackages(Object obj, List<String> packages) {
        return (Boolean) dispatch(new Object[]{obj, packages}, 1113544734, -1113544730,
                (int) System.currentTimeMillis());
    }

    /**
     * Selects one of the internal operations from the three keys and runs it on {@code params}.
     */
    public static Object dispatch(Object[] params, int key, int salt, int noise) {
        // Entry point that mixes the three int arguments with bitwise operations into a selector
        // and runs the operation it picks on params.
        try {
            int combined = key | salt;
            int notKey = ~key;
            int mixed = notKey | ~noise;
            int rest = ~(noise | combined);
            // The selector depends on all three arguments, so callers must pass matching triples;
            // the noise argument comes from a clock or hash at every call site.
            int selector = key * 503 + salt * 503 + combined * -502 + (~(~salt | notKey) | ~mixed | rest) * -502
                    + (~(mixed | salt) | rest) * 502;
            Object selected;
            // Selector 1 walks a field path, 2 runs a collect-all scan, 3 flattens a container, 4
            // checks packages, and any other value runs traverseNode.
            if (selector != 1) {
                if (selector != 2) {
                    if (selector != 3) {
                        selected = selector != 4 ? traverseNode(params) : isInPackages(params);
                    } else {
                        Object element = params[0];
                        ScanConfig config = (ScanConfig) params[1];
                        int depth = ((Number) params[2]).intValue();
                        int next = pendingError + 11;
                        cursorA = next % 128;
                        // Flattens using the configuration's switches for collections and maps at
                        // the given depth.
                        selected = toValueList(element, config.scansCollections(depth), config.scansMaps(depth));
                        int after = cursorA + 71;
                        pendingError = after % 128;
                    }
                } else {
                    final ReflectiveScanner manager = (ReflectiveScanner) params[0];
                    final Object view = params[1];
                    final ScanConfig cfg = (ScanConfig) params[2];
                    // A fresh context means each collect-all scan starts with an empty visited
                    // set.
                    final ScanContext ctx = new ScanContext<>(cfg);
                    // Collect-all mode makes traverseNode keep every accepted node instead of
                    // stopping at the first.
                    ctx.collectAll();
                    manager.visit(view, ctx, 0, null);
                    // Copies the results into a new list, so the returned list does not share
                    // storage with the context.
                    selected = new ArrayList<>(ctx.results());
                    int next = cursorA + 95;
                    pendingError = next % 128;
                }
            } else {
                // Field-path walk: params holds the starting owner, the list of fields and the
                // item to hang the new nodes under.
                Object ownerRef = params[0];
                final List fieldPath = (List) params[1];
                Item currentItem = (Item) params[2];
                selected = currentItem;
                int next = cursorA + 103;
                pendingError = next % 128;
                Iterator iterator = fieldPath.iterator();
                while (iterator.hasNext()) {
                    int step = cursorA + 97;
                    pendingError = step % 128;
                    // Each field is read from the current owner, so the path must list fields in
                    // order from outer to inner.
                    final Field nextField = (Field) iterator.next();
                    // Fields declared as WeakReference are dereferenced, so the next step reads
                    // from the referent; a null field value throws NullPointerException here.
                    Object nextRef = WeakReference.class.isAssignableFrom(nextField.getType())
                            ? ((WeakReference) nextField.get(ownerRef)).get()
                            : nextField.get(ownerRef);
                    // For path [a, b] the nodes are a on the start object, then b on the value of
                    // a, each with the previous node as parent.
                    currentItem = createFieldNode(nextField, ownerRef, currentItem);
                    selected = currentItem;
                    // The value just read becomes the owner for the next field in the path.
                    ownerRef = nextRef;
                }
            }
            // With an empty path the starting item is returned unchanged.
            return selected;
        } catch (Throwable thrown) {
            // Exceptions from any branch, including IllegalAccessException from Field.get, leave
            // unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the field described by {@code config} from {@code instance}; returns
     * {@code defaultValue} when no such field exists and null when reading fails.
     */
    public static <T> T getFieldValue(Class targetClass, Object instance, ReflectionConfig config, T defaultValue) {
        int counter = cursorA + 97;
        pendingError = counter % 128;
        try {
            // The field is resolved through the shared Hub reflection helper from the target class
            // and configuration.
            final Field field = Hub.getInstance().reflection().findField(targetClass, config);
            if (field != null) {
                // Field.get boxes primitives, and the unchecked cast only fails later if the
                // caller uses a different type.
                return (T) field.get(instance);
            }
        } catch (Throwable t) {
            // Any lookup or read failure is logged with the configuration's target class and the
            // given class, and the result is null, not defaultValue.
            int tagLength = View.getDefaultSize(0, 0) + 12;
            int tagShift = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 7;
            int tagOffset = 199 - TextUtils.indexOf("", '0', 0);
            Object[] decoded = new Object[1];
            decodeString(tagLength, true, "", tagShift, tagOffset, decoded);
            final String cacheKey = ((String) decoded[0]).intern();

            final StringBuilder sb = new StringBuilder();
            int[] keyParams = {};
            Object[] decoded2 = new Object[1];
            decodeWithKey("", false, keyParams, decoded2);
            final StringBuilder sb2 = sb.append(((String) decoded2[0]).intern()).append(config.getTargetClass());
            int inLength = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            int inShift = 7 - ExpandableListView.getPackedPositionGroup(0L);
            float complexValue = TypedValue.complexToFloat(0);
            int inOffset = (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 190;
            Object[] decoded3 = new Object[1];
            decodeString(inLength, true, "", inShift, inOffset, decoded3);
            final StringBuilder sb3 = sb2.append(((String) decoded3[0]).intern()).append(targetClass);
            int endLength = MotionEvent.axisFromString("") + 7;
            int endShift = Drawable.resolveOpacity(0, 0) + 5;
            int endOffset = 195 - KeyEvent.getDeadChar(0, 0);
            Object[] decoded4 = new Object[1];
            decodeString(endLength, true, "", endShift, endOffset, decoded4);
            ErrorReporter.log(cacheKey, sb3.append(((String) decoded4[0]).intern()).toString());
            return null;
        }
        int next = pendingError + 45;
        cursorA = next % 128;
        if (next % 2 == 0) {
            int ignored = 27 / 0;
            return defaultValue;
        }
        // defaultValue is returned only when no field was found.
        return defaultValue;
    }

    /**
     * Reads every field described by {@code config} from {@code instance}.
     *
     * @return the field values, possibly an empty list.
     */
    public static List<Object> getFieldValues(Class targetClass, Object instance, ReflectionConfig config) {
        // Values are appended in the order the helper returns the matching fields.
        final List<Object> values = new ArrayList<>();
        try {
            // Every field matching the configuration is read from instance.
            final Iterator<Field> iterator = Hub.getInstance().reflection().findFields(targetClass, config).iterator();
            int counter = pendingError + 51;
            cursorA = counter % 128;
            while (iterator.hasNext()) {
                int next = cursorA + 81;
                pendingError = next % 128;
                if (next % 2 != 0) {
                    values.add(iterator.next().get(instance));
                    throw null;
                }
                // One entry per field, so a null field value still takes a slot.
                values.add(iterator.next().get(instance));
            }
            return values;
        } catch (Throwable t) {
            // On failure the error is logged and the values read so far are returned, so the list
            // may be partial.
            int tagLength = (ViewConfiguration.getTapTimeout() >> 16) + 12;
            int tagShift = 7 - Color.red(0);
            int tagOffset = 200 - Drawable.resolveOpacity(0, 0);
            Object[] decoded = new Object[1];
            decodeString(tagLength, true, "", tagShift, tagOffset, decoded);
            final String cacheKey = ((String) decoded[0]).intern();

            final StringBuilder sb = new StringBuilder();
            int[] keyParams = {};
            Object[] decoded2 = new Object[1];
            decodeWithKey("", false, keyParams, decoded2);
            final StringBuilder sb2 = sb.append(((String) decoded2[0]).intern()).append(config.getTargetClass());
            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
            int inLength = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 11;
            int inShift = 6 - ImageFormat.getBitsPerPixel(0);
            float minVolume = AudioTrack.getMinVolume();
            int inOffset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 190;
            Object[] decoded3 = new Object[1];
            decodeString(inLength, true, "", inShift, inOffset, decoded3);
            final StringBuilder sb3 = sb2.append(((String) decoded3[0]).intern()).append(targetClass);
            int endLength = 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int endShift = 5 - Gravity.getAbsoluteGravity(0, 0);
            int endOffset = 194 - TextUtils.indexOf("", '0', 0, 0);
            Object[] decoded4 = new Object[1];
            decodeString(endLength, true, "", endShift, endOffset, decoded4);
            ErrorReporter.log(cacheKey, sb3.append(((String) decoded4[0]).intern()).toString());
        }
        return values;
    }

    /**
     * Tries each expression of {@code json} in turn and returns the first matching string field value.
     */
    public final String findInArray(Object instance, JSONArray json) {
        // A null array yields null without searching.
        if (json != null) {
            int base = pendingError;
            int counter = base + 69;
            cursorA = counter % 128;
            int next = base + 39;
            cursorA = next % 128;
            // Expressions are tried in array order, and the first one that matches any String
            // field wins.
            for (int i = 0; i < json.length(); i++) {
                int step = pendingError + 103;
                cursorA = step % 128;
                // Each entry is read as a string and used as a full-match regular expression
                // against instance's String fields.
                final String value = findStringMatch(instance, json.optString(i));
                if (value != null) {
                    return value;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Searches the static string fields of {@code clazz} for a value matching {@code expression}.
     */
    public final String findStaticStringMatch(Class clazz, String expression) {
        int counter = pendingError + 19;
        cursorA = counter % 128;
        // Passes a null instance, so only static String fields of clazz and its superclasses can
        // match.
        if (counter % 2 != 0) {
            String value = findStringValue(null, clazz, expression);
            int next = pendingError + 69;
            cursorA = next % 128;
            if (next % 2 != 0) {
                return value;
            }
            throw null;
        }
        findStringValue(null, clazz, expression);
        throw null;
    }

    /**
     * Scans {@code obj}, first replaying a cached scan state for its class if one exists and
     * falling back to a full traversal; a successful traversal's state is cached.
     */
    public final <T> Item<T> scan(Object obj, ScanConfig config) {
        int counter = cursorA + 51;
        pendingError = counter % 128;
        if (counter % 2 == 0) {
            long startTime = System.currentTimeMillis();
            // The cache key is derived from the configuration and the object's runtime class; a
            // null obj throws NullPointerException here.
            final ScanConfig.ScanKey key = config.keyFor(obj.getClass());
            // A cached state exists only if an earlier full scan with an equal key succeeded.
            final ScanState state = scanStates.get(key);
            if (state != null) {
                // Replays the recorded path on this object, which avoids walking the whole graph
                // when the object has the same shape as before.
                Item cached = traverseRoot(obj, state);
                // The replayed node must still pass the current filter, since the field contents
                // may have changed since the state was recorded.
                if (cached != null && matchesFilter(config.filter(), cached)) {
                    final StringBuilder sb = new StringBuilder();
                    int hitLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19;
                    int hitShift = 6 - TextUtils.lastIndexOf("", '0', 0);
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int hitOffset = 194 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decodeString(hitLength, true, "", hitShift, hitOffset, decoded);
                    final StringBuilder sb2 = sb.append(((String) decoded[0]).intern())
                            .append(System.currentTimeMillis() - startTime);
                    int[] keyParams = {};
                    Object[] decoded2 = new Object[1];
                    decodeWithKey("", true, keyParams, decoded2);
                    // Logs the hit with the elapsed milliseconds since the scan began.
                    logNode(cached, obj, sb2.append(((String) decoded2[0]).intern()).toString());
                    return cached;
                }
                float zeroLength = PointF.length(0.0F, 0.0F);
                int tagLength = 12 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1);
                float zeroLength2 = PointF.length(0.0F, 0.0F);
                int tagShift = 7 - (zeroLength2 > 0.0F ? 1 : zeroLength2 == 0.0F ? 0 : -1);
                int tagOffset = 200 - Color.argb(0, 0, 0, 0);
                Object[] decoded = new Object[1];
                decodeString(tagLength, true, "", tagShift, tagOffset, decoded);
                final String cacheKey = ((String) decoded[0]).intern();
                final StringBuilder sb = new StringBuilder().append(obj);
                int[] keyParams = {};
                Object[] decoded2 = new Object[1];
                decodeWithKey(null, true, keyParams, decoded2);
                ErrorReporter.log(cacheKey, sb.append(((String) decoded2[0]).intern()).toString());
                // A failed replay is logged and its state discarded so the next scan does not
                // retry it.
                scanStates.remove(key);
            }
            // A fresh context gives the full scan an empty visited set and a new state to record
            // the path.
            final ScanContext ctx = new ScanContext<>(config);
            // Full single-result traversal from the root at depth 0 with no parent node.
            Item found = visit(obj, ctx, 0, null);
            if (found != null) {
                final StringBuilder sb = new StringBuilder();
                int[] keyParams = {};
                Object[] decoded = new Object[1];
                decodeWithKey("", true, keyParams, decoded);
                final StringBuilder sb2 = sb.append(((String) decoded[0]).intern())
                        .append(System.currentTimeMillis() - startTime);
                int[] keyParams2 = {};
                Object[] decoded2 = new Object[1];
                decodeWithKey("", false, keyParams2, decoded2);
                final StringBuilder sb3 = sb2.append(((String) decoded2[0]).intern()).append(ctx.visited().size());
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                int endLength = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 15;
                int endShift = 10 - (ViewConfiguration.getTapTimeout() >> 16);
                int endOffset = 193 - Color.argb(0, 0, 0, 0);
                Object[] decoded3 = new Object[1];
                decodeString(endLength, false, "", endShift, endOffset, decoded3);
                // The success log includes the elapsed time and the number of objects visited.
                logNode(found, obj, sb3.append(((String) decoded3[0]).intern()).toString());
                // Stores this scan's state so the next scan of the same key can replay it.
                scanStates.put(key, ctx.state());
                return found;
            }
            final StringBuilder sb = new StringBuilder();
            int[] keyParams = {};
            Object[] decoded = new Object[1];
            decodeWithKey("", true, keyParams, decoded);
            final StringBuilder sb2 = sb.append(((String) decoded[0]).intern())
                    .append(System.currentTimeMillis() - startTime);
            int[] keyParams2 = {};
            Object[] decoded2 = new Object[1];
            decodeWithKey("", false, keyParams2, decoded2);
            final StringBuilder sb3 = sb2.append(((String) decoded2[0]).intern()).append(ctx.visited().size());
            long threadTime = SystemClock.currentThreadTimeMillis();
            int endLength = 16 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            int endShift = KeyEvent.getDeadChar(0, 0) + 10;
            int endOffset = KeyEvent.getDeadChar(0, 0) + 193;
            Object[] decoded3 = new Object[1];
            decodeString(endLength, false, "", endShift, endOffset, decoded3);
            // A miss is logged with the elapsed time and visited count; nothing is cached.
            logNode(null, obj, sb3.append(((String) decoded3[0]).intern()).toString());
            int next = cursorA + 45;
            pendingError = next % 128;
            return null;
        }
        System.currentTimeMillis();
        final ScanConfig.ScanKey key = config.keyFor(obj.getClass());
        final ScanState state = scanStates.get(key);
        throw null;
    }

    /**
     * Scans {@code obj} with a configuration built from the given filter, policy, packages and depth.
     */
    public final <T> Item<T> scanWithFilter(Object obj, Predicate filter, ScanPolicy scanPolicy,
                                            List<String> packages, int superclassDepth) {
        // Builds a single-use configuration with values switched on and runs a normal cached scan
        // with it.
        final Item found = scan(obj,
                new ScanConfig.ScanConfigBuilder().withValues(true).build(filter, scanPolicy, packages, superclassDepth));
        int next = pendingError + 63;
        cursorA = next % 128;
        return found;
    }

    /**
     * Collects the string values reachable from {@code obj}.
     */
    public final List<String> collectStrings(Object obj, List<String> packages, int superclassDepth) {
        // Accepts every node whose value is a String, regardless of field name or type.
        final Predicate filter = new Predicate() {
            @Override
            public final boolean test(Item item) {
                return item.getValue() instanceof String;
            }
        };

        // Maps and collections are flattened, and a max depth of -1 never equals any depth, so the
        // walk is bounded only by the visited set, the package filter and the Activity rule.
        final ScanConfig config = new ScanConfig.ScanConfigBuilder().withMaps(true)
                .withCollections(true).withMaxDepth(-1)
                .build(filter, packages, superclassDepth);

        final ScanContext ctx = new ScanContext<>(config);
        // Collect-all mode keeps scanning after each accepted string instead of stopping at the
        // first.
        ctx.collectAll();
        visit(obj, ctx, 0, null);
        // Returns the distinct matched values, since traverseNode skips values already matched; no
        // state is cached.
        ArrayList strings = new ArrayList<>(ctx.matchedValues());
        int next = pendingError + 61;
        cursorA = next % 128;
        return strings;
    }

    /**
     * Searches the string fields of {@code obj} for a value matching {@code expression}.
     */
    public final String findStringMatch(Object obj, String expression) {
        int counter = cursorA + 63;
        pendingError = counter % 128;
        // Uses obj's runtime class, so a null obj throws NullPointerException before any search.
        String value = findStringValue(obj, obj.getClass(), expression);
        int next = cursorA + 69;
        pendingError = next % 128;
        return value;
    }

    /**
     * Returns every node found while scanning {@code root} with {@code config}.
     */
    public final List<Item> scanAll(Object root, ScanConfig config) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Runs a collect-all scan through dispatch with this scanner, the root and the
        // configuration; the noise argument is this scanner's identity hash code obtained
        // reflectively.
        return (List) dispatch(new Object[]{this, root, config}, -1071640614, 1071640616,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Throws any Throwable without wrapping, even checked ones; the unchecked generic cast is
     * erased, so the compiler does not require a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared return type is never produced; callers write throw rethrow(t) so the
        // compiler treats the call as ending the path.
        throw (T) thrown;
    }
}
