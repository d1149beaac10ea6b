package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/** Handles a call whose name is neither a builtin in scope nor a script function of the runtime. */
public interface FallbackHandler {

    /**
     * Any Exception the handler throws propagates to the caller.
     */
    Object handle(ScriptRuntime context, String name, List<Object> args, VariableScope scope) throws Exception;
}
