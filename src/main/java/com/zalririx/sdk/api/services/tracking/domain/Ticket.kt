package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A ticket of a tracker, as trackers stored before travel authorisations carried it.
 */
interface Ticket {
    fun ticketData(): TicketData
    fun fareTypeDisplayName(): String
    fun description(): String?
    fun language(): String
    fun validFrom(): Instant
    fun validUntil(): Instant
    fun validityDescription(): String?
    fun validityDetails(): String?
    fun passes(): List<PassInfo>
    fun classLevel(): ClassLevel
    fun requiresAdditionalCheck(): Boolean
}
