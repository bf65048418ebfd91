/*
 * Models a tracking event reporting the "pt" state for JSON exchange via kotlinx.serialization,
 * alongside the other TrackingEventBaseRest subtypes. Fields marked @Contextual need serializers
 * registered in the runtime SerializersModule. The four time fields default to null, so payloads
 * without those keys still decode.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * When serialized polymorphically as TrackingEventBaseRest, the "pt_state" name is written as the
 * type discriminator and selects this class on decode.
 */
@Serializable
@SerialName("pt_state")
data class TrackingEventPtStateRest(
    @SerialName("clockSource")
    override val clockSource: @Contextual ClockSourceRest,
    @SerialName("source")
    override val source: @Contextual TrackingEventSourceRest,
    @SerialName("inPt")
    val inPt: kotlin.Boolean,
    @SerialName("eventBufferDuration")
    val eventBufferDuration: kotlin.Int,
    @SerialName("tmdVersion")
    val tmdVersion: kotlin.String,
    @SerialName("timestamp")
    override val timestamp: @Contextual Instant? = null,
    @SerialName("deviceTimestamp")
    override val deviceTimestamp: @Contextual Instant? = null,
    @SerialName("occurredAt")
    override val occurredAt: HybridLogicalTimestampRest? = null,
    @SerialName("unsyncedOccurredAt")
    override val unsyncedOccurredAt: @Contextual Instant? = null

) : TrackingEventBaseRest()
