package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the methods of a class, declared by it or by a superclass, that fit a {@link Signature},
 * and the fields that fit a {@link ReflectionConfig}.
 */
public final class MethodFinder {

    /**
     * @return every method of {@code type} and its superclasses that fits {@code signature}, made accessible
     */
    public static List<Method> findAll(Class type, Signature signature) {
        List<Method> found = new ArrayList<>();
        // Subclass methods come before superclass ones, so find returns the most derived match. An
        // overridden method can appear once per class.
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
        // A null name, return type or parameter list in the signature matches anything. Parameter
        // types must match exactly and in order, and a subtype does not fit.
        if (signature.getName() != null && !signature.getName().equals(method.getName())) {
            return false;
        }
        if (signature.getReturnType() != null && !signature.getReturnType().equals(method.getReturnType())) {
            return false;
        }
        return signature.getParameterTypes() == null
                || signature.getParameterTypes().equals(Arrays.asList(method.getParameterTypes()));
    }

    /**
     * @return the fields of {@code type} (and of the superclasses the config allows) that fit
     *         {@code config}, made accessible
     */
    public static List<Field> findFields(Class type, ReflectionConfig config) {
        List<Field> found = new ArrayList<>();
        int level = 0;
        for (Class current = type; current != null; current = current.getSuperclass(), level++) {
            // Level 0 is the type itself and is always searched. Superclasses need
            // searchSuperclasses, and depth -1 means no limit. Example: depth 2 searches the type,
            // its parent and its grandparent.
            if (level > 0 && (!config.searchSuperclasses || config.superclassDepth != -1 && level > config.superclassDepth)) {
                break;
            }
            for (Field field : current.getDeclaredFields()) {
                if (fits(field, config)) {
                    field.setAccessible(true);
                    found.add(field);
                }
            }
        }
        return found;
    }

    /**
     * @return the field at the config's index among those {@link #findFields} finds, or null
     */
    public static Field findField(Class type, ReflectionConfig config) {
        List<Field> found = findFields(type, config);
        // The index counts from 0, with subclass fields first. An index past the end gives null.
        return config.getIndex() < found.size() ? found.get(config.getIndex()) : null;
    }

    // The field type is the target class (a subtype too while the config allows subtypes); the
    // config's type arguments, when given, are those of the field's generic type.
    private static boolean fits(Field field, ReflectionConfig config) {
        int modifiers = field.getModifiers();
        // Every required modifier must be present and no excluded one. Example: required static
        // with excluded final takes static non-final fields.
        if ((modifiers & config.requiredModifiers) != config.requiredModifiers || (modifiers & config.excludedModifiers) != 0) {
            return false;
        }
        Class target = config.getTargetClass();
        if (target != null && !(config.allowsSubtypes() ? target.isAssignableFrom(field.getType())
                : target.equals(field.getType()))) {
            return false;
        }
        // With no type arguments in the config, raw and generic fields both fit.
        if (config.getTypeArguments().isEmpty()) {
            return true;
        }
        Type generic = field.getGenericType();
        return generic instanceof ParameterizedType
                && Arrays.asList(((ParameterizedType) generic).getActualTypeArguments()).equals(config.getTypeArguments());
    }
}
