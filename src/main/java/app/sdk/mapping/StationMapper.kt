/*
 * Builds a domain Station from an SDK station by copying its id and name, reading the position
 * from the GeoJSON coordinate array and collecting its communities into a set of domain ids.
 */
package app.sdk.mapping

import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.GeoPosition
import com.zalririx.common.domain.model.Station
import com.zalririx.common.domain.model.StationId
import com.zalririx.sdk.api.domains.Station as SdkStation

class StationMapper {
    /**
     * The !! makes this throw NullPointerException when the id or location is null. Null
     * communities give an empty set, and coordinates index 1 is read as latitude and index 0 as
     * longitude.
     */
    fun toDomainStation(sdkStation: SdkStation) = Station(
        id = StationId(sdkStation.id()!!),
        name = sdkStation.name(),
        position = GeoPosition(
            latitude = sdkStation.location()!!.coordinates()[1],
            longitude = sdkStation.location()!!.coordinates()[0]
        ),
        communities = sdkStation.communities().orEmpty().map {
            // Collecting into a set collapses duplicate community ids into one.
            CommunityId(it.value())
        }.toSet()
    )
}
