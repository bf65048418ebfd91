/*
 * Models a tracking event as one of six typed payloads, each held in a single-field wrapper, plus
 * an Unknown marker. TrackingEventRestSerializer picks the wrapper from the JSON "type" field when
 * reading and writes that field back when encoding.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Serializable

@Serializable(with = TrackingEventRestSerializer::class)
internal sealed interface TrackingEventRest {
    @JvmInline
    value class TrackingEventLegacyBeaconScanRestWrapper(val value: TrackingEventLegacyBeaconScanRest) : TrackingEventRest

    @JvmInline
    value class TrackingEventActivityRestWrapper(val value: TrackingEventActivityRest) : TrackingEventRest

    @JvmInline
    value class TrackingEventDiagnosticRestWrapper(val value: TrackingEventDiagnosticRest) : TrackingEventRest

    @JvmInline
    value class TrackingEventPtStateRestWrapper(val value: TrackingEventPtStateRest) : TrackingEventRest

    @JvmInline
    value class TrackingEventPositionRestWrapper(val value: TrackingEventPositionRest) : TrackingEventRest

    @JvmInline
    value class TrackingEventBeaconScanRestWrapper(val value: TrackingEventBeaconScanRest) : TrackingEventRest
    /**
     * Produced for any unrecognised type value; the serializer refuses to encode it.
     */
    object Unknown : TrackingEventRest
}
