/*
 * Models the extra ticket data attached to a travel authorization as a closed set of variants, so
 * kotlinx.serialization can encode and decode each one polymorphically, tagged by its SerialName.
 */
package com.zalririx.sdk.internal.services.tracking.domain.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface TravelAuthorizationAdditionalInfoV2 {
    /**
     * Both fields accept null here, unlike in NovaPt, where every field is required.
     */
    @Serializable
    @SerialName("nova")
    data class Nova(
        val fqCode: String?,
        val novaTicketId: String?,
    ) : TravelAuthorizationAdditionalInfoV2

    @Serializable
    @SerialName("novaPt")
    data class NovaPt(
        val fqCode: String,
        val novaTicketId: String,
        val originalSystem: String,
    ) : TravelAuthorizationAdditionalInfoV2

    @Serializable
    @SerialName("sncb")
    data class Sncb(
        val ticketNumber: String,
        val shortSmsCode: String,
        val longSmsCode: String,
    ) : TravelAuthorizationAdditionalInfoV2

    @Serializable
    @SerialName("stringCode")
    data class StringCode(val shortCode: String) : TravelAuthorizationAdditionalInfoV2

    /**
     * An object with no fields, so it serializes to just its discriminator.
     */
    @Serializable
    @SerialName("empty")
    object Empty : TravelAuthorizationAdditionalInfoV2
}
