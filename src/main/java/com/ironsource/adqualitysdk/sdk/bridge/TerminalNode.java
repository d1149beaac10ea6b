package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** A block: runs its statements in order and stops at the first one that returns or breaks out. */
public final class TerminalNode extends Node {

    private final List<Node> statements;

    public TerminalNode(List<Node> statements) {
        this.statements = statements;
    }

    @Override
    public final Variant evaluate(CallContext2 callContext, Context2 context) {
        for (Node statement : statements) {
            Variant result = statement.evaluate(callContext, context);
            if (result.isEnabled() || result.isClosed() || result.isPending()) {
                return result;
            }
        }
        return new Variant(null);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TerminalNode && statements.equals(((TerminalNode) obj).statements);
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
