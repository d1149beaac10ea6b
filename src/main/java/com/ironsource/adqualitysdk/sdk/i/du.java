/*
 * Keeps a small record of a token, label, amount, identifier and two flags, and serves it through
 * the Invoker interface, where invoke passes a command name and argument list into the static
 * dispatcher ﻛ. ﻛ turns its integer keys into a selector that picks runCommand, storeIdentifier or
 * a read of the amount. runCommand maps the command string to an action number and calls the
 * matching setter, getter, describe or toJson. Command names and the text used by describe are
 * built at run time by d and e, which call methods resolved through ReflectionCache and memoised
 * in its methods map. Most methods also update the static counters o, n, p and q.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.ironsource.adqualitysdk.sdk.bridge.ArgReader;
import com.ironsource.adqualitysdk.sdk.bridge.VariableScope;
import com.ironsource.adqualitysdk.sdk.bridge.CharState;
import com.ironsource.adqualitysdk.sdk.bridge.DecodeStateM;
import com.ironsource.adqualitysdk.sdk.bridge.Invoker;
import com.ironsource.adqualitysdk.sdk.bridge.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class du extends ArgReader implements Invoker {
    /**
     * l and m are 64-bit values set by h and mixed into the work of d and e, so h must run before
     * either routine is used.
     */
    private static long l;
    private static long m;
    /**
     * o, n, p and q are running counters; each update adds a constant to one of them and stores
     * the sum modulo 128 in another, so they stay within 0..127.
     */
    private static int o = 1;
    private static int p;
    private static int q = 1;
    private static int n;
    private String token;
    /**
     * Starting as an empty string means describe appends nothing, rather than the text "null",
     * when no label was ever set.
     */
    private String label = "";
    /**
     * The value -1.0 marks an unset amount; toJson writes the amount only when it is greater than
     * -1.0.
     */
    private double amount = -1.0;
    private boolean flagged = false;
    private String identifier;
    private boolean enabled;

    static {
        // Sets l and m inside the static initializer, so they hold their values before any
        // instance or static call can reach d or e.
        h();
        // The return values of these framework calls are discarded.
        View.MeasureSpec.getSize(0);
        View.resolveSize(0, 0);
        android.os.Process.myTid();
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.lastIndexOf("", '0');
        ViewConfiguration.getTouchSlop();
        ExpandableListView.getPackedPositionGroup(0L);
        TextUtils.indexOf("", '0', 0, 0);
        KeyEvent.getMaxKeyCode();
        PointF.length(0.0F, 0.0F);
        AudioTrack.getMinVolume();
        KeyEvent.getDeadChar(0, 0);
        TextUtils.indexOf("", '0');
        View.MeasureSpec.getSize(0);
        int next = o + 5;
        n = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    // Decodes an encoded string with the given key and stores the result in out[0].
    private static void d(String data, int key, Object[] out) {
        try {
            // A null data leaves chars null, so reading chars.length two lines down throws
            // NullPointerException, which the outer catch passes on through rethrow$.
            char[] chars = data != null ? data.toCharArray() : null;
            // state.first carries the key and state.second the current index. Neither loop
            // increments state.second itself, so progress depends on the method cached under
            // 1802873829 changing it.
            CharState state = new CharState();
            state.first = key;
            int length = chars.length;
            long[] mixed = new long[length];
            state.second = 0;
            Throwable failure;
            // First pass: each char goes, with the state, to the method cached under 1040775439,
            // and that method's long result is mixed with l and a constant into the parallel array
            // mixed.
            while (true) {
                int index = state.second;
                if (index >= chars.length) {
                    // Second pass: once every char is processed, the low 16 bits of each mixed
                    // entry become one char of the result.
                    char[] result = new char[length];
                    state.second = 0;
                    int step = p + 75;
                    q = step % 128;
                    while (true) {
                        int position = state.second;
                        if (position >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        result[position] = (char) (int) mixed[position];
                        try {
                            Object[] callArgs = {state, state};
                            Map map = ReflectionCache.methods;
                            // The methods map caches the resolved Method by an int key, so
                            // loadClass and getMethod run only on the first lookup for that key.
                            Object method = map.get(1802873829);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatDelay() >> 16,
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 41))
                                        .getMethod("", Object.class, Object.class);
                                map.put(1802873829, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                        step = q + 17;
                        p = step % 128;
                    }
                    break;
                }
                int step = p + 101;
                q = step % 128;
                char c = chars[index];
                Map map;
                long value;
                try {
                    Object[] callArgs = {(int) c, state, state};
                    map = ReflectionCache.methods;
                    Object method = map.get(1040775439);
                    if (method == null) {
                        int mode = View.MeasureSpec.getMode(0);
                        char seed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(mode, seed, 41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("", int.class, Object.class, Object.class);
                        map.put(1040775439, method);
                    }
                    value = (Long) ((Method) method).invoke(null, callArgs);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                // The value is combined with l and a fixed constant using XOR. Applying the same
                // XOR a second time would restore the original value.
                mixed[index] = value ^ (l ^ 0x2c76e012532bf148L);
                try {
                    Object[] callArgs = {state, state};
                    Object method = map.get(1802873829);
                    if (method == null) {
                        int defaultSize = View.getDefaultSize(0, 0);
                        char seed = (char) KeyEvent.getDeadChar(0, 0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(defaultSize, seed,
                                40 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                .getMethod("", Object.class, Object.class);
                        map.put(1802873829, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            // Reflection wraps errors in InvocationTargetException. Throwing the cause when one
            // exists means callers see the exception raised inside the invoked method.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow$ lets checked throwables leave this method without being declared.
            throw rethrow$(thrown);
        }
    }

    // Decodes an encoded string with the given key and stores the result in out[0].
    private static void e(String data, int key, Object[] out) {
        try {
            int next = q + 125;
            p = next % 128;
            char[] chars = data != null ? data.toCharArray() : null;
            DecodeStateM state = new DecodeStateM();
            // permuteChars receives m mixed with a constant, the input chars and the key, and
            // returns the working array that the loop rewrites in place.
            char[] decoded = DecodeStateM.permuteChars(m ^ 0xd9054af8bfb68abL, chars, key);
            state.index = 4;
            while (true) {
                int index = state.index;
                if (index >= decoded.length) {
                    break;
                }
                int step = p + 53;
                q = step % 128;
                // outLength holds the output position. For example, index 4 maps to 0 and index 9
                // maps to 5.
                int offset = state.outLength = index - 4;
                // Each char is XORed with one of the four key-block chars, chosen by index % 4.
                // For example, index 9 uses decoded[1].
                long mixed = decoded[index] ^ decoded[index % 4];
                long position = offset;
                long seed = m;
                Throwable failure;
                failed: {
                    Map map;
                    char value;
                    try {
                        // The mixed char, its output position and m go to the method cached under
                        // -95847284, which returns the replacement char.
                        Object[] callArgs = {mixed, position, seed};
                        map = ReflectionCache.methods;
                        Object method = map.get(-95847284);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class type = (Class) ReflectionCache.loadClass(1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    (char) Drawable.resolveOpacity(0, 0),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 41);
                            method = type.getMethod("", long.class, long.class, long.class);
                            map.put(-95847284, method);
                        }
                        value = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable t) {
                        failure = t;
                        break failed;
                    }
                    decoded[index] = value;
                    // The method cached under -490860009 receives the state. The loop depends on
                    // that method moving state.index forward.
                    try {
                        Object[] callArgs = {state, state};
                        Object method = map.get(-490860009);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                    (char) Color.argb(0, 0, 0, 0), 41 - Color.blue(0)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-490860009, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The array must hold at least four chars, because the length passed to the String
            // constructor is decoded.length - 4.
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Reached through action 9 of runCommand.
     */
    private String getIdentifier() {
        int next = n + 75;
        int counter = next % 128;
        o = counter;
        if (next % 2 != 0) {
            String value = this.identifier;
            counter += 79;
            n = counter % 128;
            return value;
        }
        throw null;
    }

    /**
     * Used by action 7 of runCommand and by describe to choose the status text.
     */
    private boolean isEnabled() {
        int next = n + 87;
        o = next % 128;
        if (next % 2 != 0) {
            return this.enabled;
        }
        throw null;
    }

    /**
     * Runs from the static initializer; d reads l and e reads m.
     */
    static void h() {
        l = -4028257442683174525L;
        m = 1104644364001632611L;
    }

    /**
     * Reached through action 6 of runCommand.
     */
    private void setEnabled(boolean enabled) {
        int counter = n;
        int next = counter + 55;
        o = next % 128;
        this.enabled = enabled;
        int after = counter + 85;
        o = after % 128;
        if (after % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Selected by ﻛ when the selector is 2, which happens for setIdentifier and for action 8 of
     * runCommand. args[0] must be a du and args[1] a String.
     */
    private static Object storeIdentifier(Object[] args) {
        du target = (du) args[0];
        String value = (String) args[1];
        int counter = o;
        int next = counter + 81;
        n = next % 128;
        boolean even = next % 2 == 0;
        target.identifier = value;
        if (even) {
            counter += 37;
            n = counter % 128;
            if (counter % 2 == 0) {
                return null;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Works in two stages. The switch on the command's hash code narrows the choice to one
     * candidate name, then the action number picks what runs. Setters end with a null result, and
     * getters return their value directly.
     */
    private static Object runCommand(Object[] args) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        du target = (du) args[0];
        String command = (String) args[1];
        List<Object> list = (List<Object>) args[2];
        VariableScope context = (VariableScope) args[3];
        int action;
        // A hash code that no case lists gives action -1, so nothing runs and the method returns
        // null.
        switch (command.hashCode()) {
            case -2010356102: {
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, so the sign term is 0 and the key is 44537.
                int key = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 44537;
                Object[] out = new Object[1];
                d("", key, out);
                // The equals check is needed because other strings can share the hash code; only
                // an exact match selects the action, and any other string gets -1.
                action = command.equals(((String) out[0]).intern()) ? 12 : -1;
                break;
            }
            case -1679773410: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int key = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 5004;
                Object[] out = new Object[1];
                d("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 8 : -1;
                break;
            }
            case -1457409854: {
                float complexToFloat = TypedValue.complexToFloat(0);
                int key = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                Object[] out = new Object[1];
                e("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 1 : -1;
                break;
            }
            case -1033133001: {
                // Color.green(0) is 0, so the key is 9133.
                int key = 9133 - Color.green(0);
                Object[] out = new Object[1];
                d("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 4 : -1;
                break;
            }
            case -869156349: {
                int key = 34536 - ExpandableListView.getPackedPositionChild(0L);
                Object[] out = new Object[1];
                d("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 13 : -1;
                break;
            }
            case -303276684: {
                float maxVolume = AudioTrack.getMaxVolume();
                int key = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1;
                Object[] out = new Object[1];
                e("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 3 : -1;
                break;
            }
            case 91962794: {
                int key = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 44633;
                Object[] out = new Object[1];
                d("", key, out);
                if (command.equals(((String) out[0]).intern())) {
                    int next = o + 1;
                    n = next % 128;
                    action = next % 2 != 0 ? 69 : 9;
                    break;
                }
                action = -1;
                break;
            }
            case 701278346: {
                int key = 63719 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] out = new Object[1];
                d("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 6 : -1;
                break;
            }
            case 1006114614: {
                int key = 27090 - TextUtils.lastIndexOf("", '0', 0);
                Object[] out = new Object[1];
                d("", key, out);
                if (command.equals(((String) out[0]).intern())) {
                    int next = n + 1;
                    o = next % 128;
                    action = 0;
                    break;
                }
                action = -1;
                break;
            }
            case 1009851624: {
                // MeasureSpec.getSize(0) is 0, so e runs with key 0.
                int key = View.MeasureSpec.getSize(0);
                Object[] out = new Object[1];
                e("", key, out);
                if (command.equals(((String) out[0]).intern())) {
                    int next = o + 47;
                    n = next % 128;
                    action = 2;
                    break;
                }
                action = -1;
                break;
            }
            case 1314266045: {
                int key = 6871 - KeyEvent.normalizeMetaState(0);
                Object[] out = new Object[1];
                d("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 10 : -1;
                break;
            }
            case 1402845873: {
                int key = 37889 - (android.os.Process.myPid() >> 22);
                Object[] out = new Object[1];
                d("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 11 : -1;
                break;
            }
            case 1641431166: {
                int key = TextUtils.getCapsMode("", 0, 0);
                Object[] out = new Object[1];
                e("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 7 : -1;
                break;
            }
            case 1712841667: {
                int key = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                Object[] out = new Object[1];
                e("", key, out);
                action = command.equals(((String) out[0]).intern()) ? 5 : -1;
                break;
            }
            default:
                action = -1;
                break;
        }
        // Actions 0, 2, 4, 6, 8 and 10 write a value taken from list index 0 via ArgReader.getArg.
        // Actions 1, 3, 5, 7, 9, 11, 12 and 13 return a value.
        switch (action) {
            case 0:
                target.setToken(ArgReader.getArg(list, 0, String.class));
                break;
            case 1:
                return target.getToken();
            case 2:
                target.setLabel(ArgReader.getArg(list, 0, String.class));
                break;
            case 3:
                return target.getLabel();
            case 4:
                target.setAmount(ArgReader.getArg(list, 0, Double.class));
                break;
            case 5:
                // The keys sum to 0, so ﻛ takes the branch that returns amount, and the result is
                // cast to Double.
                return (Double) ﻛ(new Object[]{target}, 1008472227, -1008472227,
                        (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, target));
            case 6:
                target.setEnabled(ArgReader.getArg(list, 0, Boolean.class).booleanValue());
                break;
            case 7:
                return target.isEnabled();
            case 8:
                // The keys sum to 2, so ﻛ calls storeIdentifier with the target and the string
                // argument.
                ﻛ(new Object[]{target, (String) ArgReader.getArg(list, 0, String.class)}, -790277601, 790277603,
                        (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, target));
                break;
            case 9:
                return target.getIdentifier();
            case 10:
                target.setFlagged(ArgReader.getArg(list, 0, Boolean.class).booleanValue());
                break;
            case 11:
                return target.isFlagged();
            case 12:
                return target.describe();
            case 13:
                return target.toJson();
            default:
                break;
        }
        int next = n + 75;
        o = next % 128;
        if (next % 2 == 0) {
            int fault = 84 / 0;
            return null;
        }
        return null;
    }

    /**
     * Reached through action 2 of runCommand.
     */
    private void setLabel(String label) {
        int counter = o;
        int next = counter + 3;
        n = next % 128;
        boolean even = next % 2 == 0;
        this.label = label;
        if (even) {
            counter++;
            n = counter % 128;
            return;
        }
        throw null;
    }

    /**
     * Reached through action 3 of runCommand.
     */
    private String getLabel() {
        int next = o + 95;
        n = next % 128;
        boolean odd = next % 2 != 0;
        String value = this.label;
        if (odd) {
            int fault = 7 / 0;
        }
        return value;
    }

    /**
     * Builds a prefix, then the label, then a separator, then one of two status strings chosen by
     * isEnabled. Reached through action 12 of runCommand.
     */
    private String describe() {
        int next = o + 97;
        n = next % 128;
        if (next % 2 == 0) {
            String status;
            if (isEnabled()) {
                int key = 45613 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] out = new Object[1];
                d("", key, out);
                status = ((String) out[0]).intern();
            } else {
                int key = (ViewConfiguration.getScrollBarSize() >> 8) + 64553;
                Object[] out = new Object[1];
                d("", key, out);
                status = ((String) out[0]).intern();
                int after = n + 33;
                o = after % 128;
            }
            StringBuilder sb = new StringBuilder();
            // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so prefixKey is 0.
            int prefixKey = -16777216 - Color.rgb(0, 0, 0);
            Object[] prefix = new Object[1];
            e("", prefixKey, prefix);
            sb.append(((String) prefix[0]).intern()).append(this.label);
            int separatorKey = 57527 - View.MeasureSpec.getMode(0);
            Object[] separator = new Object[1];
            d("", separatorKey, separator);
            return sb.append(((String) separator[0]).intern()).append(status).toString();
        }
        isEnabled();
        throw null;
    }

    /**
     * Reached through action 11 of runCommand.
     */
    private boolean isFlagged() {
        int counter = n;
        int next = counter + 71;
        o = next % 128;
        if (next % 2 != 0) {
            boolean value = this.flagged;
            counter += 79;
            o = counter % 128;
            return value;
        }
        throw null;
    }

    // Selects the operation from the three keys: 1 runs a command, 2 stores the identifier, anything else returns the amount.
    public static Object ﻛ(Object[] args, int first, int second, int third) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int notSecond = ~second;
        int notThird = ~third;
        int notFirst = ~first;
        // The bitwise terms reduce to first + second; third does not affect the result. For
        // example, invoke passes -178726167 and 178726168, whose sum is 1, and setIdentifier
        // passes -790277601 and 790277603, whose sum is 2.
        int selector = first * -958 + second * -958
                + (~(notSecond | notThird) | ~(notFirst | third) | ~(notThird | first)) * 959
                + ~(second | first) * -959
                + (~(first | third) | (~(notFirst | notThird) | ~(notSecond | third))) * 959;
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                du target = (du) args[0];
                int next = o + 71;
                n = next % 128;
                // The double is boxed to a Double; action 5 of runCommand reaches this branch.
                result = target.amount;
                int after = n + 91;
                o = after % 128;
            } else {
                result = storeIdentifier(args);
            }
        } else {
            result = runCommand(args);
        }
        return result;
    }

    /**
     * Reached through action 1 of runCommand.
     */
    private String getToken() {
        int counter = n;
        int next = counter + 51;
        o = next % 128;
        String value = this.token;
        int after = counter + 49;
        o = after % 128;
        if (after % 2 != 0) {
            return value;
        }
        throw null;
    }

    /**
     * A null d makes doubleValue throw NullPointerException. Action 4 of runCommand supplies d
     * through ArgReader.getArg.
     */
    public final void setAmount(Double d) {
        int next = o + 95;
        n = next % 128;
        if (next % 2 == 0) {
            amount = d.doubleValue();
            return;
        }
        amount = d.doubleValue();
        throw null;
    }

    /**
     * Returns an object that holds the fields nested under DataKeys.DATA, or an empty object when
     * token, amount and identifier are all absent. Reached through action 13 of runCommand.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JSONObject js = new JSONObject();
        try {
            // In org.json, put with a null value removes the key, so a null token or identifier is
            // left out instead of being written as null.
            js.put(DataKeys.TOKEN, token);
            double amount = this.amount;
            // Only amounts above -1.0 are written. For example, 0.0 is included, while the default
            // -1.0 and anything lower are skipped.
            if (amount > -1.0) {
                int next = o + 21;
                n = next % 128;
                // put rejects NaN and infinite doubles with JSONException. Because identifier is
                // written inside the same try, it is then skipped as well.
                js.put(DataKeys.AMOUNT, amount);
            }
            js.put(DataKeys.IDENTIFIER, identifier);
        } catch (JSONException exception) {
        }

        try {
            // flagged is added only when the inner object already has an entry, so a flagged
            // record with no token, amount or identifier still produces an empty outer object.
            if (js.length() > 0) {
                if (flagged) {
                    js.put(DataKeys.FLAGGED, true);
                }
                json.put(DataKeys.DATA, js);
            }
        } catch (JSONException exception) {
        }
        int next = n + 33;
        o = next % 128;
        return json;
    }

    /**
     * Reached through action 0 of runCommand.
     */
    public final void setToken(String token) {
        int next = n + 9;
        o = next % 128;
        boolean even = next % 2 == 0;
        this.token = token;
        if (!even) {
            return;
        }
        throw null;
    }

    public final void setIdentifier(String command) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The keys sum to 2, so ﻛ calls storeIdentifier with this object and command. The
        // identityHashCode argument does not change the selector.
        ﻛ(new Object[]{this, command}, -790277601, 790277603,
                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this));
    }

    /**
     * Reached through action 10 of runCommand. The flag shows up in toJson only when the data
     * object is not empty.
     */
    public final void setFlagged(boolean flagged) {
        int next = n + 107;
        int counter = next % 128;
        o = counter;
        boolean even = next % 2 == 0;
        this.flagged = flagged;
        if (even) {
            int fault = 1 / 0;
        }
        counter += 81;
        n = counter % 128;
    }

    @Override
    public final Object invoke(String method, List<Object> args, VariableScope context) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The keys sum to 1, so ﻛ calls runCommand with this object, the method name, the argument
        // list and the scope. The result is a getter's value or null.
        return ﻛ(new Object[]{this, method, args, context}, -178726167, 178726168,
                (Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this));
    }

    /**
     * The unchecked cast to T is erased at run time, so any throwable, checked or not, leaves
     * unchanged. The RuntimeException return type lets callers write throw rethrow$(t).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
