package com.ironsource.adqualitysdk.sdk.i;

/**
 * Keys of the JSON that {@link du} writes: the object under {@link #DATA} holds the token ({@link #TOKEN}),
 * the amount ({@link #AMOUNT}, when set), the identifier ({@link #IDENTIFIER}) and the flag ({@link #FLAGGED},
 * when on). The tree holds no values for them; these name the field each one carries.
 */
public final class DataKeys {
    public static final String TOKEN = "token";
    public static final String AMOUNT = "amount";
    public static final String IDENTIFIER = "identifier";
    public static final String FLAGGED = "flagged";
    /**
     * Name of the enclosing object; the other four keys sit inside it, not at the top level.
     */
    public static final String DATA = "data";

    /**
     * Holds only constants, so the private constructor keeps anyone from making an instance.
     */
    private DataKeys() {
    }
}
