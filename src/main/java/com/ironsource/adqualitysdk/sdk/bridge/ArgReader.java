package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the builtin groups and script objects: reads the arguments a script call hands over.
 * A number is converted to the numeric type asked for; any other value must be of that type.
 */
public class ArgReader {

    public static <T> T getArg(List<Object> args, int index, Class<T> type) {
        Object value = args.get(index);
        // Conversion happens only for Integer, Long, Double and Float. It narrows, so 3.7 read as
        // Integer gives 3. Another wrong type fails the cast below with ClassCastException.
        if (value instanceof Number && !type.isInstance(value)) {
            Number number = (Number) value;
            if (type == Integer.class) {
                value = number.intValue();
            } else if (type == Long.class) {
                value = number.longValue();
            } else if (type == Double.class) {
                value = number.doubleValue();
            } else if (type == Float.class) {
                value = number.floatValue();
            }
        }
        return type.cast(value);
    }

    public static boolean isArgOfType(List<Object> args, int index, Class<?> type) {
        // An index past the end gives false instead of throwing.
        return index < args.size() && type.isInstance(args.get(index));
    }

    public static List<Object> getArgsFrom(List<Object> args, int from) {
        // The result is a copy, so later changes to args do not reach it. A from greater than the
        // size throws.
        return new ArrayList<>(args.subList(from, args.size()));
    }
}
