/*
 * Describes one sensor for serialization, renaming each property to a shorter serialized key such
 * as "name" or "samplingRate".
 */
package com.zalririx.motiondata.metadata.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the 100 Hz fallback lives in a secondary constructor rather than a default value,
 * samplingRate stays required when decoding.
 */
@Serializable
data class SensorMetaData(
    @SerialName("name")
    val sensorDisplayName: String,
    @SerialName("description")
    val sensorDescription: String,
    @SerialName("filename")
    val sensorFileName: String,
    @SerialName("samplingRate")
    val requestedSamplingRateHz: Int
) {
    /** Uses a requested sampling rate of 100 Hz. */
    constructor(
        sensorDisplayName: String,
        sensorDescription: String,
        sensorFileName: String
    ) : this(sensorDisplayName, sensorDescription, sensorFileName, 100)
}
