/*
 * Persists one Station as JSON under a single preferences key and mirrors the last value written
 * or cleared in an in-memory cache. saveStation and clearStoredStation write preferences first and
 * then update the cache, so loadStation can answer from the cache and reads preferences only while
 * it is null.
 */
package app.checkin.storage

import app.datastore.PreferencesRepository
import com.zalririx.common.domain.model.Station
import com.google.gson.Gson
import timber.log.Timber

class CheckInStationStore(
    private val preferencesRepository: PreferencesRepository,
    private val gson: Gson
) {
    private var cachedStation: Station? = null

    suspend fun saveStation(station: Station?) {
        if (station != null) {
            val stationJson = gson.toJson(station)
            preferencesRepository.putString(CHECK_IN_STATION_PREFERENCE_KEY, stationJson)
        } else {
            preferencesRepository.remove(CHECK_IN_STATION_PREFERENCE_KEY)
        }

        cachedStation = station
    }

    suspend fun clearStoredStation() {
        cachedStation = null
        preferencesRepository.remove(CHECK_IN_STATION_PREFERENCE_KEY)
    }

    suspend fun loadStation(): Station? {
        // A missing or empty string yields null, and a JSON parse failure is logged and yields
        // null. The decoded station is not stored in cachedStation, so every call made while the
        // cache is null reads preferences again.
        return cachedStation ?: preferencesRepository
            .getString(CHECK_IN_STATION_PREFERENCE_KEY, "")
            .getOrNull()?.ifEmpty { null }
            ?.let { stationJson ->
                try {
                    gson.fromJson(stationJson, Station::class.java)
                } catch (exception: RuntimeException) {
                    Timber.e(exception, "Station deserialization problem")
                    null
                }
            }
    }

    private companion object {
        const val CHECK_IN_STATION_PREFERENCE_KEY = "CHECK_IN_STATION_JSON"
    }
}
