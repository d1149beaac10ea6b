/*
 * Holds one token of script code, with its kind, its text and the line it stands on, plus a
 * keyword or symbol test and a printable form.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** A token of a script's code, with the line it stands on. */
public final class Token {

    public enum Type { NAME, STRING, NUMBER, SYMBOL, END }

    private final Type type;
    private final String text;
    private final int line;

    public Token(Type type, String text, int line) {
        this.type = type;
        this.text = text;
        this.line = line;
    }

    public final Type getType() {
        return type;
    }

    public final String getText() {
        return text;
    }

    public final int getLine() {
        return line;
    }

    /**
     * Only SYMBOL and NAME tokens match, so a STRING token whose text is if never matches
     * is("if").
     */
    final boolean is(String symbol) {
        return (type == Type.SYMBOL || type == Type.NAME) && text.equals(symbol);
    }

    @Override
    public final String toString() {
        return text + " (" + line + ")";
    }
}
