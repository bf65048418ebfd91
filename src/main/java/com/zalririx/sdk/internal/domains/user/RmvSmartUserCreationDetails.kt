package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user the server created for a RmvSmartToken, with its ids.
 */
@Serializable
internal data class RmvSmartUserCreationDetails(
    @SerialName("rmvSmartCustomerId") val rmvSmartCustomerId: String? = null,
    @SerialName("userExtId") val userExtId: String? = null,
    @SerialName("userId") val userId: String,
) {
    /**
     * What the user is created from: the token's value and the language.
     */
    @Serializable
    data class Draft(
        @SerialName("rmvSmartToken") val rmvSmartToken: String,
        @SerialName("language") val language: String,
    ) {
        constructor(rmvSmartToken: RmvSmartToken, language: String) : this(rmvSmartToken.value(), language)
    }
}
