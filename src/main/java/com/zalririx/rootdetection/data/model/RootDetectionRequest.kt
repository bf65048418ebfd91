/*
 * Pairs a detection library name with the results of each root check it ran.
 */
package com.zalririx.rootdetection.data.model

import com.zalririx.rootdetection.domain.model.RootDetectionResult

data class RootDetectionRequest(
    val detectionLibrary: String,
    val results: List<RootDetectionResult>
)
