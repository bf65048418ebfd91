/*
 * Defines the JSON form of an activity tracking event as a kotlinx.serialization subtype of
 * TrackingEventBaseRest, with seven integer activity fields plus the shared clock, source and
 * timestamp fields.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

@Serializable
@SerialName("activity")
data class TrackingEventActivityRest(
    @SerialName("clockSource")
    @Contextual
    override val clockSource: ClockSourceRest,
    @SerialName("source")
    @Contextual
    override val source: TrackingEventSourceRest,
    @SerialName("inVehicle")
    val inVehicle: Int,
    @SerialName("onBicycle")
    val onBicycle: Int,
    @SerialName("onFoot")
    val onFoot: Int,
    @SerialName("running")
    val running: Int,
    @SerialName("still")
    val still: Int,
    @SerialName("unknown")
    val unknown: Int,
    @SerialName("walking")
    val walking: Int,
    @SerialName("timestamp")
    @Contextual
    override val timestamp: Instant? = null,
    @SerialName("deviceTimestamp")
    @Contextual
    override val deviceTimestamp: Instant? = null,
    @SerialName("occurredAt")
    override val occurredAt: HybridLogicalTimestampRest? = null,
    @SerialName("unsyncedOccurredAt")
    @Contextual
    override val unsyncedOccurredAt: Instant? = null,
) : TrackingEventBaseRest()
