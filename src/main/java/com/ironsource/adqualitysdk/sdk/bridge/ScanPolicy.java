package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * How far a scan goes and what it goes into: the depth range where nodes may match, and whether
 * weak references, collections and maps are followed.
 */
public final class ScanPolicy {
    /**
     * All fields are final and set once, so a policy cannot change during a scan.
     */
    final int minDepth;
    /**
     * -1 means the depth is unbounded, per the constructor's contract.
     */
    final int maxDepth;
    final boolean weakReferences;
    final boolean collections;
    final boolean maps;

    /**
     * @param minDepth       nodes shallower than this never match
     * @param maxDepth       the depth where the scan stops; -1 for none
     * @param weakReferences whether the referent of a weak reference is scanned
     * @param collections    whether the elements of a collection are scanned
     * @param maps           whether the values and keys of a map are scanned
     */
    public ScanPolicy(int minDepth, int maxDepth, boolean weakReferences, boolean collections, boolean maps) {
        this.minDepth = minDepth;
        this.maxDepth = maxDepth;
        this.weakReferences = weakReferences;
        this.collections = collections;
        this.maps = maps;
    }
}
