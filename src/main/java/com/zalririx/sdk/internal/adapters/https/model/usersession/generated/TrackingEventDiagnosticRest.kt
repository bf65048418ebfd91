package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import unnamed.DiagnosticPayload
import com.zalririx.sdk.api.domains.Instant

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
    override val timestamp: Instant? = null,
    @Contextual
    override val deviceTimestamp: Instant? = null,
    override val occurredAt: HybridLogicalTimestampRest? = null,
    @Contextual
    override val unsyncedOccurredAt: Instant? = null,
) : TrackingEventBaseRest()
