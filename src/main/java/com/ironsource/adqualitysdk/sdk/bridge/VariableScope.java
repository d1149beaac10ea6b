package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * A variable scope of the script language. Names are looked up here and then in the parent scopes;
 * assignments go to this scope. {@link #getInstance()} is the global scope at the root of every chain.
 */
public class VariableScope {

    /**
     * The global scope has no parent, so every lookup chain ends here.
     */
    private static final VariableScope instance = new VariableScope(new HashMap<String, Object>(), null);

    private final Map<String, Object> values;
    private final VariableScope parent;

    public VariableScope(Map<String, Object> values, VariableScope parent) {
        this.values = values != null ? values : new HashMap<String, Object>();
        this.parent = parent;
    }

    public static VariableScope getInstance() {
        return instance;
    }

    public Object lookup(String name) {
        for (VariableScope scope = this; scope != null; scope = scope.parent) {
            // containsKey rather than a null test, so a name stored as null in a nearer scope
            // hides the same name further up.
            if (scope.values.containsKey(name)) {
                return scope.values.get(name);
            }
        }
        // An undefined name gives null, just like a name stored as null.
        return null;
    }

    public void store(String name, Object value) {
        // Always writes to this scope, even when a parent holds the name, so an inner assignment
        // shadows the outer variable rather than updating it.
        values.put(name, value);
    }

    // The scope a call made from here chains its parameters to.
    public VariableScope getCallParent() {
        return this;
    }
}
