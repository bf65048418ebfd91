/*
 * Lists the two tracking events that can be logged: a ticket opened or closed.
 */
package com.zalririx.common.domain.model

enum class TrackingLogEvent {
    TICKET_OPENED,
    TICKET_CLOSED
}
