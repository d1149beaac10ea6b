/*
 * Exposes named functions to a script runtime and resolves class names for it, logging each
 * failure under the instance's tag instead of throwing it. invoke packs its arguments into an
 * array and hands it to dispatch, which runs callHandler. callHandler looks the name up in the
 * handlers map that registerHandlers builds from createHandlers plus three built-in entries. Those
 * entries read and write overrideName and resolve classes through findClass. Message and lookup
 * strings are produced at run time by decryptKey and decryptName from the static keys that
 * initKeys sets. Static counters stateA to stateD are shared by all instances and change on most
 * calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class ScriptBridge extends ArgReader implements Invoker {
    /**
     * Static key read by decryptName, both directly and XOR-ed with a constant for permuteChars.
     * It stays zero until initKeys runs.
     */
    private static long xorKey;
    /**
     * Name set by scripts through the first built-in handler. When it is non-null, resolveName
     * returns it in preference to the computed name.
     */
    private String overrideName;

    /**
     * Four char keys read only by decryptKey. charKeyC and charKeyA feed the mixing of the first
     * and second half-rounds, and charKeyD and charKeyB go to the reflective round method.
     */
    private static char charKeyA;
    private static char charKeyB;
    private static char charKeyC;
    private static char charKeyD;
    /**
     * Last result of computeName, reused by getCachedName. It is read and written only inside that
     * synchronized method.
     */
    private String cachedName;
    /**
     * Function name to implementation map. It stays null until registerHandlers runs, so invoke
     * must not be called before that.
     */
    private Map<String, BridgeFunction> handlers;
    /**
     * Tag passed to every LogHelper.logError call made for this instance.
     */
    private String logTag;

    public ScriptBridge(String logTag) {
        super();
        this.logTag = logTag;
    }

    // Counters driving the opaque branch predicates.
    private static int stateA = 1;
    private static int stateB = 0;

    // Picks the handler through an arithmetic predicate on the three constants.
    public static Object dispatch(Object[] invokeArgs, int constantY, int constantX, int constantZ) {
        // mask equals ~(constantY & constantZ).
        int mask = ~constantY | ~constantZ;
        // With invoke's constants, constantY + constantX = 1 and constantY | constantX has every
        // bit set. The expression then reduces to -518 + 519 * (constantX + constantY) = 1 in
        // 32-bit arithmetic, whatever the identity hash in constantZ is. So the call from invoke
        // takes the callHandler branch.
        int condition1 = constantY * -518 + constantX * -518 + (~mask | constantX) * 519
                + (~(mask | constantX) | ~(constantY | constantX | constantZ)) * -519
                + (constantY | ~(constantX | constantZ)) * 519;

        if (condition1 != 1) {
            return callScript(invokeArgs);
        } else {
            return callHandler(invokeArgs);
        }
    }

    /**
     * Expects the four-element array built by invoke: instance, function name, argument list and
     * variable scope. It returns the handler's result, or null after logging when no handler
     * matches or the handler throws.
     */
    private static Object callHandler(Object[] invokeArgs) {
        ScriptBridge instance = (ScriptBridge) invokeArgs[0];
        String functionName = (String) invokeArgs[1];
        List<Object> arguments = (List<Object>) invokeArgs[2];
        VariableScope callContext = (VariableScope) invokeArgs[3];
        // The parity of stateA + 61 picks the branch. Starting from stateA = 1 this is 62, which
        // is even, so the lookup branch runs.
        int calculation = stateA + 61;
        stateB = calculation % 128;
        Exception failure;
        if ((calculation % 2) == 0) {
            BridgeFunction handler = instance.handlers.get(functionName);
            try {
                // A missing name is not an error to the caller. It is logged as decoded prefix +
                // function name + decoded suffix, and null is returned.
                if (handler != null) {
                    return handler.apply(arguments, callContext);
                }
                String tag = instance.logTag;
                StringBuilder errorMessage = new StringBuilder();
                int messageLength = android.os.Process.myTid() >> 22;
                Object[] decoded = new Object[1];
                decryptName("", messageLength, decoded);
                errorMessage = errorMessage.append(((String) decoded[0]).intern()).append(functionName);

                int suffixLength = View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] decodedSuffix = new Object[1];
                decryptName("", suffixLength, decodedSuffix);
                errorMessage = errorMessage.append(((String) decodedSuffix[0]).intern());
                LogHelper.logError(tag, errorMessage.toString(), null);
            } catch (Exception e) {
                // Any exception thrown inside a handler's apply lands here. It is passed on to
                // logFailure rather than propagated.
                failure = e;
                return logFailure(instance, functionName, failure);
            }

            int calculation2 = stateA + 51;
            stateB = calculation2 % 128;
            int parityCheck1 = calculation2 % 2;

            int calculation3 = stateB + 123;
            stateA = calculation3 % 128;
            int parityCheck2 = calculation3 % 2;

            return null;
        } else {
            instance.handlers.get(functionName);
            try {
                throw null;
            } catch (Exception e) {
                failure = e;
            }
            return logFailure(instance, functionName, failure);
        }
    }

    /**
     * Builds the message as decoded prefix + function name + decoded suffix and logs it with the
     * exception attached. It returns null so callers can return its result directly.
     */
    private static Object logFailure(ScriptBridge instance, String functionName, Exception failure) {
        String tag = instance.logTag;
        StringBuilder errorMessage = new StringBuilder();
        int messageLength = -1 - (byte) KeyEvent.getModifierMetaStateMask();
        String encodedConstant;
        {
            Object[] decoded = new Object[1];
            decryptName("", messageLength, decoded);
            encodedConstant = ((String) decoded[0]).intern();
        }
        errorMessage = errorMessage.append(encodedConstant);
        errorMessage = errorMessage.append(functionName);

        int offsetForSuffix = 1;
        int offsetResultForSuffix = TextUtils.getOffsetAfter("", 0);
        // TextUtils.getOffsetAfter on an empty text yields the given offset 0 here, so
        // suffixLength is 1 - 0 = 1.
        int suffixLength = offsetForSuffix - offsetResultForSuffix;

        {
            Object[] decoded = new Object[1];
            decryptKey("", suffixLength, decoded);
            encodedConstant = ((String) decoded[0]).intern();
        }
        errorMessage = errorMessage.append(encodedConstant);

        LogHelper.logError(tag, errorMessage.toString(), failure);

        int calculation2 = stateB + 123;
        stateA = calculation2 % 128;
        int parityCheck2 = calculation2 % 2;

        return null;
    }

    /**
     * Expects a five-element array: instance, ScriptScope, ScriptRuntime, operation id and extra
     * arguments. The result is null whether or not the runtime call succeeds.
     */
    private static Object callScript(Object[] invokeArgs) {
        ScriptBridge instance = (ScriptBridge) invokeArgs[0];
        ScriptScope scriptScope = (ScriptScope) invokeArgs[1];
        ScriptRuntime callContext = (ScriptRuntime) invokeArgs[2];
        String operationIdStr = (String) invokeArgs[3];
        Object[] additionalArgs = (Object[]) invokeArgs[4];

        try {
            // The asList view is copied into an ArrayList because that view is fixed-size and the
            // scope has to be inserted at index 0.
            List<Object> argList = new ArrayList<Object>(Arrays.asList(additionalArgs));
            argList.add(0, scriptScope);
            // The runtime receives the scope first, followed by the extra arguments in their
            // original order.
            callContext.invoke(operationIdStr, argList);
        } catch (Throwable e) {
            String tag = instance.logTag;
            StringBuilder errorMessage = new StringBuilder();

            int messageLength = ExpandableListView.getPackedPositionType(0L);
            {
                Object[] decoded = new Object[1];
                decryptName("", messageLength, decoded);
                errorMessage = errorMessage.append(((String) decoded[0]).intern());
            }

            errorMessage = errorMessage.append(instance);
            LogHelper.logError(tag, errorMessage.toString(), e);
            return null;
        }

        int calculation1 = stateA + 83;
        stateB = calculation1 % 128;
        int parityCheck1 = calculation1 % 2;
        return null;
    }

    /**
     * The result depends only on the shared counter stateA, not on this instance. It is true when
     * stateA + 125 is odd, so stateA = 0 gives true and stateA = 1 gives false.
     */
    public boolean isActive() {
        int calculation = stateA + 125;
        stateB = calculation % 128;
        return calculation % 2 != 0;
    }

    /**
     * Returns cachedName when it is non-empty and differs from a decoded sentinel string.
     * Otherwise it calls computeName and caches the result. Synchronization keeps two threads from
     * interleaving the check and the store.
     */
    public final synchronized String getCachedName() {
        if (!TextUtils.isEmpty(cachedName)) {
            int calculation1 = stateB + 81;
            stateA = calculation1 % 128;
            Object[] decoded = new Object[1];
            // The parity of stateB + 81 chooses the sentinel's decoded length. Color.blue(0) is 0,
            // so the length is 7 or 59.
            if (calculation1 % 2 != 0) {
                decryptKey("", Color.blue(0) + 7, decoded);
            } else {
                decryptKey("", Color.blue(0) + 59, decoded);
            }
            if (!cachedName.equals(((String) decoded[0]).intern())) {
                return cachedName;
            }
        }
        // An empty, null or sentinel-equal cache triggers this recomputation. A subclass returning
        // null or empty makes every later call recompute too.
        cachedName = computeName();
        int calculation3 = stateA + 109;
        stateB = calculation3 % 128;
        int parityCheck3 = calculation3 % 2;
        return cachedName;
    }

    /**
     * Reports whether a script has set an override name. A null set through setOverrideName counts
     * as no override.
     */
    public final boolean hasOverrideName() {
        int calculation1 = stateB + 107;
        int reduced = calculation1 % 128;
        stateA = reduced;

        if (calculation1 % 2 != 0) {
            if (overrideName == null) {
                return false;
            }
            int calculation2 = reduced + 49;
            stateB = calculation2 % 128;
            int parityCheck2 = calculation2 % 2;
            return true;
        }
        throw null;
    }

    /**
     * Takes overrideName first and falls back to the cached or computed name. It does not read
     * cachedName directly, so the sentinel check in getCachedName still applies.
     */
    public String resolveName() {
        String name = overrideName;
        if (name != null) {
            int calculation = stateB + 25;
            stateA = calculation % 128;
            int parityCheck = calculation % 2;
            return name;
        } else {
            String computed = getCachedName();
            int calculation1 = stateB + 91;
            stateA = calculation1 % 128;
            int parityCheck1 = calculation1 % 2;
            return computed;
        }
    }

    abstract String computeName();

    /**
     * Builds the handlers map and adds three built-in entries. The map returned by createHandlers
     * must accept put. Because put replaces values, a subclass entry whose key equals a decoded
     * built-in key is overwritten.
     */
    public final void registerHandlers() {
        handlers = createHandlers();
        Object[] firstKey = new Object[1];
        decryptName("", ViewConfiguration.getTouchSlop() >> 8, firstKey);
        handlers.put(((String) firstKey[0]).intern(), new BridgeFunction() {
            @Override
            public Object apply(List<Object> args, VariableScope callContext) {
                // getArg fetches argument 0 as a String. The handler returns the stored field, so
                // a script sees the value that was just set.
                String newName = (String) getArg(args, 0, String.class);
                setOverrideName(newName);
                return overrideName;
            }
        });
        Object[] secondKey = new Object[1];
        decryptName("", KeyEvent.getDeadChar(0, 0), secondKey);
        handlers.put(((String) secondKey[0]).intern(), new BridgeFunction() {
            @Override
            public Object apply(List<Object> args, VariableScope callContext) {
                return hasOverrideName();
            }
        });
        Object[] thirdKey = new Object[1];
        decryptKey("", 7 - TextUtils.lastIndexOf("", '0', 0), thirdKey);
        handlers.put(((String) thirdKey[0]).intern(), new BridgeFunction() {
            @Override
            public Object apply(List<Object> args, VariableScope callContext) {
                // The first argument is cast straight to String. The lookup runs with logging off,
                // so an unresolvable name yields null silently.
                String className = (String) args.get(0);
                return findClass(className, false);
            }
        });
        int calculation = stateA + 117;
        stateB = calculation % 128;
        int parityCheck = calculation % 2;
    }

    abstract Map<String, BridgeFunction> createHandlers();

    /**
     * Names containing a decoded marker string go straight to ReflectionHelper.forName. Other
     * names are first matched against primitive names, and anything left over goes to
     * resolveClass. Any Throwable along the way yields null, and it is logged only when logErrors
     * is true.
     */
    private Class findClass(String className, boolean logErrors) {
        Throwable failure;
        try {
            Object[] marker = new Object[1];
            decryptName("", ViewConfiguration.getTapTimeout() >> 16, marker);
            boolean condition = className.contains(((String) marker[0]).intern());
            if (condition) {
                int calculation = stateB + 79;
                stateA = calculation % 128;
                int parityCheck = calculation % 2;
                if (parityCheck == 0) {
                    Class clazz = ReflectionHelper.forName(className, logErrors);
                    int unreachable = 82 / 0;
                    return clazz;
                }
                return ReflectionHelper.forName(className, logErrors);
            }
            // 0 int, 1 long, 2 double, 3 float, 4 boolean, 5 char, 6 byte, 7 void, 8 short
            int primitiveType = -1;
            // Switching on hashCode narrows the candidates, and the equals check in each case
            // confirms the match. A different name with a colliding hash keeps primitiveType at -1
            // and falls through to resolveClass.
            switch (className.hashCode()) {
                case -1325958191: {
                    Object[] decoded = new Object[1];
                    decryptKey("", 6 - KeyEvent.normalizeMetaState(0), decoded);
                    if (className.equals(((String) decoded[0]).intern())) {
                        primitiveType = 2;
                    }
                    break;
                }

                case 104431: {
                    Object[] decoded = new Object[1];
                    decryptKey("", TextUtils.indexOf("", '0', 0) + 4, decoded);
                    if (className.equals(((String) decoded[0]).intern())) {
                        primitiveType = 0;
                    }
                    break;
                }

                case 3029738: {
                    Object[] decoded = new Object[1];
                    decryptName("", TextUtils.indexOf("", ""), decoded);
                    if (className.equals(((String) decoded[0]).intern())) {
                        stateA = (stateB + 121) % 128;
                        primitiveType = 4;
                    }
                    break;
                }

                case 3039496: {
                    Object[] decoded = new Object[1];
                    decryptName("", View.getDefaultSize(0, 0), decoded);
                    if (className.equals(((String) decoded[0]).intern())) {
                        primitiveType = 6;
                    }
                    break;
                }

                case 3052374: {
                    Object[] decoded = new Object[1];
                    decryptKey("", KeyEvent.keyCodeFromString("") + 4, decoded);
                    if (className.equals(((String) decoded[0]).intern())) {
                        stateB = (stateA + 89) % 128;
                        primitiveType = 5;
                    }
                    break;
                }

                case 3327612: {
                    Object[] decoded = new Object[1];
                    decryptKey("", 4 - View.combineMeasuredStates(0, 0), decoded);
                    if (className.equals(((String) decoded[0]).intern())) {
                        primitiveType = 1;
                    }
                    break;
                }

                case 3625364: {
                    Object[] decoded = new Object[1];
                    decryptName("", -1 - ExpandableListView.getPackedPositionChild(0L), decoded);
                    if (className.equals(((String) decoded[0]).intern())) {
                        primitiveType = 7;
                    }
                    break;
                }

                case 97526364: {
                    Object[] decoded = new Object[1];
                    decryptName("", ViewConfiguration.getPressedStateDuration() >> 16, decoded);
                    if (className.equals(((String) decoded[0]).intern())) {
                        stateA = (stateB + 89) % 128;
                        primitiveType = 3;
                    }
                    break;
                }

                case 109413500: {
                    Object[] decoded = new Object[1];
                    decryptName("", ViewConfiguration.getScrollDefaultDelay() >> 16, decoded);
                    if (className.equals(((String) decoded[0]).intern())) {
                        primitiveType = 8;
                    }
                    break;
                }

                default:
                    break;
            }
            // Primitive types have no loadable class name, so their Class objects are returned as
            // literals.
            switch (primitiveType) {
                case 0:
                    return int.class;
                case 1:
                    return long.class;
                case 2:
                    return double.class;
                case 3:
                    return float.class;
                case 4:
                    return boolean.class;
                case 5:
                    return char.class;
                case 6:
                    return byte.class;
                case 7:
                    return void.class;
                case 8:
                    return short.class;
                default:
                    // Unmatched names are left to the subclass to resolve.
                    return resolveClass(className);
            }
        } catch (Throwable t) {
            failure = t;
        }
        // Failures are logged as decoded prefix + class name + decoded suffix, with the caught
        // throwable attached.
        if (logErrors) {
            String tag = logTag;
            StringBuilder errorMessage = new StringBuilder();

            int messageLength = Gravity.getAbsoluteGravity(0, 0);
            {
                Object[] decoded = new Object[1];
                decryptName("", messageLength, decoded);
                errorMessage = errorMessage.append(((String) decoded[0]).intern());
            }

            errorMessage = errorMessage.append(className);

            float pointLength = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so this sign test selects suffixLength 0.
            int suffixLength = pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1;
            {
                Object[] decodedSuffix = new Object[1];
                decryptName("", suffixLength, decodedSuffix);
                errorMessage = errorMessage.append(((String) decodedSuffix[0]).intern());
            }
            LogHelper.logError(tag, errorMessage.toString(), failure);
        }
        return null;
    }

    abstract Class resolveClass(String className);

    /**
     * Stores the name with no validation. Passing null clears the override, so resolveName falls
     * back to getCachedName.
     */
    public final void setOverrideName(String name) {
        int calculation1 = stateA + 25;
        int reduced = stateB = calculation1 % 128;
        int parityCheck1 = calculation1 % 2;

        overrideName = name;
        int calculation2 = reduced + 111;
        stateA = calculation2 % 128;
        if (calculation2 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Never throws: every Throwable becomes null. With DevMode off it uses findClass without
     * logging. With DevMode on it calls resolveClass directly, which skips the marker and
     * primitive-name handling.
     */
    public final Class findClassSafe(String className) {
        int calculation = stateA + 39;
        stateB = calculation % 128;
        Class clazz;

        try {
            if (calculation % 2 != 0) {
                DevMode.isEnabled();
                throw null;
            }

            if (!DevMode.isEnabled()) {
                return findClass(className, false);
            }

            clazz = resolveClass(className);
        } catch (Throwable e) {
            return null;
        }

        int calculation2 = stateB + 47;
        stateA = calculation2 % 128;
        if (calculation2 % 2 != 0) {
            return clazz;
        }
        throw null;
    }

    /**
     * Despite the name, failure still returns null. The difference from findClassSafe is that
     * findClass logs the failure with the exception.
     */
    public final Class findClassOrFail(String className) {
        int calculation1 = stateB + 59;
        stateA = calculation1 % 128;
        int parityCheck1 = calculation1 % 2;

        Class clazz = findClass(className, true);

        int calculation2 = stateA + 123;
        stateB = calculation2 % 128;
        int parityCheck2 = calculation2 % 2;

        return clazz;
    }

    @Override
    public final Object invoke(String functionName, List<Object> args, VariableScope callContext)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The order of elements here must match the casts at the top of callHandler.
        Object[] dispatchArgs = new Object[]{this, functionName, args, callContext};

        String className = "java.lang.System";
        // System.identityHashCode is reached reflectively. The declared checked exceptions come
        // from these reflective calls.
        Class clazz = Class.forName(className);

        Method dispatchMethod = clazz.getMethod("identityHashCode", Object.class);

        Object[] dispatchParams = new Object[1];
        dispatchParams[0] = this;

        // The hash becomes dispatch's third constant. As traced in dispatch, it does not change
        // which branch is taken.
        int invocationResult = ((Integer) dispatchMethod.invoke(null, dispatchParams)).intValue();

        return dispatch(dispatchArgs,
                1240764578,
                -1240764577,
                invocationResult
        );
    }

    /**
     * Contract for one script-callable function: it receives the positional arguments and the
     * caller's variable scope and returns the value handed back to the script.
     */
    interface BridgeFunction {
        Object apply(List<Object> args, VariableScope callContext);
    }

    // Decodes an encrypted string in two-char blocks; the result is stored in result[0].
    private static void decryptKey(String encryptedString, int length, Object[] result) {
        char[] encryptedStringArray;
        if (encryptedString != null) {
            int calculation = stateD + 81;
            stateC = calculation % 128;
            int parityCheck = calculation % 2;
            encryptedStringArray = encryptedString.toCharArray();
        } else {
            encryptedStringArray = null;
        }

        StringState str = new StringState();
        char[] decoded = new char[encryptedStringArray.length];
        str.stored = 0;
        char[] block = new char[2];

        // str.stored is the write position. The reflective advance method called at the end of
        // each block moves it on.
        while (str.stored < encryptedStringArray.length) {
            int pos = str.stored;
            int calculation = stateD + 23;
            stateC = calculation % 128;
            // Each block gets 16 rounds. delta starts at 58224 and drops by 40503 after every
            // round: 58224, 17721, -22782, and so on.
            int delta = 58224;
            if (calculation % 2 == 0) {
                block[0] = encryptedStringArray[pos];
                block[1] = encryptedStringArray[pos + 1];
            } else {
                block[1] = encryptedStringArray[pos];
                block[0] = encryptedStringArray[pos / 0];
            }

            try {
                for (int round = 0; round < 16; round++) {
                    int roundCalculation = stateD + 73;
                    stateC = roundCalculation % 128;
                    int roundParity = roundCalculation % 2;

                    char second = block[1];
                    // The first half-round mixes block[0] with delta and a shifted copy keyed by
                    // charKeyC. The reflective method then combines that with block[1], block[0]
                    // >>> 5 and charKeyD to produce the new block[1].
                    int mixed = (block[0] + delta)
                            ^ ((block[0] << 4) + (char) (int) (charKeyC ^ 0x27a9b000c0cd3254L));
                    int shifted = block[0] >>> 5;
                    char keyD = charKeyD;
                    // Round methods are cached by integer key in ReflectionCache.methods, so the
                    // class load and getMethod run only on a cache miss. Both half-rounds use the
                    // same key, so the second lookup normally hits.
                    Map cache = ReflectionCache.methods;
                    Object roundMethod = cache.get(-810904765);
                    if (roundMethod == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class holder = (Class) ReflectionCache.loadClass(
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1,
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                41 - ExpandableListView.getPackedPositionGroup(0L));
                        roundMethod = holder.getMethod("", int.class, int.class, int.class, int.class);
                        cache.put(-810904765, roundMethod);
                    }
                    block[1] = (Character) ((Method) roundMethod).invoke(null, (int) second, mixed, shifted, (int) keyD);

                    char first = block[0];
                    // The second half-round mirrors the first, using the new block[1], charKeyA
                    // and charKeyB to replace block[0].
                    int mixed2 = (block[1] + delta)
                            ^ ((block[1] << 4) + (char) (int) (charKeyA ^ 0x27a9b000c0cd3254L));
                    int shifted2 = block[1] >>> 5;
                    char keyB = charKeyB;
                    roundMethod = cache.get(-810904765);
                    if (roundMethod == null) {
                        int capsMode = TextUtils.getCapsMode("", 0, 0);
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        Class holder = (Class) ReflectionCache.loadClass(capsMode,
                                (char) (1 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 41);
                        roundMethod = holder.getMethod("", int.class, int.class, int.class, int.class);
                        cache.put(-810904765, roundMethod);
                    }
                    block[0] = (Character) ((Method) roundMethod).invoke(null, (int) first, mixed2, shifted2, (int) keyB);

                    delta -= 40503;
                }

                int start = str.stored;
                decoded[start] = block[0];
                decoded[start + 1] = block[1];

                Map cache = ReflectionCache.methods;
                Object advanceMethod = cache.get(290860264);
                if (advanceMethod == null) {
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    advanceMethod = ((Class) ReflectionCache.loadClass(
                            packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1,
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            41 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                            .getMethod("", Object.class, Object.class);
                    cache.put(290860264, advanceMethod);
                }
                ((Method) advanceMethod).invoke(null, str, str);
            } catch (Throwable th) {
                // Method.invoke wraps the target's exceptions in InvocationTargetException. The
                // cause is unwrapped so the original exception surfaces, rethrown unchecked
                // through sneakyThrow.
                Throwable cause = th.getCause();

                if (cause != null) {
                    throw sneakyThrow(cause);
                }

                throw sneakyThrow(th);
            }
        }

        // Only the first length chars become the result, which drops any padding in the last
        // block.
        String newString = new String(decoded, 0, length);
        result[0] = newString;
    }

    // Decodes an encrypted string char by char; the result is stored in result[0].
    private static void decryptName(String name, int length, Object[] result) {
        char[] chars;
        if (name != null) {
            int calculation = stateC + 111;
            stateD = calculation % 128;
            if (calculation % 2 == 0) {
                name.toCharArray();
                throw null;
            }
            chars = name.toCharArray();
        } else {
            chars = null;
        }
        DecodeStateM decodeState = new DecodeStateM();
        // permuteChars returns the working array; its key is xorKey XOR a constant. Its first four
        // chars act as a per-string key and are left out of the result.
        char[] cArr = DecodeStateM.permuteChars(xorKey ^ 0xd9054af8bfb68abL, chars, length);
        decodeState.index = 4;
        while (decodeState.index < cArr.length) {
            int index = decodeState.index;
            {
                int xor = stateD + 35;
                stateC = xor % 128;
                int remainder2 = xor % 2;
            }
            // outLength is the output position, so index 4 maps to position 0.
            decodeState.outLength = index - 4;
            try {
                // Each char is XOR-ed with one of the four key chars, chosen by index % 4. For
                // example, index 6 uses cArr[2] and outLength 2.
                long a = cArr[index] ^ cArr[index % 4];

                long c = decodeState.outLength;

                long d = xorKey;

                Map cache = ReflectionCache.methods;
                Object cachedMethodHandle = cache.get(-95847284);
                if (cachedMethodHandle == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    int first = 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    char second = (char) (-1 - TextUtils.indexOf("", '0'));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class holder = (Class) ReflectionCache.loadClass(first, second,
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 40);
                    cachedMethodHandle = holder.getMethod("", long.class, long.class, long.class);
                    cache.put(-95847284, cachedMethodHandle);
                }

                // The reflective method turns the XOR result, the position and xorKey into the
                // decoded char, which overwrites the char in place.
                char charValue = (Character) ((Method) cachedMethodHandle).invoke(null, a, c, d);

                cArr[index] = charValue;

                cachedMethodHandle = cache.get(-490860009);
                if (cachedMethodHandle == null) {
                    int tidBits = android.os.Process.myTid() >> 22;
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    float minVolume = AudioTrack.getMinVolume();
                    cachedMethodHandle = ((Class) ReflectionCache.loadClass(tidBits,
                            (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 41))
                            .getMethod("", Object.class, Object.class);
                    cache.put(-490860009, cachedMethodHandle);
                }

                ((Method) cachedMethodHandle).invoke(null, decodeState, decodeState);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
        // Skips the four key chars. A working array of exactly four chars yields an empty string.
        String str = new String(cArr, 4, cArr.length - 4);

        int calculation = stateD + 109;
        stateC = calculation % 128;
        if (calculation % 2 == 0) {
            result[0] = str;
            return;
        }
        throw null;
    }

    /**
     * Sets every key the decode routines read. It must run before any decode call, which is why
     * the static initializer calls it first.
     */
    static void initKeys() {
        ScriptBridge.xorKey = 1157065366062008923L;
        ScriptBridge.charKeyC = '\u36ea';
        ScriptBridge.charKeyB = '\u2903';
        ScriptBridge.charKeyD = '\uff43';
        ScriptBridge.charKeyA = '\u8d4c';
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

/**
 * The counter pair used by the decode routines. These initializers come before the static block in
 * the text, so they are set before that block runs.
 */
private static int stateC = 0;private static int stateD = 1;

    static {
        // Static initializers run in textual order, so stateA is already 1 here and the keys are
        // set before any decode can run.
        initKeys();
        int zero = 0;
        // These platform calls discard their results and change nothing in this class.
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getScrollBarFadeDuration();
        android.os.Process.myTid();
        TextUtils.indexOf("", "");
        TextUtils.indexOf("", "", 0, 0);
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getScrollFriction();
        TextUtils.indexOf("", '0');
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getMaximumFlingVelocity();
        AudioTrack.getMaxVolume();
        // With stateA = 1, calculation is 68, which is even, so the condition evaluates to 1 and
        // initialization finishes, leaving stateB = 68.
        int calculation = stateA + 67;
        stateB = calculation % 128;
        if ((calculation % 2 == 0 ? 1 : zero) != 1) {
            throw null;
        }
    }
}
