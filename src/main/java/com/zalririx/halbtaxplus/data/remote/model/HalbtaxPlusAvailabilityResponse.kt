/*
 * Holds the decoded availability reply; only available must be present, while a missing reason or
 * expirationDate decodes as null.
 */
package com.zalririx.halbtaxplus.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class HalbtaxPlusAvailabilityResponse(
    val available: Boolean,
    val reason: String? = null,
    val expirationDate: String? = null,
)
