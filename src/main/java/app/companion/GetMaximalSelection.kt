package app.companion

import app.companion.repository.CompanionConfigurationRepository
import app.flow.first
import com.zalririx.common.domain.model.CompanionType

class GetMaximalSelection(
    private val companionConfigurationRepository: CompanionConfigurationRepository,
) {
    /**
     * Reads only the first configuration value. Missing configuration or an unlisted type gives 0,
     * allowing none of that type.
     */
    suspend fun getMaximalSelection(companionType: CompanionType): Int =
        companionConfigurationRepository.configurationFlow().first()
            ?.supportedCompanions
            ?.firstOrNull { it.type == companionType }
            ?.maximumCompanions ?: 0
}
