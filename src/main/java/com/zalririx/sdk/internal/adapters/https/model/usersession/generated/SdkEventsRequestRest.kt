/*
 * Request body pairing a device token with a list of SDK events, written under JSON keys
 * "deviceToken" and "events".
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
internal data class SdkEventsRequestRest(
    @SerialName("deviceToken")
    @Contextual
    val deviceToken: UUID,
    @SerialName("events")
    val events: List<SdkEventRest>,
)
