/*
 * Plain mutable holder for two ints, high and low, with no methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharCursor {
    public int high;
    public int low;
}
