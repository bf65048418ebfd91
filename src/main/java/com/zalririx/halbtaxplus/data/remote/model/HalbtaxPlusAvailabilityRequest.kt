/*
 * Holds the JSON body sent to the availability endpoint; both fields are non-null and always
 * encoded.
 */
package com.zalririx.halbtaxplus.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class HalbtaxPlusAvailabilityRequest(
    val token: String,
    val businessPartner: String,
)
