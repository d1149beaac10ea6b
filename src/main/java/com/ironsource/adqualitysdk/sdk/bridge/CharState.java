/*
 * Plain mutable pair of ints, first and second, with no methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CharState {
    public int first;
    public int second;
}
