package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/**
 * A script's search of an ad object graph: where the scan goes (packages, policy, superclass depth)
 * and, in its {@link Window}, which nodes it takes.
 */
public final class Query {
    private final Window window;
    private final List<String> packages;
    private final ScanPolicy policy;
    private final int superclassDepth;

    public Query(Window window, List<String> packages, ScanPolicy policy, int superclassDepth) {
        this.window = window;
        this.packages = packages;
        this.policy = policy;
        this.superclassDepth = superclassDepth;
    }

    public final Window getWindow() {
        return this.window;
    }

    /** The scan config of this query with the given filter. */
    public final ScanConfig select(Predicate filter) {
        // A new builder on each call. Packages, policy and depth are passed on as held.
        return new ScanConfig.ScanConfigBuilder().build(filter, this.policy, this.packages, this.superclassDepth);
    }

    /**
     * Takes a node that every type matcher chain passes, up to {@code cap} nodes (-1: no limit).
     */
    public static final class Window {
        private final List<TypeMatcherChain> chains;
        private final int cap;
        private int taken;

        public Window(List chains, int cap) {
            this.chains = chains;
            this.cap = cap;
        }

        /**
         * Synchronized, so concurrent callers together never take more than cap nodes.
         */
        public final synchronized boolean matches(Item item, VariableScope callContext, ScriptRuntime context,
                                                  List<Object> objects) {
            // Once cap nodes are taken, every node is rejected without running the chains.
            if (this.cap != -1 && this.taken >= this.cap) {
                return false;
            }
            for (TypeMatcherChain chain : this.chains) {
                // Every chain must pass, and an empty chain list takes every node up to the cap.
                // Only a node that passes counts toward the cap.
                if (!chain.verify(item, callContext, context, objects)) {
                    return false;
                }
            }
            this.taken++;
            return true;
        }
    }
}
