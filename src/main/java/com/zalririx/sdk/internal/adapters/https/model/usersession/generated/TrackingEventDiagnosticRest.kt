package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import unnamed.DiagnosticPayload
import unnamed.Timestamp2

/**
 * Diagnostic Event
 */
@Serializable
@SerialName("diagnostic")
@JsonClassDiscriminator("type")
data class TrackingEventDiagnosticRest(
    @Contextual
    override val clockSource: ClockSourceRest,
    @Contextual
    override val source: TrackingEventSourceRest,
    /**
     * Diagnostic subtype
     */
    val subtype: String,
    /**
     * Diagnostic data
     */
    @Contextual
    val data: DiagnosticPayload,
    @Contextual
    override val timestamp: Timestamp2? = null,
    @Contextual
    override val deviceTimestamp: Timestamp2? = null,
    override val occurredAt: HybridLogicalTimestampRest? = null,
    @Contextual
    override val unsyncedOccurredAt: Timestamp2? = null,
) : TrackingEventBaseRest()
