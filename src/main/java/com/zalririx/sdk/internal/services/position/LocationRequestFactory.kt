/*
 * Maps an accuracy level to a fused-location LocationRequest and to the update interval that
 * GpsLocationProvider also uses, so both request paths share one cadence.
 */
package com.zalririx.sdk.internal.services.position

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.google.android.gms.location.LocationRequest

internal object LocationRequestFactory {

    fun createLocationRequest(positioningAccuracyLevel: PositioningAccuracyLevel): LocationRequest {
        val intervalMillis = getIntervalMillis(positioningAccuracyLevel)
        // Using the interval as the minimum interval too keeps updates from arriving faster than
        // requested; distance 0 leaves time as the only limit.
        return LocationRequest.Builder(intervalMillis)
            .setMinUpdateIntervalMillis(intervalMillis)
            .setMinUpdateDistanceMeters(0F)
            .setPriority(positioningAccuracyLevel.toPriority())
            .build()
    }

    private fun PositioningAccuracyLevel.toPriority(): Int = when (this) {
        PositioningAccuracyLevel.HIGH -> LocationRequest.PRIORITY_HIGH_ACCURACY
        PositioningAccuracyLevel.BALANCED -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    /**
     * The when is exhaustive, so a new accuracy level needs a branch here and in toPriority.
     */
    fun getIntervalMillis(positioningAccuracyLevel: PositioningAccuracyLevel): Long =
        when (positioningAccuracyLevel) {
            PositioningAccuracyLevel.HIGH -> 2000L
            PositioningAccuracyLevel.BALANCED -> 15000L
        }
}
