/*
 * Declares the serializable request bodies for customer care calls as a sealed family, so
 * kotlinx.serialization can encode each variant polymorphically with its SerialName as the type
 * discriminator.
 */
package com.zalririx.sdk.internal.services.customerCare.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface CustomerCareRequestRest {
    @Serializable
    @SerialName("generic")
    data class Generic(
        val subject: String,
        val email: String,
        val comment: String,
        val partnerData: Map<String, String>
    ) : CustomerCareRequestRest

    @Serializable
    @SerialName("journeyRelated")
    data class JourneyRelated(
        val subject: String,
        val journeyId: String,
        val email: String,
        val comment: String,
        val partnerData: Map<String, String>
    ) : CustomerCareRequestRest

    /**
     * Unlike the other variants this one has no subject, and its comment is nullable with a null
     * default, so input lacking a comment still decodes.
     */
    @Serializable
    @SerialName("forgottenCheckout")
    data class ForgottenCheckout(
        val journeyId: String,
        val stationsToKeep: List<String>,
        val email: String,
        val comment: String? = null,
        val partnerData: Map<String, String>
    ) : CustomerCareRequestRest
}
