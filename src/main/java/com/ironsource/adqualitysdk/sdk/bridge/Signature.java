package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * What a method looked up by {@link MethodFinder} must look like: its name, return type and
 * parameter types; a part left unset matches any method.
 */
public final class Signature {
    private String name;
    private Class returnType;
    private List<Class> parameterTypes;

    final String getName() {
        return this.name;
    }

    final Class getReturnType() {
        return this.returnType;
    }

    final List<Class> getParameterTypes() {
        return this.parameterTypes;
    }

    /**
     * Builds a {@link Signature}; scripts get one from MethodLookup.
     */
    public static final class SignatureBuilder {
        /**
         * One Signature per builder: build returns this same object, so a with-method called after
         * build changes the Signature already handed out.
         */
        private final Signature signature = new Signature();

        public final SignatureBuilder withName(String name) {
            this.signature.name = name;
            return this;
        }

        public final SignatureBuilder withReturnType(Class returnType) {
            this.signature.returnType = returnType;
            return this;
        }

        public final SignatureBuilder withParameterTypes(List<Class> parameterTypes) {
            // Copies the list, so later changes to the caller's list do not reach the Signature; a
            // null list throws a NullPointerException.
            this.signature.parameterTypes = new ArrayList<>(parameterTypes);
            return this;
        }

        public final Signature build() {
            return this.signature;
        }
    }
}
