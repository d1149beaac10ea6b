package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// Sends the SDK's own events and keeps the load state of each ad source.
final class EventReporter {
    /**
     * Owns no events itself: sending and batching are handed to this client.
     */
    private final EventClient config;
    private final Map<String, Object> states = new HashMap<>();

    EventReporter(EventClient config) {
        this.config = config;
    }

    final void send(String name, JSONObject payload) {
        config.sendEvent(name, payload);
    }

    // Sends the queued events now.
    final void flush() {
        config.sendNextBatch();
    }

    final synchronized void addSource(String name) {
        // A source added with a null state counts as still loading, so isReady stays false until
        // setState gives it a state. Adding a name again resets it to waiting.
        states.put(name, null);
    }

    final synchronized void setState(String name, Object state) {
        states.put(name, state);
    }

    // True when no source that was set is still waiting for its load.
    final synchronized boolean isReady() {
        // With no sources, for example after release, this returns true.
        for (Object state : states.values()) {
            // An ErrorType, or any ReportType other than LOADING, counts as finished.
            if (state == null || state == EventTypes.ReportType.LOADING) {
                return false;
            }
        }
        return true;
    }

    final synchronized void release() {
        states.clear();
    }

    // Sets a source's state on the reporter: a ReportType, or an ErrorType through ErrorTask.
    static class StateTask extends Task {
        private final EventReporter reporter;
        private final String name;
        private final Object state;

        StateTask(EventReporter reporter, String name, EventTypes.ReportType type) {
            this(reporter, name, (Object) type);
        }

        /**
         * Takes Object so that ErrorTask can store an ErrorType. Outside this class only a
         * ReportType or an ErrorType can reach the map.
         */
        private StateTask(EventReporter reporter, String name, Object state) {
            this.reporter = reporter;
            this.name = name;
            this.state = state;
        }

        @Override
        public final void perform() {
            reporter.setState(name, state);
        }
    }

    static final class ErrorTask extends StateTask {
        ErrorTask(EventReporter reporter, String name, EventTypes.ErrorType type) {
            super(reporter, name, type);
        }
    }

    static final class ReleaseTask extends Task {
        private final EventReporter reporter;

        ReleaseTask(EventReporter reporter) {
            this.reporter = reporter;
        }

        @Override
        public final void perform() {
            // After this, isReady returns true until another source is added.
            reporter.release();
        }
    }
}
