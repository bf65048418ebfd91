package com.zalririx.sdk.internal.services.motionData.domain

import com.zalririx.sdk.api.domains.Instant

/**
 * Class for storing motion data events in a time window.
 */
internal data class DataWindow(
    val index: Int,
    val startTime: Instant,
    val endTime: Instant,
    val events: List<SensorData>
)
