package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.CalsaRaToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user the server created for a CalsaRaToken, with its ids.
 */
@Serializable
internal data class CalsaRaUserCreationDetails(
    @SerialName("calsaRaId") val calsaRaId: String? = null,
    @SerialName("userExtId") val userExtId: String? = null,
    @SerialName("userId") val userId: String,
) {
    /**
     * What the user is created from: the token's value and the language.
     */
    @Serializable
    data class Draft(
        @SerialName("calsaRaToken") val calsaRaToken: String,
        @SerialName("language") val language: String,
    ) {
        constructor(calsaRaToken: CalsaRaToken, language: String) : this(calsaRaToken.value(), language)
    }
}
