package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Type based matcher with chain support.
 */
public final class TypeMatcherChain {

    private ClassMatcher typeCheck;
    private ScriptFunction action;

    /**
     * Creates a new Builder for chain building
     */
    public static final class Builder {
        /**
         * build() returns this same instance, so calling the builder again after build() still
         * changes the matcher already returned.
         */
        private TypeMatcherChain matcher = new TypeMatcherChain();

        /**
         * Assignable type checks.
         *
         * @param type class type
         * @return builder
         */
        public final Builder assignableTo(Class<?> type) {
            // Only one type check is kept: the last of assignableTo, instanceOf or exactType wins.
            matcher.typeCheck = new ImplementsMatcher(type);
            return this;
        }

        /**
         * instance of type checks
         *
         * @param type class type
         * @return builder
         */
        public final Builder instanceOf(Class<?> type) {
            matcher.typeCheck = new InstanceMatcher(type);
            return this;
        }

        /**
         * class type checks
         *
         * @param type class type
         * @return builder
         */
        public final Builder exactType(Class<?> type) {
            matcher.typeCheck = new EqualsMatcher(type);
            return this;
        }

        /**
         * Next action to be executed after a successful type check
         *
         * @param action script function to run next
         * @return builder
         */
        public final Builder withAction(ScriptFunction action) {
            matcher.action = action;
            return this;
        }

        /**
         * Returns the built type matcher
         *
         * @return the built type matcher
         */
        public final TypeMatcherChain build() {
            return matcher;
        }
    }

    /**
     * Verifies the type of the given item.
     * <p>
     * If there's an action, runs it with the item prepended to the objects.
     *
     * @param item the item to verify
     * @return true if passed verification, false otherwise
     */
    public final boolean verify(Item item, VariableScope callContext, ScriptRuntime context, List<Object> objects) {
        // With no type check set, every item passes this step.
        if (typeCheck != null) {
            boolean matches = typeCheck.matches(item);
            if (!matches) {
                return false;
            }
        }
        if (action != null) {
            // Works on a copy, so the caller's list is untouched. The item goes to index 0 and the
            // original objects shift by one.
            List<Object> resolvedObjects = new ArrayList<>(objects);
            resolvedObjects.add(0, item);
            return action.call(callContext, context, resolvedObjects).isTruthy();
        }
        return true;
    }

    /**
     * Type matching entry.
     */
    abstract static class ClassMatcher {
        private Class<?> type;

        ClassMatcher(Class<?> type) {
            this.type = type;
        }

        final Class<?> getType() {
            return type;
        }

        abstract boolean matches(Item item);
    }

    /**
     * Entry to match by equality (class object comparison) of the node type
     */
    static final class EqualsMatcher extends ClassMatcher {

        EqualsMatcher(Class<?> type) {
            super(type);
        }

        @Override
        public final boolean matches(Item v) {
            // Exact class only; a subclass of the descriptor type does not match.
            return this.getType().equals(v.getDescriptor().getType());
        }
    }

    /**
     * Entry to match by impls check of the node type
     */
    static final class ImplementsMatcher extends ClassMatcher {

        ImplementsMatcher(Class<?> type) {
            super(type);
        }

        @Override
        public final boolean matches(Item v) {
            // Compares the declared descriptor type, not the runtime value, so subclasses and
            // implementers match.
            return this.getType().isAssignableFrom(v.getDescriptor().getType());
        }
    }

    /**
     * Entry to match by instanceof of the node type
     */
    static final class InstanceMatcher extends ClassMatcher {

        InstanceMatcher(Class<?> type) {
            super(type);
        }

        @Override
        final boolean matches(Item arg) {
            // Checks the runtime value rather than the descriptor; a null value never matches.
            return getType().isInstance(arg.getValue());
        }
    }
}
