package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * An identifier: its value is the variable of that name in the scope chain, or else the runtime's
 * script function of that name.
 */
public final class Identifier extends Expression {

    private final String name;

    public Identifier(String name, Token token) {
        super(token);
        this.name = StringInterner.internString(name);
    }

    public final String getName() {
        return name;
    }

    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        // A variable takes precedence over a function of the same name. A variable holding null
        // also falls back to the function table, and if neither exists the Variant wraps null.
        Object value = scope.lookup(name);
        if (value == null) {
            value = runtime.getFunctionRegistry().get(name);
        }
        return new Variant(value);
    }

    /**
     * Equality and hashing use only the name, not the token, so the same name at different source
     * positions compares equal.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Identifier && name.equals(((Identifier) obj).name);
    }

    @Override
    public final int hashCode() {
        return name.hashCode();
    }

    @Override
    public final String toString() {
        return name;
    }
}
