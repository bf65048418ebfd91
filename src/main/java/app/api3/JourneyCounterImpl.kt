/*
 * Counts journeys in preferences under one key: fetchData reads the stored count, with 0 as both
 * default and fallback, and sendData stores that count plus one.
 */
package app.api3

import app.datastore.PreferencesRepository

class JourneyCounterImpl(
    private val preferencesRepository: PreferencesRepository
) : PaymentApi {
    override suspend fun fetchData(): Int {
        return preferencesRepository.getInt(countedJourneysKey, 0).getOrDefault(0)
    }

    override suspend fun sendData() {
        val newCounter = fetchData() + 1

        preferencesRepository.putInt(countedJourneysKey, newCounter)
    }

    companion object {
        private const val countedJourneysKey = "counted_journeys_key"
    }
}
