package travelers

import com.zalririx.androidkit.journey.details.domain.model.JourneySummaryConfig

/**
 * Gives the journey summary config of a journey.
 */
interface JourneySummaryRepository {
    suspend fun fetchJourneySummaryConfig(journeyId: String): Result<JourneySummaryConfig>
}
