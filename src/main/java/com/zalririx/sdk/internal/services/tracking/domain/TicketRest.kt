package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.internal.utils.InstantSerializer
import com.zalririx.sdk.internal.utils.PassInfoListSerializer
import kotlinx.serialization.Serializable

/**
 * A ticket as trackers stored before travel authorisations carried it (TicketSerializer reads
 * it); [ticketData] is polymorphic over the ticket-data kinds that JsonConfig registers.
 */
@Serializable
internal data class TicketRest(
    val ticketData: TicketData,
    val fareTypeDisplayName: String,
    val description: String? = null,
    val language: String,
    @Serializable(with = InstantSerializer::class)
    val validFrom: Instant,
    @Serializable(with = InstantSerializer::class)
    val validUntil: Instant,
    val validityDescription: String? = null,
    val validityDetails: String? = null,
    @Serializable(PassInfoListSerializer::class)
    val passes: List<PassInfo> = emptyList(),
    val classLevel: ClassLevel,
    val requiresAdditionalCheck: Boolean = false,
) : Ticket {
    override fun ticketData(): TicketData = ticketData
    override fun fareTypeDisplayName(): String = fareTypeDisplayName
    override fun description(): String? = description
    override fun language(): String = language
    override fun validFrom(): Instant = validFrom
    override fun validUntil(): Instant = validUntil
    override fun validityDescription(): String? = validityDescription
    override fun validityDetails(): String? = validityDetails
    override fun passes(): List<PassInfo> = passes
    override fun classLevel(): ClassLevel = classLevel
    override fun requiresAdditionalCheck(): Boolean = requiresAdditionalCheck
}

/**
 * The fare type named by a ticket's fare-type display name ("half", "Child", ...); a name that
 * is no fare type reads as the full fare.
 */
internal fun String.toFareType(): FareType =
    FareType.entries.firstOrNull { it.name.equals(trim(), ignoreCase = true) } ?: FareType.full
