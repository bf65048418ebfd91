/*
 * Serializable GeoJSON point, with "Point" as its serial name, that exposes its coordinate array
 * through GeoJsonPoint.
 */
package com.zalririx.sdk.api.domains

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Point")
internal data class GeoJsonPointRest(
		@Keep
		val coordinates: DoubleArray
) : GeoJsonPoint {

	/**
	 * Returns the stored array itself, so writes to it change this point.
	 */
	override fun coordinates(): DoubleArray {
		return coordinates
	}

	// Arrays are compared by content, not by reference
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The class check means an instance of any other class is never equal.
		if (javaClass != other?.javaClass) return false

		other as GeoJsonPointRest

		if (!coordinates.contentEquals(other.coordinates)) return false

		return true
	}

	/**
	 * Content hashing keeps points with equal coordinates hashing alike.
	 */
	override fun hashCode(): Int {
		return coordinates.contentHashCode()
	}
}
