package app.companion

import app.companion.repository.CompanionConfigurationRepository
import app.flow.first

class GetMaximalCompanionCount(
    private val companionConfigurationRepository: CompanionConfigurationRepository,
) {
    /**
     * This is the overall limit, separate from per-type limits. No configuration gives 0.
     */
    suspend fun getMaximalCompanionCount(): Int =
        companionConfigurationRepository.configurationFlow().first()?.maximumCompanions ?: 0
}
