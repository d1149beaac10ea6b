/*
 * Holds mutable left, right and round ints, plus static helpers for an S-box round function and
 * in-place int array reversal.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class BlockCipher {
    public int left;
    public int right;
    public int round;

    /** Blowfish-style round function over the four S-boxes. */
    public static int sboxRound(int n) {
        int[][] sBoxes = BlowfishContext.instance.sBoxes;
        // Each byte of n, high to low, indexes one box; + binds tighter than ^, so this is
        // ((s0+s1)^s2)+s3.
        return (sBoxes[0][n >>> 24 & 0xFF] + sBoxes[1][n >>> 16 & 0xFF] ^ sBoxes[2][n >>> 8 & 0xFF]) + sBoxes[3][n & 0xFF];
    }

    public static void reverseInts(int[] arrn) {
        int n = 0;
        while (n < arrn.length / 2) {
            int n2 = arrn[n];
            arrn[n] = arrn[arrn.length - n - 1];
            arrn[arrn.length - n - 1] = n2;
            ++n;
        }
    }
}
