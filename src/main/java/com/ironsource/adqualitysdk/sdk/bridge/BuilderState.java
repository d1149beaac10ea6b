/*
 * Plain mutable holder for a flags int, two chars and a sequence int.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class BuilderState {
    public int flags;
    public char firstChar;
    public char secondChar;
    public int sequence;
}
