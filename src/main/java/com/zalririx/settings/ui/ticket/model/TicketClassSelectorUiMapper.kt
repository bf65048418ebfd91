/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.zalririx.settings.ui.ticket.model

class TicketClassSelectorUiMapper
