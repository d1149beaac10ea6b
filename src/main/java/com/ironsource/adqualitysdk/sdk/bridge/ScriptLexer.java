/*
 * Turns script source into a flat token list in one left-to-right pass, stamping each token with
 * the line where it starts. Whitespace and line comments produce no tokens. Bad input fails at
 * once with an IllegalArgumentException naming the source and line. The list always ends with one
 * END token, which the parser uses as its stop marker.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The lexer of the script language: names, numbers, quoted strings (with backslash escapes) and the
 * symbols ( ) { } , ; = . &&. Line comments start with //.
 */
public final class ScriptLexer {

    private static final String SYMBOLS = "(){},;=.";

    private ScriptLexer() {
    }

    public static List<Token> split(String tag, String sourceName, String code) {
        List<Token> tokens = new ArrayList<>();
        // Lines count from 1; only newlines outside strings are counted here, and those inside
        // strings are counted in the string branch.
        int line = 1;
        int length = code.length();
        int i = 0;
        while (i < length) {
            char c = code.charAt(i);
            int start = i;
            if (c == '\n') {
                line++;
                i++;
            } else if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '/' && i + 1 < length && code.charAt(i + 1) == '/') {
                // Stops on the newline without consuming it, so the next pass of the outer loop
                // still counts that line.
                while (i < length && code.charAt(i) != '\n') {
                    i++;
                }
            } else if (Character.isJavaIdentifierStart(c)) {
                while (i < length && Character.isJavaIdentifierPart(code.charAt(i))) {
                    i++;
                }
                tokens.add(new Token(Token.Type.NAME, code.substring(start, i), line));
            } else if (Character.isDigit(c)) {
                // A dot is taken only when a digit follows it, so "1.5" is one NUMBER, while "3.x"
                // gives NUMBER "3", SYMBOL "." and NAME "x".
                while (i < length && (Character.isDigit(code.charAt(i))
                        || code.charAt(i) == '.' && i + 1 < length && Character.isDigit(code.charAt(i + 1)))) {
                    i++;
                }
                tokens.add(new Token(Token.Type.NUMBER, code.substring(start, i), line));
            } else if (c == '"' || c == '\'') {
                StringBuilder text = new StringBuilder();
                int startLine = line;
                i++;
                while (i < length && code.charAt(i) != c) {
                    char d = code.charAt(i);
                    // \n and \t become newline and tab; any other escaped character stands for
                    // itself, so \" gives a quote and \\ gives a backslash.
                    if (d == '\\' && i + 1 < length) {
                        d = code.charAt(++i);
                        d = d == 'n' ? '\n' : d == 't' ? '\t' : d;
                    } else if (d == '\n') {
                        line++;
                    }
                    text.append(d);
                    i++;
                }
                // The loop ran out of input before the closing quote; the error reports the line
                // where the string began.
                if (i >= length) {
                    throw new IllegalArgumentException(sourceName + ":" + startLine + ": unterminated string");
                }
                i++;
                tokens.add(new Token(Token.Type.STRING, text.toString(), startLine));
            } else if (c == '&' && i + 1 < length && code.charAt(i + 1) == '&') {
                i += 2;
                tokens.add(new Token(Token.Type.SYMBOL, "&&", line));
            } else if (SYMBOLS.indexOf(c) >= 0) {
                i++;
                tokens.add(new Token(Token.Type.SYMBOL, String.valueOf(c), line));
            } else {
                throw new IllegalArgumentException(sourceName + ":" + line + ": unexpected '" + c + "'");
            }
        }
        tokens.add(new Token(Token.Type.END, "", line));
        return tokens;
    }
}
