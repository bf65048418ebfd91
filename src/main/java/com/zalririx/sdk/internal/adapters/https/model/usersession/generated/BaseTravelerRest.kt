package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.BeaconId

/**
 * id needs a contextual BeaconId serializer registered at runtime; duplicate passes collapse.
 */
@Serializable
data class BaseTravelerRest(
	@SerialName("id")
	val id: @Contextual BeaconId,
	@SerialName("relevantPasses")
	val relevantPasses: Set<String>
)
