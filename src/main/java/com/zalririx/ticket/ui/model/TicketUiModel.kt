/*
 * Ticket display models. The single variant, `Rejsekort`, also implements
 * `TicketTravelAuthorisationInfo`, so it can be handled as either type.
 */
package com.zalririx.ticket.ui.model

import android.graphics.Bitmap

sealed interface TicketUiModel {
    /**
     * QR bitmap, class, check-in station and authorisation id may be null; journey time and
     * threshold flag are always set.
     */
    data class Rejsekort(
        val qrCodeBitmap: Bitmap?,
        val ticketsUiModel: TicketsUiModel,
        val ticketClass: Int?,
        val checkInStationName: String?,
        val ticketJourneyTime: String,
        val isTimeThresholdPassed: Boolean,
        val travelAuthorisationId: String?,
    ) : TicketUiModel, TicketTravelAuthorisationInfo
}
