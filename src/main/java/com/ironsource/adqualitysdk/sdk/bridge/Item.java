package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/**
 * One node found while walking an object graph: a value and the field it was read from.
 */
public interface Item<T> {

    /** The value this node holds. */
    T getValue();

    /** The field the value was read from (for an element of a collection or map, the field that holds it). */
    Field getDescriptor();
}
