/*
 * Holds a single field name, read from and written to JSON by kotlinx.serialization.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceSuppliedFieldJson(
    val name: String
)
