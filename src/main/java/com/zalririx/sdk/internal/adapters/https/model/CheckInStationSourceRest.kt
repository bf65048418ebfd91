/*
 * Converts an internal check-in source, either a beacon sighting or a located position, into a
 * serializable request model. The sealed parent makes serialization polymorphic, tagging each
 * object with its subclass serial name, "beacon" or "position".
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.utils.InstantStringSerializer

@Serializable
internal sealed class CheckInStationSourceRest {
    /**
     * Flattens the domain beacon's uuid, major and minor into top-level fields beside the
     * timestamp.
     */
    @Serializable
    @SerialName("beacon")
    internal data class Beacon(
        @Serializable(with = InstantStringSerializer::class)
        val timestamp: Instant,
        val uuid: String,
        val major: Int,
        val minor: Int,
    ): CheckInStationSourceRest()

    @Serializable
    @SerialName("position")
    internal data class Position(
        @Serializable(with = InstantStringSerializer::class)
        val timestamp: Instant,
        @Contextual
        val position: GeoJsonPoint,
        val accuracy: Float
    ): CheckInStationSourceRest()

    companion object {
        /**
         * The when has no else, so each new domain subtype must be mapped here before this
         * compiles.
         */
        fun fromDomain(domain: CheckInStationSource): CheckInStationSourceRest = when (domain) {
            is CheckInStationSource.Beacon -> Beacon(
                timestamp = domain.timestamp,
                uuid = domain.beacon.uuid,
                major = domain.beacon.major,
                minor = domain.beacon.minor,
            )
            is CheckInStationSource.Position -> Position(
                timestamp = domain.timestamp,
                position = domain.position,
                accuracy = domain.accuracy,
            )
        }
    }
}
