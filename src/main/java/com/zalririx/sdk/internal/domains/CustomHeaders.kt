/*
 * Holds a string map of custom headers, empty by default, serialized under "customHeaders".
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomHeaders(
    @SerialName("customHeaders")
    val customHeaders: Map<String, String> = emptyMap()
)
