package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** A builtin function, found by name in the scope chain of a call. */
public interface FunctionHandler {

    /**
     * Checked exceptions are allowed here, so every caller must handle Exception.
     */
    Object call(VariableScope scope, ScriptRuntime context, List<Object> args) throws Exception;
}
