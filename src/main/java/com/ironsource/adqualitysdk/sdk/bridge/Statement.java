package com.ironsource.adqualitysdk.sdk.bridge;

/** A statement of the script language. */
public abstract class Statement {

    /**
     * Runs the statement with the given variables and runtime and returns its result as a Variant.
     */
    public abstract Variant evaluate(VariableScope scope, ScriptRuntime runtime);
}
