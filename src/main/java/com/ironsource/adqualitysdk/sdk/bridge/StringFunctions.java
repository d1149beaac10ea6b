/*
 * Static string helpers read positional script arguments from a List through the inherited getArg
 * and isArgOfType. They forward those arguments to StringMatchHelper or to the scanner held by the
 * Hub singleton. Argument 1 may be a single String pattern or a List of patterns, and that choice
 * picks which helper runs. A List is wrapped in a JSONArray first. Every method also steps the
 * shared static counters index and counter modulo 128, and the parity of a step picks between
 * branches. The static initializer sets counter to 1 before any of this runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONArray;

public final class StringFunctions extends ArgReader {
    private static long seed;
    private static int key;
    private static char separator;
    private static int index;
    private static int counter;

    static {
        // counter starts at 1 and index keeps its default 0, so the step below is 0 + 15 = 15,
        // leaving counter at 15 once the class is loaded.
        counter = 1;
        initConstants();
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getKeyRepeatTimeout();
        KeyEvent.getDeadChar(0, 0);
        TypedValue.complexToFloat(0);
        KeyEvent.normalizeMetaState(0);
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getLongPressTimeout();
        ExpandableListView.getPackedPositionType(0L);
        int step = index + 15;
        counter = step % 128;
        int parity = step % 2;
    }

    /**
     * Assigns fixed values to key, seed and separator. It runs once, from the static initializer.
     */
    static void initConstants() {
        key = -179637512;
        seed = 1069180598616781560L;
        separator = '\u5314';
    }

    public static String evaluateString(List<Object> args) {
        String text = getArg(args, 0, String.class);
        boolean flag;
        // The third argument is optional. With a list such as [text, pattern] the flag defaults to
        // true, and only a list of three or more entries lets index 2 supply it as a Boolean.
        if ((args.size() > 2 ? 32 : 6) != 32) {
            flag = true;
        } else {
            int step = counter + 83;
            index = step % 128;
            int parity = step % 2;
            flag = getArg(args, 2, Boolean.class).booleanValue();
        }
        // A non-String pattern argument is read as a List and wrapped in a JSONArray. It goes to
        // StringMatchHelper.dispatch with the text and flag in one Object array, along with a
        // constant int pair and the current time truncated to int.
        if ((args.get(1) instanceof String ? 0 : 1) != 0) {
            String result = (String) StringMatchHelper.dispatch(new Object[]{text, new JSONArray(getArg(args, 1, List.class)), Boolean.valueOf(flag)},
                    -1631281376, 1631281376, (int) System.currentTimeMillis());
            int step = counter + 123;
            index = step % 128;
            if (step % 2 == 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // A String pattern takes the single-pattern path, and the result of
        // StringMatchHelper.firstGroup is returned as is.
        String result = StringMatchHelper.firstGroup(text, getArg(args, 1, String.class), flag);
        int step = index + 43;
        counter = step % 128;
        int parity = step % 2;
        return result;
    }

    public static int compareStrings(List<Object> args) {
        int step = counter + 71;
        index = step % 128;
        // The int returned is whatever StringMatchHelper.compareVersions gives for the two version
        // strings read from the argument list.
        int result = StringMatchHelper.compareVersions((step % 2 != 0 ? 5 : 39) != 5 ? getArg(args, 0, String.class)
                : getArg(args, 1, String.class), getArg(args, 1, String.class));
        int nextStep = counter + 39;
        index = nextStep % 128;
        if ((nextStep % 2 != 0 ? 17 : 20) != 20) {
            try {
                int zero = 3 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Expects a target, a List of package prefixes and an Integer superclass depth. A null depth
     * fails on unboxing before the scanner is called.
     */
    public static List<String> collectStrings(List<Object> args) {
        int step = counter + 9;
        index = step % 128;
        Object target;
        List packages;
        Integer superclassDepth;
        if ((step % 2 != 0 ? 67 : 5) != 67) {
            target = getArg(args, 0, Object.class);
            packages = getArg(args, 1, List.class);
            superclassDepth = getArg(args, 2, Integer.class);
        } else {
            target = getArg(args, 1, Object.class);
            packages = getArg(args, 1, List.class);
            superclassDepth = getArg(args, 5, Integer.class);
        }
        int depth = superclassDepth.intValue();
        // The scanner comes from the Hub singleton on each call, so the Hub must be set up before
        // a script calls this. The depth is passed on already unboxed.
        List<String> result = Hub.getInstance().getScanner().collectStrings(target, packages, depth);
        int nextStep = counter + 109;
        index = nextStep % 128;
        if ((nextStep % 2 != 0 ? 64 : 12) != 64) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static List<String> parseStringList(List<Object> args) {
        int step = counter + 15;
        index = step % 128;
        String text;
        // Both parity branches do the same work: read the text from index 0 and choose a helper by
        // the type of index 1.
        if ((step % 2 != 0 ? 22 : 28) != 28) {
            text = getArg(args, 0, String.class);
            if ((args.get(1) instanceof String ? 63 : 78) == 63) {
                int nextStep = index + 7;
                counter = nextStep % 128;
                int parity = nextStep % 2;
                // A single String pattern yields every match that StringMatchHelper.findAll finds
                // in the text.
                return StringMatchHelper.findAll(text, getArg(args, 1, String.class));
            }
        } else {
            text = getArg(args, 0, String.class);
            if ((args.get(1) instanceof String ? 38 : 46) == 38) {
                int nextStep = index + 7;
                counter = nextStep % 128;
                int parity = nextStep % 2;
                return StringMatchHelper.findAll(text, getArg(args, 1, String.class));
            }
        }
        // When index 1 is not a String, it is read as a List of patterns and wrapped in a
        // JSONArray, so findAllInArray searches with all of them.
        return StringMatchHelper.findAllInArray(text, new JSONArray(getArg(args, 1, List.class)));
    }
}
