/*
 * Sealed marker type, so its implementations must live in this module and package.
 */
package com.zalririx.ticket.ui.model

internal sealed interface TicketTravelAuthorizationInfo
