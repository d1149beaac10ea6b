/*
 * Plain mutable box holding one int field, with no methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StringState {
    public int stored;
}
