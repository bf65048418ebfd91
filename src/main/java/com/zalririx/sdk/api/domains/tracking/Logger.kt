package com.zalririx.sdk.api.domains.tracking

/**
 * Logger for events.
 */
public interface Logger {
    /**
     * Logs a relevant event.
     *
     * @param event Type of event.
     */
    public fun log(event: LogEvent)
}
