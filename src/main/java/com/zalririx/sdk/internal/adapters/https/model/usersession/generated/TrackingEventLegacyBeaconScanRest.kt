/*
 * Serializable payload for a legacy beacon-scan tracking event, decoded polymorphically as a
 * TrackingEventBaseRest subtype.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import com.zalririx.sdk.api.domains.Instant

/**
 * The serial name "beaconScan" is the value that identifies this subtype under the "type"
 * discriminator key during polymorphic JSON handling.
 */
@Serializable
@SerialName("beaconScan")
@JsonClassDiscriminator("type")
data class TrackingEventLegacyBeaconScanRest
/**
 * Only clockSource, source and beacons are required; the four time fields default to null, so JSON
 * may omit them.
 */
internal constructor(
    @SerialName("clockSource")
    public override val clockSource: @Contextual ClockSourceRest,
    @SerialName("source")
    public override val source: @Contextual TrackingEventSourceRest,
    @SerialName("beacons")
    public val beacons: List<BeaconRest>,
    @SerialName("timestamp")
    public override val timestamp: @Contextual Instant? = null,
    @SerialName("deviceTimestamp")
    public override val deviceTimestamp: @Contextual Instant? = null,
    @SerialName("occurredAt")
    public override val occurredAt: HybridLogicalTimestampRest? = null,
    @SerialName("unsyncedOccurredAt")
    public override val unsyncedOccurredAt: @Contextual Instant? = null,
) : TrackingEventBaseRest()
