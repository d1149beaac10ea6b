/*
 * Resolves classes, methods and constructors by reflection, matching candidates against the
 * runtime values of an argument list rather than an exact signature. findMethodCached builds a
 * MethodKey from the target and the argument classes, checks the shared methodCache, and otherwise
 * scans public methods through findMethod. findMethod's compatibility test runs through dispatch:
 * selector 1 walks the argument list, and selector 2 applies checkAssignable's widening rules to
 * each non-null value. Constructors take the same matching path through findConstructor, or an
 * exact-signature path through invokeConstructor and dispatch selector 0. Log messages are built
 * from text produced by decodeString and MethodKey.decodeName, which share the method map in
 * ReflectionCache.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helper methods for reflection on Java classes.
 */
public class ReflectionHelper {
    // Counters that only steer branches; a branch that divides by zero is never meant to be taken.
    private static int callCounter;
    private static int branchCounter;
    private static int decodeCounter;
    private static int decodeBranch;

    static {
        // initKeys runs in the first static block, before methodCache is created, so the key
        // fields that decodeString reads are set before any other code in the class can call it.
        branchCounter = 1;
        decodeBranch = 1;
        initKeys();

        android.os.Process.myTid();
        TextUtils.getCapsMode("", 0, 0);
    }

    /**
     * Maps a MethodKey (target class, method name, argument classes) to a resolved Method. Only
     * findMethodCached writes it, and only after a successful lookup. Nothing here removes
     * entries, and the concurrent map lets threads read and insert at the same time.
     */
    private static Map<ReflectionHelper.MethodKey, Method> methodCache = new ConcurrentHashMap<>();

    static {
        int i = callCounter + 43;
        branchCounter = i % 128;
        if (i % 2 == 0) {
            int trap = 63 / 0;
        }
    }

    /**
     * Returns the loaded Class, or null when loading throws. Because the catch takes any
     * Throwable, errors such as linkage failures also give null. logErrors only decides whether
     * the failure is reported through LogHelper, with the requested name placed between two
     * decoded text fragments.
     */
    public static Class forName(String name, boolean logErrors) {
        int i = branchCounter + 19;
        callCounter = i % 128;

        try {
            return Class.forName(name);
        } catch (Throwable e) {
            if (logErrors) {
                Object[] tagRet = new Object[1];
                decodeString((char) (Color.blue(0) + 6462), "\0\0\0\0", "",
                        -7845004 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "", tagRet);
                String tag = ((String) tagRet[0]).intern();
                StringBuilder builder = new StringBuilder();
                Object[] prefixRet = new Object[1];
                decodeString((char) (46578 - View.resolveSize(0, 0)), "\0\0\0\0", "",
                        -1 - MotionEvent.axisFromString(""), "", prefixRet);
                builder.append(((String) prefixRet[0]).intern()).append(name);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Object[] suffixRet = new Object[1];
                decodeString((char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), "\0\0\0\0", "",
                        TextUtils.indexOf("", '0', 0, 0) + 1, "", suffixRet);
                // The caught throwable is passed on, so the log entry carries the original loading
                // failure.
                LogHelper.logError(tag, builder.append(((String) suffixRet[0]).intern()).toString(), e);
                int i5 = callCounter + 53;
                branchCounter = i5 % 128;
            }
        }

        return null;
    }

    /**
     * Finds a public method that accepts the given runtime arguments, and caches the hit. A Class
     * target is searched for static methods first and then for instance methods of
     * java.lang.Class; any other object is searched for its instance methods. Returns null when
     * nothing matches, and failures are not cached, so they are looked up again on the next call.
     */
    public static Method findMethodCached(Object classOrInstance, String name, List<Object> params) {


        // Look for cached method
        ReflectionHelper.MethodKey key = new ReflectionHelper.MethodKey(classOrInstance, name, typesOf(params));
        // Because the key stores the class rather than the object, a lookup on Foo.class and one
        // on a Foo instance share the same key and the same cache entry.
        Method method = methodCache.get(key);
        if (method != null) {
            int i = branchCounter + 3;
            callCounter = i % 128;
            Class<?>[] types = method.getParameterTypes();
            // The key records only runtime classes, with null recorded as Object, so the cached
            // method is checked again against the actual values before it is returned.
            if (matchesArgs(types, params)) {
                return method;
            }
            Object[] tagRet = new Object[1];
            decodeString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 6462), "\0\0\0\0", "",
                    -7845004 - (ViewConfiguration.getEdgeSlop() >> 16), "", tagRet);
            String tag = ((String) tagRet[0]).intern();
            StringBuilder builder = new StringBuilder();
            char messageKey = (char) (TextUtils.getOffsetBefore("", 0) + 15311);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] messageRet = new Object[1];
            decodeString(messageKey, "\0\0\0\0", "",
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1, "", messageRet);
            // On a mismatch the key's toString goes into the log, and control falls through to a
            // fresh lookup, whose result replaces the cache entry.
            LogHelper.logError(tag, builder.append(((String) messageRet[0]).intern()).append(key).toString(), null);
        }

        // Try to find a matching method
        if (classOrInstance instanceof Class) {
            int i = callCounter + 83;
            branchCounter = i % 128;
            // Passing true limits the search to static methods declared or inherited by the class.
            method = findMethod((Class<?>) classOrInstance, name, params, true);
            if (method == null) {
                // When the class has no such static method, the Class object itself becomes the
                // receiver, so a name like getSimpleName resolves to java.lang.Class's instance
                // method.
                method = findMethodOn(Class.class, name, params);
            }
        } else {
            // For an ordinary object only instance methods are searched, because findMethodOn
            // passes false for staticsOnly.
            method = findMethodOn(classOrInstance, name, params);
        }

        // If not null, add to cache
        if (method != null) {
            // Two threads missing at the same time may both resolve the method and put it. The
            // later put overwrites an equal Method, so the result is the same.
            methodCache.put(key, method);
            int i = branchCounter + 33;
            callCounter = i % 128;
        }
        return method;
    }

    /**
     * Unlike findMethodCached, this needs an exact declared parameter list: Class.getMethod does
     * no widening or boxing, so an Integer.class entry will not match an int parameter.
     */
    public static Method findPublicMethod(Object classOrInstance, String name, List<Class> paramTypes) {
        int i = callCounter + 75;
        branchCounter = i % 128;

        Method method;
        try {
            Class[] classes = toClassArray(paramTypes);

            if (classOrInstance instanceof Class) {
                try {
                    return ((Class) classOrInstance).getMethod(name, classes);
                } catch (NoSuchMethodException e) {
                    // If this fallback also fails, its NoSuchMethodException escapes the inner
                    // catch and reaches the outer one, which logs it and returns null.
                    return Class.class.getMethod(name, classes);
                }
            }
            // For an instance target, getMethod covers public methods of its runtime class,
            // including inherited ones and statics.
            method = classOrInstance.getClass().getMethod(name, classes);

        } catch (NoSuchMethodException e) {
            // Builds the log text from two decoded fragments around the method name, adds the
            // target's toString, and returns null instead of throwing.
            Object[] tagRet = new Object[1];
            decodeString((char) (-16770754 - Color.rgb(0, 0, 0)), "\0\0\0\0", "",
                    ((android.os.Process.getThreadPriority(0) + 20) >> 6) - 7845004, "", tagRet);
            String tag = ((String) tagRet[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefixRet = new Object[1];
            decodeString((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 23758), "\0\0\0\0", "",
                    -1 - android.os.Process.getGidForName(""), "", prefixRet);
            builder.append(((String) prefixRet[0]).intern()).append(name);
            Object[] separatorRet = new Object[1];
            decodeString((char) (Color.argb(0, 0, 0, 0) + 1137), "\0\0\0\0", "",
                    708535882 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", separatorRet);
            LogHelper.logError(tag, builder.append(((String) separatorRet[0]).intern()).append(classOrInstance).toString(), e);
            return null;
        }
        int i2 = branchCounter + 7;
        callCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int trap = 81 / 0;
        }
        return method;
    }

    public static Method[] concatMethods(Method[] a, Method[] b) {
        int i = branchCounter + 25;
        callCounter = i % 128;
        Method[] c;
        if (i % 2 == 0) {
            // The result holds a's elements at indices 0 to a.length-1, followed by b's; for
            // lengths 2 and 3 the result has 5 slots, and b starts at index 2.
            c = new Method[a.length + b.length];
            System.arraycopy(a, 0, c, 0, a.length);
            System.arraycopy(b, 0, c, a.length, b.length);
        } else {
            c = new Method[a.length / b.length];
            System.arraycopy(a, 1, c, 0, a.length);
            System.arraycopy(b, 0, c, a.length, b.length);
        }
        int i2 = branchCounter + 15;
        callCounter = i2 % 128;
        if (i2 % 2 == 0) {
            return c;
        }
        throw null;
    }

    public static Field[] concatFields(Field[] a, Field[] b) {
        int i = callCounter + 89;
        branchCounter = i % 128;
        // Same layout as concatMethods' even-counter path, but with no branch. A null input throws
        // NullPointerException when its length is read.
        Field[] c = new Field[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        int i2 = branchCounter + 109;
        callCounter = i2 % 128;
        return c;
    }

    /**
     * Decides whether a class falls under one of the given package prefixes. A null class is
     * always rejected, and a null or empty list accepts every non-null class.
     */
    public static boolean isInAllowedPackage(Class aClass, List<String> allowedPackageNames) {

        boolean isInAllowedPackage;
        if (aClass == null) {
            return false;
        }

        if (allowedPackageNames == null || allowedPackageNames.isEmpty()) {
            return true;
        }

        for (String allowedPackageName : allowedPackageNames) {
            // An empty entry matches only classes with no package or an empty package name. A
            // non-empty entry is a plain prefix test on the full class name, so "com.foo" also
            // accepts "com.foobar.X".
            isInAllowedPackage = (allowedPackageName.equals("") && (aClass.getPackage() == null || aClass.getPackage().getName().equals("")))
                    || (!allowedPackageName.equals("") && aClass.getName().startsWith(allowedPackageName));

            if (isInAllowedPackage) {
                return true;
            }
            int i = callCounter + 125;
            branchCounter = i % 128;
        }

        // Reached only when no list entry matched. The next steps compare the helper's own class
        // name with a decoded prefix and its package with the candidate's package.
        String className = ReflectionHelper.class.getName();
        Object[] prefixRet = new Object[1];
        decodeString((char) Color.red(0), "\0\0\0\0", "", -1 - TextUtils.lastIndexOf("", '0', 0), "", prefixRet);
        // When the helper's own name starts with the decoded prefix, the unlisted class is
        // rejected.
        if (className.startsWith(((String) prefixRet[0]).intern())) {
            return false;
        }
        int i1 = callCounter + 29;
        branchCounter = i1 % 128;
        if (i1 % 2 == 0) {
            ReflectionHelper.class.getPackage();
            int trap = 17 / 0;
        }
        // Otherwise an unlisted class is still accepted when it shares this helper's package; two
        // classes that both have no package count as the same package.
        if (ReflectionHelper.class.getPackage() == null && aClass.getPackage() == null) {
            return true;
        }
        return ReflectionHelper.class.getPackage() != null && ReflectionHelper.class.getPackage().equals(aClass.getPackage());
    }

    /**
     * Creates an instance through the public constructor whose parameter list is exactly argTypes.
     * The two constants sum to 0, which selects newInstanceOf in dispatch; the timestamp argument
     * does not affect the choice.
     */
    public static Object invokeConstructor(Class clazz, List<Object> args, Class... argTypes) throws Exception {
        return dispatch(new Object[]{ clazz, args, argTypes }, 2096053138, -2096053138, (int) System.currentTimeMillis());
    }

    /**
     * Picks the first public constructor that accepts the argument values (see findConstructor)
     * and calls it with args in list order.
     */
    public static Object newInstance(Class clazz, List<Object> args) throws Exception {
        int i = callCounter + 1;
        branchCounter = i % 128;
        // When no constructor matches, findConstructor returns null and this call throws
        // NullPointerException. An exception thrown by the constructor itself arrives wrapped by
        // reflection and declared as Exception.
        Object instance = findConstructor(clazz, args).newInstance(args.toArray());
        int i2 = callCounter + 9;
        branchCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 69 / 0;
        }
        return instance;
    }

    /**
     * Implements dispatch selector 2: decides whether a non-null value can be passed to a
     * parameter of the given type, and returns the result as a boxed Boolean. Each row accepts a
     * primitive parameter together with the wrapper classes that Java's widening conversions
     * allow. For example, a long parameter takes Long, Integer, Short or Byte, and a float
     * parameter also takes Long. char has no row, so a char parameter only reaches the final
     * check, which a Character value does not pass.
     */
    private static Object checkAssignable(Object[] objs) {
        Class type = (Class) objs[0];
        Object value = objs[1];
        int i = branchCounter + 103;
        callCounter = i % 128;

        // value must be non-null here. dispatch's selector-1 loop only calls isInstanceOf for
        // non-null arguments.
        Class<?> boxType = value.getClass();
        if (i % 2 != 0) {
            type.isAssignableFrom(byte.class);
            int trap = 6 / 0;
        }
        // type.isAssignableFrom(byte.class) holds only when type is byte itself. The wrapper
        // classes are final, so the boxType test holds only for that exact wrapper.
        if (type.isAssignableFrom(byte.class) && boxType.isAssignableFrom(Byte.class)) return true;
        if (type.isAssignableFrom(short.class) && boxType.isAssignableFrom(Short.class)) return true;
        if (type.isAssignableFrom(short.class) && boxType.isAssignableFrom(Byte.class)) return true;
        if (type.isAssignableFrom(int.class) && boxType.isAssignableFrom(Integer.class)) return true;
        if (type.isAssignableFrom(int.class) && boxType.isAssignableFrom(Short.class)) return true;
        if (type.isAssignableFrom(int.class) && boxType.isAssignableFrom(Byte.class)) return true;
        if (type.isAssignableFrom(long.class) && boxType.isAssignableFrom(Long.class)) return true;
        if (type.isAssignableFrom(long.class) && boxType.isAssignableFrom(Integer.class)) return true;
        if (type.isAssignableFrom(long.class)) {
            int i2 = branchCounter + 75;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                boxType.isAssignableFrom(Short.class);
                int trap = 13 / 0;
            }
            if (boxType.isAssignableFrom(Short.class)) return true;
        }
        if (type.isAssignableFrom(long.class) && boxType.isAssignableFrom(Byte.class)) return true;
        if (type.isAssignableFrom(float.class)) {
            int i2 = branchCounter + 11;
            callCounter = i2 % 128;
            if (boxType.isAssignableFrom(Float.class)) return true;
        }
        if (type.isAssignableFrom(float.class)) {
            int i2 = branchCounter + 11;
            callCounter = i2 % 128;
            if (boxType.isAssignableFrom(Long.class)) return true;
        }
        if (type.isAssignableFrom(float.class) && boxType.isAssignableFrom(Integer.class)) return true;
        if (type.isAssignableFrom(float.class) && boxType.isAssignableFrom(Short.class)) return true;
        if (type.isAssignableFrom(float.class) && boxType.isAssignableFrom(Byte.class)) return true;
        if (type.isAssignableFrom(double.class)) {
            int i2 = callCounter + 109;
            branchCounter = i2 % 128;
            if (boxType.isAssignableFrom(Double.class)) return true;
        }
        if (type.isAssignableFrom(double.class) && boxType.isAssignableFrom(Float.class)) return true;
        if (type.isAssignableFrom(double.class) && boxType.isAssignableFrom(Long.class)) return true;
        if (type.isAssignableFrom(double.class) && boxType.isAssignableFrom(Integer.class)) return true;
        if (type.isAssignableFrom(double.class)) {
            int i2 = callCounter + 103;
            branchCounter = i2 % 128;
            if (boxType.isAssignableFrom(Short.class)) return true;
        }
        if (type.isAssignableFrom(double.class)) {
            int i2 = callCounter + 103;
            branchCounter = i2 % 128;
            if (boxType.isAssignableFrom(Byte.class)) return true;
        }
        if (type.isAssignableFrom(boolean.class)) {
            int i2 = callCounter + 77;
            branchCounter = i2 % 128;
            if (boxType.isAssignableFrom(Boolean.class)) return true;
        }
        // Reference parameters end up here. For example, a CharSequence parameter accepts a String
        // value, and an Object parameter accepts any value.
        if (type.isAssignableFrom(boxType)) return true;

        int i2 = callCounter + 97;
        branchCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 9 / 0;
        }
        return false;
    }

    /**
     * Implements dispatch selector 0. objs holds the class, the argument list and the exact
     * parameter types, in that order.
     */
    private static Object newInstanceOf(Object[] objs) {
        try {
            Class<?> cls = (Class<?>) objs[0];
            List<Object> args = (List<Object>) objs[1];
            Class<?>[] argTypes = (Class<?>[]) objs[2];
            int i = callCounter + 35;
            branchCounter = i % 128;

            // getConstructor finds public constructors only. Any failure, including a missing
            // constructor or an exception thrown inside it, is rethrown unchanged by the catch
            // below.
            Object instance = cls.getConstructor(argTypes).newInstance(args.toArray());
            int i2 = branchCounter + 13;
            callCounter = i2 % 128;
            if (i2 % 2 == 0) {
                return instance;
            }
            throw null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Searches instance methods of the target's runtime class. When the target is a Class, its
     * runtime class is java.lang.Class, which is how findMethodCached reaches methods such as
     * getName.
     */
    private static Method findMethodOn(Object target, String name, List<Object> args) {
        int i = callCounter + 23;
        branchCounter = i % 128;
        Method method = findMethod(target.getClass(), name, args, false);
        int i2 = branchCounter + 63;
        callCounter = i2 % 128;
        return method;
    }

    /**
     * Returns the first public method, declared or inherited, whose name and parameter count
     * match, whose static flag equals staticsOnly, and whose parameters accept the argument
     * values. When overloads tie, the one getMethods lists first wins.
     */
    private static Method findMethod(Class cls, String name, List<Object> args, boolean staticsOnly) {
        for (Method method : cls.getMethods()) {
            // Compare methods by name and parameter count.
            if (method.getName().equals(name) && method.getParameterTypes().length == args.size()) {
                int i = callCounter + 51;
                branchCounter = i % 128;
                // Ensure the method is in line with the staticsOnly parameter
                boolean staticState = Modifier.isStatic(method.getModifiers());
                // This is an exact comparison, so staticsOnly false skips static methods just as
                // true skips instance methods.
                if (staticState == staticsOnly) {
                    int i2 = callCounter + 9;
                    branchCounter = i2 % 128;
                    // Ensure that the method parameters match the passed arguments.
                    boolean matches = matchesParams(method, args);
                    if (i2 % 2 == 0) {
                        int trap = 88 / 0;
                    }
                    if (matches) {
                        return method;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same first-match rule as findMethod, applied to public constructors. The count check runs
     * first, so matchesArgs never reads past the end of args.
     */
    private static Constructor findConstructor(Class type, List<Object> args) {
        int i = branchCounter + 61;
        callCounter = i % 128;
        Constructor[] ctors = type.getConstructors();
        for (Constructor ctor : ctors) {
            Class[] paramTypes = ctor.getParameterTypes();

            // Check that the parameter count is matching
            if (paramTypes.length != args.size()) continue;

            // If the parameter types are not compatible, this constructor is a bad match
            if (!matchesConstructor(ctor, args)) continue;

            int counter = branchCounter;
            callCounter = (counter + 29) % 128;
            callCounter = (counter + 125) % 128;
            return ctor;
        }

        return null;
    }

    /**
     * Runs matchesArgs on a method's declared parameter types. Callers have already checked that
     * the counts are equal.
     */
    private static boolean matchesParams(Method method, List<Object> args) {
        int i = branchCounter + 51;
        callCounter = i % 128;
        Class<?>[] paramTypes = method.getParameterTypes();
        boolean matches = matchesArgs(paramTypes, args);
        int i2 = callCounter + 125;
        branchCounter = i2 % 128;
        return matches;
    }

    /**
     * Constructor counterpart of matchesParams, with the same precondition on parameter count.
     */
    private static boolean matchesConstructor(Constructor method, List<Object> args) {
        int i = callCounter + 7;
        branchCounter = i % 128;
        Class<?>[] paramTypes = method.getParameterTypes();
        boolean matches = matchesArgs(paramTypes, args);
        int i2 = callCounter + 43;
        branchCounter = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 30 / 0;
        }
        return matches;
    }

    /**
     * The two constants sum to 1, so dispatch runs its per-argument loop and returns a boxed
     * Boolean, which is unboxed here.
     */
    private static boolean matchesArgs(Class[] paramTypes, List<Object> args) {
        return (Boolean) dispatch(new Object[]{ paramTypes, args }, -2115470488, 2115470489, (int) System.currentTimeMillis());
    }

    private static boolean isInstanceOf(Class type, Object value) {
        // The two constants sum to 2, so dispatch routes to checkAssignable.
        return (Boolean) dispatch(new Object[]{ type, value }, -1950399837, 1950399839, (int) System.currentTimeMillis());
    }

    /**
     * Copies the list into an array in the same order, as Class.getMethod expects. An empty list
     * gives an empty array, which selects a method with no parameters.
     */
    private static Class[] toClassArray(List<Class> params) {
        int counter = callCounter + 7;
        branchCounter = counter % 128;
        Class[] a = new Class[params.size()];
        for (int i = 0; i < params.size(); i++) {
            int i3 = callCounter + 121;
            branchCounter = i3 % 128;
            a[i] = params.get(i);
            int i5 = callCounter + 25;
            branchCounter = i5 % 128;
        }
        return a;
    }

    /**
     * Records each argument's runtime class for MethodKey. For example, [5, null, "x"] becomes
     * [Integer, Object, String].
     */
    private static List<Class> typesOf(List<Object> args) {
        List<Class> types = new ArrayList<>();
        int i = callCounter + 65;
        branchCounter = i % 128;
        for (Object arg : args) {
            int i2 = branchCounter + 33;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int trap = 78 / 0;
            }
            // A null has no class, so Object stands in for it. A null argument and a plain Object
            // instance therefore produce the same key.
            if (arg == null) {
                types.add(Object.class);
                int i3 = branchCounter + 1;
                callCounter = i3 % 128;
            } else {
                types.add(arg.getClass());
            }
        }
        return types;
    }

    private static int keyInt;

    private static long keyLong;

    private static char keyChar;

    /**
     * Sets the three constants that decodeString mixes into every output character. It must run
     * before the first decode, which the first static block ensures.
     */
    static void initKeys() {
        keyInt = -179637512;

        keyLong = 1069180598616781560L;

        keyChar = '\u056d';
    }

    /**
     * Produces a string of the same length as stringData and stores it in ret[0]. keyString and
     * charData seed two working arrays, keyC and key adjust them, and each step updates them
     * through shared DecodeState.
     */
    private static void decodeString(char keyC, String charData, String stringData, int key, String keyString, Object[] ret) {
        try {
            char[] keys = keyString == null ? null : keyString.toCharArray();
            char[] strBytes;
            if (stringData != null) {
                int i1 = decodeBranch + 123;
                decodeCounter = i1 % 128;
                strBytes = stringData.toCharArray();
            } else {
                strBytes = null;
            }
            char[] data = charData == null ? null : charData.toCharArray();

            DecodeState state = new DecodeState();

            // The working arrays are private copies, so the per-character updates below leave the
            // caller's strings untouched.
            char[] doubleKeys = new char[keys.length];
            char[] dataPad = new char[data.length];
            System.arraycopy(keys, 0, doubleKeys, 0, doubleKeys.length);
            System.arraycopy(data, 0, dataPad, 0, dataPad.length);

            doubleKeys[0] = (char) (doubleKeys[0] ^ keyC);
            dataPad[2] = (char) (dataPad[2] + key);

            char[] decoded = new char[strBytes.length];
            state.intValue = 0;
            // state.intValue is the output position. The reflective helpers read and update the
            // same state object, so the call order within each step matters.
            while (state.intValue < decoded.length) {
                int i1 = decodeCounter + 31;
                decodeBranch = i1 % 128;
                Map map = ReflectionCache.methods;
                int dataIndex;
                int keyIndex;
                try {
                    // Each reflective helper is looked up once and stored in
                    // ReflectionCache.methods under a fixed integer key. Later steps and later
                    // calls reuse the stored Method.
                    Object method = map.get(-2099713118);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) TextUtils.getTrimmedLength(""),
                                41 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                                .getMethod("", Object.class);
                        map.put(-2099713118, method);
                    }
                    // The first two helpers derive, from the current state, which pad slot to read
                    // (dataIndex) and which key slot to update (keyIndex).
                    dataIndex = (Integer) ((Method) method).invoke(null, state);
                    Object method1 = map.get(-1888362205);
                    if (method1 == null) {
                        int offset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                        char keyChar1 = (char) (TextUtils.indexOf("", '0', 0) + 1);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method1 = ((Class) ReflectionCache.loadClass(offset, keyChar1,
                                41 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("", Object.class);
                        map.put(-1888362205, method1);
                    }
                    keyIndex = (Integer) ((Method) method1).invoke(null, state);
                } catch (Throwable e) {
                    // Reflective invoke wraps failures, so the cause is thrown when one exists.
                    // The exception raised inside the helper then surfaces rather than the
                    // reflective wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The key slot chosen by position modulo 4 is scaled and handed to the third
                // helper along with the pad character. After that call, state.charValue is read as
                // the new key value.
                int scaledKey = doubleKeys[state.intValue % 4] * 32718;
                char dataChar = dataPad[dataIndex];
                try {
                    Object method = map.get(1613970820);
                    if (method == null) {
                        Class loaded = (Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 41);
                        method = loaded.getMethod("", Object.class, int.class, int.class);
                        map.put(1613970820, method);
                    }
                    ((Method) method).invoke(null, state, scaledKey, (int) dataChar);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int scaledKey1 = doubleKeys[keyIndex] * 32718;
                char dataChar1 = dataPad[dataIndex];
                char charValue;
                try {
                    Object method = map.get(2005388625);
                    if (method == null) {
                        Class loaded = (Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatDelay() >> 16,
                                (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 41);
                        method = loaded.getMethod("", int.class, int.class);
                        map.put(2005388625, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, scaledKey1, (int) dataChar1);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Writing back into both arrays makes every later character depend on all earlier
                // steps, so the output cannot be produced out of order.
                dataPad[keyIndex] = charValue;
                doubleKeys[keyIndex] = state.charValue;
                int n0 = state.intValue;
                // Each of the three constants is XORed with the same mask before mixing, so
                // changing initKeys changes every decoded character.
                decoded[n0] = (char) (int) (doubleKeys[keyIndex] ^ strBytes[n0] ^ (keyLong ^ 0xed67e16f54af2f8L)
                        ^ (int) (keyInt ^ 0xed67e16f54af2f8L) ^ (char) (int) (keyChar ^ 0xed67e16f54af2f8L));
                state.intValue = n0 + 1;
            }
            ret[0] = new String(decoded);
        } catch (Throwable t) {
            // rethrow passes any Throwable on, checked or not, without wrapping it, so callers see
            // the original exception.
            throw rethrow(t);
        }
    }

    /**
     * Cache key for methodCache. Equality covers the resolved class, the method name and the
     * ordered list of argument classes. The static fields support decodeName and are shared by all
     * keys.
     */
    static final class MethodKey {
        private static int seedE = 881237794;
        private static int seedI = 1;
        private static int cursorJ;
        private static int seedK = 1;
        private static int cursorH;

        private static char[] charTable = {};

        private static boolean readyF = true;

        private static boolean readyG = true;
        private Class type;
        private String name;
        private List<Class> paramTypes;

        /**
         * Accepts either a Class or an object. An object is reduced to its runtime class, so a
         * null obj throws NullPointerException here.
         */
        public MethodKey(Object obj, String name, List<Class> paramTypes) {
            if (obj instanceof Class) {
                this.type = (Class) obj;
            } else {
                this.type = obj.getClass();
            }
            this.name = name;
            this.paramTypes = paramTypes;
        }

        /**
         * Produces a string and stores it in ret[0]. It first maps every entry of charTable
         * through a reflective helper, then computes an offset from seedE. Next it reads its input
         * in reverse order: stringData's bytes when readyG is set, else charactersLookupString
         * when readyF is set, else cache. Each input value, shifted by key, indexes the mapped
         * table, and the offset is subtracted from the result.
         */
        private static void decodeName(final int[] cache, final String charactersLookupString, int key, String stringData, Object[] ret) {
            try {
                byte[] strBytes = stringData == null ? null : stringData.getBytes("");
                char[] chars = charactersLookupString == null ? null : charactersLookupString.toCharArray();

                CharCursor charCursor = new CharCursor();

                // The mapped table is a fresh array, so charTable itself keeps its original values
                // between calls.
                char[] dataChars = charTable;
                if (dataChars != null) {
                    int length = dataChars.length;
                    char[] decodedTable = new char[length];
                    for (int n0 = 0; n0 < length; n0++) {
                        char c = dataChars[n0];
                        char charValue;
                        try {
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-881218600);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.resolveSize(0, 0), (char) Color.red(0),
                                        41 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("", int.class);
                                map.put(-881218600, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, (int) c);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decodedTable[n0] = charValue;
                        int i2 = seedK + 27;
                        cursorJ = i2 % 128;
                    }
                    dataChars = decodedTable;
                }

                int seed = seedE;
                int offset;
                try {
                    Map map = ReflectionCache.methods;
                    Object method = map.get(-881129227);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                TextUtils.getOffsetBefore("", 0) + 41)).getMethod("", int.class);
                        map.put(-881129227, method);
                    }
                    offset = (Integer) ((Method) method).invoke(null, seed);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (readyG) {
                    char[] string = new char[charCursor.high = strBytes.length];
                    charCursor.low = 0;
                    while (charCursor.low < charCursor.high) {
                        int n1 = charCursor.low;
                        int n2 = charCursor.high - 1;
                        // The index n2 - n1 walks the input from its last element to its first, so
                        // output position 0 takes the final input value. A helper advances the
                        // cursor in place of an increment.
                        string[n1] = (char) (dataChars[strBytes[n2 - n1] + key] - offset);
                        try {
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-914506731);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0),
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        (KeyEvent.getMaxKeyCode() >> 16) + 41))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-914506731, method);
                            }
                            ((Method) method).invoke(null, charCursor, charCursor);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    ret[0] = new String(string);
                    return;
                }
                if (readyF) {
                    char[] string = new char[charCursor.high = chars.length];
                    charCursor.low = 0;
                    while (charCursor.low < charCursor.high) {
                        int n1 = charCursor.low;
                        int n2 = charCursor.high - 1;
                        string[n1] = (char) (dataChars[chars[n2 - n1] - key] - offset);
                        try {
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-914506731);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22,
                                        (char) (-1 - TextUtils.indexOf("", '0')),
                                        41 - (ViewConfiguration.getTouchSlop() >> 8)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-914506731, method);
                            }
                            ((Method) method).invoke(null, charCursor, charCursor);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    String result = new String(string);
                    int i3 = seedK + 73;
                    cursorJ = i3 % 128;
                    if (i3 % 2 == 0) {
                        ret[0] = result;
                        return;
                    }
                    throw null;
                }
                // In the cache path the cursor is advanced directly rather than through the
                // reflective helper.
                char[] string = new char[charCursor.high = cache.length];
                charCursor.low = 0;
                while (charCursor.low < charCursor.high) {
                    int i3 = cursorJ + 3;
                    seedK = i3 % 128;
                    int n1 = charCursor.low;
                    int n2 = charCursor.high - 1;
                    string[n1] = (char) (dataChars[cache[n2 - n1] - key] - offset);
                    charCursor.low = n1 + 1;
                }
                ret[0] = new String(string);
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        /**
         * Equality needs the same concrete class, an equal type, an equal name and an equal
         * paramTypes list. List equality is ordered, so [int, String] and [String, int] are
         * different keys.
         */
        @Override
        public final boolean equals(Object obj) {
            int i = seedI;
            cursorH = (i + 79) % 128;
            if (this == obj) {
                i += 3;
                cursorH = i % 128;
                if (i % 2 == 0) {
                    return true;
                }
                throw null;
            }
            if (obj == null || getClass() != obj.getClass()) return false;

            MethodKey methodKey = (MethodKey) obj;

            if (!type.equals(methodKey.type)) return false;
            if (!name.equals(methodKey.name)) return false;
            return paramTypes.equals(methodKey.paramTypes);
        }

        @Override
        public final int hashCode() {
            int i = seedI + 45;
            cursorH = i % 128;
            // The 31-multiplier form combines the same three fields that equals compares, so keys
            // that are equal hash alike.
            int res = i % 2 == 0
                    ? (type.hashCode() * 31 + name.hashCode()) * 31 + paramTypes.hashCode()
                    : type.hashCode() / 42 / name.hashCode() + 105 << paramTypes.hashCode();
            int i2 = seedI + 99;
            cursorH = i2 % 128;
            return res;
        }

        /**
         * Used when findMethodCached logs a mismatch. Decoded fragments surround the type, the
         * quoted name and the parameter list, which ends with a closing brace.
         */
        @Override
        public final String toString() {
            Object[] reflectionLocal1 = new Object[1];
            decodeName(null, null, Color.rgb(0, 0, 0) + 16777343, "", reflectionLocal1);
            StringBuilder sb;

            sb = new StringBuilder(((String) reflectionLocal1[0]).intern());

            Object[] reflectionLocal2 = new Object[1];
            decodeName(null, null, 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", reflectionLocal2);

            sb.append(((String) reflectionLocal2[0]).intern()).append(type);

            Object[] reflectionLocal3 = new Object[1];
            decodeName(null, null, 127 - (ViewConfiguration.getJumpTapTimeout() >> 16), "", reflectionLocal3);

            sb.append(((String) reflectionLocal3[0]).intern()).append(name).append('\'');

            Object[] reflectionLocal4 = new Object[1];
            decodeName(null, null, 127 - Color.alpha(0), "", reflectionLocal4);

            sb.append(((String) reflectionLocal4[0]).intern()).append(paramTypes).append('}');
            String mKStr = sb.toString();
            int i = seedI + 121;
            cursorH = i % 128;
            if (i % 2 == 0) {
                return mKStr;
            }
            throw null;
        }

        /**
         * Generic sneaky throw: the unchecked cast lets any Throwable escape as if it were
         * unchecked. It never returns, and callers write throw rethrow(t) so that no return
         * statement is needed afterwards.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Routes a call by selector: 1 checks an argument list against parameter types, 2 runs
     * checkAssignable, and any other value runs newInstanceOf. objs carries the arguments for
     * whichever branch is chosen.
     */
    public static Object dispatch(Object[] objs, int i, int i1, int i2) {
        int notI = ~i;
        int notI1 = ~i1;
        int both = ~(notI | notI1);
        // The bitwise terms add up to exactly i + i1 in wrapping int arithmetic, and i2 cancels
        // out. For example, -2115470488 + 2115470489 = 1 selects the loop, -1950399837 +
        // 1950399839 = 2 selects checkAssignable, and 2096053138 - 2096053138 = 0 selects
        // newInstanceOf.
        int selector = i * -445 + i1 * -445 + (~(~i2 | notI1) | both) * 446
                + (~(i | notI1 | i2) | ~(i1 | notI)) * 446 + both * 446;

        if (selector == 1) {

            Class[] paramTypes = (Class[]) objs[0];
            List<Object> args = (List<Object>) objs[1];
            int i7 = callCounter + 99;
            branchCounter = i7 % 128;

            // The loop runs over paramTypes.length and reads args by the same index, so args must
            // be at least that long. An empty parameter array returns TRUE immediately.
            for (int j = 0; j < paramTypes.length; j++) {
                Object arg = args.get(j);
                // Object.class.isAssignableFrom is false only for primitives, so a null argument
                // is rejected for int or boolean parameters and accepted for any reference
                // parameter.
                if (arg == null && !Object.class.isAssignableFrom(paramTypes[j])) {
                    return Boolean.FALSE;
                }

                if (arg != null) {
                    int i10 = branchCounter + 1;
                    callCounter = i10 % 128;
                    // Non-null values are checked through selector 2, which allows the boxed
                    // widening conversions listed in checkAssignable.
                    if (!isInstanceOf(paramTypes[j], arg)) {
                        return Boolean.FALSE;
                    }
                }
                int i11 = branchCounter + 89;
                callCounter = i11 % 128;
            }
            return Boolean.TRUE;
        }
        // Any selector other than 1 or 2 falls to newInstanceOf, which casts objs to a class, a
        // list and a type array, and fails with ClassCastException if given other contents.
        return selector != 2 ? newInstanceOf(objs) : checkAssignable(objs);
    }

    /**
     * Same sneaky-throw helper as MethodKey.rethrow, used by decodeString and newInstanceOf to
     * pass failures on without wrapping them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
