/*
 * Builds a statement tree from the token list by recursive descent with at most two tokens of
 * lookahead. parse resets the position, collects statements until END and wraps them in one Block.
 * Statements call expression, which handles assignment and &&. Those expressions call operand,
 * which reads one literal, name, call or bracketed expression and then any chain of ".name". Every
 * syntax error is an IllegalArgumentException carrying the source name and the offending token's
 * line.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The parser of the script language. A script is a list of statements:
 * <pre>
 *   { statements }            block (Block)
 *   if (expr) stmt [else stmt] IfStatement
 *   while (expr) stmt         WhileLoop
 *   return [expr];            ReturnStatement
 *   expr;                     ExpressionStatement
 * </pre>
 * and an expression is {@code name = expr} (Assignment), {@code a && b} (AndExpression),
 * {@code name(args)} (FunctionCall), {@code expr.field} (FieldExpression), {@code a.b.C.class}
 * (ReflectedClassRef), a name (Identifier), a string, a number, true, false or null (Literal), or
 * {@code (expr)}.
 */
public final class ScriptParser {

    private final String sourceName;
    private List<Token> tokens;
    private int position;

    public ScriptParser(String tag, String sourceName) {
        this.sourceName = sourceName;
    }

    public final Statement parse(List<Token> tokens) {
        this.tokens = tokens;
        this.position = 0;
        List<Statement> statements = new ArrayList<>();
        while (peek(0).getType() != Token.Type.END) {
            statements.add(statement());
        }
        return new Block(statements);
    }

    private Statement statement() {
        Token token = peek(0);
        if (token.is("{")) {
            next();
            List<Statement> statements = new ArrayList<>();
            while (!peek(0).is("}")) {
                // Without this check the clamped peek would keep returning END, and the error
                // would name an empty unexpected token instead of the missing brace.
                if (peek(0).getType() == Token.Type.END) {
                    throw error(peek(0), "missing }");
                }
                statements.add(statement());
            }
            next();
            return new Block(statements);
        }
        if (token.is("if")) {
            next();
            Expression condition = condition();
            Statement ifTrue = statement();
            Statement ifFalse = null;
            // The inner statement has already taken any else of its own, so a dangling else binds
            // to the nearest if.
            if (peek(0).is("else")) {
                next();
                ifFalse = statement();
            }
            return new IfStatement(condition, ifTrue, ifFalse);
        }
        if (token.is("while")) {
            next();
            Expression condition = condition();
            return new WhileLoop(condition, statement());
        }
        if (token.is("return")) {
            next();
            Expression value = peek(0).is(";") ? null : expression();
            expect(";");
            return new ReturnStatement(value);
        }
        Expression expression = expression();
        expect(";");
        return new ExpressionStatement(expression);
    }

    private Expression condition() {
        expect("(");
        Expression condition = expression();
        expect(")");
        return condition;
    }

    private Expression expression() {
        Token token = peek(0);
        // Two-token lookahead: a name followed by "=" is an assignment. The right side recurses,
        // so a = b = 1 becomes Assignment(a, Assignment(b, 1)). Only a plain name can be a target;
        // in x.y = 1 the "=" is reached where ";" is expected.
        if (token.getType() == Token.Type.NAME && peek(1).is("=")) {
            next();
            Token assign = next();
            return new Assignment(new Identifier(token.getText(), token), expression(), assign);
        }
        Expression left = operand();
        // Left-associative: a && b && c becomes And(And(a, b), c). The operands come from operand,
        // so an assignment inside && needs brackets.
        while (peek(0).is("&&")) {
            Token and = next();
            left = new AndExpression(left, operand(), and);
        }
        return left;
    }

    private Expression operand() {
        Token token = next();
        Expression operand;
        // The dotted name read so far, while the operand is a plain name path (for a.b.C.class).
        StringBuilder path = null;
        switch (token.getType()) {
            case STRING:
                operand = new Literal(token.getText(), token);
                break;
            case NUMBER:
                operand = new Literal(number(token.getText()), token);
                break;
            case NAME:
                String name = token.getText();
                if (name.equals("true") || name.equals("false")) {
                    operand = new Literal(Boolean.valueOf(name), token);
                } else if (name.equals("null")) {
                    operand = new Literal(null, token);
                } else if (peek(0).is("(")) {
                    next();
                    List<Expression> args = new ArrayList<>();
                    if (!peek(0).is(")")) {
                        args.add(expression());
                        while (peek(0).is(",")) {
                            next();
                            args.add(expression());
                        }
                    }
                    expect(")");
                    operand = new FunctionCall(name, args, token);
                } else {
                    operand = new Identifier(name, token);
                    // Only a plain name starts a dotted path, so literals, calls and bracketed
                    // expressions can never become a class reference.
                    path = new StringBuilder(name);
                }
                break;
            default:
                if (!token.is("(")) {
                    throw error(token, "unexpected '" + token.getText() + "'");
                }
                operand = expression();
                expect(")");
        }
        while (peek(0).is(".")) {
            next();
            Token field = next();
            if (field.getType() != Token.Type.NAME) {
                throw error(field, "name expected after '.'");
            }
            // For a.b.C.class the path is "a.b.C", and the field expressions built so far are
            // replaced by ReflectedClassRef("a.b.C.class"). The path is cleared, so any later
            // ".class" is read as a field.
            if (path != null && field.getText().equals("class")) {
                operand = new ReflectedClassRef(path.append('.').append(field.getText()).toString(), field);
                path = null;
            } else {
                operand = new FieldExpression(operand, field.getText(), field);
                if (path != null) {
                    path.append('.').append(field.getText());
                }
            }
        }
        return operand;
    }

    /**
     * A dot means Double. Otherwise the value is parsed as a long and narrowed to Integer when it
     * fits: "42" gives Integer 42 and "3000000000" gives Long. Digits beyond the long range throw
     * NumberFormatException.
     */
    private static Object number(String text) {
        if (text.indexOf('.') >= 0) {
            return Double.valueOf(text);
        }
        long value = Long.parseLong(text);
        if (value == (int) value) {
            return (int) value;
        }
        return value;
    }

    /**
     * Clamps to the last index, so looking past the end returns the END token.
     */
    private Token peek(int ahead) {
        return tokens.get(Math.min(position + ahead, tokens.size() - 1));
    }

    /**
     * Never moves past END, so repeated reads at the end keep returning END.
     */
    private Token next() {
        Token token = peek(0);
        if (position < tokens.size() - 1) {
            position++;
        }
        return token;
    }

    private void expect(String symbol) {
        Token token = next();
        if (!token.is(symbol)) {
            throw error(token, "'" + symbol + "' expected");
        }
    }

    private IllegalArgumentException error(Token token, String message) {
        return new IllegalArgumentException(sourceName + ":" + token.getLine() + ": " + message);
    }
}
