/*
 * Serializable station record that returns its id, name, location and community ids through the
 * Station interface.
 */
package com.zalririx.sdk.api.domains

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

@Serializable
internal data class StationRest(
		@Keep
		val id: String?,
		@Keep
		val name: String,
		@Keep
		val location: GeoJsonPoint?,
		@Keep
		val communities: List<@Contextual CommunityId>?
) : Station {

	override fun communities(): List<CommunityId>? {
		return communities
	}

	override fun id(): String? {
		return id
	}

	override fun location(): GeoJsonPoint? {
		return location
	}

	override fun name(): String {
		return name
	}

}
