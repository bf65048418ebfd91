/*
 * Passes a journey id to the repository and returns its summary config Result unchanged.
 */
package travelers

import com.zalririx.androidkit.journey.details.domain.model.JourneySummaryConfig

class TravelerDetailsFetcher(
    private val repository: JourneySummaryRepository,
) {
    suspend fun fetchDetails(journeyId: String): Result<JourneySummaryConfig> {
        return repository.fetchJourneySummaryConfig(journeyId)
    }
}
