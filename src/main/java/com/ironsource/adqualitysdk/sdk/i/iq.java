package com.ironsource.adqualitysdk.sdk.i;

/**
 * Keys of the JSON that {@link du} writes: the object under ᕂ holds the token (ｋ), the amount (ᕃ,
 * when set), the identifier (ᕆ) and the flag (ᕄ, when on). The tree holds no values for them; these
 * name the field each one carries.
 */
public final class iq {
    public static final String ｋ = "token";
    public static final String ᕃ = "amount";
    public static final String ᕆ = "identifier";
    public static final String ᕄ = "flagged";
    public static final String ᕂ = "data";

    private iq() {
    }
}
