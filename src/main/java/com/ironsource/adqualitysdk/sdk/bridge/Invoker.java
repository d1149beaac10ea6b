package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/** A script object: answers the commands a script sends it by name. */
public interface Invoker {

    /**
     * Reflection failures while answering are thrown to the caller, not caught here.
     */
    Object invoke(String name, List<Object> args, VariableScope context) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
