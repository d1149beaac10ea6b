/*
 * Adapts loosely typed argument lists into calls on the shared ReflectiveScanner obtained from
 * Hub. create and buildList read a class and/or instance plus a ReflectionConfig, choosing the
 * layout from the argument count and the runtime types of the leading arguments. getString picks
 * one of three scanner string lookups by argument type. collect and invokeSingle turn a Query into
 * a ScanConfig whose predicate defers to the query's Window, passing along the caller's scope,
 * runtime and trailing arguments, and invokeAll and invoke2 unwrap the resulting items into their
 * values.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Reflective lookups through the shared scanner: field values, strings,
 * and items matching a query.
 */
public final class ScanFunctions extends ArgReader {

    /**
     * Resolves a value through the scanner from a class and/or instance,
     * a reflection config and an optional extra argument.
     * Accepts two to four arguments.
     */
    public static Object create(List<Object> args) {
        Class<?> targetClass;
        Object instance;
        ReflectionConfig config;
        Object extra;

        // The layout is decided first by size and then by instanceof checks, so in two- and
        // three-argument calls a Class in position 0 is read as the target class, not as an
        // instance to inspect.
        switch (args.size()) {
            case 2: {
                if (args.get(0) instanceof Class) {
                    targetClass = getArg(args, 0, Class.class);
                    instance = null;
                } else {
                    instance = getArg(args, 0, Object.class);
                    // A null instance leaves the target class null, so the scanner receives (null,
                    // null, config, null).
                    targetClass = instance != null ? instance.getClass() : null;
                }
                config = getArg(args, 1, ReflectionConfig.class);
                extra = null;
                break;
            }
            case 3: {
                // With a Class first, three arguments have two shapes: (Class, ReflectionConfig,
                // extra) or (Class, instance, ReflectionConfig), told apart by whether the second
                // is a ReflectionConfig. A non-Class first argument means (instance,
                // ReflectionConfig, extra), with the class taken from the instance.
                if (args.get(0) instanceof Class) {
                    targetClass = getArg(args, 0, Class.class);
                    if (args.get(1) instanceof ReflectionConfig) {
                        config = getArg(args, 1, ReflectionConfig.class);
                        instance = null;
                        extra = getArg(args, 2, Object.class);
                    } else {
                        instance = getArg(args, 1, Object.class);
                        config = getArg(args, 2, ReflectionConfig.class);
                        extra = null;
                    }
                } else {
                    instance = getArg(args, 0, Object.class);
                    targetClass = instance.getClass();
                    config = getArg(args, 1, ReflectionConfig.class);
                    extra = getArg(args, 2, Object.class);
                }
                break;
            }
            case 4: {
                targetClass = getArg(args, 0, Class.class);
                instance = getArg(args, 1, Object.class);
                config = getArg(args, 2, ReflectionConfig.class);
                extra = getArg(args, 3, Object.class);
                break;
            }
            // Any other count, including zero or one, sends all four values to the scanner as null
            // instead of failing here.
            default: {
                targetClass = null;
                instance = null;
                config = null;
                extra = null;
                break;
            }
        }

        return Hub.getInstance().getScanner().getFieldValue(targetClass, instance, config, extra);
    }

    /**
     * Resolves a string through the scanner: by class and name, by object
     * and array (a list is converted to a JSONArray), or by object and string.
     */
    public static String getString(List<Object> args) {
        // A Class first argument routes to findStaticStringMatch with the second argument read as
        // a String; no instance is involved.
        if (args.get(0) instanceof Class) {
            return Hub.getInstance().getScanner()
                    .findStaticStringMatch(
                            getArg(args, 0, Class.class),
                            getArg(args, 1, String.class)
                    );
        }

        Object source = getArg(args, 0, Object.class);

        // A java.util.List second argument is copied into a new JSONArray so findInArray always
        // receives a JSONArray; an existing JSONArray is passed as is, and anything else is read
        // as a String for findStringMatch.
        if (args.get(1) instanceof List) {
            return Hub.getInstance().getScanner()
                    .findInArray(source, new JSONArray(getArg(args, 1, List.class)));
        }

        return (args.get(1) instanceof JSONArray)
                ? Hub.getInstance().getScanner()
                    .findInArray(source, getArg(args, 1, JSONArray.class))
                : Hub.getInstance().getScanner()
                    .findStringMatch(source, getArg(args, 1, String.class));
    }

    /**
     * Extracts field values matching a reflection config, from a target
     * class and/or instance.
     */
    public static List<Object> buildList(List<Object> args) {
        Class<?> scanClass;
        Object instance;
        ReflectionConfig config;

        // Mirrors create without the extra value: two arguments are (Class or instance, config),
        // and three are (Class, config, …), (Class, instance, config) or (instance, config, …);
        // any other count passes nulls to getFieldValues.
        switch (args.size()) {
            case 2: {
                if (args.get(0) instanceof Class) {
                    scanClass = getArg(args, 0, Class.class);
                    instance = null;
                } else {
                    instance = getArg(args, 0, Object.class);
                    scanClass = instance != null ? instance.getClass() : null;
                }
                config = getArg(args, 1, ReflectionConfig.class);
                break;
            }
            case 3: {
                if (args.get(0) instanceof Class) {
                    scanClass = getArg(args, 0, Class.class);
                    if (args.get(1) instanceof ReflectionConfig) {
                        config = getArg(args, 1, ReflectionConfig.class);
                        instance = null;
                    } else {
                        instance = getArg(args, 1, Object.class);
                        config = getArg(args, 2, ReflectionConfig.class);
                    }
                } else {
                    instance = getArg(args, 0, Object.class);
                    scanClass = instance.getClass();
                    config = getArg(args, 1, ReflectionConfig.class);
                }
                break;
            }
            default: {
                scanClass = null;
                instance = null;
                config = null;
                break;
            }
        }

        return Hub.getInstance().getScanner().getFieldValues(scanClass, instance, config);
    }

    /**
     * Constructs a Query.Window from a packed list holding a list and an integer.
     */
    public static Object wrap(Object[] packed, int key1, int key2, int key3) {
        // packed[0] must be a list laid out as [List<Item>, Integer]; for example [[a, b], 5]
        // produces a Window over a and b with cap 5.
        List<Object> inner = (List<Object>) packed[0];
        List<Item> items = getArg(inner, 0, List.class);
        int cap = getArg(inner, 1, Integer.class);
        return new Query.Window(items, cap);
    }

    /**
     * Finds the first item matching the predicate and returns its value, or null.
     */
    public final Object invoke2(VariableScope callContext, ScriptRuntime context, List<Object> args) {
        // Null results both when invokeSingle finds no item and when the query argument is null.
        Item result = invokeSingle(callContext, context, args);
        return (result != null) ? result.getValue() : null;
    }

    /**
     * Collects all items matching the predicate and returns their values.
     */
    public final List<Object> invokeAll(VariableScope callContext, ScriptRuntime context, List<Object> args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        List<Object> results = new ArrayList<>();
        List<Item> items = collect(callContext, context, args);
        // collect returns null when the query argument is null; that case yields an empty list
        // rather than null.
        if (items == null) {
            return results;
        }
        Iterator<Item> iterator = items.iterator();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            // Null entries in the scan result are dropped, so the output can be shorter than the
            // item list; for example [item(1), null, item(3)] gives [1, 3].
            if (item != null) {
                results.add(item.getValue());
            }
        }
        return results;
    }

    /**
     * Creates a Window wrapper.
     */
    public static Query.Window createWrapper(List<Object> list) {
        // The list is wrapped as the sole element of the packed array because wrap reads its input
        // from packed[0].
        return (Query.Window) wrap(new Object[] { list }, -1134283672, 1134283672, (int) System.currentTimeMillis());
    }

    /**
     * Collects all items matching the query's predicate.
     */
    public final List<Item> collect(VariableScope callContext, ScriptRuntime context, List<Object> args) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Object root = getArg(args, 0, Object.class);
        Query query = getArg(args, 1, Query.class);
        // Everything after the query is handed to each Window.matches call, so (root, query, x, y)
        // makes the predicate see [x, y].
        List<Object> tail = getArgsFrom(args, 2);

        if (query == null) {
            return null;
        }

        // The anonymous predicate captures the scope, the runtime and the tail, so each item
        // tested during the scan is judged by the query's Window with the same caller context.
        ScanConfig config = query.select(
                new Predicate() {

                    @Override
                    public final boolean test(Item item) {
                        return query.getWindow().matches(item, callContext, context, tail);
                    }
                }
        );

        // The reflective System.identityHashCode call below is the source of the declared checked
        // exceptions, which propagate up through invokeAll.
        ReflectiveScanner scanner = Hub.getInstance().getScanner();
        // The last dispatch argument is the scanner's identity hash, obtained reflectively.
        return (List<Item>) scanner.dispatch(
                new Object[] { scanner, root, config },
                -1071640614, 1071640616,
                ((Integer) Class.forName("java.lang.System")
                        .getMethod("identityHashCode", Object.class)
                        .invoke(null, scanner)
                ).intValue()
        );
    }

    /**
     * Finds the first item matching the query's predicate.
     */
    public final <T> Item<T> invokeSingle(VariableScope callContext, ScriptRuntime context, List<Object> args) {
        Object root = getArg(args, 0, Object.class);
        Query query = getArg(args, 1, Query.class);
        List<Object> tail = getArgsFrom(args, 2);

        if (query == null) {
            return null;
        }

        ScanConfig config = query.select(
                new Predicate() {

                    @Override
                    public final boolean test(Item item) {
                        return query.getWindow().matches(item, callContext, context, tail);
                    }
                }
        );

        // Unlike collect, this goes straight to scanner.scan, which returns a single item; a null
        // query has already returned null above.
        return (Item<T>) Hub.getInstance().getScanner().scan(root, config);
    }

    private static int slot = 1;
    private static int nextSlot;
    private static long seedValue;
    private static char[] charTable;
    static {
        slot = 1;
        initState();
        // Platform calls whose results are discarded.
        View.MeasureSpec.getSize(0);
        AndroidCharacter.getMirror('0');
        TextUtils.indexOf("", '0', 0, 0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        Color.red(0);
        ViewConfiguration.getScrollFriction();
        android.os.Process.getGidForName("");
        Drawable.resolveOpacity(0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getMaximumDrawingCacheSize();
        MotionEvent.axisFromString("");
        ViewConfiguration.getDoubleTapTimeout();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        AndroidCharacter.getMirror('0');
        Color.alpha(0);
        TextUtils.getOffsetBefore("", 0);
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getKeyRepeatTimeout();
        Gravity.getAbsoluteGravity(0, 0);
        SystemClock.uptimeMillis();
        Color.blue(0);
        ViewConfiguration.getScrollDefaultDelay();
        KeyEvent.normalizeMetaState(0);
        int localSlot = nextSlot + 57;
        slot = localSlot % 128;
        int _sp = localSlot % 2;
    }
    static void initState() {
        charTable = new char[] {};
        seedValue = -5588125989030485754L;
    }
}
