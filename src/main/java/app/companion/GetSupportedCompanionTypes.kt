package app.companion

import app.companion.repository.CompanionConfigurationRepository
import app.flow.Flow2
import app.flow.map
import com.zalririx.common.domain.model.CompanionType

class GetSupportedCompanionTypes (private val companionConfigurationRepository: CompanionConfigurationRepository) {
    /**
     * Null configuration becomes an empty set; entries without a type are dropped and duplicates
     * merge.
     */
    fun getCompanionTypesFlow(): Flow2<Set<CompanionType>> = companionConfigurationRepository.configurationFlow()
        .map { it?.supportedCompanions?.mapNotNull { it.type }?.toSet() ?: emptySet() }
}
