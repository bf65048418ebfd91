/*
 * Six fare types, serialized by kotlinx under lowercase names such as "half" or "senior".
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FareTypeJson {
    @SerialName("full") FULL,
    @SerialName("half") HALF,
    @SerialName("child") CHILD,
    @SerialName("youth") YOUTH,
    @SerialName("reduced") REDUCED,
    @SerialName("senior") SENIOR,
}
