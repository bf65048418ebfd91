/*
 * Builds the SDK CheckInParams used to start a check-in from the domain CheckInParameters.
 * toCheckInParams converts the community id and wraps the selected start station in StationView.
 * It maps the class level by enum name, passes the BeOut flag through and turns the traveller set
 * into SDK traveller drafts. The fifth argument is always null. StationView adapts a domain
 * Station to the SDK Station interface by reading the wrapped station on every call instead of
 * copying it.
 */
package app.sdk.mapping

import com.zalririx.common.domain.model.CheckInParameters
import com.zalririx.common.domain.model.Station
import com.zalririx.common.domain.model.TravelerDraft
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.zalririx.sdk.api.domains.Station as SdkStation

class CheckInMapper {

    /**
     * The class level is matched by its string name, so valueOf throws IllegalArgumentException if
     * the domain value's toString has no SDK ClassLevel constant of the same name.
     */
    private fun toSelvaFen(parameters: CheckInParameters) =
        SelvaFen.create(ClassLevel.valueOf(parameters.selvaFen.classLevel.toString()))

    private fun toTravelerDrafts(set: Set<TravelerDraft>): List<TravellerDraft> =
        set.map {
            when (it) {
                is TravelerDraft.Bike -> TravellerDraft.Bike(it.id)
                is TravelerDraft.Dog -> TravellerDraft.Dog(it.id)
                is TravelerDraft.Human -> TravellerDraft.Human(it.id)
                // User carries no id and is matched by equality, so it becomes the SDK User object
                // while the other drafts keep their id.
                TravelerDraft.User -> TravellerDraft.User
            }
        }.toList()

    private fun toSdkStation(station: Station): SdkStation = StationView(station)
    fun toCheckInParams(checkInParameters: CheckInParameters) = CheckInParams(
        CommunityId.create(checkInParameters.communityId.value),
        toSdkStation(checkInParameters.selectedStartStation),
        toSelvaFen(checkInParameters),
        checkInParameters.isBeOutEnabled,
        null,
        toTravelerDrafts(checkInParameters.travellers)
    )

    /**
     * communities() builds a new list of SDK community ids on each call, and every getter reflects
     * the wrapped station at the time of the call.
     */
    class StationView(private val station: Station): SdkStation {
        override fun communities(): List<CommunityId> = station.communities.map {
            CommunityId.create(it.value)
        }
        override fun id(): String = station.id.value
        // The arguments go longitude first, then latitude, matching GeoJSON coordinate order;
        // StationMapper reads index 0 as longitude and index 1 as latitude.
        override fun location(): GeoJsonPoint =
            GeoJsonPoint.create(station.position.longitude, station.position.latitude)
        override fun name(): String = station.name
    }

}
