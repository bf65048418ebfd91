/*
 * Holds one three-axis motion sample stamped with an instant.
 */
package com.zalririx.sdk.internal.services.motionData.domain

import com.zalririx.sdk.api.domains.Instant

internal data class SensorData(
    val timestamp: Instant,
    val x: Float,
    val y: Float,
    val z: Float
)
