/*
 * Two class levels, serialized as the lowercase names "first" and "second".
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ClassLevelJson {
    @SerialName("first") FIRST,
    @SerialName("second") SECOND;
}
