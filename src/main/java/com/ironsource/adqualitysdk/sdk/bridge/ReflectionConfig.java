/*
 * Holds the criteria for a reflective lookup: a target class, an index, whether subtypes match, a
 * list of type arguments, and the modifier and superclass settings it inherits from BaseConfig.
 * The nested Builder owns one ReflectionConfig and changes it in place through its setters. Calls
 * made by name arrive through invoke, which passes them to dispatch. There the name's hash and a
 * comparison with a decoded literal pick an action number, which reads typed arguments with
 * ArgReader and calls the matching setter. The static counters in Builder are shared by every
 * instance and stepped on most calls; their parity chooses between branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Configuration consumed by reflective lookups; fields are written only by Builder or by
 * setTargetClass, and reset restores the defaults listed in the constructor.
 */
public class ReflectionConfig extends BaseConfig {
    /**
     * Class to search; null until a builder or setTargetClass assigns it.
     */
    private Class targetClass;
    /**
     * Type arguments appended in call order by Builder.addTypeArgument; duplicates are kept, since
     * it is a plain list.
     */
    private List<Class> typeArguments;
    /**
     * Integer position chosen by the builder; zero after construction or reset.
     */
    private int index;
    /**
     * Defaults to true and returns to true on reset.
     */
    private boolean allowSubtypes;

    public ReflectionConfig() {
        // The list must exist before the reset steps below, because they call clear on it.
        this.typeArguments = new ArrayList();
        // Calls BaseConfig's reset directly, then repeats this class's reset steps inline rather
        // than calling the overridden reset.
        super.reset();
        this.targetClass = null;
        this.index = 0;
        this.allowSubtypes = true;
        this.typeArguments.clear();
    }

    /**
     * Clears the inherited settings first, then restores this class's defaults: no target, index
     * 0, subtypes allowed, no type arguments.
     */
    @Override
    protected final void reset() {
        super.reset();
        this.targetClass = null;
        this.index = 0;
        this.allowSubtypes = true;
        // Clears the existing list rather than replacing it, so a reference taken earlier from
        // getTypeArguments sees it empty.
        this.typeArguments.clear();
    }

    /**
     * Returns the field's own list, not a copy, so callers that add to it change this config.
     */
    public final List<Class> getTypeArguments() {
        return this.typeArguments;
    }

    public final Class getTargetClass() {
        return this.targetClass;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean allowsSubtypes() {
        return this.allowSubtypes;
    }

    /**
     * Public setter that bypasses the builder, letting a caller retarget an already built config.
     */
    public final void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * Builds a ReflectionConfig either through typed public methods or through invoke with a
     * method name, an argument list and a VariableScope. Every method edits the same config
     * instance, so any config returned by build keeps changing if the builder is used afterwards.
     */
    public static final class Builder extends BaseConfig.BaseBuilder implements Invoker {
        /**
         * The three keys below are set only by initKeys and are XORed with one fixed long constant
         * inside decode before use.
         */
        private static long longKey;
        private static int intKey;
        private static char charKey;
        /**
         * The branch counters are updated as (other counter + constant) % 128, so they stay in
         * 0..127; their parity picks a branch in several methods.
         */
        private static int branchSeed = 1;
        private static int decodeState;
        private static int decodeSeed = 1;
        private static int branchState;
        /**
         * Created once per builder and never replaced; reset clears it instead of allocating a new
         * one.
         */
        private ReflectionConfig config = new ReflectionConfig();

        static {
            // Runs first so the keys decode depends on hold values before any dispatch call can
            // reach decode.
            initKeys();
            // The results of these platform calls are discarded; only the counter step after them
            // changes state.
            ViewConfiguration.getMaximumFlingVelocity();
            android.os.Process.getGidForName("");
            View.resolveSize(0, 0);
            KeyEvent.getDeadChar(0, 0);
            KeyEvent.normalizeMetaState(0);
            TextUtils.indexOf("", "");
            KeyEvent.getMaxKeyCode();
            android.os.Process.getGidForName("");
            // With branchSeed starting at 1, this stores 110 % 128 = 110 into branchState when the
            // class loads.
            int next = branchSeed + 109;
            branchState = next % 128;
            int parity = next % 2;
        }

        // Decodes an obfuscated string and stores it in out[0].
        private static void decode(char mask, String table, String data, int shift, String key, Object[] out) {
            // Every Throwable raised in the body, including ones rethrown from reflective calls,
            // passes through rethrow, so checked exceptions escape even though none are declared.
            try {
                Object keySource;
                if (key != null) {
                    int next = decodeSeed + 85;
                    decodeState = next % 128;
                    if (next % 2 != 0) {
                        key.toCharArray();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    keySource = key.toCharArray();
                } else {
                    keySource = key;
                }
                // A null key or data or table string stays null here, and the length reads below
                // would then fail.
                char[] keyChars = (char[]) keySource;
                Object dataSource;
                if ((data != null ? 3 : 55) != 55) {
                    int next = decodeState + 55;
                    decodeSeed = next % 128;
                    int parity = next % 2;
                    dataSource = data.toCharArray();
                } else {
                    dataSource = data;
                }
                char[] dataChars = (char[]) dataSource;
                Object tableSource;
                if ((table != null ? 2 : 94) != 94) {
                    int next = decodeState + 15;
                    decodeSeed = next % 128;
                    if ((next % 2 == 0 ? 0 : 1) == 0) {
                        table.toCharArray();
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    tableSource = table.toCharArray();
                } else {
                    tableSource = table;
                }
                char[] tableChars = (char[]) tableSource;
                // The state object carries the loop position in intValue and a character result in
                // charValue between this loop and the reflected helper methods.
                DecodeState state = new DecodeState();
                // Key and table are copied so the mask and shift tweaks and the per-step writes
                // never touch the caller's character arrays; the key needs at least four
                // characters and the table at least three.
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                int tableLength = tableChars.length;
                char[] tableCopy = new char[tableLength];
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
                keyCopy[0] ^= mask;
                tableCopy[2] += (char) shift;
                int dataLength = dataChars.length;
                char[] decoded = new char[dataLength];
                state.intValue = 0;
                // One pass per data character; state.intValue is both the loop counter and the
                // output position.
                while ((state.intValue < dataLength ? 0 : 1) != 1) {
                    Throwable e;
                    failed: {
                        Map map;
                        int first;
                        int second;
                        try {
                            Object[] callArgs = {state};
                            map = ReflectionCache.methods;
                            // Each helper Method is looked up once by its integer id in the shared
                            // ReflectionCache map, then reused on every later step and every later
                            // decode call.
                            Object method = map.get(-2099713118);
                            if (method == null) {
                                int slop = ViewConfiguration.getWindowTouchSlop() >> 8;
                                char id = (char) (-1 - TextUtils.indexOf("", '0', 0));
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                // On a cache miss the owning class comes from
                                // ReflectionCache.loadClass using values computed from platform
                                // calls, and the method is found by name with one Object
                                // parameter.
                                method = ((Class) ReflectionCache.loadClass(slop, id,
                                        41 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                        .getMethod("", Object.class);
                                map.put(-2099713118, method);
                            }
                            // The first helper's int result indexes the table copy for this step;
                            // the second helper's result indexes both the key copy and the table
                            // copy written below.
                            first = (Integer) ((Method) method).invoke(null, callArgs);
                            Object[] secondArgs = {state};
                            Object secondMethod = map.get(-1888362205);
                            if (secondMethod == null) {
                                secondMethod = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                        (char) (AndroidCharacter.getMirror('0') - 48),
                                        (byte) KeyEvent.getModifierMetaStateMask() + 42)).getMethod("", Object.class);
                                map.put(-1888362205, secondMethod);
                            }
                            second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failed;
                        }
                        // The key character is picked cyclically by position modulo 4, so only the
                        // first four key characters take part here.
                        int keyMix = keyCopy[state.intValue % 4] * 32718;
                        char tableChar = tableCopy[first];
                        try {
                            Object[] callArgs = new Object[3];
                            callArgs[2] = (int) tableChar;
                            callArgs[1] = keyMix;
                            callArgs[0] = state;
                            Object method = map.get(1613970820);
                            if (method == null) {
                                int slop = ViewConfiguration.getEdgeSlop() >> 16;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class owner = (Class) ReflectionCache.loadClass(slop,
                                        (char) ((currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                                        41 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                Class[] paramTypes = new Class[3];
                                paramTypes[0] = Object.class;
                                paramTypes[2] = paramTypes[1] = int.class;
                                method = owner.getMethod("", paramTypes);
                                map.put(1613970820, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failed;
                        }
                        int secondMix = keyCopy[second] * 32718;
                        char secondTableChar = tableCopy[first];
                        char charValue;
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = (int) secondTableChar;
                            callArgs[0] = secondMix;
                            Object method = map.get(2005388625);
                            if (method == null) {
                                int priority = android.os.Process.getThreadPriority(0) + 20 >> 6;
                                float pointLength = PointF.length(0.0F, 0.0F);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                Class owner = (Class) ReflectionCache.loadClass(priority,
                                        (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                        41 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                Class[] paramTypes = new Class[2];
                                paramTypes[1] = paramTypes[0] = int.class;
                                method = owner.getMethod("", paramTypes);
                                map.put(2005388625, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break failed;
                        }
                        // Writing back into both copies makes each step depend on every earlier
                        // step, so characters must be decoded strictly in order.
                        tableCopy[second] = charValue;
                        keyCopy[second] = state.charValue;
                        int position = state.intValue;
                        char dataChar = dataChars[position];
                        // The stored keys are XORed with the same constant before mixing with the
                        // data character; the long result is narrowed to a char for the output.
                        long mixed = keyCopy[second] ^ dataChar ^ (longKey ^ 0xed67e16f54af2f8L);
                        decoded[position] = (char) (int) ((int) (intKey ^ 0xed67e16f54af2f8L) ^ mixed
                                ^ (char) (int) (charKey ^ 0xed67e16f54af2f8L));
                        state.intValue = position + 1;
                        int next = decodeState + 3;
                        decodeSeed = next % 128;
                        int parity = next % 2;
                        continue;
                    }
                    // Reflective invoke wraps a helper's exception in InvocationTargetException;
                    // the cause is thrown instead when present, so callers see the helper's own
                    // error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Results go through the one-element out array because the method returns void.
                out[0] = new String(decoded);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Takes the builder from params[0] and returns its single config instance itself, not a
         * copy.
         */
        private static Object getConfig(Object[] params) {
            Builder builder = (Builder) params[0];
            int next = branchState + 97;
            branchSeed = next % 128;
            int even = next % 2 == 0 ? 1 : 0;
            ReflectionConfig config = builder.config;
            if (even != 1) {
                return config;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Only the static initializer calls this, so the keys are fixed for the life of the class.
         */
        static void initKeys() {
            intKey = -1962834569;
            longKey = 1069180598616781560L;
            charKey = '\uf2f8';
        }

        /**
         * Reached only through dispatch action 1; on the branch that returns, it stores the index
         * and steps the counter again.
         */
        private Builder setIndex(int index) {
            int next = branchSeed + 95;
            branchState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 1) {
                this.config.index = index;
                int after = branchSeed + 125;
                branchState = after % 128;
                int parity = after % 2;
                return this;
            }
            this.config.index = index;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Appends the class to the config's list on either branch; the list is never deduplicated.
         */
        private Builder addTypeArgument(Class type) {
            int next = branchState + 117;
            branchSeed = next % 128;
            if ((next % 2 == 0 ? 92 : 27) != 27) {
                this.config.typeArguments.add(type);
                try {
                    int zero = 36 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                // The branch taken when the counter sum is odd, which appends and then continues
                // to the return check.
                this.config.typeArguments.add(type);
            }
            int after = branchSeed + 57;
            branchState = after % 128;
            if ((after % 2 != 0 ? 75 : 54) == 54) {
                return this;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Has no branch: it always stores the flag and returns this, stepping branchSeed twice.
         */
        private Builder setAllowSubtypes(boolean allowSubtypes) {
            int next = branchState + 71;
            branchSeed = next % 128;
            int parity = next % 2;
            this.config.allowSubtypes = allowSubtypes;
            int after = branchState + 103;
            branchSeed = after % 128;
            int afterParity = after % 2;
            return this;
        }

        /**
         * Clears the shared config in place, so a config returned earlier by build is cleared too.
         */
        private Builder reset() {
            int next = branchSeed + 37;
            branchState = next % 128;
            int parity = next % 2;
            this.config.reset();
            int after = branchState + 27;
            branchSeed = after % 128;
            if ((after % 2 == 0 ? 34 : 68) == 68) {
                return this;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Sets both superclass fields together; dispatch passes depth -1 when the caller gave no
         * second argument.
         */
        private Builder setSuperclassSearch(boolean enabled, int depth) {
            int seed = branchSeed;
            int next = seed + 85;
            branchState = next % 128;
            if ((next % 2 != 0 ? 66 : 62) != 66) {
                BaseConfig base = this.config;
                base.searchSuperclasses = enabled;
                base.superclassDepth = depth;
                seed += 3;
                branchState = seed % 128;
                if ((seed % 2 != 0 ? 1 : 0) == 0) {
                    return this;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            BaseConfig base = this.config;
            base.searchSuperclasses = enabled;
            base.superclassDepth = depth;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Returns the built config, or calls the builder method selected by name.
        public static Object dispatch(Object[] params, int first, int second, int third) throws ClassNotFoundException,
                IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Bit by bit, the condition below reduces to first + second, whatever third is. build
            // passes 2100131480 and -2100131480, giving 0, so getConfig runs; invoke passes
            // 1519879837 and -1519879836, giving 1, so the named-method path runs.
            int notThird = ~third;
            int notSecond = ~second;
            Object result;
            if (first * 860 + second * -858 + (first | third) * -859 + (~(third | (~first | notSecond)) | ~(notThird | first)) * 859
                    + (~(first | notSecond) | ~(notSecond | notThird)) * 859 != 1) {
                result = getConfig(params);
            } else {
                // params holds the builder, the method name, the argument list and the
                // VariableScope, in that order, as packed by invoke.
                int zero = 0;
                Builder builder = (Builder) params[0];
                String name = (String) params[1];
                List<Object> arguments = (List<Object>) params[2];
                // action starts at 3, so the case below that breaks after a match without
                // assigning keeps 3 and routes to requireModifiers.
                int action = 3;
                VariableScope context = (VariableScope) params[3];
                // The hash only narrows the candidates; each case still compares the full name
                // against its decoded literal, so a colliding name that differs gets action -1.
                int hashCode = name.hashCode();
                int optionValue = -1;
                // Each case derives the mask and shift for decode from platform calls plus fixed
                // constants, then interns the decoded string before comparing.
                switch (hashCode) {
                    case -1347544616:
                        {
                            char mask = (char) (TextUtils.indexOf("", '0', 0) + 47145);
                            int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                            Object[] decoded;
                            Object[] holder = decoded = new Object[1];
                            decode(mask, "\0\0\0\0",
                                    "",
                                    resolveSizeAndState, "", decoded);
                            if ((name.equals(((String) holder[0]).intern()) ? 1 : 0) != 0) {
                                action = 2;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case -923635536:
                        {
                            char mask = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 29232);
                            int shift = (ViewConfiguration.getLongPressTimeout() >> 16) - 1997779748;
                            Object[] decoded;
                            Object[] holder = decoded = new Object[1];
                            decode(mask, "\0\0\0\0",
                                    "",
                                    shift, "", decoded);
                            if (name.equals(((String) holder[0]).intern())) {
                                int next = branchState + 35;
                                branchSeed = next % 128;
                                int parity = next % 2;
                                action = 0;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case -216533736:
                        {
                            char mask = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int blue = Color.blue(0);
                            Object[] decoded;
                            Object[] holder = decoded = new Object[1];
                            decode(mask, "\0\0\0\0", "", blue,
                                    "", decoded);
                            if (name.equals(((String) holder[0]).intern())) {
                                int next = branchSeed + 39;
                                branchState = next % 128;
                                // When this name matches, the counter's parity picks action 0 or
                                // action 1.
                                if (next % 2 != 0) {
                                    action = 0;
                                    break;
                                }
                                action = 1;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case 94094958:
                        {
                            char mask = (char) (14142 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            int shift = Color.argb(0, 0, 0, 0) + 176074386;
                            Object[] decoded;
                            Object[] holder = decoded = new Object[1];
                            decode(mask, "\0\0\0\0", "", shift, "", decoded);
                            if (name.equals(((String) holder[0]).intern())) {
                                action = 8;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case 108404047:
                        {
                            char mask = (char) (25660 - TextUtils.indexOf("", "", 0, 0));
                            int shift = -234817686 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            Object[] decoded;
                            Object[] holder = decoded = new Object[1];
                            decode(mask, "\0\0\0\0", "", shift, "", decoded);
                            if (name.equals(((String) holder[0]).intern())) {
                                action = 7;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case 387034026:
                        {
                            char mask = (char) (TextUtils.getOffsetAfter("", 0) + 41880);
                            int shift = TextUtils.indexOf("", '0', 0) + 1;
                            Object[] decoded;
                            Object[] holder = decoded = new Object[1];
                            decode(mask, "\0\0\0\0",
                                    "",
                                    shift, "", decoded);
                            if (name.equals(((String) holder[0]).intern())) {
                                int next = branchState + 37;
                                branchSeed = next % 128;
                                int parity = next % 2;
                                action = 5;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case 391966482:
                        {
                            char mask = (char) ExpandableListView.getPackedPositionGroup(0L);
                            int shift = Color.rgb(0, 0, 0) + 1734527447;
                            Object[] decoded;
                            Object[] holder = decoded = new Object[1];
                            decode(mask, "\0\0\0\0",
                                    "",
                                    shift, "", decoded);
                            if (name.equals(((String) holder[0]).intern())) {
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case 1067445448:
                        {
                            char mask = (char) (TextUtils.getOffsetAfter("", 0) + 56042);
                            int shift = -1790719588 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            Object[] decoded;
                            Object[] holder = decoded = new Object[1];
                            decode(mask, "\0\0\0\0",
                                    "",
                                    shift, "", decoded);
                            if (name.equals(((String) holder[0]).intern())) {
                                action = 6;
                                break;
                            }
                            action = -1;
                            break;
                        }
                    case 1423210564:
                        {
                            char mask = (char) Color.red(0);
                            int shift = -588194180 - TextUtils.indexOf("", "");
                            Object[] decoded;
                            Object[] holder = decoded = new Object[1];
                            decode(mask, "\0\0\0\0",
                                    "",
                                    shift, "", decoded);
                            // The chosen numbers only encode the comparison result: a match gives
                            // 44 and falls through to action 4, any other result gives 93 and sets
                            // -1.
                            if ((name.equals(((String) holder[0]).intern()) ? 44 : 93) != 44) {
                                action = -1;
                                break;
                            }
                            int next = branchState + 19;
                            branchSeed = next % 128;
                            int parity = next % 2;
                            action = 4;
                            break;
                        }
                    default:
                        action = -1;
                        break;
                }
                // Actions 0 through 8 map to the builder methods below; each reads its first
                // argument with ArgReader at position 0 with the expected type. Any other value,
                // including -1 for an unknown name, makes the result null.
                switch (action) {
                    case 0:
                        result = builder.setTargetClass(ArgReader.getArg(arguments, 0, Class.class));
                        break;
                    case 1:
                        result = builder.setIndex(ArgReader.getArg(arguments, 0, Integer.class).intValue());
                        break;
                    case 2:
                        result = builder.setAllowSubtypes(ArgReader.getArg(arguments, 0, Boolean.class).booleanValue());
                        break;
                    case 3:
                        result = builder.requireModifiers(ArgReader.getArg(arguments, 0, Integer.class).intValue());
                        break;
                    case 4:
                        result = builder.excludeModifiers(ArgReader.getArg(arguments, 0, Integer.class).intValue());
                        break;
                    case 5:
                        {
                            boolean booleanValue = ArgReader.getArg(arguments, 0, Boolean.class).booleanValue();
                            // The depth is read only when a second argument exists. For example,
                            // arguments [true] give setSuperclassSearch(true, -1), while [true, 3]
                            // give setSuperclassSearch(true, 3).
                            if ((arguments.size() > 1 ? 1 : zero) != 0) {
                                int next = branchState + 15;
                                branchSeed = next % 128;
                                int parity = next % 2;
                                optionValue = ArgReader.getArg(arguments, 1, Integer.class).intValue();
                            }
                            result = builder.setSuperclassSearch(booleanValue, optionValue);
                            break;
                        }
                    case 6:
                        result = builder.addTypeArgument(ArgReader.getArg(arguments, 0, Class.class));
                        break;
                    case 7:
                        result = builder.reset();
                        break;
                    case 8:
                        // Re-enters dispatch with the same constants as build, so the sum test
                        // selects getConfig and the named path returns the builder's config.
                        result = (ReflectionConfig) dispatch(new Object[]{builder}, 2100131480, -2100131480,
                                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                                .invoke(null, builder)).intValue());
                        break;
                    default:
                        result = null;
                        break;
                }
            }
            return result;
        }

        /**
         * Uses the constant pair whose sum is 0, so dispatch returns the config without reading a
         * name or arguments; each call returns the same instance.
         */
        public final ReflectionConfig build() throws ClassNotFoundException, IllegalAccessException,
                NoSuchMethodException, InvocationTargetException {
            return (ReflectionConfig) dispatch(new Object[]{this}, 2100131480, -2100131480,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        }

        /**
         * On the branch taken for an even counter sum, the new bits are ORed into the excluded
         * set, so repeated calls accumulate. For example, 0x1 and then 0x8 leave 0x9.
         */
        public final Builder excludeModifiers(int modifiers) {
            int next = branchSeed + 53;
            branchState = next % 128;
            BaseConfig base;
            int merged;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                base = this.config;
                merged = modifiers | base.excludedModifiers;
            } else {
                base = this.config;
                merged = modifiers & base.excludedModifiers;
            }
            base.excludedModifiers = merged;
            return this;
        }

        /**
         * ORs the given bits into the required set, so bits are only added here; builder reset is
         * the way to clear them.
         */
        public final Builder requireModifiers(int modifiers) {
            int current = branchState;
            int next = current + 39;
            branchSeed = next % 128;
            int parity = next % 2;
            BaseConfig base = this.config;
            // Example: required 0x1 combined with modifiers 0x8 becomes 0x9, and passing 0 leaves
            // the set unchanged.
            base.requiredModifiers = modifiers | base.requiredModifiers;
            int after = current + 69;
            branchSeed = after % 128;
            if ((after % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int zero = 56 / 0;
                    return this;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return this;
        }

        /**
         * Public counterpart of dispatch action 0; it assigns the field on either branch before
         * the return check.
         */
        public final Builder setTargetClass(Class targetClass) {
            int next = branchState + 41;
            branchSeed = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                this.config.targetClass = targetClass;
                int after = branchState + 3;
                branchSeed = after % 128;
                if ((after % 2 == 0 ? 64 : 69) != 64) {
                    return this;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            this.config.targetClass = targetClass;
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Entry point for calls by name: it packs this builder, the name, the arguments and the
         * scope. The constant pair sums to 1, so dispatch takes the named-method path, and it
         * returns whatever that path produces: the builder, the config, or null for an unknown
         * name.
         */
        @Override
        public final Object invoke(String name, List<Object> arguments, VariableScope context) throws ClassNotFoundException,
                IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return dispatch(new Object[]{this, name, arguments, context}, 1519879837, -1519879836,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        }

        /**
         * The unchecked cast to T is erased at runtime, so the original Throwable is thrown
         * unchanged. The RuntimeException return type lets callers write throw rethrow(e) and
         * satisfy flow analysis, although the method never returns.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
