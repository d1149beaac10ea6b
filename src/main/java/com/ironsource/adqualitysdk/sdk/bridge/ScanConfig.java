package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.List;

/**
 * What a scan of an object graph looks for (the filter) and how it walks: the packages whose
 * objects it descends into (none: all), how many superclasses' fields it reads
 * (-1: all), and the {@link ScanPolicy}.
 */
public final class ScanConfig {
    private Predicate filter;
    private ScanPolicy policy;
    private List<String> packages;
    private int superclassDepth;
    private boolean keepValues;
    private FieldSource fieldSource;

    /** The fields a scan reads from an object, where they are not simply all of its fields. */
    public interface FieldSource {
        Field[] fieldsOf(Object instance);
    }

    /** Key of the scan state kept for a root class scanned with this config. */
    public static final class ScanKey {
        private final Class type;
        private final ScanConfig config;

        ScanKey(Class type, ScanConfig config) {
            this.type = type;
            this.config = config;
        }

        @Override
        public final boolean equals(Object other) {
            // Configs compare by identity, not by content, so two configs with the same settings
            // give different keys; hashCode matches this through identityHashCode.
            return other instanceof ScanKey && ((ScanKey) other).type == this.type
                    && ((ScanKey) other).config == this.config;
        }

        @Override
        public final int hashCode() {
            // type must not be null, or hashCode throws NullPointerException.
            return 31 * this.type.hashCode() + System.identityHashCode(this.config);
        }
    }

    /**
     * A new key on each call, but keys for the same type compare equal because the config is this
     * same instance.
     */
    final ScanKey keyFor(Class type) {
        return new ScanKey(type, this);
    }

    final Predicate filter() {
        return this.filter;
    }

    final List<String> getPackages() {
        return this.packages;
    }

    final FieldSource fieldSource() {
        return this.fieldSource;
    }

    /** Whether a value the scan does not descend into is remembered, so it is not checked again. */
    final boolean keepsValues() {
        return this.keepValues;
    }

    /**
     * Comes only from the policy, so the builder's maxDepth counts only through the three-argument
     * build.
     */
    final int maxDepth() {
        return this.policy.maxDepth;
    }

    /** Whether a node at this depth may match. */
    final boolean matchesDepth(int depth) {
        return depth >= this.policy.minDepth;
    }

    /** Whether a weak reference at this depth is followed. */
    final boolean followsWeakReferences(int depth) {
        // depth is not used; the policy gives the same answer at every depth, as in the two
        // methods below.
        return this.policy.weakReferences;
    }

    /** Whether the elements of a collection at this depth are scanned. */
    final boolean scansCollections(int depth) {
        return this.policy.collections;
    }

    /** Whether the values and keys of a map at this depth are scanned. */
    final boolean scansMaps(int depth) {
        return this.policy.maps;
    }

    /** How many superclasses' fields are read for an object at this depth. */
    final int superclassDepth(int depth) {
        // depth is not used; every object reads the same number of superclasses.
        return this.superclassDepth;
    }

    public static final class ScanConfigBuilder {
        private boolean keepValues;
        private boolean scanMaps;
        private boolean scanCollections;
        private int maxDepth = -1;
        private FieldSource fieldSource;

        public final ScanConfigBuilder withValues(boolean keepValues) {
            this.keepValues = keepValues;
            return this;
        }

        /** Whether the values and keys of maps are scanned, where no policy is given. */
        public final ScanConfigBuilder withMaps(boolean scanMaps) {
            this.scanMaps = scanMaps;
            return this;
        }

        /** Whether the elements of collections are scanned, where no policy is given. */
        public final ScanConfigBuilder withCollections(boolean scanCollections) {
            this.scanCollections = scanCollections;
            return this;
        }

        /** The depth where the scan stops (-1: none), where no policy is given. */
        public final ScanConfigBuilder withMaxDepth(int maxDepth) {
            this.maxDepth = maxDepth;
            return this;
        }

        public final ScanConfigBuilder withFieldSource(FieldSource fieldSource) {
            this.fieldSource = fieldSource;
            return this;
        }

        /**
         * The builder's maps, collections and maxDepth settings are ignored here; only keepValues
         * and the field source are copied. policy must not be null, or maxDepth and the depth
         * checks throw.
         */
        public final ScanConfig build(Predicate filter, ScanPolicy policy, List<String> packages, int superclassDepth) {
            ScanConfig config = new ScanConfig();
            config.filter = filter;
            config.policy = policy;
            config.packages = packages;
            config.superclassDepth = superclassDepth;
            config.keepValues = this.keepValues;
            config.fieldSource = this.fieldSource;
            return config;
        }

        /**
         * The only path by which the builder's collections, maps and maxDepth settings reach a
         * config; the minimum depth is 0, so nodes at any depth may match.
         */
        public final ScanConfig build(Predicate filter, List<String> packages, int superclassDepth) {
            return build(filter, new ScanPolicy(0, this.maxDepth, false, this.scanCollections, this.scanMaps),
                    packages, superclassDepth);
        }
    }
}
