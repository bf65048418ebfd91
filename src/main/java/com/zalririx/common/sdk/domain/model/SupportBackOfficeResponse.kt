/*
 * Holds a dispatch key and a type string, serialized as a nested object.
 */
package com.zalririx.common.sdk.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class SupportBackOfficeResponse(
    val dispatchKey: String,
    val type: String,
)
