package com.zalririx.sdk.api.domains

import androidx.annotation.Keep
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * Only name is non-null; id, location and communities may be null and are returned as is.
 */
internal data class StationRest(
		@Keep
		val id: String?,
		@Keep
		val name: String,
		@Keep
		val location: GeoJsonPoint?,
		@Keep
		val communities: List<CommunityId>?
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
