package travelers

import com.zalririx.common.domain.model.TravelerDetails

class TravelerDetailsFetcher(
    private val repository: JourneySummaryRepository,
) {
    /**
     * Returns the repository Result unchanged, with no retry or mapping.
     */
    suspend fun fetchDetails(journeyId: String): Result<TravelerDetails> {
        return repository.fetchDetails(journeyId)
    }
}
