package com.ironsource.adqualitysdk.sdk.bridge;

/** A binary operator over two operands; its label is the operator it stands for. */
public abstract class BinaryOperator extends BinaryExpression {

    BinaryOperator(Expression first, Expression second, Token token) {
        super(first, second, token);
    }

    /**
     * The operator this node stands for; each concrete operator supplies its own label.
     */
    public abstract String getLabel();
}
