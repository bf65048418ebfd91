/*
 * Models the two kinds of check-in station source, a beacon sighting or a geographic position with
 * accuracy, each carrying a timestamp and a fixed type tag.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant

internal sealed interface CheckInStationSource {
    val type: CheckInStationSourceType

    val timestamp: Instant

    /**
     * The beacon type is fully qualified because the nested class name Beacon would otherwise
     * shadow it.
     */
    data class Beacon(override val timestamp: Instant, val beacon: com.zalririx.sdk.internal.services.beacons.Beacon) : CheckInStationSource {
        override val type: CheckInStationSourceType
            get() = CheckInStationSourceType.BEACON
    }

    data class Position(override val timestamp: Instant, val position: GeoJsonPoint, val accuracy: Float) : CheckInStationSource {
        override val type: CheckInStationSourceType
            get() = CheckInStationSourceType.POSITION
    }
}
