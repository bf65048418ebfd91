/*
 * Serializable pair of a field name and its string value.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.Serializable

@Serializable
data class ServerSuppliedFieldRest(
    val name: String,
    val value: String
)
