package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The parser of the script language. A script is a list of statements:
 * <pre>
 *   { statements }            block (TerminalNode)
 *   if (expr) stmt [else stmt] ConditionalRule
 *   while (expr) stmt         CompositeResolver
 *   return [expr];            StringDecoder
 *   expr;                     RuleWrapper
 * </pre>
 * and an expression is {@code name = expr} (DelegatingRef), {@code a && b} (ObfuscatedStringFilter),
 * {@code name(args)} (FunctionCall), {@code expr.field} (FieldExpression), {@code a.b.C.class}
 * (ReflectedClassRef), a name (ResolverKey), a string, a number, true, false or null (Literal), or
 * {@code (expr)}.
 */
public final class Formatter {

    private final String sourceUrl;
    private List<Token> tokens;
    private int position;

    public Formatter(String tag, String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final Node format(List<Token> tokens) {
        this.tokens = tokens;
        this.position = 0;
        List<Node> statements = new ArrayList<>();
        while (peek(0).getType() != Token.Type.END) {
            statements.add(statement());
        }
        return new TerminalNode(statements);
    }

    private Node statement() {
        Token token = peek(0);
        if (token.is("{")) {
            next();
            List<Node> statements = new ArrayList<>();
            while (!peek(0).is("}")) {
                if (peek(0).getType() == Token.Type.END) {
                    throw error(peek(0), "missing }");
                }
                statements.add(statement());
            }
            next();
            return new TerminalNode(statements);
        }
        if (token.is("if")) {
            next();
            Evaluator condition = condition();
            Node ifTrue = statement();
            Node ifFalse = null;
            if (peek(0).is("else")) {
                next();
                ifFalse = statement();
            }
            return new ConditionalRule(condition, ifTrue, ifFalse);
        }
        if (token.is("while")) {
            next();
            Evaluator condition = condition();
            return new CompositeResolver(condition, statement());
        }
        if (token.is("return")) {
            next();
            Evaluator value = peek(0).is(";") ? null : expression();
            expect(";");
            return new StringDecoder(value);
        }
        Evaluator expression = expression();
        expect(";");
        return new RuleWrapper(expression);
    }

    private Evaluator condition() {
        expect("(");
        Evaluator condition = expression();
        expect(")");
        return condition;
    }

    private Evaluator expression() {
        Token token = peek(0);
        if (token.getType() == Token.Type.NAME && peek(1).is("=")) {
            next();
            Token assign = next();
            return new DelegatingRef(new ResolverKey(token.getText(), token), expression(), assign);
        }
        Evaluator left = operand();
        while (peek(0).is("&&")) {
            Token and = next();
            left = new ObfuscatedStringFilter(left, operand(), and);
        }
        return left;
    }

    private Evaluator operand() {
        Token token = next();
        Evaluator operand;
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
                    List<Evaluator> args = new ArrayList<>();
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
                    operand = new ResolverKey(name, token);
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

    private Token peek(int ahead) {
        return tokens.get(Math.min(position + ahead, tokens.size() - 1));
    }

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
        return new IllegalArgumentException(sourceUrl + ":" + token.getLevel() + ": " + message);
    }
}
