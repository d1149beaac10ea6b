/*
 * Represents a script call expression that stores a function name and argument expressions and
 * evaluates them at run time. `evaluate` first resolves every argument in order through
 * `evaluateArgs`. It then checks whether the name equals a string built by `decode`; on a match it
 * reports through `ErrorReporter` and returns an empty `Variant`. Otherwise it tries the handler
 * bound in the `VariableScope`, then the runtime's function registry, then the runtime's fallback
 * handler. Most methods also read and rewrite the four static counters, and the parity of those
 * sums decides whether a method returns or throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Call node whose equality and hash come from its name and the contents of its argument array, so
 * two calls with the same name and equal arguments compare equal.
 */
public class FunctionCall extends Expression {
    /**
     * The four counters are shared by every instance and thread. Each is only ever assigned a
     * value mod 128, so from these non-negative starts it stays in 0..127. Each method adds a
     * constant to one counter and uses the parity of the sum to choose a branch.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static int counterC = 0;
    private static int counterD = 1;
    /**
     * Character table that `decode` slices by offset and length and, when non-null, remaps char by
     * char before use.
     */
    private static char[] cipherChars = {};

    private String name;
    private Expression[] args;

    public FunctionCall(String name, List<Expression> args, Token token) {
        super(token);
        this.name = StringInterner.internString(name);
        // Sizing the array to `args.size()` lets `toArray` fill it in place, so later changes to
        // the caller's list do not change this node's arguments.
        this.args = new Expression[args.size()];
        args.toArray(this.args);
    }

    // Decodes an encoded string from the shared character table and stores it in result[0].
    private static void decode(String input, boolean reverse, int[] params, Object[] result) {
        try {
            Object source = input;
            // Continues only when `counterC + 73` is odd; for example, `counterC` 0 gives 73, sets
            // `counterD` to 73, and enters decoding. An even sum skips to the throw after the
            // block.
            int step = counterC + 73;
            counterD = step % 128;
            if (step % 2 != 0) {
                // Each byte of the input, read as ISO-8859-1, is a per-position flag for the
                // chaining pass below. A null input leaves `flags` null, and that pass is skipped.
                byte[] flags = (byte[]) (input != null ? input.getBytes("ISO-8859-1") : source);
                IndexHolder holder = new IndexHolder();
                // Reads four ints: table offset, slice length, per-char subtraction, and left
                // rotation.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = cipherChars;
                Throwable failure;
                decoding: {
                    // A non-null table is remapped through a one-int method found by reflection.
                    // The `Method` is cached in `ReflectionCache.methods` under a fixed key, so
                    // the lookup runs only on the first miss.
                    if ((chars != null ? 18 : 77) != 77) {
                        int charCount = chars.length;
                        char[] mapped = new char[charCount];
                        int mapStep = counterD + 99;
                        counterC = mapStep % 128;
                        int mapParity = mapStep % 2;
                        for (int index = 0; (index < charCount ? 26 : 97) == 26; index++) {
                            char original = chars[index];
                            char charValue;
                            try {
                                Object[] callArgs = {(int) original};
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-881337764);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                            (char) ExpandableListView.getPackedPositionGroup(0L),
                                            40 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", int.class);
                                    cache.put(-881337764, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            mapped[index] = charValue;
                        }
                        chars = mapped;
                    }
                    char[] selected = new char[length];
                    // Requires `offset + length` to fit inside the table, or `arraycopy` throws.
                    System.arraycopy(chars, offset, selected, 0, length);
                    // Chaining pass: each output char is computed from the current slice char and
                    // the previous output char, with the previous char starting at `'\0'`.
                    if (flags != null) {
                        int flagStep = counterC + 21;
                        counterD = flagStep % 128;
                        char[] output;
                        char previous;
                        if (flagStep % 2 == 0) {
                            output = new char[length];
                            previous = '\0';
                            holder.index = 0;
                        } else {
                            output = new char[length];
                            holder.index = 0;
                            previous = '\0';
                        }
                        while (true) {
                            int position = holder.index;
                            // When the index reaches the length, the chained output replaces the
                            // slice.
                            if (position >= length) {
                                selected = output;
                                break;
                            }
                            // A flag byte of 1 selects the method cached under one key; any other
                            // byte value selects the method cached under another key. Both take
                            // the current and previous char as ints.
                            if (flags[position] == 1) {
                                int branchStep = counterC + 9;
                                counterD = branchStep % 128;
                                if (branchStep % 2 == 0) {
                                    char current = selected[position];
                                    char charValue;
                                    try {
                                        Object[] callArgs = new Object[2];
                                        callArgs[1] = (int) previous;
                                        callArgs[0] = (int) current;
                                        Map cache = ReflectionCache.methods;
                                        Object method = cache.get(1862837516);
                                        if (method == null) {
                                            Class loaded = (Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0),
                                                    (char) KeyEvent.keyCodeFromString(""),
                                                    41 - KeyEvent.keyCodeFromString(""));
                                            Class[] parameterTypes = new Class[2];
                                            parameterTypes[1] = parameterTypes[0] = int.class;
                                            method = loaded.getMethod("", parameterTypes);
                                            cache.put(1862837516, method);
                                        }
                                        charValue = (Character) ((Method) method).invoke(null, callArgs);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decoding;
                                    }
                                    output[position] = charValue;
                                    try {
                                        throw null;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                }
                                char current = selected[position];
                                char charValue;
                                try {
                                    Object[] callArgs = new Object[2];
                                    callArgs[1] = (int) previous;
                                    callArgs[0] = (int) current;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(1862837516);
                                    if (method == null) {
                                        Class loaded = (Class) ReflectionCache.loadClass(ViewConfiguration.getTapTimeout() >> 16,
                                                (char) View.combineMeasuredStates(0, 0),
                                                41 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = loaded.getMethod("", parameterTypes);
                                        cache.put(1862837516, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                output[position] = charValue;
                            } else {
                                char current = selected[position];
                                char charValue;
                                try {
                                    Object[] callArgs = new Object[2];
                                    callArgs[1] = (int) previous;
                                    callArgs[0] = (int) current;
                                    Map cache = ReflectionCache.methods;
                                    Object method = cache.get(230381263);
                                    if (method == null) {
                                        int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        Class loaded = (Class) ReflectionCache.loadClass(combineMeasuredStates,
                                                (char) (1
                                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                                41 - View.resolveSize(0, 0));
                                        Class[] parameterTypes = new Class[2];
                                        parameterTypes[1] = parameterTypes[0] = int.class;
                                        method = loaded.getMethod("", parameterTypes);
                                        cache.put(230381263, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                output[position] = charValue;
                            }
                            // The value just written becomes the previous char for the next
                            // position. It must be read before the reflective call below, because
                            // `holder.index` changes only through that call.
                            previous = output[holder.index];
                            try {
                                Object[] callArgs = new Object[2];
                                // The holder is passed as both arguments. Nothing else in this
                                // loop body changes `holder.index`, so the loop advances only as
                                // far as this call updates it.
                                callArgs[1] = holder;
                                callArgs[0] = holder;
                                Map cache = ReflectionCache.methods;
                                Object method = cache.get(-249786610);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22, (char) Color.green(0),
                                            41 - TextUtils.getTrimmedLength("")))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(-249786610, method);
                                }
                                ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                        }
                    }
                    int cursor;
                    // Rotates left by `rotation`. For example, length 5 with rotation 2 turns
                    // `abcde` into `cdeab`: the first two chars move to positions 3 and 4, and the
                    // rest shift to the front. Rotation must not exceed the length.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        cursor = 0;
                        System.arraycopy(selected, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, selected, split, rotation);
                        System.arraycopy(copy, rotation, selected, 0, split);
                    } else {
                        cursor = 0;
                    }
                    // Reverses the slice into a new array, with `holder.index` reused as the loop
                    // counter. For example, `cdeab` becomes `baedc`.
                    if (reverse) {
                        char[] reversed = new char[length];
                        while (true) {
                            holder.index = cursor;
                            cursor = holder.index;
                            if (cursor >= length) {
                                break;
                            }
                            reversed[cursor] = selected[length - cursor - 1];
                            cursor++;
                        }
                        selected = reversed;
                    }
                    // Subtracts the third parameter from every char, so a shift of 1 turns `b`
                    // into `a`.
                    if (shift > 0) {
                        int position = 0;
                        while (true) {
                            holder.index = position;
                            position = holder.index;
                            if (position >= length) {
                                break;
                            }
                            selected[position] -= params[2];
                            position++;
                        }
                    }
                    // The only result channel: callers read the decoded text back from
                    // `result[0]`.
                    result[0] = new String(selected);
                    return;
                }
                // A reflective invocation failure arrives wrapped, so its cause is rethrown when
                // present; otherwise the caught throwable itself is rethrown.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // Checked and unchecked throwables alike leave `decode` undeclared through
            // `sneakyThrow`.
            throw sneakyThrow(undeclared);
        }
    }

    final String getName() {
        // With `counterB` 1 the step is 82, which is even, so the name is returned. `counterA`
        // becomes 82 and `counterB` becomes (82 + 59) % 128 = 13. An odd step reaches the division
        // instead.
        int step = counterB + 81;
        int next = step % 128;
        counterA = next;
        int parity = step % 2 != 0 ? 0 : 1;
        String str = this.name;
        if (parity == 0) {
            try {
                int quotient = 66 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        next += 59;
        counterB = next % 128;
        int nextParity = next % 2;
        return str;
    }

    final Expression[] getArgs() {
        // With `counterA` 0 the step is 87, which is odd, so `counterB` becomes 87. Then 87 + 91 =
        // 178 sets `counterA` to 50, and because 178 is even the arguments are returned. Any other
        // parity path throws.
        int step = counterA + 87;
        int next = step % 128;
        counterB = next;
        if ((step % 2 == 0 ? 27 : 54) != 27) {
            Expression[] evaluatorArr = this.args;
            next += 91;
            counterA = next % 128;
            if ((next % 2 != 0 ? 42 : 50) == 50) {
                return evaluatorArr;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public boolean equals(Object obj) {
        int current = counterB;
        // An odd `counterB + 35` runs the division before the identity check. An even sum does a
        // plain reference comparison; for example, `counterB` 13 gives 48.
        int step = current + 35;
        counterA = step % 128;
        if (step % 2 != 0) {
            int marker;
            try {
                int quotient = 6 / 0;
                marker = this == obj ? 56 : 14;
            } catch (Throwable e) {
                throw e;
            }
            if (marker != 14) {
                return true;
            }
        } else if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Uses the counter value read on entry plus 21; for example, 13 gives 34, which is
            // even, so comparison continues. An odd sum throws before the class check.
            current += 21;
            counterA = current % 128;
            if ((current % 2 != 0 ? 33 : 67) == 33) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Requires the exact same runtime class, not a subclass. Equal objects need equal
            // names and element-wise equal argument arrays, checked in that order.
            if (getClass() == obj.getClass()) {
                FunctionCall functionCall = (FunctionCall) obj;
                if (!this.name.equals(functionCall.name)) {
                    int nextStep = counterA + 27;
                    counterB = nextStep % 128;
                    int nextParity = nextStep % 2;
                    return false;
                }
                return Arrays.equals(this.args, functionCall.args);
            }
        }
        return false;
    }

    final List<Object> evaluateArgs(VariableScope scope, ScriptRuntime runtime) {
        // Collects one resolved value per argument expression, in declaration order, so side
        // effects of argument resolution happen left to right.
        List<Object> arrayList = new ArrayList<>();
        Expression[] evaluators = this.args;
        int length = evaluators.length;
        int zero = 0;
        int index = 0;
        while (true) {
            // Exit test: true once every argument has been resolved. An empty argument array
            // reaches it immediately and yields an empty list.
            if ((index < length ? 5 : 26) != 5) {
                int step = counterB + 109;
                counterA = step % 128;
                // The list is returned only when `counterB + 109` is even; for example, `counterB`
                // 13 gives 122.
                if ((step % 2 != 0 ? 1 : zero) != 1) {
                    return arrayList;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int step = counterA + 109;
            counterB = step % 128;
            int parity = step % 2;
            arrayList.add(evaluators[index].resolve(scope, runtime).getValue());
            index++;
            int nextStep = counterB + 7;
            counterA = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }

    /**
     * Builds the display text as name, decoded opening text, joined arguments, then decoded
     * closing text. Both decoded pieces are interned before appending.
     */
    String describe(Object[] objArr) {
        StringBuilder builder = new StringBuilder().append(this.name);
        int[] openParams = {};
        Object[] open = new Object[1];
        decode("", false, openParams, open);
        StringBuilder withArgs = builder.append(((String) open[0]).intern()).append(Expression.joinArguments(objArr));
        int[] closeParams = {};
        Object[] close = new Object[1];
        decode("", true, closeParams, close);
        String str = withArgs.append(((String) close[0]).intern()).toString();
        int step = counterB + 93;
        counterA = step % 128;
        // Returns the text when `counterB + 93` is even; an odd sum throws after the work is done.
        if ((step % 2 != 0 ? 41 : 96) != 41) {
            return str;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public int hashCode() {
        // Mirrors `equals`: the name hash, or 0 for a null name, is multiplied by 31 and added to
        // `Arrays.hashCode` of the arguments. For example, a name hashing to 2 with an empty
        // argument array gives 2 × 31 + 1 = 63.
        String str = this.name;
        int i;
        if ((str != null ? 1 : 0) != 1) {
            i = 0;
        } else {
            int step = counterB + 5;
            counterA = step % 128;
            int parity = step % 2;
            i = str.hashCode();
        }
        int hash = i * 31 + Arrays.hashCode(this.args);
        int step = counterA + 25;
        counterB = step % 128;
        // An odd `counterA + 25` returns the hash; for example, `counterA` 0 gives 25. An even sum
        // ends in the division.
        if ((step % 2 == 0 ? 63 : 92) != 92) {
            try {
                int quotient = 15 / 0;
                return hash;
            } catch (Throwable e) {
                throw e;
            }
        }
        return hash;
    }

    @Override
    public String toString() {
        int step = counterA + 113;
        counterB = step % 128;
        // Returns `describe` of the argument expressions when `counterA + 113` is odd. The
        // `Expression` array is passed as the `Object[]` that `describe` expects.
        if ((step % 2 == 0 ? 37 : 59) != 37) {
            String describe = describe(this.args);
            int nextStep = counterA + 85;
            counterB = nextStep % 128;
            int nextParity = nextStep % 2;
            return describe;
        }
        describe(this.args);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        try {
            int current = counterA;
            int marker = 21;
            int step = current + 21;
            counterB = step % 128;
            int parity = step % 2;
            // Arguments are resolved before the name is inspected, so every path below, including
            // the reporting and fallback branches, sees them already evaluated.
            List<Object> evaluateArgs = evaluateArgs(scope, runtime);
            String functionName = getName();
            int[] params = {};
            Object[] decoded = new Object[1];
            decode("", false, params, decoded);
            // Calls whose name equals the decoded string are not dispatched. They report instead,
            // and the call's value is an empty `Variant`.
            if (functionName.equals(((String) decoded[0]).intern())) {
                StringBuilder builder = new StringBuilder();
                int[] prefixParams = {};
                Object[] prefix = new Object[1];
                decode("", false, prefixParams, prefix);
                // The report text is a decoded prefix plus the runtime tag, and the detail is the
                // first argument's string form. Such a call must have at least one argument, or
                // `get(0)` throws.
                ErrorReporter.report(builder.append(((String) prefix[0]).intern()).append(runtime.getTag()).toString(),
                        new StringBuilder().append(evaluateArgs.get(0)).toString());
                return new Variant(null);
            }
            try {
                // Any `Exception` from this lookup and call leads to the registry and then the
                // fallback. That includes a scope value that is not a `FunctionHandler` and a
                // missing binding that makes the call on null fail.
                Object result = ((FunctionHandler) scope.lookup(getName())).call(scope, runtime, evaluateArgs);
                return new Variant(result);
            } catch (Exception e) {
                // The registry is consulted only after the scope handler failed. Its result is
                // passed to `Variant.dispatch` together with `Boolean.FALSE` and the result's
                // identity hash, obtained through reflection on `System`.
                if (runtime.getFunctionRegistry().get(getName()) != null) {
                    Variant parse = runtime.getFunctionRegistry().get(getName()).call(scope, runtime, evaluateArgs);
                    Variant wrapped = (Variant) Variant.dispatch(new Object[]{parse, Boolean.FALSE}, 1052373781, -1052373781,
                            ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, parse)).intValue());
                    int nextStep = counterA + 41;
                    counterB = nextStep % 128;
                    // An odd `counterA + 41` returns the dispatched value; an even sum throws.
                    if ((nextStep % 2 != 0 ? 35 : marker) == 35) {
                        return wrapped;
                    }
                    try {
                        throw null;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                FallbackHandler fallback = runtime.getFallbackHandler();
                String fallbackName = getName();
                // Last resort: the runtime is notified before the fallback handler receives the
                // runtime, name, evaluated arguments and scope. Its value is then wrapped like the
                // scope handler's result.
                runtime.onFallback();
                Object value = fallback.handle(runtime, fallbackName, evaluateArgs, scope);
                return new Variant(value);
            }
        } catch (Throwable undeclared) {
            // Reflection and handler throwables, checked ones included, propagate from `evaluate`
            // without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to `T` is erased, so the original throwable propagates unchanged. The
        // `RuntimeException` return type is never produced; it only lets callers write `throw
        // sneakyThrow(e)` so the compiler treats the line as a throw.
        throw (T) thrown;
    }
}
