/*
 * An expression node for a constant. Evaluating it ignores the scope and the runtime, and each
 * call wraps the stored value in a new Variant.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A constant of the script: a string, a number, true, false or null. */
public final class Literal extends Expression {

    private final Object value;

    public Literal(Object value, Token token) {
        super(token);
        this.value = value;
    }

    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        return new Variant(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Literal)) {
            return false;
        }
        Object other = ((Literal) obj).value;
        // Two literals are equal when their values are, and null is equal only to null; hashCode
        // gives 0 for null to stay consistent with this. The token is not compared, so the same
        // constant in two places of a script counts as equal.
        return value == null ? other == null : value.equals(other);
    }

    @Override
    public final int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
