/*
 * Records whether one named detection method reported the device as rooted.
 */
package com.zalririx.rootdetection.domain.model

data class RootDetectionResult(
    val methodName: String,
    val isDeviceRooted: Boolean
)
