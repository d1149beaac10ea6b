package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * A variable scope of the script language. Names are looked up here and then in the parent scopes;
 * assignments go to this scope. {@link #getInstance()} is the global scope at the root of every chain.
 */
public class CallContext2 {

    private static final CallContext2 instance = new CallContext2(new HashMap<String, Object>(), null);

    private final Map<String, Object> values;
    private final CallContext2 parent;

    public CallContext2(Map<String, Object> values, CallContext2 parent) {
        this.values = values != null ? values : new HashMap<String, Object>();
        this.parent = parent;
    }

    public static CallContext2 getInstance() {
        return instance;
    }

    public Object lookup(String name) {
        for (CallContext2 scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                return scope.values.get(name);
            }
        }
        return null;
    }

    public void store(String name, Object value) {
        values.put(name, value);
    }

    // The scope a call made from here chains its parameters to.
    public CallContext2 getArgs() {
        return this;
    }
}
