/*
 * Holds one beacon reading (accuracy, major and minor numbers, signal strength, proximity and
 * UUID) as a kotlinx.serialization data class whose JSON keys equal the property names.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * uuid decodes only if a contextual serializer for UUID is registered.
 */
@Serializable
data class BeaconRest(
	@SerialName("accuracy")
	val accuracy: Double,
	@SerialName("major")
	val major: Int,
	@SerialName("minor")
	val minor: Int,
	@SerialName("proximity")
	val proximity: Proximity,
	@SerialName("rssi")
	val rssi: Double,
	@SerialName("uuid")
	val uuid: @Contextual UUID
) {
	/**
	 * Proximity is read and written by its SerialName string, and value repeats that same string.
	 */
	@Serializable
	enum class Proximity(val value: String) {
		/**
		 * UNKNOWN is a value sent on the wire. Generated decoding accepts only these four strings.
		 */
		@SerialName("immediate")
		IMMEDIATE("immediate"),
		@SerialName("near")
		NEAR("near"),
		@SerialName("far")
		FAR("far"),
		@SerialName("unknown")
		UNKNOWN("unknown");
	}
}
