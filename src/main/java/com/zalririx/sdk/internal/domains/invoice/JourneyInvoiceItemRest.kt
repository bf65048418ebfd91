/*
 * Decodes a journey line of an invoice and exposes it through JourneyInvoiceItem. The nested
 * TemporalStationRest does the same for the start and end stations. Every getter hands back the
 * decoded value unchanged.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One journey on an invoice; "journey" is its polymorphic type value.
 */
@SerialName("journey")
@Serializable
internal data class JourneyInvoiceItemRest(
    @SerialName("journeyId")
    val journeyId: String?,
    @SerialName("amount")
    val amount: Money,
    @SerialName("journeyPrice")
    val journeyPrice: Money?,
    @SerialName("start")
    val start: TemporalStationRest,
    @SerialName("end")
    val end: TemporalStationRest,
    @SerialName("ticketOptions")
    val ticketOptions: SelvaFen,
) : JourneyInvoiceItem {
    /**
     * Null when the server sends no journey id for the item.
     */
    override fun journeyId(): String? = journeyId

    override fun amount(): Money = amount

    /**
     * This may be null while amount never is; the two are kept apart, and neither is derived from
     * the other.
     */
    override fun journeyPrice(): Money? = journeyPrice

    override fun start(): TemporalStation = start

    override fun end(): TemporalStation = end

    override fun ticketOptions(): SelvaFen = ticketOptions

    /**
     * A station of the journey with the time the traveller was there.
     */
    @Serializable
    internal data class TemporalStationRest(
        @SerialName("at")
        @Serializable(with = InstantMillisSerializer::class)
        val at: Instant,
        @SerialName("stationName")
        val stationName: String,
    ) : TemporalStation {
        /**
         * The instant was decoded by InstantMillisSerializer, named on the field, rather than by a
         * contextual serializer.
         */
        override fun at(): Instant = at

        override fun stationName(): String = stationName
    }
}
