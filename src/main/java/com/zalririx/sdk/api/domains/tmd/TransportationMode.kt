package com.zalririx.sdk.api.domains.tmd

/**
 * Represents possible transportation modes and its "confidence"
 *
 * @property name type of [TransportationMode]
 * @property confidence value between 0-1 where:
 *                      -0 means "can't tell if the person is on a trip or not, treat it as no activity"
 *                      -1 means "I'm confident the person is on a trip"
 * @property timestamp timestamp when the value was registered. Can be used to calculate drift, especially for beacon and OS predictions
 */
data class TransportationMode(
    val name: String,
    val confidence: Float,
    val timestamp: Long = System.currentTimeMillis()
)
