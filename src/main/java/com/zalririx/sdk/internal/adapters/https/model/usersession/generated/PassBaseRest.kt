/*
 * Declares the JSON shape of a pass with tariffId, classLevel and tags; classLevel's serializer
 * must be registered contextually in the Json instance's module.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PassBaseRest(
  @SerialName("tariffId") val tariffId: String,
  @SerialName("classLevel") val classLevel: @Contextual ClassLevelRest,
  @SerialName("tags") val tags: List<String>,
)
