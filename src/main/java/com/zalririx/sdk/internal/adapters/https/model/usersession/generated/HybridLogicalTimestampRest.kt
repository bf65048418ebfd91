/*
 * Holds a hybrid logical timestamp as JSON: a physical time decoded through the contextual
 * serializer registered on the Json instance, plus a logical counter.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HybridLogicalTimestampRest(
    @SerialName("physicalTime")
    @Contextual val physicalTime: Instant,
    @SerialName("logicalCounter")
    val logicalCounter: Long
)
