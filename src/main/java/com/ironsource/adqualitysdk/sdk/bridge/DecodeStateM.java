package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Fields are public and unchecked; permuteChars reads and writes neither of them.
 */
public final class DecodeStateM {
    public int index;
    public int outLength;

    /**
     * Moves up to four chars whose bit in {@code value} equals {@code mask} to the front of the
     * result; the remaining chars follow from index 4 onwards.
     */
    public static char[] permuteChars(long value, char[] input, int mask) {
        // n2 fills the four front slots, n1 fills the tail from index 4.
        int n1 = 4;
        char[] out = new char[input.length];
        int n2 = 0;
        int i = 0;
        while (i < input.length) {
            // The long shift uses the distance mod 64, so chars past index 63 reuse earlier bits;
            // a mask other than 0 or 1 never matches.
            if (((value >>> i) & 1L) == mask && n2 < 4) {
                out[n2] = input[i];
            } else if (n1 < out.length) {
                out[n1] = input[i];
                ++n1;
                ++i;
                continue;
            } else {
                out[n2] = input[i];
            }
            ++i;
            ++n2;
        }
        return out;
    }
}
