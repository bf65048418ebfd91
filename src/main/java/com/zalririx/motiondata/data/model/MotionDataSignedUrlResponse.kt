package com.zalririx.motiondata.data.model

import kotlinx.serialization.Serializable

/**
 * Response containing the signed URL for motion data upload.
 */
@Serializable
data class MotionDataSignedUrlResponse(
    /**
     * Signed URL for direct motion data upload.
     */
    val url: String,
    /**
     * The HTTP method to use when uploading.
     */
    val httpMethod: String,
    /**
     * Until when the signed URL is valid.
     */
    val validUntil: String
)
