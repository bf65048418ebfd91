package com.zalririx.sdk.internal.services.motionData

/**
 * Keeps the motion data version: all three are suspend functions.
 */
internal interface MotionDataApi {
    suspend fun loadSamples()

    suspend fun uploadSamples(): Boolean

    suspend fun deleteSamples()
}
