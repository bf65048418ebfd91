package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * id needs a contextual UUID serializer registered at runtime; duplicate passes collapse.
 */
@Serializable
data class BaseTravelerRest(
	@SerialName("id")
	val id: @Contextual UUID,
	@SerialName("relevantPasses")
	val relevantPasses: Set<String>
)
