/*
 * Wraps one location sample as a serializable tracking event. The companion factory builds it from
 * an Android Location and asks a LocationVerifier for the provider. The point is stored longitude
 * first, so the coordinate getters and distanceBetween read index 1 as latitude and index 0 as
 * longitude. normalize returns a copy that drops the provider and keeps only whether it was MOCK,
 * stored as simulated.
 */
package com.zalririx.sdk.internal.domains.events

import android.location.Location
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.position.LocationVerifier
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("position")
internal class PositionEvent : TrackingEvent {

    @SerialName("position")
    @Contextual
    val position: GeoJsonPoint

    @SerialName("provider")
    val provider: LocationProvider?

    @SerialName("accuracy")
    val accuracy: Float

    @SerialName("altitude")
    val altitude: Double?

    @SerialName("altitudeAccuracy")
    val altitudeAccuracy: Float?

    @SerialName("simulated")
    val simulated: Boolean?

    @SerialName("producedByAccessory")
    val producedByAccessory: Boolean?

    constructor(
        position: GeoJsonPoint,
        provider: LocationProvider?,
        accuracy: Float,
        altitude: Double?,
        altitudeAccuracy: Float?,
        timestamp: ServerClockTime
    ) : super(source = TrackingEventSource.APP, timestamp = timestamp) {
        // Events built here leave simulated and producedByAccessory null; only the copy made by
        // normalize fills them.
        this.position = position
        this.provider = provider
        this.accuracy = accuracy
        this.altitude = altitude
        this.altitudeAccuracy = altitudeAccuracy
        this.simulated = null
        this.producedByAccessory = null
    }

    /**
     * Copies the source, timestamp, clockSource and deviceTimestamp from the given event, so the
     * normalized copy keeps the original's timing.
     */
    private constructor(position: PositionEvent) : super(
        position.source,
        position.timestamp,
        position.clockSource,
        position.deviceTimestamp
    ) {
        this.position = position.position
        this.accuracy = position.accuracy
        this.altitude = position.altitude
        this.altitudeAccuracy = position.altitudeAccuracy
        this.provider = null
        // A null provider also gives false, so simulated is true only for MOCK.
        this.simulated = LocationProvider.MOCK == position.provider
        this.producedByAccessory = false
    }

    /**
     * ofGpsProvider passes longitude before latitude to GeoJsonPoint.create, so latitude sits at
     * index 1.
     */
    fun getLatitude(): Double = position.coordinates()[1]

    fun getLongitude(): Double = position.coordinates()[0]

    /**
     * Always false on a normalized copy, because normalize sets provider to null.
     */
    val isLocationMocked: Boolean
        get() = provider == LocationProvider.MOCK

    /**
     * Calculates the distance between this point and the [endPoint].
     *
     * @return the estimated distance between this location and the location in meters.
     */
    fun distanceBetween(endPoint: PositionEvent): Float {
        // With a one-element array, Location.distanceBetween writes only the distance in meters
        // and no bearings.
        val results = FloatArray(1)
        Location.distanceBetween(getLatitude(), getLongitude(), endPoint.getLatitude(), endPoint.getLongitude(), results)
        return results[0]
    }

    /**
     * Normalizes the position to NOT keep name [provider]
     * it will produce new instance of [PositionEvent]
     */
    fun normalize(): PositionEvent {
        return PositionEvent(position = this)
    }

    companion object {
        @JvmStatic
        fun ofGpsProvider(
            location: Location,
            timestamp: ServerClockTime,
            locationVerifier: LocationVerifier
        ) =
            PositionEvent(
                position = GeoJsonPoint.create(location.longitude, location.latitude),
                provider = locationVerifier.getLocationProvider(location),
                accuracy = location.accuracy,
                altitude = location.altitude,
                altitudeAccuracy = location.verticalAccuracyMeters,
                timestamp = timestamp
            )
    }
}
