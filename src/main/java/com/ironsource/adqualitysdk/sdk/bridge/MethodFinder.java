package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the methods of a class, declared by it or by a superclass, that fit a {@link Signature}.
 */
public final class MethodFinder {

    /**
     * @return every method of {@code type} and its superclasses that fits {@code signature}, made accessible
     */
    public static List<Method> findAll(Class type, Signature signature) {
        List<Method> found = new ArrayList<>();
        for (Class current = type; current != null; current = current.getSuperclass()) {
            for (Method method : current.getDeclaredMethods()) {
                if (fits(method, signature)) {
                    method.setAccessible(true);
                    found.add(method);
                }
            }
        }
        return found;
    }

    /**
     * @return the first method that {@link #findAll} finds, or null
     */
    public static Method find(Class type, Signature signature) {
        List<Method> found = findAll(type, signature);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean fits(Method method, Signature signature) {
        if (signature.getName() != null && !signature.getName().equals(method.getName())) {
            return false;
        }
        if (signature.getReturnType() != null && !signature.getReturnType().equals(method.getReturnType())) {
            return false;
        }
        return signature.getParameterTypes() == null
                || signature.getParameterTypes().equals(Arrays.asList(method.getParameterTypes()));
    }
}
