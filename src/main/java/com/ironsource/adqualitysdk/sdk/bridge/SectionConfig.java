package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * The script section of the config: the script text to inject into an ad's WebViews, the suffix
 * put into it, and the section's id (put into the script when the injector is hashed).
 */
public final class SectionConfig {
    private final String text;
    private final String suffix;
    private final String id;

    public SectionConfig(String text, String suffix, String id) {
        // All fields are final and set only here.
        this.text = text;
        this.suffix = suffix;
        this.id = id;
    }

    public final String getText() {
        return this.text;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    /** Dispatcher: {config}: the section's id. */
    public static Object dispatch(Object[] args, int first, int second, int seed) {
        // args[0] must be a SectionConfig. The id has no getter, so this is the only way it is
        // read.
        return ((SectionConfig) args[0]).id;
    }
}
