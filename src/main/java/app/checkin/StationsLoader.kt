/*
 * Exposes the resolver's checked-in station lookup as a suspending loadStations call.
 */
package app.checkin

import app.tracking.CheckInStationResolver

class StationsLoader internal constructor(private val stationsRepository: CheckInStationResolver) {

    suspend fun loadStations() = stationsRepository.getCheckedInStation()
}
