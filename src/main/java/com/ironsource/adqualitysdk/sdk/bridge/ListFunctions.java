/*
 * Script-callable list helpers that call a ScriptFunction once per element of a list. mapList
 * collects every return value, and filterList keeps the elements whose return value is truthy. A
 * third argument that is a ScriptRuntime replaces the caller's runtime for those calls, and any
 * remaining arguments follow the element. On an Exception both log through LogHelper with a
 * message built by decrypt and return the input list unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ListFunctions extends ArgReader {
    /**
     * Each output character of decrypt is mixed with these three fields; initKeys sets them once
     * from the static initializer.
     */
    private static long cipherKey;
    private static int cipherMask;
    private static char cipherChar;

    static {
        initKeys();
    }

    static void initKeys() {
        cipherMask = -179637512;
        cipherKey = 1069180598616781560L;
        cipherChar = '\ua8b2';
    }

    // Decodes an obfuscated string into out[0]; the per-character steps are resolved reflectively.
    private static void decrypt(char seed, String table, String input, int offset, String key, Object[] out) {
        try {
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] inputChars = input != null ? input.toCharArray() : null;
            char[] tableChars = table != null ? table.toCharArray() : null;
            CipherState state = new CipherState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // The seed changes only the first key slot and the offset only the third table slot,
            // so callers sharing table and key still get different results.
            keyCopy[0] ^= seed;
            tableCopy[2] += (char) offset;
            int length = inputChars.length;
            char[] output = new char[length];
            state.position = 0;
            // state.position is both the loop counter and an input to the reflective steps, so it
            // is advanced only at the end of each pass.
            while (state.position < length) {
                Map map = ReflectionCache.methods;
                int first;
                int second;
                try {
                    // Resolved Method objects are cached by int key in the shared
                    // ReflectionCache.methods map, so each is looked up once and reused on later
                    // passes and calls.
                    Object method = map.get(-2099713118);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0), 41 - TextUtils.indexOf("", "", 0, 0)))
                                .getMethod("", Object.class);
                        map.put(-2099713118, method);
                    }
                    first = (Integer) ((Method) method).invoke(null, new Object[]{state});
                    Object method2 = map.get(-1888362205);
                    if (method2 == null) {
                        int classId = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method2 = ((Class) ReflectionCache.loadClass(classId,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (KeyEvent.getMaxKeyCode() >> 16) + 41)).getMethod("", Object.class);
                        map.put(-1888362205, method2);
                    }
                    second = (Integer) ((Method) method2).invoke(null, new Object[]{state});
                } catch (Throwable t) {
                    // Reflective calls wrap failures; rethrowing the cause lets the outer catch
                    // see the underlying error.
                    Throwable cause = t.getCause();
                    throw cause != null ? cause : t;
                }
                // The key slot cycles through the first four by position, e.g. position 5 uses
                // keyCopy[1].
                int mixed = keyCopy[state.position % 4] * 32718;
                char tableChar = tableCopy[first];
                try {
                    Object method = map.get(1613970820);
                    if (method == null) {
                        Class cls = (Class) ReflectionCache.loadClass(Color.red(0), (char) TextUtils.getOffsetAfter("", 0),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 41);
                        method = cls.getMethod("", Object.class, int.class, int.class);
                        map.put(1613970820, method);
                    }
                    ((Method) method).invoke(null, new Object[]{state, mixed, (int) tableChar});
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    throw cause != null ? cause : t;
                }
                int mixed2 = keyCopy[second] * 32718;
                char tableChar2 = tableCopy[first];
                char next;
                try {
                    Object method = map.get(2005388625);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class cls = (Class) ReflectionCache.loadClass(Long.signum(packedPositionForChild) + 1,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41);
                        method = cls.getMethod("", int.class, int.class);
                        map.put(2005388625, method);
                    }
                    next = (Character) ((Method) method).invoke(null, new Object[]{mixed2, (int) tableChar2});
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    throw cause != null ? cause : t;
                }
                // Writing the new character and state.leftChar back makes each position's output
                // depend on every earlier pass.
                tableCopy[second] = next;
                keyCopy[second] = state.leftChar;
                int position = state.position;
                // The input character is XORed with the updated key slot and the three static
                // fields, each first XORed with the same constant, then narrowed to char.
                output[position] = (char) (int) (inputChars[position] ^ keyCopy[second] ^ (cipherKey ^ 0xed67e16f54af2f8L)
                        ^ (int) (cipherMask ^ 0xed67e16f54af2f8L) ^ (char) (int) (cipherChar ^ 0xed67e16f54af2f8L));
                state.position = position + 1;
            }
            // The result comes back through out[0] rather than as a return value.
            out[0] = new String(output);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final Object mapList(ScriptRuntime ctx, List<Object> args) {
        // Read outside the try so the catch can still return the original list.
        List<Object> items = getArg(args, 0, List.class);
        try {
            ScriptFunction function = getArg(args, 1, ScriptFunction.class);
            List<Object> extraArgs = new ArrayList<>();
            ScriptRuntime innerCtx = ctx;
            // Layout is [list, function, runtime?, extras...]: [list, f, rt, 7] calls with rt and
            // extras [7], while [list, f, 7] uses ctx and extras [7].
            if (args.size() > 2) {
                if (!isArgOfType(args, 2, ScriptRuntime.class)) {
                    extraArgs = getArgsFrom(args, 2);
                } else {
                    innerCtx = getArg(args, 2, ScriptRuntime.class);
                    if (args.size() > 3) {
                        extraArgs = getArgsFrom(args, 3);
                    }
                }
            }
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                // The element is put in front of the extras for each call and removed right after,
                // so one list is reused and, with element 3 and extras [7], the call gets (3, 7).
                extraArgs.add(0, items.get(i));
                // The call runs in innerCtx's scope, which is the caller's only when no runtime
                // argument was given.
                result.add(function.call(innerCtx.getScope(), innerCtx, extraArgs).getValue());
                extraArgs.remove(0);
            }
            return result;
        } catch (Exception err) {
            // Any Exception is logged under ctx's tag and the unchanged input list is returned
            // instead of a partial result.
            String tag = ctx.getTag();
            char seed = (char) (android.os.Process.myPid() >> 22);
            int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 89400730;
            Object[] out = new Object[1];
            decrypt(seed, "\0\0\0\0", "", offset, "", out);
            LogHelper.logError(tag, ((String) out[0]).intern(), err);
            return items;
        }
    }

    /**
     * Runs mapList for the function's side effects only and gives the script null instead of the
     * mapped list.
     */
    public final Object runMapList(ScriptRuntime ctx, List<Object> args) {
        mapList(ctx, args);
        return null;
    }

    /**
     * Same argument layout and per-element call as mapList, but keeps the element itself when the
     * result is truthy, so order is kept and the result may be shorter.
     */
    public final Object filterList(ScriptRuntime ctx, List<Object> args) {
        List<Object> items = getArg(args, 0, List.class);
        try {
            ScriptFunction function = getArg(args, 1, ScriptFunction.class);
            List<Object> extraArgs = new ArrayList<>();
            ScriptRuntime innerCtx = ctx;
            if (args.size() > 2) {
                if (!isArgOfType(args, 2, ScriptRuntime.class)) {
                    extraArgs = getArgsFrom(args, 2);
                } else {
                    innerCtx = getArg(args, 2, ScriptRuntime.class);
                    if (args.size() > 3) {
                        extraArgs = getArgsFrom(args, 3);
                    }
                }
            }
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                extraArgs.add(0, items.get(i));
                if (function.call(innerCtx.getScope(), innerCtx, extraArgs).isTruthy()) {
                    result.add(items.get(i));
                }
                extraArgs.remove(0);
            }
            return result;
        } catch (Exception err) {
            String tag = ctx.getTag();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char seed = (char) (64249 - Long.signum(zoomControlsTimeout));
            int offset = AndroidCharacter.getMirror('0') - 48;
            Object[] out = new Object[1];
            decrypt(seed, "\0\0\0\0", "", offset, "", out);
            LogHelper.logError(tag, ((String) out[0]).intern(), err);
            return items;
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave without a throws clause; the
     * RuntimeException return type only allows throw sneakyThrow(t) at call sites, and the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
