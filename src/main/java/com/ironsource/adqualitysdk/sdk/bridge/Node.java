package com.ironsource.adqualitysdk.sdk.bridge;

/** A statement of the script language. */
public abstract class Node {

    public abstract Variant evaluate(CallContext2 callContext, Context2 context);
}
