package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one feature (FeatureConfig, UuidConfig): its key list, retry count and batch size. They are
 * read from the settings under hidden keys; until given, they keep their defaults.
 */
public final class ConfigStore {
    /**
     * These start empty or zero, and no method in this class assigns them.
     */
    private List<String> keyList = new ArrayList<>();
    private List<String> items = new ArrayList<>();
    private int retryCount;
    private int batchSize;

    public final List<String> getKeyList() {
        return keyList;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final int getBatchSize() {
        return batchSize;
    }

    // 0: the items.
    public static Object lookup(Object[] args, int first, int second, int seed) {
        // This returns the live list rather than a copy, so a caller's edits change this store.
        return ((ConfigStore) args[0]).items;
    }
}
