/*
 * A name and value pair for JSON; both must be present when decoding.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.Serializable

@Serializable
internal data class ServerSuppliedFieldJson(
    val name: String,
    val value: String
)
