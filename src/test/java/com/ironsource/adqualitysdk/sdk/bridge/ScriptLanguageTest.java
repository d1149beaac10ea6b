package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptLanguageTest {

    /**
     * A public class with a public field, so the script can read obj.size. The value 3 is what the
     * script finally returns.
     */
    public static class Holder {
        public Object size = 3;
    }

    private static Statement parse(String code) {
        return new ScriptParser("tag", "test.js").parse(ScriptLexer.split("tag", "test.js", code));
    }

    private static ScriptRuntime runtime(VariableScope scope) {
        return new ScriptRuntime("tag", scope, null, null);
    }

    /** Statements, && conditions, if/else, while, assignment, field reads and return, parsed and run in a scope. */
    @Test
    public void runsAParsedScriptInAScope() {
        Map<String, Object> vars = new HashMap<>();
        vars.put("go", Boolean.TRUE);
        vars.put("flag", Boolean.TRUE);
        vars.put("obj", new Holder());
        // A second scope reached through a runtime object: rt.label resolves to its stored "L".
        VariableScope other = new VariableScope(new HashMap<String, Object>(), null);
        other.store("label", "L");
        vars.put("rt", runtime(other));
        VariableScope scope = new VariableScope(vars, VariableScope.getInstance());
        // The first while body runs once, because it clears go. missing is never set, so x &&
        // missing is false and y takes the else branch. The last loop ends only by return, so
        // 'unreached' never runs. Result: n = 3, r = 3, y = "L".
        Statement script = parse("x = 'a'; // comment\n"
                + "while (go) { go = false; n = obj.size; }\n"
                + "if (flag && x) { r = n; } else { r = 'no'; }\n"
                + "if (x && missing) y = 1; else y = rt.label;\n"
                + "while (true) { if (r) return r; }\n"
                + "return 'unreached';");

        Variant result = script.evaluate(scope, runtime(scope));

        assertTrue(result.isReturn());
        assertEquals(3, result.getValue());
        assertEquals(Boolean.FALSE, scope.lookup("go"));
        assertEquals("L", scope.lookup("y"));
        assertEquals("a", scope.lookup("x"));
    }

    /** A bare return ends the block with null; a loop that never runs leaves the scope as it was. */
    @Test
    public void bareReturnAndSkippedLoop() {
        // A null map and a null parent are accepted as an empty scope.
        VariableScope scope = new VariableScope(null, null);
        // a stays unset: the loop body never runs, and the code after return is not reached.
        Variant result = parse("while (false) { a = 1; } return; a = 2;").evaluate(scope, runtime(scope));
        assertTrue(result.isReturn());
        assertNull(result.getValue());
        assertNull(scope.lookup("a"));
    }

    /** A syntax error names the script and the line it is on. */
    @Test
    public void reportsSyntaxErrorsWithTheLine() {
        // Cases: missing semicolon, unknown character, unclosed parenthesis, unterminated string,
        // and a number after a dot. Lines count from 1, and each leading newline adds one.
        String[] bad = {"a = 1", "a = #;", "if (a { }", "\ns = 'open", "\n\nx.1;"};
        int[] lines = {1, 1, 1, 2, 3};
        for (int i = 0; i < bad.length; i++) {
            try {
                parse(bad[i]);
                fail(bad[i]);
            } catch (IllegalArgumentException expected) {
                // The message must begin with "test.js:<line>: ", for example "test.js:2: " for
                // the open string.
                assertTrue(expected.getMessage(), expected.getMessage().startsWith("test.js:" + lines[i] + ": "));
            }
        }
    }

    /**
     * Asserts that the failure comes from a string decoder of the given class (a hidden string): its
     * decoders are the methods named decode..., decrypt..., dec, or with one letter.
     */
    static void assertStoppedInDecoder(Throwable failure, Class<?> type) {
        // Only frames of the given class count; a decoder of any other class on the stack does not
        // satisfy the check.
        for (StackTraceElement frame : failure.getStackTrace()) {
            String method = frame.getMethodName();
            if (frame.getClassName().equals(type.getName())
                    && (method.startsWith("dec") || method.length() == 1)) {
                return;
            }
        }
        // The failure is kept as the cause, so its own trace shows where it did stop.
        throw new AssertionError("not stopped in a decoder of " + type.getSimpleName(), failure);
    }

    /** Function calls and class literals are built, and stop at their hidden string when run. */
    @Test
    public void callsAndClassLiteralsStopAtTheirHiddenString() {
        VariableScope scope = new VariableScope(null, null);
        // Parsing succeeds for both; only evaluation reaches the hidden string.
        Class<?>[] nodes = {FunctionCall.class, ReflectedClassRef.class};
        String[] codes = {"f(1, 'b');", "c = java.lang.String.class;"};
        for (int i = 0; i < codes.length; i++) {
            try {
                parse(codes[i]).evaluate(scope, runtime(scope));
                fail(codes[i]);
            } catch (Exception expected) {
                assertStoppedInDecoder(expected, nodes[i]);
            }
        }
    }
}
