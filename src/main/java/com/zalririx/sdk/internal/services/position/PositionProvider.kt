package com.zalririx.sdk.internal.services.position

import arrow.core.Either
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * One way of getting positions (fused, GPS or fake). Failures come back as the left side, mostly
 * a PositionMonitor.PositionProviderException.
 */
internal interface PositionProvider {
    /**
     * Whether the provider may be used, i.e. the location permissions are granted.
     */
    fun isAvailable(): Boolean

    fun isEnabled(): Boolean

    suspend fun start(
        accuracyLevel: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit,
        useLocationElapsedTime: Boolean,
    ): Either<Throwable, Unit>

    suspend fun stopProvider(): Either<Throwable, Unit>

    /**
     * Reports the provider's status changes until [stop].
     */
    fun setStatusListener(listener: (PositionProviderStatus) -> Unit)

    fun stop()

    /**
     * Called back when the location settings change, until [clearListener].
     */
    fun setListener(listener: () -> Unit)

    fun clearListener()
}
