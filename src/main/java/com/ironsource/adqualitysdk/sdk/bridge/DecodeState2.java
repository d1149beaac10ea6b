/*
 * Plain mutable box holding a single int field and nothing else.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DecodeState2 {
    public int value;
}
