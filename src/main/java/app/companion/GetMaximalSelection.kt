/*
 * Looks up the per-type companion maximum in the first config that observeConfig emits.
 * CompanionLimitChecker compares selection counts against this value.
 */
package app.companion

import app.companions.domain.ConfigRepository as CompanionConfigurationRepository
import kotlinx.coroutines.flow.first
import com.zalririx.common.domain.model.CompanionType

class GetMaximalSelection(
    private val companionConfigurationRepository: CompanionConfigurationRepository,
) {
    /**
     * Takes the first supported entry whose type matches. A null config, a null list or no match
     * all yield 0.
     */
    suspend fun getMaximalSelection(companionType: CompanionType): Int =
        companionConfigurationRepository.observeConfig().first()
            ?.supportedCompanions
            ?.firstOrNull { it.type == companionType }
            ?.maximumCompanions ?: 0
}
