package com.zalririx.sdk.internal.services.position

import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.monitor.Monitor
import com.zalririx.sdk.internal.services.monitor.MonitorListener

internal interface PositionMonitor : Monitor {
    var locationMode: LocationMode

    /**
     * Whether the location settings give positions accurate enough for tracking.
     */
    val isAccuracyAppropriate: Boolean

    fun addListener(listener: PositionListener)

    fun removeListener(listener: PositionListener)

    fun addListener(listener: PositionProviderStatusListener)

    fun clearListeners()

    fun addResolvableExceptionListener(listener: PositionResolvableExceptionListener)

    fun removeResolvableExceptionListener(listener: PositionResolvableExceptionListener)

    /**
     * Every position of a batch is handled, not only the newest one.
     */
    fun sendAllLocations()

    /**
     * Positions are stamped with the location's own elapsed real time instead of the time of
     * receipt.
     */
    fun useLocationElapsedTime()

    fun setAccuracyLevel(newAccuracyLevel: PositioningAccuracyLevel)

    /**
     * Goes back to the level the listeners need after [millis].
     */
    fun setInterval(millis: Long)

    fun setHighAccuracyEnabled(enabled: Boolean)

    override fun stop()

    override fun addListener(listener: MonitorListener) = addListener(listener as PositionListener)

    override fun removeListener(listener: MonitorListener) = removeListener(listener as PositionListener)

    class PositionProviderException(
        message: String?,
        cause: Throwable?,
        val status: PositionProviderStatus?,
    ) : Exception(message, cause)
}
