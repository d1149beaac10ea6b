/*
 * Plain mutable holder pairing one char value with one int value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DecodeState {
    public char charValue;
    public int intValue;
}
