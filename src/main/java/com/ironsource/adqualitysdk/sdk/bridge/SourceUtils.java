package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// The controller's source queue: each source is a comma-separated list of the ad-network providers it takes.
final class SourceUtils {
    private SourceUtils() {
    }

    // One source for each ad network that the SDK knows.
    static List<String> getSources() {
        List<String> sources = new ArrayList<>();
        sources.add(AdMobSourceConfig.class.getName());
        sources.add(ChartboostSourceConfig.class.getName());
        sources.add(AmazonSourceConfig.class.getName());
        sources.add(AdColonySourceConfig.class.getName());
        return sources;
    }

    static boolean isValid(String sourceData) {
        // Null and empty both count as invalid. parse must only get valid data, since split on
        // null throws.
        return !TextUtils.isEmpty(sourceData);
    }

    static List<AdSourceConfig> parse(String sourceData) {
        List<AdSourceConfig> configs = new ArrayList<>();
        // Names are trimmed, so "a, b" works; an empty entry fails Class.forName and is skipped.
        for (String name : sourceData.split(",")) {
            try {
                Object provider = Class.forName(name.trim()).getDeclaredConstructor().newInstance();
                // A class that loads but is not an AdSourceConfig is dropped, as is one without an
                // accessible no-argument constructor.
                if (provider instanceof AdSourceConfig) {
                    configs.add((AdSourceConfig) provider);
                }
            } catch (ReflectiveOperationException e) {
                // not a provider of this build: left out
            }
        }
        return configs;
    }
}
