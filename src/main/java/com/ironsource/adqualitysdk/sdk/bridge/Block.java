/*
 * Runs a script block by evaluating each statement with the same scope and runtime, and passes any
 * control-flow result upward.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** A block: runs its statements in order and stops at the first one that returns or breaks out. */
public final class Block extends Statement {

    private final List<Statement> statements;

    public Block(List<Statement> statements) {
        this.statements = statements;
    }

    @Override
    public final Variant evaluate(VariableScope scope, ScriptRuntime runtime) {
        for (Statement statement : statements) {
            Variant result = statement.evaluate(scope, runtime);
            // A return, break or continue Variant goes back unchanged so the enclosing loop or
            // function can act on it; the statements after it are skipped.
            if (result.isReturn() || result.isBreak() || result.isContinue()) {
                return result;
            }
        }
        // Normal completion, including an empty statement list, gives a Variant of null.
        return new Variant(null);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Block && statements.equals(((Block) obj).statements);
    }

    @Override
    public final int hashCode() {
        return statements.hashCode();
    }

    @Override
    public final String toString() {
        return statements.toString();
    }
}
