package com.zalririx.sdk.api.domains.tracking

/**
 * Event relevant to the logger.
 */
public enum class LogEvent {
    /**
     * Signals that a ticket has been opened.
     */
    TICKET_OPENED,

    /**
     * Signals that a ticket has been closed.
     */
    TICKET_CLOSED,
}
