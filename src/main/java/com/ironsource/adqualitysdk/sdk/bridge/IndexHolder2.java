/*
 * Plain mutable holder for three int fields, alpha, beta and gamma.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class IndexHolder2 {
    public int alpha;
    public int beta;
    public int gamma;
}
