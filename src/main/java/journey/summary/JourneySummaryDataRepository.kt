/*
 * Fetches a journey's summary configuration from the remote API and maps it to the domain model.
 * The work runs on the context returned by getSecondSource. Both the fetch and the mapping sit
 * inside runCatchingCoroutine, and the outcome is returned as a Result.
 */
package journey.summary

import app.dispatch.SourceProvider
import app.ui.ext.runCatchingCoroutine
import com.zalririx.androidkit.journey.details.domain.model.JourneySummaryConfig
import journey.summary.mapping.JourneySummaryConfigMapper
import journey.summary.remote.RemoteApi
import travelers.JourneySummaryRepository

class JourneySummaryDataRepository(
    private val remoteDataSource: RemoteApi,
    private val journeySummaryConfigMapper: JourneySummaryConfigMapper,
    private val dispatcherProvider: SourceProvider
) : JourneySummaryRepository {

    override suspend fun fetchJourneySummaryConfig(journeyId: String): Result<JourneySummaryConfig> =
        runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            remoteDataSource.fetchJourneySummaryConfig(journeyId).let(journeySummaryConfigMapper::mapToConfig)
        }
}
