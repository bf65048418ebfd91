/*
 * Serializable record that carries only a field name, with no value.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSuppliedFieldRest(
    val name: String
)
