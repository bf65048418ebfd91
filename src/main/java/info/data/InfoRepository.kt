/*
 * Syncs Info by fetching a DTO from InfoService and mapping it to the domain model.
 */
package info.data

import com.zalririx.common.domain.model.Info
import app.data.info.InfoMapper
import app.dispatch.SourceProvider
import app.info.api.InfoService
import app.repository.SyncRepository
import app.ui.ext.runCatchingCoroutine

internal class InfoRepository(
    private val infoApiClient: InfoService,
    private val dispatcherProvider: SourceProvider,
    private val infoMapper: InfoMapper,
) : SyncRepository {

    override suspend fun sync(): Result<Info> {
        // The fetch and the mapping both run in the block given the second source, so a failure in
        // either comes back in the returned Result.
        return runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            infoMapper.mapInfo(dto = infoApiClient.fetchInfo())
        }
    }
}
