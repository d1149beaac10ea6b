/*
 * Resolves Java methods by reflection from a script-style argument list: the first element names
 * the target, either as a Class or as an instance, and the second is a Signature. Both lookups
 * hand the resolved class and the signature to MethodFinder, one returning every match and one a
 * single method. createBuilder gives callers a fresh Signature.SignatureBuilder for assembling
 * that second argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflective method lookup by signature.
 */
public final class MethodLookup
extends ArgReader {
    private static boolean flagA = true;
    private static char[] scratch;
    private static boolean flagB;
    private static int seed;
    private static int counter;
    private static int slot;
    static {
        slot = 1;
        MethodLookup.initState();
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getScrollFriction();
        TextUtils.indexOf("", "");
        int idx = counter + 39;
        MethodLookup.slot = idx % 128;
        int rem = idx % 2;
    }
    static void initState() {
        flagA = true;
        scratch = new char[]{};
        flagB = true;
        seed = 881237926;
    }

    public static Signature.SignatureBuilder createBuilder() {
        Signature.SignatureBuilder builder = new Signature.SignatureBuilder();
        int idx = counter + 35;
        slot = idx % 128;
        int rem = idx % 2;
        return builder;
    }

    /**
     * When args[0] is already a Class it is searched itself, so passing String.class searches
     * String; any other value is replaced by its runtime class, so passing "abc" also searches
     * String, not Class.
     */
    public static List<Method> findMethods(List<Object> args) {
        Signature sig = getArg(args, 1, Signature.class);
        if (!(args.get(0) instanceof Class)) {
            return MethodFinder.findAll(getArg(args, 0, Object.class).getClass(), sig);
        }
        return MethodFinder.findAll(getArg(args, 0, Class.class), sig);
    }

    public static Method findMethod(List<Object> args) {
        Signature sig = getArg(args, 1, Signature.class);
        if (args.get(0) instanceof Class) {
            return MethodFinder.find(getArg(args, 0, Class.class), sig);
        }
        return MethodFinder.find(getArg(args, 0, Object.class).getClass(), sig);
    }
}
