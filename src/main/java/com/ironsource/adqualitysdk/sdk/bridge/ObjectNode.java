/*
 * Holds one value found while walking an object graph, together with the field it came from. A
 * node for a field reads the value when it is built, and keeps null if access is refused. A node
 * for a collection or map element takes its parent's field, or null when it has no parent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * An {@link Item} read from a field of an owner object, or an element of a collection or map.
 */
public final class ObjectNode<T> implements Item<T> {
    private final Field field;
    private final T value;

    ObjectNode(Field field, Object owner, Item parent) {
        this.field = field;
        T read;
        try {
            // The field is read only once, so this node does not see later changes to it.
            read = (T) field.get(owner);
        } catch (IllegalAccessException e) {
            read = null;
        }
        this.value = read;
    }

    ObjectNode(Collection collection, Object element, Item parent) {
        this.field = parent != null ? parent.getDescriptor() : null;
        this.value = (T) element;
    }

    ObjectNode(Map map, Object element, Item parent) {
        this.field = parent != null ? parent.getDescriptor() : null;
        this.value = (T) element;
    }

    @Override
    public final T getValue() {
        return this.value;
    }

    @Override
    public final Field getDescriptor() {
        return this.field;
    }
}
