/*
 * Converts the SDK's internal tracking events into the generated REST models. The full conversion
 * picks a branch by event subtype and wraps each supported kind in the matching TrackingEventRest
 * wrapper. A narrower conversion builds RecentTrackingEventRest for beacon scans and positions
 * only. Both reuse the beacon and source helpers below, and both return null for any subtype they
 * don't handle, so callers must expect nulls.
 */
@file:JvmName("TrackingEventMapperKt")

package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.internal.BeaconSample
import com.zalririx.sdk.internal.DiagnosticEvent
import com.zalririx.sdk.internal.EventSource
import com.zalririx.sdk.internal.ActivityEvent2
import com.zalririx.sdk.internal.BeaconScanEvent
import com.zalririx.sdk.internal.PositionEvent2
import com.zalririx.sdk.internal.PtStateEvent2
import com.zalririx.sdk.internal.TrackingEvent2
import com.zalririx.sdk.internal.adapters.https.model.usersession.toRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.BeaconRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.GeoJsonPointRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.HybridLogicalTimestampRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.RecentTrackingEventRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.TrackingEventActivityRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.TrackingEventBeaconScanRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.TrackingEventDiagnosticRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.TrackingEventLegacyBeaconScanRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.TrackingEventPositionRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.TrackingEventPtStateRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.TrackingEventRest
import com.zalririx.sdk.internal.adapters.https.model.usersession.generated.TrackingEventSourceRest
import unnamed.toRestId

/**
 * Proximity is matched after lowercasing, so "Near" and "NEAR" both give NEAR; any text other than
 * the three listed falls back to UNKNOWN rather than failing, while id goes through toRestId and
 * the other fields are copied as they are.
 */
fun BeaconSample.toBeaconRest(): BeaconRest =
    BeaconRest(
        id = id.toRestId(),
        major = major,
        minor = minor,
        distance = distance,
        proximity = when (proximity.lowercase()) {
            "immediate" -> BeaconRest.Proximity.IMMEDIATE
            "near" -> BeaconRest.Proximity.NEAR
            "far" -> BeaconRest.Proximity.FAR
            else -> BeaconRest.Proximity.UNKNOWN
        },
        rssi = rssi,
    )

/**
 * Any TrackingEvent2 subtype without a branch here yields null, so adding a new event type means
 * adding a branch or its events are dropped from the result.
 */
fun TrackingEvent2.toTrackingEventRest(): TrackingEventRest? {
    // Every branch sets hlc to HybridLogicalTimestampRest(timestamp, 0), so two events with the
    // same timestamp get equal HLC values, and unsyncedOccurredAt always repeats deviceTimestamp.
    return when (this) {
        is ActivityEvent2 -> TrackingEventRest.TrackingEventActivityRestWrapper(
            TrackingEventActivityRest(
                source = source.toSourceRest(),
                clockSource = this.clockSource.toRest(),
                timestamp = this.timestamp,
                deviceTimestamp = this.deviceTimestamp,
                onFootMs = this.onFootMs,
                inVehicleMs = this.inVehicleMs,
                tiltMs = this.tiltMs,
                unknownMs = this.unknownMs,
                vehicleMs = this.vehicleMs,
                walkMs = this.walkMs,
                stillMs = this.stillMs,
                hlc = HybridLogicalTimestampRest(this.timestamp, 0),
                unsyncedOccurredAt = this.deviceTimestamp,
            )
        )

        is BeaconScanEvent -> TrackingEventRest.TrackingEventBeaconScanRestWrapper(
            TrackingEventBeaconScanRest(
                source = source.toSourceRest(),
                clockSource = this.clockSource.toRest(),
                timestamp = this.timestamp,
                deviceTimestamp = this.deviceTimestamp,
                beacons = this.beacons.map { it.toBeaconRest() },
                hlc = HybridLogicalTimestampRest(this.timestamp, 0),
                unsyncedOccurredAt = this.deviceTimestamp,
            )
        )

        is DiagnosticEvent -> TrackingEventRest.TrackingEventDiagnosticRestWrapper(
            TrackingEventDiagnosticRest(
                source = source.toSourceRest(),
                clockSource = this.clockSource.toRest(),
                timestamp = this.timestamp,
                deviceTimestamp = this.deviceTimestamp,
                hlc = HybridLogicalTimestampRest(this.timestamp, 0),
                unsyncedOccurredAt = this.deviceTimestamp,
                message = this.message,
                payload = payload,
            )
        )

        is PositionEvent2 -> {
            val normalizedEvent = normalized()
            // These arguments are positional, so their order must match the
            // TrackingEventPositionRest constructor exactly; swapping two same-typed values such
            // as timestamp and deviceTimestamp would still compile but mislabel them. Speed,
            // location, accuracy and altitude come from the raw event here, and altitude is
            // widened to Double when present.
            TrackingEventRest.TrackingEventPositionRestWrapper(
                TrackingEventPositionRest(
                    this.clockSource.toRest(),
                    source.toSourceRest(),
                    speedMs,
                    GeoJsonPointRest(
                        coordinates = location.coordinates,
                        type = GeoJsonPointRest.Type.POINT
                    ),
                    this.timestamp,
                    this.deviceTimestamp,
                    HybridLogicalTimestampRest(this.timestamp, 0),
                    this.deviceTimestamp,
                    accuracyM,
                    altitudeM?.toDouble(),
                    null,
                    // Only the persisted flag comes from the normalized copy
                    normalizedEvent.isPersisted,
                    false,
                )
            )
        }

        is PtStateEvent2 -> TrackingEventRest.TrackingEventPtStateRestWrapper(
            TrackingEventPtStateRest(
                source = source.toSourceRest(),
                clockSource = this.clockSource.toRest(),
                timestamp = this.timestamp,
                deviceTimestamp = this.deviceTimestamp,
                hlc = HybridLogicalTimestampRest(this.timestamp, 0),
                unsyncedOccurredAt = this.deviceTimestamp,
                isOpen = this.isOpen,
                code = this.code.toInt(),
                text = this.text,
            )
        )

        else -> null
    }
}

/**
 * Unlike the full conversion, the models built here leave HLC and unsynced time empty, either by
 * using a model without them or by passing null.
 */
fun TrackingEvent2.toRecentTrackingEventRest(): RecentTrackingEventRest? {
    // Only beacon scans and positions are reported as recent events
    return when (this) {
        is BeaconScanEvent -> {
            // Scans use the legacy beacon-scan model, which is built with no hlc or
            // unsyncedOccurredAt, while beacons still go through toBeaconRest one by one.
            RecentTrackingEventRest.TrackingEventLegacyBeaconScanRestWrapper(
                TrackingEventLegacyBeaconScanRest(
                    source = source.toSourceRest(),
                    clockSource = this.clockSource.toRest(),
                    timestamp = this.timestamp,
                    deviceTimestamp = this.deviceTimestamp,
                    beacons = this.beacons.map { it.toBeaconRest() }
                )
            )
        }

        is PositionEvent2 -> {
            // In this branch the normalized copy supplies clock source, source, speed, location,
            // accuracy, altitude and the persisted flag.
            val normalizedEvent = normalized()
            // Timestamps still come from the raw event rather than the normalized copy, and the
            // two slots that the full conversion fills with the HLC value and the device timestamp
            // are null here.
            RecentTrackingEventRest.TrackingEventPositionRestWrapper(
                TrackingEventPositionRest(
                    normalizedEvent.clockSource.toRest(),
                    normalizedEvent.source.toSourceRest(),
                    normalizedEvent.speedMs,
                    GeoJsonPointRest(
                        coordinates = normalizedEvent.location.coordinates,
                        type = GeoJsonPointRest.Type.POINT
                    ),
                    this.timestamp,
                    this.deviceTimestamp,
                    null,
                    null,
                    normalizedEvent.accuracyM,
                    normalizedEvent.altitudeM?.toDouble(),
                    null,
                    normalizedEvent.isPersisted,
                    false,
                ),
            )
        }

        else -> null
    }
}

/**
 * Each EventSource value maps to the REST value of the same name; the else branch throws
 * NoWhenBranchMatchedException, so an EventSource value with no branch here makes the conversion
 * of its event throw instead of returning null.
 */
fun EventSource.toSourceRest(): TrackingEventSourceRest = when (this) {
    EventSource.APP -> TrackingEventSourceRest.APP
    EventSource.USER -> TrackingEventSourceRest.USER
    EventSource.JM -> TrackingEventSourceRest.JM
    EventSource.SYSTEM -> TrackingEventSourceRest.SYSTEM
    else -> throw NoWhenBranchMatchedException()
}
