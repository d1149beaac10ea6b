/*
 * Plain mutable holder for five int fields and two chars, with no methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class CipherState {
    public int counter;
    public int length;
    public int mode;
    public int offset;
    public int position;
    public char leftChar;
    public char rightChar;
}
