package com.ironsource.adqualitysdk.sdk.bridge;

/** The object a script bridge hands to a script function as its first argument when it calls one. */
public interface ScriptScope {
}
