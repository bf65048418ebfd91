package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import com.zalririx.sdk.api.domains.Instant as Timestamp
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class HybridLogicalTimestampRest(
    @SerialName("physicalTime")
    @Contextual val physicalTime: Timestamp,
    @SerialName("logicalCounter")
    val logicalCounter: Long
)
