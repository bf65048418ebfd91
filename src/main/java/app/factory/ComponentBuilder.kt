/*
 * Hilt module in the singleton component that binds two companion interfaces to their
 * implementations. The selection contract is built from the tracker repository and a coroutine
 * scope. The repository is built from the SDK manager's companion manager, two mappers and a
 * source provider.
 */
package app.factory

import app.companion.mapping.CompanionDraftMapper
import app.companion.mapping.TravelCompanionMapper
import app.companions.data.CompanionRepositoryImpl
import app.companions.data.CompanionSelectionStore
import app.companions.domain.CompanionRepository
import app.companions.domain.CompanionSelectionContract
import app.dispatch.SourceProvider
import app.info.ZalririxSdkManager
import app.repository.TrackerRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

/**
 * The companions module whose factories (SummaryFactory, ComponentFactory) provide the selection
 * store and the companion repository.
 */
@Module
@InstallIn(SingletonComponent::class)
class ComponentBuilder {
    @Singleton
    @Provides
    fun buildSummary(trackerRepository: TrackerRepository, scope: CoroutineScope): CompanionSelectionContract =
        CompanionSelectionStore(trackerRepository, scope)

    /**
     * Only the SDK manager's companionManager is handed on, not the manager itself.
     */
    @Singleton
    @Provides
    fun build(
        sdkManager: ZalririxSdkManager,
        travelCompanionMapper: TravelCompanionMapper,
        companionDraftMapper: CompanionDraftMapper,
        sourceProvider: SourceProvider,
    ): CompanionRepository =
        CompanionRepositoryImpl(sdkManager.companionManager, travelCompanionMapper, companionDraftMapper, sourceProvider)
}
