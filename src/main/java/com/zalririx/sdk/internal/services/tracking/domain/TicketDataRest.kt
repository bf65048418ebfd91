/*
 * Data classes that kotlinx.serialization reads and writes as the ticket data of a stored ticket.
 * Each one implements the matching public ticket-data interface by returning its own properties
 * from that interface's getter methods. The image, novaDv and uic918_3 kinds nest a
 * TicketUserDataRest for the holder's name and date of birth, while nova carries only an optional
 * data string. A property with a null default may be absent from the JSON and then reads as null;
 * a missing property without a default makes decoding fail.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import com.zalririx.sdk.api.services.tracking.domain.TicketUserData
import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * The ticket-data kinds of a stored ticket besides [StringCodeTicketDataRest]; each serial name
 * marks its kind in polymorphic JSON, in the form "stringCode" has.
 */

@Serializable
internal data class TicketUserDataRest(
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
) : TicketUserData {
    /**
     * Each getter returns the property of the same name, so a name missing from the JSON comes
     * back as null.
     */
    override fun firstName(): String? = firstName
    override fun lastName(): String? = lastName
    override fun dateOfBirth(): String? = dateOfBirth
}

/**
 * Both data and mimeType are required; only checkInStationName may be left out.
 */
@Serializable
@SerialName("image")
internal data class ImageTicketDataRest(
    val data: String,
    val mimeType: String,
    val userData: TicketUserDataRest,
    val checkInStationName: String? = null,
) : ImageTicketData {
    /**
     * userData is stored as the concrete TicketUserDataRest but is handed out through the
     * TicketUserData interface.
     */
    override fun data(): String = data
    override fun mimeType(): String = mimeType
    override fun userData(): TicketUserData = userData
    override fun checkInStationName(): String? = checkInStationName
}

/**
 * Needs data, fqCode and userData; novaTicketId and checkInStationName may be absent and then read
 * as null.
 */
@Serializable
@SerialName("novaDv")
internal data class NovaDVTicketDataRest(
    val data: String,
    val fqCode: String,
    val novaTicketId: String? = null,
    val userData: TicketUserDataRest,
    val checkInStationName: String? = null,
) : NovaDVTicketData {
    override fun data(): String = data
    override fun fqCode(): String = fqCode
    override fun novaTicketId(): String? = novaTicketId
    override fun userData(): TicketUserData = userData
    override fun checkInStationName(): String? = checkInStationName
}

/**
 * Unlike the other kinds, nova has no user data and its only field is optional, so an object with
 * nothing but its discriminator decodes with data null.
 */
@Serializable
@SerialName("nova")
internal data class NovaTicketDataRest(
    val data: String? = null,
) : NovaTicketData {
    override fun data(): String? = data
}

/**
 * Same shape as the image kind without mimeType: data and userData are required, and
 * checkInStationName is optional.
 */
@Serializable
@SerialName("uic918_3")
internal data class Uic918_3TicketDataRest(
    val data: String,
    val userData: TicketUserDataRest,
    val checkInStationName: String? = null,
) : Uic918_3TicketData {
    override fun data(): String = data
    override fun userData(): TicketUserData = userData
    override fun checkInStationName(): String? = checkInStationName
}
