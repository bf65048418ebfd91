/*
 * Models a customer-care request as a sealed family of three immutable variants that share email,
 * comment and partner data, so a `when` over CustomerCareRequest can be exhaustive without an else
 * branch.
 */
package com.zalririx.sdk.api.domains.customerCare

import com.zalririx.sdk.api.domains.user.Email

sealed interface CustomerCareRequest {
    val email: Email
    val partnerData: Map<String, String>
    val comment: String

    data class Generic(
        override val email: Email,
        override val comment: String,
        override val partnerData: Map<String, String>,
        val subject: String,
    ) : CustomerCareRequest

    data class JourneyRelated(
        override val email: Email,
        override val comment: String,
        override val partnerData: Map<String, String>,
        val subject: String,
        val journeyId: String,
    ) : CustomerCareRequest

    /**
     * Only variant without a subject; it names a journey and the station IDs to keep, and takes
     * partnerData before comment positionally.
     */
    data class ForgottenCheckout(
        override val email: Email,
        override val partnerData: Map<String, String>,
        override val comment: String,
        val journeyId: String,
        val stationIdsToKeep: List<String>,
    ) : CustomerCareRequest
}
