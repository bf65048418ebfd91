/*
 * Converts a position input into a PositionEvent, wrapping its coordinates as a GeoJsonPoint,
 * mapping the provider type and stamping the event with the server clock.
 */
package com.zalririx.sdk.internal.domains.events.eventFactory

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.LocationProviderType
import com.zalririx.sdk.internal.PositionInput
import com.zalririx.sdk.internal.ServerClock
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.getEventTime

internal fun createTrackingEvent(event: PositionInput, serverClock: ServerClock): PositionEvent {
    return PositionEvent(
        coordinates = GeoJsonPoint.create(event.coordinates),
        providerType = when (event.providerType) {
            // The when has no else branch, so adding a LocationProviderType value breaks
            // compilation here until it is mapped to a LocationProvider. Accuracy, altitude
            // accuracy and speed are copied through unchanged.
            LocationProviderType.UNKNOWN -> LocationProvider.UNKNOWN
            LocationProviderType.MOCK -> LocationProvider.MOCK
            LocationProviderType.GOOGLE_MAPS_API -> LocationProvider.GOOGLE_MAPS_API
        },
        accuracy = event.accuracy,
        altitudeAccuracy = event.altitudeAccuracy,
        speed = event.speed,
        eventTime = serverClock.getEventTime(event)
    )
}
