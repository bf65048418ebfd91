/*
 * Serializable metadata that pairs sensor entries, stored under "sensors", with client options and
 * a nullable user agent.
 */
package com.zalririx.motiondata.metadata.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    @SerialName("sensors")
    val sensorList: List<SensorMetaData>,
    val clientOptions: Set<String>,
    val userAgent: String?
)
