/*
 * Finds the station the user is checked in at and offers helpers to filter and select stations. A
 * station already in the store is returned first. Otherwise the tracker's check-in station id is
 * read, that station is fetched from the ticket source and mapped to a `Station`, and the result
 * is saved. A mutex covers the whole load, resolve and save sequence.
 */
package app.tracking

import app.checkin.storage.CheckInStationStore
import app.errors2.ConversionException
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.GeoPosition
import com.zalririx.common.domain.model.Station
import com.zalririx.common.domain.model.StationId
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import stations.TicketDataSource
import trackers.BookingDataSource

class CheckInStationResolver(
    private val stationsPort: TicketDataSource,
    private val checkInStationStore: CheckInStationStore,
    private val trackerPort: BookingDataSource,
) {
    /**
     * Held across load, resolve and save, so two concurrent callers cannot both find the store
     * empty and resolve twice.
     */
    private val mutex = Mutex()
    /**
     * Only `selectStation` reads this field, and it only ever clears it. Nothing here assigns a
     * non-null value.
     */
    var currentStation: Station? = null
    fun filterByCommunity(
        listStations: List<Station>,
        communityId: CommunityId
    ): List<Station> {
        // A station is kept when any of its communities equals `communityId`. An empty input, or
        // stations with no matching community, give an empty list.
        return listStations.filter { station ->
            station.communities.any { communityObject ->
                communityObject == communityId
            }
        }
    }

    // Returns the stored check-in station, resolving and storing it from the tracker if none is stored yet.
    suspend fun getCheckedInStation() : Station?{
        mutex.withLock {
            return try {
                checkInStationStore.loadStation() ?:
                findCurrentStation().also {
                    checkInStationStore.saveStation(it)
                }

            }catch (e: ConversionException){
                // Only `ConversionException` is logged here before it is rethrown. Other
                // exceptions pass up without logging, and `withLock` releases the mutex in every
                // case.
                Timber.e(e, "getCheckedInStation exception")
                throw e
            }

        }
    }

    // Keeps the current station while it is still among the filtered ones, otherwise falls back to the first one.
    fun selectStation(filteredStations: List<Station>): Station? {
        currentStation?.let {
            if (filteredStations.contains(it)) {
                return currentStation
            }
            // Clears the stale selection, so the fallback below never restores it. For example,
            // with current A and list [B, C], this returns B and leaves `currentStation` null.
            currentStation = null
        }
        return filteredStations.firstOrNull()
    }

    private suspend fun findCurrentStation(): Station {
        val tracker = trackerPort.getTracker()
        val stationId = StationId(tracker.checkInStationId)
        return loadStation(stationId)
    }

    suspend fun loadStation(id: StationId): Station {
        val response = stationsPort.getStation(id)
        val stationId = StationId(response.id)
        val name = response.name
        val position = GeoPosition(response.location.latitude, response.location.longitude)
        // The set merges duplicate community ids.
        val communities = response.communities.map { stringId -> CommunityId(stringId) }.toSet()
        return Station(stationId, name, position, communities)
    }
}
