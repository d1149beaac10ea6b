package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * S-boxes for {@link BlockCipher}; part of the hidden-string machinery, so it holds no key data.
 */
public final class BlowfishContext {
    public static final BlowfishContext instance = new BlowfishContext();
    /**
     * Four S-box slots; each entry stays null until it is assigned.
     */
    public final int[][] sBoxes = new int[4][];

    private BlowfishContext() {
    }
}
