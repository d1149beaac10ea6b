package com.ironsource.adqualitysdk.sdk.bridge;

// The states and errors that the controller reports for each ad source.
final class EventTypes {
    // The event that carries an error the SDK logged.
    static final String ERROR_EVENT = "error";

    /**
     * Private constructor keeps this constants holder from being instantiated.
     */
    private EventTypes() {
    }

    enum ReportType {
        LOADING,
        STARTED,
        STOPPED
    }

    enum ErrorType {
        LOAD_FAILED
    }
}
