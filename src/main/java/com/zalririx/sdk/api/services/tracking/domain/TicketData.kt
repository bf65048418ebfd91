package com.zalririx.sdk.api.services.tracking.domain

/**
 * What a ticket shows to an inspector. Sealed: each kind is one of the sub-interfaces.
 */
sealed interface TicketData

/** The traveller named on a ticket. */
interface TicketUserData {
    fun firstName(): String?
    fun lastName(): String?
    fun dateOfBirth(): String?
}

/** A ticket shown as an image. */
interface ImageTicketData : TicketData {
    fun data(): String
    fun mimeType(): String
    fun userData(): TicketUserData
    fun checkInStationName(): String?
}

/** A Nova ticket with the traveller's data, shown as a QR code. */
interface NovaDVTicketData : TicketData {
    fun data(): String
    fun fqCode(): String
    fun novaTicketId(): String?
    fun userData(): TicketUserData
    fun checkInStationName(): String?
}

/** A Nova ticket shown as a QR code. */
interface NovaTicketData : TicketData {
    fun data(): String?
}

/** A ticket shown as rows of text with a short code. */
interface StringCodeTicketData : TicketData {
    fun shortCode(): String?
    fun rows(): List<String>?
}

/** A UIC 918-3 ticket, shown as an Aztec code. */
interface Uic918_3TicketData : TicketData {
    fun data(): String
    fun userData(): TicketUserData
    fun checkInStationName(): String?
}
