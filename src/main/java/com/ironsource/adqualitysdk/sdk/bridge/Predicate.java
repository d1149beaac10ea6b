package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Accepts or rejects a node of a scanned object graph.
 */
public interface Predicate {
    /**
     * True accepts the node, false rejects it.
     */
    boolean test(Item item);
}
