package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * Instant fields are contextual, so the Json instance needs a Instant serializer registered or
 * decoding fails at runtime; only the two validity texts may be absent, and every other missing
 * key throws.
 */
@Serializable
data class TravelAuthorizationMetadataRest(
    @SerialName("providerId") val providerId: String,
    @SerialName("regionId") val regionId: String,
    @SerialName("travelAuthorizationVersion") val travelAuthorizationVersion: String,
    @SerialName("createdAt") @Contextual val createdAt: Instant,
    @SerialName("validFrom") @Contextual val validFrom: Instant,
    @SerialName("validUntil") @Contextual val validUntil: Instant,
    @SerialName("travelAuthorizationInspectionLanguage") val travelAuthorizationInspectionLanguage: String,
    @SerialName("isFallback") val isFallback: Boolean,
    @SerialName("requiresAdditionalCheck") val requiresAdditionalCheck: Boolean,
    @SerialName("validityDescription") val validityDescription: String? = null,
    @SerialName("validityDetails") val validityDetails: String? = null
)
