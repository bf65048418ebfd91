/*
 * Reads the config once and returns its overall maximumCompanions, or 0 when the first emitted
 * config is null.
 */
package app.companion

import app.companions.domain.ConfigRepository as CompanionConfigurationRepository
import kotlinx.coroutines.flow.first

class GetMaximalCompanionCount(
    private val companionConfigurationRepository: CompanionConfigurationRepository,
) {
    suspend fun getMaximalCompanionCount(): Int =
        companionConfigurationRepository.observeConfig().first()?.maximumCompanions ?: 0
}
