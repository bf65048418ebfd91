/*
 * Adapts the SDK companion manager to the domain repository. Each suspend call runs on the
 * dispatcher provider's secondSource context, calls the manager, and converts a successful Result
 * from SDK companions to TravelCompanion. Failures pass through unchanged. Create and update first
 * turn the domain object into a draft with the draft mapper.
 */
package app.companions.data

import app.companions.domain.CompanionRepository
import app.companion.mapping.CompanionDraftMapper
import app.companion.mapping.TravelCompanionMapper
import app.dispatch.SourceProvider
import com.zalririx.companions.domain.model.DraftCompanion
import com.zalririx.companions.domain.model.TravelCompanion
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.services.companion.CompanionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class CompanionRepositoryImpl(
    private val companionManager: CompanionManager,
    private val dataDomainMapper: TravelCompanionMapper,
    private val draftCompanionMapper: CompanionDraftMapper,
    private val dispatcherProvider: SourceProvider,
) : CompanionRepository {
    /**
     * Built once at construction and shared by every getCompanions caller. The manager's Set
     * becomes a List through toTravelCompanions. No context switch is applied here, so this
     * mapping runs in the collector's context.
     */
    private val companions: Flow<Result<List<TravelCompanion>>> =
        companionManager.companions.map { result: Result<Set<Companion>> -> result.map { dataDomainMapper.toTravelCompanions(it) } }

    override suspend fun getCompanion(id: String): Result<TravelCompanion> =
        withContext(dispatcherProvider.secondSource) { companionManager.getCompanion(id = id).map { dataDomainMapper.toTravelCompanion(it) }}

    override suspend fun updateCompanion(companion: TravelCompanion): Result<TravelCompanion> =
        withContext(dispatcherProvider.secondSource) {
            // The id goes separately from companion.id.value. The draft comes from the
            // travel-specific mapper variant.
            companionManager.updateCompanion(
                id = companion.id.value,
                draft = draftCompanionMapper.toCompanionDraftFromTravel(companion)
            ).map { dataDomainMapper.toTravelCompanion(it) }
        }

    override suspend fun deleteCompanion(id: String): Result<Unit> =
        withContext(dispatcherProvider.secondSource) { companionManager.deleteCompanion(id = id) }

    override suspend fun createCompanion(companion: DraftCompanion): Result<TravelCompanion> =
        withContext(dispatcherProvider.secondSource) {
            // Uses toCompanionDraft, the DraftCompanion variant, unlike update.
            companionManager.createCompanion(draftCompanionMapper.toCompanionDraft(companion)).map { dataDomainMapper.toTravelCompanion(it) }
        }

    override fun getCompanions(): Flow<Result<List<TravelCompanion>>> = companions
}
