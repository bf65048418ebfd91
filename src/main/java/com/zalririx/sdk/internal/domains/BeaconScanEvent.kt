/*
 * Serializable tracking event that carries the list of scanned beacons, passing its source and
 * server clock timestamp to the TrackingEvent superclass.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.beacons.Beacon
import com.zalririx.sdk.internal.services.clock.ServerClockTime

@Serializable
@SerialName("beaconScan")
internal class BeaconScanEvent : TrackingEvent {
    private val beacons: List<Beacon>

    constructor(beacons: List<Beacon>, source: TrackingEventSource, timestamp: ServerClockTime) : super(source, timestamp) {
        this.beacons = beacons
    }

    /**
     * Throws NoSuchElementException if the event was built with an empty beacon list, because
     * first() has no element to return.
     */
    val firstBeacon: Beacon
        get() = beacons.first()
}
