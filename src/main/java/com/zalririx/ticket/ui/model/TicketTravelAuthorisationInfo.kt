/*
 * Memberless marker interface; `TicketUiModel.Rejsekort` implements it alongside its
 * `travelAuthorisationId`.
 */
package com.zalririx.ticket.ui.model

sealed interface TicketTravelAuthorisationInfo
