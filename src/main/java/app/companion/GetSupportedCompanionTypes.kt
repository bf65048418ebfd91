/*
 * Maps each emitted config to the set of companion types it supports. GetNonEmptyCompanionTypes
 * then replaces an empty set with a default.
 */
package app.companion

import app.companions.domain.ConfigRepository as CompanionConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.zalririx.common.domain.model.CompanionType

class GetSupportedCompanionTypes (private val companionConfigurationRepository: CompanionConfigurationRepository) {
    /**
     * Entries with a null type are dropped and duplicates collapse in the set. A null config or a
     * null list gives an empty set.
     */
    fun getCompanionTypesFlow(): Flow<Set<CompanionType>> = companionConfigurationRepository.observeConfig()
        .map { it?.supportedCompanions?.mapNotNull { it.type }?.toSet() ?: emptySet() }
}
